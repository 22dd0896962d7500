// Stand-in for the consent SDK's holder of the consent information.
package com.google.android.gms.internal.consent_sdk;

public final class k7_2 {
    private final b3_2 information;

    k7_2(b3_2 information) {
        this.information = information;
    }

    public Object c() {
        return information;
    }
}
