/*
 * Makes PostListView ready before its initViews runs. Each constructor registers the instance with
 * its own notifier. onFinishInflate inflates once and fires that notifier, and onViewChanged then
 * assigns pageListView and calls initViews. The build factories call onFinishInflate themselves,
 * so a view created in code is set up like one inflated from XML. The two event overrides forward
 * to PostListView while carrying Otto's @Subscribe on this class.
 */
package net.torletor.mine.view;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.base.widget.PageListView;
import net.torletor.mine.event.MyCollectionListEvent;
import net.torletor.mine.event.ValueEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of PostListView that inflates R.layout.listview_my_collection_post into itself and binds
 * pageListView.
 */
public final class PostListView_ extends PostListView implements OnViewChangedListener {

    /**
     * Limits inflation and binding to the first onFinishInflate call, since both build() and the
     * framework may call it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PostListView_(Context context) {
        super(context);
        init_();
    }

    public PostListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static PostListView build(Context context) {
        PostListView_ instance = new PostListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PostListView build(Context context, AttributeSet attrs) {
        PostListView_ instance = new PostListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PostListView build(Context context, AttributeSet attrs, int defStyle) {
        PostListView_ instance = new PostListView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps this instance's notifier in, registers this view on it and restores the previous one,
     * so only this notifier reaches onViewChanged.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.listview_my_collection_post, this);
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
            public View findViewById(int id) {
                return PostListView_.this.findViewById(id);
            }
        });
        }
        // Runs on every call, but on the first one only after the layout is inflated and bound.
        super.onFinishInflate();
    }

    @Override
    @Subscribe
    public void onMyCollectionDataRemoveUpdate(ValueEvent event) {
        super.onMyCollectionDataRemoveUpdate(event);
    }

    @Override
    @Subscribe
    public void onMyCollectionDataUpdate(MyCollectionListEvent event) {
        super.onMyCollectionDataUpdate(event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain R.id.pageListview, since initViews uses pageListView without a
        // null check.
        pageListView = ((PageListView) hasViews.findViewById(R.id.pageListview));
        initViews();
    }

}
