/*
 * Maps drawable resource names to fixed integer identifiers, one public static final int per
 * drawable, so code can refer to a drawable by name rather than by a literal number. Most fields
 * get their value in the declaration, which makes them compile-time constants that javac copies
 * into every class that reads them. Eleven are blank finals, and they get their values only when
 * the static initializer at the end runs. The values increase strictly in declaration order,
 * counting the eleven at the positions where they are declared, so no two names share a number.
 * There are no methods and no instance state, and the JVM initializes the class on the first read
 * of a blank final.
 */
package app.resources;

/**
 * The class is final, so no subclass can add or hide names. Because it extends the nested drawable
 * class, DrawableIds.x also reaches static fields declared there, and a field declared here hides
 * an inherited one of the same name. No constructor is written, so Java supplies a default one,
 * but every field is static and is read through the class name.
 */
public final class DrawableIds extends com.torlanix.R.drawable {
  /**
   * This field is initialized with a literal, so it is a constant variable. A read such as
   * DrawableIds.abc_ab_share_pack_mtrl_alpha compiles to the number itself and does not load this
   * class. If the number changes, callers built earlier keep 2131230747 until they are recompiled
   * as well.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230747;

  public static final int abc_action_bar_item_background_material = 2131230748;

  public static final int abc_btn_borderless_material = 2131230749;

  public static final int abc_btn_check_material = 2131230750;

  public static final int abc_btn_check_material_anim = 2131230751;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230752;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230753;

  public static final int abc_btn_colored_material = 2131230754;

  public static final int abc_btn_default_mtrl_shape = 2131230755;

  public static final int abc_btn_radio_material = 2131230756;

  public static final int abc_btn_radio_material_anim = 2131230757;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230758;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230759;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230760;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230761;

  public static final int abc_cab_background_internal_bg = 2131230762;

  public static final int abc_cab_background_top_material = 2131230763;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230764;

  public static final int abc_control_background_material = 2131230765;

  public static final int abc_dialog_material_background = 2131230766;

  public static final int abc_edit_text_material = 2131230767;

  public static final int abc_ic_ab_back_material = 2131230768;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230769;

  public static final int abc_ic_clear_material = 2131230770;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230771;

  public static final int abc_ic_go_search_api_material = 2131230772;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230773;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230774;

  public static final int abc_ic_menu_overflow_material = 2131230775;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230776;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230777;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230778;

  public static final int abc_ic_search_api_material = 2131230779;

  public static final int abc_ic_voice_search_api_material = 2131230780;

  public static final int abc_item_background_holo_dark = 2131230781;

  public static final int abc_item_background_holo_light = 2131230782;

  public static final int abc_list_divider_material = 2131230783;

  public static final int abc_list_divider_mtrl_alpha = 2131230784;

  public static final int abc_list_focused_holo = 2131230785;

  public static final int abc_list_longpressed_holo = 2131230786;

  public static final int abc_list_pressed_holo_dark = 2131230787;

  public static final int abc_list_pressed_holo_light = 2131230788;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230789;

  public static final int abc_list_selector_background_transition_holo_light = 2131230790;

  public static final int abc_list_selector_disabled_holo_dark = 2131230791;

  public static final int abc_list_selector_disabled_holo_light = 2131230792;

  public static final int abc_list_selector_holo_dark = 2131230793;

  public static final int abc_list_selector_holo_light = 2131230794;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230795;

  public static final int abc_popup_background_mtrl_mult = 2131230796;

  public static final int abc_ratingbar_indicator_material = 2131230797;

  public static final int abc_ratingbar_material = 2131230798;

  public static final int abc_ratingbar_small_material = 2131230799;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230800;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230803;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230804;

  public static final int abc_seekbar_thumb_material = 2131230805;

  public static final int abc_seekbar_tick_mark_material = 2131230806;

  public static final int abc_seekbar_track_material = 2131230807;

  public static final int abc_spinner_mtrl_am_alpha = 2131230808;

  public static final int abc_spinner_textfield_background_material = 2131230809;

  public static final int abc_star_black_48dp = 2131230810;

  public static final int abc_star_half_black_48dp = 2131230811;

  public static final int abc_switch_thumb_material = 2131230812;

  public static final int abc_switch_track_mtrl_alpha = 2131230813;

  public static final int abc_tab_indicator_material = 2131230814;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230815;

  public static final int abc_text_cursor_material = 2131230816;

  public static final int abc_text_select_handle_left_mtrl = 2131230817;

  public static final int abc_text_select_handle_middle_mtrl = 2131230818;

  public static final int abc_text_select_handle_right_mtrl = 2131230819;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230820;

  public static final int abc_textfield_default_mtrl_alpha = 2131230821;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230822;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230823;

  public static final int abc_textfield_search_material = 2131230824;

  public static final int abc_vector_test = 2131230825;

  /**
   * The values run without a gap up to abc_vector_test at 2131230825, and this one is 2131230828.
   * No field in this class has 2131230826 or 2131230827.
   */
  public static final int avd_hide_password = 2131230828;

