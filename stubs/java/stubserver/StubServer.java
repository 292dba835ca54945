// Stand-in for the feed server (http://api.example/) and the SMS gateway
// (http://utf8.api.smschinese.cn/), which can't be reached here.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    private static final int PAGE = 5;
    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    public static StubServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", StubServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        return new StubServer(s);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "18080"));
        start(port);
        System.out.println("Stub server listening on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            }
            Map<String, String> q = query(uri.getRawQuery());
            if (host.equals("api.example") && uri.getPath().equals("/api/titlist")) {
                // A tester sets stub.feedStatus (a system property, the same for every class loader)
                // to make the feed answer with that status.
                int feedStatus = Integer.getInteger("stub.feedStatus", 200);
                if (feedStatus != 200) {
                    send(ex, feedStatus, "text/plain", "");
                } else {
                    send(ex, 200, "application/json; charset=utf-8", feed(num(q.get("p"))));
                }
            } else if (host.equals("utf8.api.smschinese.cn") && uri.getPath().equals("/")) {
                send(ex, 200, "text/plain; charset=utf-8", sms(q));
            } else {
                send(ex, 404, "text/plain", "");
            }
        } finally {
            ex.close();
        }
    }

    private static String feed(int p) throws IOException {
        List<String> topics = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stub.feed", "stubs/feed.json")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.startsWith("{")) {
                topics.add(line.endsWith(",") ? line.substring(0, line.length() - 1) : line);
            }
        }
        int pages = (topics.size() + PAGE - 1) / PAGE;
        int from = Math.min((Math.max(p, 1) - 1) * PAGE, topics.size());
        List<String> page = topics.subList(from, Math.min(from + PAGE, topics.size()));
        return "{\"pages\":\"" + pages + "\",\"result\":[" + String.join(",", page) + "]}";
    }

    private static String sms(Map<String, String> q) throws IOException {
        String mob = q.getOrDefault("smsMob", ""), text = q.getOrDefault("smsText", "");
        if (q.getOrDefault("Uid", "").isEmpty()) return "-1";
        if (q.getOrDefault("Key", "").isEmpty()) return "-2";
        if (mob.isEmpty()) return "-41";
        if (!mob.matches("1\\d{10}")) return "-4";
        if (text.isEmpty()) return "-42";
        // Unlike the real gateway, nothing is sent as a message. A valid request only appends a
        // line with the number, a tab and the text to this local file, which defaults to
        // target/sms-outbox.txt.
        File out = new File(System.getProperty("sms.outbox", "target/sms-outbox.txt"));
        synchronized (StubServer.class) {
            if (out.getAbsoluteFile().getParentFile() != null) out.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(out.toPath(), (mob + "\t" + text + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        return "1";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
