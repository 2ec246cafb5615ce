/*
 * Declares public int identifiers for string resources, so other code can pass them to resource
 * lookups by name. All but one are compile-time constants, which Java copies into each calling
 * class when it compiles. Changing one of those values therefore only reaches a caller after that
 * caller is recompiled.
 */
package resourceids;

public final class ResourceStringIds {
   
    public static final int app_name = 2131820638;

    // google service strings
    public static final int common_google_play_services_enable_button = 2131820763;
    /**
     * In the Play services group, each value is one more than the one before it, from
     * enable_button through wear_update_text.
     */
    public static final int common_google_play_services_enable_text = 2131820764;
    public static final int common_google_play_services_enable_title = 2131820765;
    public static final int common_google_play_services_install_button = 2131820766;
    public static final int common_google_play_services_install_text = 2131820767;
    public static final int common_google_play_services_install_title = 2131820768;
    public static final int common_google_play_services_notification_channel_name = 2131820769;
    public static final int common_google_play_services_notification_ticker = 2131820770;
    public static final int common_google_play_services_unknown_issue = 2131820771;
    public static final int common_google_play_services_unsupported_text = 2131820772;
    public static final int common_google_play_services_update_button = 2131820773;
    public static final int common_google_play_services_update_text = 2131820774;
    public static final int common_google_play_services_update_title = 2131820775;
    public static final int common_google_play_services_updating_text = 2131820776;
    public static final int common_google_play_services_wear_update_text = 2131820777;
    

    public static final int common_open_on_phone = 2131820779;
    public static final int common_signin_button_text = 2131820781;
    public static final int common_signin_button_text_long = 2131820782;
    /**
     * Declaration order does not follow numeric order: this group has lower values than the
     * constants above it. Code must not rely on one to infer the other.
     */
    public static final int abc_action_bar_home_description = 2131820547;
    public static final int abc_action_bar_up_description = 2131820548;
    public static final int abc_action_menu_overflow_description = 2131820549;
    public static final int abc_action_mode_done = 2131820550;
    public static final int abc_activity_chooser_view_see_all = 2131820551;
    public static final int abc_activitychooserview_choose_application = 2131820552;
    public static final int abc_capital_off = 2131820553;
    public static final int abc_capital_on = 2131820554;
    public static final int abc_menu_alt_shortcut_label = 2131820555;
    public static final int abc_menu_ctrl_shortcut_label = 2131820556;
    public static final int abc_menu_delete_shortcut_label = 2131820557;
    public static final int abc_menu_enter_shortcut_label = 2131820558;
    public static final int abc_menu_function_shortcut_label = 2131820559;
    public static final int abc_menu_meta_shortcut_label = 2131820560;
    public static final int abc_menu_shift_shortcut_label = 2131820561;
    public static final int abc_menu_space_shortcut_label = 2131820562;
    public static final int abc_menu_sym_shortcut_label = 2131820563;
    public static final int abc_prepend_shortcut_label = 2131820564;
    public static final int abc_search_hint = 2131820565;
    public static final int abc_searchview_description_clear = 2131820566;
    public static final int abc_searchview_description_query = 2131820567;
    public static final int abc_searchview_description_search = 2131820568;
    public static final int abc_searchview_description_submit = 2131820569;
    public static final int abc_searchview_description_voice = 2131820570;
    public static final int abc_shareactionprovider_share_with = 2131820571;
    public static final int abc_shareactionprovider_share_with_application = 2131820572;
    public static final int abc_toolbar_collapse_description = 2131820573;
    public static final int search_menu_title = 2131822853;
    public static final int google_service_error = 2131821800;

    public static final int status_bar_notification_info_overflow = 2131823454;

    public static final int wallet_buy_button_place_holder = 2131823537;

    public static final int want_to_use_android_pay = 2131823538;

    /**
     * A blank final, assigned exactly once in the static block below. Java requires that
     * assignment before class initialization finishes.
     */
    public static final int gateway_processor_name;

    static {
        // Because the value is set in a static block, this field is not a constant expression.
        // Callers read it from this class at run time, and it cannot be used as a switch case
        // label.
        gateway_processor_name = 2131821774;
    }
}
