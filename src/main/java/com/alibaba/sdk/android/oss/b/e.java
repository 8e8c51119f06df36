package com.alibaba.sdk.android.oss.b;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps another ResponseBody and reports cumulative bytes read to the listener as the body is
 * consumed.
 */
public class e extends ResponseBody {
    /**
     * Wrapped body
     */
    ResponseBody b;
    /**
     * Callback
     */
    com.alibaba.sdk.android.oss.callback.OSSProgressCallback c;
    final c a;

    private BufferedSource d;

    /**
     * @param responseBody       源ResponseBody
     * @param progressListener   进度回调监听器
     */
    public e(c owner, ResponseBody responseBody, com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressListener) {
        super();
        this.a = owner;
        this.b = responseBody;
        this.c = progressListener;
    }

    /**
     * 重写调用实际的响应体的contentType
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return b.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     * @return contentLength
     */
    @Override
    public long contentLength() throws IOException {
        return b.contentLength();
    }

    /**
     * 重写进行包装source
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() throws IOException {
        // Cached so repeated calls share one wrapped source and one byte counter. Wrapping again
        // would restart the count at zero.
        if (d == null) {
            //包装完成BufferedSource
            d = Okio.buffer(a(b.source()));
        }
        return d;
    }

    /**
     * 读取，回调进度
     */
    private Source a(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long a = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // The listener runs on whichever thread reads the body, once per read, including
                // the final end-of-stream read.
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                a += bytesRead != -1 ? bytesRead : 0;
                //回调
                if (e.this.c != null) {
                    // The end-of-stream read adds nothing, so its callback repeats the last total.
                    // The third argument is the wrapped body's contentLength.
                    e.this.c.onProgress(e.this.a.c_3.a(), a, e.this.b.contentLength());
                }
                return bytesRead;
            }
        };
    }
}
