/*
 * Holds the C2D_MESSAGE permission name as a constant string.
 */
package com.belvetra.learnc;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.belvetra.learnc.permission.C2D_MESSAGE";
    }
}
