/*
 * Caches one user comment row's avatar, nickname, time and comment views.
 */
package net.torletor.news.adapter;

import android.widget.TextView;

import net.torletor.news.widget.RoundImageView;

final class UserHolder {
    RoundImageView avatar;
    TextView nickname;
    TextView createTime;
    TextView comment;
}
