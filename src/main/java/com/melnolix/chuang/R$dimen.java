/*
 * Integer resource identifiers for the two activity margin dimensions.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$dimen {
  private R$dimen() {}

  public static int activity_horizontal_margin=2131099729;

  public static int activity_vertical_margin=2131099730;
}
