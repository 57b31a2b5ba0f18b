/*
 * Holds a flat table of named int constants, one per text entry, that other code passes around
 * instead of bare numbers. The class has no state and no behavior: the private constructor and the
 * final modifier leave reading the static fields as its only use. Every field is a public static
 * final int with a literal initializer, so Java treats each one as a constant variable and copies
 * its value into every class that reads it. After a number here changes, each caller must be
 * recompiled, or it keeps the old value. Names run in ascending character order with rising
 * values, except STR_KEY at the end.
 */
package com.tormelin.message.firebase;

/**
 * The dollar sign is an ordinary identifier character here. This file declares R$string as a
 * top-level class in its own right, not a nested one, so code names it as R$string and it has no
 * enclosing class or instance. Reading one of its fields does not even load or initialize the
 * class, because a reference to a constant variable is compiled as the literal value itself.
 */
public final class R$string {

	/**
	 * Private so that no code outside the class can create an instance. With only static
	 * constants, an instance would carry nothing. If reflection calls it anyway, it runs an empty
	 * body and has no effect.
	 */
	private R$string() {
	}

    /**
     * First entry by name and by value. Inside a run the values step by one: this field is
     * 2131886092 and the next name, abc_action_bar_up_description, is 2131886093. Every value sits
     * about 15.6 million below Integer.MAX_VALUE (2147483647), so adding a small offset cannot
     * overflow. Adding two IDs together does overflow: 2131886092 + 2131886093 goes past the int
     * range and wraps to a negative number.
     */
    public static final int abc_action_bar_home_description = 2131886092;

    public static final int abc_action_bar_up_description = 2131886093;

    public static final int abc_action_menu_overflow_description = 2131886094;

    public static final int abc_action_mode_done = 2131886095;

    public static final int abc_activity_chooser_view_see_all = 2131886096;

    public static final int abc_activitychooserview_choose_application = 2131886097;

    /**
     * abc_capital_off (2131886098) and abc_capital_on (2131886099) are adjacent only because their
     * names sort that way, not because of any on/off meaning. Code that picks one of them from a
     * boolean should name both fields in a conditional rather than add 1 to the off value.
     */
    public static final int abc_capital_off = 2131886098;

    public static final int abc_capital_on = 2131886099;

    /**
     * The nine menu shortcut-label fields from here through abc_menu_sym_shortcut_label form one
     * unbroken run, 2131886100 to 2131886108, and abc_prepend_shortcut_label follows at
     * 2131886109. The run is consecutive as shown, but nothing enforces that, so index these
     * labels by field name and not by an offset from this first value.
     */
    public static final int abc_menu_alt_shortcut_label = 2131886100;

    public static final int abc_menu_ctrl_shortcut_label = 2131886101;

    public static final int abc_menu_delete_shortcut_label = 2131886102;

    public static final int abc_menu_enter_shortcut_label = 2131886103;

    public static final int abc_menu_function_shortcut_label = 2131886104;

    public static final int abc_menu_meta_shortcut_label = 2131886105;

    public static final int abc_menu_shift_shortcut_label = 2131886106;

    public static final int abc_menu_space_shortcut_label = 2131886107;

    public static final int abc_menu_sym_shortcut_label = 2131886108;

    public static final int abc_prepend_shortcut_label = 2131886109;

    public static final int abc_search_hint = 2131886110;

    public static final int abc_searchview_description_clear = 2131886111;

    public static final int abc_searchview_description_query = 2131886112;

    public static final int abc_searchview_description_search = 2131886113;

    public static final int abc_searchview_description_submit = 2131886114;

    public static final int abc_searchview_description_voice = 2131886115;

    public static final int abc_shareactionprovider_share_with = 2131886116;

    public static final int abc_shareactionprovider_share_with_application = 2131886117;

    public static final int abc_toolbar_collapse_description = 2131886118;

    /**
     * account_sec (2131886119) is the first name outside the abc_ prefix. Ordering uses the whole
     * name character by character, so abc_ fields come first only because their second letter 'b'
     * sorts before the 'c' here.
     */
    public static final int account_sec = 2131886119;

    public static final int ad_break = 2131886120;

    /**
     * First break in the sequence. ad_break above is 2131886120 and this field is 2131886123,
     * three higher, so no constant in the class holds 2131886121 or 2131886122. A loop that walks
     * from one ID to another will pass through numbers that match none of these fields.
     */
    public static final int ad_loading_fail = 2131886123;

    /**
     * Another jump: 2131886133 is ten above ad_loading_fail. Gaps like this recur through the
     * table, so a test for whether an int belongs to this class needs an explicit collection of
     * the fields, not a lowest-to-highest range check.
     */
    public static final int add_value = 2131886133;

    public static final int adunlock_go = 2131886134;

    public static final int all_screen_ad_stop = 2131886135;

    public static final int app_name = 2131886139;

    public static final int appbar_scrolling_view_behavior = 2131886140;

    /**
     * auto_play_text is 2131886153, thirteen above appbar_scrolling_view_behavior (2131886140).
     * auto_unlock_hint follows two higher at 2131886155, and values then run without a break from
     * there to collected.
     */
    public static final int auto_play_text = 2131886153;

    public static final int auto_unlock_hint = 2131886155;

    public static final int balance_text = 2131886156;

    public static final int bind_email_code = 2131886157;

    public static final int bind_email_code_limit = 2131886158;

    public static final int bind_email_code_resend = 2131886159;

    public static final int bind_email_tip = 2131886160;

