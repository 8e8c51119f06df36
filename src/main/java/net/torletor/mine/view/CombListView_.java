/*
 * Subclass of CombListView that inflates its layout, binds pageListView and then calls initViews.
 * Each constructor registers the instance as a view-changed listener on its own notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which runs onViewChanged. The
 * static build methods call onFinishInflate themselves for views created in code. The @Subscribe
 * overrides re-declare the handlers on this class, because the bus looks for annotated methods on
 * the registered class.
 */
package net.torletor.mine.view;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.base.widget.PageListView;
import net.torletor.mine.event.CombInfoListEvent;
import net.torletor.mine.event.ValueEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CombListView_ extends CombListView implements OnViewChangedListener {

    /**
     * Guards against inflating the children twice when onFinishInflate is called both by build and
     * by layout inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CombListView_(Context context) {
        super(context);
        init_();
    }

    public CombListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CombListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CombListView build(Context context) {
        CombListView_ instance = new CombListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CombListView build(Context context, AttributeSet attrs) {
        CombListView_ instance = new CombListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CombListView build(Context context, AttributeSet attrs, int defStyle) {
        CombListView_ instance = new CombListView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The instance's notifier is swapped in only long enough to register this listener on it,
        // then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.listview_my_collection_comb, this);
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
            // Lets the notified listener look up views inside this group.
            public View findViewById(int id) {
                return CombListView_.this.findViewById(id);
            }
        });
        }
        super.onFinishInflate();
    }

    @Override
    @Subscribe
    public void onMyCollectionDataRemoveUpdate(ValueEvent event) {
        super.onMyCollectionDataRemoveUpdate(event);
    }

    @Override
    @Subscribe
    public void onMyCollectionDataUpdate(CombInfoListEvent event) {
        super.onMyCollectionDataUpdate(event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // pageListView has to be bound before initViews, which sets its adapter and listeners.
        pageListView = ((PageListView) hasViews.findViewById(R.id.list_view));
        initViews();
    }

}
