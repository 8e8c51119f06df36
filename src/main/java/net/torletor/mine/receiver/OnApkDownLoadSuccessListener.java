/*
 * Receives a download broadcast and looks up that download's id in DownloadManager, restricted to
 * rows whose status is successful. It reads the local URI and id from the first matching row and
 * posts an ApkDownloadedEvent with them on the main-thread bus.
 */
package net.torletor.mine.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import net.torletor.mine.event.ApkDownloadedEvent;

import net.torletor.base.bus.MainThreadBus;

public class OnApkDownLoadSuccessListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is -1 when the broadcast carries no download id extra.
        long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        query.setFilterById(reference);
        long mID = -1;
        String fileName = "";
        Cursor cursor = downloadManager.query(query);
        // If no successful row matches, mID stays -1 and fileName keeps its non-null default, so
        // the event is still posted with those values. A null URI column skips the post.
        if(cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            fileName = cursor.getString(columnIndex);
            mID = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));//mID. 下载id
        }

        cursor.close();
        System.out.println("======文件名称====="+fileName);
        if(fileName != null){
            MainThreadBus.getInstance().post(new ApkDownloadedEvent(mID,fileName));

        }
    }
}
