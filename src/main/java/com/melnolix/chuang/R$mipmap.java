/*
 * Integer identifiers for mipmap images such as launcher icons, tab icons and checkbox states.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$mipmap {
  private R$mipmap() {}

  public static int check_empty=2131623936;

  public static int check_full=2131623937;

  public static int home=2131623938;

  public static int home_select=2131623939;

  public static int ic_launcher=2131623940;

  public static int ic_launcher_round=2131623941;

  public static int icon_clear_all=2131623942;

  /**
   * RegisterActivity swaps its eye icons between icon_hide_password and icon_show_password as it
   * toggles a password field; the show image is set when the text becomes visible.
   */
  public static int icon_hide_password=2131623943;

  public static int icon_show_password=2131623944;

  public static int jinru=2131623945;

  public static int login_head=2131623946;

  public static int my=2131623947;

  public static int my_guanyu=2131623948;

  public static int my_guli=2131623949;

  public static int my_head=2131623950;

  public static int my_select=2131623951;

  public static int my_tuichu=2131623952;

  public static int my_zhuxiao=2131623953;

  public static int version_img=2131623954;
}
