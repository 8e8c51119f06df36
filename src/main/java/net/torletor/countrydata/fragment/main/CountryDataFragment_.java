/*
 * Wires CountryDataFragment to its layout. It inflates the layout when the parent returns no view,
 * looks up the pager, radio group and click target by id once the view exists, then calls initAll.
 * onCreate installs this instance's notifier around init_ and restores the previous one
 * afterwards. onViewCreated fires that notifier, which leads to onViewChanged. The @Subscribe
 * overrides simply forward to the parent.
 */
package net.torletor.countrydata.fragment.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.squareup.otto.Subscribe;

import net.torletor.countrydata.entry.Label;
import net.torletor.countrydata.entry.LoadCountryDataEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryDataFragment_ extends CountryDataFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CountryDataFragment_()
    {
    }

    public static CountryDataFragmentBuilder builder()
    {
        return new CountryDataFragmentBuilder();
    }

    private void init_(Bundle bundle)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Lookups go through the inflated root, so they return null before onCreateView and after
     * onDestroyView.
     */
    public View findViewById(int id)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(id);
        }
    }

    public void onCreate(Bundle bundle)
    {
        // The swap must wrap init_ so that registerOnViewChangedListener adds this fragment to its
        // own notifier rather than to whichever one was current.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        contentView_ = super.onCreateView(inflater, container, bundle);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(0x7f0300b1, container, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Clearing the root first makes findViewById return null while the view is torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    @Subscribe
    public void onNotifyLoadCountryDataEvent(LoadCountryDataEvent event)
    {
        super.onNotifyLoadCountryDataEvent(event);
    }

    @Subscribe
    public void onNotifyloadCalenderDataEvent(Label label)
    {
        super.onNotifyloadCalenderDataEvent(label);
    }

    public void onViewChanged(HasViews hasViews)
    {
        viewpager = (ViewPager)hasViews.findViewById(0x7f08002e);
        country_calender_switch = (RadioGroup)hasViews.findViewById(0x7f08023a);
        // If the layout has no view with this id, no click listener is attached.
        Object optionalView = hasViews.findViewById(0x7f0801e0);
        if (optionalView != null)
        {
            ((View) (optionalView)).setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    goToOptional();
                }

            });
        }
        // Runs only after the fields are bound, so initAll can use viewpager and the radio group;
        // it repeats for each newly created view.
        initAll();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
