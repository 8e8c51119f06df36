/*
 * Throttles download progress passed to the owning task, and keeps the last published value and
 * time in the owner's fields.
 */
package com.mimero.widget;

import com.mimero.download.ProgressListener;

class ProgressPublisher implements ProgressListener{
    final WebImageTask owner;

    ProgressPublisher(WebImageTask owner){
        this.owner = owner;
    }

    @Override
    public void onProgress(long progress) {
        //reduce number of events going to ui
        if(owner.lastProgress != progress) {
            long time = System.currentTimeMillis();
            // For example, after 40 is published at time t, 45 at t+80 ms is dropped, while 45 at
            // t+120 ms is published.
            if ((time - owner.lastPublishTime) > 100L && (progress - owner.lastProgress) > 0) {
                owner.lastProgress = progress;
                owner.lastPublishTime = time;
                owner.publishProgress((int) progress);
            }
        }
    }
}
