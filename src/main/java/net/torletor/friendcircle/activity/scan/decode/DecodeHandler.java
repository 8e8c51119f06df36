package net.torletor.friendcircle.activity.scan.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import net.torletor.R;
import net.torletor.friendcircle.activity.scan.ScanActivity;

/**
 * Runs on the decode thread: decodes a camera frame (R.id.decode, width and height in arg1 and
 * arg2, the frame's luminance first in obj) and answers the screen's handler with
 * R.id.decode_succeeded and the result, or R.id.decode_failed; R.id.quit ends the thread.
 */
final class DecodeHandler extends Handler {
	private final ScanActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(ScanActivity activity, Hashtable<DecodeHintType, Object> hints) {
		this.activity = activity;
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException | IllegalArgumentException e) {
			// no code in this frame
		} finally {
			reader.reset();
		}
		Handler answer = activity.getHandler();
		if (result != null) {
			Message.obtain(answer, R.id.decode_succeeded, result).sendToTarget();
		} else {
			Message.obtain(answer, R.id.decode_failed).sendToTarget();
		}
	}
}
