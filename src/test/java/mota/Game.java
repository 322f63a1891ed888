/*
 * Test harness shared by the test classes. It starts the local StandInServer, routes the game's
 * plain HTTP through it with the JVM proxy properties, and launches newMoTa through Robolectric's
 * full lifecycle. Because the game does its network work on background threads, await polls while
 * draining the main looper.
 */
package mota;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pt.MoTa.newMoTa;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** The host's part: the stand-in server, the proxy that points at it, and the game started as Android starts it. */
public class Game {
    public static StandInServer server;

    public static ActivityController<newMoTa> start() throws Exception {
        serve();
        return launch();
    }

    public static void serve() throws IOException {
        server = new StandInServer();
        serverUp();
    }

    public static ActivityController<newMoTa> launch() throws InterruptedException {
        // handed is static, so it is cleared here to keep one test's engine calls out of the next.
        ShadowEngine.handed.clear();
        ActivityController<newMoTa> controller = Robolectric.buildActivity(newMoTa.class).setup();
        // Waits for the getCallback log, which the game writes at start-up even when the servers
        // are down.
        await(() -> logged("getCallback"));
        return controller;
    }

    public static void serverUp() {
        proxyTo(server.getPort());
    }

    private static void proxyTo(int port) {
        // HttpURLConnection honours these properties, so requests to any http host reach the given
        // local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Points the proxy at a port where nothing listens: the servers are down. */
    public static void serverDown() throws IOException {
        // Port 0 picks a free port; the socket closes before any request is made, so nothing
        // listens there and connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            proxyTo(socket.getLocalPort());
        }
    }

    public static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    public static String received(String path) {
        // reduce keeps the last match: the most recent request to that path, or null if there is
        // none.
        return server.received.stream().filter(r -> r.contains(path)).reduce((a, b) -> b).orElse(null);
    }

    /** Runs the main looper until done holds, or for five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 200 passes of about 25 ms give the five seconds. A timeout is not an error here; the
        // caller's assertions fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        // One last drain runs callbacks posted by the work that just finished.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