  public static final int avd_show_password = 2131230829;

  public static final int bg_blue = 2131230837;

  public static final int bg_bottom_sheet = 2131230838;

  public static final int bg_bubble_hint = 2131230842;

  public static final int bg_circle_shadow = 2131230844;

  public static final int bg_coupon_alert = 2131230847;

  public static final int bg_custom_view_galdatec = 2131230855;

  public static final int bg_default = 2131230857;

  public static final int bg_default_wide = 2131230858;

  public static final int bg_login_app_btn = 2131230892;

  /**
   * This is a blank final, so the compiler requires exactly one assignment, which the static block
   * makes with 2131230894. A read compiles to a field access that triggers class initialization on
   * first use. The field cannot be a switch case label or an annotation argument, because those
   * need constant expressions.
   */
  public static final int bg_login_input_phone_error_et;

  /**
   * The static block sets this to 2131230895. That value falls between bg_login_app_btn
   * (2131230892) and bg_login_login (2131230896), so the ascending order of values still holds at
   * this position.
   */
  public static final int bg_login_input_phone_et;

  public static final int bg_login_login = 2131230896;

  /**
   * The static block sets this to 2131230908. Callers that branch on it have to compare at run
   * time, for example with an if chain or a map lookup, because a case label naming this field
   * does not compile.
   */
  public static final int bg_navi_number;

  /**
   * This is another blank final, set to 2131230944 in the static block. It falls between
   * bg_navi_number (2131230908) and bg_screenshot_dialog (2131230973), which are the fields
   * declared on either side of it.
   */
  public static final int bg_product_plus_plus_btn_circle;

  public static final int bg_screenshot_dialog = 2131230973;

  public static final int bg_selector_white_blue = 2131230977;

  /**
   * This is a blank final set to 2131231006 in the static block. That value lies between
   * bg_selector_white_blue (2131230977) and bg_white (2131231022), the constant fields declared
   * just before and after it.
   */
  public static final int bg_sreenshot_alert;

  public static final int bg_white = 2131231022;

  /**
   * This is assigned 2131231023, one above bg_white and one below bottom_shadow. It sits in order
   * between two compile-time constants even though its own value is set at class initialization.
   */
  public static final int blur;

  public static final int bottom_shadow = 2131231024;

  public static final int btn_checkbox_checked_mtrl = 2131231031;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231032;

  public static final int btn_checkbox_unchecked_mtrl = 2131231033;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231034;

  /**
   * This field and btn_login_eyeclose below are both blank finals. The static block gives them the
   * consecutive values 2131231062 and 2131231063, which fall after
   * btn_checkbox_unchecked_to_checked_mtrl_animation (2131231034) and before btn_navi_back
   * (2131231068).
   */
  public static final int btn_login_eye;

  public static final int btn_login_eyeclose;

  public static final int btn_navi_back = 2131231068;

  public static final int btn_navi_search = 2131231070;

  public static final int btn_radio_off_mtrl = 2131231076;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231077;

  public static final int btn_radio_on_mtrl = 2131231078;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231079;

  public static final int com_facebook_auth_dialog_background = 2131231102;

  public static final int com_facebook_auth_dialog_cancel_background = 2131231103;

  public static final int com_facebook_auth_dialog_header_background = 2131231104;

  public static final int com_facebook_button_background = 2131231105;

  public static final int com_facebook_button_icon = 2131231106;

  public static final int com_facebook_button_like_background = 2131231107;

