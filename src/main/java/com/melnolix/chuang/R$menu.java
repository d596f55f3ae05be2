/*
 * Holds the integer resource identifier of the bottom navigation menu.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$menu {
  private R$menu() {}

  public static int bottom_nav_menu=2131558400;
}
