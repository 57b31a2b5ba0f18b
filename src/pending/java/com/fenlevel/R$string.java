/*
 * Maps string resource names to the integer IDs that Android uses to look them up. It does this
 * with 978 compile-time `int` constants in a holder class that outside code cannot instantiate.
 * Each value follows the platform's packed resource ID layout. The top byte is the package (0x7f),
 * the next byte is the resource type (0x12 for every field here), and the low 16 bits are an entry
 * index running from 0x0000 to 0x03d1. Fields are listed in case-sensitive ASCII order of their
 * names, and their IDs rise with that order except for one field placed out of sequence. The class
 * holds no mutable state and has no methods. Code only reads the fields, so no call order applies.
 */
package com.fenlevel;

/**
 * Declared `final`, and its only constructor is `private`, so the class cannot be subclassed and
 * outside code cannot create an instance. Every member is read statically through the class name.
 */
public final class R$string {
  /**
   * Entry index 0, so this value is the base of the range. In decimal it is 127 × 16777216 + 18 ×
   * 65536 = 2130706432 + 1179648 = 2131886080. The top byte 0x7f is below 0x80, so the sign bit is
   * clear and every ID in this class is a positive `int`.
   */
  public static final int AppLogInfoActivity=0x7f120000;

  /**
   * Each field is `static final` with a constant initializer, which makes it a compile-time
   * constant that javac copies into every class reading it. Editing a value here has no effect on
   * callers that were already compiled until they are rebuilt as well.
   */
  public static final int CDWebViewActivity=0x7f120001;

  /**
   * Names that begin with an uppercase letter occupy indices 0x00 to 0x0b ahead of all lowercase
   * names. ASCII uppercase codes (0x41 to 0x5a) sort below lowercase codes (0x61 to 0x7a), so
   * WelfareActivity still comes before abc_action_bar_home_description.
   */
  public static final int CommonMessageActivity=0x7f120002;

  /**
   * CDWebViewActivity, CommonMessageActivity and CronetProviderClassName take indices 1, 2 and 3.
   * The second characters decide their order: 'D' (0x44) sorts below 'o' (0x6f), which sorts below
   * 'r' (0x72).
   */
  public static final int CronetProviderClassName=0x7f120003;

  /**
   * Being compile-time constants, these fields can serve as case labels in a `switch` over an
   * `int`. They can also appear in other constant expressions that Java evaluates at compile time.
   */
  public static final int DrawCashActivity=0x7f120004;

  public static final int ForeGroundSplashActivity=0x7f120005;

  public static final int HistoryListActivity=0x7f120006;

  public static final int RechargeActivity=0x7f120007;

  /**
   * Index 8. STR_KEY sorts before SettingActivity because the second characters compare as 'T'
   * (0x54) against 'e' (0x65). The ordering is by character code, not by dictionary order.
   */
  public static final int STR_KEY=0x7f120008;

  public static final int SettingActivity=0x7f120009;

  public static final int VideoPlayerActivity=0x7f12000a;

  /**
   * Index 0x0b = 11 is the last of the uppercase-initial fields. The lowercase names begin at the
   * very next index, 0x0c, with no gap between the two groups.
   */
  public static final int WelfareActivity=0x7f12000b;

  /**
   * Index 0x0c = 12 opens the abc_ prefix group. From here on, adjacent fields normally differ by
   * exactly 1 in the low 16 bits.
   */
  public static final int abc_action_bar_home_description=0x7f12000c;

  public static final int abc_action_bar_up_description=0x7f12000d;

  public static final int abc_action_menu_overflow_description=0x7f12000e;

  public static final int abc_action_mode_done=0x7f12000f;

  public static final int abc_activity_chooser_view_see_all=0x7f120010;

  public static final int abc_activitychooserview_choose_application=0x7f120011;

  public static final int abc_capital_off=0x7f120012;

  public static final int abc_capital_on=0x7f120013;

  public static final int abc_menu_alt_shortcut_label=0x7f120014;

  public static final int abc_menu_ctrl_shortcut_label=0x7f120015;

  public static final int abc_menu_delete_shortcut_label=0x7f120016;

  public static final int abc_menu_enter_shortcut_label=0x7f120017;

  public static final int abc_menu_function_shortcut_label=0x7f120018;

  public static final int abc_menu_meta_shortcut_label=0x7f120019;

  public static final int abc_menu_shift_shortcut_label=0x7f12001a;

  public static final int abc_menu_space_shortcut_label=0x7f12001b;

  public static final int abc_menu_sym_shortcut_label=0x7f12001c;

  public static final int abc_prepend_shortcut_label=0x7f12001d;

  /**
   * Index 0x1e = 30. The low half counts as one hexadecimal number: 0x1f = 31 follows, and then
   * 0x20 = 32, with no skip where the lower hex digit wraps from f to 0.
   */
  public static final int abc_search_hint=0x7f12001e;

  public static final int abc_searchview_description_clear=0x7f12001f;

  public static final int abc_searchview_description_query=0x7f120020;

  public static final int abc_searchview_description_search=0x7f120021;

  public static final int abc_searchview_description_submit=0x7f120022;

  public static final int abc_searchview_description_voice=0x7f120023;

  public static final int abc_shareactionprovider_share_with=0x7f120024;

  public static final int abc_shareactionprovider_share_with_application=0x7f120025;

  public static final int abc_toolbar_collapse_description=0x7f120026;

  /**
   * Index 0x27 = 39, the first field after the abc_ group. That group spans 0x0c to 0x26, so it
   * holds 0x26 − 0x0c + 1 = 38 − 12 + 1 = 27 fields.
   */
  public static final int account_sec=0x7f120027;

  /**
   * ad_break follows account_sec because the second characters compare as 'c' (0x63) against 'd'
   * (0x64). The ad_ names then run upward from index 0x28 = 40.
   */
  public static final int ad_break=0x7f120028;

  public static final int ad_i18n_ad_no_data=0x7f120029;

  public static final int ad_i18n_exit=0x7f12002a;

  public static final int ad_loading_fail=0x7f12002b;

  public static final int ad_open_admob_gds_id=0x7f12002c;

  public static final int ad_open_default_event_strategy_id=0x7f12002d;

  public static final int ad_open_fail_admob_gds_id=0x7f12002e;

  public static final int ad_open_fail_event_strategy_id=0x7f12002f;

  public static final int ad_open_fail_max_gds_id=0x7f120030;

  public static final int ad_open_max_gds_id=0x7f120031;

  /**
   * adapter_error comes after ad_open_max_gds_id because, at the third character, '_' (0x5f) sorts
   * below 'a' (0x61). A name with an underscore right after a shared stem therefore precedes
   * longer stems that continue with a letter.
   */
  public static final int adapter_error=0x7f120032;

  public static final int adapter_loading=0x7f120033;

  public static final int adapter_no_data=0x7f120034;

  public static final int add_value=0x7f120035;

  public static final int adunlock_go=0x7f120036;

  public static final int all_screen_ad_stop=0x7f120037;

  public static final int androidx_startup=0x7f120038;

  public static final int api_host=0x7f120039;

  public static final int app_log_info_title=0x7f12003a;

  /**
   * Entry index 0x3b = 3 × 16 + 11 = 59. The full value in decimal is therefore 2131886080 + 59 =
   * 2131886139.
   */
  public static final int app_name=0x7f12003b;

  public static final int appbar_scrolling_view_behavior=0x7f12003c;

  public static final int applovin_agree_message=0x7f12003d;

  public static final int applovin_alt_privacy_policy_text=0x7f12003e;

  public static final int applovin_continue_button_text=0x7f12003f;

  public static final int applovin_creative_debugger_disabled_text=0x7f120040;

  public static final int applovin_creative_debugger_no_ads_text=0x7f120041;

  public static final int applovin_list_item_image_description=0x7f120042;

  public static final int applovin_pp_and_tos_title=0x7f120043;

  public static final int applovin_pp_title=0x7f120044;

  public static final int applovin_privacy_policy_text=0x7f120045;

  public static final int applovin_terms_of_service_text=0x7f120046;

  public static final int applovin_terms_of_use_text=0x7f120047;

  public static final int asset_statements=0x7f120048;

  public static final int auto_play_text=0x7f120049;

  public static final int auto_tip_agreement=0x7f12004a;

  public static final int auto_unlock_hint=0x7f12004b;

  public static final int balance_text=0x7f12004c;

  public static final int bind_email_code=0x7f12004d;

  public static final int bind_email_code_limit=0x7f12004e;

  public static final int bind_email_code_resend=0x7f12004f;

  public static final int bind_email_tip=0x7f120050;

  public static final int bonus_norecord=0x7f120051;

  public static final int bonus_record=0x7f120052;

  public static final int bonus_record_all=0x7f120053;

  public static final int bonus_record_got=0x7f120054;

  public static final int bonus_record_used=0x7f120055;

  public static final int bonus_suffix=0x7f120056;

  public static final int bonus_text=0x7f120057;

  public static final int bonus_tips=0x7f120058;

