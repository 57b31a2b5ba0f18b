/*
 * Holds the integer ids of the application's string resources, so code can pass a number to calls
 * such as Context.getString, Resources.getText or TextView.setText instead of literal text. Every
 * field is a public static final int set from a constant, so Java treats each as a compile-time
 * constant and copies its value into every class that reads it. Renumbering an entry here
 * therefore has no effect on callers until they are rebuilt. The values rise strictly in
 * declaration order, and all share the 0x7f12 high half. There is no state and no required call
 * order.
 */
package com.tormelin.viewlib.nav;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated; it is only read through its static fields. Because each field is a constant
 * expression, a call like getString(R$string.cancel) is compiled with 0x7f120071 already in place,
 * and it does not load this class at run time.
 */
public final class R$string {

    /**
     * This is the only upper-case name in the table, and upper-case letters sort before lower-case
     * ones in character order, so it comes first. Its value, 0x7f120008, is also the smallest, so
     * declaration order and numeric order agree from the very first field.
     */
    public static final int STR_KEY = 0x7f120008;

    /**
     * These values are Android resource ids. The top byte, 0x7f, is the package id the build tools
     * give the application's own resources. The next byte, 0x12, is a type index shared by every
     * field in this class. The low 16 bits index the entry, so 0x7f12000c is entry 12 and the next
     * field, 0x7f12000d, is entry 13.
     */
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

    /**
     * This is the last of the abc_ entries. The 27 abc_ fields run without a break from 0x7f12000c
     * to 0x7f120026, since 0x26 - 0x0c + 1 = 27, and each is exactly one higher than the field
     * before it.
     */
    public static final int abc_toolbar_collapse_description = 0x7f120026;

    public static final int account_sec = 0x7f120027;

    public static final int ad_break = 0x7f120028;

    /**
     * Ids are not dense. ad_break is 0x7f120028 and this field is 0x7f12002b, and no field here
     * holds 0x7f120029 or 0x7f12002a. Never step from one id to its neighbour by adding 1; always
     * reach an entry through its own field.
     */
    public static final int ad_loading_fail = 0x7f12002b;

    public static final int add_value = 0x7f120035;

    public static final int adunlock_go = 0x7f120036;

    public static final int all_screen_ad_stop = 0x7f120037;

    /**
     * Passing this id to Context.getString(int) returns the text for the current configuration's
     * locale. If the loaded resource table lacks the id, the call throws
     * Resources.NotFoundException instead of returning null, so there is no null result to check
     * for.
     */
    public static final int app_name = 0x7f12003b;

    public static final int appbar_scrolling_view_behavior = 0x7f12003c;

    public static final int auto_play_text = 0x7f120049;

    public static final int auto_unlock_hint = 0x7f12004b;

    public static final int balance_text = 0x7f12004c;

    public static final int bind_email_code = 0x7f12004d;

    public static final int bind_email_code_limit = 0x7f12004e;

    public static final int bind_email_code_resend = 0x7f12004f;

    public static final int bind_email_tip = 0x7f120050;

    /**
     * Every value in this class is non-zero, and Android uses 0 to mean no resource. An int
     * variable meant to hold one of these ids can therefore use 0 as its unset state without
     * clashing with any entry.
     */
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

    /**
     * One id can yield different text under different configurations, because Resources picks the
     * best-matching variant each time the id is looked up. Keeping the id and resolving it again
     * after a locale change gives the new language. Caching the returned String keeps the old
     * language.
     */
    public static final int bundle_day = 0x7f120061;

    public static final int buy_bulk_ep_android = 0x7f120062;

    public static final int buy_bulk_some = 0x7f120063;

    public static final int buy_bulk_title = 0x7f120064;

    public static final int buy_error = 0x7f120065;

    /**
     * Some Android APIs take an int resource id directly, such as Toast.makeText(Context, int,
     * int), and resolve the text themselves against the Context they are given. In that case that
     * Context's configuration, not the caller's, decides which language is shown.
     */
    public static final int call_notification_answer_action = 0x7f120066;