    /**
     * Names sort by character, not by word. bonus_norecord (2131886161) comes before bonus_record
     * (2131886162) because 'n' precedes 'r'. bonus_record_all (2131886163) follows bonus_record
     * because a name that extends a shorter one always sorts after it.
     */
    public static final int bonus_norecord = 2131886161;

    public static final int bonus_record = 2131886162;

    public static final int bonus_record_all = 2131886163;

    public static final int bonus_record_got = 2131886164;

    public static final int bonus_record_used = 2131886165;

    public static final int bonus_suffix = 2131886166;

    public static final int bonus_text = 2131886167;

    public static final int bonus_tips = 2131886168;

    public static final int bottom_sheet_behavior = 2131886169;

    public static final int bottomsheet_action_collapse = 2131886170;

    public static final int bottomsheet_action_expand = 2131886171;

    public static final int bottomsheet_action_expand_halfway = 2131886172;

    public static final int bottomsheet_drag_handle_clicked = 2131886173;

    public static final int bottomsheet_drag_handle_content_description = 2131886174;

    public static final int bound_account = 2131886175;

    public static final int brow_history_today = 2131886176;

    public static final int bundle_day = 2131886177;

    public static final int buy_bulk_ep_android = 2131886178;

    public static final int buy_bulk_some = 2131886179;

    public static final int buy_bulk_title = 2131886180;

    public static final int buy_error = 2131886181;

    /**
     * Seven consecutive call_notification_ fields, 2131886182 through 2131886188. Since each value
     * is a compile-time constant, these and any other fields here can serve as case labels in a
     * switch. Values strictly rise down the table apart from STR_KEY, which sits below them all,
     * so no two fields share a number and a switch mixing any of them never hits a duplicate-label
     * error.
     */
    public static final int call_notification_answer_action = 2131886182;

    public static final int call_notification_answer_video_action = 2131886183;

    public static final int call_notification_decline_action = 2131886184;

    public static final int call_notification_hang_up_action = 2131886185;

    public static final int call_notification_incoming_text = 2131886186;

    public static final int call_notification_ongoing_text = 2131886187;

    public static final int call_notification_screening_text = 2131886188;

    public static final int camera_content = 2131886189;

    /**
     * cancel (2131886193) is one of several cancel-like entries. feedback_cancel,
     * mtrl_picker_cancel, mtrl_timepicker_cancel and sensors_analytics_common_cancel each have
     * their own value, so comparing an ID against this field will never match any of the others.
     */
    public static final int cancel = 2131886193;

    public static final int cannot_save_logout = 2131886194;

    public static final int cash_earnings = 2131886195;

    public static final int change_name_empty_hint = 2131886196;

    public static final int change_nickname_hint = 2131886197;

    public static final int change_nickname_max_word_hint = 2131886198;

    public static final int change_nickname_title = 2131886199;

    public static final int changed_play_resolution = 2131886200;

    public static final int changing_play_resolution = 2131886201;

    public static final int character_counter_content_description = 2131886202;

    /**
     * The overflowed variant sorts between character_counter_content_description (2131886202) and
     * character_counter_pattern (2131886204): after the shared prefix, 'o' follows 'c' and comes
     * before 'p'.
     */
    public static final int character_counter_overflowed_content_description = 2131886203;

    public static final int character_counter_pattern = 2131886204;

    public static final int checkin_card_mine = 2131886205;

    public static final int choose_from_gallery = 2131886206;

    public static final int classify_hot = 2131886207;

    public static final int classify_new = 2131886208;

    public static final int clear_cache = 2131886209;

    /**
     * clear_text (2131886210) lands between clear_cache (2131886209) and clearing_cache
     * (2131886212), because the underscore in clear_ sorts before the 'i' of clearing. Related
     * names are not guaranteed to sit side by side.
     */
    public static final int clear_text = 2131886210;

    public static final int clear_text_end_icon_content_description = 2131886211;

    public static final int clearing_cache = 2131886212;

    public static final int close = 2131886213;

    public static final int code_sent = 2131886214;

    public static final int coin_box = 2131886215;

    public static final int coin_change_cash_button = 2131886216;

    public static final int coin_change_cash_icon = 2131886217;

    public static final int coin_income = 2131886218;

    public static final int coins = 2131886219;

    public static final int coins_suffix = 2131886220;

    public static final int collect = 2131886221;

    public static final int collected = 2131886222;

    /**
     * comment is 2131886247, twenty-five above collected (2131886222). The whole comment_ family
     * then runs without a break to comment_word_limit at 2131886260, fourteen fields in all.
     */
    public static final int comment = 2131886247;

    public static final int comment_collapse = 2131886248;

    public static final int comment_delete_content = 2131886249;

    public static final int comment_delete_ok = 2131886250;

    public static final int comment_expand_more = 2131886251;

    public static final int comment_expand_replies = 2131886252;

    /**
     * Alphabetical order splits the time units apart. comment_hour (2131886253) and
     * comment_minutes (2131886257) are four apart, with like_all, me and mine_all between them,
     * and comment_now is 2131886258. Code that chooses among them by elapsed time must map each
     * case to its field explicitly.
     */
    public static final int comment_hour = 2131886253;

    public static final int comment_like_all = 2131886254;

    public static final int comment_me = 2131886255;

    public static final int comment_mine_all = 2131886256;

    public static final int comment_minutes = 2131886257;

    public static final int comment_now = 2131886258;

    public static final int comment_reply_user = 2131886259;

    public static final int comment_word_limit = 2131886260;

    /**
     * The common_ prefix covers eighteen consecutive values, 2131886261 through 2131886278. Within
     * it, each button, text and title triple follows name order, so the button entry is the lowest
     * of its three.
     */
    public static final int common_google_play_services_enable_button = 2131886261;