  /**
   * Index 0x59 = 89. bottom_sheet_behavior precedes the bottomsheet_ names because the seventh
   * characters compare as '_' (0x5f) against 's' (0x73).
   */
  public static final int bottom_sheet_behavior=0x7f120059;

  public static final int bottomsheet_action_collapse=0x7f12005a;

  public static final int bottomsheet_action_expand=0x7f12005b;

  public static final int bottomsheet_action_expand_halfway=0x7f12005c;

  public static final int bottomsheet_drag_handle_clicked=0x7f12005d;

  public static final int bottomsheet_drag_handle_content_description=0x7f12005e;

  public static final int bound_account=0x7f12005f;

  public static final int brow_history_today=0x7f120060;

  public static final int bundle_day=0x7f120061;

  public static final int buy_bulk_ep_android=0x7f120062;

  public static final int buy_bulk_some=0x7f120063;

  public static final int buy_bulk_title=0x7f120064;

  public static final int buy_error=0x7f120065;

  public static final int call_notification_answer_action=0x7f120066;

  public static final int call_notification_answer_video_action=0x7f120067;

  public static final int call_notification_decline_action=0x7f120068;

  public static final int call_notification_hang_up_action=0x7f120069;

  public static final int call_notification_incoming_text=0x7f12006a;

  public static final int call_notification_ongoing_text=0x7f12006b;

  public static final int call_notification_screening_text=0x7f12006c;

  public static final int camera_content=0x7f12006d;

  public static final int campaign_appName=0x7f12006e;

  public static final int campaign_iconUrl=0x7f12006f;

  public static final int campaign_imageUrl=0x7f120070;

  /**
   * Index 0x71 = 113. The decimal ID is 2131886080 + 113 = 2131886193.
   */
  public static final int cancel=0x7f120071;

  public static final int cannot_save_logout=0x7f120072;

  public static final int cash_earnings=0x7f120073;

  public static final int change_name_empty_hint=0x7f120074;

  public static final int change_nickname_hint=0x7f120075;

  public static final int change_nickname_max_word_hint=0x7f120076;

  public static final int change_nickname_title=0x7f120077;

  public static final int changed_play_resolution=0x7f120078;

  public static final int changing_play_resolution=0x7f120079;

  public static final int character_counter_content_description=0x7f12007a;

  public static final int character_counter_overflowed_content_description=0x7f12007b;

  public static final int character_counter_pattern=0x7f12007c;

  public static final int checkin_card_mine=0x7f12007d;

  public static final int choose_from_gallery=0x7f12007e;

  public static final int classify_hot=0x7f12007f;

  public static final int classify_new=0x7f120080;

  public static final int clear_cache=0x7f120081;

  public static final int clear_text=0x7f120082;

  public static final int clear_text_end_icon_content_description=0x7f120083;

  public static final int clearing_cache=0x7f120084;

  public static final int close=0x7f120085;

  public static final int code_sent=0x7f120086;

  public static final int coin_box=0x7f120087;

  public static final int coin_change_cash_button=0x7f120088;

  public static final int coin_change_cash_icon=0x7f120089;

  public static final int coin_income=0x7f12008a;

  /**
   * coins (0x8b = 139) precedes coins_suffix (0x8c = 140) because a name that is a whole prefix of
   * another sorts first. The same rule puts collect at 0x8d just before collected at 0x8e.
   */
  public static final int coins=0x7f12008b;

  public static final int coins_suffix=0x7f12008c;

  public static final int collect=0x7f12008d;

  public static final int collected=0x7f12008e;

  /**
   * Opens a block of 23 com_facebook_ fields at indices 0x90 to 0xa6 (144 to 166), since 0xa6 −
   * 0x90 + 1 = 23. The block starts one above 0x8f, which belongs to the com_google_ field that
   * comes after the block in source order.
   */
  public static final int com_facebook_device_auth_instructions=0x7f120090;

  public static final int com_facebook_image_download_unknown_error=0x7f120091;

  public static final int com_facebook_internet_permission_error_message=0x7f120092;

  public static final int com_facebook_internet_permission_error_title=0x7f120093;

  public static final int com_facebook_like_button_liked=0x7f120094;

  public static final int com_facebook_like_button_not_liked=0x7f120095;

  public static final int com_facebook_loading=0x7f120096;

  public static final int com_facebook_loginview_cancel_action=0x7f120097;

  public static final int com_facebook_loginview_log_in_button=0x7f120098;

  public static final int com_facebook_loginview_log_in_button_continue=0x7f120099;

  public static final int com_facebook_loginview_log_in_button_long=0x7f12009a;

  public static final int com_facebook_loginview_log_out_action=0x7f12009b;

  public static final int com_facebook_loginview_log_out_button=0x7f12009c;

  public static final int com_facebook_loginview_logged_in_as=0x7f12009d;

  public static final int com_facebook_loginview_logged_in_using_facebook=0x7f12009e;

  public static final int com_facebook_send_button_text=0x7f12009f;

  public static final int com_facebook_share_button_text=0x7f1200a0;

  public static final int com_facebook_smart_device_instructions=0x7f1200a1;

  public static final int com_facebook_smart_device_instructions_or=0x7f1200a2;

  public static final int com_facebook_smart_login_confirmation_cancel=0x7f1200a3;

  public static final int com_facebook_smart_login_confirmation_continue_as=0x7f1200a4;

  public static final int com_facebook_smart_login_confirmation_title=0x7f1200a5;

  public static final int com_facebook_tooltip_default=0x7f1200a6;

  /**
   * Its index 0x8f = 143 lies between collected (0x8e) and the start of the com_facebook_ block
   * (0x90), although its name sorts after that block. Field position therefore does not always
   * predict the ID, and code must not compute one field's ID from a neighbour's.
   */
  public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f12008f;

  /**
   * Numbering resumes directly after the com_facebook_ block: 0xa6 + 1 = 0xa7 = 167. The one field
   * placed out of sequence leaves neither a gap nor a repeated index around it.
   */
  public static final int comment=0x7f1200a7;

  public static final int comment_collapse=0x7f1200a8;

  public static final int comment_delete_content=0x7f1200a9;

  public static final int comment_delete_ok=0x7f1200aa;

  public static final int comment_expand_more=0x7f1200ab;

  public static final int comment_expand_replies=0x7f1200ac;

  public static final int comment_hour=0x7f1200ad;

  public static final int comment_like_all=0x7f1200ae;

  public static final int comment_me=0x7f1200af;

  public static final int comment_mine_all=0x7f1200b0;

  public static final int comment_minutes=0x7f1200b1;

  public static final int comment_now=0x7f1200b2;

  public static final int comment_reply_user=0x7f1200b3;

  public static final int comment_word_limit=0x7f1200b4;

  /**
   * Starts a run of 15 fields sharing the common_google_play_services_ prefix, at indices 0xb5 to
   * 0xc3 (181 to 195). The count checks out as 0xc3 − 0xb5 + 1 = 15.
   */
  public static final int common_google_play_services_enable_button=0x7f1200b5;

  public static final int common_google_play_services_enable_text=0x7f1200b6;

  public static final int common_google_play_services_enable_title=0x7f1200b7;

  public static final int common_google_play_services_install_button=0x7f1200b8;

  public static final int common_google_play_services_install_text=0x7f1200b9;

  public static final int common_google_play_services_install_title=0x7f1200ba;

  public static final int common_google_play_services_notification_channel_name=0x7f1200bb;

  public static final int common_google_play_services_notification_ticker=0x7f1200bc;

  public static final int common_google_play_services_unknown_issue=0x7f1200bd;

  public static final int common_google_play_services_unsupported_text=0x7f1200be;

  public static final int common_google_play_services_update_button=0x7f1200bf;

  public static final int common_google_play_services_update_text=0x7f1200c0;

  public static final int common_google_play_services_update_title=0x7f1200c1;

  public static final int common_google_play_services_updating_text=0x7f1200c2;

  public static final int common_google_play_services_wear_update_text=0x7f1200c3;

  public static final int common_open_on_phone=0x7f1200c4;

  public static final int common_signin_button_text=0x7f1200c5;

  public static final int common_signin_button_text_long=0x7f1200c6;

  public static final int common_value_density=0x7f1200c7;

  /**
   * Index 0xc8 = 200. confirm sorts before confirm_password because it is a prefix of that name,
   * and the two take consecutive indices.
   */
  public static final int confirm=0x7f1200c8;

  public static final int confirm_password=0x7f1200c9;

  public static final int contact_us=0x7f1200ca;

  public static final int contact_us_hint=0x7f1200cb;

  public static final int contact_us_note=0x7f1200cc;

  public static final int continue_text=0x7f1200cd;

  public static final int continue_watch_text=0x7f1200ce;

  public static final int copy_email=0x7f1200cf;

  public static final int copy_success=0x7f1200d0;

  public static final int copy_toast_msg=0x7f1200d1;

  public static final int core_key=0x7f1200d2;

  public static final int count_down_day=0x7f1200d3;

  public static final int countdown_day=0x7f1200d4;

  public static final int crop_image_activity_no_permissions=0x7f1200d5;

  public static final int crop_image_activity_title=0x7f1200d6;

