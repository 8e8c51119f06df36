/*
 * Holds one row's text and image views plus its CircleContentAdapter. The adapter is final and set
 * once in the constructor, so code holding the row can reach the adapter's state.
 */
package net.torletor.friendcircle.adapater;

import android.widget.ImageView;
import android.widget.TextView;

class CircleContentHolder {
        TextView text;
        ImageView image;
        /**
         * 所属的适配器对象
         */
        final CircleContentAdapter adapter;

        /**
         * 构造方法
         * @param adapter 所属的适配器对象
         */
        CircleContentHolder(CircleContentAdapter adapter) {
            this.adapter = adapter;
        }
    }
