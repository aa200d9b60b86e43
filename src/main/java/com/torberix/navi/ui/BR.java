/*
 * Binding variable ids that DataBinderMapperImpl maps back to these names.
 */
package com.torberix.navi.ui;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
