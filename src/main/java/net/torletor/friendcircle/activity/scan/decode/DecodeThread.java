/*
 * Runs barcode decoding on a dedicated looper thread. The constructor fixes the ZXing hints: the
 * formats to try, an optional character set and the result-point callback. run() prepares a
 * looper, creates a DecodeHandler bound to the activity and hints, then opens the latch.
 * getHandler waits on that latch, so callers do not receive the handler before run() has created
 * it. Messages sent to that handler are then processed on this thread until its looper quits.
 */
package net.torletor.friendcircle.activity.scan.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.ixletra.decoding.DecodeFormatManager;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import net.torletor.friendcircle.activity.scan.ScanActivity;

final class DecodeThread
  extends Thread
{
  private final ScanActivity activity;
  private Handler handler;
  private final Hashtable<DecodeHintType, Object> hints;
  /**
   * Count of one; run() opens it exactly once, right after the handler exists.
   */
  private final CountDownLatch latch;
  
  DecodeThread(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet, ResultPointCallback resultPointCallback)
  {
    this.activity = activity;
    this.latch = new CountDownLatch(1);
    this.hints = new Hashtable<DecodeHintType, Object>(3);
    // Without requested formats, fall back to the default format sets
    if ((decodeFormats == null) || (decodeFormats.isEmpty()))
    {
      decodeFormats = new Vector<BarcodeFormat>();
      decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
      decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
      decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
    }
    this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    if (characterSet != null) {
      this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }
    // Always set, so the decoder reports candidate points to the caller's callback.
    this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }
  
  // Blocks until run() has created the handler on this thread's looper
  Handler getHandler()
  {
    try
    {
      this.latch.await();
    }
    catch (InterruptedException e) {}
    return this.handler;
  }
  
  @Override
  public void run()
  {
    Looper.prepare();
    this.handler = new DecodeHandler(this.activity, this.hints);
    this.latch.countDown();
    // Blocks this thread for its lifetime, dispatching messages to DecodeHandler.
    Looper.loop();
  }
}
