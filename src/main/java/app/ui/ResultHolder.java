/*
 * Holds one AdManager reference, fixed at construction.
 */
package app.ui;

public final class ResultHolder {
    public final AdManager value;

    public ResultHolder(AdManager adManager) {
        this.value = adManager;
    }
}
