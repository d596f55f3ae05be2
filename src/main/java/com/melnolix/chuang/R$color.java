/*
 * Holds integer resource identifiers for colors, one public static field per color name; each
 * value is an opaque handle passed to resource lookups rather than a color itself.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$color {
  private R$color() {}

  public static int black=2131034145;

  public static int color_bebebe=2131034158;

  public static int color_eeeeee=2131034159;

  public static int purple_200=2131034841;

  public static int purple_500=2131034842;

  public static int purple_700=2131034843;

  public static int teal_200=2131034856;

  public static int teal_700=2131034857;

  public static int transparent=2131034860;

  public static int white=2131034861;
}
