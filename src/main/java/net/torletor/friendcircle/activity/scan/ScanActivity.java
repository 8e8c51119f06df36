/*
 * Opens the camera only when the screen is resumed and the preview surface exists. onResume opens
 * it directly when the surface survived, and otherwise waits for surfaceCreated. CaptureHandler
 * then feeds preview frames to decoding and calls handleDecode with the first code found.
 * DecodeHandler sends its answers through getHandler. onPause stops the handler before it releases
 * the camera, so each resume opens the camera again.
 */
package net.torletor.friendcircle.activity.scan;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.io.IOException;

import net.torletor.R;
import net.torletor.friendcircle.activity.BaseActivity;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.activity.scan.decode.CaptureHandler;
import net.torletor.news.widget.TopMenuBar;

/**
 * Scans a QR code with the camera; a user's code (his user id) opens his personal page.
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, ResultPointCallback {
	private Camera camera;
	private CaptureHandler handler;
	private boolean hasSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_capture);
		TopMenuBar titleBar = (TopMenuBar) findViewById(R.id.title_bar);
		titleBar.setTitle(getString(R.string.scan_title));
		titleBar.getLeftButton().setText(R.string.back_text);
		titleBar.getLeftButton().setOnClickListener(this);
		titleBar.hideRightButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// hasSurface is set in surfaceCreated and cleared in surfaceDestroyed, so it tells whether
		// the preview can start at once.
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		// The handler must quit first because quitSynchronously still calls stopPreview on this
		// camera.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		if (camera != null) {
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			handler = new CaptureHandler(this, camera);
		} catch (IOException | RuntimeException e) {
			showTip(getString(R.string.scan_camera_failed));
			finish();
		}
	}

	public Handler getHandler() {
		return handler;
	}

	/** A code was read: its text is the user id of the page to open. */
	public void handleDecode(Result result) {
		PersonalPageActivity.startMe(this, result.getText());
		finish();
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a repeated callback from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
