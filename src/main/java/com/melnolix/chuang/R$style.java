/*
 * Integer identifiers for the app theme and the login button style.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$style {
  private R$style() {}

  public static int Theme_24_2_5Project=2131886594;

  public static int login_click_button=2131887182;
}
