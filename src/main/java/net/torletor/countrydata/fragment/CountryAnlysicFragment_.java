/*
 * Subclass that fills `info` from the arguments bundle, supplies the fragment_pagelist layout when
 * the parent creates no view, and runs initAll once the view exists. onCreate registers this
 * fragment on its own view notifier and injects the arguments. onViewCreated then fires that
 * notifier, which calls onViewChanged; it looks up pageList and calls initAll.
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

public final class CountryAnlysicFragment_
    extends CountryAnlysicFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key from which `info` is read.
     */
    public final static String INFO_ARG = "info";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CountryAnlysicFragmentBuilder builder() {
        return new CountryAnlysicFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves `info` null, so initAll sends no request.
        if (args_!= null) {
            if (args_.containsKey(INFO_ARG)) {
                info = args_.getString(INFO_ARG);
            }
        }
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ attach to it.
        // Restoring the previous notifier afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is preferred; the layout is inflated only when the parent returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pagelist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so findViewById returns null from then on.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // pageList is assigned before initAll runs, since initAll configures it at once.
        pageList = ((PageListView) hasViews.findViewById(net.torletor.R.id.pageList));
        initAll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the parent's onViewCreated, so the content view is in place when
        // onViewChanged looks up pageList.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
