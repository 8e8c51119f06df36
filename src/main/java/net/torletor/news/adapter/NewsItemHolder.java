/*
 * Caches one news row's five views; each stays null until code assigns it.
 */
package net.torletor.news.adapter;

import android.widget.TextView;

import net.torletor.news.widget.RoundImageView;

final class NewsItemHolder {
    TextView title;
    TextView nickname;
    TextView createTime;
    RoundImageView avatar;
    TextView field;
    
    NewsItemHolder() {
    }
}
