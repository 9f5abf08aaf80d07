/*
 * Holds the app's custom permission names as string constants, each prefixed with the application
 * id.
 */
package com.alvefen.wakeup;

/** Permissions */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.alvefen.cmgtv.wakeup.wftvtv.permission.C2D_MESSAGE";
    public static final String RECEIVE_ADM_MESSAGE = "com.alvefen.cmgtv.wakeup.wftvtv.permission.RECEIVE_ADM_MESSAGE";
    public static final String UA_DATA = "com.alvefen.cmgtv.wakeup.wftvtv.permission.UA_DATA";
  }
}
