package com.mimero.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.mimero.config.ConfigReader;

/**
 * An ImageView that downloads its picture from a URL. Downloaded pictures are kept in a memory
 * cache shared by all views, set up once by init(Context).
 */
public class WebImageView extends ImageView {
    static LruCache<String, Bitmap> memoryCache;
    static String userAgent;
    private WebImageTask task;

    public WebImageView(Context context) {
        super(context);
    }

    /**
     * Sizes the memory cache (webImageMemorySizeLimit, in MB) and reads the user agent from the
     * library's config file.
     */
    public static void init(Context context) {
        userAgent = ConfigReader.getUserAgent(context);
        memoryCache = new LruCache<String, Bitmap>(ConfigReader.getMemorySizeLimit(context) * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Shows the cached picture at once, or starts downloading it; a download still running for
     * an earlier URL is cancelled.
     */
    public void setWebImageUrl(String url) {
        if (task != null) {
            task.cancel(true);
        }
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            setImageBitmap(cached);
        } else {
            task = new WebImageTask(this);
            task.execute(url);
        }
    }
}
