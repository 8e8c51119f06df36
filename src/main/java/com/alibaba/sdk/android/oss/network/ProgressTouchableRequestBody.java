package com.alibaba.sdk.android.oss.network;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body backed by exactly one of a file, a byte array or a stream. Its length contentLength
 * is fixed at construction.
 */
class ProgressTouchableRequestBody extends RequestBody {

    private File file;
    private byte[] data;
    private InputStream inputStream;
    private long contentLength;
    private String contentType;

    private com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressListener;

    final OSSRequestTask task;

    /**
     * A null file throws NullPointerException at file.length().
     */
    public ProgressTouchableRequestBody(OSSRequestTask owner, File file, String contentType, com.alibaba.sdk.android.oss.callback.OSSProgressCallback listener) {
        super();
        this.task = owner;
        this.file = file;
        this.contentType = contentType;
        this.contentLength = file.length();
        this.progressListener = listener;
    }

    /**
     * The given length is used as is, and at most that many bytes are read from the stream.
     */
    public ProgressTouchableRequestBody(OSSRequestTask owner, InputStream inputStream, long length, String contentType, com.alibaba.sdk.android.oss.callback.OSSProgressCallback listener) {
        super();
        this.task = owner;
        this.inputStream = inputStream;
        this.contentType = contentType;
        this.contentLength = length;
        this.progressListener = listener;
    }

    public ProgressTouchableRequestBody(OSSRequestTask owner, byte[] bytes, String contentType, com.alibaba.sdk.android.oss.callback.OSSProgressCallback listener) {
        super();
        this.task = owner;
        this.data = bytes;
        this.contentType = contentType;
        this.contentLength = bytes.length;
        this.progressListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        // Each constructor sets only one source, so exactly one branch runs.
        if (file != null) {
            source = Okio.source(file);
        } else if (data != null) {
            source = Okio.source(new ByteArrayInputStream(data));
        } else if (inputStream != null) {
            source = Okio.source(inputStream);
        }

        try {
        long total = 0;
        // Copies in chunks of at most 2048 bytes, each capped by what remains. For contentLength =
        // 5000 that gives 2048, 2048, then 904.
        long read, toRead = 2 * 1024;
        // With contentLength = 0 nothing is written and the listener is never called.
        while (total < contentLength) {
            toRead = Math.min((contentLength - total), toRead);
            read = source.read(sink.buffer(), toRead);
            // If the source ends before contentLength bytes, the copy stops early, with fewer bytes
            // written than contentLength() reports.
            if (read == -1) {
                break;
            }
            total += read;
            // Flushing each chunk makes the progress total match the bytes handed to the sink.
            sink.flush();

            if (progressListener != null) {
                progressListener.onProgress(task.context.a(), total, contentLength);
            }

        }
        } finally {
            if (file != null && source != null) {
                source.close();
            }
        }

    }

    @Override
    public long contentLength() {
        return contentLength;
    }
}
