// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// a request to the storage service.
package com.alibaba.sdk.android.oss.model;

public abstract class OSSRequest {
}
