/*
 * Cancels a background HTTP request from any thread: sets a volatile flag, disconnects the live
 * connection if there is one, and cancels the future with interruption.
 */
package app.ui;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

public final class CancellableRequest {
    public Future task;
    public volatile HttpURLConnection connection;
    public volatile boolean cancelled;

    public final void cancel() {
        this.cancelled = true;
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        Future future = this.task;
        if (future != null) {
            future.cancel(true);
        }
    }
}
