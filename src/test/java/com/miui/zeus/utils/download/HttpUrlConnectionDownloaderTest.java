/*
 * Drives HttpUrlConnectionDownloader against a local JDK HttpServer whose /file handler counts
 * each request and answers 200 or 404 according to the available flag. The downloader's success
 * and failure hooks push strings into a blocking queue. Tests poll that queue with a timeout
 * because the download may finish on another thread. One test shows that a failure is reported as
 * -1 and that the same URL can then be fetched again. The other shows that a Wi-Fi-only download
 * without Wi-Fi sends no request at all.
 */
package com.miui.zeus.utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlConnectionDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AtomicBoolean available = new AtomicBoolean();
    private final AtomicInteger requests = new AtomicInteger();
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private HttpServer server;
    private String url;
    private HttpUrlConnectionDownloader downloader;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            requests.incrementAndGet();
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            // Both answers carry the same body, so only the status tells failure from success.
            exchange.sendResponseHeaders(available.get() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
        downloader = new HttpUrlConnectionDownloader(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onDownloadSuccess(String url) {
                results.add("success");
            }

            @Override
            protected void onDownloadFailed(String url, int code) {
                results.add("failed " + code);
            }
        };
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void failureIsReportedAndTheUrlCanBeTriedAgain() throws Exception {
        File saved = new File(folder.getRoot(), "saved");
        downloader.download(url, saved.getPath(), false);
        // The 404 reaches the failure hook as -1, not as the HTTP status.
        assertEquals("failed -1", results.poll(10, TimeUnit.SECONDS));

        available.set(true);
        // Same URL and path again: the earlier failure must not block this attempt.
        downloader.download(url, saved.getPath(), false);
        assertEquals("success", results.poll(10, TimeUnit.SECONDS));
        assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void wifiOnlyWithoutWifiDoesNothing() throws Exception {
        available.set(true);
        downloader.download(url, new File(folder.getRoot(), "saved").getPath(), true);
        // Relies on Robolectric's default network not being Wi-Fi: the poll times out empty and
        // the server saw no request.
        assertNull(results.poll(300, TimeUnit.MILLISECONDS));
        assertEquals(0, requests.get());
    }
}