    public static final int call_notification_answer_video_action = 0x7f120067;

    public static final int call_notification_decline_action = 0x7f120068;

    public static final int call_notification_hang_up_action = 0x7f120069;

    public static final int call_notification_incoming_text = 0x7f12006a;

    public static final int call_notification_ongoing_text = 0x7f12006b;

    public static final int call_notification_screening_text = 0x7f12006c;

    public static final int camera_content = 0x7f12006d;

    /**
     * No two fields here share a number, so an id can key a map or serve as a switch case label
     * without ambiguity. Because each field is a compile-time constant, writing case
     * R$string.cancel in a switch is legal, and that label matches only 0x7f120071.
     */
    public static final int cancel = 0x7f120071;

    public static final int cannot_save_logout = 0x7f120072;

    public static final int cash_earnings = 0x7f120073;

    public static final int change_name_empty_hint = 0x7f120074;

    public static final int change_nickname_hint = 0x7f120075;

    public static final int change_nickname_max_word_hint = 0x7f120076;

    public static final int change_nickname_title = 0x7f120077;

    /**
     * changed_play_resolution (0x7f120078) and changing_play_resolution (0x7f120079) differ by a
     * few letters. At the first difference, 'd' sorts before 'i', so the past-tense name comes
     * first and gets the lower id.
     */
    public static final int changed_play_resolution = 0x7f120078;

    public static final int changing_play_resolution = 0x7f120079;

    /**
     * If an entry's text contains format specifiers, it is filled in through getString(int,
     * Object...), which follows String.format rules. Passing fewer arguments than the text needs
     * throws MissingFormatArgumentException at run time. The compiler cannot catch this, because
     * the id is just an int.
     */
    public static final int character_counter_content_description = 0x7f12007a;

    public static final int character_counter_overflowed_content_description = 0x7f12007b;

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
     * These numbers only agree with the packaged resources when both come from the same build. If
     * this class and the resource table come from different builds, one number can name a
     * different string or none at all. Lookups then return the wrong text or throw
     * Resources.NotFoundException.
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
     * TextView.setText(int) resolves the id at once and keeps the resulting text, not the id. A
     * view therefore shows the language that was current when setText ran, until code calls
     * setText again after a configuration change.
     */
    public static final int comment = 0x7f1200a7;

    public static final int comment_collapse = 0x7f1200a8;

    public static final int comment_delete_content = 0x7f1200a9;

    public static final int comment_delete_ok = 0x7f1200aa;

    public static final int comment_expand_more = 0x7f1200ab;

    public static final int comment_expand_replies = 0x7f1200ac;

    public static final int comment_hour = 0x7f1200ad;

    public static final int comment_like_all = 0x7f1200ae;

    public static final int comment_me = 0x7f1200af;

    public static final int comment_mine_all = 0x7f1200b0;

    public static final int comment_minutes = 0x7f1200b1;

    public static final int comment_now = 0x7f1200b2;

    public static final int comment_reply_user = 0x7f1200b3;

    public static final int comment_word_limit = 0x7f1200b4;

    /**
     * The common_google_play_services_ entries and the common_open_on_phone and common_signin_
     * entries after them occupy 0x7f1200b5 through 0x7f1200c6 with no break. That is 0xc6 - 0xb5 +
     * 1 = 18 consecutive ids, all in the same type as the application's own strings.
     */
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
     * These ids belong only to the string type. Plurals and string arrays are separate resource
     * types, so passing one of these ids to getQuantityString or getStringArray fails at run time
     * with Resources.NotFoundException, even though it compiles.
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
     * count_down_day (0x7f1200d3) and countdown_day (0x7f1200d4) differ only by an underscore, yet
     * they are separate ids. A reference that picks the wrong one still compiles, so the name at
     * each call site is the only thing that tells them apart.
     */
    public static final int count_down_day = 0x7f1200d3;

