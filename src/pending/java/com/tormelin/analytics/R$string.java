/*
 * Maps string resource names to the int IDs that the Android resource system uses to look up
 * localized text at run time. Nothing here computes or holds state: each field is a compile-time
 * constant that callers pass to calls such as Context.getString or TextView.setText, and the
 * platform resolves it against the resource table built with the app. The fields run in ascending
 * name order and their values rise in the same order. Every value shares the upper half 0x7f12,
 * but the lower half skips values in places, so one ID can never be derived from another.
 */
package com.tormelin.analytics;

/**
 * The class is final and its only constructor is private, so it exists only as a namespace of
 * static constants and is never instantiated or subclassed. Callers reach each field as
 * R$string.name. Because every field is a static final int with a constant initializer, javac
 * copies the number into each caller's bytecode instead of reading the field at run time. So
 * editing a value here changes nothing in classes compiled earlier until they are rebuilt.
 */
public final class R$string {
    /**
     * STR_KEY has the lowest value in the table, 0x7f120008, and comes first even though all other
     * names start with a lowercase letter. That matches ASCII ordering, where uppercase letters
     * sort before lowercase. The next field is 0x7f12000c, four higher, so line position and
     * numeric value do not correspond one to one.
     */
    public static final int STR_KEY = 0x7f120008;
    public static final int abc_action_bar_home_description = 0x7f12000c;
    public static final int abc_action_bar_up_description = 0x7f12000d;
    public static final int abc_action_menu_overflow_description = 0x7f12000e;
    public static final int abc_action_mode_done = 0x7f12000f;
    public static final int abc_activity_chooser_view_see_all = 0x7f120010;
    public static final int abc_activitychooserview_choose_application = 0x7f120011;
    public static final int abc_capital_off = 0x7f120012;
    public static final int abc_capital_on = 0x7f120013;
    public static final int abc_menu_alt_shortcut_label = 0x7f120014;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120015;
    public static final int abc_menu_delete_shortcut_label = 0x7f120016;
    public static final int abc_menu_enter_shortcut_label = 0x7f120017;
    public static final int abc_menu_function_shortcut_label = 0x7f120018;
    public static final int abc_menu_meta_shortcut_label = 0x7f120019;
    public static final int abc_menu_shift_shortcut_label = 0x7f12001a;
    public static final int abc_menu_space_shortcut_label = 0x7f12001b;
    public static final int abc_menu_sym_shortcut_label = 0x7f12001c;
    public static final int abc_prepend_shortcut_label = 0x7f12001d;
    public static final int abc_search_hint = 0x7f12001e;
    public static final int abc_searchview_description_clear = 0x7f12001f;
    public static final int abc_searchview_description_query = 0x7f120020;
    public static final int abc_searchview_description_search = 0x7f120021;
    public static final int abc_searchview_description_submit = 0x7f120022;
    public static final int abc_searchview_description_voice = 0x7f120023;
    public static final int abc_shareactionprovider_share_with = 0x7f120024;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120025;
    public static final int abc_toolbar_collapse_description = 0x7f120026;
    /**
     * account_sec follows the contiguous run directly: 0x7f120026 plus one is 0x7f120027. It shows
     * that a change in name prefix does not by itself open a gap in the numbering.
     */
    public static final int account_sec = 0x7f120027;
    public static final int ad_break = 0x7f120028;
    /**
     * The step from 0x7f120028 to 0x7f12002b skips two values, 0x7f120029 and 0x7f12002a, which
     * belong to no field in this class. Code that loops over a numeric range of IDs would hit IDs
     * with no field here, so lookups should always go through the named constants.
     */
    public static final int ad_loading_fail = 0x7f12002b;
    /**
     * add_value jumps from 0x7f12002b to 0x7f120035, skipping nine values. Gaps like this recur
     * throughout the table, and their size varies from one value to over a hundred.
     */
    public static final int add_value = 0x7f120035;
    public static final int adunlock_go = 0x7f120036;
    public static final int all_screen_ad_stop = 0x7f120037;
    /**
     * app_name is a plain int like every other field, so the compiler cannot tell a string ID from
     * a layout, drawable or view ID. Passing this constant where another resource type is expected
     * still compiles, and the mistake only shows when the lookup runs. Resources.getString throws
     * Resources.NotFoundException when an ID is not found in the loaded table.
     */
    public static final int app_name = 0x7f12003b;
    public static final int appbar_scrolling_view_behavior = 0x7f12003c;
    /**
     * auto_play_text at 0x7f120049 follows 0x7f12003c, a gap of thirteen, so twelve values in
     * between have no field here.
     */
    public static final int auto_play_text = 0x7f120049;
    public static final int auto_unlock_hint = 0x7f12004b;
    /**
     * Each ID names one string entry. The text the user sees is chosen at lookup time from the
     * current configuration, such as the locale, while the ID itself stays the same. Code that
     * caches the resolved text must therefore look it up again after a configuration change, or it
     * will keep showing the old text.
     */
    public static final int balance_text = 0x7f12004c;
    public static final int bind_email_code = 0x7f12004d;
    public static final int bind_email_code_limit = 0x7f12004e;
    public static final int bind_email_code_resend = 0x7f12004f;
    public static final int bind_email_tip = 0x7f120050;
    public static final int bonus_norecord = 0x7f120051;
    public static final int bonus_record = 0x7f120052;
    public static final int bonus_record_all = 0x7f120053;
    public static final int bonus_record_got = 0x7f120054;
    public static final int bonus_record_used = 0x7f120055;
    public static final int bonus_suffix = 0x7f120056;
    public static final int bonus_text = 0x7f120057;
    public static final int bonus_tips = 0x7f120058;
    public static final int bottom_sheet_behavior = 0x7f120059;
    public static final int bottomsheet_action_collapse = 0x7f12005a;
    public static final int bottomsheet_action_expand = 0x7f12005b;
    public static final int bottomsheet_action_expand_halfway = 0x7f12005c;
    public static final int bottomsheet_drag_handle_clicked = 0x7f12005d;
    public static final int bottomsheet_drag_handle_content_description = 0x7f12005e;
    public static final int bound_account = 0x7f12005f;
    public static final int brow_history_today = 0x7f120060;
    public static final int bundle_day = 0x7f120061;
    public static final int buy_bulk_ep_android = 0x7f120062;
    public static final int buy_bulk_some = 0x7f120063;
    public static final int buy_bulk_title = 0x7f120064;
    public static final int buy_error = 0x7f120065;
    public static final int call_notification_answer_action = 0x7f120066;
    public static final int call_notification_answer_video_action = 0x7f120067;
    public static final int call_notification_decline_action = 0x7f120068;
    public static final int call_notification_hang_up_action = 0x7f120069;
    public static final int call_notification_incoming_text = 0x7f12006a;
    public static final int call_notification_ongoing_text = 0x7f12006b;
    public static final int call_notification_screening_text = 0x7f12006c;
    public static final int camera_content = 0x7f12006d;
    /**
     * cancel at 0x7f120071 comes after camera_content at 0x7f12006d, leaving three values unused
     * in this class. Because every field is a compile-time constant, values such as this one can
     * serve as case labels in a switch over resource IDs, and javac checks that no two labels in
     * one switch are equal.
     */
    public static final int cancel = 0x7f120071;
    public static final int cannot_save_logout = 0x7f120072;
    public static final int cash_earnings = 0x7f120073;
    public static final int change_name_empty_hint = 0x7f120074;
    public static final int change_nickname_hint = 0x7f120075;
    public static final int change_nickname_max_word_hint = 0x7f120076;
    public static final int change_nickname_title = 0x7f120077;
    public static final int changed_play_resolution = 0x7f120078;
    public static final int changing_play_resolution = 0x7f120079;
    public static final int character_counter_content_description = 0x7f12007a;
    public static final int character_counter_overflowed_content_description = 0x7f12007b;
    /**
     * character_counter_pattern is resolved like any other ID. Whether the text holds format
     * placeholders depends on the resource entry, not on anything in this class. Callers that pass
     * format arguments use the getString(int, Object...) overload, and any mismatch only shows at
     * run time.
     */
    public static final int character_counter_pattern = 0x7f12007c;
    public static final int checkin_card_mine = 0x7f12007d;
    public static final int choose_from_gallery = 0x7f12007e;
    public static final int classify_hot = 0x7f12007f;
    public static final int classify_new = 0x7f120080;
    public static final int clear_cache = 0x7f120081;
    public static final int clear_text = 0x7f120082;
    public static final int clear_text_end_icon_content_description = 0x7f120083;
    public static final int clearing_cache = 0x7f120084;
    /**
     * close is 0x7f120085, directly after clearing_cache at 0x7f120084. Short common names like
     * this one still get unique IDs, because each resource name appears at most once in a single
     * type's table.
     */
    public static final int close = 0x7f120085;
    public static final int code_sent = 0x7f120086;
    public static final int coin_box = 0x7f120087;
    public static final int coin_change_cash_button = 0x7f120088;
    public static final int coin_change_cash_icon = 0x7f120089;
    public static final int coin_income = 0x7f12008a;
    public static final int coins = 0x7f12008b;
    public static final int coins_suffix = 0x7f12008c;
    public static final int collect = 0x7f12008d;
    public static final int collected = 0x7f12008e;
    /**
     * comment at 0x7f1200a7 follows collected at 0x7f12008e. That is a difference of 0xa7 minus
     * 0x8e, which is 0x19 or 25, so 24 values in between are unused here. This is one of the wider
     * gaps and shows again that sorted names do not mean dense numbers.
     */
    public static final int comment = 0x7f1200a7;
    public static final int comment_collapse = 0x7f1200a8;
    public static final int comment_delete_content = 0x7f1200a9;
    public static final int comment_delete_ok = 0x7f1200aa;
    public static final int comment_expand_more = 0x7f1200ab;
    public static final int comment_expand_replies = 0x7f1200ac;
    /**
     * comment_hour, comment_minutes and comment_now are separate IDs, but they do not sit next to
     * each other numerically: 0x7f1200ad, 0x7f1200b1 and 0x7f1200b2. Alphabetical order
     * interleaves them with comment_like_all, comment_me and comment_mine_all. Any code that picks
     * among them has to name each constant explicitly.
     */
    public static final int comment_hour = 0x7f1200ad;
    public static final int comment_like_all = 0x7f1200ae;
    public static final int comment_me = 0x7f1200af;
    public static final int comment_mine_all = 0x7f1200b0;
    public static final int comment_minutes = 0x7f1200b1;
    public static final int comment_now = 0x7f1200b2;
    public static final int comment_reply_user = 0x7f1200b3;
    public static final int comment_word_limit = 0x7f1200b4;
    public static final int common_google_play_services_enable_button = 0x7f1200b5;
    public static final int common_google_play_services_enable_text = 0x7f1200b6;
    public static final int common_google_play_services_enable_title = 0x7f1200b7;
    public static final int common_google_play_services_install_button = 0x7f1200b8;
    public static final int common_google_play_services_install_text = 0x7f1200b9;
    public static final int common_google_play_services_install_title = 0x7f1200ba;
    public static final int common_google_play_services_notification_channel_name = 0x7f1200bb;
    public static final int common_google_play_services_notification_ticker = 0x7f1200bc;
    public static final int common_google_play_services_unknown_issue = 0x7f1200bd;
    public static final int common_google_play_services_unsupported_text = 0x7f1200be;
    public static final int common_google_play_services_update_button = 0x7f1200bf;
    public static final int common_google_play_services_update_text = 0x7f1200c0;
    public static final int common_google_play_services_update_title = 0x7f1200c1;
    public static final int common_google_play_services_updating_text = 0x7f1200c2;
    public static final int common_google_play_services_wear_update_text = 0x7f1200c3;
    public static final int common_open_on_phone = 0x7f1200c4;
    public static final int common_signin_button_text = 0x7f1200c5;
    public static final int common_signin_button_text_long = 0x7f1200c6;
    /**
     * confirm at 0x7f1200c8 follows common_signin_button_text_long at 0x7f1200c6, so exactly one
     * value, 0x7f1200c7, is skipped. Even single-value gaps appear, so no two adjacent fields are
     * guaranteed to differ by one.
     */
    public static final int confirm = 0x7f1200c8;
    public static final int confirm_password = 0x7f1200c9;
    public static final int contact_us = 0x7f1200ca;
    public static final int contact_us_hint = 0x7f1200cb;
    public static final int contact_us_note = 0x7f1200cc;
    public static final int continue_text = 0x7f1200cd;
    public static final int continue_watch_text = 0x7f1200ce;
    public static final int copy_email = 0x7f1200cf;
    public static final int copy_success = 0x7f1200d0;
    /**
     * count_down_day and countdown_day are distinct fields with distinct values, 0x7f1200d3 and
     * 0x7f1200d4. A caller that switches from one to the other gets a different string entry, even
     * though the names differ only by an underscore.
     */
    public static final int count_down_day = 0x7f1200d3;
    public static final int countdown_day = 0x7f1200d4;
    public static final int day_card_only = 0x7f1200d8;
    public static final int days = 0x7f1200d9;
    public static final int delete = 0x7f1200dd;
    public static final int delete_account = 0x7f1200de;
    public static final int delete_account_tip = 0x7f1200df;
    /**
     * dp_base is declared in this string table, so it resolves through getString like the rest.
     * Its name alone does not make it a dimension resource, and reading it as one would use the
     * wrong lookup.
     */
    public static final int dp_base = 0x7f1200e0;
    public static final int drama_number_suffix = 0x7f1200e1;
    /**
     * earn_tab at 0x7f1200f3 follows drama_number_suffix at 0x7f1200e1. That is a gap of 0x12, or
     * 18, so seventeen values are skipped between the two fields.
     */
    public static final int earn_tab = 0x7f1200f3;
    public static final int edit = 0x7f1200f4;
    public static final int error_a11y_label = 0x7f1200f5;
    public static final int error_icon_content_description = 0x7f1200f6;
    public static final int exchange_animation = 0x7f1200f7;
    public static final int exchange_pop_clock_in = 0x7f1200f8;
    public static final int exchange_pop_coin = 0x7f1200f9;
    public static final int exchange_pop_confirm_content = 0x7f1200fa;
    public static final int exchange_pop_confirm_title = 0x7f1200fb;
    public static final int exit_auto_play = 0x7f1200fc;
    public static final int exit_content = 0x7f1200fd;
    /**
     * exposed_dropdown_menu_content_description at 0x7f12010e follows exit_content at 0x7f1200fd,
     * a difference of 0x11. Sixteen values in between have no field, and the table crosses 0x100
     * in the low half without any break in its ascending order.
     */
    public static final int exposed_dropdown_menu_content_description = 0x7f12010e;
    public static final int extra_free_coins_tip_no_pay = 0x7f12010f;
    public static final int extra_free_coins_tip_success = 0x7f120110;
    public static final int extra_free_coins_tip_title = 0x7f120111;
    public static final int fab_transformation_scrim_behavior = 0x7f120112;
    public static final int fab_transformation_sheet_behavior = 0x7f120113;
    public static final int fast_play_toast = 0x7f120117;
    /**
     * fblogin, googlelogin, signin_huawei and sign_in_apple are each independent IDs scattered
     * through the table by name order: 0x7f120118, 0x7f12012f, 0x7f120309 and 0x7f120302. Code
     * that lists sign-in options must reference each field on its own, because nothing links them
     * numerically.
     */
    public static final int fblogin = 0x7f120118;
    public static final int feedback_cancel = 0x7f12011b;
    public static final int feedback_hello = 0x7f12011c;
    public static final int feedback_no_record = 0x7f12011d;
    public static final int feedback_photo = 0x7f12011e;
    public static final int feedback_send_fail = 0x7f12011f;
    public static final int feedback_set = 0x7f120120;
    public static final int find = 0x7f120121;
    public static final int footer_load_nothing = 0x7f120123;
    public static final int forbid_record = 0x7f120124;
    public static final int forget_password = 0x7f120125;
    public static final int fsi_enable_subtitle = 0x7f120126;
    public static final int fsi_enable_title = 0x7f120127;
    public static final int go_to_login = 0x7f120129;
    public static final int go_to_setting = 0x7f12012a;
    public static final int googlelogin = 0x7f12012f;
    public static final int halfscreen_enhanced_ad = 0x7f120130;
    public static final int header = 0x7f120131;
    public static final int header_hint = 0x7f120132;
    public static final int heaven_benefit_button = 0x7f120133;
    public static final int heaven_benefit_content1 = 0x7f120134;
    public static final int heaven_benefit_content2 = 0x7f120135;
    public static final int helpcenter = 0x7f120138;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f120139;
    public static final int home_recently_viewed = 0x7f12013b;
    public static final int icon_content_description = 0x7f12014e;
    public static final int input_email = 0x7f12014f;
    public static final int ipay_app_init_failed = 0x7f120150;
    public static final int ipay_param_error = 0x7f120151;
    public static final int ipay_pay_success = 0x7f120152;
    public static final int ipay_recharge_error_tip = 0x7f120153;
    public static final int item_view_role_description = 0x7f120154;
    /**
     * language_change_success is one ID across all locales. The resource system picks the
     * translation when the lookup runs, not when this constant is read. Text fetched before a
     * locale switch stays in the previous language until it is fetched again.
     */
    public static final int language_change_success = 0x7f120155;
    public static final int limited_benefits_title = 0x7f120158;
    public static final int limited_benefits_user = 0x7f120159;
    public static final int loading = 0x7f12015a;
    public static final int login_account = 0x7f12015b;
    public static final int login_last_time = 0x7f12015c;
    public static final int login_password_no_account_create = 0x7f12015d;
    public static final int login_password_no_account_title = 0x7f12015e;
    public static final int login_success = 0x7f12015f;
    public static final int login_text = 0x7f120160;
    public static final int logout_text = 0x7f120161;
    public static final int m3_exceed_max_badge_text_suffix = 0x7f120162;
    public static final int m3_ref_typeface_brand_medium = 0x7f120163;
    public static final int m3_ref_typeface_brand_regular = 0x7f120164;
    public static final int m3_ref_typeface_plain_medium = 0x7f120165;
    public static final int m3_ref_typeface_plain_regular = 0x7f120166;
    public static final int m3_sys_motion_easing_emphasized = 0x7f120167;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f120168;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f120169;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f12016a;
    public static final int m3_sys_motion_easing_legacy = 0x7f12016b;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f12016c;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f12016d;
    public static final int m3_sys_motion_easing_linear = 0x7f12016e;
    public static final int m3_sys_motion_easing_standard = 0x7f12016f;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f120170;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f120171;
    /**
     * main_label_account at 0x7f120178 follows m3_sys_motion_easing_standard_decelerate at
     * 0x7f120171, so six values, 0x7f120172 through 0x7f120177, are skipped.
     */
    public static final int main_label_account = 0x7f120178;
    public static final int main_label_explore = 0x7f120179;
    public static final int main_label_home = 0x7f12017a;
    public static final int material_clock_display_divider = 0x7f12017b;
    public static final int material_clock_toggle_content_description = 0x7f12017c;
    public static final int material_hour_24h_suffix = 0x7f12017d;
    public static final int material_hour_selection = 0x7f12017e;
    public static final int material_hour_suffix = 0x7f12017f;
    public static final int material_minute_selection = 0x7f120180;
    public static final int material_minute_suffix = 0x7f120181;
    public static final int material_motion_easing_accelerated = 0x7f120182;
    public static final int material_motion_easing_decelerated = 0x7f120183;
    public static final int material_motion_easing_emphasized = 0x7f120184;
    public static final int material_motion_easing_linear = 0x7f120185;
    public static final int material_motion_easing_standard = 0x7f120186;
    public static final int material_slider_range_end = 0x7f120187;
    public static final int material_slider_range_start = 0x7f120188;
    public static final int material_slider_value = 0x7f120189;
    public static final int material_timepicker_am = 0x7f12018a;
    public static final int material_timepicker_clock_mode_description = 0x7f12018b;
    public static final int material_timepicker_hour = 0x7f12018c;
    public static final int material_timepicker_minute = 0x7f12018d;
    public static final int material_timepicker_pm = 0x7f12018e;
    public static final int material_timepicker_select_time = 0x7f12018f;
    public static final int material_timepicker_text_input_mode_description = 0x7f120190;
    /**
     * menu1title at 0x7f1201c0 follows material_timepicker_text_input_mode_description at
     * 0x7f120190. That is a gap of 0x30, or 48, leaving 47 values unused. The menuNtitle and
     * menuNtitleCondensed pairs then take consecutive values in name order, such as 0x7f1201c0 and
     * 0x7f1201c1 for menu1.
     */
    public static final int menu1title = 0x7f1201c0;
    public static final int menu1titleCondensed = 0x7f1201c1;
    public static final int menu2title = 0x7f1201c2;
    public static final int menu2titleCondensed = 0x7f1201c3;
    public static final int menu3title = 0x7f1201c4;
    public static final int menu3titleCondensed = 0x7f1201c5;
    public static final int mine_language = 0x7f1201c7;
    public static final int mine_settings = 0x7f1201c8;
    public static final int more_reward_title = 0x7f1201c9;
    public static final int mtrl_badge_numberless_content_description = 0x7f1201ca;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f1201cb;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f1201cc;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f1201cd;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f1201ce;
    public static final int mtrl_checkbox_button_path_checked = 0x7f1201cf;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f1201d0;
    public static final int mtrl_checkbox_button_path_name = 0x7f1201d1;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f1201d2;
    public static final int mtrl_checkbox_state_description_checked = 0x7f1201d3;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f1201d4;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f1201d5;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1201d6;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1201d7;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1201d8;
    public static final int mtrl_picker_a11y_next_month = 0x7f1201d9;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1201da;
    public static final int mtrl_picker_announce_current_range_selection = 0x7f1201db;
    public static final int mtrl_picker_announce_current_selection = 0x7f1201dc;
    public static final int mtrl_picker_announce_current_selection_none = 0x7f1201dd;
    public static final int mtrl_picker_cancel = 0x7f1201de;
    public static final int mtrl_picker_confirm = 0x7f1201df;
    public static final int mtrl_picker_date_header_selected = 0x7f1201e0;
    public static final int mtrl_picker_date_header_title = 0x7f1201e1;
    public static final int mtrl_picker_date_header_unselected = 0x7f1201e2;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1201e3;
    public static final int mtrl_picker_end_date_description = 0x7f1201e4;
    public static final int mtrl_picker_invalid_format = 0x7f1201e5;
    public static final int mtrl_picker_invalid_format_example = 0x7f1201e6;
    public static final int mtrl_picker_invalid_format_use = 0x7f1201e7;
    public static final int mtrl_picker_invalid_range = 0x7f1201e8;
    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f1201e9;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1201ea;
    public static final int mtrl_picker_out_of_range = 0x7f1201eb;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1201ec;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1201ed;
    public static final int mtrl_picker_range_header_selected = 0x7f1201ee;
    public static final int mtrl_picker_range_header_title = 0x7f1201ef;
    public static final int mtrl_picker_range_header_unselected = 0x7f1201f0;
    public static final int mtrl_picker_save = 0x7f1201f1;
    public static final int mtrl_picker_start_date_description = 0x7f1201f2;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1201f3;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1201f4;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1201f5;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1201f6;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1201f7;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1201f8;
    public static final int mtrl_picker_today_description = 0x7f1201f9;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1201fa;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1201fb;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1201fc;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1201fd;
    public static final int mtrl_switch_thumb_group_name = 0x7f1201fe;
    public static final int mtrl_switch_thumb_path_checked = 0x7f1201ff;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f120200;
    public static final int mtrl_switch_thumb_path_name = 0x7f120201;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f120202;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f120203;
    public static final int mtrl_switch_track_decoration_path = 0x7f120204;
    public static final int mtrl_switch_track_path = 0x7f120205;
    public static final int mtrl_timepicker_cancel = 0x7f120206;
    public static final int mtrl_timepicker_confirm = 0x7f120207;
    /**
     * my_balance at 0x7f120209 follows mtrl_timepicker_confirm at 0x7f120207, so one value,
     * 0x7f120208, is skipped just after the long contiguous run.
     */
    public static final int my_balance = 0x7f120209;
    public static final int my_binge = 0x7f12020a;
    public static final int my_wallet = 0x7f12020b;
    public static final int network_error = 0x7f120210;
    public static final int network_error_hint = 0x7f120211;
    public static final int new_password = 0x7f120212;
    public static final int nickname = 0x7f120214;
    public static final int no_ad_message = 0x7f120215;
    public static final int no_browser_toast = 0x7f120216;
    public static final int no_browsing_history_yet = 0x7f120217;
    public static final int no_more_content = 0x7f120218;
    public static final int no_results_recommended = 0x7f120219;
    public static final int no_unlock_record = 0x7f12021a;
    public static final int notifi_dialog_agree = 0x7f12021b;
    public static final int notifi_dialog_disagree = 0x7f12021c;
    public static final int notifi_dialog_sub_title = 0x7f12021d;
    public static final int notifi_dialog_title = 0x7f12021e;
    public static final int notification_follow1 = 0x7f12021f;
    public static final int notification_follow2 = 0x7f120220;
    public static final int off_shelf = 0x7f120224;
    /**
     * ok at 0x7f12022d follows off_shelf at 0x7f120224, skipping eight values. The shortest names
     * in the table get IDs by name order like every other entry, not by how often they are used.
     */
    public static final int ok = 0x7f12022d;
    public static final int open_screen_skip = 0x7f12022f;
    public static final int package_daily = 0x7f120230;
    public static final int password = 0x7f120231;
    public static final int password_change = 0x7f120232;
    public static final int password_change_error = 0x7f120233;
    public static final int password_change_input_new = 0x7f120234;
    public static final int password_change_input_old = 0x7f120235;
    public static final int password_create_button = 0x7f120236;
    public static final int password_create_sure = 0x7f120237;
    public static final int password_create_title = 0x7f120238;
    public static final int password_limit = 0x7f120239;
    public static final int password_reset = 0x7f12023a;
    public static final int password_reset_content = 0x7f12023b;
    public static final int password_reset_email = 0x7f12023c;
    public static final int password_reset_email_sent = 0x7f12023d;
    public static final int password_reset_logon = 0x7f12023e;
    public static final int password_toggle_content_description = 0x7f12023f;
    public static final int path_password_eye = 0x7f120240;
    public static final int path_password_eye_mask_strike_through = 0x7f120241;
    public static final int path_password_eye_mask_visible = 0x7f120242;
    public static final int path_password_strike_through = 0x7f120243;
    public static final int payment_method = 0x7f120246;
    public static final int payment_retention_button1 = 0x7f120247;
    public static final int payment_retention_content1 = 0x7f120248;
    public static final int payment_retention_content2 = 0x7f120249;
    public static final int permission_title = 0x7f12024a;
    public static final int personal_data = 0x7f12024b;
    public static final int personal_data_head = 0x7f12024c;
    public static final int personal_data_nickname = 0x7f12024d;
    public static final int play_ahead_icon = 0x7f120251;
    public static final int play_ahead_tip = 0x7f120252;
    public static final int play_ahead_unlock = 0x7f120253;
    public static final int play_all = 0x7f120254;
    public static final int play_resolution = 0x7f120255;
    public static final int play_text = 0x7f120256;
    public static final int playback_end_see_more = 0x7f120257;
    public static final int please_enter = 0x7f120258;
    public static final int privacy_policy = 0x7f12025c;
    public static final int realtime_bonus = 0x7f12025f;
    public static final int realtime_earn = 0x7f120260;
    public static final int realtime_island1 = 0x7f120261;
    public static final int realtime_island2 = 0x7f120262;
    public static final int recharge = 0x7f120263;
    public static final int recharge_fail = 0x7f120264;
    public static final int recharge_subscription = 0x7f120265;
    public static final int recharge_success = 0x7f120266;
    public static final int redemption_entry = 0x7f120267;
    public static final int redemption_history = 0x7f120268;
    public static final int redemption_history_no = 0x7f120269;
    public static final int reel_end = 0x7f12026a;
    public static final int renew_agreement = 0x7f12026b;
    public static final int report = 0x7f12026c;
    public static final int report_contact = 0x7f12026d;
    public static final int report_contact_input_hint = 0x7f12026e;
    public static final int report_reason_input_hint = 0x7f12026f;
    public static final int report_select_reason_hint = 0x7f120270;
    public static final int report_submit = 0x7f120271;
    public static final int resolution_title = 0x7f120272;
    public static final int retry = 0x7f120273;
    public static final int reward_tab = 0x7f120274;
    /**
     * scroll_epis_out_of_range_hint at 0x7f12027d follows reward_tab at 0x7f120274, skipping eight
     * values. The table resumes its ascending order after the gap.
     */
    public static final int scroll_epis_out_of_range_hint = 0x7f12027d;
    public static final int search = 0x7f12027e;
    public static final int search_classify = 0x7f12027f;
    public static final int search_history = 0x7f120280;
    public static final int search_input_empty_hint = 0x7f120281;
    public static final int search_menu_title = 0x7f120282;
    public static final int search_recommend_title = 0x7f120283;
    public static final int search_result_empty_hint = 0x7f120284;
    public static final int searchbar_scrolling_view_behavior = 0x7f120285;
    public static final int searchview_clear_text_content_description = 0x7f120286;
    public static final int searchview_navigation_content_description = 0x7f120287;
    public static final int select_epis_out_of_range_hint = 0x7f120289;
    public static final int selectall = 0x7f12028a;
    public static final int selections = 0x7f12028b;
    public static final int send = 0x7f12028c;
    public static final int sensors_analytics_ad_channel = 0x7f12028d;
    public static final int sensors_analytics_ad_create_link_callback_missing = 0x7f12028e;
    public static final int sensors_analytics_ad_create_link_channel_name_missing = 0x7f12028f;
    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 0x7f120290;
    public static final int sensors_analytics_ad_create_link_custom_url_error = 0x7f120291;
    public static final int sensors_analytics_ad_create_link_no_network = 0x7f120292;
    public static final int sensors_analytics_ad_create_link_response_data_error = 0x7f120293;
    public static final int sensors_analytics_ad_create_link_success = 0x7f120294;
    public static final int sensors_analytics_ad_create_link_template_id_missing = 0x7f120295;
    public static final int sensors_analytics_ad_create_link_token_missing = 0x7f120296;
    public static final int sensors_analytics_ad_dialog_activate = 0x7f120297;
    public static final int sensors_analytics_ad_dialog_cancel = 0x7f120298;
    public static final int sensors_analytics_ad_dialog_content = 0x7f120299;
    public static final int sensors_analytics_ad_dialog_ok = 0x7f12029a;
    public static final int sensors_analytics_ad_dialog_starting = 0x7f12029b;
    public static final int sensors_analytics_ad_dialog_title = 0x7f12029c;
    public static final int sensors_analytics_ad_error_debug_fail_content = 0x7f12029d;
    public static final int sensors_analytics_ad_error_debug_fail_title = 0x7f12029e;
    public static final int sensors_analytics_ad_error_network = 0x7f12029f;
    public static final int sensors_analytics_ad_error_project = 0x7f1202a0;
    public static final int sensors_analytics_ad_error_request = 0x7f1202a1;
    public static final int sensors_analytics_ad_error_retry = 0x7f1202a2;
    public static final int sensors_analytics_ad_error_url = 0x7f1202a3;
    public static final int sensors_analytics_ad_error_whitelist = 0x7f1202a4;
    public static final int sensors_analytics_ad_listener = 0x7f1202a5;
    public static final int sensors_analytics_ad_whitelist_platform_error = 0x7f1202a6;
    public static final int sensors_analytics_ad_whitelist_project_error = 0x7f1202a7;
    public static final int sensors_analytics_ad_whitelist_request_falied = 0x7f1202a8;
    public static final int sensors_analytics_ad_whitelist_request_success = 0x7f1202a9;
    public static final int sensors_analytics_common_cancel = 0x7f1202aa;
    public static final int sensors_analytics_common_continue = 0x7f1202ab;
    public static final int sensors_analytics_common_no = 0x7f1202ac;
    public static final int sensors_analytics_common_ok = 0x7f1202ad;
    public static final int sensors_analytics_common_title = 0x7f1202ae;
    public static final int sensors_analytics_debug_and_track = 0x7f1202af;
    public static final int sensors_analytics_debug_name_default = 0x7f1202b0;
    public static final int sensors_analytics_debug_name_only = 0x7f1202b1;
    public static final int sensors_analytics_debug_name_track = 0x7f1202b2;
    public static final int sensors_analytics_debug_only = 0x7f1202b3;
    public static final int sensors_analytics_debug_tip_off = 0x7f1202b4;
    public static final int sensors_analytics_debug_tip_only = 0x7f1202b5;
    public static final int sensors_analytics_debug_tip_track = 0x7f1202b6;
    public static final int sensors_analytics_debug_view_title = 0x7f1202b7;
    public static final int sensors_analytics_encrypt_disable = 0x7f1202b8;
    public static final int sensors_analytics_encrypt_fail = 0x7f1202b9;
    public static final int sensors_analytics_encrypt_key_null = 0x7f1202ba;
    public static final int sensors_analytics_encrypt_pass = 0x7f1202bb;
    public static final int sensors_analytics_encrypt_sdk_fail = 0x7f1202bc;
    public static final int sensors_analytics_encrypt_verify_fail_type = 0x7f1202bd;
    public static final int sensors_analytics_encrypt_verify_fail_version = 0x7f1202be;
    public static final int sensors_analytics_heatmap = 0x7f1202bf;
    public static final int sensors_analytics_heatmap_dialog_error = 0x7f1202c0;
    public static final int sensors_analytics_heatmap_mobile_name = 0x7f1202c1;
    public static final int sensors_analytics_heatmap_network_fail = 0x7f1202c2;
    public static final int sensors_analytics_heatmap_sdk_fail = 0x7f1202c3;
    public static final int sensors_analytics_heatmap_wifi_name = 0x7f1202c4;
    public static final int sensors_analytics_popwindow_fail = 0x7f1202c5;
    public static final int sensors_analytics_remote_config = 0x7f1202c6;
    public static final int sensors_analytics_remote_fail = 0x7f1202c7;
    public static final int sensors_analytics_remote_other_error = 0x7f1202c8;
    public static final int sensors_analytics_remote_succeed = 0x7f1202c9;
    public static final int sensors_analytics_remote_tip_error_appid = 0x7f1202ca;
    public static final int sensors_analytics_remote_tip_error_disable_network = 0x7f1202cb;
    public static final int sensors_analytics_remote_tip_error_disable_remote = 0x7f1202cc;
    public static final int sensors_analytics_remote_tip_error_network = 0x7f1202cd;
    public static final int sensors_analytics_remote_tip_error_os = 0x7f1202ce;
    public static final int sensors_analytics_remote_tip_error_project = 0x7f1202cf;
    public static final int sensors_analytics_remote_tip_error_qrcode = 0x7f1202d0;
    public static final int sensors_analytics_remote_version_error = 0x7f1202d1;
    public static final int sensors_analytics_remote_version_tip = 0x7f1202d2;
    public static final int sensors_analytics_visual = 0x7f1202d3;
    public static final int sensors_analytics_visual_appid_error = 0x7f1202d4;
    public static final int sensors_analytics_visual_cache_error = 0x7f1202d5;
    public static final int sensors_analytics_visual_cache_no_property_error = 0x7f1202d6;
    public static final int sensors_analytics_visual_code_loading = 0x7f1202d7;
    public static final int sensors_analytics_visual_code_title = 0x7f1202d8;
    public static final int sensors_analytics_visual_config_error = 0x7f1202d9;
    public static final int sensors_analytics_visual_dialog_error = 0x7f1202da;
    public static final int sensors_analytics_visual_event_error = 0x7f1202db;
    /**
     * sensors_analytics_visual_getProperty_error and sensors_analytics_visual_parseProperty_error
     * contain uppercase letters, yet they sort among lowercase neighbours. The comparison reaches
     * the differing lowercase letter before it meets the capital, so the values stay ascending:
     * 0x7f1202dc and 0x7f1202e1.
     */
    public static final int sensors_analytics_visual_getProperty_error = 0x7f1202dc;
    public static final int sensors_analytics_visual_heatmap_sdk_fail = 0x7f1202dd;
    public static final int sensors_analytics_visual_mobile_name = 0x7f1202de;
    public static final int sensors_analytics_visual_network_fail = 0x7f1202df;
    public static final int sensors_analytics_visual_other_error = 0x7f1202e0;
    public static final int sensors_analytics_visual_parseProperty_error = 0x7f1202e1;
    public static final int sensors_analytics_visual_property_error = 0x7f1202e2;
    public static final int sensors_analytics_visual_property_switch_error = 0x7f1202e3;
    public static final int sensors_analytics_visual_regex_error = 0x7f1202e4;
    public static final int sensors_analytics_visual_sa_flutter_error = 0x7f1202e5;
    public static final int sensors_analytics_visual_sa_h5 = 0x7f1202e6;
    public static final int sensors_analytics_visual_sa_h5_error = 0x7f1202e7;
    public static final int sensors_analytics_visual_sa_h5_error_link = 0x7f1202e8;
    public static final int sensors_analytics_visual_sdk_fail = 0x7f1202e9;
    public static final int sensors_analytics_visual_switch_error = 0x7f1202ea;
    public static final int sensors_analytics_visual_wifi_name = 0x7f1202eb;
    /**
     * senttings_fenestra_info at 0x7f1202ec directly follows the last sensors_analytics_ value,
     * 0x7f1202eb. Callers must use this exact field name, since the field and the resource entry
     * share one identifier and no alias exists in this class.
     */
    public static final int senttings_fenestra_info = 0x7f1202ec;
    public static final int series_detail_expand = 0x7f1202ed;
    public static final int series_detail_shrink = 0x7f1202ee;
    public static final int service_agreement = 0x7f1202ef;
    public static final int set_password_success = 0x7f1202f0;
    public static final int setting_notifi_dialog_btn = 0x7f1202f1;
    public static final int setting_notifi_dialog_content = 0x7f1202f2;
    public static final int setting_notifi_sub_title = 0x7f1202f3;
    public static final int setting_notifi_title = 0x7f1202f4;
    public static final int setting_pip_close = 0x7f1202f5;
    public static final int setting_pip_open = 0x7f1202f6;
    public static final int setting_pip_title1 = 0x7f1202f7;
    public static final int setting_pip_title2 = 0x7f1202f8;
    public static final int setting_policies = 0x7f1202f9;
    public static final int share_title = 0x7f1202fa;
    public static final int shop = 0x7f1202fb;
    public static final int shop_reminder_android = 0x7f1202fc;
    public static final int shop_reminder_android_noemail = 0x7f1202fd;
    public static final int shop_subscriptions_tip = 0x7f1202fe;
    public static final int shop_term = 0x7f1202ff;
    public static final int side_sheet_accessibility_pane_title = 0x7f120300;
    public static final int side_sheet_behavior = 0x7f120301;
    public static final int sign_in_apple = 0x7f120302;
    public static final int sign_in_checkin_available = 0x7f120303;
    public static final int sign_in_do_task_title = 0x7f120304;
    public static final int sign_in_now = 0x7f120305;
    public static final int sign_in_success = 0x7f120306;
    public static final int sign_in_watch_video_fail = 0x7f120307;
    public static final int signed_in = 0x7f120308;
    public static final int signin_huawei = 0x7f120309;
    public static final int speed = 0x7f12030a;
    public static final int speed_switch = 0x7f12030b;
    public static final int splash_ad_close = 0x7f12030c;
    public static final int splash_loading = 0x7f12030d;
    public static final int srl_component_falsify = 0x7f12030e;
    public static final int srl_content_empty = 0x7f12030f;
    public static final int srl_footer_failed = 0x7f120310;
    public static final int srl_footer_finish = 0x7f120311;
    public static final int srl_footer_loading = 0x7f120312;
    public static final int srl_footer_nothing = 0x7f120313;
    public static final int srl_footer_pulling = 0x7f120314;
    public static final int srl_footer_refreshing = 0x7f120315;
    public static final int srl_footer_release = 0x7f120316;
    public static final int srl_header_failed = 0x7f120317;
    public static final int srl_header_finish = 0x7f120318;
    public static final int srl_header_loading = 0x7f120319;
    public static final int srl_header_pulling = 0x7f12031a;
    public static final int srl_header_refreshing = 0x7f12031b;
    public static final int srl_header_release = 0x7f12031c;
    public static final int srl_header_secondary = 0x7f12031d;
    public static final int srl_header_update = 0x7f12031e;
    public static final int status_bar_notification_info_overflow = 0x7f12031f;
    public static final int stick_logout = 0x7f120320;
    public static final int subscribe_expire = 0x7f120321;
    public static final int switch_account = 0x7f120322;
    /**
     * tag_scroll_down at 0x7f120326 follows switch_account at 0x7f120322, skipping three values.
     */
    public static final int tag_scroll_down = 0x7f120326;
    public static final int tag_scroll_refresh = 0x7f120327;
    public static final int tag_scroll_up = 0x7f120328;
    public static final int tag_scroll_up_loading = 0x7f120329;
    public static final int tag_scroll_up_refresh = 0x7f12032a;
    public static final int take_photo = 0x7f12032b;
    public static final int task_get_reward = 0x7f12032c;
    public static final int task_get_reward_at_now = 0x7f12032d;
    public static final int task_watch_tv_ep = 0x7f12032e;
    public static final int task_watch_video_reward_at_most = 0x7f12032f;
    public static final int third_login_fail = 0x7f120330;
    public static final int tip_icon = 0x7f120331;
    public static final int tip_title = 0x7f120332;
    /**
     * turntable_button at 0x7f1203b2 follows tip_title at 0x7f120332. That is a gap of 0x80, or
     * 128, leaving 127 values unused, the largest gap in this table. It shows that the next value
     * cannot be predicted from the previous one.
     */
    public static final int turntable_button = 0x7f1203b2;
    public static final int unlock = 0x7f1203b3;
    public static final int unlock_record = 0x7f1203b4;
    public static final int unlock_time = 0x7f1203b5;
    /**
     * use_bonus_coins at 0x7f1203ba follows unlock_time at 0x7f1203b5, skipping four values.
     */
    public static final int use_bonus_coins = 0x7f1203ba;
    public static final int user_choose_pic = 0x7f1203bb;
    public static final int user_choose_pic_fail = 0x7f1203bc;
    public static final int user_id = 0x7f1203bd;
    /**
     * user_id and user_id_no_placeholder are separate entries at 0x7f1203bd and 0x7f1203be.
     * Whichever one a caller picks decides which text entry is loaded, so switching between them
     * changes how the result must be formatted.
     */
    public static final int user_id_no_placeholder = 0x7f1203be;
    public static final int verify_email = 0x7f1203bf;
    /**
     * version_no at 0x7f1203c1 follows verify_email at 0x7f1203bf, and watched_ep at 0x7f1203c6
     * follows vip_expired at 0x7f1203c4. Each skips a small number of values, like the other short
     * gaps.
     */
    public static final int version_no = 0x7f1203c1;
    public static final int view_history = 0x7f1203c2;
    public static final int vip = 0x7f1203c3;
    public static final int vip_expired = 0x7f1203c4;
    public static final int watched_ep = 0x7f1203c6;
    /**
     * web_view_error_text and web_view_ssl_error take the consecutive values 0x7f1203c8 and
     * 0x7f1203c9, after one value skipped following watched_ep.
     */
    public static final int web_view_error_text = 0x7f1203c8;
    public static final int web_view_ssl_error = 0x7f1203c9;
    public static final int welcome_text = 0x7f1203ca;
    public static final int welfare_exchange_button = 0x7f1203cb;
    public static final int welfare_select = 0x7f1203cc;
    public static final int welfare_tab = 0x7f1203cd;
    public static final int will_not_be_lost_logon = 0x7f1203ce;
    public static final int withdraw_cash = 0x7f1203cf;
    /**
     * yesterday_text at 0x7f1203d0 is the highest value in the class. All IDs therefore fall
     * between 0x7f120008 and 0x7f1203d0, but many numbers in that range have no field here, as the
     * gaps above show.
     */
    public static final int yesterday_text = 0x7f1203d0;

    /**
     * The private constructor has no body and is never called in this class. Its only effect is
     * that code elsewhere cannot create an R$string instance, which keeps access to the fields
     * static.
     */
    private R$string() {
    }
}