    public static final int common_google_play_services_enable_text = 2131886262;

    public static final int common_google_play_services_enable_title = 2131886263;

    public static final int common_google_play_services_install_button = 2131886264;

    public static final int common_google_play_services_install_text = 2131886265;

    public static final int common_google_play_services_install_title = 2131886266;

    public static final int common_google_play_services_notification_channel_name = 2131886267;

    public static final int common_google_play_services_notification_ticker = 2131886268;

    public static final int common_google_play_services_unknown_issue = 2131886269;

    public static final int common_google_play_services_unsupported_text = 2131886270;

    public static final int common_google_play_services_update_button = 2131886271;

    public static final int common_google_play_services_update_text = 2131886272;

    public static final int common_google_play_services_update_title = 2131886273;

    public static final int common_google_play_services_updating_text = 2131886274;

    public static final int common_google_play_services_wear_update_text = 2131886275;

    public static final int common_open_on_phone = 2131886276;

    public static final int common_signin_button_text = 2131886277;

    public static final int common_signin_button_text_long = 2131886278;

    /**
     * confirm is 2131886280, two above common_signin_button_text_long (2131886278), so the number
     * between them belongs to no field here.
     */
    public static final int confirm = 2131886280;

    public static final int confirm_password = 2131886281;

    public static final int contact_us = 2131886282;

    public static final int contact_us_hint = 2131886283;

    public static final int contact_us_note = 2131886284;

    public static final int continue_text = 2131886285;

    public static final int continue_watch_text = 2131886286;

    public static final int copy_email = 2131886287;

    public static final int copy_success = 2131886288;

    /**
     * count_down_day (2131886291) and countdown_day (2131886292) are separate constants one apart,
     * and the underscore form sorts first because '_' precedes 'd'. Both are plain ints, so
     * passing one where the other is expected compiles and runs without complaint; only the name
     * guards against the swap.
     */
    public static final int count_down_day = 2131886291;

    public static final int countdown_day = 2131886292;

    public static final int day_card_only = 2131886296;

    public static final int days = 2131886297;

    public static final int delete = 2131886301;

    public static final int delete_account = 2131886302;

    public static final int delete_account_tip = 2131886303;

    public static final int dp_base = 2131886304;

    public static final int drama_number_suffix = 2131886305;

    /**
     * earn_tab is 2131886323, eighteen above drama_number_suffix (2131886305). edit and the
     * error_, exchange_ and exit_ fields then follow one by one up to 2131886333.
     */
    public static final int earn_tab = 2131886323;

    public static final int edit = 2131886324;

    public static final int error_a11y_label = 2131886325;

    public static final int error_icon_content_description = 2131886326;

    public static final int exchange_animation = 2131886327;

    public static final int exchange_pop_clock_in = 2131886328;

    public static final int exchange_pop_coin = 2131886329;

    public static final int exchange_pop_confirm_content = 2131886330;

    public static final int exchange_pop_confirm_title = 2131886331;

    public static final int exit_auto_play = 2131886332;

    public static final int exit_content = 2131886333;

    /**
     * exposed_dropdown_menu_content_description is 2131886350, seventeen above exit_content
     * (2131886333).
     */
    public static final int exposed_dropdown_menu_content_description = 2131886350;

    public static final int extra_free_coins_tip_no_pay = 2131886351;

    public static final int extra_free_coins_tip_success = 2131886352;

    public static final int extra_free_coins_tip_title = 2131886353;

    public static final int fab_transformation_scrim_behavior = 2131886354;

    public static final int fab_transformation_sheet_behavior = 2131886355;

    public static final int fast_play_toast = 2131886359;

    public static final int fblogin = 2131886360;

    public static final int fcm_fallback_notification_channel_label = 2131886361;

    public static final int feedback_cancel = 2131886363;

    public static final int feedback_hello = 2131886364;

    public static final int feedback_no_record = 2131886365;

    public static final int feedback_photo = 2131886366;

    public static final int feedback_send_fail = 2131886367;

    public static final int feedback_set = 2131886368;

    public static final int find = 2131886369;

    /**
     * footer_load_nothing (2131886371) and srl_footer_nothing (2131886867) are distinct entries
     * 496 apart. The leading prefix decides a field's position, so fields that share later words
     * can sit far apart in both name and value.
     */
    public static final int footer_load_nothing = 2131886371;

    public static final int forbid_record = 2131886372;

    public static final int forget_password = 2131886373;

    public static final int fsi_enable_subtitle = 2131886374;

    public static final int fsi_enable_title = 2131886375;

    public static final int go_to_login = 2131886377;

    public static final int go_to_setting = 2131886378;

    public static final int googlelogin = 2131886383;

    public static final int halfscreen_enhanced_ad = 2131886384;

    public static final int header = 2131886385;

    public static final int header_hint = 2131886386;

    public static final int heaven_benefit_button = 2131886387;

    public static final int heaven_benefit_content1 = 2131886388;

    public static final int heaven_benefit_content2 = 2131886389;

    public static final int helpcenter = 2131886392;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886393;

    public static final int home_recently_viewed = 2131886395;

    public static final int icon_content_description = 2131886414;

    public static final int input_email = 2131886415;

    public static final int ipay_app_init_failed = 2131886416;

    public static final int ipay_param_error = 2131886417;

    public static final int ipay_pay_success = 2131886418;

    public static final int ipay_recharge_error_tip = 2131886419;

    public static final int item_view_role_description = 2131886420;

