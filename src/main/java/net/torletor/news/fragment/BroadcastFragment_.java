/*
 * Subclass that wires BroadcastFragment to its layout at runtime. onCreate registers the fragment
 * with its own view-change notifier, and onCreateView inflates fragment_news_broadcast when the
 * parent supplies no view. onViewCreated then fires the notifier, which binds the list view and
 * runs initData. NewsMainFragment creates this tab through builder().
 */
package net.torletor.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.news.event.SceneActionEvent;
import net.torletor.news.widget.PageListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BroadcastFragment_ extends net.torletor.news.fragment.BroadcastFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static BroadcastFragmentBuilder builder() {
        return new BroadcastFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // Lookups search only the inflated view; before onCreateView or after onDestroyView they
        // return null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in only around init_ and super.onCreate so the registration
        // lands on it, and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_news_broadcast, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every view creation, so initData repeats whenever the view is rebuilt.
        noteListView = ((PageListView) hasViews.findViewById(R.id.broadcast_list_id));
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @Subscribe
    public void updateNum(SceneActionEvent action) {
        super.updateNum(action);
    }

}
