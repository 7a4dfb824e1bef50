/*
 * Sends one HttpRequest over HttpURLConnection and wraps the status in an HttpResponse, adding the
 * body stream only for a 2xx status. One timeout bounds both connecting and reading, and headers
 * are copied from the request as they are. A POST writes its params as a UTF-8 form body built by
 * UrlUtils.encodeParams. An IOException at any step is logged and becomes null, so callers must
 * check for null before reading the status, and they own the returned stream.
 */
package com.miui.zeus.utils.http;

import com.miui.zeus.log.ZeusLog;
import com.miui.zeus.utils.network.UrlUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector {
    private static final String TAG = "HttpConnector";

    /**
     * Returns null for a null request or a connection that fails. GET asks for buildUrl(); POST
     * sends the encoded params as a form body.
     */
    public HttpResponse execute(HttpRequest request, int timeout) {
        if (request == null) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.buildUrl()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // The method's enum name is sent as the HTTP verb.
            connection.setRequestMethod(request.getMethod().name());
            for (NameValuePair header : request.getHeaders()) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
            if (request.getMethod() == HttpRequest.HttpMethod.POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(UrlUtils.encodeParams(request.getParams()).getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // A non-2xx status leaves the body null; for example 404 / 100 = 4, so isSuccessful()
            // is false and no stream is kept.
            return new HttpResponse(status, status / 100 == 2 ? connection.getInputStream() : null);
        } catch (IOException e) {
            ZeusLog.error(TAG, "Request failed: " + request, e);
            return null;
        }
    }
}
