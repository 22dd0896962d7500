/*
 * Declares getProvider, which takes no arguments and returns an n4.p0_2.
 */
package app.ads;

public interface ProviderSource {
    n4.p0_2 getProvider();
}
