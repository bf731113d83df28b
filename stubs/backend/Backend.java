package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's six REST services (account, social, activity, job, learn, faq), which
 * can't be had: one small working server on the JDK's HttpsServer, state in memory. The app's
 * addresses stay as UrlUtils writes them (https://account.service.example/api ...); the JVM's
 * -Djdk.net.hosts.file=stubs/hosts maps those names to 127.0.0.1, and this server tells the
 * services apart by the Host header. Its TLS key and certificate, for the six names, are in
 * stubs/backend/backend.p12 (password "backend"); a client trusts it through
 * -Djavax.net.ssl.trustStore=stubs/backend/backend.p12 -Djavax.net.ssl.trustStorePassword=backend.
 *
 * Tokens: the account service issues one at each login (checksms, /login); each module's /login
 * trades it for that module's token. Every other call needs "Authorization: Bearer <token>" with a
 * token this server issued, else it answers 401, as the app's retry paths expect. Each answer
 * carries the caller's token back in an "Authorization: Bearer <token>" header (UrlUtils.saveToken
 * stores the token).
 *
 * Run alone: java -Djdk.net.hosts.file=stubs/hosts -cp target/classes:<gson.jar> backend.Backend [port]
 * (default 443)
 */
public class Backend {
    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static Backend running;

    private final HttpsServer server;
    final Store store = new Store();
    private final Map<String, Service> services = new HashMap<>();

    /** One service: answers a request or returns null when it has no such endpoint. */
    interface Service {
        Reply handle(Request r);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        start(port);
        LOG.info("backend stand-in listening on port " + port);
    }

    /**
     * Starts the server on port of the address the hosts file gives the services (127.0.0.1).
     * A JVM runs one: where another copy of this class (another Robolectric sandbox) already
     * listens there, that one serves and this returns.
     */
    public static synchronized void start(int port) throws IOException {
        if (running == null) {
            try {
                running = new Backend(port);
            } catch (BindException e) {
                LOG.info("backend stand-in already listening on port " + port);
            }
        }
    }

    private Backend(int port) throws IOException {
        services.put("account", new AccountService(store));
        services.put("social", new SocialService(store));
        services.put("activity", new StudyService(store, "activity"));
        services.put("learn", new StudyService(store, "study"));
        services.put("job", new JobService(store));
        services.put("faq", new Service() {
            @Override
            public Reply handle(Request r) {
                return null; // the app calls only the faq service's /login
            }
        });
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("account.service.example"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** The TLS context of the key and certificate in stubs/backend/backend.p12. */
    private static SSLContext tls() throws IOException {
        char[] password = "backend".toCharArray();
        try (InputStream in = new FileInputStream("stubs/backend/backend.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = new Request(ex, store);
            Service s = services.get(r.service);
            synchronized (store) {
                if (s == null) {
                    reply = Reply.error(404, "unknown host " + r.service);
                } else if (r.is("POST", "/login")) {
                    reply = AccountService.login(store, r);
                } else if (!r.isOpen() && r.user == null) {
                    reply = Reply.error(401, "Unauthorized");
                } else {
                    reply = s.handle(r);
                    if (reply == null) {
                        reply = Reply.error(404, "no endpoint " + r.method + " " + r.path);
                    }
                }
            }
            LOG.info(r.method + " " + r.service + r.path + " -> " + reply.status);
            if (r.token != null && r.user != null) {
                ex.getResponseHeaders().add("Authorization", "Bearer " + r.token);
            }
        } catch (RuntimeException e) {
            LOG.warning("backend error: " + e);
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** One request: service (from the Host), method, path after /api, query and form params, caller. */
    static class Request {
        final String service;
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final String token;
        final Store.User user;
        final Store store;

        Request(HttpExchange ex, Store store) throws IOException {
            this.store = store;
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            service = host.endsWith(".service.example") ? host.substring(0, host.indexOf('.')) : host;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            p = URLDecoder.decode(p, "UTF-8");
            if (p.startsWith("/api")) {
                p = p.substring(4);
            }
            while (p.length() > 1 && p.endsWith("/")) {
                p = p.substring(0, p.length() - 1);
            }
            path = p.isEmpty() ? "/" : p;
            parse(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            parse(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            // A client may carry two Authorization headers; the last one it added is its own.
            List<String> auth = ex.getRequestHeaders().get("Authorization");
            String t = null;
            if (auth != null) {
                for (String a : auth) {
                    String v = a.startsWith("Bearer ") ? a.substring(7).trim() : a.trim();
                    synchronized (store) {
                        if (store.tokens.containsKey(v)) {
                            t = v;
                        }
                    }
                }
            }
            token = t;
            synchronized (store) {
                user = t == null ? null : store.users.get(store.tokens.get(t));
            }
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                params.put(k, v);
            }
        }

        /** The calls that need no token: logging in, and getting and checking an SMS code. */
        boolean isOpen() {
            return path.equals("/login") || path.equals("/sendsms") || path.equals("/checksms");
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Path segments after /api: "/posts/3/praises" gives [posts, 3, praises]. */
        String[] parts() {
            return path.substring(1).split("/");
        }

        boolean is(String m, String pattern) {
            return method.equals(m) && path.matches(pattern);
        }

        int page() {
            return Math.max(1, intParam("page", 1));
        }

        /** The absolute URL of this list's next page, or null on the last one. */
        String nextUrl(int total, int size) {
            if (page() * size >= total) {
                return null;
            }
            StringBuilder sb = new StringBuilder("https://" + service + ".service.example/api" + path + "?");
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!e.getKey().equals("page")) {
                    sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
            }
            return sb.append("page=").append(page() + 1).toString();
        }

        /** One page of a list. */
        <T> List<T> page(List<T> all, int size) {
            int from = Math.min(all.size(), (page() - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    /** An answer: status and JSON body. */
    static class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(Object json) {
            return new Reply(200, GSON.toJson(json));
        }

        static Reply error(int status, String message) {
            return new Reply(status, GSON.toJson(map("message", message)));
        }
    }

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The list answer of the social, activity, learn and job services: data plus meta.pagination.links.next. */
    static Map<String, Object> paged(Request r, List<?> all, int size) {
        return map("data", r.page(all, size),
                "meta", map("pagination", map("total", all.size(), "current_page", r.page(),
                        "links", map("next", r.nextUrl(all.size(), size), "prev", null))));
    }
}
