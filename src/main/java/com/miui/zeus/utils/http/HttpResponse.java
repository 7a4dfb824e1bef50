package com.miui.zeus.utils.http;

import java.io.InputStream;

/**
 * Holds a status and, for 2xx only, an open body stream that whoever reads it must close.
 */
public class HttpResponse {
    private final int statusCode;
    private final InputStream inputStream;

    public HttpResponse(int statusCode, InputStream inputStream) {
        this.statusCode = statusCode;
        this.inputStream = inputStream;
    }

    /**
     * True for a 2xx status.
     */
    public boolean isSuccessful() {
        return statusCode / 100 == 2;
    }

    /**
     * The body of a successful response; null otherwise.
     */
    public InputStream getInputStream() {
        return inputStream;
    }
}
