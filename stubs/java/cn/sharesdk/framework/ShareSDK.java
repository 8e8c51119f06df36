// Stand-in for ShareSDK (not served by any registry): the platforms the share sheet offers, and a
// record of what the sheet "shared". Nothing leaves the device.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {
    private static final List<Platform.ShareParams> shared = new ArrayList<Platform.ShareParams>();

    public static void initSDK(Context context) {
    }

    public static Platform[] getPlatformList() {
        return new Platform[] { new QQ(), new QZone(), new SinaWeibo() };
    }

    /** What was shared through the sheet, oldest first. */
    public static synchronized List<Platform.ShareParams> getShareRecords() {
        return new ArrayList<Platform.ShareParams>(shared);
    }

    static synchronized void record(Platform.ShareParams params) {
        shared.add(params);
    }
}