    public static final int countdown_day = 0x7f1200d4;

    public static final int day_card_only = 0x7f1200d8;

    public static final int days = 0x7f1200d9;

    public static final int delete = 0x7f1200dd;

    public static final int delete_account = 0x7f1200de;

    public static final int delete_account_tip = 0x7f1200df;

    /**
     * Strings can also be found by name at run time with Resources.getIdentifier(name, "string",
     * packageName). That call returns 0 when the name is absent, and 0 matches none of the values
     * here, so a 0 result must be checked before passing it to getString.
     */
    public static final int dp_base = 0x7f1200e0;

    public static final int drama_number_suffix = 0x7f1200e1;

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

    public static final int exposed_dropdown_menu_content_description = 0x7f12010e;

    public static final int extra_free_coins_tip_no_pay = 0x7f12010f;

    public static final int extra_free_coins_tip_success = 0x7f120110;

    public static final int extra_free_coins_tip_title = 0x7f120111;

    public static final int fab_transformation_scrim_behavior = 0x7f120112;

    public static final int fab_transformation_sheet_behavior = 0x7f120113;

    /**
     * Toast.makeText(Context, int, int) accepts one of these ids directly and resolves it with the
     * given Context's resources. If an Activity's configuration has been overridden, passing the
     * application Context can produce text in a different language from passing the Activity.
     */
    public static final int fast_play_toast = 0x7f120117;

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

    /**
     * The id does not record what the text is used for. The call site decides whether it is
     * visible text or a View content description that accessibility services read aloud, for
     * example via setContentDescription(getString(id)).
     */
    public static final int icon_content_description = 0x7f12014e;

    public static final int input_email = 0x7f12014f;

    public static final int ipay_app_init_failed = 0x7f120150;

    public static final int ipay_param_error = 0x7f120151;

    public static final int ipay_pay_success = 0x7f120152;

    public static final int ipay_recharge_error_tip = 0x7f120153;

    public static final int item_view_role_description = 0x7f120154;

    public static final int language_change_success = 0x7f120155;

    public static final int limited_benefits_title = 0x7f120158;

    public static final int limited_benefits_user = 0x7f120159;

    /**
     * Reading these constants costs nothing at run time. Each access compiles to an int literal,
     * so there is no field lookup, no class initialization and no null value to guard against.
     */
    public static final int loading = 0x7f12015a;

    public static final int login_account = 0x7f12015b;

    public static final int login_last_time = 0x7f12015c;

    public static final int login_password_no_account_create = 0x7f12015d;

    public static final int login_password_no_account_title = 0x7f12015e;

    public static final int login_success = 0x7f12015f;

    public static final int login_text = 0x7f120160;

    public static final int logout_text = 0x7f120161;

    /**
     * The m3_, material_ and mtrl_ entries share the same 0x7f12 range and the same rising order
     * as the application's own names, starting here at 0x7f120162. Every string merged into the
     * application package gets an id from the one sequence, whichever module declared it.
     */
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
     * menu1title and menu1titleCondensed are adjacent, at 0x7f1201c0 and 0x7f1201c1, because the
     * longer name sorts right after its prefix. The menu2 and menu3 pairs follow the same pattern,
     * ending at 0x7f1201c5.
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

    public static final int my_balance = 0x7f120209;

    public static final int my_binge = 0x7f12020a;

    public static final int my_wallet = 0x7f12020b;

    /**
     * An id carries no text by itself; turning it into a string needs a Context or a Resources
     * object. Code without one, such as a plain data class or a JVM unit test, can pass ids around
     * but cannot resolve them.
     */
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
     * ok (0x7f12022d) and confirm (0x7f1200c8) are separate entries. Similar wording in the UI
     * does not make them interchangeable: each id resolves only to its own text, and editing one
     * string leaves the other unchanged.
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

