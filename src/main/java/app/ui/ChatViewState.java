/*
 * Mutable holder whose capacity is fixed at construction, while its users change position, index,
 * busy and enabled.
 */
package app.ui;

public final class ChatViewState {
    public int position;
    public int index;
    public boolean busy;
    public boolean enabled;
    public final int capacity;

    public ChatViewState(final int capacity) {
        this.capacity = capacity;
    }
}
