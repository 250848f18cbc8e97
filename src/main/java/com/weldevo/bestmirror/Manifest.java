/*
 * Holds the name of the app's own C2D_MESSAGE permission as a string constant.
 */
package com.weldevo.bestmirror;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.weldevo.bestmirror.permission.C2D_MESSAGE";
  }
}
