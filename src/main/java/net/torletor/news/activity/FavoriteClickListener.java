/*
 * Forwards a click on the favorite box to favoriteNews, which queues the add-favorite request on
 * BackgroundExecutor.
 */
package net.torletor.news.activity;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final DetailNewsActivity_ activity;

    FavoriteClickListener(DetailNewsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.favoriteNews();
    }
}
