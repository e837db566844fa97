/*
 * Keeps one Android permission name as a nested static string constant.
 */
package com.norvavan.qysj;

public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL =
                "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
