/*
 * Exposes three getters: settings, an m72 tracker and an of3 session.
 */
package app.ads;

import dramerex.m72;
import dramerex.of3;

public interface ServiceRegistry {
    Settings getSettings();
    m72 getTracker();
    of3 getSession();
}