  public static final int crop_image_menu_crop=0x7f1200d7;

  /**
   * day_card_only (0xd8) precedes days (0xd9) because the fourth characters compare as '_' (0x5f)
   * against 's' (0x73).
   */
  public static final int day_card_only=0x7f1200d8;

  public static final int days=0x7f1200d9;

  public static final int default_changdu_channel_id=0x7f1200da;

  public static final int default_web_client_id=0x7f1200db;

  public static final int defaults=0x7f1200dc;

  /**
   * Index 0xdd = 221. delete precedes delete_account and delete_account_tip because each shorter
   * name is a prefix of the next.
   */
  public static final int delete=0x7f1200dd;

  public static final int delete_account=0x7f1200de;

  public static final int delete_account_tip=0x7f1200df;

  public static final int dp_base=0x7f1200e0;

  public static final int drama_number_suffix=0x7f1200e1;

  /**
   * Mixed-case names such as dyAction_getClick are valid Java identifiers and keep the
   * case-sensitive ordering. Since 'A' (0x41) < 'E' (0x45) < 'S' (0x53), the dyAction_, dyEffect_
   * and dyStrategy_ groups fall at 0xe2–0xe6, 0xe7–0xea and 0xeb–0xf2. That is 5, 4 and 8 fields.
   */
  public static final int dyAction_getClick=0x7f1200e2;

  public static final int dyAction_getLogicClick=0x7f1200e3;

  public static final int dyAction_getLongClick=0x7f1200e4;

  public static final int dyAction_getMove=0x7f1200e5;

  public static final int dyAction_getWobble=0x7f1200e6;

  public static final int dyEffect_getCountDown=0x7f1200e7;

  public static final int dyEffect_getVisible=0x7f1200e8;

  public static final int dyEffect_getVisibleParam=0x7f1200e9;

  public static final int dyEffect_getWobble=0x7f1200ea;

  public static final int dyStrategy_feedback=0x7f1200eb;

  public static final int dyStrategy_getActivity=0x7f1200ec;

  public static final int dyStrategy_getClose=0x7f1200ed;

  public static final int dyStrategy_getDeeplink=0x7f1200ee;

  public static final int dyStrategy_getDownload=0x7f1200ef;

  public static final int dyStrategy_notice=0x7f1200f0;

  public static final int dyStrategy_permissionInfo=0x7f1200f1;

  public static final int dyStrategy_privateAddress=0x7f1200f2;

  /**
   * Index 0xf3 = 243, the first field after the dyStrategy_ group. 'e' (0x65) follows 'd' (0x64)
   * at the first character.
   */
  public static final int earn_tab=0x7f1200f3;

  public static final int edit=0x7f1200f4;

  public static final int error_a11y_label=0x7f1200f5;

  public static final int error_icon_content_description=0x7f1200f6;

  public static final int exchange_animation=0x7f1200f7;

  public static final int exchange_pop_clock_in=0x7f1200f8;

  public static final int exchange_pop_coin=0x7f1200f9;

  public static final int exchange_pop_confirm_content=0x7f1200fa;

  public static final int exchange_pop_confirm_title=0x7f1200fb;

  public static final int exit_auto_play=0x7f1200fc;

  public static final int exit_content=0x7f1200fd;

  /**
   * Index 0xfe = 254 opens the exo_ group. That group runs to exo_download_removing at 0x10d =
   * 269, which gives 269 − 254 + 1 = 16 fields.
   */
  public static final int exo_controls_fastforward_description=0x7f1200fe;

  public static final int exo_controls_next_description=0x7f1200ff;

  /**
   * The first entry index that needs more than one byte: 0x100 = 256, giving 2131886080 + 256 =
   * 2131886336 in decimal. The entry index has a full 16 bits, up to 0xffff = 65535, so the step
   * from 0xff to 0x100 needs no special handling.
   */
  public static final int exo_controls_pause_description=0x7f120100;

  public static final int exo_controls_play_description=0x7f120101;

  public static final int exo_controls_previous_description=0x7f120102;

  public static final int exo_controls_rewind_description=0x7f120103;

  public static final int exo_controls_stop_description=0x7f120104;

  public static final int exo_download_completed=0x7f120105;

  public static final int exo_download_description=0x7f120106;

  public static final int exo_download_downloading=0x7f120107;

  public static final int exo_download_failed=0x7f120108;

  public static final int exo_download_notification_channel_name=0x7f120109;

  public static final int exo_download_paused=0x7f12010a;

  public static final int exo_download_paused_for_network=0x7f12010b;

  public static final int exo_download_paused_for_wifi=0x7f12010c;

  public static final int exo_download_removing=0x7f12010d;

  public static final int exposed_dropdown_menu_content_description=0x7f12010e;

  public static final int extra_free_coins_tip_no_pay=0x7f12010f;

  public static final int extra_free_coins_tip_success=0x7f120110;

  public static final int extra_free_coins_tip_title=0x7f120111;

  public static final int fab_transformation_scrim_behavior=0x7f120112;

  public static final int fab_transformation_sheet_behavior=0x7f120113;

  public static final int fallback_menu_item_copy_link=0x7f120114;

  public static final int fallback_menu_item_open_in_browser=0x7f120115;

  public static final int fallback_menu_item_share_link=0x7f120116;

  public static final int fast_play_toast=0x7f120117;

  public static final int fblogin=0x7f120118;

  public static final int fcm_fallback_notification_channel_label=0x7f120119;

  /**
   * feed_back_Email_new falls between fcm_fallback_notification_channel_label and feedback_cancel.
   * The first pair is decided at the second character, 'c' (0x63) < 'e' (0x65). The second pair is
   * decided at the fifth, '_' (0x5f) < 'b' (0x62).
   */
  public static final int feed_back_Email_new=0x7f12011a;

  public static final int feedback_cancel=0x7f12011b;

  public static final int feedback_hello=0x7f12011c;

  public static final int feedback_no_record=0x7f12011d;

  public static final int feedback_photo=0x7f12011e;

  public static final int feedback_send_fail=0x7f12011f;

  public static final int feedback_set=0x7f120120;

  /**
   * Index 0x121 = 289. find follows fcm_ and feed names because 'i' (0x69) at the second character
   * is higher than both 'c' and 'e'.
   */
  public static final int find=0x7f120121;

  public static final int first_fragment_label=0x7f120122;

  public static final int footer_load_nothing=0x7f120123;

  public static final int forbid_record=0x7f120124;

  public static final int forget_password=0x7f120125;

  public static final int fsi_enable_subtitle=0x7f120126;

  public static final int fsi_enable_title=0x7f120127;

  public static final int gcm_defaultSenderId=0x7f120128;

  public static final int go_to_login=0x7f120129;

  public static final int go_to_setting=0x7f12012a;

  public static final int google_api_key=0x7f12012b;

  public static final int google_app_id=0x7f12012c;

  public static final int google_crash_reporting_api_key=0x7f12012d;

  public static final int google_storage_bucket=0x7f12012e;

  public static final int googlelogin=0x7f12012f;

  public static final int halfscreen_enhanced_ad=0x7f120130;

  public static final int header=0x7f120131;

  public static final int header_hint=0x7f120132;

  public static final int heaven_benefit_button=0x7f120133;

  public static final int heaven_benefit_content1=0x7f120134;

  public static final int heaven_benefit_content2=0x7f120135;

  public static final int hello_first_fragment=0x7f120136;

  public static final int hello_second_fragment=0x7f120137;

  public static final int helpcenter=0x7f120138;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f120139;

  public static final int hight_light_formate=0x7f12013a;

  public static final int home_recently_viewed=0x7f12013b;

  public static final int host=0x7f12013c;

  public static final int https_host=0x7f12013d;

  /**
   * Opens the ia_ group at 0x13e = 318. The group ends with ia_video_skip_text at 0x148 = 328, so
   * it holds 11 fields.
   */
  public static final int ia_ad_identifier=0x7f12013e;

  public static final int ia_skip_rewarded_dialog_close_button=0x7f12013f;

  public static final int ia_skip_rewarded_dialog_keep_watching=0x7f120140;

  public static final int ia_skip_rewarded_dialog_sub_title=0x7f120141;

  public static final int ia_skip_rewarded_dialog_title=0x7f120142;

  public static final int ia_str_video_error=0x7f120143;

  public static final int ia_video_app_info_text=0x7f120144;

  public static final int ia_video_before_skip_format=0x7f120145;

  public static final int ia_video_install_now_text=0x7f120146;

  public static final int ia_video_instant_install_text=0x7f120147;

  public static final int ia_video_skip_text=0x7f120148;

  /**
   * ic_flip_24 precedes ic_flip_24_horizontally and ic_flip_24_vertically because it is a prefix
   * of both. The ic_ names as a whole follow ia_ because 'c' comes after 'a'.
   */
  public static final int ic_flip_24=0x7f120149;

  public static final int ic_flip_24_horizontally=0x7f12014a;

  public static final int ic_flip_24_vertically=0x7f12014b;

  public static final int ic_rotate_left_24=0x7f12014c;

