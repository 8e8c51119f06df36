package net.torletor.countrydata.activity;

import android.widget.AbsListView;

/**
 * Scroll listener handed to the page adapter. Both callbacks are empty, so scrolling triggers
 * nothing here.
 */
class PostDetailInfoActivity$1
  implements AbsListView.OnScrollListener
{
  final PostDetailInfoActivity activity;
  
  PostDetailInfoActivity$1(PostDetailInfoActivity paramPostDetailInfoActivity)
  {
    this.activity = paramPostDetailInfoActivity;
  }
  
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {}
}
