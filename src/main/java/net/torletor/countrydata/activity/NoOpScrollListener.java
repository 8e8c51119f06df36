/*
 * Scroll listener with empty callbacks. PostDetailInfoActivity hands one to its
 * PostDetailNavAdpater, so scroll events that reach it change nothing.
 */
package net.torletor.countrydata.activity;

import android.widget.AbsListView;

class NoOpScrollListener
  implements AbsListView.OnScrollListener
{
  final PostDetailInfoActivity activity;
  
  NoOpScrollListener(PostDetailInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
