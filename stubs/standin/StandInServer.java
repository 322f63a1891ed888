/*
 * Stand-in for the servers the game talks to (not rebuilt): the maker's game server
 * (http://sdk-api.example/index.php/Api/...) and the cloud's REST API (/1.1/classes/...).
 * Plain-http requests reach it through the JVM's proxy setting (http.proxyHost, http.proxyPort);
 * it answers by path, prints and keeps each request, and answers lookups from server-data.properties.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer implements HttpHandler {
    public final Properties data = new Properties();
    // each request as "<path> <decoded body>"
    public final List<String> received = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public StandInServer() throws IOException {
        data.load(new InputStreamReader(new FileInputStream("stubs/standin/server-data.properties"), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            form.put(pair.substring(0, Math.max(eq, 0)), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String request = path + " " + URLDecoder.decode(body, "UTF-8");
        System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getHost() + request);
        received.add(request);
        String answer = "1";
        int status = 200;
        // Every request under /1.1/classes/ gets the stored JSON for its path, or a 404 with code
        // 101, in this stub. The method does not matter and no app id or key header is checked.
        // The cloud's REST API is unlike this: it rejects requests without valid keys and creates,
        // updates or deletes objects according to the method.
        if (path.startsWith("/1.1/classes/")) {
            answer = data.getProperty(path.substring("/1.1/".length()));
            if (answer == null) {
                status = 404;
                answer = "{\"code\":101,\"error\":\"Object not found.\"}";
            }
        } else if (path.endsWith("/giftExch")) {
            answer = data.getProperty("gift." + form.get("codes"), "0");
            data.remove("gift." + form.get("codes"));
        } else if (path.endsWith("/cpOrderStatus")) {
            data.setProperty("order." + form.get("orderid"), String.join(";", form.values()));
        } else if (path.endsWith("/queryOrder")) {
            answer = data.getProperty("order." + form.get("orderid"), "0");
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public void stop() {
        server.stop(0);
    }
}
