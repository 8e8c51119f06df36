/*
 * Hosts a menu fragment and a body area that shows one content fragment at a time. Menu selections
 * arrive through selectItem, which keeps one instance per fragment class. It hides the current
 * fragment and shows the chosen one rather than replacing it, so each keeps its state. After
 * recreation, onCreate rebuilds that per-class map from the body fragments the manager restored.
 */
package net.torletor.base.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

import net.torletor.R;
import net.torletor.base.fragment.AbstractMenuFragment;
import net.torletor.base.fragment.OnItemSelectListener;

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
    // The map is created before the menu is attached and its default item selected, so a
    // selectItem call during that step finds it ready.
    this.cache = new HashMap();
    if ((savedInstanceState != null) && (getSupportFragmentManager().getFragments() != null)) {
      for (Fragment restored : getSupportFragmentManager().getFragments()) {
        if ((restored != null) && (restored.getId() == R.id.abstract_body))
        {
          this.cache.put(restored.getClass(), restored);
          // Only the visible restored body fragment becomes current, so the next selection hides
          // it.
          if (!restored.isHidden()) {
            this.currentFragment = restored;
          }
        }
      }
    }
    Fragment menuFragment = getMenuFragment();
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // getMenuFragment must return an AbstractMenuFragment, or the casts below throw.
    transaction.replace(R.id.abstract_menu, menuFragment);
    transaction.commitAllowingStateLoss();
    ((AbstractMenuFragment)menuFragment).setItemSelectListener(this);
    ((AbstractMenuFragment)menuFragment).selectDefaultItem();
  }
  
  public void selectItem(Class fragmentClass, Bundle args)
  {
    if (fragmentClass != null)
    {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      if (this.currentFragment != null) {
        transaction.hide(this.currentFragment);
      }
      Fragment fragment = this.cache.get(fragmentClass);
      if (fragment == null) {
        try
        {
          // The class needs a public no-argument constructor. If creation fails, the transaction
          // is never committed, so the current fragment stays visible.
          fragment = (Fragment)fragmentClass.newInstance();
          this.cache.put(fragmentClass, fragment);
          transaction.add(R.id.abstract_body, fragment);
        }
        catch (InstantiationException e)
        {
          e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
      }
      if (fragment != null)
      {
        this.currentFragment = fragment;
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
      }
    }
  }
}
