// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// one parsed API request: query parameters merged with form fields (fields win), plus raw parts.
package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Request {
    static final String PUBLIC_BASE = "https://www.server.example/";
    final String path;
    final String baseUrl;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Multipart.Part> parts = new HashMap<>();

    private Request(String path, String baseUrl) {
        this.path = path;
        this.baseUrl = baseUrl;
    }

    /** The named parameter, or "" when absent. */
    String get(String name) {
        return params.getOrDefault(name, "");
    }

    static Request parse(HttpExchange ex) throws IOException {
        // Addresses handed to the app use the server's public name; the app's server setting
        // points that name at wherever this replacement runs.
        Request r = new Request(ex.getRequestURI().getPath(), PUBLIC_BASE);
        r.addQuery(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = Multipart.boundary(type);
        if (boundary != null) {
            for (Multipart.Part p : Multipart.parse(body, boundary)) {
                r.parts.put(p.name(), p);
                r.params.put(p.name(), p.text());
            }
        } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            r.addQuery(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void addQuery(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
