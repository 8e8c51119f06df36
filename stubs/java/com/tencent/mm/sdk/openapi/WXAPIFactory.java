// Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry): the API it makes keeps
// each request it is asked to send (getSentRequests) and reaches no one.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = appId.equals(id);
                return registered;
            }

            @Override
            public void unregisterApp() {
                registered = false;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (!registered) {
                    return false;
                }
                synchronized (sent) {
                    sent.add(req);
                }
                return true;
            }
        };
    }

    /** The requests sent through a registered API, oldest first. */
    public static List<SendMessageToWX.Req> getSentRequests() {
        synchronized (sent) {
            return new ArrayList<SendMessageToWX.Req>(sent);
        }
    }
}