  public static final int ic_rotate_right_24=0x7f12014d;

  public static final int icon_content_description=0x7f12014e;

  public static final int input_email=0x7f12014f;

  public static final int ipay_app_init_failed=0x7f120150;

  public static final int ipay_param_error=0x7f120151;

  public static final int ipay_pay_success=0x7f120152;

  public static final int ipay_recharge_error_tip=0x7f120153;

  public static final int item_view_role_description=0x7f120154;

  public static final int language_change_success=0x7f120155;

  public static final int licence_url=0x7f120156;

  public static final int license_key=0x7f120157;

  public static final int limited_benefits_title=0x7f120158;

  public static final int limited_benefits_user=0x7f120159;

  /**
   * Index 0x15a = 346. loading sorts after limited_benefits_user because the second characters
   * compare as 'i' against 'o'.
   */
  public static final int loading=0x7f12015a;

  public static final int login_account=0x7f12015b;

  public static final int login_last_time=0x7f12015c;

  public static final int login_password_no_account_create=0x7f12015d;

  public static final int login_password_no_account_title=0x7f12015e;

  public static final int login_success=0x7f12015f;

  public static final int login_text=0x7f120160;

  public static final int logout_text=0x7f120161;

  /**
   * Digits sort below letters in ASCII ('3' is 0x33), so the m3_ group comes before mSplashData_
   * and main_label_. The m3_ group spans 0x162 to 0x171 (354 to 369), 16 fields.
   */
  public static final int m3_exceed_max_badge_text_suffix=0x7f120162;

  public static final int m3_ref_typeface_brand_medium=0x7f120163;

  public static final int m3_ref_typeface_brand_regular=0x7f120164;

  public static final int m3_ref_typeface_plain_medium=0x7f120165;

  public static final int m3_ref_typeface_plain_regular=0x7f120166;

  public static final int m3_sys_motion_easing_emphasized=0x7f120167;

  public static final int m3_sys_motion_easing_emphasized_accelerate=0x7f120168;

  public static final int m3_sys_motion_easing_emphasized_decelerate=0x7f120169;

  public static final int m3_sys_motion_easing_emphasized_path_data=0x7f12016a;

  public static final int m3_sys_motion_easing_legacy=0x7f12016b;

  public static final int m3_sys_motion_easing_legacy_accelerate=0x7f12016c;

  public static final int m3_sys_motion_easing_legacy_decelerate=0x7f12016d;

  public static final int m3_sys_motion_easing_linear=0x7f12016e;

  public static final int m3_sys_motion_easing_standard=0x7f12016f;

  public static final int m3_sys_motion_easing_standard_accelerate=0x7f120170;

  public static final int m3_sys_motion_easing_standard_decelerate=0x7f120171;

  /**
   * Uppercase 'S' (0x53) sorts below lowercase 'a' (0x61), so these six fields sit at 0x172–0x177
   * (370–375), after m3_ and ahead of main_label_account.
   */
  public static final int mSplashData_setAdClickText=0x7f120172;

  public static final int mSplashData_setAppInfo=0x7f120173;

  public static final int mSplashData_setCountDownText=0x7f120174;

  public static final int mSplashData_setLogoImage=0x7f120175;

  public static final int mSplashData_setLogoText=0x7f120176;

  public static final int mSplashData_setNoticeImage=0x7f120177;

  /**
   * Index 0x178 = 376 starts the main_label_ names. They are followed by material_ because 'i'
   * (0x69) sorts below 't' (0x74) at the fourth character.
   */
  public static final int main_label_account=0x7f120178;

  public static final int main_label_explore=0x7f120179;

  public static final int main_label_home=0x7f12017a;

  public static final int material_clock_display_divider=0x7f12017b;

  public static final int material_clock_toggle_content_description=0x7f12017c;

  public static final int material_hour_24h_suffix=0x7f12017d;

  public static final int material_hour_selection=0x7f12017e;

  public static final int material_hour_suffix=0x7f12017f;

  public static final int material_minute_selection=0x7f120180;

  public static final int material_minute_suffix=0x7f120181;

  public static final int material_motion_easing_accelerated=0x7f120182;

  public static final int material_motion_easing_decelerated=0x7f120183;

  public static final int material_motion_easing_emphasized=0x7f120184;

  public static final int material_motion_easing_linear=0x7f120185;

  public static final int material_motion_easing_standard=0x7f120186;

  public static final int material_slider_range_end=0x7f120187;

  public static final int material_slider_range_start=0x7f120188;

  public static final int material_slider_value=0x7f120189;

  public static final int material_timepicker_am=0x7f12018a;

  public static final int material_timepicker_clock_mode_description=0x7f12018b;

  public static final int material_timepicker_hour=0x7f12018c;

  public static final int material_timepicker_minute=0x7f12018d;

  public static final int material_timepicker_pm=0x7f12018e;

  public static final int material_timepicker_select_time=0x7f12018f;

  public static final int material_timepicker_text_input_mode_description=0x7f120190;

  /**
   * Opens the mbridge_ group at 0x191 = 401. The group ends at 0x1bf = 447, so it holds 447 − 401
   * + 1 = 47 fields.
   */
  public static final int mbridge_cm_feedback_btn_text=0x7f120191;

  public static final int mbridge_cm_feedback_dialog_close_close=0x7f120192;

  public static final int mbridge_cm_feedback_dialog_close_submit=0x7f120193;

  public static final int mbridge_cm_feedback_dialog_content_fraud=0x7f120194;

  public static final int mbridge_cm_feedback_dialog_content_misleading=0x7f120195;

  public static final int mbridge_cm_feedback_dialog_content_not_play=0x7f120196;

  public static final int mbridge_cm_feedback_dialog_content_other=0x7f120197;

  public static final int mbridge_cm_feedback_dialog_content_por_violence=0x7f120198;

  public static final int mbridge_cm_feedback_dialog_content_sound_problems=0x7f120199;

  public static final int mbridge_cm_feedback_dialog_privacy_des=0x7f12019a;

  public static final int mbridge_cm_feedback_dialog_submit_notice=0x7f12019b;

  public static final int mbridge_cm_feedback_dialog_title=0x7f12019c;

  public static final int mbridge_download_notify_cancel=0x7f12019d;

  public static final int mbridge_download_notify_continue=0x7f12019e;

  public static final int mbridge_download_notify_download_failed=0x7f12019f;

  public static final int mbridge_download_notify_download_finish_to_install=0x7f1201a0;

  public static final int mbridge_download_notify_download_interrupt=0x7f1201a1;

  public static final int mbridge_download_notify_downloading=0x7f1201a2;

  public static final int mbridge_download_notify_ins=0x7f1201a3;

  public static final int mbridge_download_notify_ins_progress_des=0x7f1201a4;

  public static final int mbridge_download_notify_network_error=0x7f1201a5;

  public static final int mbridge_download_notify_open=0x7f1201a6;

  public static final int mbridge_download_notify_open_progress_des=0x7f1201a7;

  public static final int mbridge_download_notify_pause=0x7f1201a8;

  public static final int mbridge_download_notify_prefix_download=0x7f1201a9;

  public static final int mbridge_download_notify_prefix_pause=0x7f1201aa;

  public static final int mbridge_download_notify_start_download=0x7f1201ab;

  public static final int mbridge_download_notify_update_finish_to_install=0x7f1201ac;

  public static final int mbridge_download_notify_update_package=0x7f1201ad;

  public static final int mbridge_reward_appdesc=0x7f1201ae;

  public static final int mbridge_reward_apptitle=0x7f1201af;

  public static final int mbridge_reward_clickable_cta_btntext=0x7f1201b0;

  public static final int mbridge_reward_dialog_close=0x7f1201b1;

  public static final int mbridge_reward_dialog_content=0x7f1201b2;

  public static final int mbridge_reward_dialog_continue=0x7f1201b3;

  public static final int mbridge_reward_dialog_title=0x7f1201b4;

  public static final int mbridge_reward_endcard_ad=0x7f1201b5;

  public static final int mbridge_reward_endcard_vast_notice=0x7f1201b6;

  public static final int mbridge_reward_heat_count_unit=0x7f1201b7;

  public static final int mbridge_reward_install=0x7f1201b8;

  public static final int mbridge_reward_video_view_reward_time_complete=0x7f1201b9;

  public static final int mbridge_reward_video_view_reward_time_left=0x7f1201ba;

  public static final int mbridge_reward_video_view_reward_time_left_skip_time=0x7f1201bb;

  public static final int mbridge_reward_viewed_text_str=0x7f1201bc;

  public static final int mbridge_splash_count_time_can_skip=0x7f1201bd;

  public static final int mbridge_splash_count_time_can_skip_not=0x7f1201be;

  public static final int mbridge_splash_count_time_can_skip_s=0x7f1201bf;

  /**
   * menu1title precedes menu1titleCondensed as its prefix. Both precede menu2title because '1'
   * (0x31) sorts below '2' (0x32).
   */
  public static final int menu1title=0x7f1201c0;

  public static final int menu1titleCondensed=0x7f1201c1;

  public static final int menu2title=0x7f1201c2;

