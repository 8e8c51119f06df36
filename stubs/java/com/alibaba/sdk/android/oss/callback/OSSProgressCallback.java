// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// the progress callback of a request: onProgress(request, bytes sent, total bytes).
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
