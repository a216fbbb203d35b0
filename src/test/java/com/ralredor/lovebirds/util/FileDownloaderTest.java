/*
 * Tests FileDownloader against a local JDK HttpServer. One request gets a 3000-byte body and the
 * others get 404. Events are collected through an EventCenter listener. The test checks the
 * written file, the last progress report and the finished task, then a refused download and an
 * empty URL.
 */
package com.ralredor.lovebirds.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralredor.lovebirds.AppHost;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天图片/语音的后台下载：写到目标路径并按 10% 报进度、完成报 0；服务器拒绝时报 2 且不留文件。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloaderTest {

    @Test
    public void downloadWritesTheFileAndReportsProgressOrFailure() throws Exception {
        byte[] image = new byte[3000];
        // A non-zero last byte means a file of the right size but wrong content would not compare
        // equal.
        image[2999] = 7;
        // Port 0 lets the system pick a free port on the loopback address; the real port is read
        // back for the base URL.
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.jpg");
            // For the JDK HttpServer, a length of -1 means no response body, so the 404 is sent
            // with headers only.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
            if (found) {
                exchange.getResponseBody().write(image);
            }
            exchange.close();
        });
        host.start();
        String base = "http://127.0.0.1:" + host.getAddress().getPort() + "/";
        // A copy-on-write list, because events arrive on the downloader's thread while the test
        // thread reads them.
        List<EventMessage> events = new CopyOnWriteArrayList<>();
        // The listener uses the mask under which the downloader's events are posted; 67108864L is
        // taken as it stands.
        EventCenter.getInstance().register(events::add, 67108864L);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat");
        try {
            // The downloader is set up before anything is queued.
            FileDownloader.getInstance().init();
            assertTrue(FileDownloader.getInstance().enqueue(10002, "m1", base + "a.jpg", dir + "/a.jpg", 1));
            // A type of 0 on the latest event marks completion; earlier events are progress
            // reports.
            AppHost.waitFor("download", () -> !events.isEmpty() && events.get(events.size() - 1).getType() == 0);
            assertArrayEquals(image, Files.readAllBytes(new File(dir, "a.jpg").toPath()));
            // The event just before completion reports 100 in its time field, which is where
            // progress is carried.
            assertEquals(100, events.get(events.size() - 2).getTime());
            // The completion event's extra is the DownloadTask, named by the id passed to enqueue.
            assertEquals("m1", ((FileDownloader.DownloadTask) events.get(events.size() - 1).getExtra()).name);

            events.clear();
            FileDownloader.getInstance().enqueue(10002, "m2", base + "gone.jpg", dir + "/gone.jpg", 1);
            AppHost.waitFor("failure", () -> !events.isEmpty());
            // A 404 gives a type 2 event and leaves no file at the target path.
            assertEquals(2, events.get(0).getType());
            assertFalse(new File(dir, "gone.jpg").exists());
            // An empty URL is refused when enqueued, so no task is queued.
            assertFalse(FileDownloader.getInstance().enqueue(10002, "m3", "", dir + "/x.jpg", 1));
        } finally {
            // Stopped in finally, so the server does not stay up after a failed assertion.
            host.stop(0);
        }
    }
}