  public static final int menu2titleCondensed=0x7f1201c3;

  public static final int menu3title=0x7f1201c4;

  public static final int menu3titleCondensed=0x7f1201c5;

  public static final int messenger_send_button_text=0x7f1201c6;

  public static final int mine_language=0x7f1201c7;

  public static final int mine_settings=0x7f1201c8;

  public static final int more_reward_title=0x7f1201c9;

  /**
   * Opens the mtrl_ group at 0x1ca = 458. It runs through mtrl_timepicker_confirm at 0x207 = 519,
   * which is 62 fields.
   */
  public static final int mtrl_badge_numberless_content_description=0x7f1201ca;

  public static final int mtrl_checkbox_button_icon_path_checked=0x7f1201cb;

  public static final int mtrl_checkbox_button_icon_path_group_name=0x7f1201cc;

  public static final int mtrl_checkbox_button_icon_path_indeterminate=0x7f1201cd;

  public static final int mtrl_checkbox_button_icon_path_name=0x7f1201ce;

  public static final int mtrl_checkbox_button_path_checked=0x7f1201cf;

  public static final int mtrl_checkbox_button_path_group_name=0x7f1201d0;

  public static final int mtrl_checkbox_button_path_name=0x7f1201d1;

  public static final int mtrl_checkbox_button_path_unchecked=0x7f1201d2;

  public static final int mtrl_checkbox_state_description_checked=0x7f1201d3;

  public static final int mtrl_checkbox_state_description_indeterminate=0x7f1201d4;

  public static final int mtrl_checkbox_state_description_unchecked=0x7f1201d5;

  public static final int mtrl_chip_close_icon_content_description=0x7f1201d6;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f1201d7;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f1201d8;

  public static final int mtrl_picker_a11y_next_month=0x7f1201d9;

  public static final int mtrl_picker_a11y_prev_month=0x7f1201da;

  public static final int mtrl_picker_announce_current_range_selection=0x7f1201db;

  public static final int mtrl_picker_announce_current_selection=0x7f1201dc;

  public static final int mtrl_picker_announce_current_selection_none=0x7f1201dd;

  public static final int mtrl_picker_cancel=0x7f1201de;

  public static final int mtrl_picker_confirm=0x7f1201df;

  public static final int mtrl_picker_date_header_selected=0x7f1201e0;

  public static final int mtrl_picker_date_header_title=0x7f1201e1;

  public static final int mtrl_picker_date_header_unselected=0x7f1201e2;

  public static final int mtrl_picker_day_of_week_column_header=0x7f1201e3;

  public static final int mtrl_picker_end_date_description=0x7f1201e4;

  public static final int mtrl_picker_invalid_format=0x7f1201e5;

  public static final int mtrl_picker_invalid_format_example=0x7f1201e6;

  public static final int mtrl_picker_invalid_format_use=0x7f1201e7;

  public static final int mtrl_picker_invalid_range=0x7f1201e8;

  public static final int mtrl_picker_navigate_to_current_year_description=0x7f1201e9;

  public static final int mtrl_picker_navigate_to_year_description=0x7f1201ea;

  public static final int mtrl_picker_out_of_range=0x7f1201eb;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f1201ec;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f1201ed;

  public static final int mtrl_picker_range_header_selected=0x7f1201ee;

  public static final int mtrl_picker_range_header_title=0x7f1201ef;

  public static final int mtrl_picker_range_header_unselected=0x7f1201f0;

  public static final int mtrl_picker_save=0x7f1201f1;

  public static final int mtrl_picker_start_date_description=0x7f1201f2;

  public static final int mtrl_picker_text_input_date_hint=0x7f1201f3;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f1201f4;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f1201f5;

  public static final int mtrl_picker_text_input_day_abbr=0x7f1201f6;

  public static final int mtrl_picker_text_input_month_abbr=0x7f1201f7;

  public static final int mtrl_picker_text_input_year_abbr=0x7f1201f8;

  public static final int mtrl_picker_today_description=0x7f1201f9;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f1201fa;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f1201fb;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f1201fc;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f1201fd;

  public static final int mtrl_switch_thumb_group_name=0x7f1201fe;

  public static final int mtrl_switch_thumb_path_checked=0x7f1201ff;

  /**
   * The index moves from 0x1ff = 511 on the previous field to 0x200 = 512 here. As with 0xff to
   * 0x100, the packed value simply continues upward.
   */
  public static final int mtrl_switch_thumb_path_morphing=0x7f120200;

  public static final int mtrl_switch_thumb_path_name=0x7f120201;

  public static final int mtrl_switch_thumb_path_pressed=0x7f120202;

  public static final int mtrl_switch_thumb_path_unchecked=0x7f120203;

  public static final int mtrl_switch_track_decoration_path=0x7f120204;

  public static final int mtrl_switch_track_path=0x7f120205;

  public static final int mtrl_timepicker_cancel=0x7f120206;

  public static final int mtrl_timepicker_confirm=0x7f120207;

  /**
   * Index 0x208 = 520. The my_ names follow mtrl_ because 'y' (0x79) sorts above 't' (0x74) at the
   * second character.
   */
  public static final int my_app_name=0x7f120208;

  public static final int my_balance=0x7f120209;

  public static final int my_binge=0x7f12020a;

  public static final int my_wallet=0x7f12020b;

  public static final int native_body=0x7f12020c;

  public static final int native_headline=0x7f12020d;

  public static final int native_media_view=0x7f12020e;

  public static final int ndaction_url_official=0x7f12020f;

  public static final int network_error=0x7f120210;

  public static final int network_error_hint=0x7f120211;

  public static final int new_password=0x7f120212;

  /**
   * Index 0x213 = 531. The decimal ID is 2131886080 + 531 = 2131886611.
   */
  public static final int next=0x7f120213;

  public static final int nickname=0x7f120214;

  public static final int no_ad_message=0x7f120215;

  public static final int no_browser_toast=0x7f120216;

  public static final int no_browsing_history_yet=0x7f120217;

  public static final int no_more_content=0x7f120218;

  public static final int no_results_recommended=0x7f120219;

  public static final int no_unlock_record=0x7f12021a;

  public static final int notifi_dialog_agree=0x7f12021b;

  public static final int notifi_dialog_disagree=0x7f12021c;

  public static final int notifi_dialog_sub_title=0x7f12021d;

  public static final int notifi_dialog_title=0x7f12021e;

  public static final int notification_follow1=0x7f12021f;

  public static final int notification_follow2=0x7f120220;

  public static final int notifications_permission_confirm=0x7f120221;

  public static final int notifications_permission_decline=0x7f120222;

  public static final int notifications_permission_title=0x7f120223;

  public static final int off_shelf=0x7f120224;

  public static final int offline_dialog_image_description=0x7f120225;

  public static final int offline_dialog_text=0x7f120226;

  public static final int offline_notification_title=0x7f120227;

  public static final int offline_notification_title_with_advertiser=0x7f120228;

  public static final int offline_opt_in_confirm=0x7f120229;

  public static final int offline_opt_in_decline=0x7f12022a;

  public static final int offline_opt_in_message=0x7f12022b;

  public static final int offline_opt_in_title=0x7f12022c;

  public static final int ok=0x7f12022d;

  public static final int onelink_host=0x7f12022e;

  public static final int open_screen_skip=0x7f12022f;

  public static final int package_daily=0x7f120230;

  public static final int password=0x7f120231;

  public static final int password_change=0x7f120232;

  public static final int password_change_error=0x7f120233;

  public static final int password_change_input_new=0x7f120234;

  public static final int password_change_input_old=0x7f120235;

  public static final int password_create_button=0x7f120236;

  public static final int password_create_sure=0x7f120237;

  public static final int password_create_title=0x7f120238;

  public static final int password_limit=0x7f120239;

  public static final int password_reset=0x7f12023a;

  public static final int password_reset_content=0x7f12023b;

  public static final int password_reset_email=0x7f12023c;

  public static final int password_reset_email_sent=0x7f12023d;

  public static final int password_reset_logon=0x7f12023e;

  public static final int password_toggle_content_description=0x7f12023f;

  public static final int path_password_eye=0x7f120240;

  public static final int path_password_eye_mask_strike_through=0x7f120241;

  public static final int path_password_eye_mask_visible=0x7f120242;

  public static final int path_password_strike_through=0x7f120243;

  public static final int pay_base_url=0x7f120244;

  public static final int pay_ver=0x7f120245;

  public static final int payment_method=0x7f120246;

  public static final int payment_retention_button1=0x7f120247;

  public static final int payment_retention_content1=0x7f120248;

  public static final int payment_retention_content2=0x7f120249;

  public static final int permission_title=0x7f12024a;

  public static final int personal_data=0x7f12024b;

  public static final int personal_data_head=0x7f12024c;

  public static final int personal_data_nickname=0x7f12024d;

  public static final int pick_image_camera=0x7f12024e;

  public static final int pick_image_chooser_title=0x7f12024f;

  public static final int pick_image_gallery=0x7f120250;

  public static final int play_ahead_icon=0x7f120251;

