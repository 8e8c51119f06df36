/*
 * Pairs one user row's name text view with its avatar image view.
 */
package net.torletor.friendcircle.adapater;

import android.widget.ImageView;
import android.widget.TextView;

final class UserHolder {
    /**
     * 用户名标题
     */
    TextView nameText;
    /**
     * 头像
     */
    ImageView avatar;
}
