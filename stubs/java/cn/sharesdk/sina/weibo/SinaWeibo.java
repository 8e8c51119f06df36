// Stand-in for ShareSDK's SinaWeibo platform (not served by any registry): a name only; sharing is recorded.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
