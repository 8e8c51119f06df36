// Stand-in for the easemob chat SDK's voice recorder VoiceRecorder: records the microphone as 16-bit
// mono PCM into a WAV file in the app's files, and tells the handler the loudness (0 to 7) as it
// records.
package com.easemob.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class VoiceRecorder {
    private static final int RATE = 8000;
    private final Handler handler;
    private volatile boolean recording;
    private Thread thread;
    private File file;
    private long startTime;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * This writes 16-bit PCM into a .wav file through AudioRecord, while the SDK's recorder writes
     * an .amr file through MediaRecorder.
     */
    public String startRecording(String unused, String toChatUser, Context context) {
        discardRecording();
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("the microphone cannot be opened");
        }
        File dir = new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, toChatUser + System.currentTimeMillis() + ".wav");
        final File target = file;
        final short[] buffer = new short[size / 2];
        recording = true;
        startTime = System.currentTimeMillis();
        record.startRecording();
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    RandomAccessFile out = new RandomAccessFile(target, "rw");
                    out.setLength(0);
                    out.write(new byte[44]);
                    long written = 0;
                    while (recording) {
                        // No more samples than the time since the start holds at the sample rate.
                        long due = (System.currentTimeMillis() - startTime) * RATE / 1000 - written;
                        int n = due > 0 ? record.read(buffer, 0, (int) Math.min(buffer.length, due)) : 0;
                        written += Math.max(n, 0);
                        int peak = 0;
                        byte[] bytes = new byte[Math.max(n, 0) * 2];
                        for (int i = 0; i < n; i++) {
                            peak = Math.max(peak, Math.abs(buffer[i]));
                            bytes[2 * i] = (byte) buffer[i];
                            bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                        }
                        out.write(bytes);
                        handler.sendEmptyMessage(peak * 8 / 32768);
                        if (n <= 0) {
                            Thread.sleep(20);
                        }
                    }
                    writeHeader(out);
                    out.close();
                } catch (Exception e) {
                    target.delete();
                } finally {
                    record.stop();
                    record.release();
                }
            }
        });
        thread.start();
        return file.getAbsolutePath();
    }

    private static void writeHeader(RandomAccessFile out) throws IOException {
        int data = (int) out.length() - 44;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + data));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeInt(Integer.reverseBytes(RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(data));
    }

    private void finish() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    /** Stops and keeps the recording; answers its length in whole seconds (0 if under a second: nothing is kept). */
    public int stopRecording() {
        if (!recording) {
            return 0;
        }
        finish();
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (seconds < 1 || !file.exists()) {
            file.delete();
            return 0;
        }
        return seconds;
    }

    public void discardRecording() {
        if (recording) {
            finish();
            file.delete();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * The argument is ignored here: the name of the current recording is returned, or null before
     * any recording, whereas the SDK builds the name from the user and the time.
     */
    public String getVoiceFileName(String toChatUser) {
        return file == null ? null : file.getName();
    }
}
