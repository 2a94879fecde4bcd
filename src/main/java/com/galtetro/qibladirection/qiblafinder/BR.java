/*
 * Declares one binding-variable id, zero, which DataBinderMapperImpl maps back to the name "_all".
 */
package com.galtetro.qibladirection.qiblafinder;

public class BR {
  public static final int _all = 0;
}
