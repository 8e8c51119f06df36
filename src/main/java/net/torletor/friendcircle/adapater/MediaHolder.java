/*
 * Holds the views of one media row: thumbnail, title, info, count and extra text views, a progress
 * bar, badge, more icon and icon, all package-private.
 */
package net.torletor.friendcircle.adapater;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ViewHolder for Media block
 */
public class MediaHolder {
    /**
     * 缩略图
     */
    ImageView thumb;

    /**
     * 标题
     */
    TextView titleText;

    TextView infoText;

    /**
     * 进度条
     */
    ProgressBar progress;

    ImageView badge;

    ImageView moreIcon;

    TextView countText;

    TextView extraText;

    /**
     * 图标
     */
    ImageView icon;
}
