/*
 * Subclass of MineMainView that inflates R.layout.view_mine_main into itself, fills the parent's
 * view fields and routes clicks to the parent's handler methods. Each constructor registers this
 * instance with its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and
 * fires that notifier, which calls onViewChanged to look up the children, attach listeners and
 * finally call addmyHeadLayout. The build factories call onFinishInflate themselves, so a view
 * created in code gets the same setup as one inflated from XML. The three event overrides only
 * forward to the parent while carrying Otto's @Subscribe on this class.
 */
package net.torletor.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.base.widget.CircleImageView;
import net.torletor.mine.event.CaresFansCirclesNumUpdateEvent;
import net.torletor.mine.event.PhotoPathEvent;
import net.torletor.mine.event.TextEvent;
import net.torletor.mine.widget.PullToZoomListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineMainView_ extends MineMainView implements OnViewChangedListener {

    /**
     * Ensures the layout is inflated and the fields are bound at most once, even when build() has
     * already called onFinishInflate and the framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this instance; init_ registers only this view with it, so
     * notifyViewChanged here reaches this view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MineMainView_(Context context) {
        super(context);
        init_();
    }

    public MineMainView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MineMainView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Creates the view without inflating it from XML, so nothing else calls onFinishInflate;
     * calling it here is what inflates the layout and binds the fields before the view is
     * returned.
     */
    public static MineMainView build(Context context) {
        MineMainView_ instance = new MineMainView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static MineMainView build(Context context, AttributeSet attrs) {
        MineMainView_ instance = new MineMainView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MineMainView build(Context context, AttributeSet attrs, int defStyle) {
        MineMainView_ instance = new MineMainView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier the current static one, registers this view on it, then puts
     * the previous notifier back, so the registration lands on onViewChangedNotifier_ and leaves
     * any outer notifier as it was.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @Subscribe
    public void onChangeBackGround(PhotoPathEvent event) {
        super.onChangeBackGround(event);
    }

    @Override
    @Subscribe
    public void onChangeHeadEvent(TextEvent event) {
        super.onChangeHeadEvent(event);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as root adds the layout's views as children of this view, which
            // is why lookups go through this view's own findViewById.
            inflate(getContext(), R.layout.view_mine_main, this);
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
            public View findViewById(int id) {
                return MineMainView_.this.findViewById(id);
            }
        });
        }
        // Called on every invocation, but on the first one only after inflation and binding, so
        // the parent's onFinishInflate runs with the fields already assigned.
        super.onFinishInflate();
    }

    @Override
    @Subscribe
    public void onUpdateCareNubmerEvent(CaresFansCirclesNumUpdateEvent event) {
        super.onUpdateCareNubmerEvent(event);
    }

    /**
     * A lookup returns null when the layout lacks that id, and the casts throw ClassCastException
     * if a view has another type; listeners are attached only to views found non-null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        showCareList = ((LinearLayout) hasViews.findViewById(R.id.showCareList));
        fensi = ((TextView) hasViews.findViewById(R.id.fensi));
        userIdAndAlisa = ((TextView) hasViews.findViewById(R.id.userIdAndAlisa));
        fquan = ((TextView) hasViews.findViewById(R.id.fquan));
        blurred_view = ((ImageView) hasViews.findViewById(R.id.blurred_view));
        lingyu = ((TextView) hasViews.findViewById(R.id.lingyu));
        userHeadIcon = ((CircleImageView) hasViews.findViewById(R.id.userHeadIcon));
        mine_item_list = ((PullToZoomListView) hasViews.findViewById(R.id.mine_item_list));
        userLabel = ((ImageView) hasViews.findViewById(R.id.userLabel));
        shenfen = ((TextView) hasViews.findViewById(R.id.shenfen));
        userNickname = ((TextView) hasViews.findViewById(R.id.userNickname));
        care = ((TextView) hasViews.findViewById(R.id.care));
        {
            // These two views are not kept in fields; they are looked up only to attach click
            // listeners.
            View view = hasViews.findViewById(R.id.showFeishiList);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MineMainView_.this.showFeishiList();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.viewMyfTextView);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MineMainView_.this.showMyFCircle();
                    }
                });
            }
        }
        if (showCareList!= null) {
            showCareList.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MineMainView_.this.showCareList();
                }
            });
        }
        if (blurred_view!= null) {
            blurred_view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MineMainView_.this.changeBackGround();
                }
            });
        }
        if (userHeadIcon!= null) {
            userHeadIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MineMainView_.this.userHeadIcon();
                }
            });
        }
        // Runs last, after every field has been assigned and every listener attached.
        addmyHeadLayout();
    }

}
