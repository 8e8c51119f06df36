// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// the metadata of a stored file; addUserMetadata(key, value) adds a user entry.
package com.alibaba.sdk.android.oss.model;

import java.util.HashMap;
import java.util.Map;

public class ObjectMetadata {
    final Map<String, String> userMetadata = new HashMap<String, String>();

    public void addUserMetadata(String key, String value) {
        userMetadata.put(key, value);
    }
}
