/*
 * Identifiers for inflatable layouts; RegisterActivity inflates activity_register and WebActivity
 * inflates fragment_home, whose views are then looked up by R$id values.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$layout {
  private R$layout() {}

  public static int activity_login=2131427356;

  public static int activity_main=2131427357;

  public static int activity_privace=2131427358;

  public static int activity_register=2131427359;

  public static int dialog_agreement=2131427376;

  public static int fragment_dashboard=2131427377;

  /**
   * fragment_home serves as WebActivity's whole screen.
   */
  public static int fragment_home=2131427378;

  public static int fragment_my=2131427379;

  public static int fragment_notifications=2131427380;

  public static int layout_title=2131427381;

  public static int my_dialog=2131427433;
}
