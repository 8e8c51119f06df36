/*
 * Extends PreLoadFragment to fill in its argument and view over the fragment lifecycle. onCreate
 * registers the instance for view-change callbacks and copies info from the argument Bundle. After
 * the view is created, onViewCreated triggers onViewChanged, which finds pageList and runs
 * initAll. As a result, the request in initAll always uses the injected info.
 */
package net.torletor.countrydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.widget.PageListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreLoadFragment_
        extends PreLoadFragment
        implements HasViews, OnViewChangedListener
{

    public static final String INFO_ARG = "info";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static PreLoadFragmentBuilder builder() {
        return new PreLoadFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so init_ registers on it, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_pagelist when the parent class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pagelist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView has cleared the view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // Must run before initAll, which configures pageList straight away.
        pageList = ((PageListView) hasViews.findViewById(R.id.pageList));
        initAll();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without this key info stays null, and initAll then throws on info.replaceAll.
            if (args_.containsKey(INFO_ARG)) {
                info = args_.getString(INFO_ARG);
            }
        }
    }

}
