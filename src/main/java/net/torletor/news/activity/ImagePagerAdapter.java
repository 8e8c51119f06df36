/*
 * Feeds a ViewPager one ImageDetailFragment per image URL. FragmentStatePagerAdapter creates pages
 * on demand and saves or drops the state of pages scrolled out of range.
 */
package net.torletor.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.fragment.news.ImageDetailFragment;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> imageUrls;
    final ImagePagerActivity activity;

    public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, ArrayList<String> imageUrls) {
        super(fm);
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is built only from the URL at its index, so reordering imageUrls changes which
        // image a position shows.
        String url = imageUrls.get(position);
        return ImageDetailFragment.newInstance(url);
    }
}
