/*
 * Forwards a click on the back view to the activity's goBack, which sets RESULT_OK and finishes.
 */
package net.torletor.news.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DetailNewsActivity_ activity;

    BackClickListener(DetailNewsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
