/*
 * Holds one AdManager reference, fixed at construction.
 */
package app.ui;

public final class StateHolder {

    public final AdManager manager;

    public StateHolder(AdManager adManager) {
        this.manager = adManager;
    }
}