    /**
     * language_change_success is 2131886421 and limited_benefits_title follows at 2131886424, a
     * gap of three, after the unbroken ipay_ run of 2131886416 to 2131886419 and
     * item_view_role_description at 2131886420.
     */
    public static final int language_change_success = 2131886421;

    public static final int limited_benefits_title = 2131886424;

    public static final int limited_benefits_user = 2131886425;

    public static final int loading = 2131886426;

    public static final int login_account = 2131886427;

    public static final int login_last_time = 2131886428;

    public static final int login_password_no_account_create = 2131886429;

    public static final int login_password_no_account_title = 2131886430;

    public static final int login_success = 2131886431;

    public static final int login_text = 2131886432;

    public static final int logout_text = 2131886433;

    /**
     * m3_ names sort before main_ because the digit '3' precedes every lowercase letter. The m3_
     * run spans 2131886434 to 2131886449, sixteen values with no gap.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131886434;

    public static final int m3_ref_typeface_brand_medium = 2131886435;

    public static final int m3_ref_typeface_brand_regular = 2131886436;

    public static final int m3_ref_typeface_plain_medium = 2131886437;

    public static final int m3_ref_typeface_plain_regular = 2131886438;

    public static final int m3_sys_motion_easing_emphasized = 2131886439;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886440;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886441;

    public static final int m3_sys_motion_easing_emphasized_path_data = 2131886442;

    public static final int m3_sys_motion_easing_legacy = 2131886443;

    public static final int m3_sys_motion_easing_legacy_accelerate = 2131886444;

    public static final int m3_sys_motion_easing_legacy_decelerate = 2131886445;

    public static final int m3_sys_motion_easing_linear = 2131886446;

    public static final int m3_sys_motion_easing_standard = 2131886447;

    public static final int m3_sys_motion_easing_standard_accelerate = 2131886448;

    public static final int m3_sys_motion_easing_standard_decelerate = 2131886449;

    /**
     * main_label_account is 2131886456, seven above the last m3_ value, and the three main_label_
     * fields run to 2131886458.
     */
    public static final int main_label_account = 2131886456;

    public static final int main_label_explore = 2131886457;

    public static final int main_label_home = 2131886458;

    /**
     * The material_ run holds twenty-two fields, 2131886459 through 2131886480, and stays separate
     * from the m3_ and mtrl_ families in both name and value.
     */
    public static final int material_clock_display_divider = 2131886459;

    public static final int material_clock_toggle_content_description = 2131886460;

    public static final int material_hour_24h_suffix = 2131886461;

    public static final int material_hour_selection = 2131886462;

    public static final int material_hour_suffix = 2131886463;

    public static final int material_minute_selection = 2131886464;

    public static final int material_minute_suffix = 2131886465;

    public static final int material_motion_easing_accelerated = 2131886466;

    public static final int material_motion_easing_decelerated = 2131886467;

    public static final int material_motion_easing_emphasized = 2131886468;

    public static final int material_motion_easing_linear = 2131886469;

    public static final int material_motion_easing_standard = 2131886470;

    public static final int material_slider_range_end = 2131886471;

    public static final int material_slider_range_start = 2131886472;

    public static final int material_slider_value = 2131886473;

    public static final int material_timepicker_am = 2131886474;

    public static final int material_timepicker_clock_mode_description = 2131886475;

    public static final int material_timepicker_hour = 2131886476;

    public static final int material_timepicker_minute = 2131886477;

    public static final int material_timepicker_pm = 2131886478;

    public static final int material_timepicker_select_time = 2131886479;

    public static final int material_timepicker_text_input_mode_description = 2131886480;

    /**
     * menu1title is 48 above material_timepicker_text_input_mode_description (2131886480), the
     * widest jump up to this point. Each menuNtitle is followed one value higher by
     * menuNtitleCondensed: 2131886528 and 2131886529 for menu1, up to 2131886533 for menu3.
     */
    public static final int menu1title = 2131886528;

    public static final int menu1titleCondensed = 2131886529;

    public static final int menu2title = 2131886530;

    public static final int menu2titleCondensed = 2131886531;

    public static final int menu3title = 2131886532;

    public static final int menu3titleCondensed = 2131886533;

    public static final int mine_language = 2131886535;

    public static final int mine_settings = 2131886536;

    public static final int more_reward_title = 2131886537;

