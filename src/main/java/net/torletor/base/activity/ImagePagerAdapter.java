/*
 * Feeds a pager one detail fragment per image URL, building each from the URL at its position when
 * the pager asks for it.
 */
package net.torletor.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import net.torletor.base.fragment.news.ImageDetailFragment;

class ImagePagerAdapter
  extends FragmentStatePagerAdapter
{
  final ImagePagerActivity activity;
  public ArrayList<String> imageUrls;
  
  public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fragmentManager, ArrayList imageUrls)
  {
    super(fragmentManager);
    this.activity = activity;
    this.imageUrls = imageUrls;
  }
  
  public int getCount()
  {
    // A null list counts as no pages, so getItem is never asked for an index.
    return this.imageUrls == null ? 0 : this.imageUrls.size();
  }
  
  public Fragment getItem(int index)
  {
    return ImageDetailFragment.newInstance((String)this.imageUrls.get(index));
  }
}
