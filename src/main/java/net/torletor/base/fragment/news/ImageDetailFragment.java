/*
 * Builds its view in code: a frame holding a full-size image and a spinner centred above it. It
 * asks the shared ImageLoader to fill the image from the URL kept in the fragment's arguments, and
 * hides the spinner when the load ends either way. Create it through newInstance, since
 * onCreateView reads the URL back from the arguments that newInstance sets.
 */
package net.torletor.base.fragment.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * One page of the image viewer: loads the image at the given URL and shows a spinner until it
 * arrives.
 */
public class ImageDetailFragment extends Fragment {
	private static final String ARG_URL = "url";

	public static ImageDetailFragment newInstance(String imageUrl) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		// The URL goes in the arguments rather than a field, so it is there again when the
		// framework recreates the fragment.
		args.putString(ARG_URL, imageUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout layout = new FrameLayout(getActivity());
		ImageView image = new ImageView(getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		final ProgressBar progress = new ProgressBar(getActivity());
		// Added after the image, so it draws on top of it.
		layout.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		ImageLoader.getInstance().displayImage(getArguments().getString(ARG_URL), image, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progress.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// A failure hides the spinner too, so it never keeps spinning after a bad URL.
				progress.setVisibility(View.GONE);
			}
		});
		return layout;
	}
}