    /**
     * Unbroken run of sixty-two mtrl_ fields, 2131886538 through 2131886599. my_balance then
     * resumes two higher at 2131886601.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886538;

    public static final int mtrl_checkbox_button_icon_path_checked = 2131886539;

    public static final int mtrl_checkbox_button_icon_path_group_name = 2131886540;

    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131886541;

    public static final int mtrl_checkbox_button_icon_path_name = 2131886542;

    public static final int mtrl_checkbox_button_path_checked = 2131886543;

    public static final int mtrl_checkbox_button_path_group_name = 2131886544;

    public static final int mtrl_checkbox_button_path_name = 2131886545;

    public static final int mtrl_checkbox_button_path_unchecked = 2131886546;

    public static final int mtrl_checkbox_state_description_checked = 2131886547;

    public static final int mtrl_checkbox_state_description_indeterminate = 2131886548;

    public static final int mtrl_checkbox_state_description_unchecked = 2131886549;

    public static final int mtrl_chip_close_icon_content_description = 2131886550;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886551;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886552;

    public static final int mtrl_picker_a11y_next_month = 2131886553;

    public static final int mtrl_picker_a11y_prev_month = 2131886554;

    public static final int mtrl_picker_announce_current_range_selection = 2131886555;

    public static final int mtrl_picker_announce_current_selection = 2131886556;

    public static final int mtrl_picker_announce_current_selection_none = 2131886557;

    public static final int mtrl_picker_cancel = 2131886558;

    public static final int mtrl_picker_confirm = 2131886559;

    public static final int mtrl_picker_date_header_selected = 2131886560;

    public static final int mtrl_picker_date_header_title = 2131886561;

    public static final int mtrl_picker_date_header_unselected = 2131886562;

    public static final int mtrl_picker_day_of_week_column_header = 2131886563;

    public static final int mtrl_picker_end_date_description = 2131886564;

    public static final int mtrl_picker_invalid_format = 2131886565;

    public static final int mtrl_picker_invalid_format_example = 2131886566;

    public static final int mtrl_picker_invalid_format_use = 2131886567;

    public static final int mtrl_picker_invalid_range = 2131886568;

    public static final int mtrl_picker_navigate_to_current_year_description = 2131886569;

    public static final int mtrl_picker_navigate_to_year_description = 2131886570;

    public static final int mtrl_picker_out_of_range = 2131886571;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886572;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886573;

    public static final int mtrl_picker_range_header_selected = 2131886574;

    public static final int mtrl_picker_range_header_title = 2131886575;

    public static final int mtrl_picker_range_header_unselected = 2131886576;

    public static final int mtrl_picker_save = 2131886577;

    public static final int mtrl_picker_start_date_description = 2131886578;

    public static final int mtrl_picker_text_input_date_hint = 2131886579;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886580;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886581;

    public static final int mtrl_picker_text_input_day_abbr = 2131886582;

    public static final int mtrl_picker_text_input_month_abbr = 2131886583;

    public static final int mtrl_picker_text_input_year_abbr = 2131886584;

    public static final int mtrl_picker_today_description = 2131886585;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886586;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886587;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886588;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886589;

    public static final int mtrl_switch_thumb_group_name = 2131886590;

    public static final int mtrl_switch_thumb_path_checked = 2131886591;

    public static final int mtrl_switch_thumb_path_morphing = 2131886592;

    public static final int mtrl_switch_thumb_path_name = 2131886593;

    public static final int mtrl_switch_thumb_path_pressed = 2131886594;

    public static final int mtrl_switch_thumb_path_unchecked = 2131886595;

    public static final int mtrl_switch_track_decoration_path = 2131886596;

    public static final int mtrl_switch_track_path = 2131886597;

    public static final int mtrl_timepicker_cancel = 2131886598;

    public static final int mtrl_timepicker_confirm = 2131886599;

    public static final int my_balance = 2131886601;

    public static final int my_binge = 2131886602;

    public static final int my_wallet = 2131886603;

    /**
     * network_error (2131886608) sits five above my_wallet (2131886603), and network_error_hint
     * takes the next value, 2131886609.
     */
    public static final int network_error = 2131886608;

    public static final int network_error_hint = 2131886609;

    public static final int new_password = 2131886610;

    public static final int nickname = 2131886612;

    public static final int no_ad_message = 2131886613;

    public static final int no_browser_toast = 2131886614;

    public static final int no_browsing_history_yet = 2131886615;

    public static final int no_more_content = 2131886616;

    public static final int no_results_recommended = 2131886617;

    public static final int no_unlock_record = 2131886618;

    public static final int notifi_dialog_agree = 2131886619;

    public static final int notifi_dialog_disagree = 2131886620;

    public static final int notifi_dialog_sub_title = 2131886621;

    public static final int notifi_dialog_title = 2131886622;

    public static final int notification_follow1 = 2131886623;

    public static final int notification_follow2 = 2131886624;

    /**
     * off_shelf is 2131886628, four above notification_follow2 (2131886624). ok then jumps nine to
     * 2131886637, and open_screen_skip skips one more to 2131886639.
     */
    public static final int off_shelf = 2131886628;

    public static final int ok = 2131886637;

    public static final int open_screen_skip = 2131886639;

    public static final int package_daily = 2131886640;

    /**
     * password_ and path_password_ fields share words but not a prefix. path_ sorts after password
     * because 't' follows 's', so the four path_password_ fields (2131886656 to 2131886659) come
     * straight after password_toggle_content_description (2131886655).
     */
    public static final int password = 2131886641;

    public static final int password_change = 2131886642;

    public static final int password_change_error = 2131886643;

    public static final int password_change_input_new = 2131886644;

    public static final int password_change_input_old = 2131886645;

    public static final int password_create_button = 2131886646;

    public static final int password_create_sure = 2131886647;

    public static final int password_create_title = 2131886648;

    public static final int password_limit = 2131886649;

    public static final int password_reset = 2131886650;

    public static final int password_reset_content = 2131886651;

    public static final int password_reset_email = 2131886652;

    public static final int password_reset_email_sent = 2131886653;

    public static final int password_reset_logon = 2131886654;

    public static final int password_toggle_content_description = 2131886655;

    public static final int path_password_eye = 2131886656;

    public static final int path_password_eye_mask_strike_through = 2131886657;

    public static final int path_password_eye_mask_visible = 2131886658;

    public static final int path_password_strike_through = 2131886659;

    /**
     * payment_method is 2131886662, three above path_password_strike_through.
     */
    public static final int payment_method = 2131886662;

    public static final int payment_retention_button1 = 2131886663;

    public static final int payment_retention_content1 = 2131886664;

    public static final int payment_retention_content2 = 2131886665;

    public static final int permission_title = 2131886666;

    public static final int personal_data = 2131886667;

    public static final int personal_data_head = 2131886668;

    public static final int personal_data_nickname = 2131886669;

