/*
 * Creates threads that all share one fixed name, leaving every other thread setting at its
 * default.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;

public final class VoiceThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Wayfarer-voice-draft");
    }
}
