// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which the app uses in a
// fork no registry serves; written for this project from the app's calls, by the library's name (the
// library nests it in PullToRefreshBase, which this stand-in does not have): the listener a
// PullToRefreshListView calls when the user pulls it far enough and lets go. The list's isPullDown()
// and isPullUP() tell which end was pulled.
package com.handmark.pulltorefresh.library;

public interface OnRefreshListener {
    void onRefresh();
}
