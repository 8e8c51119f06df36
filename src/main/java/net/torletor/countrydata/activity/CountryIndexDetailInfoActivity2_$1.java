/*
 * Click listener that forwards taps to showShare on the CountryIndexDetailInfoActivity2_ it was
 * built with. onViewChanged attaches it.
 */
package net.torletor.countrydata.activity;

import android.view.View;

class CountryIndexDetailInfoActivity2_$1
  implements View.OnClickListener
{
  final CountryIndexDetailInfoActivity2_ activity;
  
  CountryIndexDetailInfoActivity2_$1(CountryIndexDetailInfoActivity2_ paramCountryIndexDetailInfoActivity2_)
  {
    this.activity = paramCountryIndexDetailInfoActivity2_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.showShare();
  }
}
