/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.evrivex.biodynamics;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.evrivex.biodynamics.permission.JPUSH_MESSAGE";
    }
}
