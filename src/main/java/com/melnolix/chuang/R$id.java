/*
 * Assigns an integer identifier to each named view and navigation item, which the activities pass
 * to findViewById to fetch their widgets. RegisterActivity looks up its back button, title,
 * inputs, clear and show-password icons, checkbox and agreement text through these fields, and
 * WebActivity looks up its web view through text_home. Each value must match the one the inflated
 * layout declares, or the lookup returns a different view or none.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$id {
  private R$id() {}

  public static int bottom_linearlayout=2131230815;

  public static int btn_login=2131230820;

  public static int btn_register=2131230821;

  public static int cardView=2131230826;

  public static int container=2131230849;

  public static int dialog_agreement_linear=2131230874;

  public static int et_password=2131230904;

  public static int et_user_name=2131230905;

  /**
   * iv_clear_password and iv_clear_user_name are wired by RegisterActivity to empty the first
   * password field and the user name field.
   */
  public static int iv_clear_password=2131230954;

  public static int iv_clear_user_name=2131230955;

  public static int iv_show_password=2131230956;

  /**
   * iv_show_the_password toggles visibility of the confirmation password in RegisterActivity,
   * while register_show_password toggles the first password.
   */
  public static int iv_show_the_password=2131230957;

  public static int layout_back=2131230962;

  public static int layout_title=2131230963;

  public static int login_agreement_tv=2131230973;

  public static int login_cb=2131230974;

  public static int message=2131231002;

  public static int message_body=2131231003;

  public static int message_title=2131231004;

  public static int mobile_navigation=2131231007;

  public static int my_guli_iv=2131231039;

  public static int my_guli_layout=2131231040;

  public static int my_head=2131231041;

  public static int my_head_iv=2131231042;

  public static int my_head_lianxi_iv=2131231043;

  public static int my_head_lianxi_layout=2131231044;

  public static int my_head_outlogin_iv=2131231045;

  public static int my_head_outlogin_layout=2131231046;

  public static int my_head_xiey_tv=2131231047;

  public static int my_head_yinsi_tv=2131231048;

  public static int my_head_zhuxiao_iv=2131231049;

  public static int my_head_zhuxiao_layout=2131231050;

  public static int my_name_tv=2131231051;

  public static int my_version_iv=2131231052;

  public static int my_version_layout=2131231053;

  public static int nav_host_fragment_activity_main=2131231055;

  public static int nav_view=2131231057;

  public static int navigation_dashboard=2131231064;

  public static int navigation_home=2131231066;

  public static int navigation_notifications=2131231067;

  public static int privace_tv=2131231100;

  public static int qd=2131231103;

  public static int qx=2131231104;

  public static int register_agreement_tv=2131231108;

  public static int register_cb=2131231109;

  /**
   * The register_ ids name the registration inputs; register_the_clear_password clears the
   * confirmation field, not the first password.
   */
  public static int register_et_password=2131231110;

  public static int register_et_the_password=2131231111;

  public static int register_et_user_name=2131231112;

  public static int register_show_password=2131231113;

  public static int register_the_clear_password=2131231114;

  public static int register_the_password_tv=2131231115;

  public static int register_user_name_tv=2131231116;

  public static int text_dashboard=2131231223;

  /**
   * text_home is looked up by WebActivity and assigned to a MyWebView, so the view under this id
   * in fragment_home must be that type or the assignment fails at run time with a cast error.
   */
  public static int text_home=2131231224;

  public static int tile_linearlayout=2131231234;

  public static int title=2131231236;

  public static int tv_password_tv=2131231251;

  public static int tv_user_name_tv=2131231252;
}
