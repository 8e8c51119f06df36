/*
 * Starts the activity this builder's intent targets, choosing a host that can receive a result in
 * a fixed order: a support fragment, then a framework fragment, then an activity context. Any
 * other context starts it without a result.
 */
package net.torletor.base.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CropPhoneIntentBuilder
  extends ActivityIntentBuilder<CropPhoneIntentBuilder>
{
  private Fragment appFragment;
  private android.support.v4.app.Fragment supportFragment;
  
  public CropPhoneIntentBuilder(Context paramContext)
  {
    super(paramContext, CropPhoneActivity_.class);
  }
  
  public void startForResult(int paramInt)
  {
    if (this.supportFragment != null) {
      this.supportFragment.startActivityForResult(this.intent, paramInt);
    }
    else if (this.appFragment != null)
    {
      this.appFragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
    }
    else if ((this.context instanceof Activity))
    {
      ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
    }
    else
    {
      // A plain context cannot receive a result, so the request code is dropped here.
      this.context.startActivity(this.intent, this.lastOptions);
    }
  }
}
