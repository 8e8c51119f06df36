/*
 * Handles taps on the five items of PostDetailInfoActivity's bottom popup, reading the activity's
 * extras and popup field directly.
 */
package net.torletor.countrydata.activity;

import android.view.View;

class PopupMenuClickListener
  implements View.OnClickListener
{
  final PostDetailInfoActivity activity;
  
  PopupMenuClickListener(PostDetailInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Only this id opens the reply screen, with the same extras createNewHotPost sends; the other
    // four items only close the popup.
    case 2131231386: 
      AddNewPostReplaytActivity_.intent(this.activity).extra("info", this.activity.currencyInfo).extra("post", this.activity.post).start();
      break;
    default: 
      break;
    }
    // Any menu item closes the popup
    if (this.activity.popupWindow != null) {
      this.activity.popupWindow.dismiss();
    }
  }
}
