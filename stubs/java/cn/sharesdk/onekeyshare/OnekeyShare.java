// Stand-in for ShareSDK's one-key share sheet (not served by any registry): a dialog listing the
// caller's own entries, then the platforms. An entry runs its listener; a platform takes the
// parameters the callback fills in and records them (ShareSDK.getShareRecords); nothing leaves the device.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private final List<String> labels = new ArrayList<String>();
    private final List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
    private ShareContentCustomizeCallback callback;

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        labels.add(label);
        listeners.add(listener);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final Platform[] platforms = ShareSDK.getPlatformList();
        List<String> items = new ArrayList<String>(labels);
        for (Platform platform : platforms) {
            items.add(platform.getName());
        }
        new AlertDialog.Builder(context).setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which < listeners.size()) {
                    listeners.get(which).onClick(new View(context));
                    return;
                }
                Platform platform = platforms[which - listeners.size()];
                Platform.ShareParams params = new Platform.ShareParams();
                if (callback != null) {
                    callback.onShare(platform, params);
                }
                platform.share(params);
                Toast.makeText(context, "Shared to " + platform.getName(), Toast.LENGTH_SHORT).show();
            }
        }).show();
    }
}
