/*
 * Full-screen pager over a list of image URLs passed as an extra, opening at a given index and
 * showing a page counter. The adapter gets the URL list, and a page-change listener rewrites the
 * counter whenever a page is selected. The current page is saved across recreation and restored
 * before the initial setCurrentItem.
 */
package net.torletor.base.activity;

import net.torletor.R;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.torletor.base.utils.AppManager;
import net.torletor.news.widget.HackyViewPager;

public class ImagePagerActivity extends FragmentActivity{

	private static final String STATE_POSITION = "STATE_POSITION";
	/**
	 * Start index; defaults to 0 when the extra is absent.
	 */
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	HackyViewPager mPager;
	private int pagerPosition;
    TextView indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.base_activity_image_pager);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		ArrayList<String> data = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);

		mPager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(this,getSupportFragmentManager(), data);
		mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);

        // The counter is hidden only when the list holds exactly one URL; an absent list leaves it
        // visible.
        if(data!= null && data.size()== 1){
            indicator.setVisibility(View.GONE);
        }
        // The initial text always uses 1 as the page number, whatever pagerPosition is.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }

            @Override
            public void onPageScrollStateChanged(int arg0) {


            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so with 5 images, selecting position 2 shows page 3 of 5.
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }
        });

		// A saved position overrides the intent's index, so recreation keeps the page the user was
		// on.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		mPager.setCurrentItem(pagerPosition);
	}

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();


    }


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the live page rather than the starting index, so it reflects any swiping since
		// launch.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}


}
