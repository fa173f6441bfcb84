/*
 * Holds one permission name, C2D_MESSAGE, as a public string constant.
 */
package com.taldalor.recyclerviewprova2;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.taldalor.recyclerviewprova2.permission.C2D_MESSAGE";
    }
}