  public static final int play_ahead_tip=0x7f120252;

  public static final int play_ahead_unlock=0x7f120253;

  public static final int play_all=0x7f120254;

  public static final int play_resolution=0x7f120255;

  public static final int play_text=0x7f120256;

  public static final int playback_end_see_more=0x7f120257;

  public static final int please_enter=0x7f120258;

  public static final int pretty_date_format=0x7f120259;

  public static final int pretty_date_format_full=0x7f12025a;

  public static final int previous=0x7f12025b;

  public static final int privacy_policy=0x7f12025c;

  public static final int project_id=0x7f12025d;

  public static final int proxy_replace_url=0x7f12025e;

  public static final int realtime_bonus=0x7f12025f;

  public static final int realtime_earn=0x7f120260;

  public static final int realtime_island1=0x7f120261;

  public static final int realtime_island2=0x7f120262;

  /**
   * Index 0x263 = 611. recharge precedes recharge_fail, recharge_subscription and recharge_success
   * because it is their shared prefix.
   */
  public static final int recharge=0x7f120263;

  public static final int recharge_fail=0x7f120264;

  public static final int recharge_subscription=0x7f120265;

  public static final int recharge_success=0x7f120266;

  public static final int redemption_entry=0x7f120267;

  public static final int redemption_history=0x7f120268;

  public static final int redemption_history_no=0x7f120269;

  public static final int reel_end=0x7f12026a;

  public static final int renew_agreement=0x7f12026b;

  public static final int report=0x7f12026c;

  public static final int report_contact=0x7f12026d;

  public static final int report_contact_input_hint=0x7f12026e;

  public static final int report_reason_input_hint=0x7f12026f;

  public static final int report_select_reason_hint=0x7f120270;

  public static final int report_submit=0x7f120271;

  public static final int resolution_title=0x7f120272;

  public static final int retry=0x7f120273;

  public static final int reward_tab=0x7f120274;

  public static final int s1=0x7f120275;

  public static final int s2=0x7f120276;

  public static final int s3=0x7f120277;

  public static final int s4=0x7f120278;

  public static final int s5=0x7f120279;

  public static final int s6=0x7f12027a;

  public static final int s7=0x7f12027b;

  public static final int scheme=0x7f12027c;

  public static final int scroll_epis_out_of_range_hint=0x7f12027d;

  /**
   * Index 0x27e = 638. search precedes the search_ names, which in turn precede
   * searchbar_scrolling_view_behavior because '_' (0x5f) sorts below 'b' (0x62).
   */
  public static final int search=0x7f12027e;

  public static final int search_classify=0x7f12027f;

  public static final int search_history=0x7f120280;

  public static final int search_input_empty_hint=0x7f120281;

  public static final int search_menu_title=0x7f120282;

  public static final int search_recommend_title=0x7f120283;

  public static final int search_result_empty_hint=0x7f120284;

  public static final int searchbar_scrolling_view_behavior=0x7f120285;

  public static final int searchview_clear_text_content_description=0x7f120286;

  public static final int searchview_navigation_content_description=0x7f120287;

  public static final int second_fragment_label=0x7f120288;

  public static final int select_epis_out_of_range_hint=0x7f120289;

  public static final int selectall=0x7f12028a;

  public static final int selections=0x7f12028b;

  /**
   * Index 0x28c = 652. send comes before the sensors_analytics_ names because at the fourth
   * character 'd' (0x64) sorts below 's' (0x73).
   */
  public static final int send=0x7f12028c;

  /**
   * Opens the sensors_analytics_ group at 0x28d = 653. It ends at
   * sensors_analytics_visual_wifi_name, 0x2eb = 747, giving 747 − 653 + 1 = 95 fields.
   */
  public static final int sensors_analytics_ad_channel=0x7f12028d;

  public static final int sensors_analytics_ad_create_link_callback_missing=0x7f12028e;

  public static final int sensors_analytics_ad_create_link_channel_name_missing=0x7f12028f;

  public static final int sensors_analytics_ad_create_link_common_redirect_url_missing=0x7f120290;

  public static final int sensors_analytics_ad_create_link_custom_url_error=0x7f120291;

  public static final int sensors_analytics_ad_create_link_no_network=0x7f120292;

  public static final int sensors_analytics_ad_create_link_response_data_error=0x7f120293;

  public static final int sensors_analytics_ad_create_link_success=0x7f120294;

  public static final int sensors_analytics_ad_create_link_template_id_missing=0x7f120295;

  public static final int sensors_analytics_ad_create_link_token_missing=0x7f120296;

  public static final int sensors_analytics_ad_dialog_activate=0x7f120297;

  public static final int sensors_analytics_ad_dialog_cancel=0x7f120298;

  public static final int sensors_analytics_ad_dialog_content=0x7f120299;

  public static final int sensors_analytics_ad_dialog_ok=0x7f12029a;

  public static final int sensors_analytics_ad_dialog_starting=0x7f12029b;

  public static final int sensors_analytics_ad_dialog_title=0x7f12029c;

  public static final int sensors_analytics_ad_error_debug_fail_content=0x7f12029d;

  public static final int sensors_analytics_ad_error_debug_fail_title=0x7f12029e;

  public static final int sensors_analytics_ad_error_network=0x7f12029f;

  public static final int sensors_analytics_ad_error_project=0x7f1202a0;

  public static final int sensors_analytics_ad_error_request=0x7f1202a1;

  public static final int sensors_analytics_ad_error_retry=0x7f1202a2;

  public static final int sensors_analytics_ad_error_url=0x7f1202a3;

  public static final int sensors_analytics_ad_error_whitelist=0x7f1202a4;

  public static final int sensors_analytics_ad_listener=0x7f1202a5;

  public static final int sensors_analytics_ad_whitelist_platform_error=0x7f1202a6;

  public static final int sensors_analytics_ad_whitelist_project_error=0x7f1202a7;

  public static final int sensors_analytics_ad_whitelist_request_falied=0x7f1202a8;

  public static final int sensors_analytics_ad_whitelist_request_success=0x7f1202a9;

  /**
   * Index 0x2aa = 682. Within the group, the _ad_ names precede _common_ because 'a' sorts below
   * 'c' at the first character after the shared prefix.
   */
  public static final int sensors_analytics_common_cancel=0x7f1202aa;

  public static final int sensors_analytics_common_continue=0x7f1202ab;

  public static final int sensors_analytics_common_no=0x7f1202ac;

  public static final int sensors_analytics_common_ok=0x7f1202ad;

  public static final int sensors_analytics_common_title=0x7f1202ae;

  public static final int sensors_analytics_debug_and_track=0x7f1202af;

  public static final int sensors_analytics_debug_name_default=0x7f1202b0;

  public static final int sensors_analytics_debug_name_only=0x7f1202b1;

  public static final int sensors_analytics_debug_name_track=0x7f1202b2;

  public static final int sensors_analytics_debug_only=0x7f1202b3;

  public static final int sensors_analytics_debug_tip_off=0x7f1202b4;

  public static final int sensors_analytics_debug_tip_only=0x7f1202b5;

  public static final int sensors_analytics_debug_tip_track=0x7f1202b6;

  public static final int sensors_analytics_debug_view_title=0x7f1202b7;

  public static final int sensors_analytics_encrypt_disable=0x7f1202b8;

  public static final int sensors_analytics_encrypt_fail=0x7f1202b9;

  public static final int sensors_analytics_encrypt_key_null=0x7f1202ba;

  public static final int sensors_analytics_encrypt_pass=0x7f1202bb;

  public static final int sensors_analytics_encrypt_sdk_fail=0x7f1202bc;

  public static final int sensors_analytics_encrypt_verify_fail_type=0x7f1202bd;

  public static final int sensors_analytics_encrypt_verify_fail_version=0x7f1202be;

  public static final int sensors_analytics_heatmap=0x7f1202bf;

  public static final int sensors_analytics_heatmap_dialog_error=0x7f1202c0;

  public static final int sensors_analytics_heatmap_mobile_name=0x7f1202c1;

  public static final int sensors_analytics_heatmap_network_fail=0x7f1202c2;

  public static final int sensors_analytics_heatmap_sdk_fail=0x7f1202c3;

  public static final int sensors_analytics_heatmap_wifi_name=0x7f1202c4;

  public static final int sensors_analytics_popwindow_fail=0x7f1202c5;

  public static final int sensors_analytics_remote_config=0x7f1202c6;

  public static final int sensors_analytics_remote_fail=0x7f1202c7;

  public static final int sensors_analytics_remote_other_error=0x7f1202c8;

  public static final int sensors_analytics_remote_succeed=0x7f1202c9;

  public static final int sensors_analytics_remote_tip_error_appid=0x7f1202ca;

  public static final int sensors_analytics_remote_tip_error_disable_network=0x7f1202cb;

  public static final int sensors_analytics_remote_tip_error_disable_remote=0x7f1202cc;

  public static final int sensors_analytics_remote_tip_error_network=0x7f1202cd;

  public static final int sensors_analytics_remote_tip_error_os=0x7f1202ce;

