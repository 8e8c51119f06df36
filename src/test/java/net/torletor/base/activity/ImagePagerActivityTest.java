/*
 * Opens the image viewer at index 1 of three images the backend serves, then pages to index 2
 * without animation. Each step checks the pager position, the one-based indicator text, and that
 * the fragment on screen was given the expected url and finished loading an image.
 */
package net.torletor.base.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import net.torletor.AppTestSupport;
import net.torletor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest extends AppTestSupport {

	/** The page the pager shows: its image once loaded must come from url. */
	static void shows(ImagePagerActivity viewer, ViewPager pager, String url) {
		// The pager keeps fragments for neighbouring pages as well, so the shown one is found by
		// position: its view's left edge equals the pager's scroll x.
		for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
			// Null entries and pages with no view yet are skipped.
			if (page != null && page.getView() != null && page.getView().getLeft() == pager.getScrollX()) {
				assertEquals(url, page.getArguments().getString("url"));
				final ImageView image = (ImageView) ((ViewGroup) page.getView()).getChildAt(0);
				// The image loads from the backend in the background; waitFor runs the looper
				// until it is set.
				waitFor(() -> image.getDrawable() != null);
				return;
			}
		}
		throw new AssertionError("no page shown");
	}

	@Test
	public void showsTheImagesFromTheGivenOneAndPagesOn() throws Exception {
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList(server.url() + "/files/avatars/alice.png",
				server.url() + "/files/avatars/bob.png", server.url() + "/files/avatars/default.png"));
		ImagePagerActivity viewer = start(new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
				.putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls).putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, 1));
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		TextView indicator = (TextView) viewer.findViewById(R.id.indicator);
		assertEquals(1, pager.getCurrentItem());
		// The indicator is one-based: index 1 of 3 reads "2/3".
		assertEquals("2/3", indicator.getText().toString());
		shows(viewer, pager, urls.get(1));

		// Without smooth scrolling the pager moves at once, so the indicator reads "3/3" with no
		// looper run.
		pager.setCurrentItem(2, false);
		assertEquals("3/3", indicator.getText().toString());
		shows(viewer, pager, urls.get(2));
	}
}
