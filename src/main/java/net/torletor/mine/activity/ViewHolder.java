/*
 * Holds the text and image views of one MessageListAdapter row.
 */
package net.torletor.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView messageView;
    ImageView actionView;
}
