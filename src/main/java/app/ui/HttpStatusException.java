/*
 * An IOException that carries an HTTP status code, kept in statusCode and quoted in the message.
 */
package app.ui;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode) {
        super("Server returned HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
