/*
 * Gives each of 671 names its own int value, so code elsewhere can refer to an identifier by name
 * instead of by its number. There are only public static final int fields and one static
 * initializer: no methods and no instance state. The values run without gaps from 0x7f090000 to
 * 0x7f09029e, one per field in declaration order, and the names are listed in code-point order.
 * Seven fields are blank finals whose values are set in the static block at the end; those values
 * fill the holes the fields would otherwise leave in the sequence.
 */
package com.elrinix.app.podcast;

/**
 * The class is final, so it cannot be subclassed, and all of its members are static. A field with
 * a literal initializer is a compile-time constant, so every class that reads it gets the number
 * copied in when that class is compiled. Changing such a value here reaches those classes only
 * after they are recompiled. The seven fields assigned in the static block are not compile-time
 * constants and are read at run time instead.
 */
public final class ViewIds {

    /**
     * ALT holds the base value, and each field below it is one more than the field above. The
     * field at position k, counting ALT as 0, holds 0x7f090000 + k. For example, chromecast_menu
     * is 94 places after ALT, so it holds 0x7f090000 + 94 = 0x7f09005e. The upper-case names ALT
     * to SYM come before above because every upper-case letter sorts before every lower-case
     * letter.
     */
    public static final int ALT = 0x7f090000;
    /**
     * The four BaseQuickAdapter_ names sit between ALT and CTRL because 'B' falls between 'A' and
     * 'C'. Within the group they are sorted by suffix (databinding, dragging, swiping,
     * viewholder), which gives 0x7f090001 to 0x7f090004.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090001;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090002;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090003;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090004;
    public static final int CTRL = 0x7f090005;
    public static final int FUNCTION = 0x7f090006;
    public static final int META = 0x7f090007;
    public static final int SHIFT = 0x7f090008;
    public static final int SYM = 0x7f090009;
    public static final int above = 0x7f09000a;
    /**
     * action0 comes before action_bar because the digit '0' (0x30) sorts before '_' (0x5F). The
     * action_ names then take the consecutive values 0x7f09000c through 0x7f09001c.
     */
    public static final int action0 = 0x7f09000b;
    public static final int action_bar = 0x7f09000c;
    public static final int action_bar_activity_content = 0x7f09000d;
    public static final int action_bar_container = 0x7f09000e;
    public static final int action_bar_root = 0x7f09000f;
    public static final int action_bar_spinner = 0x7f090010;
    public static final int action_bar_subtitle = 0x7f090011;
    public static final int action_bar_title = 0x7f090012;
    public static final int action_container = 0x7f090013;
    public static final int action_context_bar = 0x7f090014;
    public static final int action_divider = 0x7f090015;
    public static final int action_image = 0x7f090016;
    public static final int action_menu_divider = 0x7f090017;
    public static final int action_menu_presenter = 0x7f090018;
    public static final int action_mode_bar = 0x7f090019;
    public static final int action_mode_bar_stub = 0x7f09001a;
    public static final int action_mode_close_button = 0x7f09001b;
    public static final int action_text = 0x7f09001c;
    /**
     * actions follows action_text because the shared part is "action", and 's' (0x73) sorts after
     * '_' (0x5F). The plural name therefore comes after every action_ name.
     */
    public static final int actions = 0x7f09001d;
    public static final int activity_chooser_view_content = 0x7f09001e;
    public static final int activity_notification_settings = 0x7f09001f;
    public static final int add = 0x7f090020;
    public static final int adjust_height = 0x7f090021;
    public static final int adjust_width = 0x7f090022;
    public static final int alertTitle = 0x7f090023;
    public static final int all = 0x7f090024;
    public static final int always = 0x7f090025;
    public static final int appBarLayout = 0x7f090026;
    public static final int async = 0x7f090027;
    public static final int audio_empty_message = 0x7f090028;
    public static final int auto = 0x7f090029;
    public static final int barrier = 0x7f09002a;
    public static final int base_root_view = 0x7f09002b;
    public static final int base_title_bar = 0x7f09002c;
    public static final int beginning = 0x7f09002d;
    public static final int blew = 0x7f09002e;
    public static final int blocking = 0x7f09002f;
    public static final int bottom = 0x7f090030;
    /**
     * Every bt_ name comes before every btn_ name because the third character, '_' (0x5F), sorts
     * before 'n' (0x6E). That is why bt_speed (0x7f09003a) is directly followed by btn_cancel
     * (0x7f09003b).
     */
    public static final int bt_back = 0x7f090031;
    public static final int bt_back_step = 0x7f090032;
    public static final int bt_forward_step = 0x7f090033;
    public static final int bt_media_router = 0x7f090034;
    public static final int bt_more_menu = 0x7f090035;
    public static final int bt_pdcinfo = 0x7f090036;
    public static final int bt_play_pause = 0x7f090037;
    public static final int bt_share = 0x7f090038;
    public static final int bt_signup_or_logout = 0x7f090039;
    public static final int bt_speed = 0x7f09003a;
    /**
     * The btn_ run spans 0x7f09003b to 0x7f09004c. Four of its members are blank finals that are
     * valued in the static block, so their numbers do not appear here.
     */
    public static final int btn_cancel = 0x7f09003b;
    public static final int btn_choose_storage = 0x7f09003c;
    public static final int btn_close_pop = 0x7f09003d;
    /**
     * This blank final receives 0x7f09003e in the static block. That value lies between
     * btn_close_pop (0x7f09003d) and btn_follow (0x7f090040), so the sequence has no gap. The
     * field is not a compile-time constant, so it cannot be used as a switch case label. Any read
     * of it from another class triggers initialization of this class.
     */
    public static final int btn_email_log;
    /**
     * This field gets 0x7f09003f in the static block. btn_email_log sorts just before it because a
     * name that is a prefix of a longer name comes first.
     */
    public static final int btn_email_login;
    public static final int btn_follow = 0x7f090040;
    public static final int btn_login = 0x7f090041;
    public static final int btn_more = 0x7f090042;
    public static final int btn_ok = 0x7f090043;
    public static final int btn_play_pause = 0x7f090044;
    public static final int btn_remove_filters = 0x7f090045;
    public static final int btn_seek_forward = 0x7f090046;
    public static final int btn_seek_prev = 0x7f090047;
    public static final int btn_send = 0x7f090048;
    /**
     * btn_sign_up and the next field are both valued in the static block, as 0x7f090049 and
     * 0x7f09004a. Those values fit between btn_send (0x7f090048) and btn_started (0x7f09004b). The
     * names keep code-point order: "send" < "sign" because 'e' < 'i', and "sign" < "sso" because
     * 'i' < 's'.
     */
    public static final int btn_sign_up;
    /**
     * Like btn_sign_up, this field has no value at its declaration and cannot be a case label. Its
     * 0x7f09004a comes from the static block.
     */
    public static final int btn_sso_login;
    public static final int btn_started = 0x7f09004b;
    public static final int btn_sumit_comment = 0x7f09004c;
    public static final int buf_image_view = 0x7f09004d;
    public static final int buffering_view = 0x7f09004e;
    public static final int button = 0x7f09004f;
    public static final int buttonPanel = 0x7f090050;
    public static final int calligraphy_tag_id = 0x7f090051;
    public static final int cancel_action = 0x7f090052;
    public static final int cancel_menu = 0x7f090053;
    public static final int cast_notification_id = 0x7f090054;
    public static final int cb = 0x7f090055;
    public static final int cb_group_by = 0x7f090056;
    public static final int cc = 0x7f090057;
    public static final int center = 0x7f090058;
    public static final int center_horizontal = 0x7f090059;
    public static final int center_upcoming = 0x7f09005a;
    public static final int center_vertical = 0x7f09005b;
    public static final int chains = 0x7f09005c;
    public static final int checkbox = 0x7f09005d;
    public static final int chromecast_menu = 0x7f09005e;
    public static final int chronometer = 0x7f09005f;
    public static final int classic = 0x7f090060;
    public static final int clip_horizontal = 0x7f090061;
    public static final int clip_vertical = 0x7f090062;
    public static final int collapseActionView = 0x7f090063;
    public static final int comment_block = 0x7f090064;
    public static final int comment_block_divider = 0x7f090065;
    public static final int comment_delete = 0x7f090066;
    public static final int comment_delete_divider = 0x7f090067;
    public static final int comment_reply = 0x7f090068;
    public static final int comments_edit_view = 0x7f090069;
    /**
     * The container_ names (all, current, upcoming) follow the bare container because a shorter
     * prefix sorts first. They take the values 0x7f09006b to 0x7f09006d.
     */
    public static final int container = 0x7f09006a;
    public static final int container_all = 0x7f09006b;
    public static final int container_current = 0x7f09006c;
    public static final int container_upcoming = 0x7f09006d;
    public static final int content = 0x7f09006e;
    public static final int contentPanel = 0x7f09006f;
    public static final int controllers = 0x7f090070;
    public static final int coordinator = 0x7f090071;
    public static final int count_unplayed = 0x7f090072;
    public static final int custom = 0x7f090073;
    public static final int customPanel = 0x7f090074;
    public static final int dark = 0x7f090075;
    public static final int dataBinding = 0x7f090076;
    public static final int decor_content_parent = 0x7f090077;
    public static final int default_activity_button = 0x7f090078;
    public static final int description_scrollview = 0x7f090079;
    /**
     * The design_ names use consecutive values from 0x7f09007a to 0x7f09007e.
     * design_menu_item_action_area comes before its _stub variant by the prefix rule.
     */
    public static final int design_bottom_sheet = 0x7f09007a;
    public static final int design_menu_item_action_area = 0x7f09007b;
    public static final int design_menu_item_action_area_stub = 0x7f09007c;
    public static final int design_menu_item_text = 0x7f09007d;
    public static final int design_navigation_view = 0x7f09007e;
    public static final int dimensions = 0x7f09007f;
    public static final int direct = 0x7f090080;
    public static final int disableHome = 0x7f090081;
    public static final int divider_line = 0x7f090082;
    public static final int divider_line1 = 0x7f090083;
    public static final int download_menu = 0x7f090084;
    public static final int drawer_layout = 0x7f090085;
    public static final int edit_query = 0x7f090086;
    /**
     * The emoji_ names come before the emojis_ names because '_' (0x5F) sorts before 's' (0x73).
     */
    public static final int emoji_grid_view = 0x7f090087;
    public static final int emoji_icon = 0x7f090088;
    public static final int emojis_backspace = 0x7f090089;
    public static final int emojis_pager = 0x7f09008a;
    public static final int emojis_tab = 0x7f09008b;
    /**
     * The digit after emojis_tab_ keeps these eight names in numeric order, 0 through 7. They hold
     * eight consecutive values, 0x7f09008c through 0x7f090093. The bare emojis_tab (0x7f09008b)
     * comes just before them because it is their prefix.
     */
    public static final int emojis_tab_0_recent = 0x7f09008c;
    public static final int emojis_tab_1_people = 0x7f09008d;
    public static final int emojis_tab_2_nature = 0x7f09008e;
    public static final int emojis_tab_3_food = 0x7f09008f;
    public static final int emojis_tab_4_sport = 0x7f090090;
    public static final int emojis_tab_5_cars = 0x7f090091;
    public static final int emojis_tab_6_electronics = 0x7f090092;
    public static final int emojis_tab_7_symbols = 0x7f090093;
    /**
     * empty and emptyView are separate names with adjacent values, 0x7f090094 and 0x7f090095. The
     * bare name sorts first because it is a prefix of the longer one.
     */
    public static final int empty = 0x7f090094;
    public static final int emptyView = 0x7f090095;
    public static final int end = 0x7f090096;
    public static final int end_padder = 0x7f090097;
    public static final int end_text = 0x7f090098;
    public static final int enterAlways = 0x7f090099;
    public static final int enterAlwaysCollapsed = 0x7f09009a;
    public static final int epi_title_tv = 0x7f09009b;
    public static final int episode_logo = 0x7f09009c;
    /**
     * et_password (0x7f09009f) and et_pwd (0x7f0900a0) are two separate constants. They are
     * ordered by their fourth characters: 'a' in password sorts before 'w' in pwd.
     */
    public static final int et_comments = 0x7f09009d;
    public static final int et_email = 0x7f09009e;
    public static final int et_password = 0x7f09009f;
    public static final int et_pwd = 0x7f0900a0;
    public static final int et_username = 0x7f0900a1;
    public static final int exitUntilCollapsed = 0x7f0900a2;
    public static final int expand_activities_button = 0x7f0900a3;
    public static final int expanded_menu = 0x7f0900a4;
    public static final int favorite_menu = 0x7f0900a5;
    public static final int fill = 0x7f0900a6;
    public static final int fill_horizontal = 0x7f0900a7;
    public static final int fill_vertical = 0x7f0900a8;
    public static final int filled = 0x7f0900a9;
    public static final int fixed = 0x7f0900aa;
    public static final int followerRecyclerView = 0x7f0900ab;
    public static final int following_menu = 0x7f0900ac;
    public static final int forever = 0x7f0900ad;
    /**
     * The values pass 0x7f0900ff, where the last byte wraps to 00 and the byte above it increases.
     * So left (0x7f0900ff) is followed by left_btn (0x7f090100), still exactly one apart.
     */
    public static final int ghost_view = 0x7f0900ae;
    public static final int gone = 0x7f0900af;
    public static final int googleProgress = 0x7f0900b0;
    /**
     * This blank final gets 0x7f0900b1 in the static block. That value falls between
     * googleProgress (0x7f0900b0) and group_divider (0x7f0900b2). It is resolved at class
     * initialization rather than copied into reading classes, so it cannot be used where Java
     * requires a constant expression.
     */
    public static final int group;
    public static final int group_divider = 0x7f0900b2;
    public static final int group_filters = 0x7f0900b3;
    public static final int groups = 0x7f0900b4;
    public static final int headerViewPager = 0x7f0900b5;
    public static final int hintMessage = 0x7f0900b6;
    public static final int home = 0x7f0900b7;
    public static final int homeAsUp = 0x7f0900b8;
    public static final int horizontal = 0x7f0900b9;
    public static final int ib_close_button = 0x7f0900ba;
    public static final int ib_play_pause = 0x7f0900bb;
    /**
     * Names that share the "icon" prefix are ordered by the character that follows it. 'C'
     * (iconContainer) and 'V' (iconView) sort before '_' (icon_group and the rest), so the values
     * run 0x7f0900bc up to 0x7f0900c2 in that order.
     */
    public static final int icon = 0x7f0900bc;
    public static final int iconContainer = 0x7f0900bd;
    public static final int iconView = 0x7f0900be;
    public static final int icon_group = 0x7f0900bf;
    public static final int icon_only = 0x7f0900c0;
    public static final int icon_view = 0x7f0900c1;
    public static final int icon_view_upcoming = 0x7f0900c2;
    public static final int ifRoom = 0x7f0900c3;
    public static final int if_delete_played_btn = 0x7f0900c4;
    public static final int image = 0x7f0900c5;
    public static final int imageView3 = 0x7f0900c6;
    public static final int incre_unplayed_count_btn = 0x7f0900c7;
    public static final int info = 0x7f0900c8;
    public static final int invisible = 0x7f0900c9;
    public static final int italic = 0x7f0900ca;
    public static final int item_divider = 0x7f0900cb;
    public static final int item_touch_helper_previous_elevation = 0x7f0900cc;
    /**
     * The iv names with an upper-case letter after "iv" (ivArrow to ivSuccess) all sort before the
     * iv_ names because upper-case letters sort before '_'. They hold 0x7f0900cd through
     * 0x7f0900d6.
     */
    public static final int ivArrow = 0x7f0900cd;
    public static final int ivBlurBg = 0x7f0900ce;
    public static final int ivDlInd = 0x7f0900cf;
    public static final int ivIcon = 0x7f0900d0;
    public static final int ivLoadMore = 0x7f0900d1;
    public static final int ivPremium = 0x7f0900d2;
    public static final int ivRefresh = 0x7f0900d3;
    public static final int ivRightArrow = 0x7f0900d4;
    public static final int ivSpeed = 0x7f0900d5;
    public static final int ivSuccess = 0x7f0900d6;
    /**
     * iv_1 to iv_4 come before iv_aplayer_blur_epi_bg because digits sort before letters. The iv_
     * run then continues without a break to iv_user_head at 0x7f0900fc.
     */
    public static final int iv_1 = 0x7f0900d7;
    public static final int iv_2 = 0x7f0900d8;
    public static final int iv_3 = 0x7f0900d9;
    public static final int iv_4 = 0x7f0900da;
    public static final int iv_aplayer_blur_epi_bg = 0x7f0900db;
    public static final int iv_aplayer_blur_pdc_bg = 0x7f0900dc;
    public static final int iv_arrow = 0x7f0900dd;
    public static final int iv_back = 0x7f0900de;
    public static final int iv_cate_logo = 0x7f0900df;
    public static final int iv_clear_query_text = 0x7f0900e0;
    public static final int iv_clock_icon = 0x7f0900e1;
    public static final int iv_close = 0x7f0900e2;
    public static final int iv_comments = 0x7f0900e3;
    public static final int iv_comments_brow = 0x7f0900e4;
    public static final int iv_download_btn = 0x7f0900e5;
    public static final int iv_drawer_close = 0x7f0900e6;
    public static final int iv_epi_icon = 0x7f0900e7;
    public static final int iv_episode_logo = 0x7f0900e8;
    public static final int iv_external_checked = 0x7f0900e9;
    public static final int iv_filter_btn = 0x7f0900ea;
    public static final int iv_follower_label_icon = 0x7f0900eb;
    public static final int iv_guard = 0x7f0900ec;
    public static final int iv_hand_icon = 0x7f0900ed;
    public static final int iv_indicator1 = 0x7f0900ee;
    public static final int iv_indicator2 = 0x7f0900ef;
    public static final int iv_internal_checked = 0x7f0900f0;
    public static final int iv_is_checked = 0x7f0900f1;
    public static final int iv_like = 0x7f0900f2;
    public static final int iv_liked = 0x7f0900f3;
    public static final int iv_logo = 0x7f0900f4;
    public static final int iv_pause = 0x7f0900f5;
    public static final int iv_pdc = 0x7f0900f6;
    public static final int iv_played_icon = 0x7f0900f7;
    public static final int iv_player_widget_logo = 0x7f0900f8;
    public static final int iv_podcast_logo = 0x7f0900f9;
    public static final int iv_publish_date_icon = 0x7f0900fa;
    public static final int iv_top_title_indicator = 0x7f0900fb;
    public static final int iv_user_head = 0x7f0900fc;
    public static final int labeled = 0x7f0900fd;
    public static final int largeLabel = 0x7f0900fe;
    public static final int left = 0x7f0900ff;
    public static final int left_btn = 0x7f090100;
    public static final int light = 0x7f090101;
    public static final int like_menu = 0x7f090102;
    public static final int line1 = 0x7f090103;
    public static final int line2 = 0x7f090104;
    public static final int line3 = 0x7f090105;
    public static final int line4 = 0x7f090106;
    public static final int listMode = 0x7f090107;
    public static final int list_item = 0x7f090108;
    public static final int listview1 = 0x7f090109;
    public static final int listview2 = 0x7f09010a;
    public static final int listview_search_result = 0x7f09010b;
    public static final int live_text = 0x7f09010c;
    /**
     * llPdcPwContainer comes before every ll_ name because 'P' sorts before '_'. The ll_ names
     * that follow run from 0x7f09010e to 0x7f090122.
     */
    public static final int llPdcPwContainer = 0x7f09010d;
    public static final int ll_allow_rotation = 0x7f09010e;
    public static final int ll_aplayer_root = 0x7f09010f;
    public static final int ll_bottom = 0x7f090110;
    public static final int ll_comment_content_container = 0x7f090111;
    public static final int ll_comment_root = 0x7f090112;
    public static final int ll_desc_container = 0x7f090113;
    public static final int ll_drawer_container = 0x7f090114;
    public static final int ll_episode_info = 0x7f090115;
    public static final int ll_external = 0x7f090116;
    public static final int ll_internal = 0x7f090117;
    public static final int ll_order_hint_container = 0x7f090118;
    public static final int ll_podcast_info_indicator = 0x7f090119;
    public static final int ll_root = 0x7f09011a;
    public static final int ll_root_container = 0x7f09011b;
    public static final int ll_search_view = 0x7f09011c;
    public static final int ll_setting_item1 = 0x7f09011d;
    public static final int ll_tool_bar = 0x7f09011e;
    public static final int ll_top = 0x7f09011f;
    public static final int ll_username_container = 0x7f090120;
    public static final int ll_value_list = 0x7f090121;
    public static final int ll_vp_status = 0x7f090122;
    /**
     * The lm names that continue in upper case (lmCellularControl to lmSuggestTopicDivider) come
     * before lm_license_credits for the same reason: upper-case letters sort before '_'. Their
     * values run 0x7f090123 to 0x7f090128.
     */
    public static final int lmCellularControl = 0x7f090123;
    public static final int lmNewEpisodesNotification = 0x7f090124;
    public static final int lmSeekstep = 0x7f090125;
    public static final int lmStorageLocation = 0x7f090126;
    public static final int lmSuggestTopic = 0x7f090127;
    public static final int lmSuggestTopicDivider = 0x7f090128;
    public static final int lm_license_credits = 0x7f090129;
    public static final int lm_private_notice = 0x7f09012a;
    /**
     * In code-point order, "load_" sorts before "loadi" because '_' (0x5F) is below 'i' (0x69). So
     * the three load_more_ names (0x7f09012b to 0x7f09012d) come before loadingView.
     */
    public static final int load_more_load_end_view = 0x7f09012b;
    public static final int load_more_load_fail_view = 0x7f09012c;
    public static final int load_more_loading_view = 0x7f09012d;
    /**
     * loadingView (0x7f09012e) and loading_view (0x7f090131) are distinct constants, because Java
     * names are case-sensitive and the underscore counts. loading_progress and loading_text fall
     * between them because 'V' < '_'.
     */
    public static final int loadingView = 0x7f09012e;
    public static final int loading_progress = 0x7f09012f;
    public static final int loading_text = 0x7f090130;
    public static final int loading_view = 0x7f090131;
    public static final int login_guest_divider = 0x7f090132;
    public static final int lv_files_list = 0x7f090133;
    public static final int lv_menu_items = 0x7f090134;
    public static final int masked = 0x7f090135;
    public static final int media_actions = 0x7f090136;
    public static final int media_route_button = 0x7f090137;
    public static final int media_route_menu_item = 0x7f090138;
    public static final int message = 0x7f090139;
    public static final int middle = 0x7f09013a;
    public static final int mini = 0x7f09013b;
    public static final int miniController = 0x7f09013c;
    public static final int miniController1 = 0x7f09013d;
    public static final int mini_pb_bar = 0x7f09013e;
    public static final int mini_player = 0x7f09013f;
    public static final int more_icon = 0x7f090140;
    public static final int more_title = 0x7f090141;
    /**
     * The mr_ run has 46 consecutive values, from 0x7f090142 to 0x7f09016f. Its sub-prefixes
     * (cast, chooser, control, dialog, group, picker, volume) stay in code-point order inside the
     * run.
     */
    public static final int mr_art = 0x7f090142;
    public static final int mr_cast_checkbox = 0x7f090143;
    public static final int mr_cast_close_button = 0x7f090144;
    public static final int mr_cast_group_icon = 0x7f090145;
    public static final int mr_cast_group_name = 0x7f090146;
    public static final int mr_cast_list = 0x7f090147;
    public static final int mr_cast_meta = 0x7f090148;
    public static final int mr_cast_meta_art = 0x7f090149;
    public static final int mr_cast_meta_subtitle = 0x7f09014a;
    public static final int mr_cast_meta_title = 0x7f09014b;
    public static final int mr_cast_route_icon = 0x7f09014c;
    public static final int mr_cast_route_name = 0x7f09014d;
    public static final int mr_cast_stop_button = 0x7f09014e;
    public static final int mr_cast_volume_layout = 0x7f09014f;
    public static final int mr_cast_volume_slider = 0x7f090150;
    public static final int mr_chooser_list = 0x7f090151;
    public static final int mr_chooser_route_desc = 0x7f090152;
    public static final int mr_chooser_route_icon = 0x7f090153;
    public static final int mr_chooser_route_name = 0x7f090154;
    public static final int mr_chooser_title = 0x7f090155;
    public static final int mr_close = 0x7f090156;
    public static final int mr_control_divider = 0x7f090157;
    public static final int mr_control_playback_ctrl = 0x7f090158;
    public static final int mr_control_subtitle = 0x7f090159;
    public static final int mr_control_title = 0x7f09015a;
    public static final int mr_control_title_container = 0x7f09015b;
    public static final int mr_custom_control = 0x7f09015c;
    public static final int mr_default_control = 0x7f09015d;
    public static final int mr_dialog_area = 0x7f09015e;
    public static final int mr_dialog_header_name = 0x7f09015f;
    public static final int mr_expandable_area = 0x7f090160;
    public static final int mr_group_expand_collapse = 0x7f090161;
    public static final int mr_group_volume_route_name = 0x7f090162;
    public static final int mr_group_volume_slider = 0x7f090163;
    public static final int mr_media_main_control = 0x7f090164;
    public static final int mr_name = 0x7f090165;
    public static final int mr_picker_close_button = 0x7f090166;
    public static final int mr_picker_list = 0x7f090167;
    public static final int mr_picker_route_icon = 0x7f090168;
    public static final int mr_picker_route_name = 0x7f090169;
    public static final int mr_playback_control = 0x7f09016a;
    public static final int mr_title_bar = 0x7f09016b;
    public static final int mr_volume_control = 0x7f09016c;
    public static final int mr_volume_group_list = 0x7f09016d;
    public static final int mr_volume_item_icon = 0x7f09016e;
    public static final int mr_volume_slider = 0x7f09016f;
    /**
     * The mtrl_ names come directly after the mr_ run because the second character, 'r', sorts
     * before 't'.
     */
    public static final int mtrl_child_content_container = 0x7f090170;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090171;
    public static final int multiply = 0x7f090172;
    public static final int navigation_header_container = 0x7f090173;
    public static final int never = 0x7f090174;
    public static final int next = 0x7f090175;
    public static final int none = 0x7f090176;
    public static final int normal = 0x7f090177;
    public static final int notice_divider = 0x7f090178;
    public static final int notification_background = 0x7f090179;
    public static final int notification_main_column = 0x7f09017a;
    public static final int notification_main_column_container = 0x7f09017b;
    public static final int notification_pdc_title = 0x7f09017c;
    public static final int notification_title = 0x7f09017d;
    public static final int ns_first_buy = 0x7f09017e;
    public static final int ns_relative_container = 0x7f09017f;
    public static final int off = 0x7f090180;
    public static final int on = 0x7f090181;
    /**
     * onAttachStateChangeListener, onDateChanged and onTouch come after on because they extend it.
     * Among themselves they are ordered by the upper-case letter after "on": 'A' < 'D' < 'T'.
     */
    public static final int onAttachStateChangeListener = 0x7f090182;
    public static final int onDateChanged = 0x7f090183;
    public static final int onTouch = 0x7f090184;
    public static final int outline = 0x7f090185;
    public static final int packed = 0x7f090186;
    public static final int pageview = 0x7f090187;
    public static final int parallax = 0x7f090188;
    public static final int parent = 0x7f090189;
    public static final int parentPanel = 0x7f09018a;
    public static final int parent_matrix = 0x7f09018b;
    /**
     * This blank final is valued 0x7f09018c in the static block. It sits between parent_matrix
     * (0x7f09018b) and pb_progress (0x7f09018d). As with the other six blank finals, a switch case
     * cannot name it.
     */
    public static final int pb_loading;
    public static final int pb_progress = 0x7f09018d;
    public static final int pb_search_view = 0x7f09018e;
    public static final int pb_searching = 0x7f09018f;
    public static final int pdcInfoRootContainer = 0x7f090190;
    public static final int pdc_title_bar = 0x7f090191;
    public static final int pdc_title_tv = 0x7f090192;
    public static final int pdf_view = 0x7f090193;
    public static final int percent = 0x7f090194;
    public static final int pin = 0x7f090195;
    /**
     * placeholder_for_miniplayer, then playPauseView, then play_pause: "pla" names are ordered by
     * their fourth character, 'c' < 'y', and then 'P' < '_' after "play". That gives 0x7f090196,
     * 0x7f090197 and 0x7f090198.
     */
    public static final int placeholder_for_miniplayer = 0x7f090196;
    public static final int playPauseView = 0x7f090197;
    public static final int play_pause = 0x7f090198;
    public static final int play_pause_toggle = 0x7f090199;
    public static final int play_upcoming = 0x7f09019a;
    public static final int playback_controls = 0x7f09019b;
    public static final int player_widget_root = 0x7f09019c;
    public static final int playhistory_menu = 0x7f09019d;
    public static final int podcast_icon_imageview = 0x7f09019e;
    public static final int podcast_title_tv = 0x7f09019f;
    public static final int previous = 0x7f0901a0;
    /**
     * progressBar (0x7f0901a1) and progressbar (0x7f0901a4) are two different constants.
     * progress_circular and progress_horizontal sit between them because 'B' (0x42) < '_' (0x5F) <
     * 'b' (0x62).
     */
    public static final int progressBar = 0x7f0901a1;
    public static final int progress_circular = 0x7f0901a2;
    public static final int progress_horizontal = 0x7f0901a3;
    public static final int progressbar = 0x7f0901a4;
    public static final int progressbar1 = 0x7f0901a5;
    public static final int progressbar_controls = 0x7f0901a6;
    public static final int radio = 0x7f0901a7;
    /**
     * The rb_ names take the consecutive values 0x7f0901a8 through 0x7f0901ad. rb_new_to_old comes
     * before rb_old_to_new because 'n' < 'o'.
     */
    public static final int rb_all_episodes = 0x7f0901a8;
    public static final int rb_downloaded = 0x7f0901a9;
    public static final int rb_most_like = 0x7f0901aa;
    public static final int rb_new_to_old = 0x7f0901ab;
    public static final int rb_old_to_new = 0x7f0901ac;
    public static final int rb_unplayed = 0x7f0901ad;
    public static final int reduce_unplayed_count_btn = 0x7f0901ae;
    public static final int refresh_menu = 0x7f0901af;
    public static final int rg_group_rule = 0x7f0901b0;
    public static final int right = 0x7f0901b1;
    public static final int right_btn = 0x7f0901b2;
    public static final int right_icon = 0x7f0901b3;
    public static final int right_second_btn = 0x7f0901b4;
    public static final int right_side = 0x7f0901b5;
    /**
     * The rl names followed by an upper-case letter come before the rl_ names, and that run ends
     * with rl_vp_controller at 0x7f0901c0.
     */
    public static final int rlContainer = 0x7f0901b6;
    public static final int rlHeader = 0x7f0901b7;
    public static final int rlSettingsContainer = 0x7f0901b8;
    public static final int rl_content_container = 0x7f0901b9;
    public static final int rl_downloaded_container = 0x7f0901ba;
    public static final int rl_episodeslist_container = 0x7f0901bb;
    public static final int rl_like_share = 0x7f0901bc;
    public static final int rl_search_result = 0x7f0901bd;
    public static final int rl_tool_bar = 0x7f0901be;
    public static final int rl_vp_container = 0x7f0901bf;
    public static final int rl_vp_controller = 0x7f0901c0;
    public static final int root = 0x7f0901c1;
    public static final int rootDraggableView = 0x7f0901c2;
    public static final int rvILike = 0x7f0901c3;
    public static final int rv_all_list = 0x7f0901c4;
    public static final int rv_cate = 0x7f0901c5;
    public static final int rv_categories = 0x7f0901c6;
    public static final int rv_channel_list = 0x7f0901c7;
    public static final int rv_channels_list = 0x7f0901c8;
    public static final int rv_downloaded = 0x7f0901c9;
    public static final int rv_episodes = 0x7f0901ca;
    public static final int rv_favorite = 0x7f0901cb;
    public static final int rv_following = 0x7f0901cc;
    public static final int rv_history = 0x7f0901cd;
    public static final int rv_logo_container = 0x7f0901ce;
    public static final int rv_time_list = 0x7f0901cf;
    public static final int save_image_matrix = 0x7f0901d0;
    public static final int save_non_transition_alpha = 0x7f0901d1;
    public static final int save_scale_type = 0x7f0901d2;
    public static final int sb_progress = 0x7f0901d3;
    public static final int scale = 0x7f0901d4;
    public static final int screen = 0x7f0901d5;
    /**
     * The six scroll names are ordered by the character after "scroll": 'I', then 'V', then 'a',
     * then 'v'. That is why scrollView (0x7f0901d9) and scrollview (0x7f0901db) are two values
     * apart, with scrollable between them.
     */
    public static final int scroll = 0x7f0901d6;
    public static final int scrollIndicatorDown = 0x7f0901d7;
    public static final int scrollIndicatorUp = 0x7f0901d8;
    public static final int scrollView = 0x7f0901d9;
    public static final int scrollable = 0x7f0901da;
    public static final int scrollview = 0x7f0901db;
    /**
     * The search_ names take the consecutive values 0x7f0901dc through 0x7f0901e5, sorted by the
     * word after the underscore.
     */
    public static final int search_badge = 0x7f0901dc;
    public static final int search_bar = 0x7f0901dd;
    public static final int search_button = 0x7f0901de;
    public static final int search_close_btn = 0x7f0901df;
    public static final int search_edit_frame = 0x7f0901e0;
    public static final int search_go_btn = 0x7f0901e1;
    public static final int search_mag_icon = 0x7f0901e2;
    public static final int search_plate = 0x7f0901e3;
    public static final int search_src_text = 0x7f0901e4;
    public static final int search_voice_btn = 0x7f0901e5;
    public static final int seekbar = 0x7f0901e6;
    public static final int select_dialog_listview = 0x7f0901e7;
    public static final int selected = 0x7f0901e8;
    public static final int settings_menu = 0x7f0901e9;
    public static final int share_menu = 0x7f0901ea;
    public static final int shortcut = 0x7f0901eb;
    public static final int showCustom = 0x7f0901ec;
    public static final int showHome = 0x7f0901ed;
    public static final int showTitle = 0x7f0901ee;
    public static final int sk_bar = 0x7f0901ef;
    public static final int skb_progress = 0x7f0901f0;
    public static final int sleep_alarm = 0x7f0901f1;
    public static final int sleep_name = 0x7f0901f2;
    public static final int smallLabel = 0x7f0901f3;
    public static final int snackbar_action = 0x7f0901f4;
    public static final int snackbar_text = 0x7f0901f5;
    public static final int snap = 0x7f0901f6;
    public static final int snapMargins = 0x7f0901f7;
    public static final int spacer = 0x7f0901f8;
    public static final int split_action_bar = 0x7f0901f9;
    public static final int spread = 0x7f0901fa;
    public static final int spread_inside = 0x7f0901fb;
    /**
     * src_atop, src_in and src_over hold 0x7f0901fc to 0x7f0901fe and are ordered by their
     * suffixes.
     */
    public static final int src_atop = 0x7f0901fc;
    public static final int src_in = 0x7f0901fd;
    public static final int src_over = 0x7f0901fe;
    public static final int standard = 0x7f0901ff;
    public static final int start = 0x7f090200;
    public static final int start_text = 0x7f090201;
    public static final int status_bar_latest_event_content = 0x7f090202;
    public static final int statusbarutil_fake_status_bar_view = 0x7f090203;
    public static final int statusbarutil_translucent_view = 0x7f090204;
    public static final int stop_upcoming = 0x7f090205;
    public static final int stretch = 0x7f090206;
    public static final int subTitleView = 0x7f090207;
    public static final int submenuarrow = 0x7f090208;
    public static final int submit_area = 0x7f090209;
    public static final int subtitle_view = 0x7f09020a;
    public static final int swipeToLoadLayout = 0x7f09020b;
    public static final int swipe_load_more_footer = 0x7f09020c;
    public static final int swipe_refresh_header = 0x7f09020d;
    public static final int swipe_target = 0x7f09020e;
    public static final int tabMode = 0x7f09020f;
    public static final int tab_icon = 0x7f090210;
    public static final int tab_name = 0x7f090211;
    public static final int tabhost = 0x7f090212;
    /**
     * The tag_ and transition_ names are ordinary ints like the rest. Their values, 0x7f090213 to
     * 0x7f090215 and 0x7f09023d to 0x7f090241, follow the same counting from ALT.
     */
    public static final int tag_transition_group = 0x7f090213;
    public static final int tag_unhandled_key_event_manager = 0x7f090214;
    public static final int tag_unhandled_key_listeners = 0x7f090215;
    public static final int tb_auto_play_next_episode = 0x7f090216;
    public static final int tb_keep_speed = 0x7f090217;
    public static final int tb_notify = 0x7f090218;
    /**
     * After text, the names are ordered by their next character: '2', then the upper-case letters,
     * then '_', then 'i' (textinput_), 's' (texts), and 'v' (textview1, textview2). So the values
     * climb from 0x7f090219 to 0x7f090229 in that order.
     */
    public static final int text = 0x7f090219;
    public static final int text2 = 0x7f09021a;
    public static final int textContainer = 0x7f09021b;
    public static final int textSpacerNoButtons = 0x7f09021c;
    public static final int textSpacerNoTitle = 0x7f09021d;
    public static final int textStart = 0x7f09021e;
    public static final int textSubtitle = 0x7f09021f;
    public static final int textTitle = 0x7f090220;
    public static final int textWatcher = 0x7f090221;
    public static final int text_empty_message = 0x7f090222;
    public static final int text_input_password_toggle = 0x7f090223;
    public static final int textinput_counter = 0x7f090224;
    public static final int textinput_error = 0x7f090225;
    public static final int textinput_helper_text = 0x7f090226;
    public static final int texts = 0x7f090227;
    public static final int textview1 = 0x7f090228;
    public static final int textview2 = 0x7f090229;
    public static final int time = 0x7f09022a;
    /**
     * title and its variants run from 0x7f09022b to 0x7f090232. titleDividerNoCustom and titleView
     * come before title_bar because upper-case letters sort before '_'.
     */
    public static final int title = 0x7f09022b;
    public static final int titleDividerNoCustom = 0x7f09022c;
    public static final int titleView = 0x7f09022d;
    public static final int title_bar = 0x7f09022e;
    public static final int title_template = 0x7f09022f;
    public static final int title_tv = 0x7f090230;
    public static final int title_view = 0x7f090231;
    public static final int title_view_upcoming = 0x7f090232;
    public static final int toggle_btn_allow_rotation = 0x7f090233;
    public static final int toggle_cellular_download = 0x7f090234;
    public static final int toggle_cellular_stream = 0x7f090235;
    public static final int toolbar = 0x7f090236;
    public static final int top = 0x7f090237;
    public static final int topPanel = 0x7f090238;
    public static final int top_logo = 0x7f090239;
    public static final int top_vp_indicator1 = 0x7f09023a;
    public static final int top_vp_indicator2 = 0x7f09023b;
    public static final int touch_outside = 0x7f09023c;
    public static final int transition_current_scene = 0x7f09023d;
    public static final int transition_layout_save = 0x7f09023e;
    public static final int transition_position = 0x7f09023f;
    public static final int transition_scene_layoutid_cache = 0x7f090240;
    public static final int transition_transform = 0x7f090241;
    /**
     * The tv names followed by an upper-case letter (tvDate to tvTime) sort before the tv_ names
     * and hold 0x7f090242 to 0x7f090249.
     */
    public static final int tvDate = 0x7f090242;
    public static final int tvLoadMore = 0x7f090243;
    public static final int tvMenuInfo = 0x7f090244;
    public static final int tvMenuName = 0x7f090245;
    public static final int tvNodataHint = 0x7f090246;
    public static final int tvRefresh = 0x7f090247;
    public static final int tvSlideToUnlock = 0x7f090248;
    public static final int tvTime = 0x7f090249;
    /**
     * The tv_ run has 64 consecutive values, from 0x7f09024a to 0x7f090289. It is the longest
     * single-prefix run here.
     */
    public static final int tv_account = 0x7f09024a;
    public static final int tv_accountlabel = 0x7f09024b;
    public static final int tv_all_off = 0x7f09024c;
    public static final int tv_all_on = 0x7f09024d;
    public static final int tv_aplly_all = 0x7f09024e;
    public static final int tv_app_name = 0x7f09024f;
    public static final int tv_app_version = 0x7f090250;
    public static final int tv_cancel = 0x7f090251;
    public static final int tv_cate_title = 0x7f090252;
    public static final int tv_comment_content = 0x7f090253;
    public static final int tv_comment_count = 0x7f090254;
    public static final int tv_comment_edit = 0x7f090255;
    public static final int tv_create_time = 0x7f090256;
    public static final int tv_cur_time = 0x7f090257;
    public static final int tv_current_storage = 0x7f090258;
    public static final int tv_downloaded_count = 0x7f090259;
    public static final int tv_empty_hint = 0x7f09025a;
    public static final int tv_empty_results = 0x7f09025b;
    public static final int tv_epi_title = 0x7f09025c;
    public static final int tv_episode_description = 0x7f09025d;
    public static final int tv_episode_publishdate = 0x7f09025e;
    public static final int tv_episode_title = 0x7f09025f;
    public static final int tv_external_storage = 0x7f090260;
    public static final int tv_file_item = 0x7f090261;
    public static final int tv_follower_count = 0x7f090262;
    public static final int tv_forgot_pwd = 0x7f090263;
    public static final int tv_hint_episodes_order = 0x7f090264;
    public static final int tv_internal_storage = 0x7f090265;
    public static final int tv_left_time = 0x7f090266;
    public static final int tv_lib_author = 0x7f090267;
    public static final int tv_lib_link = 0x7f090268;
    public static final int tv_lib_name = 0x7f090269;
    public static final int tv_like_pop = 0x7f09026a;
    public static final int tv_liked_count = 0x7f09026b;
    public static final int tv_load_more = 0x7f09026c;
    public static final int tv_loading_status = 0x7f09026d;
    public static final int tv_login_hints = 0x7f09026e;
    public static final int tv_logo = 0x7f09026f;
    public static final int tv_new_count = 0x7f090270;
    public static final int tv_no_comment_yet = 0x7f090271;
    public static final int tv_null_result = 0x7f090272;
    public static final int tv_parent_content = 0x7f090273;
    public static final int tv_pdc_title = 0x7f090274;
    public static final int tv_played_completion = 0x7f090275;
    public static final int tv_played_count = 0x7f090276;
    public static final int tv_player_widget_pdc_title = 0x7f090277;
    public static final int tv_player_widget_title = 0x7f090278;
    public static final int tv_podcast_desc_content = 0x7f090279;
    public static final int tv_podcast_desc_title = 0x7f09027a;
    public static final int tv_podcast_description = 0x7f09027b;
    public static final int tv_podcast_title = 0x7f09027c;
    public static final int tv_podcast_updatetime = 0x7f09027d;
    public static final int tv_prompt = 0x7f09027e;
    public static final int tv_pub_time = 0x7f09027f;
    public static final int tv_right_button = 0x7f090280;
    public static final int tv_sd_card_limit = 0x7f090281;
    public static final int tv_seek1_step = 0x7f090282;
    public static final int tv_seek2_step = 0x7f090283;
    public static final int tv_selected_folder = 0x7f090284;
    public static final int tv_speed_title = 0x7f090285;
    public static final int tv_speed_value = 0x7f090286;
    public static final int tv_title = 0x7f090287;
    public static final int tv_tool_title = 0x7f090288;
    public static final int tv_user_nickname = 0x7f090289;
    public static final int underline_of_mostliked = 0x7f09028a;
    public static final int uniform = 0x7f09028b;
    public static final int unlabeled = 0x7f09028c;
    public static final int up = 0x7f09028d;
    public static final int useLogo = 0x7f09028e;
    public static final int vertical = 0x7f09028f;
    public static final int view_offset_helper = 0x7f090290;
    public static final int view_share_divider = 0x7f090291;
    public static final int view_status_bar_bg = 0x7f090292;
    public static final int visible = 0x7f090293;
    public static final int volume_item_container = 0x7f090294;
    public static final int vp_top = 0x7f090295;
    public static final int vplayer = 0x7f090296;
    /**
     * webView (0x7f090297) and web_view are different constants. webView sorts first because 'V' <
     * '_'. Only web_view is a blank final, so only webView can be used as a case label.
     */
    public static final int webView = 0x7f090297;
    /**
     * This field is valued 0x7f090298 in the static block. That value lies between webView
     * (0x7f090297) and wide (0x7f090299).
     */
    public static final int web_view;
    public static final int wide = 0x7f090299;
    public static final int widget_pb_bar = 0x7f09029a;
    public static final int withText = 0x7f09029b;
    public static final int wrap = 0x7f09029c;
    public static final int wrap_content = 0x7f09029d;
    /**
     * This is the highest value, 0x7f09029e, which is 0x29e = 670 places after ALT, for 671 fields
     * in total. Adding a field in its sorted place while keeping the run gap-free shifts every
     * later value by one. Classes that have already copied in the old literal values keep them
     * until they are recompiled.
     */
    public static final int wv_pb = 0x7f09029e;

    static {
        // The static initializer runs once, when the class is initialized, and gives each of the
        // seven blank finals its only value. Java requires every blank static final to be
        // definitely assigned exactly once here, so dropping or repeating an assignment is a
        // compile error. Each assigned value is the one that the field's declaration position
        // implies.
        btn_email_log = 0x7f09003e;
        // 0x7f09003f is one above btn_email_log, matching the order in which the two fields are
        // declared.
        btn_email_login = 0x7f09003f;
        // 0x7f090049 and the next value, 0x7f09004a, keep btn_sign_up and btn_sso_login adjacent,
        // as their declarations are.
        btn_sign_up = 0x7f090049;
        btn_sso_login = 0x7f09004a;
        // group receives 0x7f0900b1, which is 0xb1 = 177 places after ALT and matches its position
        // in the declarations.
        group = 0x7f0900b1;
        // pb_loading receives 0x7f09018c, which is 0x18c = 396 places after ALT.
        pb_loading = 0x7f09018c;
        // web_view receives 0x7f090298, which is 0x298 = 664 places after ALT. This is the last of
        // the seven blank finals assigned here.
        web_view = 0x7f090298;
    }
}