  public static final int com_facebook_button_like_icon_selected = 2131231108;

  public static final int com_facebook_button_send_background = 2131231109;

  public static final int com_facebook_button_send_icon_blue = 2131231110;

  public static final int com_facebook_button_send_icon_white = 2131231111;

  public static final int com_facebook_close = 2131231112;

  public static final int com_facebook_favicon_blue = 2131231113;

  public static final int com_facebook_profile_picture_blank_portrait = 2131231114;

  public static final int com_facebook_profile_picture_blank_square = 2131231115;

  public static final int com_facebook_send_button_icon = 2131231116;

  public static final int com_facebook_tooltip_black_background = 2131231117;

  public static final int com_facebook_tooltip_black_bottomnub = 2131231118;

  public static final int com_facebook_tooltip_black_topnub = 2131231119;

  public static final int com_facebook_tooltip_black_xout = 2131231120;

  public static final int com_facebook_tooltip_blue_background = 2131231121;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131231122;

  public static final int com_facebook_tooltip_blue_topnub = 2131231123;

  public static final int com_facebook_tooltip_blue_xout = 2131231124;

  public static final int common_full_open_on_phone = 2131231126;

  public static final int common_google_signin_btn_icon_dark = 2131231127;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231128;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231129;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231130;

  public static final int common_google_signin_btn_icon_disabled = 2131231131;

  public static final int common_google_signin_btn_icon_light = 2131231132;

  public static final int common_google_signin_btn_icon_light_focused = 2131231133;

  public static final int common_google_signin_btn_icon_light_normal = 2131231134;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231135;

  public static final int common_google_signin_btn_text_dark = 2131231136;

  public static final int common_google_signin_btn_text_dark_focused = 2131231137;

  public static final int common_google_signin_btn_text_dark_normal = 2131231138;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231139;

  public static final int common_google_signin_btn_text_disabled = 2131231140;

  public static final int common_google_signin_btn_text_light = 2131231141;

  public static final int common_google_signin_btn_text_light_focused = 2131231142;

  public static final int common_google_signin_btn_text_light_normal = 2131231143;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231144;

  public static final int design_bottom_navigation_item_background = 2131231164;

  public static final int design_fab_background = 2131231165;

  public static final int design_ic_visibility = 2131231166;

  public static final int design_ic_visibility_off = 2131231167;

  public static final int design_password_eye = 2131231168;

  public static final int design_snackbar_background = 2131231169;

  public static final int googleg_disabled_color_18 = 2131231175;

  public static final int googleg_standard_color_18 = 2131231176;

  public static final int ic_calendar_black_24dp = 2131231182;

  /**
   * This is a blank final set to 2131231184 in the static block. It is one below
   * ic_checkbox_checked (2131231185), which is a compile-time constant. The two neighbours
   * therefore behave differently: only ic_checkbox_checked can be a case label, and only
   * ic_checkbox_checked is frozen into callers when they are compiled.
   */
  public static final int ic_checkbox;

  public static final int ic_checkbox_checked = 2131231185;

  public static final int ic_checkbox_disable = 2131231186;

  public static final int ic_checkbox_unchecked = 2131231187;

  public static final int ic_clear_black_24dp = 2131231189;

  /**
   * This is a blank final assigned 2131231190 in the static block. It falls between
   * ic_clear_black_24dp (2131231189) and ic_cms_blog_arrow_icon (2131231191), so the values here
   * run consecutively across the change from constant to blank final and back.
   */
  public static final int ic_clear_edittext;

  public static final int ic_cms_blog_arrow_icon = 2131231191;

  public static final int ic_edit_black_24dp = 2131231194;

  public static final int ic_keyboard_arrow_left_black_24dp = 2131231224;

  public static final int ic_keyboard_arrow_right_black_24dp = 2131231225;

  public static final int ic_menu_arrow_down_black_24dp = 2131231227;

  public static final int ic_menu_arrow_up_black_24dp = 2131231228;

  public static final int ic_mtrl_checked_circle = 2131231229;

  public static final int ic_mtrl_chip_checked_black = 2131231230;

  public static final int ic_mtrl_chip_checked_circle = 2131231231;

  public static final int ic_mtrl_chip_close_circle = 2131231232;

