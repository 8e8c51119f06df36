/*
 * Holds one row's title text view, subtitle text view and circular avatar view together.
 */
package net.torletor.friendcircle.adapater;

import android.widget.TextView;

import net.torletor.base.widget.CircleImageView;

class AvatarHolder {
        /**
         * 标题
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
    }
