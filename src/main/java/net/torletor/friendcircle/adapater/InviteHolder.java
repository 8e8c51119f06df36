/*
 * Holds the views of one invitation row: group name, reason and sender text views, avatar, group
 * section layout and action button. NewFriendsMsgAdapter fills these when it inflates a row.
 */
package net.torletor.friendcircle.adapater;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class InviteHolder {
        /**
         * 群名称
         */
        TextView groupName;
        /**
         * 原因
         */
        TextView reasonText;
        /**
         * 来源
         */
        TextView fromText;
        /**
         * 头像
         */
        ImageView avatar;
        /**
         * 组布局对象
         */
        LinearLayout groupLayout;
        /**
         * 按钮
         */
        Button actionButton;
    }
