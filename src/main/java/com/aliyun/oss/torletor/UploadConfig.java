/*
 * Groups an OSS client, a bucket name, a chunk size in bytes and a metadata map; only the
 * constructor sets these values.
 */
package com.aliyun.oss.torletor;

import com.alibaba.sdk.android.oss.OSS;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 上传配置对象
 *
 */
public class UploadConfig {
    /** oss client */
    private OSS client;
    /** bucket name */
    private String bucketName;
    /** chunkSize */
    private int chunkSize;
    /**
     * ConcurrentHashMap rejects null keys and values, so any metadata entry added here must be
     * non-null.
     */
    private Map<String, String> metadata = new ConcurrentHashMap<String, String>();

    public UploadConfig(OSS client, String bucketName, int chunkSize) {
        this.client = client;
        this.bucketName = bucketName;
        this.chunkSize = chunkSize;
    }
}
