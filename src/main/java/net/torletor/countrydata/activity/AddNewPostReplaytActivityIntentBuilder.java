/*
 * Same launcher pattern for AddNewPostReplaytActivity_. The constructor chosen decides the caller,
 * and startForResult tries the support fragment, then the platform fragment, then the Context, in
 * that order.
 */
package net.torletor.countrydata.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AddNewPostReplaytActivityIntentBuilder
  extends ActivityIntentBuilder<AddNewPostReplaytActivityIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;
  
  public AddNewPostReplaytActivityIntentBuilder(Fragment paramFragment)
  {
    super(paramFragment.getActivity(), AddNewPostReplaytActivity_.class);
    this.fragment = paramFragment;
  }
  
  public AddNewPostReplaytActivityIntentBuilder(Context paramContext)
  {
    super(paramContext, AddNewPostReplaytActivity_.class);
  }
  
  /**
   * Only this constructor sets supportFragment. The Context constructor sets neither fragment
   * field, which leaves startForResult to use the context.
   */
  public AddNewPostReplaytActivityIntentBuilder(android.support.v4.app.Fragment paramFragment)
  {
    super(paramFragment.getActivity(), AddNewPostReplaytActivity_.class);
    this.supportFragment = paramFragment;
  }
  
  public void startForResult(int paramInt)
  {
    if (this.supportFragment != null)
    {
      // Unlike the other branches, this call passes no options bundle, so lastOptions is ignored
      // here.
      this.supportFragment.startActivityForResult(this.intent, paramInt);
      return;
    }
    if (this.fragment != null)
    {
      this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
      return;
    }
    if ((this.context instanceof Activity))
    {
      ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      return;
    }
    // Plain startActivity: with a Context that is not an Activity, the request code is discarded
    // and no result comes back.
    this.context.startActivity(this.intent, this.lastOptions);
  }
}
