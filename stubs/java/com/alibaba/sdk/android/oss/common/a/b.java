// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them):
// the source of the credentials a client signs its requests with.
package com.alibaba.sdk.android.oss.common.a;

public abstract class b {
}
