// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// a failure on the device's side, such as no connection.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
