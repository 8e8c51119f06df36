package com.alibaba.sdk.android.oss.b;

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
 * Request body backed by exactly one of a file, a byte array or a stream. Its length f is fixed at
 * construction.
 */
class d extends RequestBody {

    private File c_3;
    private byte[] b;
    private InputStream d;
    private long f;
    private String e;

    private com.alibaba.sdk.android.oss.callback.OSSProgressCallback g;

    final c a;

    /**
     * A null file throws NullPointerException at file.length().
     */
    public d(c owner, File file, String contentType, com.alibaba.sdk.android.oss.callback.OSSProgressCallback listener) {
        super();
        this.a = owner;
        this.c_3 = file;
        this.e = contentType;
        this.f = file.length();
        this.g = listener;
    }

    /**
     * The given length is used as is, and at most that many bytes are read from the stream.
     */
    public d(c owner, InputStream inputStream, long length, String contentType, com.alibaba.sdk.android.oss.callback.OSSProgressCallback listener) {
        super();
        this.a = owner;
        this.d = inputStream;
        this.e = contentType;
        this.f = length;
        this.g = listener;
    }

    public d(c owner, byte[] bytes, String contentType, com.alibaba.sdk.android.oss.callback.OSSProgressCallback listener) {
        super();
        this.a = owner;
        this.b = bytes;
        this.e = contentType;
        this.f = bytes.length;
        this.g = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(e);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        // Each constructor sets only one source, so exactly one branch runs.
        if (c_3 != null) {
            source = Okio.source(c_3);
        } else if (b != null) {
            source = Okio.source(new ByteArrayInputStream(b));
        } else if (d != null) {
            source = Okio.source(d);
        }

        try {
        long total = 0;
        // Copies in chunks of at most 2048 bytes, each capped by what remains. For f = 5000 that
        // gives 2048, 2048, then 904.
        long read, toRead = 2 * 1024;
        // With f = 0 nothing is written and the listener is never called.
        while (total < f) {
            toRead = Math.min((f - total), toRead);
            read = source.read(sink.buffer(), toRead);
            // If the source ends before f bytes, the copy stops early, with fewer bytes written
            // than contentLength reports.
            if (read == -1) {
                break;
            }
            total += read;
            // Flushing each chunk makes the progress total match the bytes handed to the sink.
            sink.flush();

            if (g != null) {
                g.onProgress(a.c_3.a(), total, f);
            }

        }
        } finally {
            if (c_3 != null && source != null) {
                source.close();
            }
        }

    }

    @Override
    public long contentLength() {
        return f;
    }
}
