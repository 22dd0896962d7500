/*
 * Holds permission name strings as constants, reached as Manifest.permission.NAME from other code.
 */
package com.zalrinex;

public final class Manifest {
    public static final class permission {
        /**
         * Each value is a full name with the com.zalrinex.permission prefix.
         */
        public static final String RECEIVE_ADM_MESSAGE
                = "com.zalrinex.permission.RECEIVE_ADM_MESSAGE";
        public static final String C2D_MESSAGE = "com.zalrinex.permission.C2D_MESSAGE";
    }
}
