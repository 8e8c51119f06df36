/*
 * Fills the indicator pager with web images from a list of URLs and replaces any pages already
 * present; each non-empty URL becomes one FIT_XY image whose file name is percent-encoded before
 * loading.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.panxw.android.imageindicator.ImageIndicatorView;
import com.mimero.widget.WebImageView;

import java.util.List;

import net.torletor.base.utils.LogUtils;

/**
 * A View for showing networkImages in slide-able ViewPager with indicator lights
 */
public class NetworkImageIndicatorView extends ImageIndicatorView {
    public NetworkImageIndicatorView(Context context) {
        super(context);
    }

    public NetworkImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String encodeImageUrl(String url){
        StringBuilder builder = new StringBuilder();
        builder.append(url.substring(0, url.lastIndexOf("/") + 1));
        builder.append(Uri.encode(url.substring(url.lastIndexOf("/") + 1)));
        LogUtils.error(NetworkImageIndicatorView.class.getSimpleName(), builder.toString());
        return builder.toString();
    }

    /**
     * setup ImageIndicatorView using url of images
     *
     * @param imageUrls image list
     */
    public void setupLayoutByImageUrl(List<String> imageUrls) {
        // A null list fails at once, before existing pages are touched.
        if (imageUrls == null) {
            throw new NullPointerException();
        }

        if (getTotalCount() > 0) {
            a();
        }

        if (imageUrls.size() > 0) {
            for (String url : imageUrls) {
                // Empty or null entries are skipped, so the page count can be less than the list
                // size.
                if(!TextUtils.isEmpty(url)) {
                    WebImageView imageView = new WebImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setWebImageUrl(encodeImageUrl(url));
                    addViewItem(imageView);
                }
            }
        }
    }
}
