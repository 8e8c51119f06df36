/*
 * Subclass of StateDataListView that inflates the country data page layout into itself, finds its
 * sort buttons, area checkbox and page list by id, and connects them to the parent's sort and
 * filter methods. Each constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and then fires that notifier, which calls onViewChanged
 * to fill the parent's view fields, attach listeners and finally run initAll. The build factories
 * call onFinishInflate themselves, so a view created in code ends up in the same state as one
 * inflated from XML.
 */
package net.torletor.countrydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.base.widget.PageListView;
import net.torletor.countrydata.entry.CountryList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StateDataListView_
        extends StateDataListView
        implements OnViewChangedListener
{

    /**
     * Makes inflation and view binding happen only once, even if onFinishInflate is called both by
     * a build factory and by the framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier, so notifyViewChanged reaches only this view's onViewChanged, which
     * init_ registers with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StateDataListView_(Context context) {
        super(context);
        init_();
    }

    public StateDataListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StateDataListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate directly because no XML inflater does so for a view constructed in
     * code; the returned view already has its children and listeners.
     */
    public static StateDataListView build(Context context) {
        StateDataListView_ instance = new StateDataListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static StateDataListView build(Context context, AttributeSet attrs) {
        StateDataListView_ instance = new StateDataListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StateDataListView build(Context context, AttributeSet attrs, int defStyle) {
        StateDataListView_ instance = new StateDataListView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * registerOnViewChangedListener is static and adds to whichever notifier is current, so this
     * swaps in the instance's notifier, registers, then restores the previous one so other views
     * being set up keep their own.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Subscribe
    @Override
    public void onCountryDataUpdateEvent(CountryList event) {
        super.onCountryDataUpdateEvent(event);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Uses this view as the root, so the layout's views become its children and the
            // lookups in onViewChanged can find them.
            inflate(getContext() ,R.layout.fragment_country_data_pageview_layout, this);
            // Gives the notifier a lookup that searches this view's children; the notifier then
            // calls the onViewChanged registered in init_.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
            public View findViewById(int id) {
                return StateDataListView_.this.findViewById(id);
            }
        });
        }
        // Runs after binding, so the parent sees its view fields already set; on a repeated call
        // only this line does anything.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id; each listener below is attached only
        // when its view was found.
        sortByPopulationButton = ((Button) hasViews.findViewById(R.id.sort_by_population));
        sortByAreaButton = ((Button) hasViews.findViewById(R.id.sort_by_area));
        pageListView = ((PageListView) hasViews.findViewById(R.id.pageListView));
        filter_by_area = ((CheckBox) hasViews.findViewById(R.id.filter_by_area));
        sortByGdpPercentButton = ((Button) hasViews.findViewById(R.id.sort_by_gdp_percent));
        sortByGdpButton = ((Button) hasViews.findViewById(R.id.sort_by_gdp_total));

        if (sortByGdpPercentButton != null) {
            sortByGdpPercentButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StateDataListView_.this.sortByGdpPercent();
                }

            }
            );
        }
        if (sortByAreaButton != null) {
            sortByAreaButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StateDataListView_.this.sortByArea();
                }

            }
            );
        }
        if (sortByPopulationButton != null) {
            sortByPopulationButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StateDataListView_.this.sortByPopulation();
                }

            }
            );
        }
        if (sortByGdpButton != null) {
            sortByGdpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StateDataListView_.this.sortByGdp();
                }

            }
            );
        }
        if (filter_by_area != null) {
            filter_by_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Passes the new checked state straight to showMoreCountrys, so checking the
                    // box calls it with true and unchecking with false.
                    StateDataListView_.this.showMoreCountrys(b);
                }

            }
            );
        }

        // Comes last so initAll runs after every field and listener above is in place.
        initAll();
    }

}