  public static final int sensors_analytics_remote_tip_error_project=0x7f1202cf;

  public static final int sensors_analytics_remote_tip_error_qrcode=0x7f1202d0;

  public static final int sensors_analytics_remote_version_error=0x7f1202d1;

  public static final int sensors_analytics_remote_version_tip=0x7f1202d2;

  public static final int sensors_analytics_visual=0x7f1202d3;

  public static final int sensors_analytics_visual_appid_error=0x7f1202d4;

  public static final int sensors_analytics_visual_cache_error=0x7f1202d5;

  public static final int sensors_analytics_visual_cache_no_property_error=0x7f1202d6;

  public static final int sensors_analytics_visual_code_loading=0x7f1202d7;

  public static final int sensors_analytics_visual_code_title=0x7f1202d8;

  public static final int sensors_analytics_visual_config_error=0x7f1202d9;

  public static final int sensors_analytics_visual_dialog_error=0x7f1202da;

  public static final int sensors_analytics_visual_event_error=0x7f1202db;

  public static final int sensors_analytics_visual_getProperty_error=0x7f1202dc;

  public static final int sensors_analytics_visual_heatmap_sdk_fail=0x7f1202dd;

  public static final int sensors_analytics_visual_mobile_name=0x7f1202de;

  public static final int sensors_analytics_visual_network_fail=0x7f1202df;

  public static final int sensors_analytics_visual_other_error=0x7f1202e0;

  public static final int sensors_analytics_visual_parseProperty_error=0x7f1202e1;

  public static final int sensors_analytics_visual_property_error=0x7f1202e2;

  public static final int sensors_analytics_visual_property_switch_error=0x7f1202e3;

  public static final int sensors_analytics_visual_regex_error=0x7f1202e4;

  public static final int sensors_analytics_visual_sa_flutter_error=0x7f1202e5;

  public static final int sensors_analytics_visual_sa_h5=0x7f1202e6;

  public static final int sensors_analytics_visual_sa_h5_error=0x7f1202e7;

  public static final int sensors_analytics_visual_sa_h5_error_link=0x7f1202e8;

  public static final int sensors_analytics_visual_sdk_fail=0x7f1202e9;

  public static final int sensors_analytics_visual_switch_error=0x7f1202ea;

  public static final int sensors_analytics_visual_wifi_name=0x7f1202eb;

  /**
   * Index 0x2ec = 748, the first field after the sensors_analytics_ group. At the fourth
   * character, 's' (0x73) in sensors sorts below 't' (0x74) in this name.
   */
  public static final int senttings_fenestra_info=0x7f1202ec;

  public static final int series_detail_expand=0x7f1202ed;

  public static final int series_detail_shrink=0x7f1202ee;

  public static final int service_agreement=0x7f1202ef;

  public static final int set_password_success=0x7f1202f0;

  public static final int setting_notifi_dialog_btn=0x7f1202f1;

  public static final int setting_notifi_dialog_content=0x7f1202f2;

  public static final int setting_notifi_sub_title=0x7f1202f3;

  public static final int setting_notifi_title=0x7f1202f4;

  public static final int setting_pip_close=0x7f1202f5;

  public static final int setting_pip_open=0x7f1202f6;

  public static final int setting_pip_title1=0x7f1202f7;

  public static final int setting_pip_title2=0x7f1202f8;

  public static final int setting_policies=0x7f1202f9;

  public static final int share_title=0x7f1202fa;

  public static final int shop=0x7f1202fb;

  public static final int shop_reminder_android=0x7f1202fc;

  public static final int shop_reminder_android_noemail=0x7f1202fd;

  public static final int shop_subscriptions_tip=0x7f1202fe;

  public static final int shop_term=0x7f1202ff;

  public static final int side_sheet_accessibility_pane_title=0x7f120300;

  public static final int side_sheet_behavior=0x7f120301;

  public static final int sign_in_apple=0x7f120302;

  public static final int sign_in_checkin_available=0x7f120303;

  public static final int sign_in_do_task_title=0x7f120304;

  public static final int sign_in_now=0x7f120305;

  public static final int sign_in_success=0x7f120306;

  public static final int sign_in_watch_video_fail=0x7f120307;

  public static final int signed_in=0x7f120308;

  public static final int signin_huawei=0x7f120309;

  /**
   * Index 0x30a = 778. speed precedes speed_switch as its prefix, and both take consecutive
   * indices.
   */
  public static final int speed=0x7f12030a;

  public static final int speed_switch=0x7f12030b;

  public static final int splash_ad_close=0x7f12030c;

  public static final int splash_loading=0x7f12030d;

  /**
   * Opens the srl_ group at 0x30e = 782. The group ends at srl_header_update, 0x31e = 798, so it
   * holds 17 fields. Within it, the footer_ names come before the header_ names because 'f' sorts
   * below 'h'.
   */
  public static final int srl_component_falsify=0x7f12030e;

  public static final int srl_content_empty=0x7f12030f;

  public static final int srl_footer_failed=0x7f120310;

  public static final int srl_footer_finish=0x7f120311;

  public static final int srl_footer_loading=0x7f120312;

  public static final int srl_footer_nothing=0x7f120313;

  public static final int srl_footer_pulling=0x7f120314;

  public static final int srl_footer_refreshing=0x7f120315;

  public static final int srl_footer_release=0x7f120316;

  public static final int srl_header_failed=0x7f120317;

  public static final int srl_header_finish=0x7f120318;

  public static final int srl_header_loading=0x7f120319;

  public static final int srl_header_pulling=0x7f12031a;

  public static final int srl_header_refreshing=0x7f12031b;

  public static final int srl_header_release=0x7f12031c;

  public static final int srl_header_secondary=0x7f12031d;

  public static final int srl_header_update=0x7f12031e;

  /**
   * Index 0x31f = 799, directly after the srl_ group. 't' (0x74) sorts above 'r' (0x72) at the
   * second character.
   */
  public static final int status_bar_notification_info_overflow=0x7f12031f;

  public static final int stick_logout=0x7f120320;

  public static final int subscribe_expire=0x7f120321;

  public static final int switch_account=0x7f120322;

  public static final int system_sync_account_type=0x7f120323;

  public static final int system_sync_authority=0x7f120324;

  public static final int systemsync_provider=0x7f120325;

  /**
   * tag_scroll_up (0x328) precedes tag_scroll_up_loading (0x329) and tag_scroll_up_refresh (0x32a)
   * as their shared prefix. tag_scroll_down and tag_scroll_refresh come earlier because 'd' and
   * 'r' sort below 'u'.
   */
  public static final int tag_scroll_down=0x7f120326;

  public static final int tag_scroll_refresh=0x7f120327;

  public static final int tag_scroll_up=0x7f120328;

  public static final int tag_scroll_up_loading=0x7f120329;

  public static final int tag_scroll_up_refresh=0x7f12032a;

  public static final int take_photo=0x7f12032b;

  public static final int task_get_reward=0x7f12032c;

  public static final int task_get_reward_at_now=0x7f12032d;

  public static final int task_watch_tv_ep=0x7f12032e;

  public static final int task_watch_video_reward_at_most=0x7f12032f;

  public static final int third_login_fail=0x7f120330;

  public static final int tip_icon=0x7f120331;

  public static final int tip_title=0x7f120332;

  public static final int title_activity_chapter_add_more=0x7f120333;

  /**
   * Digits precede letters, so tt_00_00 opens the tt_ group at 0x334 = 820. The group runs to
   * tt_web_title_default at 0x3b1 = 945, 126 fields, more than any other shared prefix here.
   */
  public static final int tt_00_00=0x7f120334;

  public static final int tt_ad_close_text=0x7f120335;

  public static final int tt_ad_data_error=0x7f120336;

  public static final int tt_ad_is_closed=0x7f120337;

  public static final int tt_ad_logo_txt=0x7f120338;

  public static final int tt_add_bad_reason=0x7f120339;

  public static final int tt_adslot_empty=0x7f12033a;

  public static final int tt_adslot_id_error=0x7f12033b;

  public static final int tt_adslot_size_empty=0x7f12033c;

  public static final int tt_app_empty=0x7f12033d;

  public static final int tt_bad=0x7f12033e;

  public static final int tt_banner_ad_load_image_error=0x7f12033f;

  public static final int tt_choose_language=0x7f120340;

  public static final int tt_comment_num=0x7f120341;

  public static final int tt_content_type=0x7f120342;

  public static final int tt_count_down_view=0x7f120343;

  public static final int tt_dislike_header_tv_back=0x7f120344;

  public static final int tt_dislike_header_tv_title=0x7f120345;

  public static final int tt_display_error=0x7f120346;

  public static final int tt_done=0x7f120347;

  public static final int tt_error_access_method_pass=0x7f120348;

  public static final int tt_error_ad_able_false_msg=0x7f120349;

  public static final int tt_error_ad_type=0x7f12034a;

  public static final int tt_error_adtype_differ=0x7f12034b;

  public static final int tt_error_apk_sign_check_error=0x7f12034c;

  public static final int tt_error_bidding_type=0x7f12034d;

