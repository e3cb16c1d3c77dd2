package com.teltator.fast.charge;

/**
 * Declared final and holding only static constants, so the class acts as a namespace for IDs.
 * Nothing in it changes at run time, and there is no behaviour to override.
 */
public final class R$string {
    /**
     * Each field is a constant variable under Java rules, so compilers copy its value into any
     * class that references it. If a value here changes, every class that used it must be
     * recompiled, or it keeps the old number. Being constant expressions, these fields can also
     * serve as case labels in a switch over a resource ID.
     */
    public static final int Add_The_Schedule_by_time = 2131427352;
    /**
     * IDs are not assigned in name order. Charge is 2131427939, while the next field,
     * Clean_Up_Now, is 2131427353, so sorting or range checks on these numbers cannot be used to
     * stand for alphabetical or topical grouping.
     */
    public static final int Charge = 2131427939;
    public static final int Clean_Up_Now = 2131427353;
    public static final int Cooler = 2131427940;
    public static final int Edit_The_Schedule_by_time = 2131427354;
    /**
     * Every_day, Weekend and Working_days (2131427355, 2131427393, 2131427394) are separate IDs
     * from the individual day names. Code that offers period choices must list the ones it wants
     * rather than derive them from the day entries.
     */
    public static final int Every_day = 2131427355;
    public static final int Fri = 2131427356;
    public static final int Friday = 2131427357;
    public static final int Immediate_repair = 2131427969;
    public static final int In_optimization = 2131427970;
    public static final int Junkclean = 2131427358;
    public static final int Mode = 2131427941;
    /**
     * Short and long day names have separate IDs, such as Mon at 2131427359 and Monday at
     * 2131427360, so a caller picks the field for the form it shows. Days cannot be stepped
     * through arithmetically: Tue is 2131427389, not Mon plus one, so a weekday index needs an
     * explicit table of these fields.
     */
    public static final int Mon = 2131427359;
    public static final int Monday = 2131427360;
    public static final int Normal_battery = 2131427361;
    public static final int Period_choice = 2131427362;
    public static final int Ranking = 2131427363;
    public static final int Sat = 2131427364;
    public static final int Saturday = 2131427365;
    /**
     * The three ScheduleTimeDialog_ fields (2131427366 to 2131427368) are plain ints like the
     * rest. Nothing here ties them to a dialog class, so using them anywhere is a matter of the
     * caller's choice.
     */
    public static final int ScheduleTimeDialog_mode = 2131427366;
    public static final int ScheduleTimeDialog_time = 2131427367;
    public static final int ScheduleTimeDialog_week = 2131427368;
    public static final int Schedule_by_power = 2131427369;
    /**
     * Schedule_by_power_Percent (2131427719) sits far from its neighbours Schedule_by_power
     * (2131427369) and Schedule_by_power_higher_than (2131427370). Entries sharing a prefix do not
     * share a value range.
     */
    public static final int Schedule_by_power_Percent = 2131427719;
    public static final int Schedule_by_power_higher_than = 2131427370;
    public static final int Schedule_by_power_low_power_setting = 2131427371;
    public static final int Schedule_by_power_lower_than = 2131427372;
    public static final int Schedule_by_time = 2131427373;
    public static final int Schedule_by_time_Afer_Period_Ends = 2131427374;
    public static final int Schedule_by_time_During_Period = 2131427375;
    public static final int Schedule_by_time_end_time = 2131427376;
    public static final int Schedule_by_time_start_time = 2131427377;
    public static final int Slide_to_unlock = 2131427968;
    public static final int SmartModeFragment_power_lower_than = 2131427378;
    public static final int Smart_mode = 2131427379;
    public static final int Smart_mode_according_to_battery_level = 2131427380;
    public static final int Smart_mode_based_on_time_of_day = 2131427381;
    public static final int Strong_battery = 2131427382;
    public static final int Strong_battery_desc = 2131427383;
    public static final int Sun = 2131427384;
    public static final int Sunday = 2131427385;
    public static final int Thu = 2131427386;
    public static final int Thursday = 2131427387;
    public static final int To = 2131427388;
    public static final int Tue = 2131427389;
    public static final int Tuesday = 2131427390;
    public static final int Version_name = 2131427942;
    public static final int Wed = 2131427391;
    public static final int Wednesday = 2131427392;
    public static final int Weekend = 2131427393;
    public static final int Working_days = 2131427394;
    /**
     * Within this prefix group the order differs from value order again. abc_action_mode_done is
     * 2131427328, one below abc_action_bar_home_description at 2131427329, though it is listed
     * later.
     */
    public static final int abc_action_bar_home_description = 2131427329;
    /**
     * Names ending in _format only say how callers intend to use the text. The field is still a
     * bare ID, and any arguments must be supplied at the call that resolves it, for example
     * through getString(int, Object...).
     */
    public static final int abc_action_bar_home_description_format = 2131427333;
    public static final int abc_action_bar_home_subtitle_description_format = 2131427334;
    public static final int abc_action_bar_up_description = 2131427330;
    public static final int abc_action_menu_overflow_description = 2131427331;
    public static final int abc_action_mode_done = 2131427328;
    public static final int abc_activity_chooser_view_see_all = 2131427341;
    public static final int abc_activitychooserview_choose_application = 2131427340;
    public static final int abc_searchview_description_clear = 2131427337;
    public static final int abc_searchview_description_query = 2131427336;
    public static final int abc_searchview_description_search = 2131427335;
    public static final int abc_searchview_description_submit = 2131427338;
    public static final int abc_searchview_description_voice = 2131427339;
    public static final int abc_shareactionprovider_share_with = 2131427343;
    public static final int abc_shareactionprovider_share_with_application = 2131427342;
    public static final int abc_toolbar_collapse_description = 2131427332;
    public static final int about_APK_file_to_friend = 2131427395;
    public static final int about_Email_us = 2131427396;
    public static final int about_Facebook = 2131427397;
    public static final int about_Google_Play = 2131427398;
    public static final int about_Version_number = 2131427922;
    public static final int about_app_name = 2131427718;
    public static final int about_logo_Brief = 2131427720;
    public static final int accept = 2131427923;
    public static final int accessbility_notification = 2131427721;
    public static final int action_settings = 2131427399;
    public static final int activity_about_title = 2131427400;
    public static final int activity_about_tv1 = 2131427943;
    public static final int activity_about_tv2 = 2131427944;
    public static final int activity_about_tv3 = 2131427945;
    public static final int activity_battery_saver_switch_autosync = 2131427401;
    public static final int activity_battery_saver_switch_autosync_info = 2131427402;
    public static final int activity_battery_saver_switch_bluetooth = 2131427403;
    public static final int activity_battery_saver_switch_bluetooth_info = 2131427404;
    public static final int activity_battery_saver_switch_brightness = 2131427405;
    public static final int activity_battery_saver_switch_brightness_info = 2131427406;
    public static final int activity_battery_saver_switch_mobiledata = 2131427407;
    public static final int activity_battery_saver_switch_mobiledata_info = 2131427408;
    public static final int activity_battery_saver_switch_timeout = 2131427409;
    public static final int activity_battery_saver_switch_timeout_info = 2131427410;
    public static final int activity_battery_saver_switch_wifi = 2131427411;
    public static final int activity_battery_saver_switch_wifi_info = 2131427412;
    public static final int activity_charge_mode_continuous = 2131427413;
    public static final int activity_charge_mode_one = 2131427414;
    public static final int activity_charge_mode_trickle = 2131427415;
    public static final int activity_charge_title = 2131427416;
    /**
     * activity_current_battery_capacity_percentage is an ID only. Any percent value shown with it
     * is computed and formatted by the caller, not stored in this class.
     */
    public static final int activity_current_battery_capacity_percentage = 2131427417;
    public static final int activity_detail_item_info_current = 2131427418;
    public static final int activity_detail_item_info_full = 2131427419;
    public static final int activity_detail_item_info_status = 2131427420;
    public static final int activity_detail_item_info_technology = 2131427421;
    public static final int activity_detail_item_info_temperature = 2131427422;
    public static final int activity_detail_item_info_voltage = 2131427423;
    public static final int activity_detail_item_time_audio = 2131427424;
    public static final int activity_detail_item_time_gps = 2131427425;
    public static final int activity_detail_item_time_standby = 2131427426;
    public static final int activity_detail_item_time_video = 2131427427;
    public static final int activity_detail_item_time_videocall = 2131427428;
    public static final int activity_detail_item_time_voicecall = 2131427429;
    public static final int activity_detail_item_time_wifi = 2131427430;
    public static final int activity_detail_section_app_time = 2131427722;
    public static final int activity_detail_section_info = 2131427431;
    public static final int activity_detail_section_time = 2131427432;
    public static final int activity_historyrecord_addmode = 2131427433;
    public static final int activity_historyrecord_applymode = 2131427434;
    public static final int activity_historyrecord_deletmode = 2131427435;
    public static final int activity_historyrecord_savebattery_description = 2131427436;
    public static final int activity_historyrecord_savemode = 2131427437;
    public static final int activity_historyrecord_updatemode = 2131427438;
    public static final int activity_main_complete = 2131427439;
    public static final int activity_mode_add = 2131427440;
    public static final int activity_notificationrecord_highpower = 2131427441;
    public static final int activity_notificationrecord_highpower_name = 2131427442;
    public static final int activity_notificationrecord_low40 = 2131427443;
    public static final int activity_notificationrecord_low40_name = 2131427444;
    public static final int activity_notificationrecord_lowpower = 2131427445;
    public static final int activity_recommended_title = 2131427446;
    public static final int activity_result_ad_button = 2131427447;
    public static final int activity_result_optimized = 2131427448;
    public static final int activity_result_pc_info = 2131427449;
    public static final int activity_result_pc_title = 2131427450;
    public static final int activity_result_saved_time = 2131427451;
    public static final int activity_result_share_button = 2131427452;
    public static final int activity_result_share_title = 2131427453;
    public static final int activity_save_ranking = 2131427723;
    public static final int activity_savebattery_no_item = 2131427454;
    public static final int activity_savemode_auto = 2131427455;
    public static final int activity_savemode_min = 2131427456;
    public static final int activity_savemode_modename = 2131427457;
    public static final int activity_savemode_off = 2131427458;
    public static final int activity_savemode_on = 2131427459;
    public static final int activity_savemode_s = 2131427460;
    public static final int activity_savemode_willbeoff = 2131427461;
    public static final int activity_savemode_willbeon = 2131427462;
    public static final int activity_setting_section_general = 2131427463;
    public static final int activity_setting_section_language = 2131427464;
    public static final int activity_setting_section_notification = 2131427465;
    public static final int activity_setting_section_temperature_unit = 2131427466;
    public static final int activity_setting_section_widget = 2131427467;
    public static final int activity_setting_section_widget_content = 2131427468;
    public static final int activity_setting_section_widget_dialog_content = 2131427469;
    public static final int activity_setting_section_widget_dialog_title = 2131427470;
    public static final int activity_setting_time_format_content = 2131427471;
    public static final int activity_setting_time_format_title = 2131427472;
    public static final int activity_setting_title = 2131427473;
    public static final int addschedule_Select_execution_time = 2131427474;
    /**
     * These fields hold resource IDs, not the configuration values themselves. Code needing the
     * actual text must resolve the ID through Resources first, and passing the int directly where
     * a string is expected would pass the number.
     */
    public static final int admob2_bigbanner_id = 2131427962;
    public static final int admob2_screen_id = 2131427963;
    public static final int admob_bigbanner_id = 2131427957;
    public static final int admob_screen_id = 2131427958;
    public static final int airplan_is_closing = 2131427475;
    public static final int airplan_is_opening = 2131427476;
    public static final int allRank = 2131427724;
    public static final int app_name = 2131427350;
    public static final int app_not_found = 2131427477;
    public static final int app_usage_tips = 2131427725;
    public static final int app_use_notification__title = 2131427726;
    public static final int app_use_notification_toggle = 2131427727;
    public static final int apps_with_usage_access = 2131427478;
    public static final int asOf = 2131427728;
    /**
     * These two display-name IDs (2131427924 and 2131427925) are adjacent in value and in listing.
     * They are resolved like every other field here.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131427924;
    public static final int auth_google_play_services_client_google_display_name = 2131427925;
    public static final int authorize = 2131427729;
    public static final int auto_sync = 2131427479;
    public static final int autosys_willbe = 2131427730;
    public static final int average = 2131427731;
    public static final int avg_power = 2131427732;
    public static final int battery_Do_not_remind = 2131427480;
    public static final int battery_Normal_power = 2131427481;
    public static final int battery_Strong_power = 2131427482;
    public static final int battery_capacity = 2131427733;
    public static final int battery_center_login_remind = 2131427734;
    public static final int battery_charging = 2131427483;
    public static final int battery_diagram = 2131427735;
    /**
     * Seven health-status entries occupy 2131427484 to 2131427490 in name order. A mapping from a
     * numeric status code to one of them must be written out case by case, because the ID values
     * bear no relation to any code's value.
     */
    public static final int battery_health_status_cold = 2131427484;
    public static final int battery_health_status_dead = 2131427485;
    public static final int battery_health_status_good = 2131427486;
    public static final int battery_health_status_over_heat = 2131427487;
    public static final int battery_health_status_over_voltage = 2131427488;
    public static final int battery_health_status_unknown = 2131427489;
    public static final int battery_health_status_unspecified = 2131427490;
    public static final int battery_history_record = 2131427491;
    public static final int battery_info_details = 2131427492;
    /**
     * The plugged-source IDs run 2131427935 to 2131427937, far from the other battery_ entries
     * near 2131427480. Code choosing among them should branch on the source and pick a field, not
     * compute an offset.
     */
    public static final int battery_plugged_ac = 2131427935;
    public static final int battery_plugged_usb = 2131427936;
    public static final int battery_plugged_wireless = 2131427937;
    public static final int battery_saver = 2131427493;
    public static final int battery_saver_dialog_add_white = 2131427494;
    public static final int battery_saver_dialog_this_time_white = 2131427495;
    public static final int beatFriend = 2131427736;
    public static final int block_title = 2131427737;
    public static final int bluetooth = 2131427496;
    public static final int bluetooth_is_closing = 2131427497;
    public static final int bluetooth_is_opening = 2131427498;
    public static final int bluetooth_willbe = 2131427738;
    public static final int boost_tag_acc_kill_service_description = 2131427499;
    public static final int brightness = 2131427500;
    public static final int brightness_tip1 = 2131427501;
    public static final int brightness_tip2 = 2131427502;
    public static final int brightness_willbe = 2131427739;
    /**
     * The Celsius and Fahrenheit unit labels are separate IDs (2131427740 and 2131427796). Code
     * that switches temperature units must also switch which field it resolves, since neither ID
     * is derived from the other.
     */
    public static final int c_unit_temperature = 2131427740;
    public static final int calculating = 2131427503;
    public static final int carbon_dust = 2131427741;
    public static final int center_I = 2131427742;
    public static final int center_aver_usage = 2131427743;
    public static final int center_day_winner = 2131427744;
    public static final int center_friend_aver_usage = 2131427745;
    public static final int center_friend_ranking = 2131427746;
    public static final int center_home = 2131427747;
    public static final int center_me = 2131427748;
    /**
     * center_nd, center_rd, center_st and center_th (2131427749, 2131427750, 2131427752,
     * 2131427753) are separate fields with nothing linking them. Selecting one for a given number
     * is left entirely to the caller.
     */
    public static final int center_nd = 2131427749;
    public static final int center_rd = 2131427750;
    public static final int center_recent_7_days = 2131427751;
    public static final int center_st = 2131427752;
    public static final int center_th = 2131427753;
    public static final int center_today_usage = 2131427754;
    public static final int center_update = 2131427755;
    public static final int cers = 2131427756;
    public static final int cers_desc1 = 2131427757;
    public static final int cers_desc2 = 2131427758;
    public static final int cers_desc3 = 2131427759;
    public static final int cers_title = 2131427760;
    public static final int change_after = 2131427761;
    public static final int change_complete_notification_voice_title = 2131427762;
    public static final int change_complete_notification_voice_toggle = 2131427763;
    public static final int charge_complete_remind_save_battery = 2131427764;
    public static final int charge_current = 2131427765;
    public static final int charging_complete_content = 2131427504;
    public static final int charging_complete_title = 2131427505;
    public static final int charging_current_time = 2131427766;
    public static final int charging_time_consuming = 2131427767;
    public static final int charging_tip1 = 2131427506;
    public static final int charging_tip2 = 2131427507;
    public static final int chose_the_software_to_send_email = 2131427508;
    public static final int click_to_view = 2131427768;
    public static final int co2 = 2131427769;
    public static final int collapse = 2131427770;
    /**
     * These entries are defined in this app's own package like the others. Their values follow the
     * same numbering as the surrounding fields, 2131427971 to 2131427986, and carry no extra
     * meaning in the number.
     */
    public static final int com_facebook_image_download_unknown_error = 2131427971;
    public static final int com_facebook_internet_permission_error_message = 2131427972;
    public static final int com_facebook_internet_permission_error_title = 2131427973;
    public static final int com_facebook_like_button_liked = 2131427974;
    public static final int com_facebook_like_button_not_liked = 2131427975;
    public static final int com_facebook_loading = 2131427976;
    public static final int com_facebook_loginview_cancel_action = 2131427977;
    public static final int com_facebook_loginview_log_in_button = 2131427978;
    public static final int com_facebook_loginview_log_in_button_long = 2131427979;
    public static final int com_facebook_loginview_log_out_action = 2131427980;
    public static final int com_facebook_loginview_log_out_button = 2131427981;
    public static final int com_facebook_loginview_logged_in_as = 2131427982;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131427983;
    public static final int com_facebook_send_button_text = 2131427984;
    public static final int com_facebook_share_button_text = 2131427985;
    public static final int com_facebook_tooltip_default = 2131427986;
    public static final int common_google_play_services_unknown_issue = 2131427987;
    public static final int congratulations = 2131427771;
    public static final int connection_error = 2131427772;
    public static final int consume_10min = 2131427509;
    public static final int consume_hour = 2131427510;
    public static final int consume_now = 2131427511;
    public static final int consume_total = 2131427512;
    public static final int consumption_app = 2131427513;
    public static final int consumption_app_many = 2131427514;
    public static final int consumption_apps = 2131427515;
    public static final int consumption_home_btn = 2131427773;
    public static final int consumption_home_time = 2131427774;
    public static final int consumption_options = 2131427516;
    public static final int consumption_rate = 2131427517;
    public static final int consumption_save = 2131427518;
    public static final int consumption_time = 2131427775;
    public static final int consumption_title = 2131427776;
    public static final int continuous_charge_toast = 2131427519;
    public static final int cool_down_result_summary = 2131427948;
    public static final int cooling_result_cooling = 2131427954;
    public static final int cooling_result_dropped = 2131427955;
    public static final int create_calendar_message = 2131427926;
    public static final int create_calendar_title = 2131427927;
    public static final int current = 2131427777;
    public static final int current_capacity = 2131427520;
    public static final int current_save = 2131427521;
    public static final int customize_mode = 2131427522;
    public static final int customize_mode_desc = 2131427778;
    /**
     * days_after is an ID only. Any day count combined with its text is supplied where the string
     * is resolved or formatted.
     */
    public static final int days_after = 2131427523;
    public static final int de = 2131427779;
    public static final int decline = 2131427928;
    public static final int default_battery = 2131427780;
    public static final int default_list = 2131427524;
    public static final int default_mode = 2131427950;
    public static final int default_mode_desc = 2131427953;
    public static final int detecting = 2131427525;
    public static final int device_dpi = 2131427781;
    public static final int device_name = 2131427782;
    public static final int diagram_tips = 2131427783;
    public static final int dialog_protect_log_block = 2131427784;
    public static final int dialog_protect_log_block_value = 2131427785;
    public static final int dialog_protect_log_save = 2131427786;
    public static final int dialog_update_download = 2131427526;
    public static final int dialog_update_stop = 2131427527;
    public static final int dialog_update_updatelater = 2131427528;
    public static final int dialog_update_updateok = 2131427529;
    /**
     * disable is 2131427668, while disable_boostcharge_desc and disable_boostcharge_title are
     * 2131427667 and 2131427666. Values can run backwards against the listing even within a prefix
     * group.
     */
    public static final int disable = 2131427668;
    public static final int disable_boostcharge_desc = 2131427667;
    public static final int disable_boostcharge_title = 2131427666;
    public static final int drift_ad_desc = 2131427787;
    public static final int drift_ask = 2131427788;
    public static final int drift_low_desc = 2131427789;
    public static final int drift_low_optimize = 2131427790;
    public static final int drift_saver_desc = 2131427791;
    public static final int drift_saver_optimize = 2131427792;
    public static final int drift_smart_desc = 2131427793;
    public static final int drifter_text = 2131427794;
    public static final int drifter_title = 2131427795;
    public static final int energy_until = 2131427530;
    public static final int f_unit_temperature = 2131427796;
    public static final int facebook2_lock_native_id = 2131427967;
    public static final int facebook2_native_id = 2131427964;
    public static final int facebook2_screen_id = 2131427965;
    public static final int facebook_app_id = 2131427961;
    public static final int facebook_is_login = 2131427797;
    public static final int facebook_lock_native_id = 2131427966;
    public static final int facebook_native_id = 2131427959;
    public static final int facebook_screen_id = 2131427960;
    public static final int failed_backup = 2131427531;
    public static final int fbapp_id = 2131427929;
    public static final int fbapp_name = 2131427930;
    public static final int filter = 2131427532;
    public static final int filter_tips = 2131427533;
    /**
     * The hour-length labels are separate IDs: one_hour 2131427847, two_hour 2131427897,
     * three_hour 2131427890, four_hour 2131427799, five_hour 2131427798. Their values do not rise
     * with the duration, so a duration picker must map each choice to its field explicitly.
     */
    public static final int five_hour = 2131427798;
    public static final int four_hour = 2131427799;
    public static final int friendArray = 2131427800;
    public static final int friend_invite = 2131427801;
    public static final int friend_permission = 2131427802;
    public static final int full_charged_by = 2131427534;
    public static final int full_charged_title1 = 2131427535;
    public static final int full_charged_title2 = 2131427536;
    public static final int full_charged_title3 = 2131427537;
    public static final int general = 2131427538;
    public static final int general_desc = 2131427803;
    public static final int general_desc_2 = 2131427804;
    public static final int get_notification_access_desc = 2131427539;
    public static final int gps_is_closing = 2131427540;
    public static final int gps_is_opening = 2131427541;
    public static final int grant_permission = 2131427542;
    public static final int haptic = 2131427543;
    public static final int haptic_willbe = 2131427805;
    public static final int hasUsed = 2131427806;
    public static final int health_charge_desc = 2131427946;
    public static final int health_charge_more = 2131427807;
    public static final int health_desc_content_0 = 2131427808;
    public static final int health_desc_content_1 = 2131427809;
    public static final int health_desc_content_2 = 2131427810;
    public static final int health_desc_content_3 = 2131427811;
    public static final int health_desc_title_0 = 2131427812;
    public static final int health_desc_title_1 = 2131427813;
    public static final int health_desc_title_2 = 2131427814;
    public static final int health_desc_title_3 = 2131427815;
    public static final int high_consumption_adapter_cpu = 2131427544;
    public static final int high_consumption_adapter_memory = 2131427545;
    public static final int high_consumption_adapter_time = 2131427546;
    public static final int high_consumption_apps = 2131427547;
    public static final int history_notification = 2131427548;
    public static final int history_operation = 2131427549;
    public static final int i_am_here = 2131427816;
    public static final int ignored = 2131427817;
    public static final int info_tag = 2131427550;
    public static final int install_date = 2131427818;
    public static final int invite = 2131427819;
    public static final int junkclean_tip1 = 2131427551;
    public static final int junkclean_tip2 = 2131427552;
    public static final int junkclean_tip3 = 2131427553;
    public static final int junkclean_tip4 = 2131427554;
    public static final int language_style = 2131427555;
    public static final int layout_help_widget = 2131427820;
    public static final int level_text = 2131427821;
    public static final int level_up_desc = 2131427822;
    public static final int loading = 2131427823;
    public static final int loading_error = 2131427824;
    public static final int login_see_ranking = 2131427825;
    public static final int login_unexist_mydata = 2131427826;
    public static final int loosen2load = 2131427827;
    public static final int low_battery_content1 = 2131427556;
    public static final int low_battery_content2 = 2131427557;
    public static final int low_battery_remain = 2131427558;
    public static final int low_battery_ticker = 2131427559;
    public static final int mah_title = 2131427828;
    public static final int main_protect_desc = 2131427829;
    public static final int main_text_About = 2131427560;
    public static final int main_text_BATTERY = 2131427830;
    public static final int main_text_POWER = 2131427831;
    public static final int main_text_Ranking = 2131427561;
    public static final int main_text_Settings = 2131427562;
    public static final int main_text_capacity_title = 2131427563;
    public static final int main_text_capacity_value = 2131427564;
    public static final int main_text_charge = 2131427565;
    public static final int main_text_details = 2131427566;
    /**
     * The hour and minute unit fields come in pairs with a _smail variant, such as
     * main_text_hour_unit 2131427567 and main_text_hour_unit_smail 2131427568. Code must name the
     * variant it wants, because no rule here selects one.
     */
    public static final int main_text_hour_unit = 2131427567;
    public static final int main_text_hour_unit_smail = 2131427568;
    public static final int main_text_minute_unit = 2131427569;
    public static final int main_text_minute_unit_smail = 2131427570;
    public static final int main_text_optimize_button = 2131427571;
    public static final int main_text_powermode_button = 2131427572;
    public static final int main_text_record = 2131427573;
    public static final int main_text_saver_mode = 2131427574;
    public static final int main_text_temperature_title = 2131427575;
    public static final int main_text_text_ischarge = 2131427576;
    public static final int main_text_time_left = 2131427577;
    public static final int main_text_voltage_title = 2131427578;
    public static final int main_text_voltage_value = 2131427832;
    public static final int main_text_volume_persentage = 2131427833;
    public static final int maximumUsage = 2131427834;
    public static final int medal = 2131427835;
    public static final int memory = 2131427579;
    public static final int messenger_send_button_text = 2131427351;
    public static final int mobile_data = 2131427580;
    public static final int mobile_data_is_closing = 2131427581;
    public static final int mobile_data_is_opening = 2131427582;
    public static final int mobile_data_not_found = 2131427836;
    public static final int mobile_willbe = 2131427837;
    public static final int mode_choice = 2131427583;
    public static final int more = 2131427838;
    public static final int na = 2131427584;
    public static final int network_error = 2131427839;
    public static final int no_app_to_share = 2131427585;
    public static final int no_consume_data = 2131427840;
    public static final int no_notifications = 2131427586;
    public static final int no_protect_log = 2131427841;
    public static final int no_white_list = 2131427587;
    public static final int not_login_or_not_permission = 2131427842;
    public static final int not_now = 2131427669;
    public static final int notification_Monitor_text = 2131427588;
    public static final int notification_Monitor_title = 2131427589;
    public static final int notification_app_use_button = 2131427843;
    public static final int notification_app_use_title = 2131427844;
    public static final int notification_apps = 2131427590;
    public static final int notification_content_charging = 2131427591;
    public static final int notification_content_time = 2131427592;
    public static final int notification_message = 2131427593;
    public static final int notification_msg_title = 2131427594;
    public static final int notification_title = 2131427845;
    public static final int numberOfWins = 2131427846;
    public static final int off = 2131427595;
    public static final int ok_string = 2131427596;
    public static final int on = 2131427597;
    public static final int one_hour = 2131427847;
    public static final int optimize_content_11 = 2131427598;
    public static final int optimize_content_12 = 2131427599;
    public static final int optimize_content_2 = 2131427600;
    public static final int optimize_tips = 2131427938;
    public static final int optimizing = 2131427988;
    public static final int pack_up = 2131427848;
    public static final int participationCounts = 2131427849;
    public static final int pc_desc = 2131427989;
    public static final int personalCenter = 2131427850;
    public static final int phone_temp_detecting = 2131427947;
    /**
     * plural_consume_desc and single_consume_desc (2131427601 and 2131427679) are both plain
     * string IDs in this class. Choosing between them by count is done by the caller, not by the
     * resource system.
     */
    public static final int plural_consume_desc = 2131427601;
    public static final int popup_tips1 = 2131427602;
    public static final int popup_tips2 = 2131427603;
    public static final int popup_tips3 = 2131427604;
    public static final int popup_tips4 = 2131427605;
    public static final int popup_tips5 = 2131427606;
    public static final int power_change = 2131427851;
    public static final int power_consume = 2131427607;
    public static final int power_protect = 2131427852;
    public static final int power_protect_detail = 2131427853;
    public static final int power_protect_log = 2131427854;
    public static final int power_rank_capacity = 2131427855;
    public static final int power_title = 2131427856;
    public static final int privacy_statement = 2131427857;
    public static final int progress = 2131427931;
    public static final int prolong = 2131427949;
    public static final int prolong_desc = 2131427952;
    public static final int prolong_desc_2 = 2131427951;
    public static final int protect_default_list = 2131427858;
    public static final int protect_desc = 2131427859;
    public static final int protect_dialog_add_white = 2131427860;
    public static final int protect_dialog_remove_white = 2131427861;
    public static final int protect_no_white_list = 2131427862;
    public static final int protect_notification_content1 = 2131427863;
    public static final int protect_notification_content2 = 2131427864;
    public static final int protect_notification_title = 2131427865;
    public static final int protect_optimize = 2131427866;
    public static final int protect_white_list = 2131427867;
    public static final int protecting = 2131427868;
    public static final int pull2LoadMore = 2131427869;
    public static final int pullLoading = 2131427870;
    /**
     * For the from_bottom labels, refreshing is 2131427349 and release is 2131427348, the reverse
     * of their listing order. The same holds for the top labels at 2131427346 and 2131427345, so
     * do not assume listing order matches value order.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131427347;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427349;
    public static final int pull_to_refresh_from_bottom_release_label = 2131427348;
    public static final int pull_to_refresh_pull_label = 2131427344;
    public static final int pull_to_refresh_refreshing_label = 2131427346;
    public static final int pull_to_refresh_release_label = 2131427345;
    public static final int quick_charge_title1 = 2131427608;
    public static final int quick_charge_title2 = 2131427609;
    public static final int quick_charge_title3 = 2131427610;
    public static final int quithint = 2131427611;
    public static final int rank_avg_power = 2131427871;
    public static final int rank_device_name = 2131427872;
    public static final int rank_saver_minute = 2131427873;
    public static final int ranking_empty_text_ranking = 2131427612;
    public static final int ranking_list_error = 2131427874;
    public static final int ranking_new = 2131427875;
    public static final int rate_dialog_cancel = 2131427613;
    public static final int rate_dialog_message = 2131427614;
    public static final int rate_dialog_no = 2131427615;
    public static final int rate_dialog_ok = 2131427616;
    public static final int rate_dialog_title = 2131427617;
    public static final int recommend_foru = 2131427618;
    public static final int recordRemind = 2131427876;
    public static final int rescan = 2131427619;
    public static final int result_ranking_desc = 2131427620;
    public static final int result_save_mode_desc = 2131427621;
    public static final int result_share_desc = 2131427622;
    public static final int result_share_desc_minute = 2131427623;
    public static final int result_share_desc_minute_money = 2131427624;
    public static final int result_share_desc_money = 2131427625;
    public static final int result_share_desc_saved = 2131427626;
    public static final int result_share_desc_saved_money = 2131427627;
    public static final int ring_is_closing = 2131427628;
    public static final int ring_is_opening = 2131427629;
    public static final int rotation_is_closing = 2131427630;
    public static final int rotation_is_opening = 2131427631;
    public static final int save_all = 2131427877;
    public static final int save_battery = 2131427632;
    public static final int save_mah_title = 2131427878;
    public static final int save_mode = 2131427633;
    public static final int save_mode_Modify_text = 2131427634;
    public static final int save_mode_Prompt_text = 2131427635;
    /**
     * save_mode_Prompt_text_ with a trailing underscore is a distinct field (2131427636) from
     * save_mode_Prompt_text (2131427635). Referencing the wrong one resolves different text
     * without any compile error, since both are ints.
     */
    public static final int save_mode_Prompt_text_ = 2131427636;
    public static final int save_mode_add = 2131427637;
    public static final int save_mode_apple = 2131427638;
    public static final int save_mode_cancel = 2131427639;
    public static final int save_mode_delete_Prompt = 2131427640;
    public static final int save_mode_delete_mode = 2131427641;
    public static final int save_mode_delete_modify = 2131427642;
    public static final int save_mode_delete_text = 2131427643;
    public static final int save_mode_ok = 2131427644;
    public static final int save_mode_recovery = 2131427645;
    public static final int saved_time = 2131427646;
    public static final int saver_minute = 2131427879;
    public static final int saver_point = 2131427880;
    public static final int scan_not_finished = 2131427647;
    public static final int scanning = 2131427648;
    /**
     * Long names such as this one are ordinary identifiers. Only the field name matters at compile
     * time, and the int value is what gets passed at run time.
     */
    public static final int schedule_Another_schedule_is_active_at_the_selected_time = 2131427649;
    public static final int schedule_Cancel = 2131427650;
    public static final int schedule_Check = 2131427651;
    public static final int schedule_Delete = 2131427652;
    public static final int schedule_Edit = 2131427653;
    public static final int schedule_Save = 2131427654;
    public static final int schedule_edit_This_schedule_cannot_be_edited_while_it_is_active = 2131427655;
    public static final int schedulebytime_Automatic_Notification = 2131427656;
    public static final int screen_timeout = 2131427657;
    public static final int select_one_day = 2131427658;
    public static final int server_error = 2131427881;
    public static final int set_screen_auto = 2131427659;
    public static final int set_screen_high = 2131427660;
    public static final int set_screen_low = 2131427661;
    public static final int set_screen_mid = 2131427662;
    public static final int setting_boostcharge_title = 2131427663;
    public static final int setting_enable_boostcharge_desc = 2131427664;
    public static final int setting_enable_boostcharge_desc2 = 2131427665;
    public static final int setting_language_type_summary = 2131427670;
    public static final int setting_notification_toggle = 2131427671;
    public static final int setting_notification_toggle_title = 2131427672;
    public static final int setting_temp_c = 2131427673;
    public static final int setting_temp_f = 2131427674;
    public static final int setting_temp_type_title = 2131427675;
    public static final int share_app = 2131427676;
    public static final int share_facebook_string = 2131427677;
    public static final int sim_card_not_found = 2131427678;
    public static final int single_consume_desc = 2131427679;
    public static final int skin_store = 2131427882;
    public static final int sleep = 2131427680;
    public static final int sleep_desc = 2131427883;
    public static final int sleep_desc_2 = 2131427884;
    public static final int sleeptime_tip1 = 2131427681;
    public static final int speed_charge_toast = 2131427682;
    public static final int start_protect = 2131427885;
    public static final int stop_app = 2131427886;
    public static final int stop_app_tips = 2131427887;
    public static final int stop_button = 2131427683;
    public static final int stop_protect = 2131427888;
    public static final int store_picture_message = 2131427932;
    public static final int store_picture_title = 2131427933;
    public static final int switch_to = 2131427889;
    public static final int sync_is_closing = 2131427684;
    public static final int sync_is_opening = 2131427685;
    public static final int system_task = 2131427686;
    public static final int three_hour = 2131427890;
    public static final int time_conflict = 2131427687;
    public static final int time_tag = 2131427688;
    /**
     * The timeout labels are ordered by value only in part: 15s is 2131427689, 1m 2131427690, 10m
     * 2131427691, but 30m is 2131427990. Code that walks them by incrementing an ID would skip
     * 30m, so keep an explicit array of the fields.
     */
    public static final int timeout_set_to_10m = 2131427691;
    public static final int timeout_set_to_15s = 2131427689;
    public static final int timeout_set_to_1m = 2131427690;
    public static final int timeout_set_to_30m = 2131427990;
    public static final int timeout_willbe = 2131427891;
    public static final int title_activity_rank_list = 2131427934;
    /**
     * Each toggle_ entry has its own ID (2131427692 to 2131427703). Code that lists switches must
     * name each field, because IDs cannot be enumerated by reflection-free arithmetic once gaps
     * like those elsewhere appear.
     */
    public static final int toggle_airplan = 2131427692;
    public static final int toggle_bluetooth = 2131427693;
    public static final int toggle_data_sync = 2131427694;
    public static final int toggle_gps = 2131427695;
    public static final int toggle_mobile_data = 2131427696;
    public static final int toggle_phone_ring = 2131427697;
    public static final int toggle_phone_vibrate = 2131427698;
    public static final int toggle_screen_brightness = 2131427699;
    public static final int toggle_screen_rotation = 2131427700;
    public static final int toggle_screen_timeout = 2131427701;
    public static final int toggle_wlan = 2131427702;
    public static final int toggleenable = 2131427703;
    public static final int tomorrow = 2131427704;
    public static final int total_Consumption = 2131427892;
    public static final int total_cers = 2131427893;
    public static final int total_mah_title = 2131427894;
    public static final int total_power_title = 2131427895;
    public static final int total_save = 2131427705;
    public static final int tourist = 2131427896;
    public static final int trickle_charge_toast = 2131427706;
    public static final int turn_off = 2131427956;
    public static final int two_hour = 2131427897;
    public static final int txt_announcement = 2131427898;
    public static final int unable_open_details = 2131427707;
    public static final int under_protect = 2131427899;
    public static final int uninstall_app = 2131427900;
    public static final int uninstall_app_tips = 2131427901;
    /**
     * The mass units unit_g, unit_kg and unit_mg are 2131427902, 2131427903 and 2131427904, so
     * their order follows names, not magnitude. Choosing a unit for a value must be done by
     * explicit comparison in the caller.
     */
    public static final int unit_g = 2131427902;
    public static final int unit_kg = 2131427903;
    public static final int unit_mg = 2131427904;
    public static final int unprotect = 2131427905;
    public static final int unprotected = 2131427906;
    public static final int unvailable = 2131427708;
    public static final int updateAt = 2131427907;
    public static final int usageMain = 2131427908;
    public static final int usage_tag = 2131427709;
    public static final int usage_tag_c = 2131427909;
    public static final int use_skin = 2131427910;
    public static final int user_task = 2131427710;
    public static final int version = 2131427911;
    public static final int vibrate = 2131427711;
    public static final int vibrate_is_closing = 2131427712;
    public static final int vibrate_is_opening = 2131427713;
    public static final int vibrate_willbe = 2131427912;
    public static final int view_log = 2131427913;
    public static final int view_more = 2131427914;
    public static final int view_protection = 2131427915;
    public static final int voltage = 2131427916;
    public static final int voltage_per_cell = 2131427917;
    public static final int volume = 2131427918;
    public static final int white_list = 2131427714;
    public static final int widget_home_name = 2131427919;
    public static final int wifi = 2131427715;
    public static final int wlan_is_closing = 2131427716;
    public static final int wlan_is_opening = 2131427717;
    public static final int wlan_willbe = 2131427920;
    /**
     * The largest value on the listing is 2131427990, and the smallest is 2131427328. All are well
     * below Integer.MAX_VALUE of 2147483647 and above zero, so none collides with 0, which Android
     * resource lookups do not accept as a valid ID.
     */
    public static final int your_ranking = 2131427921;

    /**
     * The public no-argument constructor creates an object with no fields of its own. Every ID is
     * static, so code reads R$string.name directly and constructing an instance adds nothing.
     */
    public R$string() {
    }
}
