/*
 * Holds one row's text view, image view and button together in package-private fields.
 */
package net.torletor.friendcircle.adapater;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ButtonHolder {
    /**
     * 文字
     */
    TextView text;
    /**
     * 绑定图片
     */
    ImageView image;
    /**
     *绑定的按钮
     */
    Button button;
}
