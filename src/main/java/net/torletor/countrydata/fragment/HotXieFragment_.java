/*
 * Extends HotXieFragment to fill in its arguments and views over the fragment lifecycle. onCreate
 * registers the instance for view-change callbacks and copies fragmentPos and post from the
 * argument Bundle. Once the view exists, onViewCreated triggers onViewChanged, which looks up
 * pageList and then runs initAll. Because of this order, initAll sees both the arguments and the
 * list view each time a view is created.
 */
package net.torletor.countrydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.widget.PageListView;
import net.torletor.countrydata.entry.Placeholder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotXieFragment_
        extends HotXieFragment
        implements HasViews, OnViewChangedListener
{

    public static final String FRAGMENT_POS_ARG = "fragmentPos";
    public static final String POST_ARG = "post";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HotXieFragmentBuilder builder() {
        return new HotXieFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration in init_ lands on it, then
        // puts the previous notifier back.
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
        // Returns null before onCreateView and after onDestroyView has dropped the view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    @Subscribe
    public void onNofityUpdateHotPostEvent(final Placeholder entry) {
        super.onNofityUpdateHotPostEvent(entry);
    }

    public void onViewChanged(HasViews hasViews) {
        // Must run before initAll, which uses pageList straight away.
        pageList = ((PageListView) hasViews.findViewById(R.id.pageList));
        initAll();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves the field default: fragmentPos 0 or post null.
            if (args_.containsKey(FRAGMENT_POS_ARG)) {
                fragmentPos = args_.getInt(FRAGMENT_POS_ARG);
            }
            if (args_.containsKey(POST_ARG)) {
                post = ((HotPostInfo) args_.getSerializable(POST_ARG));
            }
        }
    }

}
