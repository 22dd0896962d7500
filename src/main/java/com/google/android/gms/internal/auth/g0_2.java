/*
 * Abstract base whose only constructor passes 0 to its superclass and which adds the constant j.
 */
package com.google.android.gms.internal.auth;

import app.ads.x8;

public abstract class g0_2 extends x8 implements n0_2 {
    public static final int j = 0;

    protected g0_2() {
        super(0);
    }
}
