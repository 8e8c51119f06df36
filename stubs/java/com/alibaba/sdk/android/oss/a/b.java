// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them):
// the progress callback of a request: a(request, bytes sent, total bytes).
package com.alibaba.sdk.android.oss.a;

public interface b<T> {
    void a(T request, long currentSize, long totalSize);
}