    /**
     * String resources are read-only at run time. getString always returns the packaged text, and
     * nothing can change it through the id, so wording that varies per user or per server response
     * must be stored elsewhere and shown in place of the resource.
     */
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

    /**
     * recharge, recharge_fail, recharge_subscription and recharge_success are four consecutive
     * ids, 0x7f120263 through 0x7f120266. Ids are assigned when the resources are built and can
     * change between builds. Never persist these numbers in preferences, files or databases; store
     * a name or your own key instead.
     */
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

    /**
     * The sensors_analytics_ entries form one unbroken run from 0x7f12028d to 0x7f1202eb, each one
     * higher than the previous. That is 0x2eb - 0x28d + 1 = 95 fields, the largest single run with
     * one prefix in this class.
     */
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

    /**
     * Within that run, the sensors_analytics_visual_ entries go from 0x7f1202d3 to 0x7f1202eb,
     * which is 0x18 + 1 = 25 fields. They end just before senttings_fenestra_info at 0x7f1202ec,
     * whose name sorts right after the whole sensors_ block.
     */
    public static final int sensors_analytics_visual = 0x7f1202d3;

    public static final int sensors_analytics_visual_appid_error = 0x7f1202d4;

    public static final int sensors_analytics_visual_cache_error = 0x7f1202d5;

    public static final int sensors_analytics_visual_cache_no_property_error = 0x7f1202d6;

    public static final int sensors_analytics_visual_code_loading = 0x7f1202d7;

    public static final int sensors_analytics_visual_code_title = 0x7f1202d8;

    public static final int sensors_analytics_visual_config_error = 0x7f1202d9;

    public static final int sensors_analytics_visual_dialog_error = 0x7f1202da;

    public static final int sensors_analytics_visual_event_error = 0x7f1202db;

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

    /**
     * The sign_in_ fields come before signed_in because '_' sorts below 'e' in character order.
     * That is why signed_in (0x7f120308) directly follows sign_in_watch_video_fail (0x7f120307),
     * and signin_huawei (0x7f120309) comes after both.
     */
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

    /**
     * The srl_ entries run from 0x7f12030e to 0x7f12031e, which is 0x10 + 1 = 17 fields. Because
     * the names sort alphabetically, the seven srl_footer_ ids (0x310 to 0x316) are all lower than
     * the eight srl_header_ ids (0x317 to 0x31e).
     */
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
     * turntable_button is 0x7f1203b2, while tip_title just before it is 0x7f120332, a step of 0x80
     * = 128. No field here takes the numbers in between, which is another reason never to derive
     * one id from another.
     */
    public static final int turntable_button = 0x7f1203b2;

    public static final int unlock = 0x7f1203b3;

    public static final int unlock_record = 0x7f1203b4;

    public static final int unlock_time = 0x7f1203b5;

    public static final int use_bonus_coins = 0x7f1203ba;

    public static final int user_choose_pic = 0x7f1203bb;

    public static final int user_choose_pic_fail = 0x7f1203bc;

    public static final int user_id = 0x7f1203bd;

    public static final int user_id_no_placeholder = 0x7f1203be;

    public static final int verify_email = 0x7f1203bf;

    public static final int version_no = 0x7f1203c1;

    public static final int view_history = 0x7f1203c2;

    public static final int vip = 0x7f1203c3;

    public static final int vip_expired = 0x7f1203c4;

    public static final int watched_ep = 0x7f1203c6;

    /**
     * Translated or otherwise configuration-specific versions of a string all share this one id,
     * and Resources picks the matching version at lookup time. The class therefore needs only one
     * field per name, not one per language.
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
     * This is the last and highest value, 0x7f1203d0. Together with STR_KEY at 0x7f120008 it
     * bounds every id in the class, though not every number inside that span belongs to a field.
     */
    public static final int yesterday_text = 0x7f1203d0;

    /**
     * The empty private constructor ensures that no instance is ever created, so the class serves
     * only as a namespace for the constants above. Nothing in the class calls it.
     */
    private R$string() {}
}
