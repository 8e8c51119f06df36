/*
 * Pairs one row's image view with its check box.
 */
package net.torletor.friendcircle.adapater;

import android.widget.CheckBox;
import android.widget.ImageView;

final class CheckableImageHolder {
    /**
     * 图片
     */
    ImageView image;
    /**
     * 复选框
     */
    CheckBox checkBox;
}
