/*
 * Maps drawable names to fixed int ids. Each public static final field holds one id, and the class
 * has no methods or instance state, so other code only reads these values by name. Most fields are
 * initialized where they are declared, which makes them compile-time constants. Twenty-five others
 * are blank finals filled in by the static initializer at the end, which runs once when the class
 * is first initialized. In declaration order, with each static-block value placed at its field,
 * the ids strictly increase and none repeats, although the sequence skips some numbers.
 */
package app.resources;

/** Drawable resource ids. */
public final class DrawableResources {
  /**
   * Opens a run of 86 fields whose ids rise by exactly one per field, from 2131230726 here to
   * 2131230811 at actionbar_bg_gradient_light, since 2131230811 − 2131230726 = 85 steps. Inserting
   * a field inside this run without renumbering would break the one-step pattern or repeat an id.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  public static final int abc_action_bar_item_background_material = 2131230727;
  public static final int abc_btn_borderless_material = 2131230728;
  public static final int abc_btn_check_material = 2131230729;
  /**
   * The _000 and _015 suffixes belong to the names only. The two ids are simply adjacent,
   * 2131230730 and 2131230731, and nothing here relates the suffix to the value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  public static final int abc_btn_colored_material = 2131230732;
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  public static final int abc_btn_radio_material = 2131230734;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  /**
   * Like the check and radio pairs above, the switch pair is two adjacent ids, 2131230737 and
   * 2131230738, and their numeric suffixes play no part in the id.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  public static final int abc_cab_background_internal_bg = 2131230739;
  public static final int abc_cab_background_top_material = 2131230740;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  public static final int abc_control_background_material = 2131230742;
  public static final int abc_dialog_material_background = 2131230743;
  public static final int abc_edit_text_material = 2131230744;
  public static final int abc_ic_ab_back_material = 2131230745;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  public static final int abc_ic_clear_material = 2131230747;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  public static final int abc_ic_go_search_api_material = 2131230749;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  public static final int abc_ic_menu_overflow_material = 2131230752;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  public static final int abc_ic_search_api_material = 2131230756;
  public static final int abc_ic_star_black_16dp = 2131230757;
  public static final int abc_ic_star_black_36dp = 2131230758;
  public static final int abc_ic_star_black_48dp = 2131230759;
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  public static final int abc_ic_voice_search_api_material = 2131230763;
  public static final int abc_item_background_holo_dark = 2131230764;
  public static final int abc_item_background_holo_light = 2131230765;
  public static final int abc_list_divider_material = 2131230766;
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  public static final int abc_list_focused_holo = 2131230768;
  public static final int abc_list_longpressed_holo = 2131230769;
  public static final int abc_list_pressed_holo_dark = 2131230770;
  public static final int abc_list_pressed_holo_light = 2131230771;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  public static final int abc_list_selector_holo_dark = 2131230776;
  public static final int abc_list_selector_holo_light = 2131230777;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  public static final int abc_ratingbar_indicator_material = 2131230780;
  public static final int abc_ratingbar_material = 2131230781;
  public static final int abc_ratingbar_small_material = 2131230782;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  public static final int abc_seekbar_thumb_material = 2131230788;
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  public static final int abc_seekbar_track_material = 2131230790;
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  public static final int abc_spinner_textfield_background_material = 2131230792;
  public static final int abc_switch_thumb_material = 2131230793;
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  public static final int abc_tab_indicator_material = 2131230795;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  public static final int abc_text_cursor_material = 2131230797;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  public static final int abc_textfield_search_material = 2131230808;
  /**
   * The value continues the one-step run unchanged: 2131230808 above plus one gives 2131230809.
   */
  public static final int abc_vector_test = 2131230809;
  public static final int actionbar_bg = 2131230810;
  public static final int actionbar_bg_gradient_light = 2131230811;
  /**
   * This field has no initializer, so it is a blank final whose id, 2131230814, is set in the
   * static block below. Unlike the fields initialized in place, it is not a compile-time constant.
   * It cannot serve as a switch case label or an annotation element value, and a read from another
   * class goes through class initialization instead of being inlined at compile time. Removing its
   * assignment from the static block makes the class fail to compile.
   */
  public static final int album_art_placeholder;
  /**
   * Its id, 2131230815, also comes from the static block and directly follows the id of the field
   * above, so the two placeholder ids are adjacent.
   */
  public static final int album_art_placeholder_large;
  /**
   * The run resumes at 2131230831, after the two static-block values, so no field in this class
   * uses 2131230816 through 2131230830. The five cast_ic_notification ids then run consecutively
   * to 2131230835.
   */
  public static final int cast_ic_notification_0 = 2131230831;
  public static final int cast_ic_notification_1 = 2131230832;
  public static final int cast_ic_notification_2 = 2131230833;
  public static final int cast_ic_notification_connecting = 2131230834;
  public static final int cast_ic_notification_on = 2131230835;
  public static final int cast_player_bg_gradient_light = 2131230836;
  public static final int cc = 2131230838;
  /**
   * The ids jump here from 2131230838 to 2131230844. The nineteen common_ fields then run without
   * gaps up to 2131230862, since 2131230844 + 18 = 2131230862.
   */
  public static final int common_full_open_on_phone = 2131230844;
  /**
   * Icon and text variants are interleaved by theme and state in name order. The dark icon group
   * takes 2131230845 through 2131230848, the matching light group takes 2131230850 through
   * 2131230853, and the disabled id sits between them.
   */
  public static final int common_google_signin_btn_icon_dark = 2131230845;
  public static final int common_google_signin_btn_icon_dark_focused = 2131230846;
  public static final int common_google_signin_btn_icon_dark_normal = 2131230847;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230848;
  public static final int common_google_signin_btn_icon_disabled = 2131230849;
  public static final int common_google_signin_btn_icon_light = 2131230850;
  public static final int common_google_signin_btn_icon_light_focused = 2131230851;
  public static final int common_google_signin_btn_icon_light_normal = 2131230852;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230853;
  public static final int common_google_signin_btn_text_dark = 2131230854;
  public static final int common_google_signin_btn_text_dark_focused = 2131230855;
  public static final int common_google_signin_btn_text_dark_normal = 2131230856;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230857;
  public static final int common_google_signin_btn_text_disabled = 2131230858;
  public static final int common_google_signin_btn_text_light = 2131230859;
  public static final int common_google_signin_btn_text_light_focused = 2131230860;
  public static final int common_google_signin_btn_text_light_normal = 2131230861;
  public static final int common_google_signin_btn_text_light_normal_background = 2131230862;
  /**
   * default_video at 2131230870 is followed by the largest gap in the class: the next id,
   * 2131231874, is 1004 higher.
   */
  public static final int default_video = 2131230870;
  public static final int googleg_disabled_color_18 = 2131231874;
  public static final int googleg_standard_color_18 = 2131231875;
  /**
   * A new consecutive run starts here at 2131231882 and continues, one id per field, through the
   * group expand frames to 2131231959.
   */
  public static final int ic_audiotrack_dark = 2131231882;
  public static final int ic_audiotrack_light = 2131231883;
  public static final int ic_av_close_sm_dark = 2131231884;
  public static final int ic_av_pause = 2131231885;
  public static final int ic_av_pause_dark = 2131231886;
  public static final int ic_av_pause_light = 2131231887;
  public static final int ic_av_pause_over_video = 2131231888;
  public static final int ic_av_pause_over_video_large = 2131231889;
  public static final int ic_av_pause_sm_dark = 2131231890;
  public static final int ic_av_play = 2131231891;
  public static final int ic_av_play_dark = 2131231892;
  public static final int ic_av_play_light = 2131231893;
  public static final int ic_av_play_over_video = 2131231894;
  public static final int ic_av_play_over_video_large = 2131231895;
  public static final int ic_av_play_sm_dark = 2131231896;
  public static final int ic_av_stop = 2131231897;
  public static final int ic_av_stop_dark = 2131231898;
  public static final int ic_av_stop_light = 2131231899;
  public static final int ic_av_stop_sm_dark = 2131231900;
  public static final int ic_av_stop_sm_light = 2131231901;
  public static final int ic_clear_black_24dp = 2131231902;
  public static final int ic_clear_black_48dp = 2131231903;
  public static final int ic_clear_white_24dp = 2131231904;
  public static final int ic_clear_white_48dp = 2131231905;
  public static final int ic_closed_caption_blue = 2131231906;
  public static final int ic_closed_caption_googblue_24dp = 2131231907;
  public static final int ic_closed_caption_googblue_36dp = 2131231908;
  public static final int ic_closed_caption_googblue_48dp = 2131231909;
  public static final int ic_closed_caption_grey = 2131231910;
  public static final int ic_closed_caption_grey600_24dp = 2131231911;
  public static final int ic_closed_caption_grey600_36dp = 2131231912;
  public static final int ic_closed_caption_grey600_48dp = 2131231913;
  public static final int ic_closed_caption_white = 2131231914;
  public static final int ic_closed_caption_white_24dp = 2131231915;
  public static final int ic_closed_caption_white_36dp = 2131231916;
  public static final int ic_closed_caption_white_48dp = 2131231917;
  public static final int ic_device_access_volume_muted = 2131231918;
  public static final int ic_device_access_volume_on = 2131231919;
  public static final int ic_dialog_close_dark = 2131231920;
  public static final int ic_dialog_close_light = 2131231921;
  public static final int ic_drag_updown_grey_24dp = 2131231922;
  public static final int ic_drag_updown_white_24dp = 2131231923;
  public static final int ic_expand_list = 2131231924;
  public static final int ic_forward_10_white_48dp = 2131231925;
  public static final int ic_forward_30_white_48dp = 2131231926;
  public static final int ic_forward_white_48dp = 2131231927;
  /**
   * The sixteen collapse frames take consecutive ids 2131231928 through 2131231943, because
   * 2131231928 + 15 = 2131231943. The suffix number therefore equals the offset from the _00 id.
   */
  public static final int ic_group_collapse_00 = 2131231928;
  public static final int ic_group_collapse_01 = 2131231929;
  public static final int ic_group_collapse_02 = 2131231930;
  public static final int ic_group_collapse_03 = 2131231931;
  public static final int ic_group_collapse_04 = 2131231932;
  public static final int ic_group_collapse_05 = 2131231933;
  public static final int ic_group_collapse_06 = 2131231934;
  public static final int ic_group_collapse_07 = 2131231935;
  public static final int ic_group_collapse_08 = 2131231936;
  public static final int ic_group_collapse_09 = 2131231937;
  public static final int ic_group_collapse_10 = 2131231938;
  public static final int ic_group_collapse_11 = 2131231939;
  public static final int ic_group_collapse_12 = 2131231940;
  public static final int ic_group_collapse_13 = 2131231941;
  public static final int ic_group_collapse_14 = 2131231942;
  public static final int ic_group_collapse_15 = 2131231943;
  /**
   * Expand frame _k has id 2131231944 + k. For example, _15 gives 2131231959, and _00 directly
   * follows the last collapse frame.
   */
  public static final int ic_group_expand_00 = 2131231944;
  public static final int ic_group_expand_01 = 2131231945;
  public static final int ic_group_expand_02 = 2131231946;
  public static final int ic_group_expand_03 = 2131231947;
  public static final int ic_group_expand_04 = 2131231948;
  public static final int ic_group_expand_05 = 2131231949;
  public static final int ic_group_expand_06 = 2131231950;
  public static final int ic_group_expand_07 = 2131231951;
  public static final int ic_group_expand_08 = 2131231952;
  public static final int ic_group_expand_09 = 2131231953;
  public static final int ic_group_expand_10 = 2131231954;
  public static final int ic_group_expand_11 = 2131231955;
  public static final int ic_group_expand_12 = 2131231956;
  public static final int ic_group_expand_13 = 2131231957;
  public static final int ic_group_expand_14 = 2131231958;
  public static final int ic_group_expand_15 = 2131231959;
  /**
   * The run restarts two ids past the expand frames, at 2131231962, so no field in this class uses
   * 2131231960 or 2131231961.
   */
  public static final int ic_media_pause_dark = 2131231962;
  public static final int ic_media_pause_light = 2131231963;
  public static final int ic_media_play_dark = 2131231964;
  public static final int ic_media_play_light = 2131231965;
  public static final int ic_media_route_controller_pause = 2131231966;
  public static final int ic_media_route_controller_play = 2131231967;
  public static final int ic_media_route_controller_stop = 2131231968;
  public static final int ic_media_stop_dark = 2131231969;
  public static final int ic_media_stop_light = 2131231970;
  /**
   * This field and the next two are blank finals, assigned 2131231977, 2131231978 and 2131231979
   * in the static block. Those values fit between 2131231970 above and 2131231980 below, which
   * keeps the ids ascending across the declarations.
   */
  public static final int ic_mini_controller_pause;
  public static final int ic_mini_controller_play;
  public static final int ic_mini_controller_stop;
  /**
   * The upcoming ids continue directly after the static-block values: 2131231979 + 1 = 2131231980.
   */
  public static final int ic_mini_controller_upcoming_play = 2131231980;
  public static final int ic_mini_controller_upcoming_stop = 2131231981;
  /**
   * The connected frames alternate dark and light. Dark frame k has id 2131231982 + 2k, and the
   * light frame has that plus one. For frame 30 this gives 2131232042 and 2131232043, the last two
   * ids of the run.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231982;
  public static final int ic_mr_button_connected_00_light = 2131231983;
  public static final int ic_mr_button_connected_01_dark = 2131231984;
  public static final int ic_mr_button_connected_01_light = 2131231985;
  public static final int ic_mr_button_connected_02_dark = 2131231986;
  public static final int ic_mr_button_connected_02_light = 2131231987;
  public static final int ic_mr_button_connected_03_dark = 2131231988;
  public static final int ic_mr_button_connected_03_light = 2131231989;
  public static final int ic_mr_button_connected_04_dark = 2131231990;
  public static final int ic_mr_button_connected_04_light = 2131231991;
  public static final int ic_mr_button_connected_05_dark = 2131231992;
  public static final int ic_mr_button_connected_05_light = 2131231993;
  public static final int ic_mr_button_connected_06_dark = 2131231994;
  public static final int ic_mr_button_connected_06_light = 2131231995;
  public static final int ic_mr_button_connected_07_dark = 2131231996;
  public static final int ic_mr_button_connected_07_light = 2131231997;
  public static final int ic_mr_button_connected_08_dark = 2131231998;
  public static final int ic_mr_button_connected_08_light = 2131231999;
  public static final int ic_mr_button_connected_09_dark = 2131232000;
  public static final int ic_mr_button_connected_09_light = 2131232001;
  public static final int ic_mr_button_connected_10_dark = 2131232002;
  public static final int ic_mr_button_connected_10_light = 2131232003;
  public static final int ic_mr_button_connected_11_dark = 2131232004;
  public static final int ic_mr_button_connected_11_light = 2131232005;
  public static final int ic_mr_button_connected_12_dark = 2131232006;
  public static final int ic_mr_button_connected_12_light = 2131232007;
  public static final int ic_mr_button_connected_13_dark = 2131232008;
  public static final int ic_mr_button_connected_13_light = 2131232009;
  public static final int ic_mr_button_connected_14_dark = 2131232010;
  public static final int ic_mr_button_connected_14_light = 2131232011;
  public static final int ic_mr_button_connected_15_dark = 2131232012;
  public static final int ic_mr_button_connected_15_light = 2131232013;
  public static final int ic_mr_button_connected_16_dark = 2131232014;
  public static final int ic_mr_button_connected_16_light = 2131232015;
  public static final int ic_mr_button_connected_17_dark = 2131232016;
  public static final int ic_mr_button_connected_17_light = 2131232017;
  public static final int ic_mr_button_connected_18_dark = 2131232018;
  public static final int ic_mr_button_connected_18_light = 2131232019;
  public static final int ic_mr_button_connected_19_dark = 2131232020;
  public static final int ic_mr_button_connected_19_light = 2131232021;
  public static final int ic_mr_button_connected_20_dark = 2131232022;
  public static final int ic_mr_button_connected_20_light = 2131232023;
  public static final int ic_mr_button_connected_21_dark = 2131232024;
  public static final int ic_mr_button_connected_21_light = 2131232025;
  public static final int ic_mr_button_connected_22_dark = 2131232026;
  public static final int ic_mr_button_connected_22_light = 2131232027;
  public static final int ic_mr_button_connected_23_dark = 2131232028;
  public static final int ic_mr_button_connected_23_light = 2131232029;
  public static final int ic_mr_button_connected_24_dark = 2131232030;
  public static final int ic_mr_button_connected_24_light = 2131232031;
  public static final int ic_mr_button_connected_25_dark = 2131232032;
  public static final int ic_mr_button_connected_25_light = 2131232033;
  public static final int ic_mr_button_connected_26_dark = 2131232034;
  public static final int ic_mr_button_connected_26_light = 2131232035;
  public static final int ic_mr_button_connected_27_dark = 2131232036;
  public static final int ic_mr_button_connected_27_light = 2131232037;
  public static final int ic_mr_button_connected_28_dark = 2131232038;
  public static final int ic_mr_button_connected_28_light = 2131232039;
  public static final int ic_mr_button_connected_29_dark = 2131232040;
  public static final int ic_mr_button_connected_29_light = 2131232041;
  public static final int ic_mr_button_connected_30_dark = 2131232042;
  public static final int ic_mr_button_connected_30_light = 2131232043;
  /**
   * The connecting frames repeat the same layout from 2131232044. Dark frame k is 2131232044 + 2k,
   * so frame 30 dark is 2131232104 and frame 30 light is 2131232105.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131232044;
  public static final int ic_mr_button_connecting_00_light = 2131232045;
  public static final int ic_mr_button_connecting_01_dark = 2131232046;
  public static final int ic_mr_button_connecting_01_light = 2131232047;
  public static final int ic_mr_button_connecting_02_dark = 2131232048;
  public static final int ic_mr_button_connecting_02_light = 2131232049;
  public static final int ic_mr_button_connecting_03_dark = 2131232050;
  public static final int ic_mr_button_connecting_03_light = 2131232051;
  public static final int ic_mr_button_connecting_04_dark = 2131232052;
  public static final int ic_mr_button_connecting_04_light = 2131232053;
  public static final int ic_mr_button_connecting_05_dark = 2131232054;
  public static final int ic_mr_button_connecting_05_light = 2131232055;
  public static final int ic_mr_button_connecting_06_dark = 2131232056;
  public static final int ic_mr_button_connecting_06_light = 2131232057;
  public static final int ic_mr_button_connecting_07_dark = 2131232058;
  public static final int ic_mr_button_connecting_07_light = 2131232059;
  public static final int ic_mr_button_connecting_08_dark = 2131232060;
  public static final int ic_mr_button_connecting_08_light = 2131232061;
  public static final int ic_mr_button_connecting_09_dark = 2131232062;
  public static final int ic_mr_button_connecting_09_light = 2131232063;
  public static final int ic_mr_button_connecting_10_dark = 2131232064;
  public static final int ic_mr_button_connecting_10_light = 2131232065;
  public static final int ic_mr_button_connecting_11_dark = 2131232066;
  public static final int ic_mr_button_connecting_11_light = 2131232067;
  public static final int ic_mr_button_connecting_12_dark = 2131232068;
  public static final int ic_mr_button_connecting_12_light = 2131232069;
  public static final int ic_mr_button_connecting_13_dark = 2131232070;
  public static final int ic_mr_button_connecting_13_light = 2131232071;
  public static final int ic_mr_button_connecting_14_dark = 2131232072;
  public static final int ic_mr_button_connecting_14_light = 2131232073;
  public static final int ic_mr_button_connecting_15_dark = 2131232074;
  public static final int ic_mr_button_connecting_15_light = 2131232075;
  public static final int ic_mr_button_connecting_16_dark = 2131232076;
  public static final int ic_mr_button_connecting_16_light = 2131232077;
  public static final int ic_mr_button_connecting_17_dark = 2131232078;
  public static final int ic_mr_button_connecting_17_light = 2131232079;
  public static final int ic_mr_button_connecting_18_dark = 2131232080;
  public static final int ic_mr_button_connecting_18_light = 2131232081;
  public static final int ic_mr_button_connecting_19_dark = 2131232082;
  public static final int ic_mr_button_connecting_19_light = 2131232083;
  public static final int ic_mr_button_connecting_20_dark = 2131232084;
  public static final int ic_mr_button_connecting_20_light = 2131232085;
  public static final int ic_mr_button_connecting_21_dark = 2131232086;
  public static final int ic_mr_button_connecting_21_light = 2131232087;
  public static final int ic_mr_button_connecting_22_dark = 2131232088;
  public static final int ic_mr_button_connecting_22_light = 2131232089;
  public static final int ic_mr_button_connecting_23_dark = 2131232090;
  public static final int ic_mr_button_connecting_23_light = 2131232091;
  public static final int ic_mr_button_connecting_24_dark = 2131232092;
  public static final int ic_mr_button_connecting_24_light = 2131232093;
  public static final int ic_mr_button_connecting_25_dark = 2131232094;
  public static final int ic_mr_button_connecting_25_light = 2131232095;
  public static final int ic_mr_button_connecting_26_dark = 2131232096;
  public static final int ic_mr_button_connecting_26_light = 2131232097;
  public static final int ic_mr_button_connecting_27_dark = 2131232098;
  public static final int ic_mr_button_connecting_27_light = 2131232099;
  public static final int ic_mr_button_connecting_28_dark = 2131232100;
  public static final int ic_mr_button_connecting_28_light = 2131232101;
  public static final int ic_mr_button_connecting_29_dark = 2131232102;
  public static final int ic_mr_button_connecting_29_light = 2131232103;
  public static final int ic_mr_button_connecting_30_dark = 2131232104;
  public static final int ic_mr_button_connecting_30_light = 2131232105;
  /**
   * The disabled and disconnected ids, plus the grey one below, continue directly after the
   * connecting frames, from 2131232106 to 2131232110.
   */
  public static final int ic_mr_button_disabled_dark = 2131232106;
  public static final int ic_mr_button_disabled_light = 2131232107;
  public static final int ic_mr_button_disconnected_dark = 2131232108;
  public static final int ic_mr_button_disconnected_light = 2131232109;
  public static final int ic_mr_button_grey = 2131232110;
  /**
   * From here to the stop 48dp field, inline constants and blank finals are mixed. The three _24dp
   * pause, play and stop fields carry their ids in place, while the other fourteen get theirs in
   * the static block. Together the seventeen fill 2131232114 through 2131232130 with no gaps. An
   * id added to this group therefore has to be checked against both places.
   */
  public static final int ic_notification_disconnect_24dp;
  public static final int ic_notification_forward10_48dp;
  public static final int ic_notification_forward30_48dp;
  public static final int ic_notification_forward_48dp;
  /**
   * Initialized in place with 2131232118. This falls between the static-block values 2131232117,
   * for the forward 48dp field above, and 2131232119, for the pause 48dp field below.
   */
  public static final int ic_notification_pause_24dp = 2131232118;
  public static final int ic_notification_pause_48dp;
  /**
   * Likewise set in place, 2131232120 falls between the static-block ids 2131232119 and 2131232121
   * of its neighbours.
   */
  public static final int ic_notification_play_24dp = 2131232120;
  public static final int ic_notification_play_48dp;
  public static final int ic_notification_rewind10_48dp;
  public static final int ic_notification_rewind30_48dp;
  public static final int ic_notification_rewind_48dp;
  public static final int ic_notification_skip_next_48dp;
  public static final int ic_notification_skip_next_semi_48dp;
  public static final int ic_notification_skip_prev_48dp;
  public static final int ic_notification_skip_prev_semi_48dp;
  /**
   * 2131232129 sits between the skip prev semi id 2131232128 and the stop 48dp id 2131232130, both
   * of which come from the static block.
   */
  public static final int ic_notification_stop_24dp = 2131232129;
  public static final int ic_notification_stop_48dp;
  /**
   * After the notification group the inline run resumes at 2131232131, one past the last
   * static-block id, 2131232130.
   */
  public static final int ic_pause_black_24dp = 2131232131;
  public static final int ic_pause_black_36dp = 2131232132;
  public static final int ic_pause_black_48dp = 2131232133;
  public static final int ic_pause_circle_grey_64dp = 2131232134;
  public static final int ic_pause_circle_grey_80dp = 2131232135;
  public static final int ic_pause_circle_white_64dp = 2131232136;
  /**
   * This blank final's id, 2131232137, is set in the static block. It sits between the white 64dp
   * id 2131232136 and the grey600 24dp id 2131232138.
   */
  public static final int ic_pause_circle_white_80dp;
  public static final int ic_pause_grey600_24dp = 2131232138;
  public static final int ic_pause_grey600_36dp = 2131232139;
  public static final int ic_pause_grey600_48dp = 2131232140;
  public static final int ic_pause_white_24dp = 2131232141;
  public static final int ic_pause_white_48dp = 2131232142;
  public static final int ic_play_arrow_black_24dp = 2131232143;
  public static final int ic_play_arrow_black_36dp = 2131232144;
  public static final int ic_play_arrow_black_48dp = 2131232145;
  public static final int ic_play_arrow_googblue_36dp = 2131232146;
  public static final int ic_play_arrow_grey600_24dp = 2131232147;
  public static final int ic_play_arrow_grey600_36dp = 2131232148;
  public static final int ic_play_arrow_grey600_48dp = 2131232149;
  public static final int ic_play_arrow_white_24dp = 2131232150;
  public static final int ic_play_arrow_white_36dp = 2131232151;
  public static final int ic_play_arrow_white_48dp = 2131232152;
  public static final int ic_play_circle_grey_64dp = 2131232153;
  public static final int ic_play_circle_grey_80dp = 2131232154;
  public static final int ic_play_circle_white_64dp = 2131232155;
  /**
   * Same pattern as the pause circle: the static block assigns 2131232156, which falls between
   * 2131232155 above and 2131232157 below.
   */
  public static final int ic_play_circle_white_80dp;
  public static final int ic_playlist_black_24dp = 2131232157;
  public static final int ic_playlist_grey_24dp = 2131232158;
  public static final int ic_playlist_white_24dp = 2131232159;
  public static final int ic_remove_circle_white_24dp = 2131232160;
  public static final int ic_repeat_grey600_36dp = 2131232161;
  public static final int ic_repeat_one_grey600_36dp = 2131232162;
  public static final int ic_repeat_one_white_36dp = 2131232163;
  public static final int ic_repeat_white_36dp = 2131232164;
  public static final int ic_replay_10_white_48dp = 2131232165;
  public static final int ic_replay_30_white_48dp = 2131232166;
  public static final int ic_replay_white_48dp = 2131232167;
  public static final int ic_shuffle_grey600_36dp = 2131232168;
  public static final int ic_shuffle_white_36dp = 2131232169;
  public static final int ic_skip_next_grey300_48dp = 2131232170;
  public static final int ic_skip_next_grey600_48dp = 2131232171;
  public static final int ic_skip_next_white_36dp = 2131232172;
  public static final int ic_skip_next_white_48dp = 2131232173;
  public static final int ic_skip_next_white_semi_48dp = 2131232174;
  public static final int ic_skip_previous_grey300_48dp = 2131232175;
  public static final int ic_skip_previous_grey600_48dp = 2131232176;
  public static final int ic_skip_previous_white_36dp = 2131232177;
  public static final int ic_skip_previous_white_48dp = 2131232178;
  public static final int ic_skip_previous_white_semi_48dp = 2131232179;
  /**
   * The three ic_stat ids, 2131232180 to 2131232182, continue the single-step run without a break.
   */
  public static final int ic_stat_action_democast = 2131232180;
  public static final int ic_stat_action_notification = 2131232181;
  public static final int ic_stat_content_remove = 2131232182;
  public static final int ic_stop_black_36dp = 2131232183;
  /**
   * This blank final is set to 2131232184 in the static block, filling the one-id gap between
   * 2131232183 and 2131232185. It is the last of the three circle 80dp fields handled this way.
   */
  public static final int ic_stop_circle_white_80dp;
  public static final int ic_stop_grey600_24dp = 2131232185;
  public static final int ic_stop_grey600_36dp = 2131232186;
  public static final int ic_stop_grey600_48dp = 2131232187;
  public static final int ic_stop_white_18dp = 2131232188;
  public static final int ic_stop_white_24dp = 2131232189;
  public static final int ic_stop_white_36dp = 2131232190;
  public static final int ic_stop_white_48dp = 2131232191;
  /**
   * The volume type ids run from 2131232192 to 2131232197, closing the run that began at
   * 2131232131.
   */
  public static final int ic_vol_type_speaker_dark = 2131232192;
  public static final int ic_vol_type_speaker_group_dark = 2131232193;
  public static final int ic_vol_type_speaker_group_light = 2131232194;
  public static final int ic_vol_type_speaker_light = 2131232195;
  public static final int ic_vol_type_tv_dark = 2131232196;
  public static final int ic_vol_type_tv_light = 2131232197;
  /**
   * The ids skip here from 2131232197 to 2131232216, and again from 2131232219 to 2131232222
   * before the mr_ fields.
   */
  public static final int mini_bg = 2131232216;
  public static final int mini_bg_shadow = 2131232217;
  public static final int mini_controller_img_placeholder = 2131232218;
  public static final int mini_gradient_light = 2131232219;
  /**
   * The twenty mr_ fields run consecutively from 2131232222 to 2131232241, since 2131232222 + 19 =
   * 2131232241.
   */
  public static final int mr_button_connected_dark = 2131232222;
  public static final int mr_button_connected_light = 2131232223;
  public static final int mr_button_connecting_dark = 2131232224;
  public static final int mr_button_connecting_light = 2131232225;
  public static final int mr_button_dark = 2131232226;
  public static final int mr_button_light = 2131232227;
  public static final int mr_dialog_close_dark = 2131232228;
  public static final int mr_dialog_close_light = 2131232229;
  public static final int mr_dialog_material_background_dark = 2131232230;
  public static final int mr_dialog_material_background_light = 2131232231;
  public static final int mr_group_collapse = 2131232232;
  public static final int mr_group_expand = 2131232233;
  public static final int mr_media_pause_dark = 2131232234;
  public static final int mr_media_pause_light = 2131232235;
  public static final int mr_media_play_dark = 2131232236;
  public static final int mr_media_play_light = 2131232237;
  public static final int mr_media_stop_dark = 2131232238;
  public static final int mr_media_stop_light = 2131232239;
  public static final int mr_vol_type_audiotrack_dark = 2131232240;
  public static final int mr_vol_type_audiotrack_light = 2131232241;
  /**
   * After skipping 2131232242 through 2131232244, the notification background fields restart at
   * 2131232245 and run to 2131232257. The static-block id 2131232253 of notification_small_icon
   * sits in the middle of that range.
   */
  public static final int notification_action_background = 2131232245;
  public static final int notification_bg = 2131232246;
  public static final int notification_bg_low = 2131232247;
  public static final int notification_bg_low_normal = 2131232248;
  public static final int notification_bg_low_pressed = 2131232249;
  public static final int notification_bg_normal = 2131232250;
  public static final int notification_bg_normal_pressed = 2131232251;
  public static final int notification_icon_background = 2131232252;
  /**
   * This blank final is given 2131232253 in the static block, which lies between 2131232252 above
   * and 2131232254 below.
   */
  public static final int notification_small_icon;
  public static final int notification_template_icon_bg = 2131232254;
  public static final int notification_template_icon_low_bg = 2131232255;
  public static final int notification_tile_bg = 2131232256;
  public static final int notify_panel_notification_icon_bg = 2131232257;
  /**
   * These two blank finals are out of name order with their neighbours. Even so, their
   * static-block ids, 2131232275 and 2131232276, lie between 2131232257 above and 2131232282
   * below, so the ids still ascend across the declarations.
   */
  public static final int elrinix_notification;
  public static final int podcast_icon;
  /**
   * progress_drawable, at 2131232282, is followed by a gap of ten before the skip button ids,
   * which are adjacent at 2131232292 and 2131232293.
   */
  public static final int progress_drawable = 2131232282;
  public static final int skip_next_button = 2131232292;
  public static final int skip_previous_button = 2131232293;
  /**
   * The two tooltip frames hold the highest ids in the class, 2131232302 and 2131232303, nine
   * above the skip previous id.
   */
  public static final int tooltip_frame_dark = 2131232302;
  public static final int tooltip_frame_light = 2131232303;

