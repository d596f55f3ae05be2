/*
 * Integer identifiers for string resources: the app name, three tab titles and the agreement and
 * privacy texts.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$string {
  private R$string() {}

  public static int app_name=2131820572;

  public static int title_dashboard=2131820705;

  public static int title_home=2131820706;

  public static int title_notifications=2131820707;

  public static int user_agreement=2131820708;

  public static int privacy_policy=2131820709;
}
