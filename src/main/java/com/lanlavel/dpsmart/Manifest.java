/*
 * Holds the app's custom push-receive permission name as a string constant.
 */
package com.lanlavel.dpsmart;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.lanlavel.dpsmart.permission.MIPUSH_RECEIVE";
    }
}
