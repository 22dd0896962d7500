// Stand-in for the consent SDK's request parameters, which AdManager sends with a consent update.
package app.ads;

public final class nc {
    public nc(int kind) {
    }
}
