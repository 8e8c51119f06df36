/*
 * Holds the views of one circle list row: the container layout, circular avatar, nickname,
 * content, time and reply text views, and a divider line, all kept in package-private fields.
 */
package net.torletor.friendcircle.adapater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.torletor.base.widget.CircleImageView;

/**
     * 列表项
     */
    class CircleItemHolder {
        RelativeLayout layout;
        /**
         * 头像
         */
        CircleImageView avatar;
        /**
         * 昵称
         */
        TextView nameText;
        /**
         * 内容
         */
        TextView contentText;
        /**
         * 时间
         */
        TextView timeText;
        /**
         * 回复
         */
        TextView replyText;
        /**
         * 分隔线
         */
        View divider;
    }
