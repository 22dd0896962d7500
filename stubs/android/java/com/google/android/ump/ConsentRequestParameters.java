// Stand-in for the consent SDK's request parameters, which AdManager sends with a consent update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public ConsentRequestParameters(int kind) {
    }
}
