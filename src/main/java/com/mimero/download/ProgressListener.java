package com.mimero.download;

/**
 * Told how far a download has got, in percent.
 */
public interface ProgressListener {
    void onProgress(long progress);
}
