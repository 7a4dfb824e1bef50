/*
 * Pins down HttpRequest parsing and URL building. The host keeps its port, the path drops the
 * query, and a URL with no path gives null. GET params are form-encoded and appended after '?' or
 * '&', while POST leaves the URL as parsed.
 */
package com.miui.zeus.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    @Test
    public void parsesHostAndPath() {
        HttpRequest request = HttpRequest.create("http://example.test:8080/a/b?x=1");
        assertEquals("example.test:8080", request.getHost());
        assertEquals("/a/b", request.getPath());
        // No "/" after the host: the request can't be made.
        assertNull(HttpRequest.create("http://example.test"));
    }

    @Test
    public void buildUrlAddsEncodedParamsToGetOnly() {
        HttpRequest request = HttpRequest.create("http://h/p");
        request.addParam("q", "a b&c");
        request.addParam("n", "1");
        // A space encodes as '+' and '&' as %26, and the params keep the order in which they were
        // added.
        assertEquals("http://h/p?q=a+b%26c&n=1", request.buildUrl());

        HttpRequest withQuery = HttpRequest.create("http://h/p?a=1");
        withQuery.addParam("b", "2");
        // An existing query makes the params join with '&' instead of a second '?'.
        assertEquals("http://h/p?a=1&b=2", withQuery.buildUrl());

        withQuery.setMethod(HttpRequest.HttpMethod.POST);
        // For POST the params go in the body instead, as HttpConnector sends them.
        assertEquals("http://h/p?a=1", withQuery.buildUrl());
    }
}