    /**
     * play_ahead_icon is 2131886673, four above personal_data_nickname (2131886669).
     */
    public static final int play_ahead_icon = 2131886673;

    public static final int play_ahead_tip = 2131886674;

    public static final int play_ahead_unlock = 2131886675;

    public static final int play_all = 2131886676;

    public static final int play_resolution = 2131886677;

    public static final int play_text = 2131886678;

    public static final int playback_end_see_more = 2131886679;

    public static final int please_enter = 2131886680;

    /**
     * privacy_policy is 2131886684, four above please_enter (2131886680), and realtime_bonus then
     * jumps three to 2131886687.
     */
    public static final int privacy_policy = 2131886684;

    public static final int realtime_bonus = 2131886687;

    public static final int realtime_earn = 2131886688;

    public static final int realtime_island1 = 2131886689;

    public static final int realtime_island2 = 2131886690;

    /**
     * recharge_subscription (2131886693) sits between recharge_fail (2131886692) and
     * recharge_success (2131886694). The 'b' in subs sorts before the 'c' in succ, so the fail and
     * success entries are not adjacent.
     */
    public static final int recharge = 2131886691;

    public static final int recharge_fail = 2131886692;

    public static final int recharge_subscription = 2131886693;

    public static final int recharge_success = 2131886694;

    public static final int redemption_entry = 2131886695;

    public static final int redemption_history = 2131886696;

    public static final int redemption_history_no = 2131886697;

    public static final int reel_end = 2131886698;

    public static final int renew_agreement = 2131886699;

    public static final int report = 2131886700;

    public static final int report_contact = 2131886701;

    public static final int report_contact_input_hint = 2131886702;

    public static final int report_reason_input_hint = 2131886703;

    public static final int report_select_reason_hint = 2131886704;

    public static final int report_submit = 2131886705;

    public static final int resolution_title = 2131886706;

    public static final int retry = 2131886707;

    public static final int reward_tab = 2131886708;

    /**
     * scroll_epis_out_of_range_hint is 2131886717, nine above reward_tab (2131886708). The search_
     * fields then follow without a break.
     */
    public static final int scroll_epis_out_of_range_hint = 2131886717;

    public static final int search = 2131886718;

    public static final int search_classify = 2131886719;

    public static final int search_history = 2131886720;

    public static final int search_input_empty_hint = 2131886721;

    public static final int search_menu_title = 2131886722;

    public static final int search_recommend_title = 2131886723;

    public static final int search_result_empty_hint = 2131886724;

    public static final int searchbar_scrolling_view_behavior = 2131886725;

    public static final int searchview_clear_text_content_description = 2131886726;

    public static final int searchview_navigation_content_description = 2131886727;

    /**
     * select_epis_out_of_range_hint is 2131886729, two above
     * searchview_navigation_content_description. From here to switch_account (2131886882) the
     * values run with no break, 154 in a row.
     */
    public static final int select_epis_out_of_range_hint = 2131886729;

    public static final int selectall = 2131886730;

    public static final int selections = 2131886731;

    public static final int send = 2131886732;

    /**
     * The sensors_analytics_ fields fill ninety-five consecutive values, 2131886733 through
     * 2131886827. Inside the prefix, the ad_, common_, debug_, encrypt_, heatmap, popwindow,
     * remote_ and visual groups follow plain name order.
     */
    public static final int sensors_analytics_ad_channel = 2131886733;

    public static final int sensors_analytics_ad_create_link_callback_missing = 2131886734;

    public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131886735;

    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131886736;

    public static final int sensors_analytics_ad_create_link_custom_url_error = 2131886737;

    public static final int sensors_analytics_ad_create_link_no_network = 2131886738;

    public static final int sensors_analytics_ad_create_link_response_data_error = 2131886739;

    public static final int sensors_analytics_ad_create_link_success = 2131886740;

    public static final int sensors_analytics_ad_create_link_template_id_missing = 2131886741;

    public static final int sensors_analytics_ad_create_link_token_missing = 2131886742;

    public static final int sensors_analytics_ad_dialog_activate = 2131886743;

    public static final int sensors_analytics_ad_dialog_cancel = 2131886744;

    public static final int sensors_analytics_ad_dialog_content = 2131886745;

    public static final int sensors_analytics_ad_dialog_ok = 2131886746;

    public static final int sensors_analytics_ad_dialog_starting = 2131886747;

    public static final int sensors_analytics_ad_dialog_title = 2131886748;

    public static final int sensors_analytics_ad_error_debug_fail_content = 2131886749;

    public static final int sensors_analytics_ad_error_debug_fail_title = 2131886750;

    public static final int sensors_analytics_ad_error_network = 2131886751;

    public static final int sensors_analytics_ad_error_project = 2131886752;

    public static final int sensors_analytics_ad_error_request = 2131886753;

    public static final int sensors_analytics_ad_error_retry = 2131886754;

    public static final int sensors_analytics_ad_error_url = 2131886755;

    public static final int sensors_analytics_ad_error_whitelist = 2131886756;

    public static final int sensors_analytics_ad_listener = 2131886757;

    public static final int sensors_analytics_ad_whitelist_platform_error = 2131886758;

    public static final int sensors_analytics_ad_whitelist_project_error = 2131886759;

    public static final int sensors_analytics_ad_whitelist_request_falied = 2131886760;

    public static final int sensors_analytics_ad_whitelist_request_success = 2131886761;

    public static final int sensors_analytics_common_cancel = 2131886762;

    public static final int sensors_analytics_common_continue = 2131886763;

    public static final int sensors_analytics_common_no = 2131886764;

    public static final int sensors_analytics_common_ok = 2131886765;

