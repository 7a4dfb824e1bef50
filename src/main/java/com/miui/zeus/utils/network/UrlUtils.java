/*
 * Builds form-urlencoded text from NameValuePairs, the form HttpConnector sends as a POST body.
 */
package com.miui.zeus.utils.network;

import com.miui.zeus.utils.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UrlUtils {
    /**
     * Joins the pairs as name=value with "&", each part URL-encoded in UTF-8.
     */
    public static String encodeParams(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (NameValuePair pair : params) {
                // The separator goes before every pair but the first, so an empty list yields an
                // empty string and no trailing '&' appears.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // URLEncoder turns a space into '+' and '&' into %26, so q="a b&c" becomes
                // q=a+b%26c.
                builder.append(URLEncoder.encode(pair.getName(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform has UTF-8.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
