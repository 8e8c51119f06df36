package net.torletor.friendcircle.adapater;

import android.widget.CheckBox;
import android.widget.TextView;

import net.torletor.base.widget.CircleImageView;

/**
 * Contact row cache: name, subtitle, round avatar and selection check box.
 */
final class ContactHolder {
    /**
     * 姓名
     */
    TextView nameText;
    /**
     * 副标题
     */
    TextView subText;
    /**
     * 头像
     */
    CircleImageView avatar;
    /**
     * 复选框
     */
    CheckBox checkBox;

}
