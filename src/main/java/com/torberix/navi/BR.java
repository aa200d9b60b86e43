/*
 * Holds two public integer constants, _all as 0 and vm as 1.
 */
package com.torberix.navi;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