  public static final int tt_error_code_adcount_error=0x7f12034e;

  public static final int tt_error_code_click_event_error=0x7f12034f;

  public static final int tt_error_device_ip=0x7f120350;

  public static final int tt_error_empty_content=0x7f120351;

  public static final int tt_error_image_size=0x7f120352;

  public static final int tt_error_interstitial_version=0x7f120353;

  public static final int tt_error_media_id=0x7f120354;

  public static final int tt_error_media_type=0x7f120355;

  public static final int tt_error_new_register_limit=0x7f120356;

  public static final int tt_error_origin_ad_error=0x7f120357;

  public static final int tt_error_package_name=0x7f120358;

  public static final int tt_error_redirect=0x7f120359;

  public static final int tt_error_request_invalid=0x7f12035a;

  public static final int tt_error_slot_id_app_id_differ=0x7f12035b;

  public static final int tt_error_splash_ad_type=0x7f12035c;

  public static final int tt_error_union_os_error=0x7f12035d;

  public static final int tt_error_union_sdk_too_old=0x7f12035e;

  public static final int tt_error_unknow=0x7f12035f;

  public static final int tt_error_update_version=0x7f120360;

  public static final int tt_error_verify_reward=0x7f120361;

  public static final int tt_feedback_experience_text=0x7f120362;

  public static final int tt_feedback_submit_text=0x7f120363;

  public static final int tt_feedback_thank_text=0x7f120364;

  public static final int tt_feel_hint=0x7f120365;

  public static final int tt_frequent_call_erroe=0x7f120366;

  public static final int tt_full_screen_skip_tx=0x7f120367;

  public static final int tt_good=0x7f120368;

  public static final int tt_init_setting_config_not_complete=0x7f120369;

  public static final int tt_insert_ad_load_image_error=0x7f12036a;

  public static final int tt_lack_android_manifest_configuration=0x7f12036b;

  public static final int tt_like_this_ad=0x7f12036c;

  public static final int tt_list_end_tip=0x7f12036d;

  public static final int tt_load_creative_icon_error=0x7f12036e;

  public static final int tt_load_creative_icon_response_error=0x7f12036f;

  public static final int tt_loading_language=0x7f120370;

  public static final int tt_loading_more=0x7f120371;

  public static final int tt_logo_cn=0x7f120372;

  public static final int tt_logo_en=0x7f120373;

  public static final int tt_msgPlayable=0x7f120374;

  public static final int tt_multiple_ad_indicator=0x7f120375;

  public static final int tt_multiple_playable_next_ad_tips=0x7f120376;

  public static final int tt_multiple_playable_wait_tips=0x7f120377;

  public static final int tt_negtiveBtnBtnText=0x7f120378;

  public static final int tt_negtive_txt=0x7f120379;

  public static final int tt_net_error=0x7f12037a;

  public static final int tt_no_ad=0x7f12037b;

  public static final int tt_no_ad_parse=0x7f12037c;

  public static final int tt_no_network=0x7f12037d;

  public static final int tt_not_bad=0x7f12037e;

  public static final int tt_other_reason=0x7f12037f;

  public static final int tt_parse_fail=0x7f120380;

  public static final int tt_postiveBtnText=0x7f120381;

  public static final int tt_postiveBtnTextPlayable=0x7f120382;

  public static final int tt_postive_txt=0x7f120383;

  public static final int tt_privacy_title=0x7f120384;

  public static final int tt_reder_ad_load_timeout=0x7f120385;

  public static final int tt_render_diff_template_invalid=0x7f120386;

  public static final int tt_render_fail_meta_invalid=0x7f120387;

  public static final int tt_render_fail_template_parse_error=0x7f120388;

  public static final int tt_render_fail_timeout=0x7f120389;

  public static final int tt_render_fail_unknown=0x7f12038a;

  public static final int tt_render_main_template_invalid=0x7f12038b;

  public static final int tt_render_render_parse_error=0x7f12038c;

  public static final int tt_report_this_ad=0x7f12038d;

  public static final int tt_request_body_error=0x7f12038e;

  public static final int tt_request_pb_error=0x7f12038f;

  public static final int tt_reward_feedback=0x7f120390;

  public static final int tt_reward_full_skip=0x7f120391;

  public static final int tt_reward_msg=0x7f120392;

  public static final int tt_reward_screen_skip_tx=0x7f120393;

  public static final int tt_ror_code_show_event_error=0x7f120394;

  public static final int tt_select_reason=0x7f120395;

  public static final int tt_skip_ad_time_text=0x7f120396;

  public static final int tt_slide_up_3d=0x7f120397;

  public static final int tt_splash_ad_load_image_error=0x7f120398;

  public static final int tt_splash_brush_mask_hint=0x7f120399;

  public static final int tt_splash_brush_mask_title=0x7f12039a;

  public static final int tt_splash_cache_expired_error=0x7f12039b;

  public static final int tt_splash_cache_parse_error=0x7f12039c;

  public static final int tt_splash_default_click_shake=0x7f12039d;

  public static final int tt_splash_not_have_cache_error=0x7f12039e;

  public static final int tt_splash_rock_text=0x7f12039f;

  public static final int tt_splash_rock_top_text=0x7f1203a0;

  public static final int tt_splash_wriggle_text=0x7f1203a1;

  public static final int tt_splash_wriggle_top_text=0x7f1203a2;

  public static final int tt_splash_wriggle_top_text_style_17=0x7f1203a3;

  public static final int tt_suggestion_commit=0x7f1203a4;

  public static final int tt_sys_error=0x7f1203a5;

  public static final int tt_template_load_fail=0x7f1203a6;

  public static final int tt_text_privacy_app_version=0x7f1203a7;

  public static final int tt_text_privacy_development=0x7f1203a8;

  public static final int tt_try_now=0x7f1203a9;

  public static final int tt_video_bytesize=0x7f1203aa;

  public static final int tt_video_dial_phone=0x7f1203ab;

  public static final int tt_video_download_apk=0x7f1203ac;

  public static final int tt_video_mobile_go_detail=0x7f1203ad;

  public static final int tt_video_retry_des_txt=0x7f1203ae;

  public static final int tt_video_without_wifi_tips=0x7f1203af;

  public static final int tt_wap_empty=0x7f1203b0;

  public static final int tt_web_title_default=0x7f1203b1;

  /**
   * Index 0x3b2 = 946, right after the tt_ group. The second character 'u' (0x75) follows 't'
   * (0x74).
   */
  public static final int turntable_button=0x7f1203b2;

  /**
   * Index 0x3b3 = 947. unlock precedes unlock_record and unlock_time because it is their prefix.
   */
  public static final int unlock=0x7f1203b3;

  public static final int unlock_record=0x7f1203b4;

  public static final int unlock_time=0x7f1203b5;

  public static final int url_help=0x7f1203b6;

  public static final int url_redeem=0x7f1203b7;

  public static final int url_service_policy=0x7f1203b8;

  public static final int url_terms=0x7f1203b9;

  public static final int use_bonus_coins=0x7f1203ba;

  public static final int user_choose_pic=0x7f1203bb;

  public static final int user_choose_pic_fail=0x7f1203bc;

  /**
   * user_id (0x3bd) precedes user_id_no_placeholder (0x3be) because the shorter name is a prefix
   * of the longer one.
   */
  public static final int user_id=0x7f1203bd;

  public static final int user_id_no_placeholder=0x7f1203be;

  public static final int verify_email=0x7f1203bf;

  /**
   * version (0x3c0) and version_no (0x3c1) take consecutive indices. As a prefix, the shorter name
   * comes first.
   */
  public static final int version=0x7f1203c0;

  public static final int version_no=0x7f1203c1;

  public static final int view_history=0x7f1203c2;

  /**
   * Index 0x3c3 = 963. vip precedes vip_expired and vip_tip_agreement for the same prefix reason.
   */
  public static final int vip=0x7f1203c3;

  public static final int vip_expired=0x7f1203c4;

  public static final int vip_tip_agreement=0x7f1203c5;

  public static final int watched_ep=0x7f1203c6;

  public static final int watermark_label_prefix=0x7f1203c7;

  public static final int web_view_error_text=0x7f1203c8;

  public static final int web_view_ssl_error=0x7f1203c9;

  public static final int welcome_text=0x7f1203ca;

  public static final int welfare_exchange_button=0x7f1203cb;

  public static final int welfare_select=0x7f1203cc;

  public static final int welfare_tab=0x7f1203cd;

  public static final int will_not_be_lost_logon=0x7f1203ce;

  public static final int withdraw_cash=0x7f1203cf;

  public static final int yesterday_text=0x7f1203d0;

  /**
   * Last field, at index 0x3d1 = 3 × 256 + 13 × 16 + 1 = 977. The decimal value is 2131886080 +
   * 977 = 2131887057. The highest index, 977, is one less than the 978 fields, so the indices fill
   * 0 to 977 without running past the field count.
   */
  public static final int zan_divider=0x7f1203d1;

  /**
   * The only constructor is private and empty. It blocks instances from outside the class, so the
   * constants are reached only through the class name.
   */
  private R$string() {}
}