  static {
    // Runs once, when the class is initialized, before any of these blank finals can be read from
    // another class. The language requires each blank final above to be assigned here exactly
    // once, so a missing or repeated assignment is a compile error. The order of the statements
    // has no effect on the values, since no statement reads another field.
    album_art_placeholder = 2131230814;
    album_art_placeholder_large = 2131230815;
    // Three adjacent ids, 2131231977 to 2131231979, go to the mini controller pause, play and stop
    // fields in the same order as their declarations.
    ic_mini_controller_pause = 2131231977;
    ic_mini_controller_play = 2131231978;
    ic_mini_controller_stop = 2131231979;
    // The fourteen notification ids assigned from here skip exactly 2131232118, 2131232120 and
    // 2131232129. Those are the three values already given inline to the _24dp pause, play and
    // stop fields.
    ic_notification_disconnect_24dp = 2131232114;
    ic_notification_forward10_48dp = 2131232115;
    ic_notification_forward30_48dp = 2131232116;
    ic_notification_forward_48dp = 2131232117;
    ic_notification_pause_48dp = 2131232119;
    ic_notification_play_48dp = 2131232121;
    ic_notification_rewind10_48dp = 2131232122;
    ic_notification_rewind30_48dp = 2131232123;
    ic_notification_rewind_48dp = 2131232124;
    ic_notification_skip_next_48dp = 2131232125;
    ic_notification_skip_next_semi_48dp = 2131232126;
    ic_notification_skip_prev_48dp = 2131232127;
    ic_notification_skip_prev_semi_48dp = 2131232128;
    ic_notification_stop_48dp = 2131232130;
    // Each circle 80dp id is one above a neighbouring declaration. For pause, 2131232136 + 1 =
    // 2131232137, and for play, 2131232155 + 1 = 2131232156. The stop id, 2131232184, is one above
    // ic_stop_black_36dp.
    ic_pause_circle_white_80dp = 2131232137;
    ic_play_circle_white_80dp = 2131232156;
    ic_stop_circle_white_80dp = 2131232184;
    // 2131232253 fills the single free slot between the notification icon background id and the
    // template icon id.
    notification_small_icon = 2131232253;
    // The last two assignments give consecutive ids, 2131232275 and 2131232276, which no inline
    // field uses.
    elrinix_notification = 2131232275;
    podcast_icon = 2131232276;
  }
}
