/*
 * Holds one group row's title text view and circular avatar, plus the GroupAdapter it belongs to,
 * set once in the constructor.
 */
package net.torletor.friendcircle.adapater;

import android.widget.TextView;

import net.torletor.base.widget.CircleImageView;

class GroupHolder{
        /**
         * 群组标题
         */
        TextView nameText;
        /**
         * 群组头像
         */
        CircleImageView avatar;
        /**
        * 所属的群组适配器对象
        */
        final GroupAdapter adapter;

        /**
         * 构造方法
         * @param adapter 所属的群组适配器对象
         */
        GroupHolder(GroupAdapter adapter){
            this.adapter = adapter;
        }
    }
