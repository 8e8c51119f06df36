// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them):
// the storage client (b_2); a(request, callback) stores a file and answers on another thread.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.g;
import com.alibaba.sdk.android.oss.model.h;

public interface b_2 {
    void a(g request, OSSCompletedCallback<g, h> callback);
}
