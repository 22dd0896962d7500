/*
 * Subclass of au0 whose constructor only passes the cu0 config up.
 */
package app.ads;

import dramerex.au0;
import dramerex.cu0;

public final class TaskHolder extends au0 {
    public TaskHolder(cu0 config) {
        super(config);
    }
}
