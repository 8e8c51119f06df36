/*
 * Pairs one row's text view with its image view.
 */
package net.torletor.friendcircle.adapater;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
    /**
     * 文字
     */
    TextView text;
    /**
     * 图片
     */
    ImageView image;
}
