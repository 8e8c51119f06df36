package net.torletor.friendcircle.activity.scan.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

import net.torletor.R;
import net.torletor.friendcircle.activity.scan.ScanActivity;

/**
 * The scan screen's main-thread handler: hands preview frames of the camera to the decode thread
 * one at a time until one holds a code, then gives the screen the result.
 */
public final class CaptureHandler extends Handler {
	private final ScanActivity activity;
	private final Camera camera;
	private final DecodeThread decodeThread;
	private DecodeState state;

	public CaptureHandler(ScanActivity activity, Camera camera) {
		this.activity = activity;
		this.camera = camera;
		decodeThread = new DecodeThread(activity, null, null, activity);
		decodeThread.start();
		state = DecodeState.SUCCESS;
		camera.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			state = DecodeState.SUCCESS;
			activity.handleDecode((Result) message.obj);
		} else if (message.what == R.id.decode_failed) {
			state = DecodeState.PREVIEW;
			requestFrame();
		} else if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		}
	}

	private void restartPreviewAndDecode() {
		if (state == DecodeState.SUCCESS) {
			state = DecodeState.PREVIEW;
			requestFrame();
		}
	}

	private void requestFrame() {
		camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				Camera.Size size = camera.getParameters().getPreviewSize();
				decodeThread.getHandler().obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
			}
		});
	}

	/** Stops the preview and the decode thread; no message reaches the screen afterwards. */
	public void quitSynchronously() {
		state = DecodeState.DONE;
		camera.stopPreview();
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}
}
