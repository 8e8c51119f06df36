/*
 * Subclass that binds views and wires clicks for the suggestion screen at run time. onCreate
 * installs this instance's notifier while init_ and the parent's onCreate run, then sets the
 * layout. Every setContentView variant fires the notifier, which calls onViewChanged to look up
 * the header, the text field and the two buttons, attach the click handlers and then run initAll
 * and initData in that order. The static intent methods return a builder that starts the screen
 * from a context or from either kind of fragment.
 */
package net.torletor.mine.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import net.torletor.R;
import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddAdvice2UsActivity_
    extends AddAdvice2UsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static AddAdvice2UsIntentBuilder intent(Context context) {
        return new AddAdvice2UsIntentBuilder(context);
    }

    public static AddAdvice2UsIntentBuilder intent(Fragment supportFragment) {
        return new AddAdvice2UsIntentBuilder(supportFragment);
    }

    public static AddAdvice2UsIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AddAdvice2UsIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is swapped in attach to this instance. The
        // previous notifier is put back straight after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but onViewChanged still fires because
        // setContentView notifies the instance field directly.
        setContentView(R.layout.activity_mine_add_advice_to_us_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The head field is bound to the view with id common_header.
        head = ((CommonHeaderView) hasViews.findViewById(R.id.common_header));
        content = ((EditText) hasViews.findViewById(R.id.content));
        {
            View view = hasViews.findViewById(R.id.head_right_btn);
            // A button missing from the layout is skipped, so that click simply gets no handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        createHot();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_commons_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        goBack();
                    }

                }
                );
            }
        }
        // initAll runs before initData, and both run only after every field above is bound;
        // initData needs head to be set.
        initAll();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed on its own, so a first,
        // non-repeated press is routed there by hand. Newer levels leave this to the platform.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && ((event.getRepeatCount() == 0))) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // Forwards to the activity's own lookup, which is what HasViews requires here.
        return super.findViewById(id);
    }

}
