/*
 * Holds only public static final int fields and no methods. Most are compile-time constants, which
 * javac copies into every class that reads them, so a changed value reaches those classes only
 * after they are recompiled. Six fields are instead assigned in the static block at the end, so
 * other classes read them at run time and the first such read initializes this class. In
 * declaration order, each value is larger than the one before it, but the numbers leave gaps.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed to shadow fields. With no constructor declared,
 * javac supplies a public no-argument one, though nothing here needs an instance.
 */
public final class StringResources {
	/**
	 * The twenty-seven abc_ fields form a contiguous run, each one more than the previous, from
	 * 2131886082 up to 2131886108 for abc_toolbar_collapse_description.
	 */
	public final static int abc_action_bar_home_description = 2131886082;
	public final static int abc_action_bar_up_description = 2131886083;
	public final static int abc_action_menu_overflow_description = 2131886084;
	public final static int abc_action_mode_done = 2131886085;
	public final static int abc_activity_chooser_view_see_all = 2131886086;
	public final static int abc_activitychooserview_choose_application =
		2131886087;
	public final static int abc_capital_off = 2131886088;
	public final static int abc_capital_on = 2131886089;
	public final static int abc_menu_alt_shortcut_label = 2131886090;
	public final static int abc_menu_ctrl_shortcut_label = 2131886091;
	public final static int abc_menu_delete_shortcut_label = 2131886092;
	public final static int abc_menu_enter_shortcut_label = 2131886093;
	public final static int abc_menu_function_shortcut_label = 2131886094;
	public final static int abc_menu_meta_shortcut_label = 2131886095;
	public final static int abc_menu_shift_shortcut_label = 2131886096;
	public final static int abc_menu_space_shortcut_label = 2131886097;
	public final static int abc_menu_sym_shortcut_label = 2131886098;
	public final static int abc_prepend_shortcut_label = 2131886099;
	public final static int abc_search_hint = 2131886100;
	public final static int abc_searchview_description_clear = 2131886101;
	public final static int abc_searchview_description_query = 2131886102;
	public final static int abc_searchview_description_search = 2131886103;
	public final static int abc_searchview_description_submit = 2131886104;
	public final static int abc_searchview_description_voice = 2131886105;
	public final static int abc_shareactionprovider_share_with = 2131886106;
	public final static int abc_shareactionprovider_share_with_application =
		2131886107;
	public final static int abc_toolbar_collapse_description = 2131886108;
	/**
	 * These six are blank finals, so javac requires each to be assigned exactly once before the
	 * static initializer finishes. Because they are not constant expressions, they cannot be used
	 * as switch case labels or annotation element values, unlike the fields around them.
	 */
	public final static int air_quality_level_1;
	public final static int air_quality_level_2;
	public final static int air_quality_level_3;
	public final static int air_quality_level_4;
	public final static int air_quality_level_5;
	public final static int air_quality_level_6;
	/**
	 * The value jumps from 2131886134, the last air_quality level, to 2131886194, so a field's
	 * value cannot be found by adding one to its neighbour's.
	 */
	public final static int androidx_startup = 2131886194;
	public final static int app_name = 2131886195;
	public final static int appbar_scrolling_view_behavior = 2131886197;
	/**
	 * bad_ice through bad_thunderstorm run from 2131886233 to 2131886238 without gaps.
	 */
	public final static int bad_ice = 2131886233;
	public final static int bad_no = 2131886234;
	public final static int bad_rain = 2131886235;
	public final static int bad_snow = 2131886236;
	public final static int bad_sustained_wind = 2131886237;
	public final static int bad_thunderstorm = 2131886238;
	/**
	 * bad_wind_gust skips 2131886239 and takes 2131886240, so even fields with a shared prefix are
	 * not always contiguous.
	 */
	public final static int bad_wind_gust = 2131886240;
	public final static int bottom_sheet_behavior = 2131886241;
	public final static int bottomsheet_action_expand_halfway = 2131886242;
	public final static int character_counter_content_description = 2131886251;
	public final static int character_counter_overflowed_content_description =
		2131886252;
	public final static int character_counter_pattern = 2131886253;
	public final static int chip_text = 2131886255;
	public final static int clear_text_end_icon_content_description = 2131886257;
	public final static int common_google_play_services_unknown_issue =
		2131886267;
	public final static int error_icon_content_description = 2131886318;
	public final static int exposed_dropdown_menu_content_description =
		2131886320;
	public final static int fab_transformation_scrim_behavior = 2131886321;
	public final static int fab_transformation_sheet_behavior = 2131886322;
	public final static int hide_bottom_view_on_scroll_behavior = 2131886356;
	public final static int icon_content_description = 2131886365;
	/**
	 * These ten index_ fields run from 2131886368 to 2131886377, one apart, in name order, so each
	 * good or not_good pair sits side by side.
	 */
	public final static int index_catch_a_cold_easy = 2131886368;
	public final static int index_catch_a_cold_not_easy = 2131886369;
	public final static int index_driving_good = 2131886370;
	public final static int index_driving_not_good = 2131886371;
	public final static int index_fishing_good = 2131886372;
	public final static int index_fishing_not_good = 2131886373;
	public final static int index_flying_not_perfect = 2131886374;
	public final static int index_flying_perfect = 2131886375;
	public final static int index_sport_false = 2131886376;
	public final static int index_sport_true = 2131886377;
	public final static int item_view_role_description = 2131886380;
	public final static int label = 2131886383;
	/**
	 * The fifteen m3_ fields are contiguous, from 2131886589 to 2131886603.
	 */
	public final static int m3_ref_typeface_brand_medium = 2131886589;
	public final static int m3_ref_typeface_brand_regular = 2131886590;
	public final static int m3_ref_typeface_plain_medium = 2131886591;
	public final static int m3_ref_typeface_plain_regular = 2131886592;
	public final static int m3_sys_motion_easing_emphasized = 2131886593;
	public final static int m3_sys_motion_easing_emphasized_accelerate =
		2131886594;
	public final static int m3_sys_motion_easing_emphasized_decelerate =
		2131886595;
	public final static int m3_sys_motion_easing_emphasized_path_data =
		2131886596;
	public final static int m3_sys_motion_easing_legacy = 2131886597;
	public final static int m3_sys_motion_easing_legacy_accelerate = 2131886598;
	public final static int m3_sys_motion_easing_legacy_decelerate = 2131886599;
	public final static int m3_sys_motion_easing_linear = 2131886600;
	public final static int m3_sys_motion_easing_standard = 2131886601;
	public final static int m3_sys_motion_easing_standard_accelerate = 2131886602;
	public final static int m3_sys_motion_easing_standard_decelerate = 2131886603;
	/**
	 * The twenty material_ fields are contiguous, from 2131886611 to 2131886630.
	 */
	public final static int material_clock_display_divider = 2131886611;
	public final static int material_clock_toggle_content_description = 2131886612;
	public final static int material_hour_selection = 2131886613;
	public final static int material_hour_suffix = 2131886614;
	public final static int material_minute_selection = 2131886615;
	public final static int material_minute_suffix = 2131886616;
	public final static int material_motion_easing_accelerated = 2131886617;
	public final static int material_motion_easing_decelerated = 2131886618;
	public final static int material_motion_easing_emphasized = 2131886619;
	public final static int material_motion_easing_linear = 2131886620;
	public final static int material_motion_easing_standard = 2131886621;
	public final static int material_slider_range_end = 2131886622;
	public final static int material_slider_range_start = 2131886623;
	public final static int material_timepicker_am = 2131886624;
	public final static int material_timepicker_clock_mode_description = 2131886625;
	public final static int material_timepicker_hour = 2131886626;
	public final static int material_timepicker_minute = 2131886627;
	public final static int material_timepicker_pm = 2131886628;
	public final static int material_timepicker_select_time = 2131886629;
	public final static int material_timepicker_text_input_mode_description = 2131886630;
	/**
	 * The thirty-six mtrl_ fields are contiguous, from 2131886656 for this one to 2131886691 for
	 * mtrl_timepicker_confirm.
	 */
	public final static int mtrl_badge_numberless_content_description = 2131886656;
	public final static int mtrl_chip_close_icon_content_description = 2131886657;
	public final static int mtrl_exceed_max_badge_number_content_description = 2131886658;
	public final static int mtrl_exceed_max_badge_number_suffix = 2131886659;
	public final static int mtrl_picker_a11y_next_month = 2131886660;
	public final static int mtrl_picker_a11y_prev_month = 2131886661;
	public final static int mtrl_picker_announce_current_selection = 2131886662;
	public final static int mtrl_picker_cancel = 2131886663;
	public final static int mtrl_picker_confirm = 2131886664;
	public final static int mtrl_picker_date_header_selected = 2131886665;
	public final static int mtrl_picker_date_header_title = 2131886666;
	public final static int mtrl_picker_date_header_unselected = 2131886667;
	public final static int mtrl_picker_day_of_week_column_header = 2131886668;
	public final static int mtrl_picker_invalid_format = 2131886669;
	public final static int mtrl_picker_invalid_format_example = 2131886670;
	public final static int mtrl_picker_invalid_format_use = 2131886671;
	public final static int mtrl_picker_invalid_range = 2131886672;
	public final static int mtrl_picker_navigate_to_year_description = 2131886673;
	public final static int mtrl_picker_out_of_range = 2131886674;
	public final static int mtrl_picker_range_header_only_end_selected = 2131886675;
	public final static int mtrl_picker_range_header_only_start_selected = 2131886676;
	public final static int mtrl_picker_range_header_selected = 2131886677;
	public final static int mtrl_picker_range_header_title = 2131886678;
	public final static int mtrl_picker_range_header_unselected = 2131886679;
	public final static int mtrl_picker_save = 2131886680;
	public final static int mtrl_picker_text_input_date_hint = 2131886681;
	public final static int mtrl_picker_text_input_date_range_end_hint = 2131886682;
	public final static int mtrl_picker_text_input_date_range_start_hint = 2131886683;
	public final static int mtrl_picker_text_input_day_abbr = 2131886684;
	public final static int mtrl_picker_text_input_month_abbr = 2131886685;
	public final static int mtrl_picker_text_input_year_abbr = 2131886686;
	public final static int mtrl_picker_toggle_to_calendar_input_mode = 2131886687;
	public final static int mtrl_picker_toggle_to_day_selection = 2131886688;
	public final static int mtrl_picker_toggle_to_text_input_mode = 2131886689;
	public final static int mtrl_picker_toggle_to_year_selection = 2131886690;
	public final static int mtrl_timepicker_confirm = 2131886691;
	/**
	 * password_toggle_content_description and the four path_password fields after it take
	 * 2131886729 through 2131886733 in name order.
	 */
	public final static int password_toggle_content_description = 2131886729;
	public final static int path_password_eye = 2131886730;
	public final static int path_password_eye_mask_strike_through = 2131886731;
	public final static int path_password_eye_mask_visible = 2131886732;
	public final static int path_password_strike_through = 2131886733;
	public final static int search_menu_title = 2131886778;
	public final static int status_bar_notification_info_overflow = 2131886794;
	/**
	 * The six suggestion_ fields end the list, rising by one from 2131886811 to 2131886816, the
	 * largest value declared.
	 */
	public final static int suggestion_air = 2131886811;
	public final static int suggestion_rain = 2131886812;
	public final static int suggestion_temperature = 2131886813;
	public final static int suggestion_temperature_low = 2131886814;
	public final static int suggestion_uv = 2131886815;
	public final static int suggestion_visibility = 2131886816;

	static {
		// Runs once, during class initialization. Reading one of these six fields triggers it,
		// while reading the constant fields does not. The values 2131886129 to 2131886134 rise by
		// one with the level number and fall between abc_toolbar_collapse_description and
		// androidx_startup.
		air_quality_level_1 = 2131886129;
		air_quality_level_2 = 2131886130;
		air_quality_level_3 = 2131886131;
		air_quality_level_4 = 2131886132;
		air_quality_level_5 = 2131886133;
		air_quality_level_6 = 2131886134;
	}
}
