/*
 * Holds the parts of an HTTP request: the method (GET unless set), the URL, query parameters and
 * headers. It also builds the final URL from them. create parses the host and path out of the URL
 * and returns null instead of throwing when parsing fails. buildUrl appends the encoded parameters
 * only for GET, while toString appends them unencoded for any method.
 */
package com.miui.zeus.utils.http;

import com.miui.zeus.log.ZeusLog;
import com.miui.zeus.utils.network.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest {

    public static enum HttpMethod {POST, GET};
    private static final String TAG = "HttpRequest";

    private HttpMethod method;
    private List<NameValuePair> queryParams;
    private List<NameValuePair> headers;

    private String host;
    private String path;
    private String url;

    private HttpRequest(String url) {
        method = HttpMethod.GET;
        queryParams = new ArrayList<NameValuePair>();
        headers = new ArrayList<NameValuePair>();

        this.url = url;
        int pos = this.url.indexOf("://");
        if (pos >= 0) {
            String hostUrl = this.url.substring(pos + 3, this.url.length());
            pos = hostUrl.indexOf("/");
            host = hostUrl.substring(0, pos);
            if (hostUrl.contains("?")) {
                path = hostUrl.substring(pos, hostUrl.indexOf("?"));
            } else {
                path = hostUrl.substring(pos, hostUrl.length());
            }
        }
    }

    public static HttpRequest create(String url) {
        HttpRequest req = null;
        try {
            req = new HttpRequest(url);
        } catch (Exception e) {
            ZeusLog.error(TAG, "Exception when building http request for " + url, e);
        }
        return req;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Changes only url; host and path keep the values parsed at creation.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String key, String param) {
        queryParams.add(new NameValuePair(key, param));
    }

    public void addHeader(String key, String value) {
        headers.add(new NameValuePair(key, value));
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    /**
     * Returns the live list, so a caller's changes show up in buildUrl and toString.
     */
    public List<NameValuePair> getParams() {
        return queryParams;
    }
    
    public List<NameValuePair> getHeaders() {
        return headers;
    }

    public String buildUrl() {
        String url = null;
        if (method == HttpMethod.GET) {
            String params = UrlUtils.encodeParams(queryParams);
            url = this.url;
            if (!url.contains("?")) {
                url += "?";
            } else if (!params.isEmpty()) {
                // The URL already has a query, so the parameters join it after an "&".
                url += "&";
            }
            url += params;
        } else {
            url = this.url;
        }
        return url;
    }

    @Override
    public String toString() {
        String url = null;
        try {
            String params = "";
            boolean first = true;
            for (NameValuePair pair : queryParams) {
                if (first) {
                    first = false;
                } else {
                    params += "&";
                }
                params += pair.getName() + "=" + pair.getValue();
            }
            url = this.url;
            if (!url.contains("?")) {
                url += "?";
            } else if (!params.isEmpty()) {
                url += "&";
            }
            url += params;
        } catch (Exception e) {
            url = this.url;
        }
        return url;
    }
}