  /**
   * This is the last of the eleven blank finals in declaration order, and the last statement of
   * the static block sets it to 2131231233. That value is one above ic_mtrl_chip_close_circle and
   * below ic_triangle_down (2131231246).
   */
  public static final int ic_notification;

  public static final int ic_triangle_down = 2131231246;

  public static final int ic_triangle_up = 2131231247;

  public static final int icon_login_call = 2131231361;

  public static final int icon_login_id = 2131231362;

  public static final int icon_login_lock = 2131231363;

  public static final int icon_login_phone = 2131231364;

  public static final int icon_login_uncall = 2131231366;

  public static final int messenger_bubble_large_blue = 2131231463;

  public static final int messenger_bubble_large_white = 2131231464;

  public static final int messenger_bubble_small_blue = 2131231465;

  public static final int messenger_bubble_small_white = 2131231466;

  public static final int messenger_button_blue_bg_round = 2131231467;

  public static final int messenger_button_blue_bg_selector = 2131231468;

  public static final int messenger_button_send_round_shadow = 2131231469;

  public static final int messenger_button_white_bg_round = 2131231470;

  public static final int messenger_button_white_bg_selector = 2131231471;

  public static final int mtrl_dialog_background = 2131231472;

  public static final int mtrl_dropdown_arrow = 2131231473;

  public static final int mtrl_ic_arrow_drop_down = 2131231474;

  public static final int mtrl_ic_arrow_drop_up = 2131231475;

  public static final int mtrl_ic_cancel = 2131231476;

  public static final int mtrl_ic_error = 2131231477;

  public static final int mtrl_popupmenu_background = 2131231478;

  public static final int mtrl_popupmenu_background_dark = 2131231479;

  public static final int mtrl_tabs_default_indicator = 2131231480;

  public static final int navigation_empty_icon = 2131231481;

  public static final int navigation_icon_home = 2131231482;

  public static final int notification_action_background = 2131231485;

  public static final int notification_bg = 2131231486;

  public static final int notification_bg_low = 2131231487;

  public static final int notification_bg_low_normal = 2131231488;

  public static final int notification_bg_low_pressed = 2131231489;

  public static final int notification_bg_normal = 2131231490;

  public static final int notification_bg_normal_pressed = 2131231491;

  public static final int notification_icon_background = 2131231492;

  public static final int notification_template_icon_bg = 2131231493;

  public static final int notification_template_icon_low_bg = 2131231494;

  public static final int notification_tile_bg = 2131231495;

  public static final int notify_panel_notification_icon_bg = 2131231496;

  public static final int progressbar_color = 2131231511;

  public static final int promote_salepage_add_drawable = 2131231512;

  public static final int test_custom_background = 2131231558;

  public static final int tooltip_frame_dark = 2131231559;

  /**
   * This is the highest value in the class. Every other value, including the eleven set in the
   * static block, is smaller, because the values rise in declaration order from 2131230747 at the
   * top.
   */
  public static final int tooltip_frame_light = 2131231560;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each statement assigns one blank final exactly once. The compiler rejects the class if any
    // of the eleven is left unassigned at the end of this block or is assigned a second time.
    // Removing a line therefore breaks the build rather than leaving a field at 0.
    bg_login_input_phone_error_et = 2131230894;
    bg_login_input_phone_et = 2131230895;
    bg_navi_number = 2131230908;
    bg_product_plus_plus_btn_circle = 2131230944;
    // The statements run top to bottom during class initialization. Their order has no effect,
    // because none of them reads another field; each only stores a literal.
    bg_sreenshot_alert = 2131231006;
    // Changing one of these literals takes effect for every caller without recompiling them,
    // because callers read the field at run time instead of holding a copy. The constant fields
    // above do not work this way.
    blur = 2131231023;
    btn_login_eye = 2131231062;
    btn_login_eyeclose = 2131231063;
    // Here ic_checkbox gets 2131231184, which puts it just below ic_checkbox_checked in value as
    // well as in declaration order.
    ic_checkbox = 2131231184;
    ic_clear_edittext = 2131231190;
    // This final assignment completes class initialization. After it runs, all eleven blank finals
    // hold their values, and every later read in the process sees the same number.
    ic_notification = 2131231233;
  }
}
