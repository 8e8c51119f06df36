/*
 * Subclass that fills `info` from the arguments bundle, supplies the fragment_pagelist layout when
 * the parent creates none, and runs initAll once the view exists. onCreate registers this fragment
 * on its own view notifier and reads the arguments. onViewCreated fires the notifier, which calls
 * onViewChanged to look up pageList and then initAll. It also redeclares the bus handler, so
 * events reach the parent's logic when this subclass is the registered object.
 */
package net.torletor.countrydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.base.widget.PageListView;
import net.torletor.countrydata.entry.NameCodePair;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryNewsFragment_
    extends CountryNewsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key from which `info` is read.
     */
    public final static String INFO_ARG = "info";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CountryNewsFragmentBuilder builder() {
        return new CountryNewsFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing bundle or key leaves `info` null, so the bus handler sends no request.
            if (args_.containsKey(INFO_ARG)) {
                info = args_.getString(INFO_ARG);
            }
        }
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since lookups go through the
        // held content view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to this fragment's own notifier; the previous notifier is
        // put back once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is preferred, and the layout is inflated only as a fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pagelist, container, false);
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
    @Subscribe
    public void onNofityUpdateCountryNewsEvent(NameCodePair pair) {
        super.onNofityUpdateCountryNewsEvent(pair);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // pageList must be set before initAll, which configures it at once and posts the first
        // page event.
        pageList = ((PageListView) hasViews.findViewById(net.torletor.R.id.pageList));
        initAll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after the parent's onViewCreated, so the view exists when pageList is looked up.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
