/*
 * Subclass that fills fragmentPos, info and post from the arguments bundle, supplies the
 * fragment_pagelist layout when the parent creates none, and runs initAll once the view exists.
 * onCreate registers this fragment on its own view notifier and reads the arguments. onViewCreated
 * fires that notifier, which calls onViewChanged to look up pageList and then initAll.
 */
package net.torletor.countrydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.widget.PageListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteFragment_
    extends FavoriteFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys for the three arguments; each must match the key used to store its value.
     */
    public final static String FRAGMENT_POS_ARG = "fragmentPos";
    public final static String INFO_ARG = "info";
    public final static String POST_ARG = "post";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FavoriteFragmentBuilder builder() {
        return new FavoriteFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each key is checked on its own. A missing one leaves its field at the default: 0 for
        // fragmentPos and null for the others.
        if (args_!= null) {
            if (args_.containsKey(POST_ARG)) {
                // `post` is read as a Serializable and cast, so it must be stored in the bundle as
                // a serializable HotPostInfo.
                post = ((HotPostInfo) args_.getSerializable(POST_ARG));
            }
            if (args_.containsKey(INFO_ARG)) {
                info = args_.getString(INFO_ARG);
            }
            if (args_.containsKey(FRAGMENT_POS_ARG)) {
                fragmentPos = args_.getInt(FRAGMENT_POS_ARG);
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
        // restored once the parent's onCreate returns.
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
        // Cleared before the parent's teardown so findViewById returns null afterwards.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // pageList must be assigned before initAll, which configures it at once and calls
        // doRequest.
        pageList = ((PageListView) hasViews.findViewById(net.torletor.R.id.pageList));
        initAll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after the parent's onViewCreated, so the content view exists when onViewChanged
        // looks up pageList.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
