/*
 * Maps drawable names to integer resource identifiers; the fields are public static and not final,
 * so they read like constants but the language does not stop them being reassigned.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$drawable {
  /**
   * The private constructor keeps the class from being instantiated, leaving only its static
   * fields in use.
   */
  private R$drawable() {}

  public static int back=2131165306;

  public static int check_style=2131165315;

  public static int fragment0=2131165321;

  public static int fragment3=2131165322;

  public static int ic_dashboard_black_24dp=2131165326;

  public static int ic_home_black_24dp=2131165327;

  public static int ic_launcher_background=2131165329;

  public static int ic_launcher_foreground=2131165330;

  public static int ic_notifications_black_24dp=2131165338;

  public static int pt_btn_login=2131165411;

  public static int pt_corner_btn_normal=2131165412;

  public static int pt_corner_btn_pressed_bg=2131165413;
}
