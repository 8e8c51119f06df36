// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them):
// the metadata of a stored file; a(key, value) adds a user entry.
package com.alibaba.sdk.android.oss.model;

import java.util.HashMap;
import java.util.Map;

public class e {
    final Map<String, String> userMetadata = new HashMap<String, String>();

    public void a(String key, String value) {
        userMetadata.put(key, value);
    }
}
