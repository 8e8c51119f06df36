/*
 * Subclass of CalenderNewsView that inflates the layout, binds its views, and starts
 * initialisation. The first onFinishInflate inflates the layout into this view and then uses its
 * own notifier to call onViewChanged. onViewChanged looks up the three views, wires the month
 * label's click, and calls initAll. The build methods construct an instance and call
 * onFinishInflate themselves, so views created in code come out fully set up.
 */
package net.torletor.countrydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.base.widget.PageListView;
import net.torletor.countrydata.entry.CalendarList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalenderNewsView_ extends CalenderNewsView implements OnViewChangedListener {
    /**
     * Makes onFinishInflate inflate and bind only once, even when it is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CalenderNewsView_(Context context) {
        super(context);
        init_();
    }

    public CalenderNewsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CalenderNewsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Swaps in this instance's notifier only long enough to register this view as its listener,
     * then restores whichever notifier was current before.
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
            // Passing this as the root adds the layout's children directly to this view.
            inflate(getContext(), R.layout.fragment_coutry_calander_news_layout, this);
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
            public View findViewById(int id) {
                return CalenderNewsView_.this.findViewById(id);
            }
        });
        }
        super.onFinishInflate();
    }

    /**
     * Calling onFinishInflate here inflates and binds, because no layout inflation calls it for
     * views built in code.
     */
    public static CalenderNewsView build(Context context) {
        CalenderNewsView_ instance = new CalenderNewsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CalenderNewsView build(Context context, AttributeSet attrs) {
        CalenderNewsView_ instance = new CalenderNewsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CalenderNewsView build(Context context, AttributeSet attrs, int defStyle) {
        CalenderNewsView_ instance = new CalenderNewsView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups can return null. Only the click wiring checks for null, while initAll uses the
        // list view and radio group directly.
        date_btn = ((TextView) hasViews.findViewById(R.id.date_btn));
        listView = ((PageListView) hasViews.findViewById(R.id.financial_calendar_list_view));
        date_radio_group = ((RadioGroup) hasViews.findViewById(R.id.date_radio_group));
        if (date_btn != null) {
            date_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CalenderNewsView_.this.showCalenderChooser();
                }
            });
        }
        // initAll runs only after all three fields are assigned, which it requires.
        initAll();
    }

    @Override
    @Subscribe
    public void onCalenderDataUpdateEvent(CalendarList calendarList) {
        super.onCalenderDataUpdateEvent(calendarList);
    }

}
