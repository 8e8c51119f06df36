// Stand-in for ShareSDK's QZone platform (not served by any registry): a name only; sharing is recorded.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
