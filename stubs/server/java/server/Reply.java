// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// one HTTP reply: status code, content type and body bytes.
package server;

import java.nio.charset.StandardCharsets;

record Reply(int status, String type, byte[] body) {
    static final String TEXT = "text/plain; charset=utf-8";
    static final String JSON = "application/json";

    static Reply text(String s) {
        return new Reply(200, TEXT, s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object value) {
        return new Reply(200, JSON, Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply jpeg(byte[] bytes) {
        return new Reply(200, "image/jpeg", bytes);
    }

    static Reply notFound() {
        return new Reply(404, TEXT, "not found".getBytes(StandardCharsets.UTF_8));
    }
}