    public static final int sensors_analytics_common_title = 2131886766;

    public static final int sensors_analytics_debug_and_track = 2131886767;

    public static final int sensors_analytics_debug_name_default = 2131886768;

    public static final int sensors_analytics_debug_name_only = 2131886769;

    public static final int sensors_analytics_debug_name_track = 2131886770;

    public static final int sensors_analytics_debug_only = 2131886771;

    public static final int sensors_analytics_debug_tip_off = 2131886772;

    public static final int sensors_analytics_debug_tip_only = 2131886773;

    public static final int sensors_analytics_debug_tip_track = 2131886774;

    public static final int sensors_analytics_debug_view_title = 2131886775;

    public static final int sensors_analytics_encrypt_disable = 2131886776;

    public static final int sensors_analytics_encrypt_fail = 2131886777;

    public static final int sensors_analytics_encrypt_key_null = 2131886778;

    public static final int sensors_analytics_encrypt_pass = 2131886779;

    public static final int sensors_analytics_encrypt_sdk_fail = 2131886780;

    public static final int sensors_analytics_encrypt_verify_fail_type = 2131886781;

    public static final int sensors_analytics_encrypt_verify_fail_version = 2131886782;

    public static final int sensors_analytics_heatmap = 2131886783;

    public static final int sensors_analytics_heatmap_dialog_error = 2131886784;

    public static final int sensors_analytics_heatmap_mobile_name = 2131886785;

    public static final int sensors_analytics_heatmap_network_fail = 2131886786;

    public static final int sensors_analytics_heatmap_sdk_fail = 2131886787;

    public static final int sensors_analytics_heatmap_wifi_name = 2131886788;

    public static final int sensors_analytics_popwindow_fail = 2131886789;

    public static final int sensors_analytics_remote_config = 2131886790;

    public static final int sensors_analytics_remote_fail = 2131886791;

    public static final int sensors_analytics_remote_other_error = 2131886792;

    public static final int sensors_analytics_remote_succeed = 2131886793;

    public static final int sensors_analytics_remote_tip_error_appid = 2131886794;

    public static final int sensors_analytics_remote_tip_error_disable_network = 2131886795;

    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131886796;

    public static final int sensors_analytics_remote_tip_error_network = 2131886797;

    public static final int sensors_analytics_remote_tip_error_os = 2131886798;

    public static final int sensors_analytics_remote_tip_error_project = 2131886799;

    public static final int sensors_analytics_remote_tip_error_qrcode = 2131886800;

    public static final int sensors_analytics_remote_version_error = 2131886801;

    public static final int sensors_analytics_remote_version_tip = 2131886802;

    public static final int sensors_analytics_visual = 2131886803;

    public static final int sensors_analytics_visual_appid_error = 2131886804;

    public static final int sensors_analytics_visual_cache_error = 2131886805;

    public static final int sensors_analytics_visual_cache_no_property_error = 2131886806;

    public static final int sensors_analytics_visual_code_loading = 2131886807;

    public static final int sensors_analytics_visual_code_title = 2131886808;

    public static final int sensors_analytics_visual_config_error = 2131886809;

    public static final int sensors_analytics_visual_dialog_error = 2131886810;

    public static final int sensors_analytics_visual_event_error = 2131886811;

    /**
     * Mixed-case names still sort by character code. Here the 'g' decides, placing this field at
     * 2131886812, between event_error (2131886811) and heatmap_sdk_fail (2131886813). Likewise
     * parseProperty_error (2131886817) precedes property_error (2131886818) because 'a' sorts
     * before 'r'.
     */
    public static final int sensors_analytics_visual_getProperty_error = 2131886812;

    public static final int sensors_analytics_visual_heatmap_sdk_fail = 2131886813;

    public static final int sensors_analytics_visual_mobile_name = 2131886814;

    public static final int sensors_analytics_visual_network_fail = 2131886815;

    public static final int sensors_analytics_visual_other_error = 2131886816;

    public static final int sensors_analytics_visual_parseProperty_error = 2131886817;

    public static final int sensors_analytics_visual_property_error = 2131886818;

    public static final int sensors_analytics_visual_property_switch_error = 2131886819;

    public static final int sensors_analytics_visual_regex_error = 2131886820;

    public static final int sensors_analytics_visual_sa_flutter_error = 2131886821;

    public static final int sensors_analytics_visual_sa_h5 = 2131886822;

    public static final int sensors_analytics_visual_sa_h5_error = 2131886823;

    public static final int sensors_analytics_visual_sa_h5_error_link = 2131886824;

    public static final int sensors_analytics_visual_sdk_fail = 2131886825;

    public static final int sensors_analytics_visual_switch_error = 2131886826;

    public static final int sensors_analytics_visual_wifi_name = 2131886827;

    /**
     * The run continues across the change of prefix: the sensors_analytics_ block ends at
     * 2131886827 and this field takes 2131886828.
     */
    public static final int senttings_fenestra_info = 2131886828;

    public static final int series_detail_expand = 2131886829;

    public static final int series_detail_shrink = 2131886830;

    public static final int service_agreement = 2131886831;

    public static final int set_password_success = 2131886832;

    public static final int setting_notifi_dialog_btn = 2131886833;

    public static final int setting_notifi_dialog_content = 2131886834;

    public static final int setting_notifi_sub_title = 2131886835;

    public static final int setting_notifi_title = 2131886836;

    public static final int setting_pip_close = 2131886837;

    public static final int setting_pip_open = 2131886838;

    public static final int setting_pip_title1 = 2131886839;

    public static final int setting_pip_title2 = 2131886840;

    public static final int setting_policies = 2131886841;

