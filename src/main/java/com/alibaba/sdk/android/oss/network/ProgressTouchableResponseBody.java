/*
 * Wraps an OkHttp response body so that each read from its stream reports progress to a callback.
 * The callback gets the running count of bytes read and the wrapped body's declared length.
 * contentType and contentLength simply delegate to the wrapped body. source() builds the counting
 * stream once and caches it, so repeated calls share one byte counter. Each report also passes
 * task.context.a() as its first argument.
 */
package com.alibaba.sdk.android.oss.network;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressTouchableResponseBody extends ResponseBody {
    /**
     * Wrapped body
     */
    ResponseBody responseBody;
    /**
     * Callback
     */
    com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressListener;
    /**
     * Used only to supply the first argument of each progress report.
     */
    final OSSRequestTask task;

    private BufferedSource bufferedSource;

    /**
     * @param responseBody       源ResponseBody
     * @param progressListener   进度回调监听器
     */
    public ProgressTouchableResponseBody(OSSRequestTask owner, ResponseBody responseBody, com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressListener) {
        super();
        this.task = owner;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    /**
     * 重写调用实际的响应体的contentType
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     * @return contentLength
     */
    @Override
    public long contentLength() throws IOException {
        return responseBody.contentLength();
    }

    /**
     * 重写进行包装source
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() throws IOException {
        // Built once and reused; rebuilding would wrap responseBody.source() again with a new
        // counter starting at zero.
        if (bufferedSource == null) {
            //包装完成BufferedSource
            bufferedSource = Okio.buffer(a(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 读取，回调进度
     */
    private Source a(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // super.read returns -1 at end of stream, which the next line counts as zero. For
                // example, reads of 8192, 8192, 1000 and then -1 give totals of 8192, 16384, 17384
                // and 17384.
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调
                if (ProgressTouchableResponseBody.this.progressListener != null) {
                    // Fires after every read, including the final -1 read, so the last total is
                    // reported twice. The third argument is -1 when the wrapped body does not know
                    // its length.
                    ProgressTouchableResponseBody.this.progressListener.onProgress(
                            ProgressTouchableResponseBody.this.task.context.a(), totalBytesRead,
                            ProgressTouchableResponseBody.this.responseBody.contentLength());
                }
                return bytesRead;
            }
        };
    }
}
