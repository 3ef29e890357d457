package com.kx.virgin;

/**
 * Ids of the layout variables; the binding implementations compare against these values.
 */
public class BR {
  /**
   * Id 0 stands for every variable at once in change notifications.
   */
  public static final int _all = 0;

  public static final int expect = 1;

  public static final int fee = 2;

  public static final int rate = 3;

  public static final int settings = 4;
}