    public static final int share_title = 2131886842;

    public static final int shop = 2131886843;

    public static final int shop_reminder_android = 2131886844;

    public static final int shop_reminder_android_noemail = 2131886845;

    public static final int shop_subscriptions_tip = 2131886846;

    public static final int shop_term = 2131886847;

    public static final int side_sheet_accessibility_pane_title = 2131886848;

    public static final int side_sheet_behavior = 2131886849;

    /**
     * The same words spelled three ways sort apart. The sign_in_ fields run 2131886850 to
     * 2131886855, signed_in is 2131886856, and the signin_ field is 2131886857, because '_'
     * precedes 'e' and 'e' precedes 'i'.
     */
    public static final int sign_in_apple = 2131886850;

    public static final int sign_in_checkin_available = 2131886851;

    public static final int sign_in_do_task_title = 2131886852;

    public static final int sign_in_now = 2131886853;

    public static final int sign_in_success = 2131886854;

    public static final int sign_in_watch_video_fail = 2131886855;

    public static final int signed_in = 2131886856;

    public static final int signin_huawei = 2131886857;

    public static final int speed = 2131886858;

    public static final int speed_switch = 2131886859;

    public static final int splash_ad_close = 2131886860;

    public static final int splash_loading = 2131886861;

    /**
     * Seventeen srl_ fields, 2131886862 to 2131886878. srl_footer_ has seven and srl_header_ has
     * eight: only the footer has srl_footer_nothing, and only the header has srl_header_secondary
     * and srl_header_update. Code that maps a footer state to its header twin must handle these
     * unmatched names.
     */
    public static final int srl_component_falsify = 2131886862;

    public static final int srl_content_empty = 2131886863;

    public static final int srl_footer_failed = 2131886864;

    public static final int srl_footer_finish = 2131886865;

    public static final int srl_footer_loading = 2131886866;

    public static final int srl_footer_nothing = 2131886867;

    public static final int srl_footer_pulling = 2131886868;

    public static final int srl_footer_refreshing = 2131886869;

    public static final int srl_footer_release = 2131886870;

    public static final int srl_header_failed = 2131886871;

    public static final int srl_header_finish = 2131886872;

    public static final int srl_header_loading = 2131886873;

    public static final int srl_header_pulling = 2131886874;

    public static final int srl_header_refreshing = 2131886875;

    public static final int srl_header_release = 2131886876;

    public static final int srl_header_secondary = 2131886877;

    public static final int srl_header_update = 2131886878;

    public static final int status_bar_notification_info_overflow = 2131886879;

    public static final int stick_logout = 2131886880;

    public static final int subscribe_expire = 2131886881;

    public static final int switch_account = 2131886882;

    /**
     * tag_scroll_down is 2131886886, four above switch_account, which ends the 154-value run.
     */
    public static final int tag_scroll_down = 2131886886;

    public static final int tag_scroll_refresh = 2131886887;

    public static final int tag_scroll_up = 2131886888;

    public static final int tag_scroll_up_loading = 2131886889;

    public static final int tag_scroll_up_refresh = 2131886890;

    public static final int take_photo = 2131886891;

    public static final int task_get_reward = 2131886892;

    public static final int task_get_reward_at_now = 2131886893;

    public static final int task_watch_tv_ep = 2131886894;

    public static final int task_watch_video_reward_at_most = 2131886895;

    public static final int third_login_fail = 2131886896;

    public static final int tip_icon = 2131886897;

    public static final int tip_title = 2131886898;

    /**
     * turntable_button is 2131887026, 128 above tip_title (2131886898), the widest jump between
     * neighbors in the table. An array indexed by an ID minus the lowest ID would leave this whole
     * span unused.
     */
    public static final int turntable_button = 2131887026;

    public static final int unlock = 2131887027;

    public static final int unlock_record = 2131887028;

    public static final int unlock_time = 2131887029;

    /**
     * use_bonus_coins is 2131887034, five above unlock_time (2131887029).
     */
    public static final int use_bonus_coins = 2131887034;

    public static final int user_choose_pic = 2131887035;

    public static final int user_choose_pic_fail = 2131887036;

    public static final int user_id = 2131887037;

    public static final int user_id_no_placeholder = 2131887038;

    public static final int verify_email = 2131887039;

    /**
     * version_no is 2131887041, two above verify_email. watched_ep and web_view_error_text below
     * each skip one value in the same way.
     */
    public static final int version_no = 2131887041;

    public static final int view_history = 2131887042;

    public static final int vip = 2131887043;

    public static final int vip_expired = 2131887044;

    public static final int watched_ep = 2131887046;

    public static final int web_view_error_text = 2131887048;

    public static final int web_view_ssl_error = 2131887049;

    public static final int welcome_text = 2131887050;

    public static final int welfare_exchange_button = 2131887051;

    public static final int welfare_select = 2131887052;

    public static final int welfare_tab = 2131887053;

    public static final int will_not_be_lost_logon = 2131887054;

    public static final int withdraw_cash = 2131887055;

    /**
     * yesterday_text holds 2131887056, the highest value in the class, and is the last field in
     * name order. STR_KEY below breaks both orders.
     */
    public static final int yesterday_text = 2131887056;

	/**
	 * STR_KEY is 2131886088, four below abc_action_bar_home_description (2131886092), which makes
	 * it the lowest value in the class, even though it is declared last and named in upper case.
	 * Code that takes the first or last field as a bound, or assumes name order matches value
	 * order, goes wrong here: a range test from 2131886092 to 2131887056 rejects this value.
	 */
	public static final int STR_KEY = 2131886088;

}
