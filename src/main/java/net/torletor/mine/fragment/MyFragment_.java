/*
 * Subclass of MyFragment that inflates the layout, binds listWrap and then calls initData once the
 * view exists. onCreate registers this fragment with its own notifier, and onViewCreated fires
 * that notifier, which calls onViewChanged. Each bus handler is overridden only to carry
 * @Subscribe on this class, the type registered with the bus.
 */
package net.torletor.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.mine.event.ChoosePhoneRequestEvent;
import net.torletor.mine.event.GoToCareListEvent;
import net.torletor.mine.event.GoToFollowListEvent;
import net.torletor.mine.event.GoToMyFCircleEvent;
import net.torletor.mine.view.MineMainView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFragment_
        extends MyFragment
        implements HasViews, OnViewChangedListener {

    /**
     * A per-instance notifier, so view-changed callbacks go only to this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static MyFragmentBuilder builder() {
        return new MyFragmentBuilder();
    }

    /**
     * Registration goes to whichever notifier is current, which onCreate has temporarily set to
     * this instance's notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups never reach a stale
        // view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Subscribe
    @Override
    public void onChoosePhoneRequetEvent(ChoosePhoneRequestEvent event) {
        super.onChoosePhoneRequetEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, then the previous one
        // is restored, so other components' registrations are not captured by this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass supplies no view, the fragment_mine_layout layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById returns null from here on.
        contentView_ = null;
        super.onDestroyView();
    }

    @Subscribe
    @Override
    public void onGoToCareListActivityEvent(GoToCareListEvent event) {
        super.onGoToCareListActivityEvent(event);
    }

    @Subscribe
    @Override
    public void onGoToFollowListActivity(GoToFollowListEvent event) {
        super.onGoToFollowListActivity(event);
    }

    @Subscribe
    @Override
    public void onGoToMyFCircleActivity(GoToMyFCircleEvent event) {
        super.onGoToMyFCircleActivity(event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds listWrap before calling initData, so initData sees the bound view.
        listWrap = ((MineMainView)hasViews.findViewById(R.id.listWrap));
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has processed the view, which triggers onViewChanged on this
        // fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
