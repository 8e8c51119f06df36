/*
 * Forwards a click on the comment button to commentNews, which opens the comment publishing screen
 * for a result.
 */
package net.torletor.news.activity;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final DetailNewsActivity_ activity;

    CommentClickListener(DetailNewsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.commentNews();
    }
}
