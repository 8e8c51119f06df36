// Stand-in for the xutils library's RequestParams, which no registry serves: it only holds the
// form fields that the app adds; the app's own HTTP helpers (net.torletor.base.http) send them.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(NameValuePair pair) {
        bodyParams.add(pair);
    }

    public void addBodyParameter(List<NameValuePair> pairs) {
        bodyParams.addAll(pairs);
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }
}
