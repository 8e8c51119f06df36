package net.torletor.base.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

import net.torletor.R;
import net.torletor.base.fragment.AbstractMenuFragment;
import net.torletor.base.fragment.OnItemSelectListener;

/**
 * Hosts the menu in content_menu and one visible content fragment in content_main. Other fragments
 * are hidden, not removed, so each keeps its state.
 */
public abstract class AbstractMainActivity
  extends BaseFragmentActiviy
  implements OnItemSelectListener
{
  private HashMap<Class, Fragment> cache;
  private Fragment currentFragment;
  
  public abstract Fragment getMenuFragment();
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.abstract_main_layout);
    this.cache = new HashMap();
    if ((savedInstanceState != null) && (getSupportFragmentManager().getFragments() != null)) {
      for (Fragment restored : getSupportFragmentManager().getFragments()) {
        if ((restored != null) && (restored.getId() == R.id.abstract_body))
        {
          this.cache.put(restored.getClass(), restored);
          if (!restored.isHidden()) {
            this.currentFragment = restored;
          }
        }
      }
    }
    // getMenuFragment must return an AbstractMenuFragment, because it is cast to one below.
    Fragment localFragment = getMenuFragment();
    FragmentManager localFragmentManager = getSupportFragmentManager();
    FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
    localFragmentTransaction.replace(R.id.abstract_menu, localFragment);
    localFragmentTransaction.commitAllowingStateLoss();
    ((AbstractMenuFragment)localFragment).setItemSelectListener(this);
    ((AbstractMenuFragment)localFragment).selectDefaultItem();
  }
  
  /**
   * A null class does nothing. Each class is built once through its public no-arg constructor and
   * reused after that; args is never applied.
   */
  public void selectItem(Class fragmentClass, Bundle args)
  {
    if (fragmentClass != null)
    {
      FragmentManager localFragmentManager = getSupportFragmentManager();
      FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
      if (this.currentFragment != null) {
        localFragmentTransaction.hide(this.currentFragment);
      }
      // A cached fragment is already in the manager, so only a new instance is added.
      Fragment localFragment2 = (Fragment)this.cache.get(fragmentClass);
      if (localFragment2 == null) {
        try
        {
          localFragment2 = (Fragment)fragmentClass.newInstance();
          this.cache.put(fragmentClass, localFragment2);
          localFragmentTransaction.add(R.id.abstract_body, localFragment2);
        }
        catch (InstantiationException localInstantiationException)
        {
          // On failure nothing is committed, including the hide above, so the current fragment
          // stays visible.
          localInstantiationException.printStackTrace();
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
          localIllegalAccessException.printStackTrace();
        }
      }
      if (localFragment2 != null)
      {
        this.currentFragment = localFragment2;
        localFragmentTransaction.show(localFragment2);
        localFragmentTransaction.commitAllowingStateLoss();
      }
    }
  }
}
