/*
 * Holds the integer identifier of the mobile_navigation graph resource.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$navigation {
  private R$navigation() {}

  public static int mobile_navigation=2131689472;
}
