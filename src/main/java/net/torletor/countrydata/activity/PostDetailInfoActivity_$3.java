/*
 * Click listener that calls goBack on the PostDetailInfoActivity_ it holds. onViewChanged attaches
 * it to the back view.
 */
package net.torletor.countrydata.activity;

import android.view.View;

class PostDetailInfoActivity_$3
  implements View.OnClickListener
{
  final PostDetailInfoActivity_ activity;
  
  PostDetailInfoActivity_$3(PostDetailInfoActivity_ paramPostDetailInfoActivity_)
  {
    this.activity = paramPostDetailInfoActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.goBack();
  }
}
