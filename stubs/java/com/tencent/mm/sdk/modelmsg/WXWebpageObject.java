// Stand-in for the WeChat SDK's WXWebpageObject (not served by any registry): the page's address.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
