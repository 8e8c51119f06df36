/*
 * Forwards a click on the share button to shareNews, which shows a waiting dialog and starts
 * sharing.
 */
package net.torletor.news.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final DetailNewsActivity_ activity;

    ShareClickListener(DetailNewsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareNews();
    }
}
