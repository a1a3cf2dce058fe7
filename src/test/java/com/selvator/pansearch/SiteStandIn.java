/*
 * The site process is shared by every test in the JVM: port doubles as the started flag, and start
 * re-points the proxy on each call, so a test that broke the proxy can restore it. waitFor polls
 * on the test thread while running queued main-looper work.
 */
package com.selvator.pansearch;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

/** Starts stubs/site once and points the JVM's proxy settings at it; waits for the app's requests. */
final class SiteStandIn {
    static String port;

    static synchronized void start() throws Exception {
        if (port == null) {
            Process site = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/site/SearchSite.java", "0")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
            // The child's first output line must end in a colon and the port; argument 0 lets it
            // pick a free one.
            String line = new BufferedReader(new InputStreamReader(site.getInputStream())).readLine();
            port = line.substring(line.lastIndexOf(':') + 1);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 200 polls of 50 ms, about ten seconds, then a final check that fails the test.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }
}
