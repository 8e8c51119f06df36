/*
 * Caches the single image view of one row for reuse between bindings.
 */
package net.torletor.news.adapter;

import android.widget.ImageView;

final class ImageHolder {
    ImageView image;
}
