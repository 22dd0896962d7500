/*
 * Contract for a named destination that receives events with JSON parameters and can be closed.
 */
package app.ads;

import org.json.JSONObject;

public interface EventSink {
    void send(String event, JSONObject params);

    String name();

    void close();
}
