/*
 * Holds the name of this package's C2D_MESSAGE permission as a constant.
 */
package com.bralerex.game.booster;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.bralerex.game.booster.permission.C2D_MESSAGE";
    }
}
