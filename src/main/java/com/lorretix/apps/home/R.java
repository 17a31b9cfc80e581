package com.lorretix.apps.home;

public final class R {

	public static final class anim {
		public static final int main_pop_window_anim = 0x7f040000;
		public static final int pic_rotate_180 = 0x7f040001;
		public static final int pic_rotate_270 = 0x7f040002;
		public static final int pic_rotate_90 = 0x7f040003;
		public static final int push_up_in = 0x7f040004;
		public static final int push_up_out = 0x7f040005;
		public static final int slide_in_from_bottom = 0x7f040006;
		public static final int slide_in_from_top = 0x7f040007;
		public static final int slide_out_to_bottom = 0x7f040008;
		public static final int slide_out_to_top = 0x7f040009;
		public static final int umeng_fb_slide_in_from_left = 0x7f04000a;
		public static final int umeng_fb_slide_in_from_right = 0x7f04000b;
		public static final int umeng_fb_slide_out_from_left = 0x7f04000c;
		public static final int umeng_fb_slide_out_from_right = 0x7f04000d;
		public static final int umeng_socialize_fade_in = 0x7f04000e;
		public static final int umeng_socialize_fade_out = 0x7f04000f;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f040010;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f040011;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040012;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f040013;
		public static final int umeng_xp_fade_in = 0x7f040014;
		public static final int umeng_xp_fade_out = 0x7f040015;
		public static final int umeng_xp_large_gallery_in = 0x7f040016;
		public static final int umeng_xp_progressbar = 0x7f040017;
		public static final int umeng_xp_push_down_out = 0x7f040018;
		public static final int umeng_xp_push_up_in = 0x7f040019;
		public static final int umeng_xp_push_up_out = 0x7f04001a;
		public static final int umeng_xp_slide_in_from_bottom = 0x7f04001b;
		public static final int umeng_xp_slide_in_from_left = 0x7f04001c;
		public static final int umeng_xp_slide_in_from_right = 0x7f04001d;
		public static final int umeng_xp_slide_in_from_top = 0x7f04001e;
		public static final int umeng_xp_slide_out_from_bottom = 0x7f04001f;
		public static final int umeng_xp_slide_out_from_left = 0x7f040020;
		public static final int umeng_xp_slide_out_from_right = 0x7f040021;
		public static final int umeng_xp_slide_out_from_top = 0x7f040022;
		public static final int umeng_xp_zoom_in = 0x7f040023;
		public static final int umeng_xp_zoom_out = 0x7f040024;
	}
	public static final class array {
		public static final int head_titles = 0x7f0a0000;
		public static final int roles = 0x7f0a0001;
	}
	public static final class attr {
		/**
		 * from SlidingMenu_behindOffset
		 */
		public static final int behindOffset = 0x7f010016;
		/**
		 * from SlidingMenu_behindScrollScale
		 */
		public static final int behindScrollScale = 0x7f010018;
		/**
		 * from SlidingMenu_behindWidth
		 */
		public static final int behindWidth = 0x7f010017;
		/**
		 * from CleanEditText_cleanEnable
		 */
		public static final int cleanEnable = 0x7f010021;
		/**
		 * from SlidingMenu_fadeDegree
		 */
		public static final int fadeDegree = 0x7f01001e;
		/**
		 * from SlidingMenu_fadeEnabled
		 */
		public static final int fadeEnabled = 0x7f01001d;
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawableEnd = 0x7f010008;
		/**
		 * from PullToRefresh_ptrDrawableStart
		 */
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f010002;
		/**
		 * from PullToRefresh_ptrListViewExtrasEnabled
		 */
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
		/**
		 * from SlidingMenu_selectorDrawable
		 */
		public static final int selectorDrawable = 0x7f010020;
		public static final int selectorEnabled = 0x7f01001f;
		/**
		 * from SlidingMenu_shadowWidth
		 */
		public static final int shadowWidth = 0x7f01001c;
		public static final int shadow_Drawable = 0x7f01001b;
		public static final int sliding_menu = 0x7f010013;
		public static final int touchModeAbove = 0x7f010019;
		public static final int touchModeBehind = 0x7f01001a;
		/**
		 * from SlidingMenu_viewAbove
		 */
		public static final int viewAbove = 0x7f010014;
		public static final int viewBehind = 0x7f010015;
	}
	public static final class color {
		public static final int background = 0x7f06002d;
		public static final int background_pressed = 0x7f06002f;
		public static final int big_button_nomal = 0x7f06000f;
		public static final int big_button_press = 0x7f060010;
		public static final int black = 0x7f060023;
		public static final int black_trans = 0x7f060011;
		public static final int blue = 0x7f060025;
		public static final int button_color = 0x7f060032;
		public static final int c1 = 0x7f06005b;
		public static final int c16 = 0x7f06005c;
		public static final int c22 = 0x7f06005d;
		public static final int c_home_background = 0x7f06004e;
		public static final int c_home_background_main = 0x7f06004d;
		public static final int c_home_commend = 0x7f06004a;
		public static final int c_home_commend_more = 0x7f06004b;
		public static final int c_home_invite_father = 0x7f060049;
		public static final int c_home_list_title = 0x7f06004c;
		public static final int c_home_menu_background = 0x7f06004f;
		public static final int c_home_menu_background_selected = 0x7f060050;
		public static final int c_left = 0x7f060044;
		public static final int c_mood_hint_color = 0x7f060056;
		public static final int c_mood_title_color = 0x7f060057;
		public static final int c_mood_vertical_line = 0x7f060055;
		public static final int c_ready = 0x7f060046;
		public static final int c_right = 0x7f060045;
		public static final int c_schedule_day_cell_background = 0x7f060054;
		public static final int c_schedule_item_background = 0x7f060053;
		public static final int c_schedule_sub_title = 0x7f060052;
		public static final int c_schedule_title = 0x7f060051;
		public static final int clip_progress_bg = 0x7f060058;
		public static final int clip_progress_min = 0x7f060059;
		public static final int clip_progress_progress = 0x7f06005a;
		public static final int deep_pink = 0x7f060029;
		public static final int edit_text_color = 0x7f06005f;
		public static final int family_app_bg = 0x7f060017;
		public static final int family_input_bg = 0x7f060019;
		public static final int family_log_nomal = 0x7f06001a;
		public static final int family_log_press = 0x7f06001b;
		public static final int family_theme_color = 0x7f060016;
		public static final int gray = 0x7f060027;
		public static final int green = 0x7f060035;
		public static final int grey = 0x7f06002e;
		public static final int hint_color = 0x7f06003a;
		public static final int invite_code = 0x7f060040;
		public static final int invite_info = 0x7f06003f;
		public static final int invite_title = 0x7f060041;
		public static final int light_blue = 0x7f06002a;
		public static final int light_dark = 0x7f06003c;
		public static final int light_green = 0x7f060036;
		public static final int light_grey = 0x7f060020;
		public static final int light_white = 0x7f06001f;
		public static final int listblack = 0x7f060021;
		public static final int listline = 0x7f060022;
		public static final int login_btn_nomal = 0x7f060014;
		public static final int login_btn_press = 0x7f060015;
		public static final int login_edit_bg = 0x7f060012;
		public static final int login_edit_text_color = 0x7f060013;
		public static final int main_tab_color = 0x7f060068;
		public static final int menu_text_color = 0x7f060047;
		public static final int menu_text_shadow_color = 0x7f060048;
		public static final int no_hint_color = 0x7f06003b;
		public static final int orange = 0x7f06001e;
		public static final int pink = 0x7f060028;
		public static final int pink1 = 0x7f060031;
		public static final int pregnancy_time_color = 0x7f060043;
		public static final int pregnancy_time_set_color = 0x7f060042;
		public static final int red = 0x7f06002b;
		public static final int share_ic_text_color = 0x7f060062;
		public static final int share_title_bg_color = 0x7f060060;
		public static final int share_title_text_color = 0x7f060061;
		public static final int sky_blue = 0x7f060030;
		public static final int small_blue = 0x7f060026;
		public static final int text_color = 0x7f060033;
		public static final int text_color1 = 0x7f060034;
		public static final int text_color2 = 0x7f060037;
		public static final int text_color3 = 0x7f060038;
		public static final int text_color4 = 0x7f060039;
		public static final int text_color5 = 0x7f06003d;
		public static final int text_color6 = 0x7f06003e;
		public static final int text_color_black = 0x7f06001c;
		public static final int time_line_color = 0x7f060018;
		public static final int transpranet = 0x7f06002c;
		public static final int umeng_fb_color_btn_normal = 0x7f060001;
		public static final int umeng_fb_color_btn_pressed = 0x7f060000;
		public static final int umeng_socialize_color_group = 0x7f060003;
		public static final int umeng_socialize_comments_bg = 0x7f060002;
		public static final int umeng_socialize_divider = 0x7f060006;
		public static final int umeng_socialize_edit_bg = 0x7f06000d;
		public static final int umeng_socialize_grid_divider_line = 0x7f06000e;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f060005;
		public static final int umeng_socialize_list_item_textcolor = 0x7f060004;
		public static final int umeng_socialize_text_friends_list = 0x7f060009;
		public static final int umeng_socialize_text_share_content = 0x7f06000a;
		public static final int umeng_socialize_text_time = 0x7f060007;
		public static final int umeng_socialize_text_title = 0x7f060008;
		public static final int umeng_socialize_text_ucenter = 0x7f06000c;
		public static final int umeng_socialize_ucenter_bg = 0x7f06000b;
		public static final int user_bg_color = 0x7f060065;
		public static final int user_link_color = 0x7f060063;
		public static final int user_qq_sina_driver_color = 0x7f060066;
		public static final int user_qq_sina_text_color = 0x7f060064;
		public static final int user_reg_field_check_color = 0x7f060067;
		public static final int white = 0x7f060024;
		public static final int white_gray = 0x7f06001d;
		public static final int y_c_w = 0x7f06005e;
	}
	public static final class drawable {
		public static final int about = 0x7f020000;
		public static final int about_content = 0x7f020001;
		public static final int about_slogan = 0x7f020002;
		public static final int add_photo = 0x7f020003;
		public static final int add_photo_nor = 0x7f020004;
		public static final int add_photo_press = 0x7f020005;
		public static final int ads_empty_bg = 0x7f020006;
		public static final int album_default = 0x7f020007;
		public static final int album_tip = 0x7f020008;
		public static final int alpha30 = 0x7f0202e4;
		public static final int avatar_big = 0x7f020009;
		public static final int lorretix_logo = 0x7f02000a;
		public static final int back_nor = 0x7f02000b;
		public static final int back_sel = 0x7f02000c;
		public static final int banner_hide = 0x7f02000d;
		public static final int bg_default_head = 0x7f02000e;
		public static final int bg_with_shadow = 0x7f02000f;
		public static final int biankuang = 0x7f020010;
		public static final int big_button_bg = 0x7f020011;
		public static final int btn_add_lucky = 0x7f020012;
		public static final int btn_add_lucky_normal = 0x7f020013;
		public static final int btn_add_lucky_pressed = 0x7f020014;
		public static final int btn_back = 0x7f020015;
		public static final int btn_camcorder_cancel = 0x7f020016;
		public static final int btn_camcorder_cancel_normal = 0x7f020017;
		public static final int btn_camcorder_cancel_pressed = 0x7f020018;
		public static final int btn_camcorder_ok = 0x7f020019;
		public static final int btn_camcorder_ok_normal = 0x7f02001a;
		public static final int btn_camcorder_ok_pressed = 0x7f02001b;
		public static final int btn_camcorder_preview_play = 0x7f02001c;
		public static final int btn_camcorder_preview_play_normal = 0x7f02001d;
		public static final int btn_camcorder_preview_play_pressed = 0x7f02001e;
		public static final int btn_camcorder_refresh = 0x7f02001f;
		public static final int btn_camcorder_refresh_normal = 0x7f020020;
		public static final int btn_camcorder_refresh_pressed = 0x7f020021;
		public static final int btn_camcorder_share_cancel = 0x7f020022;
		public static final int btn_camcorder_share_cancel_normal = 0x7f020023;
		public static final int btn_camcorder_share_cancel_pressed = 0x7f020024;
		public static final int btn_camcorder_share_ok = 0x7f020025;
		public static final int btn_camcorder_share_ok_normal = 0x7f020026;
		public static final int btn_camcorder_share_ok_pressed = 0x7f020027;
		public static final int btn_camcorder_switch = 0x7f020028;
		public static final int btn_camcorder_switch_normal = 0x7f020029;
		public static final int btn_camcorder_switch_pressed = 0x7f02002a;
		public static final int btn_camcorder_text_button = 0x7f02002b;
		public static final int btn_camcorder_text_button_bg_normal = 0x7f02002c;
		public static final int btn_camcorder_text_button_bg_pressed = 0x7f02002d;
		public static final int btn_change = 0x7f02002e;
		public static final int btn_change_normal = 0x7f02002f;
		public static final int btn_change_pressed = 0x7f020030;
		public static final int btn_fans_follow_status_button = 0x7f020031;
		public static final int btn_fans_follow_status_button_bg_normal = 0x7f020032;
		public static final int btn_fans_follow_status_button_bg_pressed = 0x7f020033;
		public static final int btn_keyboard_close = 0x7f020034;
		public static final int btn_keyboard_emoji = 0x7f020035;
		public static final int btn_keyboard_image = 0x7f020036;
		public static final int btn_keyboard_keyboard = 0x7f020037;
		public static final int btn_keyboard_send = 0x7f020038;
		public static final int btn_keyboard_voice = 0x7f020039;
		public static final int btn_login = 0x7f02003a;
		public static final int btn_photo_ok = 0x7f02003b;
		public static final int btn_share = 0x7f02003c;
		public static final int btn_talk = 0x7f02003d;
		public static final int btn_talk_normal = 0x7f02003e;
		public static final int btn_talk_pressed = 0x7f02003f;
		public static final int btn_title_bind = 0x7f020040;
		public static final int btn_title_save = 0x7f020041;
		public static final int button_fllow_bg = 0x7f020042;
		public static final int c_home_item_active = 0x7f0202ee;
		public static final int c_home_item_lorretix_box = 0x7f0202ed;
		public static final int c_home_item_cicle_age = 0x7f0202ea;
		public static final int c_home_item_cicle_age_ready = 0x7f0202e6;
		public static final int c_home_item_cicle_hospital = 0x7f0202eb;
		public static final int c_home_item_expert = 0x7f0202ec;
		public static final int c_home_item_knowledge = 0x7f0202e7;
		public static final int c_home_item_knowledge_ready = 0x7f0202e5;
		public static final int c_home_item_recipe = 0x7f0202e9;
		public static final int c_home_item_tip = 0x7f0202e8;
		public static final int c_home_item_mood = 0x7f0202ef;
		public static final int c_notice_list_divider = 0x7f0202f0;
		public static final int camcorder_hand = 0x7f020043;
		public static final int camcorder_share_add_tag = 0x7f020044;
		public static final int camcorder_share_frame = 0x7f020045;
		public static final int camcorder_share_play = 0x7f020046;
		public static final int cancel_button_bg = 0x7f020047;
		public static final int cancel_nor = 0x7f020048;
		public static final int cancel_sel = 0x7f020049;
		public static final int channel_icon = 0x7f02004a;
		public static final int chatfrom_bg = 0x7f02004b;
		public static final int chatfrom_bg_focused = 0x7f02004c;
		public static final int chatfrom_bg_pressed = 0x7f02004d;
		public static final int chatto_bg = 0x7f02004e;
		public static final int chatto_bg_focused = 0x7f02004f;
		public static final int chatto_bg_pressed = 0x7f020050;
		public static final int check = 0x7f020051;
		public static final int check_update = 0x7f020052;
		public static final int checked = 0x7f020053;
		public static final int choice_share = 0x7f020054;
		public static final int clause = 0x7f020055;
		public static final int clear_text_btn_bg = 0x7f020056;
		public static final int clear_text_btn_nomal = 0x7f020057;
		public static final int clear_text_btn_press = 0x7f020058;
		public static final int comment = 0x7f020059;
		public static final int comment_btn_bg = 0x7f02005a;
		public static final int comment_buttonlayout_frame = 0x7f02005b;
		public static final int comment_icon = 0x7f02005c;
		public static final int confirm = 0x7f02005d;
		public static final int count_bg = 0x7f02005e;
		public static final int dark_transpranet = 0x7f02005f;
		public static final int data_error = 0x7f020060;
		public static final int default_ptr_flip = 0x7f020061;
		public static final int default_ptr_rotate = 0x7f020062;
		public static final int discover_bg_new = 0x7f020063;
		public static final int edit_bg = 0x7f020064;
		public static final int emoji_1 = 0x7f020065;
		public static final int emoji_105 = 0x7f020066;
		public static final int emoji_106 = 0x7f020067;
		public static final int emoji_107 = 0x7f020068;
		public static final int emoji_108 = 0x7f020069;
		public static final int emoji_111 = 0x7f02006a;
		public static final int emoji_12 = 0x7f02006b;
		public static final int emoji_120 = 0x7f02006c;
		public static final int emoji_122 = 0x7f02006d;
		public static final int emoji_123 = 0x7f02006e;
		public static final int emoji_126 = 0x7f02006f;
		public static final int emoji_13 = 0x7f020070;
		public static final int emoji_132 = 0x7f020071;
		public static final int emoji_147 = 0x7f020072;
		public static final int emoji_15 = 0x7f020073;
		public static final int emoji_151 = 0x7f020074;
		public static final int emoji_152 = 0x7f020075;
		public static final int emoji_154 = 0x7f020076;
		public static final int emoji_156 = 0x7f020077;
		public static final int emoji_16 = 0x7f020078;
		public static final int emoji_160 = 0x7f020079;
		public static final int emoji_162 = 0x7f02007a;
		public static final int emoji_166 = 0x7f02007b;
		public static final int emoji_167 = 0x7f02007c;
		public static final int emoji_168 = 0x7f02007d;
		public static final int emoji_17 = 0x7f02007e;
		public static final int emoji_173 = 0x7f02007f;
		public static final int emoji_174 = 0x7f020080;
		public static final int emoji_18 = 0x7f020081;
		public static final int emoji_183 = 0x7f020082;
		public static final int emoji_184 = 0x7f020083;
		public static final int emoji_188 = 0x7f020084;
		public static final int emoji_19 = 0x7f020085;
		public static final int emoji_2 = 0x7f020086;
		public static final int emoji_20 = 0x7f020087;
		public static final int emoji_200 = 0x7f020088;
		public static final int emoji_21 = 0x7f020089;
		public static final int emoji_22 = 0x7f02008a;
		public static final int emoji_223 = 0x7f02008b;
		public static final int emoji_228 = 0x7f02008c;
		public static final int emoji_23 = 0x7f02008d;
		public static final int emoji_24 = 0x7f02008e;
		public static final int emoji_25 = 0x7f02008f;
		public static final int emoji_254 = 0x7f020090;
		public static final int emoji_255 = 0x7f020091;
		public static final int emoji_256 = 0x7f020092;
		public static final int emoji_257 = 0x7f020093;
		public static final int emoji_258 = 0x7f020094;
		public static final int emoji_26 = 0x7f020095;
		public static final int emoji_261 = 0x7f020096;
		public static final int emoji_267 = 0x7f020097;
		public static final int emoji_27 = 0x7f020098;
		public static final int emoji_287 = 0x7f020099;
		public static final int emoji_29 = 0x7f02009a;
		public static final int emoji_295 = 0x7f02009b;
		public static final int emoji_297 = 0x7f02009c;
		public static final int emoji_298 = 0x7f02009d;
		public static final int emoji_299 = 0x7f02009e;
		public static final int emoji_302 = 0x7f02009f;
		public static final int emoji_316 = 0x7f0200a0;
		public static final int emoji_317 = 0x7f0200a1;
		public static final int emoji_318 = 0x7f0200a2;
		public static final int emoji_32 = 0x7f0200a3;
		public static final int emoji_320 = 0x7f0200a4;
		public static final int emoji_322 = 0x7f0200a5;
		public static final int emoji_324 = 0x7f0200a6;
		public static final int emoji_328 = 0x7f0200a7;
		public static final int emoji_33 = 0x7f0200a8;
		public static final int emoji_336 = 0x7f0200a9;
		public static final int emoji_34 = 0x7f0200aa;
		public static final int emoji_348 = 0x7f0200ab;
		public static final int emoji_35 = 0x7f0200ac;
		public static final int emoji_360 = 0x7f0200ad;
		public static final int emoji_362 = 0x7f0200ae;
		public static final int emoji_37 = 0x7f0200af;
		public static final int emoji_370 = 0x7f0200b0;
		public static final int emoji_381 = 0x7f0200b1;
		public static final int emoji_382 = 0x7f0200b2;
		public static final int emoji_383 = 0x7f0200b3;
		public static final int emoji_39 = 0x7f0200b4;
		public static final int emoji_4 = 0x7f0200b5;
		public static final int emoji_40 = 0x7f0200b6;
		public static final int emoji_433 = 0x7f0200b7;
		public static final int emoji_439 = 0x7f0200b8;
		public static final int emoji_44 = 0x7f0200b9;
		public static final int emoji_441 = 0x7f0200ba;
		public static final int emoji_445 = 0x7f0200bb;
		public static final int emoji_455 = 0x7f0200bc;
		public static final int emoji_460 = 0x7f0200bd;
		public static final int emoji_472 = 0x7f0200be;
		public static final int emoji_474 = 0x7f0200bf;
		public static final int emoji_477 = 0x7f0200c0;
		public static final int emoji_480 = 0x7f0200c1;
		public static final int emoji_482 = 0x7f0200c2;
		public static final int emoji_486 = 0x7f0200c3;
		public static final int emoji_488 = 0x7f0200c4;
		public static final int emoji_49 = 0x7f0200c5;
		public static final int emoji_5 = 0x7f0200c6;
		public static final int emoji_505 = 0x7f0200c7;
		public static final int emoji_512 = 0x7f0200c8;
		public static final int emoji_515 = 0x7f0200c9;
		public static final int emoji_517 = 0x7f0200ca;
		public static final int emoji_519 = 0x7f0200cb;
		public static final int emoji_525 = 0x7f0200cc;
		public static final int emoji_526 = 0x7f0200cd;
		public static final int emoji_541 = 0x7f0200ce;
		public static final int emoji_544 = 0x7f0200cf;
		public static final int emoji_57 = 0x7f0200d0;
		public static final int emoji_573 = 0x7f0200d1;
		public static final int emoji_574 = 0x7f0200d2;
		public static final int emoji_582 = 0x7f0200d3;
		public static final int emoji_590 = 0x7f0200d4;
		public static final int emoji_594 = 0x7f0200d5;
		public static final int emoji_6 = 0x7f0200d6;
		public static final int emoji_600 = 0x7f0200d7;
		public static final int emoji_603 = 0x7f0200d8;
		public static final int emoji_605 = 0x7f0200d9;
		public static final int emoji_64 = 0x7f0200da;
		public static final int emoji_68 = 0x7f0200db;
		public static final int emoji_7 = 0x7f0200dc;
		public static final int emoji_72 = 0x7f0200dd;
		public static final int emoji_724 = 0x7f0200de;
		public static final int emoji_746 = 0x7f0200df;
		public static final int emoji_791 = 0x7f0200e0;
		public static final int emoji_798 = 0x7f0200e1;
		public static final int emoji_8 = 0x7f0200e2;
		public static final int emoji_811 = 0x7f0200e3;
		public static final int emoji_89 = 0x7f0200e4;
		public static final int emoji_9 = 0x7f0200e5;
		public static final int emoji_90 = 0x7f0200e6;
		public static final int emoji_93 = 0x7f0200e7;
		public static final int emoji_99 = 0x7f0200e8;
		public static final int emoji_bg = 0x7f0200e9;
		public static final int emoji_guoqi = 0x7f0200ea;
		public static final int emot_01 = 0x7f0200eb;
		public static final int emot_02 = 0x7f0200ec;
		public static final int emot_03 = 0x7f0200ed;
		public static final int emot_04 = 0x7f0200ee;
		public static final int emot_05 = 0x7f0200ef;
		public static final int emot_06 = 0x7f0200f0;
		public static final int emot_07 = 0x7f0200f1;
		public static final int emot_08 = 0x7f0200f2;
		public static final int emot_09 = 0x7f0200f3;
		public static final int emot_10 = 0x7f0200f4;
		public static final int emot_11 = 0x7f0200f5;
		public static final int emot_12 = 0x7f0200f6;
		public static final int emot_13 = 0x7f0200f7;
		public static final int emot_14 = 0x7f0200f8;
		public static final int emot_15 = 0x7f0200f9;
		public static final int emot_16 = 0x7f0200fa;
		public static final int emot_17 = 0x7f0200fb;
		public static final int emot_18 = 0x7f0200fc;
		public static final int emot_19 = 0x7f0200fd;
		public static final int emot_20 = 0x7f0200fe;
		public static final int emot_21 = 0x7f0200ff;
		public static final int emot_22 = 0x7f020100;
		public static final int emot_23 = 0x7f020101;
		public static final int emot_24 = 0x7f020102;
		public static final int emot_25 = 0x7f020103;
		public static final int emot_26 = 0x7f020104;
		public static final int emot_27 = 0x7f020105;
		public static final int emot_28 = 0x7f020106;
		public static final int emot_29 = 0x7f020107;
		public static final int emot_31 = 0x7f020108;
		public static final int emot_32 = 0x7f020109;
		public static final int emot_33 = 0x7f02010a;
		public static final int emot_34 = 0x7f02010b;
		public static final int emot_35 = 0x7f02010c;
		public static final int emot_36 = 0x7f02010d;
		public static final int emot_37 = 0x7f02010e;
		public static final int emot_38 = 0x7f02010f;
		public static final int emot_39 = 0x7f020110;
		public static final int emot_40 = 0x7f020111;
		public static final int emot_41 = 0x7f020112;
		public static final int enterkuang = 0x7f020113;
		public static final int feedback = 0x7f020114;
		public static final int gray_line = 0x7f020115;
		public static final int head_bg_kuang = 0x7f020116;
		public static final int headbar_icon = 0x7f020117;
		public static final int home_head_bg = 0x7f020118;
		public static final int home_list_divider = 0x7f0202e2;
		public static final int hot_pic_bg = 0x7f020119;
		public static final int hot_pic_nomal = 0x7f02011a;
		public static final int hot_pic_press = 0x7f02011b;
		public static final int hot_tag_bg = 0x7f02011c;
		public static final int hot_video_bg = 0x7f02011d;
		public static final int hot_video_nomal = 0x7f02011e;
		public static final int hot_video_press = 0x7f02011f;
		public static final int ic_launcher = 0x7f020120;
		public static final int ic_launcher_big = 0x7f020121;
		public static final int ic_redpoint = 0x7f020122;
		public static final int ic_refresh_notify_list = 0x7f020123;
		public static final int icon_home_pic_default = 0x7f020124;
		public static final int icon_voice1 = 0x7f020125;
		public static final int img_about_03 = 0x7f020126;
		public static final int indicator_arrow = 0x7f020127;
		public static final int indicator_bg_bottom = 0x7f020128;
		public static final int indicator_bg_top = 0x7f020129;
		public static final int input_bkg = 0x7f02012a;
		public static final int input_clear_button = 0x7f02012b;
		public static final int item_bg = 0x7f02012c;
		public static final int item_bg_nomal = 0x7f02012d;
		public static final int item_bg_press = 0x7f02012e;
		public static final int jiaoyanma_fail = 0x7f02012f;
		public static final int keyboard_close_normal = 0x7f020130;
		public static final int keyboard_close_pressed = 0x7f020131;
		public static final int keyboard_content_frame = 0x7f020132;
		public static final int keyboard_emoji_normal = 0x7f020133;
		public static final int keyboard_emoji_pressed = 0x7f020134;
		public static final int keyboard_frame = 0x7f020135;
		public static final int keyboard_image_normal = 0x7f020136;
		public static final int keyboard_image_pressed = 0x7f020137;
		public static final int keyboard_keyboard_normal = 0x7f020138;
		public static final int keyboard_keyboard_pressed = 0x7f020139;
		public static final int keyboard_send_normal = 0x7f02013a;
		public static final int keyboard_send_pressed = 0x7f02013b;
		public static final int keyboard_voice_normal = 0x7f02013c;
		public static final int keyboard_voice_pressed = 0x7f02013d;
		public static final int layout_selector_background = 0x7f02013e;
		public static final int light_transpranet = 0x7f02013f;
		public static final int list_item_bg = 0x7f020140;
		public static final int list_item_bg_new = 0x7f020141;
		public static final int list_item_press = 0x7f020142;
		public static final int listview_divider_line = 0x7f020143;
		public static final int login_bg = 0x7f020144;
		public static final int login_edit_divider = 0x7f020145;
		public static final int login_logo = 0x7f020146;
		public static final int login_or = 0x7f020147;
		public static final int main_add_btn_nor = 0x7f020148;
		public static final int main_add_btn_sel = 0x7f020149;
		public static final int main_discover_btn_bg = 0x7f02014a;
		public static final int main_discover_nor = 0x7f02014b;
		public static final int main_discover_sel = 0x7f02014c;
		public static final int main_dynamic_btn_bg = 0x7f02014d;
		public static final int main_dynamic_nor = 0x7f02014e;
		public static final int main_dynamic_sel = 0x7f02014f;
		public static final int main_home_btn_bg = 0x7f020150;
		public static final int main_home_nor = 0x7f020151;
		public static final int main_home_sel = 0x7f020152;
		public static final int main_msg_btn_bg = 0x7f020153;
		public static final int main_msg_nor = 0x7f020154;
		public static final int main_msg_sel = 0x7f020155;
		public static final int main_tab_bg = 0x7f020156;
		public static final int main_tab_radio_checked = 0x7f020157;
		public static final int menu_line = 0x7f020158;
		public static final int message_menu_arrow = 0x7f020159;
		public static final int message_menu_comment = 0x7f02015a;
		public static final int message_menu_praise = 0x7f02015b;
		public static final int middle_container_bg_nor = 0x7f02015c;
		public static final int mika1 = 0x7f02015d;
		public static final int mika10 = 0x7f02015e;
		public static final int mika11 = 0x7f02015f;
		public static final int mika12 = 0x7f020160;
		public static final int mika13 = 0x7f020161;
		public static final int mika14 = 0x7f020162;
		public static final int mika15 = 0x7f020163;
		public static final int mika16 = 0x7f020164;
		public static final int mika17 = 0x7f020165;
		public static final int mika18 = 0x7f020166;
		public static final int mika19 = 0x7f020167;
		public static final int mika2 = 0x7f020168;
		public static final int mika20 = 0x7f020169;
		public static final int mika21 = 0x7f02016a;
		public static final int mika22 = 0x7f02016b;
		public static final int mika23 = 0x7f02016c;
		public static final int mika24 = 0x7f02016d;
		public static final int mika25 = 0x7f02016e;
		public static final int mika26 = 0x7f02016f;
		public static final int mika27 = 0x7f020170;
		public static final int mika28 = 0x7f020171;
		public static final int mika29 = 0x7f020172;
		public static final int mika3 = 0x7f020173;
		public static final int mika30 = 0x7f020174;
		public static final int mika31 = 0x7f020175;
		public static final int mika32 = 0x7f020176;
		public static final int mika33 = 0x7f020177;
		public static final int mika34 = 0x7f020178;
		public static final int mika35 = 0x7f020179;
		public static final int mika36 = 0x7f02017a;
		public static final int mika37 = 0x7f02017b;
		public static final int mika38 = 0x7f02017c;
		public static final int mika39 = 0x7f02017d;
		public static final int mika4 = 0x7f02017e;
		public static final int mika40 = 0x7f02017f;
		public static final int mika5 = 0x7f020180;
		public static final int mika6 = 0x7f020181;
		public static final int mika7 = 0x7f020182;
		public static final int mika8 = 0x7f020183;
		public static final int mika9 = 0x7f020184;
		public static final int net_icon = 0x7f020185;
		public static final int new_verson = 0x7f020186;
		public static final int no_comment = 0x7f020187;
		public static final int no_comment_view = 0x7f020188;
		public static final int no_fans = 0x7f020189;
		public static final int no_pics = 0x7f02018a;
		public static final int nomore_message = 0x7f02018b;
		public static final int page_focused = 0x7f02018c;
		public static final int page_unfocused = 0x7f02018d;
		public static final int pager_dot_normal = 0x7f02018e;
		public static final int pager_dot_selected = 0x7f02018f;
		public static final int pager_dots = 0x7f020190;
		public static final int personal_bg = 0x7f020191;
		public static final int personal_edit_bg = 0x7f020192;
		public static final int personal_head_bg = 0x7f020193;
		public static final int personcenter_avitor_bg = 0x7f020194;
		public static final int photo = 0x7f020195;
		public static final int phraze = 0x7f020196;
		public static final int phraze_nomal = 0x7f020197;
		public static final int phraze_press = 0x7f020198;
		public static final int pic_loading_fail = 0x7f020199;
		public static final int pop_camera = 0x7f02019a;
		public static final int pop_photo = 0x7f02019b;
		public static final int pop_video = 0x7f02019c;
		public static final int qq_login = 0x7f02019d;
		public static final int qq_nomal = 0x7f02019e;
		public static final int qq_press = 0x7f02019f;
		public static final int radio_role_item = 0x7f0201a0;
		public static final int reflush_net_btn = 0x7f0201a1;
		public static final int role_item_bg_normal = 0x7f0201a2;
		public static final int role_item_bg_pressed = 0x7f0201a3;
		public static final int rotate_flower = 0x7f0201a4;
		public static final int round_avatal_bg = 0x7f0201a5;
		public static final int search_icon = 0x7f0201a6;
		public static final int setting_log_btn_bg = 0x7f0201a7;
		public static final int share = 0x7f0201a8;
		public static final int share_btn_cancel_normal = 0x7f0201a9;
		public static final int share_btn_cancel_pressed = 0x7f0201aa;
		public static final int share_btn_cancle = 0x7f0201ab;
		public static final int share_checkbox = 0x7f0201ac;
		public static final int share_ic_pengyou = 0x7f0201ad;
		public static final int share_ic_pressed = 0x7f0201ae;
		public static final int share_ic_qzone = 0x7f0201af;
		public static final int share_ic_sina = 0x7f0201b0;
		public static final int share_ic_sms = 0x7f0201b1;
		public static final int share_ic_tencent = 0x7f0201b2;
		public static final int share_ic_wechat = 0x7f0201b3;
		public static final int share_img_code = 0x7f0201b4;
		public static final int share_selected = 0x7f0201b5;
		public static final int share_unselected = 0x7f0201b6;
		public static final int sina_login = 0x7f0201b7;
		public static final int sina_nomal = 0x7f0201b8;
		public static final int sina_press = 0x7f0201b9;
		public static final int slip_switch_bg = 0x7f0201ba;
		public static final int slip_switch_btn = 0x7f0201bb;
		public static final int tag_icon = 0x7f0201bc;
		public static final int time_line_node = 0x7f0201bd;
		public static final int title_bind_normal = 0x7f0201be;
		public static final int title_bind_pressed = 0x7f0201bf;
		public static final int title_save_normal = 0x7f0201c0;
		public static final int title_save_pressed = 0x7f0201c1;
		public static final int trans = 0x7f0202e3;
		public static final int tree_bean_bg = 0x7f0201c2;
		public static final int umeng_common_gradient_green = 0x7f0201c3;
		public static final int umeng_common_gradient_orange = 0x7f0201c4;
		public static final int umeng_common_gradient_red = 0x7f0201c5;
		public static final int umeng_fb_arrow_right = 0x7f0201c6;
		public static final int umeng_fb_back_normal = 0x7f0201c7;
		public static final int umeng_fb_back_selected = 0x7f0201c8;
		public static final int umeng_fb_back_selector = 0x7f0201c9;
		public static final int umeng_fb_bar_bg = 0x7f0201ca;
		public static final int umeng_fb_btn_bg_selector = 0x7f0201cb;
		public static final int umeng_fb_conversation_bg = 0x7f0201cc;
		public static final int umeng_fb_gradient_green = 0x7f0201cd;
		public static final int umeng_fb_gradient_orange = 0x7f0201ce;
		public static final int umeng_fb_gray_frame = 0x7f0201cf;
		public static final int umeng_fb_list_item = 0x7f0201d0;
		public static final int umeng_fb_list_item_pressed = 0x7f0201d1;
		public static final int umeng_fb_list_item_selector = 0x7f0201d2;
		public static final int umeng_fb_logo = 0x7f0201d3;
		public static final int umeng_fb_point_new = 0x7f0201d4;
		public static final int umeng_fb_point_normal = 0x7f0201d5;
		public static final int umeng_fb_reply_left_bg = 0x7f0201d6;
		public static final int umeng_fb_reply_right_bg = 0x7f0201d7;
		public static final int umeng_fb_see_list_normal = 0x7f0201d8;
		public static final int umeng_fb_see_list_pressed = 0x7f0201d9;
		public static final int umeng_fb_see_list_selector = 0x7f0201da;
		public static final int umeng_fb_statusbar_icon = 0x7f0201db;
		public static final int umeng_fb_submit_selector = 0x7f0201dc;
		public static final int umeng_fb_tick_normal = 0x7f0201dd;
		public static final int umeng_fb_tick_selected = 0x7f0201de;
		public static final int umeng_fb_tick_selector = 0x7f0201df;
		public static final int umeng_fb_top_banner = 0x7f0201e0;
		public static final int umeng_fb_user_bubble = 0x7f0201e1;
		public static final int umeng_fb_write_normal = 0x7f0201e2;
		public static final int umeng_fb_write_pressed = 0x7f0201e3;
		public static final int umeng_fb_write_selector = 0x7f0201e4;
		public static final int umeng_socialize_action_back = 0x7f0201e5;
		public static final int umeng_socialize_action_back_normal = 0x7f0201e6;
		public static final int umeng_socialize_action_back_selected = 0x7f0201e7;
		public static final int umeng_socialize_action_comment_normal = 0x7f0201e8;
		public static final int umeng_socialize_action_comment_selected = 0x7f0201e9;
		public static final int umeng_socialize_action_item_bg = 0x7f0201ea;
		public static final int umeng_socialize_action_like = 0x7f0201eb;
		public static final int umeng_socialize_action_personal_icon = 0x7f0201ec;
		public static final int umeng_socialize_action_personal_normal = 0x7f0201ed;
		public static final int umeng_socialize_action_personal_selected = 0x7f0201ee;
		public static final int umeng_socialize_action_share_icon = 0x7f0201ef;
		public static final int umeng_socialize_action_share_normal = 0x7f0201f0;
		public static final int umeng_socialize_action_share_selected = 0x7f0201f1;
		public static final int umeng_socialize_action_unlike = 0x7f0201f2;
		public static final int umeng_socialize_actionbar_bg = 0x7f0201f3;
		public static final int umeng_socialize_at_button = 0x7f0201f4;
		public static final int umeng_socialize_at_label_bg = 0x7f0201f5;
		public static final int umeng_socialize_at_normal = 0x7f0201f6;
		public static final int umeng_socialize_at_search_bg = 0x7f0201f7;
		public static final int umeng_socialize_at_selected = 0x7f0201f8;
		public static final int umeng_socialize_bind_bg = 0x7f0201f9;
		public static final int umeng_socialize_bind_bt = 0x7f0201fa;
		public static final int umeng_socialize_bind_select_bg = 0x7f0201fb;
		public static final int umeng_socialize_button_blue = 0x7f0201fc;
		public static final int umeng_socialize_button_grey = 0x7f0201fd;
		public static final int umeng_socialize_button_grey_blue = 0x7f0201fe;
		public static final int umeng_socialize_button_login = 0x7f0201ff;
		public static final int umeng_socialize_button_login_normal = 0x7f020200;
		public static final int umeng_socialize_button_login_pressed = 0x7f020201;
		public static final int umeng_socialize_button_red = 0x7f020202;
		public static final int umeng_socialize_button_red_blue = 0x7f020203;
		public static final int umeng_socialize_button_white = 0x7f020204;
		public static final int umeng_socialize_button_white_blue = 0x7f020205;
		public static final int umeng_socialize_checked = 0x7f020206;
		public static final int umeng_socialize_comment_bg = 0x7f020207;
		public static final int umeng_socialize_comment_icon = 0x7f020208;
		public static final int umeng_socialize_comment_item_bg_shape = 0x7f020209;
		public static final int umeng_socialize_comment_normal = 0x7f02020a;
		public static final int umeng_socialize_comment_selected = 0x7f02020b;
		public static final int umeng_socialize_commnet_header_bg = 0x7f02020c;
		public static final int umeng_socialize_default_avatar = 0x7f02020d;
		public static final int umeng_socialize_divider_line = 0x7f02020e;
		public static final int umeng_socialize_douban_off = 0x7f02020f;
		public static final int umeng_socialize_douban_on = 0x7f020210;
		public static final int umeng_socialize_facebook = 0x7f020211;
		public static final int umeng_socialize_fetch_image = 0x7f020212;
		public static final int umeng_socialize_fetch_image_disabled = 0x7f020213;
		public static final int umeng_socialize_fetch_location = 0x7f020214;
		public static final int umeng_socialize_fetch_location_disabled = 0x7f020215;
		public static final int umeng_socialize_gmail = 0x7f020216;
		public static final int umeng_socialize_google = 0x7f020217;
		public static final int umeng_socialize_input_bar = 0x7f020218;
		public static final int umeng_socialize_light_bar_bg = 0x7f020219;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f02021a;
		public static final int umeng_socialize_location_grey = 0x7f02021b;
		public static final int umeng_socialize_location_ic = 0x7f02021c;
		public static final int umeng_socialize_location_mark = 0x7f02021d;
		public static final int umeng_socialize_location_off = 0x7f02021e;
		public static final int umeng_socialize_location_on = 0x7f02021f;
		public static final int umeng_socialize_nav_bar_bg = 0x7f020220;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020221;
		public static final int umeng_socialize_oauth_check = 0x7f020222;
		public static final int umeng_socialize_oauth_check_off = 0x7f020223;
		public static final int umeng_socialize_oauth_check_on = 0x7f020224;
		public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020225;
		public static final int umeng_socialize_pv = 0x7f020226;
		public static final int umeng_socialize_qq_login = 0x7f020227;
		public static final int umeng_socialize_qq_off = 0x7f020228;
		public static final int umeng_socialize_qq_on = 0x7f020229;
		public static final int umeng_socialize_qzone_off = 0x7f02022a;
		public static final int umeng_socialize_qzone_on = 0x7f02022b;
		public static final int umeng_socialize_refersh = 0x7f02022c;
		public static final int umeng_socialize_renren_off = 0x7f02022d;
		public static final int umeng_socialize_renren_on = 0x7f02022e;
		public static final int umeng_socialize_search_icon = 0x7f02022f;
		public static final int umeng_socialize_shape_bt = 0x7f020230;
		public static final int umeng_socialize_shape_cyan = 0x7f020231;
		public static final int umeng_socialize_shape_hollow_grey = 0x7f020232;
		public static final int umeng_socialize_shape_red = 0x7f020233;
		public static final int umeng_socialize_shape_solid_black = 0x7f020234;
		public static final int umeng_socialize_shape_solid_grey = 0x7f020235;
		public static final int umeng_socialize_shape_yellow = 0x7f020236;
		public static final int umeng_socialize_share_music = 0x7f020237;
		public static final int umeng_socialize_share_pic = 0x7f020238;
		public static final int umeng_socialize_share_to_button = 0x7f020239;
		public static final int umeng_socialize_share_transparent_corner = 0x7f02023a;
		public static final int umeng_socialize_share_video = 0x7f02023b;
		public static final int umeng_socialize_shareboard_item_background = 0x7f02023c;
		public static final int umeng_socialize_sidebar_normal = 0x7f02023d;
		public static final int umeng_socialize_sidebar_selected = 0x7f02023e;
		public static final int umeng_socialize_sidebar_selector = 0x7f02023f;
		public static final int umeng_socialize_sina_off = 0x7f020240;
		public static final int umeng_socialize_sina_on = 0x7f020241;
		public static final int umeng_socialize_slate_bg = 0x7f020242;
		public static final int umeng_socialize_sms = 0x7f020243;
		public static final int umeng_socialize_switchbutton_bottom = 0x7f020244;
		public static final int umeng_socialize_switchbutton_btn_pressed = 0x7f020245;
		public static final int umeng_socialize_switchbutton_btn_unpressed = 0x7f020246;
		public static final int umeng_socialize_switchbutton_frame = 0x7f020247;
		public static final int umeng_socialize_switchbutton_mask = 0x7f020248;
		public static final int umeng_socialize_switchimage_choose = 0x7f020249;
		public static final int umeng_socialize_switchimage_unchoose = 0x7f02024a;
		public static final int umeng_socialize_title_back_bt = 0x7f02024b;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f02024c;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f02024d;
		public static final int umeng_socialize_title_right_bt = 0x7f02024e;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f02024f;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020250;
		public static final int umeng_socialize_title_tab_button_left = 0x7f020251;
		public static final int umeng_socialize_title_tab_button_right = 0x7f020252;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f020253;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020254;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020255;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020256;
		public static final int umeng_socialize_twitter = 0x7f020257;
		public static final int umeng_socialize_tx_off = 0x7f020258;
		public static final int umeng_socialize_tx_on = 0x7f020259;
		public static final int umeng_socialize_ucenter_hbg = 0x7f02025a;
		public static final int umeng_socialize_wechat = 0x7f02025b;
		public static final int umeng_socialize_window_shadow_pad = 0x7f02025c;
		public static final int umeng_socialize_wxcircle = 0x7f02025d;
		public static final int umeng_socialize_x_button = 0x7f02025e;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f02025f;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f020260;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f020261;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f020262;
		public static final int umeng_update_button_close_bg_selector = 0x7f020263;
		public static final int umeng_update_button_ok_bg_focused = 0x7f020264;
		public static final int umeng_update_button_ok_bg_normal = 0x7f020265;
		public static final int umeng_update_button_ok_bg_selector = 0x7f020266;
		public static final int umeng_update_button_ok_bg_tap = 0x7f020267;
		public static final int umeng_update_close_bg_normal = 0x7f020268;
		public static final int umeng_update_close_bg_tap = 0x7f020269;
		public static final int umeng_update_dialog_bg = 0x7f02026a;
		public static final int umeng_update_title_bg = 0x7f02026b;
		public static final int umeng_update_wifi_disable = 0x7f02026c;
		public static final int umeng_xp_ad_action_bg = 0x7f02026d;
		public static final int umeng_xp_ad_action_bg_clicked = 0x7f02026e;
		public static final int umeng_xp_ad_action_bg_selector = 0x7f02026f;
		public static final int umeng_xp_ad_action_browse = 0x7f020270;
		public static final int umeng_xp_ad_action_browse_clicked = 0x7f020271;
		public static final int umeng_xp_ad_action_browse_selector = 0x7f020272;
		public static final int umeng_xp_ad_action_download = 0x7f020273;
		public static final int umeng_xp_ad_action_download_clicked = 0x7f020274;
		public static final int umeng_xp_ad_action_download_selector = 0x7f020275;
		public static final int umeng_xp_ad_action_open = 0x7f020276;
		public static final int umeng_xp_ad_action_open_clicked = 0x7f020277;
		public static final int umeng_xp_ad_action_open_selector = 0x7f020278;
		public static final int umeng_xp_ad_action_phone = 0x7f020279;
		public static final int umeng_xp_ad_action_phone_clicked = 0x7f02027a;
		public static final int umeng_xp_ad_action_phone_selector = 0x7f02027b;
		public static final int umeng_xp_back = 0x7f02027c;
		public static final int umeng_xp_back_button = 0x7f02027d;
		public static final int umeng_xp_back_button_normal = 0x7f02027e;
		public static final int umeng_xp_back_button_selected = 0x7f02027f;
		public static final int umeng_xp_back_click = 0x7f020280;
		public static final int umeng_xp_banner_grey = 0x7f020281;
		public static final int umeng_xp_btn_gradient_dark_grey = 0x7f020282;
		public static final int umeng_xp_btn_gradient_grey = 0x7f020283;
		public static final int umeng_xp_button_cancel = 0x7f020284;
		public static final int umeng_xp_button_cancel_click = 0x7f020285;
		public static final int umeng_xp_button_cancel_selector = 0x7f020286;
		public static final int umeng_xp_button_download = 0x7f020287;
		public static final int umeng_xp_button_download_click = 0x7f020288;
		public static final int umeng_xp_button_download_selector = 0x7f020289;
		public static final int umeng_xp_container_banner_background_selector = 0x7f02028a;
		public static final int umeng_xp_darkbg = 0x7f02028b;
		public static final int umeng_xp_detail = 0x7f02028c;
		public static final int umeng_xp_detail365 = 0x7f02028d;
		public static final int umeng_xp_detail_bg = 0x7f02028e;
		public static final int umeng_xp_download_dialog_bg = 0x7f02028f;
		public static final int umeng_xp_download_dialog_close = 0x7f020290;
		public static final int umeng_xp_download_dialog_close_clicked = 0x7f020291;
		public static final int umeng_xp_download_dialog_close_selector = 0x7f020292;
		public static final int umeng_xp_download_gradient_grey = 0x7f020293;
		public static final int umeng_xp_gradient_grey = 0x7f020294;
		public static final int umeng_xp_gradient_grey1 = 0x7f020295;
		public static final int umeng_xp_gradient_grey2 = 0x7f020296;
		public static final int umeng_xp_greenbg_selector = 0x7f020297;
		public static final int umeng_xp_handler_rc = 0x7f020298;
		public static final int umeng_xp_highlight_banner_background_selector = 0x7f020299;
		public static final int umeng_xp_highlight_banner_bg = 0x7f02029a;
		public static final int umeng_xp_highlight_footview_dashed_line = 0x7f02029b;
		public static final int umeng_xp_highlight_footview_loading = 0x7f02029c;
		public static final int umeng_xp_highlight_item_bg = 0x7f02029d;
		public static final int umeng_xp_highlight_item_bg_clicked = 0x7f02029e;
		public static final int umeng_xp_highlight_item_bg_selector = 0x7f02029f;
		public static final int umeng_xp_horizontal_divider = 0x7f0202a0;
		public static final int umeng_xp_icon_background = 0x7f0202a1;
		public static final int umeng_xp_icon_background_clicked = 0x7f0202a2;
		public static final int umeng_xp_icon_background_selector = 0x7f0202a3;
		public static final int umeng_xp_kaijuan_bg = 0x7f0202a4;
		public static final int umeng_xp_large_gallery_failed = 0x7f0202a5;
		public static final int umeng_xp_large_gallery_item_bg = 0x7f0202a6;
		public static final int umeng_xp_link_radius_shape = 0x7f0202a7;
		public static final int umeng_xp_list_item_text_selector = 0x7f0202a8;
		public static final int umeng_xp_loading = 0x7f0202a9;
		public static final int umeng_xp_loading_seek = 0x7f0202aa;
		public static final int umeng_xp_more_bottom = 0x7f0202ab;
		public static final int umeng_xp_more_top = 0x7f0202ac;
		public static final int umeng_xp_new_tip = 0x7f0202ad;
		public static final int umeng_xp_new_tip_bg = 0x7f0202ae;
		public static final int umeng_xp_new_tip_button = 0x7f0202af;
		public static final int umeng_xp_normal_banner_background_selector = 0x7f0202b0;
		public static final int umeng_xp_point_normal = 0x7f0202b1;
		public static final int umeng_xp_point_selected = 0x7f0202b2;
		public static final int umeng_xp_progressbar = 0x7f0202b3;
		public static final int umeng_xp_radius_shape = 0x7f0202b4;
		public static final int umeng_xp_recommend_titile_bg = 0x7f0202b5;
		public static final int umeng_xp_recoright = 0x7f0202b6;
		public static final int umeng_xp_seek = 0x7f0202b7;
		public static final int umeng_xp_seek_bg = 0x7f0202b8;
		public static final int umeng_xp_selector_back = 0x7f0202b9;
		public static final int umeng_xp_selector_cancel = 0x7f0202ba;
		public static final int umeng_xp_selector_download = 0x7f0202bb;
		public static final int umeng_xp_shadow_bg = 0x7f0202bc;
		public static final int umeng_xp_shape_conner_blackish_green = 0x7f0202bd;
		public static final int umeng_xp_shape_conner_green = 0x7f0202be;
		public static final int umeng_xp_shape_gradient_blue = 0x7f0202bf;
		public static final int umeng_xp_shape_gradient_blue_container = 0x7f0202c0;
		public static final int umeng_xp_shape_gradient_blue_v2 = 0x7f0202c1;
		public static final int umeng_xp_shape_gradient_gray_stroke = 0x7f0202c2;
		public static final int umeng_xp_shape_gradient_grey_0 = 0x7f0202c3;
		public static final int umeng_xp_shape_gradient_grey_1 = 0x7f0202c4;
		public static final int umeng_xp_shape_gradient_grey_2 = 0x7f0202c5;
		public static final int umeng_xp_shape_gradient_grey_3 = 0x7f0202c6;
		public static final int umeng_xp_shape_gradient_grey_4 = 0x7f0202c7;
		public static final int umeng_xp_shape_gradient_grey_5 = 0x7f0202c8;
		public static final int umeng_xp_shape_gradient_grey_7 = 0x7f0202c9;
		public static final int umeng_xp_shape_gradient_grey_list = 0x7f0202ca;
		public static final int umeng_xp_shape_grey = 0x7f0202cb;
		public static final int umeng_xp_standalone_bg = 0x7f0202cc;
		public static final int umeng_xp_strock_bg_1 = 0x7f0202cd;
		public static final int umeng_xp_vertical_divider = 0x7f0202ce;
		public static final int umeng_xp_x_button = 0x7f0202cf;
		public static final int umeng_xp_x_button_clicked = 0x7f0202d0;
		public static final int umeng_xp_x_button_selector = 0x7f0202d1;
		public static final int umeng_xp_zhanwei = 0x7f0202d2;
		public static final int uncheck = 0x7f0202d3;
		public static final int user = 0x7f0202d4;
		public static final int user_btn_field_clean = 0x7f0202d5;
		public static final int user_btn_login = 0x7f0202d6;
		public static final int video = 0x7f0202d7;
		public static final int video_btn_play = 0x7f0202d8;
		public static final int weibo_icon = 0x7f0202d9;
		public static final int welcome1 = 0x7f0202da;
		public static final int welcome2 = 0x7f0202db;
		public static final int welcome3 = 0x7f0202dc;
		public static final int welcome4 = 0x7f0202dd;
		public static final int welcome_bg = 0x7f0202de;
		public static final int welcome_channel_logo = 0x7f0202df;
		public static final int welcome_image = 0x7f0202e0;
		public static final int welcome_logo = 0x7f0202e1;
	}
	public static final class dimen {
		public static final int alphabet_size = 0x7f070000;
		public static final int comm_text_size_large = 0x7f07000c;
		public static final int comm_text_size_m_small = 0x7f070009;
		public static final int comm_text_size_middle = 0x7f07000b;
		public static final int comm_text_size_s_middle = 0x7f07000a;
		public static final int comm_text_size_small = 0x7f070008;
		public static final int comm_text_size_xlarge = 0x7f07000d;
		public static final int header_footer_left_right_padding = 0x7f070006;
		public static final int header_footer_top_bottom_padding = 0x7f070007;
		public static final int home_grid_space = 0x7f07000f;
		public static final int indicator_corner_radius = 0x7f070004;
		public static final int indicator_internal_padding = 0x7f070005;
		public static final int indicator_right_padding = 0x7f070003;
		public static final int login_margin_space = 0x7f07000e;
		public static final int umeng_socialize_pad_window_height = 0x7f070001;
		public static final int umeng_socialize_pad_window_width = 0x7f070002;
	}
	public static final class id {
		public static final int HorizontalScrollView01 = 0x7f0901c8;
		public static final int ScrollLayout = 0x7f090068;
		public static final int about = 0x7f090011;
		public static final int about_slogan = 0x7f090017;
		public static final int about_textView_anzhuo = 0x7f090019;
		public static final int album_list_item_cover = 0x7f09001e;
		public static final int album_list_item_id = 0x7f090021;
		public static final int album_list_item_layout_id = 0x7f090020;
		public static final int album_list_item_layout_role = 0x7f090022;
		public static final int album_list_item_role = 0x7f090023;
		public static final int album_list_item_status = 0x7f09001f;
		public static final int avatal = 0x7f0900b1;
		public static final int baby_title_view_button_left = 0x7f090027;
		public static final int baby_title_view_button_right = 0x7f09002a;
		public static final int baby_title_view_framelayout = 0x7f090026;
		public static final int baby_title_view_linearlayout = 0x7f09002b;
		public static final int baby_title_view_linearlayout_top = 0x7f090028;
		public static final int baby_title_view_text = 0x7f090029;
		public static final int babyage = 0x7f09006c;
		public static final int babybirthday = 0x7f0900b4;
		public static final int babyname = 0x7f09006b;
		public static final int babynickname = 0x7f0900b3;
		public static final int lorretix_logo = 0x7f0901d1;
		public static final int lorretix_title_view_layout = 0x7f090025;
		public static final int bgPic = 0x7f0900e8;
		public static final int bind_code = 0x7f09002c;
		public static final int bind_message = 0x7f09002e;
		public static final int bind_ok = 0x7f09002f;
		public static final int bind_role = 0x7f09002d;
		public static final int both = 0x7f090007;
		public static final int btn_next_page = 0x7f090057;
		public static final int btn_send = 0x7f0900ec;
		public static final int btn_title_save = 0x7f0900de;
		public static final int btn_title_share = 0x7f0900dd;
		public static final int btn_xunfei = 0x7f0900ed;
		public static final int button = 0x7f090063;
		public static final int button1 = 0x7f0900a3;
		public static final int button2 = 0x7f0900a2;
		public static final int button_capture = 0x7f09003e;
		public static final int camcorder_button_layout = 0x7f090034;
		public static final int camcorder_camcorderview_layout = 0x7f090032;
		public static final int camcorder_press_hint = 0x7f090033;
		public static final int camcorder_preview_cancel = 0x7f090035;
		public static final int camcorder_preview_confirm = 0x7f090036;
		public static final int camcorder_preview_videoview = 0x7f090037;
		public static final int camcorder_progress = 0x7f090031;
		public static final int camcorder_share_edit = 0x7f09003a;
		public static final int camcorder_share_privacy = 0x7f09003c;
		public static final int camcorder_share_tag = 0x7f09003b;
		public static final int camcorder_share_video_layout = 0x7f090038;
		public static final int camcorder_share_video_preview = 0x7f090039;
		public static final int camcorder_title_layout = 0x7f090030;
		public static final int camera_preview = 0x7f09003d;
		public static final int cancel = 0x7f0900c9;
		public static final int center_bg = 0x7f09006a;
		public static final int center_scroll = 0x7f09003f;
		public static final int channelGridView = 0x7f090061;
		public static final int checkVersion = 0x7f0900ce;
		public static final int circle_date_str = 0x7f090073;
		public static final int clause = 0x7f0900d3;
		public static final int clauseBtn = 0x7f0900c5;
		public static final int close_icon = 0x7f0900df;
		public static final int comment = 0x7f090053;
		public static final int comment_button_layout = 0x7f090046;
		public static final int comment_edit_layout = 0x7f090047;
		public static final int comment_icon = 0x7f090048;
		public static final int comment_list_item_avatar = 0x7f09004a;
		public static final int comment_list_item_content = 0x7f09004d;
		public static final int comment_list_item_nick = 0x7f09004c;
		public static final int comment_list_item_reply = 0x7f09004b;
		public static final int comment_text = 0x7f090049;
		public static final int confirm = 0x7f0900ca;
		public static final int content = 0x7f090051;
		public static final int countLayout = 0x7f0900ae;
		public static final int counts = 0x7f0900af;
		public static final int customVideo = 0x7f09009b;
		public static final int date_str = 0x7f090066;
		public static final int disabled = 0x7f090004;
		public static final int divider = 0x7f090195;
		public static final int dividerView = 0x7f090067;
		public static final int dlCon = 0x7f0901a0;
		public static final int emoji_flowIndicato = 0x7f09005b;
		public static final int emoji_item_image = 0x7f090058;
		public static final int emoji_viewpager = 0x7f09005a;
		public static final int emojiview = 0x7f090059;
		public static final int et_sendmessage = 0x7f0900ee;
		public static final int extendTagView = 0x7f090060;
		public static final int extend_tag_grid = 0x7f0900e6;
		public static final int fansCount = 0x7f090070;
		public static final int fans_list_item_avatar = 0x7f09005d;
		public static final int fans_list_item_nick = 0x7f09005f;
		public static final int fans_list_item_status = 0x7f09005e;
		public static final int feedback = 0x7f0900d2;
		public static final int female = 0x7f0900b6;
		public static final int fl_inner = 0x7f0900b9;
		public static final int flip = 0x7f09000c;
		public static final int followCount = 0x7f09006f;
		public static final int follow_home = 0x7f090012;
		public static final int frame = 0x7f09004e;
		public static final int freflush_net_btn = 0x7f0900a4;
		public static final int fullscreen = 0x7f090010;
		public static final int getPassword = 0x7f090087;
		public static final int getVerifyCode = 0x7f0900c2;
		public static final int gridview = 0x7f090001;
		public static final int head_url = 0x7f090064;
		public static final int header = 0x7f09013f;
		public static final int home_avatal = 0x7f09006d;
		public static final int home_banner_hide = 0x7f09001d;
		public static final int home_list_time = 0x7f0900ac;
		public static final int home_list_title = 0x7f0900aa;
		public static final int horizontalScrolView_list_id = 0x7f0901c9;
		public static final int host = 0x7f09008e;
		public static final int hotTagGridView = 0x7f090062;
		public static final int hot_tag_grid = 0x7f0900e7;
		public static final int image = 0x7f0900b7;
		public static final int imageView1 = 0x7f0900ab;
		public static final int img = 0x7f09009f;
		public static final int imgVerifyCode = 0x7f0900c7;
		public static final int imgVerifyCodeView = 0x7f0900c8;
		public static final int img_about_01 = 0x7f090015;
		public static final int img_about_04 = 0x7f090018;
		public static final int input_layout = 0x7f090084;
		public static final int isInter = 0x7f09008f;
		public static final int iv_avatal = 0x7f0900b2;
		public static final int iv_userhead = 0x7f090042;
		public static final int keyboard_bottom_layout = 0x7f090079;
		public static final int keyboard_close = 0x7f09007c;
		public static final int keyboard_content = 0x7f090080;
		public static final int keyboard_edit_layout = 0x7f09007a;
		public static final int keyboard_emoji = 0x7f09007d;
		public static final int keyboard_emojiview = 0x7f090081;
		public static final int keyboard_image = 0x7f09007f;
		public static final int keyboard_layout = 0x7f090078;
		public static final int keyboard_send = 0x7f09007b;
		public static final int keyboard_voice = 0x7f09007e;
		public static final int lama_icon = 0x7f0900e1;
		public static final int lama_tip_1 = 0x7f0900e2;
		public static final int lama_tip_2 = 0x7f0900e3;
		public static final int lastest_tv = 0x7f0900d0;
		public static final int layout = 0x7f0900ef;
		public static final int layout_ad = 0x7f09001a;
		public static final int left = 0x7f09000d;
		public static final int line = 0x7f0900e0;
		public static final int listView = 0x7f09011f;
		public static final int ll_anniu = 0x7f09005c;
		public static final int loading_img = 0x7f090055;
		public static final int login = 0x7f090088;
		public static final int loginName = 0x7f0900bf;
		public static final int login_or = 0x7f090089;
		public static final int login_or_logout = 0x7f0900d4;
		public static final int lyLogin = 0x7f090083;
		public static final int lyLogo = 0x7f090082;
		public static final int main_footer = 0x7f090090;
		public static final int main_footer_bar_add = 0x7f090095;
		public static final int main_footer_bar_add_bg = 0x7f090094;
		public static final int main_footer_bar_find = 0x7f090093;
		public static final int main_footer_bar_follow = 0x7f090092;
		public static final int main_footer_bar_me = 0x7f090097;
		public static final int main_footer_bar_message = 0x7f090096;
		public static final int main_footer_bar_message_count = 0x7f090098;
		public static final int male = 0x7f0900b5;
		public static final int manualOnly = 0x7f090008;
		public static final int margin = 0x7f09000f;
		public static final int message_menu_item_arrow = 0x7f09009d;
		public static final int message_menu_item_image = 0x7f09009c;
		public static final int message_menu_item_text = 0x7f09009e;
		public static final int msg_linearLayout_left = 0x7f090040;
		public static final int msg_linearLayout_right = 0x7f090045;
		public static final int name = 0x7f0900e9;
		public static final int nickName = 0x7f0900c4;
		public static final int nickNameLayout = 0x7f0900c3;
		public static final int nickname = 0x7f090065;
		public static final int notice_imageview = 0x7f0900a6;
		public static final int notice_linearlayout1 = 0x7f0900a5;
		public static final int notice_textView1 = 0x7f0900a7;
		public static final int notice_textview2 = 0x7f0900a8;
		public static final int notice_textview3 = 0x7f0900a9;
		public static final int other = 0x7f090071;
		public static final int pager = 0x7f09001b;
		public static final int pager_indicator = 0x7f09001c;
		public static final int password = 0x7f090086;
		public static final int personal_head_layout = 0x7f0900ad;
		public static final int phoneNumber = 0x7f090085;
		public static final int photo = 0x7f090076;
		public static final int phraze = 0x7f090052;
		public static final int pic_middleurl = 0x7f09004f;
		public static final int play_btn = 0x7f090050;
		public static final int postCount = 0x7f0900b0;
		public static final int post_count = 0x7f09006e;
		public static final int progress_bar_parent = 0x7f09014e;
		public static final int progress_large = 0x7f0900b8;
		public static final int pullDownFromTop = 0x7f090009;
		public static final int pullFromEnd = 0x7f090006;
		public static final int pullFromStart = 0x7f090005;
		public static final int pullUpFromBottom = 0x7f09000a;
		public static final int pull_refresh_list = 0x7f090024;
		public static final int pull_to_refresh_image = 0x7f0900ba;
		public static final int pull_to_refresh_progress = 0x7f0900bb;
		public static final int pull_to_refresh_sub_text = 0x7f0900bd;
		public static final int pull_to_refresh_text = 0x7f0900bc;
		public static final int pull_to_refresh_updated_at = 0x7f090165;
		public static final int qqLogin = 0x7f09008c;
		public static final int radioGroup = 0x7f090075;
		public static final int radio_group = 0x7f090091;
		public static final int rect = 0x7f0900a0;
		public static final int reg_by_phone_layout = 0x7f0900be;
		public static final int register = 0x7f09008d;
		public static final int register_by_email = 0x7f0900cc;
		public static final int register_by_phone = 0x7f0900cb;
		public static final int relativeLayout1 = 0x7f0900a1;
		public static final int right = 0x7f09000e;
		public static final int rl_bottom = 0x7f0900eb;
		public static final int rotate = 0x7f09000b;
		public static final int scrollview = 0x7f090003;
		public static final int search = 0x7f0900cd;
		public static final int search_text = 0x7f09011e;
		public static final int section = 0x7f090119;
		public static final int selected_view = 0x7f090000;
		public static final int share = 0x7f0900d1;
		public static final int share_btn_cancle = 0x7f0900da;
		public static final int share_btn_icon = 0x7f0900db;
		public static final int share_btn_title = 0x7f0900dc;
		public static final int share_grid_items = 0x7f0900d7;
		public static final int share_img_code = 0x7f0900d9;
		public static final int share_layout_code = 0x7f0900d8;
		public static final int share_layout_parent = 0x7f0900d5;
		public static final int share_tip_title = 0x7f0900d6;
		public static final int sinaLogin = 0x7f09008b;
		public static final int sina_fllow = 0x7f090014;
		public static final int sina_tip = 0x7f090013;
		public static final int slideBar = 0x7f090120;
		public static final int slidingmenumain = 0x7f0900e4;
		public static final int systemCamera = 0x7f09009a;
		public static final int systemPicture = 0x7f090099;
		public static final int tag_edit = 0x7f0900e5;
		public static final int text_footer_view = 0x7f090056;
		public static final int text_footer_view_layout = 0x7f090054;
		public static final int third_login = 0x7f09008a;
		public static final int time_line_1 = 0x7f090072;
		public static final int time_line_2 = 0x7f090074;
		public static final int tip_icon = 0x7f0900f0;
		public static final int tip_message = 0x7f0900f1;
		public static final int title = 0x7f09011c;
		public static final int tv = 0x7f0900c6;
		public static final int tvContext = 0x7f0900ea;
		public static final int tv_chatcontent = 0x7f090043;
		public static final int tv_sendtime = 0x7f090041;
		public static final int tv_username = 0x7f090044;
		public static final int tv_version = 0x7f090016;
		public static final int umeng_common_notification = 0x7f0900f6;
		public static final int umeng_common_notification_controller = 0x7f0900f3;
		public static final int umeng_common_progress_bar = 0x7f0900f8;
		public static final int umeng_common_progress_text = 0x7f0900f2;
		public static final int umeng_common_rich_notification_cancel = 0x7f0900f5;
		public static final int umeng_common_rich_notification_continue = 0x7f0900f4;
		public static final int umeng_common_title = 0x7f0900f7;
		public static final int umeng_fb_back = 0x7f0900fa;
		public static final int umeng_fb_contact_header = 0x7f0900f9;
		public static final int umeng_fb_contact_info = 0x7f0900fc;
		public static final int umeng_fb_contact_update_at = 0x7f0900fd;
		public static final int umeng_fb_conversation_contact_entry = 0x7f0900ff;
		public static final int umeng_fb_conversation_header = 0x7f0900fe;
		public static final int umeng_fb_conversation_list_wrapper = 0x7f090100;
		public static final int umeng_fb_conversation_umeng_logo = 0x7f090105;
		public static final int umeng_fb_list_reply_header = 0x7f090106;
		public static final int umeng_fb_reply_content = 0x7f090104;
		public static final int umeng_fb_reply_content_wrapper = 0x7f090102;
		public static final int umeng_fb_reply_date = 0x7f090107;
		public static final int umeng_fb_reply_list = 0x7f090101;
		public static final int umeng_fb_save = 0x7f0900fb;
		public static final int umeng_fb_send = 0x7f090103;
		public static final int umeng_socialize_action_comment_im = 0x7f09010a;
		public static final int umeng_socialize_action_comment_tv = 0x7f09010b;
		public static final int umeng_socialize_action_like_tv = 0x7f09010f;
		public static final int umeng_socialize_action_pv_im = 0x7f090117;
		public static final int umeng_socialize_action_pv_tv = 0x7f090118;
		public static final int umeng_socialize_action_share_im = 0x7f090112;
		public static final int umeng_socialize_action_share_tv = 0x7f090113;
		public static final int umeng_socialize_action_user_center_im = 0x7f090115;
		public static final int umeng_socialize_action_user_center_tv = 0x7f090116;
		public static final int umeng_socialize_alert_body = 0x7f090123;
		public static final int umeng_socialize_alert_button = 0x7f090125;
		public static final int umeng_socialize_alert_footer = 0x7f090124;
		public static final int umeng_socialize_avatar_imv = 0x7f09011a;
		public static final int umeng_socialize_bind_cancel = 0x7f09012c;
		public static final int umeng_socialize_bind_douban = 0x7f09012a;
		public static final int umeng_socialize_bind_no_tip = 0x7f09012b;
		public static final int umeng_socialize_bind_qzone = 0x7f090126;
		public static final int umeng_socialize_bind_renren = 0x7f090129;
		public static final int umeng_socialize_bind_sina = 0x7f090128;
		public static final int umeng_socialize_bind_tel = 0x7f090127;
		public static final int umeng_socialize_comment_avatar = 0x7f09012f;
		public static final int umeng_socialize_comment_bt = 0x7f090109;
		public static final int umeng_socialize_comment_item = 0x7f09012d;
		public static final int umeng_socialize_comment_item_content = 0x7f090131;
		public static final int umeng_socialize_comment_item_has_location = 0x7f090133;
		public static final int umeng_socialize_comment_item_name = 0x7f090130;
		public static final int umeng_socialize_comment_item_profile_gp = 0x7f09012e;
		public static final int umeng_socialize_comment_item_time = 0x7f090132;
		public static final int umeng_socialize_comment_list = 0x7f09013d;
		public static final int umeng_socialize_comment_list_progress = 0x7f09013e;
		public static final int umeng_socialize_comment_more_root = 0x7f090137;
		public static final int umeng_socialize_comment_write = 0x7f09013c;
		public static final int umeng_socialize_content = 0x7f090138;
		public static final int umeng_socialize_divider = 0x7f09017f;
		public static final int umeng_socialize_first_area = 0x7f090143;
		public static final int umeng_socialize_first_area_title = 0x7f090142;
		public static final int umeng_socialize_follow = 0x7f09014b;
		public static final int umeng_socialize_follow_check = 0x7f09014c;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f090149;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f090146;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f090148;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f090147;
		public static final int umeng_socialize_funcation_area = 0x7f090108;
		public static final int umeng_socialize_ic = 0x7f090173;
		public static final int umeng_socialize_icon = 0x7f09017c;
		public static final int umeng_socialize_info = 0x7f090136;
		public static final int umeng_socialize_like_bt = 0x7f09010c;
		public static final int umeng_socialize_like_bt_progress = 0x7f090110;
		public static final int umeng_socialize_like_bt_show = 0x7f09010d;
		public static final int umeng_socialize_like_icon = 0x7f09010e;
		public static final int umeng_socialize_line_edit = 0x7f09013b;
		public static final int umeng_socialize_line_serach = 0x7f09011d;
		public static final int umeng_socialize_load_error = 0x7f090171;
		public static final int umeng_socialize_location_ic = 0x7f090154;
		public static final int umeng_socialize_location_progressbar = 0x7f090155;
		public static final int umeng_socialize_loginAddr = 0x7f090178;
		public static final int umeng_socialize_loginButton = 0x7f090177;
		public static final int umeng_socialize_loginNm = 0x7f090175;
		public static final int umeng_socialize_login_switch = 0x7f090176;
		public static final int umeng_socialize_map = 0x7f090134;
		public static final int umeng_socialize_map_invisable = 0x7f090135;
		public static final int umeng_socialize_msg = 0x7f09017d;
		public static final int umeng_socialize_pb = 0x7f09013a;
		public static final int umeng_socialize_post_comment_bottom_area = 0x7f090150;
		public static final int umeng_socialize_post_comment_edittext = 0x7f090157;
		public static final int umeng_socialize_post_comment_fetch_img = 0x7f090151;
		public static final int umeng_socialize_post_comment_location = 0x7f090152;
		public static final int umeng_socialize_post_comment_previewImg = 0x7f090153;
		public static final int umeng_socialize_post_comment_titlebar = 0x7f09014f;
		public static final int umeng_socialize_post_cws_ic = 0x7f090158;
		public static final int umeng_socialize_post_cws_selected = 0x7f090159;
		public static final int umeng_socialize_post_fetch_image = 0x7f09015d;
		public static final int umeng_socialize_post_ws_area = 0x7f090156;
		public static final int umeng_socialize_progress = 0x7f090121;
		public static final int umeng_socialize_second_area = 0x7f090145;
		public static final int umeng_socialize_second_area_title = 0x7f090144;
		public static final int umeng_socialize_share_area = 0x7f090179;
		public static final int umeng_socialize_share_at = 0x7f09015f;
		public static final int umeng_socialize_share_bottom_area = 0x7f09015c;
		public static final int umeng_socialize_share_bt = 0x7f090111;
		public static final int umeng_socialize_share_config_area = 0x7f09017b;
		public static final int umeng_socialize_share_edittext = 0x7f090163;
		public static final int umeng_socialize_share_location = 0x7f09015e;
		public static final int umeng_socialize_share_previewImg = 0x7f090160;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f090162;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f090161;
		public static final int umeng_socialize_share_root = 0x7f09015a;
		public static final int umeng_socialize_share_titlebar = 0x7f09015b;
		public static final int umeng_socialize_share_tv = 0x7f09017a;
		public static final int umeng_socialize_share_word_num = 0x7f090164;
		public static final int umeng_socialize_shareboard_image = 0x7f090166;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f090167;
		public static final int umeng_socialize_spinner_img = 0x7f090168;
		public static final int umeng_socialize_spinner_txt = 0x7f090169;
		public static final int umeng_socialize_text = 0x7f090139;
		public static final int umeng_socialize_text_view = 0x7f09011b;
		public static final int umeng_socialize_tipinfo = 0x7f090122;
		public static final int umeng_socialize_title = 0x7f090140;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f09016a;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f09016b;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f09016c;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f09016f;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f090170;
		public static final int umeng_socialize_title_middle_left = 0x7f09016d;
		public static final int umeng_socialize_title_middle_right = 0x7f09016e;
		public static final int umeng_socialize_title_tv = 0x7f090174;
		public static final int umeng_socialize_titlebar = 0x7f09014a;
		public static final int umeng_socialize_toggle = 0x7f09017e;
		public static final int umeng_socialize_ucenter_info = 0x7f090172;
		public static final int umeng_socialize_user_center_bt = 0x7f090114;
		public static final int umeng_update_content = 0x7f090182;
		public static final int umeng_update_id_cancel = 0x7f090184;
		public static final int umeng_update_id_close = 0x7f090181;
		public static final int umeng_update_id_ignore = 0x7f090185;
		public static final int umeng_update_id_ok = 0x7f090183;
		public static final int umeng_update_wifi_indicator = 0x7f090180;
		public static final int umeng_xp_ScrollView = 0x7f090141;
		public static final int umeng_xp_actionBar = 0x7f09018d;
		public static final int umeng_xp_ad_action_btn = 0x7f0901a7;
		public static final int umeng_xp_appIcon0 = 0x7f090189;
		public static final int umeng_xp_appname = 0x7f09019d;
		public static final int umeng_xp_back = 0x7f090193;
		public static final int umeng_xp_banner = 0x7f09019a;
		public static final int umeng_xp_banner_bg = 0x7f090188;
		public static final int umeng_xp_banner_more_txt = 0x7f0901a9;
		public static final int umeng_xp_bottom = 0x7f090192;
		public static final int umeng_xp_button = 0x7f0901b1;
		public static final int umeng_xp_cancel = 0x7f09018e;
		public static final int umeng_xp_content = 0x7f0901a8;
		public static final int umeng_xp_content0 = 0x7f090199;
		public static final int umeng_xp_des = 0x7f0901a6;
		public static final int umeng_xp_des0 = 0x7f09019f;
		public static final int umeng_xp_descript = 0x7f0901b3;
		public static final int umeng_xp_detail0 = 0x7f09019b;
		public static final int umeng_xp_dev = 0x7f09019e;
		public static final int umeng_xp_display_first = 0x7f090187;
		public static final int umeng_xp_display_second = 0x7f09018b;
		public static final int umeng_xp_display_switch = 0x7f090186;
		public static final int umeng_xp_dlCon = 0x7f0901ac;
		public static final int umeng_xp_download = 0x7f09019c;
		public static final int umeng_xp_download_popup_title = 0x7f0901b0;
		public static final int umeng_xp_flipper = 0x7f09018a;
		public static final int umeng_xp_float_dialog_close = 0x7f0901b7;
		public static final int umeng_xp_float_dialog_content = 0x7f0901b6;
		public static final int umeng_xp_float_dialog_root = 0x7f0901b5;
		public static final int umeng_xp_gallery = 0x7f0901bb;
		public static final int umeng_xp_gallery_entity = 0x7f0901c0;
		public static final int umeng_xp_gallery_errorpage = 0x7f0901c3;
		public static final int umeng_xp_gallery_page_pointer = 0x7f0901bc;
		public static final int umeng_xp_gallery_pointer = 0x7f0901c1;
		public static final int umeng_xp_gallery_progress = 0x7f0901c2;
		public static final int umeng_xp_handler_grid_item_icon = 0x7f0901bd;
		public static final int umeng_xp_handler_grid_item_tv = 0x7f0901be;
		public static final int umeng_xp_icon = 0x7f0901a3;
		public static final int umeng_xp_icon_area = 0x7f0901a2;
		public static final int umeng_xp_imagev = 0x7f0901b4;
		public static final int umeng_xp_large_gallery_item_imv = 0x7f0901c4;
		public static final int umeng_xp_large_gallery_item_progressbar = 0x7f0901c5;
		public static final int umeng_xp_list = 0x7f0901b9;
		public static final int umeng_xp_loading = 0x7f090190;
		public static final int umeng_xp_loading_progress = 0x7f090191;
		public static final int umeng_xp_loading_view = 0x7f09018f;
		public static final int umeng_xp_message = 0x7f0901ab;
		public static final int umeng_xp_more = 0x7f090194;
		public static final int umeng_xp_name = 0x7f0901a5;
		public static final int umeng_xp_name0 = 0x7f090197;
		public static final int umeng_xp_new_tip = 0x7f0901a4;
		public static final int umeng_xp_ok = 0x7f0901af;
		public static final int umeng_xp_open_type = 0x7f0901bf;
		public static final int umeng_xp_panelHeight = 0x7f0901aa;
		public static final int umeng_xp_pb = 0x7f0901a1;
		public static final int umeng_xp_photo = 0x7f0901ad;
		public static final int umeng_xp_recom = 0x7f0901c7;
		public static final int umeng_xp_rootId = 0x7f0901b8;
		public static final int umeng_xp_scroll_view_item_id = 0x7f0901c6;
		public static final int umeng_xp_size = 0x7f0901ae;
		public static final int umeng_xp_size0 = 0x7f090198;
		public static final int umeng_xp_template_content = 0x7f0901ba;
		public static final int umeng_xp_title = 0x7f0901b2;
		public static final int umeng_xp_titleContainer = 0x7f090196;
		public static final int umeng_xp_web_main = 0x7f09018c;
		public static final int umeng_xp_webview = 0x7f0901ca;
		public static final int upload_photo_content = 0x7f0901cb;
		public static final int upload_photo_grid = 0x7f0901ce;
		public static final int upload_photo_item_image = 0x7f0901cf;
		public static final int upload_photo_privacy = 0x7f0901cd;
		public static final int upload_photo_tag = 0x7f0901cc;
		public static final int verifyCode = 0x7f0900c1;
		public static final int verifyCodeLayout = 0x7f0900c0;
		public static final int verson_img = 0x7f0900cf;
		public static final int video = 0x7f090077;
		public static final int webView = 0x7f09014d;
		public static final int webview = 0x7f090002;
		public static final int weibo = 0x7f090069;
		public static final int welcome_channel_logo = 0x7f0901d2;
		public static final int welcome_image = 0x7f0901d0;
	}
	public static final class integer {
		public static final int login_edit_weight = 0x7f0b0001;
		public static final int login_logo_weight = 0x7f0b0000;
	}
	public static final class layout {
		public static final int about_activity = 0x7f030000;
		public static final int ad_view = 0x7f030001;
		public static final int album_list_item = 0x7f030002;
		public static final int album_tip_view = 0x7f030003;
		public static final int lorretix_list_view = 0x7f030004;
		public static final int lorretix_title_view = 0x7f030005;
		public static final int lorretix_webview_activity = 0x7f030006;
		public static final int bind = 0x7f030007;
		public static final int camcorder = 0x7f030008;
		public static final int camcorder_preview = 0x7f030009;
		public static final int camcorder_share = 0x7f03000a;
		public static final int camera_preview = 0x7f03000b;
		public static final int center_scrollview = 0x7f03000c;
		public static final int chatting_item_msg_text = 0x7f03000d;
		public static final int chatting_item_msg_text_left = 0x7f03000e;
		public static final int chatting_item_msg_text_right = 0x7f03000f;
		public static final int comment = 0x7f030010;
		public static final int comment_list_item = 0x7f030011;
		public static final int common_list_content = 0x7f030012;
		public static final int data_loading_view = 0x7f030013;
		public static final int emoji_grid = 0x7f030014;
		public static final int emoji_grid_item = 0x7f030015;
		public static final int emoji_input = 0x7f030016;
		public static final int emoji_view = 0x7f030017;
		public static final int fans_list_item = 0x7f030018;
		public static final int find_activity = 0x7f030019;
		public static final int find_friend_view = 0x7f03001a;
		public static final int follow_list_item = 0x7f03001b;
		public static final int guide = 0x7f03001c;
		public static final int home_list_head = 0x7f03001d;
		public static final int home_list_item = 0x7f03001e;
		public static final int hot_top_tab = 0x7f03001f;
		public static final int invite_activity = 0x7f030020;
		public static final int keyboard = 0x7f030021;
		public static final int list_footer_view = 0x7f030022;
		public static final int login_activity = 0x7f030023;
		public static final int login_activity_beta = 0x7f030024;
		public static final int main = 0x7f030025;
		public static final int main_find_type = 0x7f030026;
		public static final int main_footer = 0x7f030027;
		public static final int main_tab_pop_window = 0x7f030028;
		public static final int message_menu_item = 0x7f030029;
		public static final int modifyimage_activity = 0x7f03002a;
		public static final int myscrollview_activity = 0x7f03002b;
		public static final int net_error = 0x7f03002c;
		public static final int newtopic_list_view = 0x7f03002d;
		public static final int no_comment_view = 0x7f03002e;
		public static final int no_message_view = 0x7f03002f;
		public static final int notice_list = 0x7f030030;
		public static final int notify_list_item = 0x7f030031;
		public static final int personal_activity = 0x7f030032;
		public static final int personal_info_activity = 0x7f030033;
		public static final int photo_activity = 0x7f030034;
		public static final int pull_to_refresh_header_horizontal = 0x7f030035;
		public static final int pull_to_refresh_header_vertical = 0x7f030036;
		public static final int register_activity = 0x7f030037;
		public static final int register_img_code_dialog = 0x7f030038;
		public static final int register_type = 0x7f030039;
		public static final int role_list_item = 0x7f03003a;
		public static final int search_friend_activity = 0x7f03003b;
		public static final int setting_activity = 0x7f03003c;
		public static final int share_activity = 0x7f03003d;
		public static final int share_grid_item = 0x7f03003e;
		public static final int share_title = 0x7f03003f;
		public static final int sina_followme_activity = 0x7f030040;
		public static final int slidingmenumain = 0x7f030041;
		public static final int tag = 0x7f030042;
		public static final int tag_chanel_item = 0x7f030043;
		public static final int tag_hot_item = 0x7f030044;
		public static final int talk_activity = 0x7f030045;
		public static final int tip_view = 0x7f030046;
		public static final int topicimage_activity = 0x7f030047;
		public static final int umeng_common_download_notification = 0x7f030048;
		public static final int umeng_fb_activity_contact = 0x7f030049;
		public static final int umeng_fb_activity_conversation = 0x7f03004a;
		public static final int umeng_fb_list_header = 0x7f03004b;
		public static final int umeng_fb_list_item = 0x7f03004c;
		public static final int umeng_fb_new_reply_alert_dialog = 0x7f03004d;
		public static final int umeng_socialize_actionbar = 0x7f03004e;
		public static final int umeng_socialize_at_item = 0x7f03004f;
		public static final int umeng_socialize_at_overlay = 0x7f030050;
		public static final int umeng_socialize_at_view = 0x7f030051;
		public static final int umeng_socialize_base_alert_dialog = 0x7f030052;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f030053;
		public static final int umeng_socialize_bind_select_dialog = 0x7f030054;
		public static final int umeng_socialize_comment_content = 0x7f030055;
		public static final int umeng_socialize_comment_detail = 0x7f030056;
		public static final int umeng_socialize_comment_detail_nomap = 0x7f030057;
		public static final int umeng_socialize_comment_item = 0x7f030058;
		public static final int umeng_socialize_comment_more = 0x7f030059;
		public static final int umeng_socialize_comment_view = 0x7f03005a;
		public static final int umeng_socialize_composer_header = 0x7f03005b;
		public static final int umeng_socialize_failed_load_page = 0x7f03005c;
		public static final int umeng_socialize_full_alert_dialog = 0x7f03005d;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f03005e;
		public static final int umeng_socialize_full_curtain = 0x7f03005f;
		public static final int umeng_socialize_oauth_dialog = 0x7f030060;
		public static final int umeng_socialize_post_comment = 0x7f030061;
		public static final int umeng_socialize_post_comment_platform = 0x7f030062;
		public static final int umeng_socialize_post_share = 0x7f030063;
		public static final int umeng_socialize_pull_to_refresh_header = 0x7f030064;
		public static final int umeng_socialize_shareboard_item = 0x7f030065;
		public static final int umeng_socialize_simple_spinner_item = 0x7f030066;
		public static final int umeng_socialize_titile_bar = 0x7f030067;
		public static final int umeng_socialize_titile_bar_comment = 0x7f030068;
		public static final int umeng_socialize_ucenter = 0x7f030069;
		public static final int umeng_socialize_ucenter_platform_item = 0x7f03006a;
		public static final int umeng_update_dialog = 0x7f03006b;
		public static final int umeng_xp_banner = 0x7f03006c;
		public static final int umeng_xp_clould_dialog = 0x7f03006d;
		public static final int umeng_xp_component_back_bottom = 0x7f03006e;
		public static final int umeng_xp_component_back_top = 0x7f03006f;
		public static final int umeng_xp_component_flipper_content = 0x7f030070;
		public static final int umeng_xp_component_focus_banner = 0x7f030071;
		public static final int umeng_xp_component_foucused_app = 0x7f030072;
		public static final int umeng_xp_container_banner = 0x7f030073;
		public static final int umeng_xp_container_banner_more = 0x7f030074;
		public static final int umeng_xp_download_dialog = 0x7f030075;
		public static final int umeng_xp_download_dialog_landscape = 0x7f030076;
		public static final int umeng_xp_fimageview_landscape = 0x7f030077;
		public static final int umeng_xp_fimageview_portrait = 0x7f030078;
		public static final int umeng_xp_floatdialog_content = 0x7f030079;
		public static final int umeng_xp_full_screen_focus = 0x7f03007a;
		public static final int umeng_xp_full_screen_list = 0x7f03007b;
		public static final int umeng_xp_full_screen_list_layout = 0x7f03007c;
		public static final int umeng_xp_handler_gallery = 0x7f03007d;
		public static final int umeng_xp_handler_grid_item = 0x7f03007e;
		public static final int umeng_xp_handler_template = 0x7f03007f;
		public static final int umeng_xp_highlight_banner = 0x7f030080;
		public static final int umeng_xp_highlight_banner_more = 0x7f030081;
		public static final int umeng_xp_large_gallery = 0x7f030082;
		public static final int umeng_xp_large_gallery_item = 0x7f030083;
		public static final int umeng_xp_normal_banner = 0x7f030084;
		public static final int umeng_xp_partners_banner = 0x7f030085;
		public static final int umeng_xp_partners_banner_grid_item = 0x7f030086;
		public static final int umeng_xp_recom_header = 0x7f030087;
		public static final int umeng_xp_scroll_view_list = 0x7f030088;
		public static final int umeng_xp_webview_landing_page = 0x7f030089;
		public static final int upload_photo = 0x7f03008a;
		public static final int upload_photo_item = 0x7f03008b;
		public static final int welcome_activity = 0x7f03008c;
	}
	public static final class string {
		public static final int UMAppUpdate = 0x7f050054;
		public static final int UMBreak_Network = 0x7f05004c;
		public static final int UMDialog_InstallAPK = 0x7f050058;
		public static final int UMGprsCondition = 0x7f050052;
		public static final int UMIgnore = 0x7f050056;
		public static final int UMNewVersion = 0x7f05004e;
		public static final int UMNotNow = 0x7f050055;
		public static final int UMTargetSize = 0x7f050051;
		public static final int UMToast_IsUpdating = 0x7f050057;
		public static final int UMUpdateContent = 0x7f05004f;
		public static final int UMUpdateNow = 0x7f050053;
		public static final int UMUpdateSize = 0x7f050050;
		public static final int UMUpdateTitle = 0x7f05004d;
		public static final int add_picture_fail = 0x7f0500cc;
		public static final int add_tag = 0x7f0500bf;
		public static final int album_id_title = 0x7f0500f4;
		public static final int album_role_title = 0x7f0500f5;
		public static final int album_tip = 0x7f0500f6;
		public static final int app_name = 0x7f050077;
		public static final int append_clip = 0x7f0500c9;
		public static final int back = 0x7f050089;
		public static final int bind = 0x7f0500f7;
		public static final int bind_album = 0x7f0500f2;
		public static final int bind_code_empty = 0x7f0500fb;
		public static final int bind_code_title = 0x7f0500f8;
		public static final int bind_hint = 0x7f0500f9;
		public static final int bind_message_hint = 0x7f050102;
		public static final int bind_req_fail = 0x7f0500fe;
		public static final int bind_req_success = 0x7f0500fd;
		public static final int bind_role_empty = 0x7f0500fc;
		public static final int bind_role_title = 0x7f0500fa;
		public static final int bind_status_agree = 0x7f050100;
		public static final int bind_status_refuse = 0x7f0500ff;
		public static final int bind_status_waitting = 0x7f050101;
		public static final int bound_album = 0x7f0500f3;
		public static final int camcorder_append_error = 0x7f0500bd;
		public static final int camcorder_cancel_hint = 0x7f0500c1;
		public static final int camcorder_press_hint = 0x7f0500c0;
		public static final int camcorder_shoot = 0x7f0500bb;
		public static final int camcorder_too_short = 0x7f0500bc;
		public static final int cancel = 0x7f050086;
		public static final int channel = 0x7f0500c4;
		public static final int comment = 0x7f0500da;
		public static final int comment_fail = 0x7f0500dd;
		public static final int comment_success = 0x7f0500dc;
		public static final int confirm = 0x7f050087;
		public static final int content_forbidden = 0x7f050105;
		public static final int dialog_cancle = 0x7f05009e;
		public static final int dialog_title = 0x7f0500b8;
		public static final int empty_message = 0x7f050097;
		public static final int extend_tag = 0x7f0500c5;
		public static final int fans = 0x7f0500d5;
		public static final int feedback = 0x7f0500f1;
		public static final int find = 0x7f050079;
		public static final int follow = 0x7f050078;
		public static final int follow_add = 0x7f0500d2;
		public static final int follow_cancel = 0x7f0500d3;
		public static final int follow_fail = 0x7f0500d6;
		public static final int following = 0x7f0500d4;
		public static final int format_date = 0x7f0500b0;
		public static final int gen_cover_fail = 0x7f0500c8;
		public static final int guide_share_middle = 0x7f0500ed;
		public static final int guide_share_prefix = 0x7f0500ec;
		public static final int guide_share_suffix = 0x7f0500ee;
		public static final int home = 0x7f05007b;
		public static final int hot_pic = 0x7f050080;
		public static final int hot_tag = 0x7f0500c6;
		public static final int hot_video = 0x7f050081;
		public static final int input_tag_hint = 0x7f0500c3;
		public static final int invite = 0x7f0500e1;
		public static final int invite_content = 0x7f0500e5;
		public static final int invite_denied = 0x7f0500e8;
		public static final int invite_fail = 0x7f0500e7;
		public static final int invite_qq = 0x7f0500e2;
		public static final int invite_sms = 0x7f0500e4;
		public static final int invite_success = 0x7f0500e6;
		public static final int invite_weixin = 0x7f0500e3;
		public static final int load_failure = 0x7f050096;
		public static final int loading = 0x7f0500cb;
		public static final int login = 0x7f05007c;
		public static final int message = 0x7f05007a;
		public static final int message_boby_null = 0x7f0500b1;
		public static final int message_comment_prefix = 0x7f0500e9;
		public static final int modify_personal_info = 0x7f050083;
		public static final int my_follow = 0x7f05007f;
		public static final int new_user = 0x7f0500a4;
		public static final int next = 0x7f05008a;
		public static final int no_picture_error = 0x7f0500cd;
		public static final int ok = 0x7f0500c2;
		public static final int old_user = 0x7f0500a5;
		public static final int operation = 0x7f050099;
		public static final int personal_info = 0x7f050082;
		public static final int picture = 0x7f0500ea;
		public static final int praise = 0x7f0500e0;
		public static final int preview = 0x7f0500ca;
		public static final int pull_to_refresh_bottom_pull_label = 0x7f05006a;
		public static final int pull_to_refresh_bottom_refreshing_label = 0x7f05006c;
		public static final int pull_to_refresh_bottom_release_label = 0x7f05006b;
		public static final int pull_to_refresh_pull_label = 0x7f05001a;
		public static final int pull_to_refresh_refreshing_label = 0x7f05001c;
		public static final int pull_to_refresh_release_label = 0x7f05001b;
		public static final int pull_to_refresh_tap_label = 0x7f05001d;
		public static final int question_can_not_null = 0x7f050098;
		public static final int record_is_empty = 0x7f050093;
		public static final int refresh = 0x7f05008d;
		public static final int regist_info1 = 0x7f0500a2;
		public static final int regist_info2 = 0x7f0500a3;
		public static final int register = 0x7f05007d;
		public static final int register_style = 0x7f05007e;
		public static final int reload = 0x7f050095;
		public static final int remove = 0x7f0500d8;
		public static final int reply = 0x7f0500d9;
		public static final int role_select = 0x7f0500a7;
		public static final int s_about_activites_description = 0x7f050133;
		public static final int s_data_error = 0x7f050136;
		public static final int s_dialog_exit_msg = 0x7f0500b9;
		public static final int s_exit_sure = 0x7f0500ac;
		public static final int s_fail_unbind = 0x7f0500ad;
		public static final int s_hint_mood_to_baby = 0x7f050091;
		public static final int s_input_friend_nick_hint = 0x7f050124;
		public static final int s_invite_bind_title = 0x7f0500af;
		public static final int s_invite_code_loading = 0x7f0500ab;
		public static final int s_invite_code_retry = 0x7f0500aa;
		public static final int s_invite_father_next = 0x7f0500a6;
		public static final int s_login = 0x7f050106;
		public static final int s_login_account_hint = 0x7f050107;
		public static final int s_login_get_pwd = 0x7f050109;
		public static final int s_login_pwd_hint = 0x7f050108;
		public static final int s_login_reg = 0x7f05010a;
		public static final int s_mobile_no_support = 0x7f05011d;
		public static final int s_mood_post_remaind = 0x7f050092;
		public static final int s_net_error = 0x7f050135;
		public static final int s_nick_name = 0x7f05011e;
		public static final int s_no_comment = 0x7f05013d;
		public static final int s_no_data = 0x7f05013c;
		public static final int s_no_fans = 0x7f050137;
		public static final int s_no_followers = 0x7f050138;
		public static final int s_no_friends = 0x7f050140;
		public static final int s_no_message = 0x7f05013e;
		public static final int s_no_pics = 0x7f050139;
		public static final int s_no_pics_for_others = 0x7f05013a;
		public static final int s_no_pics_for_others_1 = 0x7f05013b;
		public static final int s_not_net = 0x7f050134;
		public static final int s_personal_babybirthday = 0x7f05012f;
		public static final int s_personal_babynickname = 0x7f05012e;
		public static final int s_personal_bind = 0x7f050121;
		public static final int s_personal_find = 0x7f05011f;
		public static final int s_personal_input_babybirthday_hint = 0x7f050132;
		public static final int s_personal_input_babynickname_hint = 0x7f050131;
		public static final int s_personal_input_nickname_hint = 0x7f050130;
		public static final int s_personal_invite = 0x7f050120;
		public static final int s_personal_myinfo = 0x7f050122;
		public static final int s_personal_nickname = 0x7f05012d;
		public static final int s_personal_set = 0x7f050123;
		public static final int s_phone_number_can_not_be_null = 0x7f05013f;
		public static final int s_reg = 0x7f05010b;
		public static final int s_reg_email = 0x7f05010f;
		public static final int s_reg_hint_tip = 0x7f050112;
		public static final int s_reg_img_verify_code_tip = 0x7f050116;
		public static final int s_reg_input_email = 0x7f050111;
		public static final int s_reg_input_phone_number = 0x7f050110;
		public static final int s_reg_mobile = 0x7f05010e;
		public static final int s_reg_nickname = 0x7f050113;
		public static final int s_reg_password = 0x7f050114;
		public static final int s_reg_readclause = 0x7f050115;
		public static final int s_reg_resend_code = 0x7f050119;
		public static final int s_reg_resend_code_count_down = 0x7f05011a;
		public static final int s_reg_type_sub_txt = 0x7f05010d;
		public static final int s_reg_verify_code_alive = 0x7f050118;
		public static final int s_reg_verify_code_tip = 0x7f050117;
		public static final int s_reg_welcome = 0x7f05010c;
		public static final int s_role_father_in = 0x7f0500a8;
		public static final int s_role_mother_in = 0x7f0500a9;
		public static final int s_schedule_del = 0x7f0500ba;
		public static final int s_setting_about = 0x7f05012a;
		public static final int s_setting_clause = 0x7f050129;
		public static final int s_setting_fb = 0x7f050126;
		public static final int s_setting_logout = 0x7f05012c;
		public static final int s_setting_more_app = 0x7f050127;
		public static final int s_setting_share = 0x7f050125;
		public static final int s_setting_un_login = 0x7f05012b;
		public static final int s_setting_update = 0x7f050128;
		public static final int s_un_login = 0x7f0500ae;
		public static final int s_verify_code_finish = 0x7f05011c;
		public static final int s_verify_code_input = 0x7f05011b;
		public static final int same_file_error = 0x7f0500ce;
		public static final int save_success = 0x7f0500a1;
		public static final int search = 0x7f05008e;
		public static final int send = 0x7f05009b;
		public static final int send_done = 0x7f0500b2;
		public static final int send_message = 0x7f05009a;
		public static final int send_message_remind = 0x7f05009d;
		public static final int send_message_success = 0x7f05009c;
		public static final int send_msg = 0x7f0500b3;
		public static final int send_msg_error = 0x7f0500b4;
		public static final int setup = 0x7f050084;
		public static final int share_btn_cancle_text = 0x7f05006e;
		public static final int share_content = 0x7f050094;
		public static final int share_hint = 0x7f0500be;
		public static final int share_ic_pengyou_text = 0x7f05006f;
		public static final int share_ic_qzone_text = 0x7f050072;
		public static final int share_ic_renren_text = 0x7f050074;
		public static final int share_ic_sina_text = 0x7f050071;
		public static final int share_ic_sms_text = 0x7f050075;
		public static final int share_ic_tencent_text = 0x7f050073;
		public static final int share_ic_wechat_text = 0x7f050070;
		public static final int share_img_code_text = 0x7f050076;
		public static final int share_title_text = 0x7f05006d;
		public static final int share_to_sina_weibo = 0x7f0500f0;
		public static final int skip = 0x7f05009f;
		public static final int submitting = 0x7f0500db;
		public static final int suspended = 0x7f050103;
		public static final int suspended_other = 0x7f050104;
		public static final int tab_mood_1 = 0x7f05008f;
		public static final int tab_mood_2 = 0x7f050090;
		public static final int tag = 0x7f050085;
		public static final int tag_empty = 0x7f0500ef;
		public static final int umeng_common_action_cancel = 0x7f050004;
		public static final int umeng_common_action_continue = 0x7f050003;
		public static final int umeng_common_action_info_exist = 0x7f050000;
		public static final int umeng_common_action_pause = 0x7f050002;
		public static final int umeng_common_download_failed = 0x7f050009;
		public static final int umeng_common_download_finish = 0x7f05000a;
		public static final int umeng_common_download_notification_prefix = 0x7f050005;
		public static final int umeng_common_info_interrupt = 0x7f050001;
		public static final int umeng_common_network_break_alert = 0x7f050008;
		public static final int umeng_common_patch_finish = 0x7f05000b;
		public static final int umeng_common_start_download_notification = 0x7f050006;
		public static final int umeng_common_start_patch_notification = 0x7f050007;
		public static final int umeng_example_home_btn_plus = 0x7f05004a;
		public static final int umeng_fb_back = 0x7f05000e;
		public static final int umeng_fb_contact_info = 0x7f050011;
		public static final int umeng_fb_contact_info_hint = 0x7f05000c;
		public static final int umeng_fb_contact_title = 0x7f050010;
		public static final int umeng_fb_contact_update_at = 0x7f05000d;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f050019;
		public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f050018;
		public static final int umeng_fb_notification_ticker_text = 0x7f050017;
		public static final int umeng_fb_powered_by = 0x7f050016;
		public static final int umeng_fb_reply_content_default = 0x7f050014;
		public static final int umeng_fb_reply_content_hint = 0x7f050012;
		public static final int umeng_fb_reply_date_default = 0x7f050015;
		public static final int umeng_fb_send = 0x7f050013;
		public static final int umeng_fb_title = 0x7f05000f;
		public static final int umeng_socialize_back = 0x7f050021;
		public static final int umeng_socialize_comment = 0x7f05001f;
		public static final int umeng_socialize_comment_detail = 0x7f050020;
		public static final int umeng_socialize_friends = 0x7f050023;
		public static final int umeng_socialize_login = 0x7f05002e;
		public static final int umeng_socialize_login_qq = 0x7f05002d;
		public static final int umeng_socialize_msg_hor = 0x7f050029;
		public static final int umeng_socialize_msg_min = 0x7f050028;
		public static final int umeng_socialize_msg_sec = 0x7f050027;
		public static final int umeng_socialize_near_At = 0x7f050022;
		public static final int umeng_socialize_network_break_alert = 0x7f05001e;
		public static final int umeng_socialize_send = 0x7f050024;
		public static final int umeng_socialize_share_content = 0x7f05002c;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f050049;
		public static final int umeng_socialize_text_authorize = 0x7f050030;
		public static final int umeng_socialize_text_choose_account = 0x7f05002f;
		public static final int umeng_socialize_text_comment_hint = 0x7f050034;
		public static final int umeng_socialize_text_douban_key = 0x7f050046;
		public static final int umeng_socialize_text_friend_list = 0x7f050035;
		public static final int umeng_socialize_text_login_fail = 0x7f050033;
		public static final int umeng_socialize_text_qq_key = 0x7f050043;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f050044;
		public static final int umeng_socialize_text_renren_key = 0x7f050045;
		public static final int umeng_socialize_text_sina_key = 0x7f050042;
		public static final int umeng_socialize_text_tencent_key = 0x7f050041;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f050037;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f05003a;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f050038;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f050039;
		public static final int umeng_socialize_text_ucenter = 0x7f050032;
		public static final int umeng_socialize_text_unauthorize = 0x7f050031;
		public static final int umeng_socialize_text_visitor = 0x7f050036;
		public static final int umeng_socialize_text_waitting = 0x7f05003b;
		public static final int umeng_socialize_text_waitting_message = 0x7f050040;
		public static final int umeng_socialize_text_waitting_qq = 0x7f05003e;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f05003f;
		public static final int umeng_socialize_text_waitting_share = 0x7f05004b;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f05003c;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f05003d;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f050048;
		public static final int umeng_socialize_text_weixin_key = 0x7f050047;
		public static final int umeng_socialize_tip_blacklist = 0x7f050025;
		public static final int umeng_socialize_tip_loginfailed = 0x7f050026;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f05002a;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f05002b;
		public static final int umeng_xp_action_browse = 0x7f05005b;
		public static final int umeng_xp_action_callphone = 0x7f050068;
		public static final int umeng_xp_action_download = 0x7f05005c;
		public static final int umeng_xp_action_open = 0x7f05005a;
		public static final int umeng_xp_back = 0x7f050060;
		public static final int umeng_xp_back_to_top = 0x7f05005e;
		public static final int umeng_xp_dowloadOrNot = 0x7f050064;
		public static final int umeng_xp_dowload_dialog_cinfo = 0x7f050063;
		public static final int umeng_xp_dowload_dialog_dinfo = 0x7f050062;
		public static final int umeng_xp_failed_loading = 0x7f050065;
		public static final int umeng_xp_info_banner_deprecated = 0x7f050067;
		public static final int umeng_xp_more = 0x7f05005f;
		public static final int umeng_xp_network_break_alert = 0x7f05005d;
		public static final int umeng_xp_no_browser_tips = 0x7f050069;
		public static final int umeng_xp_size = 0x7f050059;
		public static final int umeng_xp_tip_download_pre = 0x7f050066;
		public static final int umeng_xp_title_info = 0x7f050061;
		public static final int unbind_error = 0x7f0500b6;
		public static final int unbind_msg = 0x7f0500b7;
		public static final int unbind_success = 0x7f0500b5;
		public static final int unfollow_fail = 0x7f0500d7;
		public static final int upload = 0x7f050088;
		public static final int upload_camcorder = 0x7f0500c7;
		public static final int upload_fail = 0x7f0500cf;
		public static final int upload_image_privacy = 0x7f0500de;
		public static final int upload_photo = 0x7f05008c;
		public static final int upload_success = 0x7f0500d0;
		public static final int upload_video_privacy = 0x7f0500df;
		public static final int uploading = 0x7f0500d1;
		public static final int use = 0x7f05008b;
		public static final int user_email_hint_text = 0x7f050142;
		public static final int user_forgot_link_text = 0x7f050144;
		public static final int user_login_text = 0x7f050141;
		public static final int user_password_hint_text = 0x7f050143;
		public static final int user_qq_login_text = 0x7f050146;
		public static final int user_reg_code_hint_text = 0x7f050149;
		public static final int user_reg_email_hint_text = 0x7f05014a;
		public static final int user_reg_link_text = 0x7f050145;
		public static final int user_reg_nickname_hint_text = 0x7f050148;
		public static final int user_reg_password_hint_text = 0x7f05014b;
		public static final int user_reg_text = 0x7f05014c;
		public static final int user_sina_login_text = 0x7f050147;
		public static final int video = 0x7f0500eb;
		public static final int ym_count = 0x7f0500a0;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f080017;
		public static final int AppTheme = 0x7f080018;
		public static final int MyCheckBox = 0x7f080025;
		public static final int MyDialog = 0x7f080026;
		public static final int NoBackgroundTheme = 0x7f080022;
		public static final int Theme_UMDefault = 0x7f080009;
		public static final int Theme_UMDialog = 0x7f080008;
		public static final int Translucent = 0x7f080019;
		public static final int TransparentTheme = 0x7f080024;
		public static final int add_tag_layout = 0x7f08002e;
		public static final int add_tag_text = 0x7f08002f;
		public static final int album_list_item_content = 0x7f08003e;
		public static final int album_list_item_text_layout = 0x7f08003c;
		public static final int album_list_item_title = 0x7f08003d;
		public static final int big_button = 0x7f080039;
		public static final int btn_invite_style = 0x7f080023;
		public static final int button_top_title_style = 0x7f080031;
		public static final int camcorder_image_button = 0x7f08002a;
		public static final int camcorder_text_button = 0x7f08002b;
		public static final int camcorder_title_layout = 0x7f080029;
		public static final int camcorder_title_text = 0x7f08002c;
		public static final int chat_content_date_style = 0x7f080020;
		public static final int chat_text_date_style = 0x7f08001f;
		public static final int chat_text_name_style = 0x7f080021;
		public static final int content_text = 0x7f08003b;
		public static final int head_small = 0x7f080035;
		public static final int home_btn_ly_style = 0x7f080040;
		public static final int hot_bar_radio = 0x7f080028;
		public static final int item_bg_style = 0x7f080033;
		public static final int item_style = 0x7f080034;
		public static final int login_edit = 0x7f080036;
		public static final int main_footer_bar_radio = 0x7f080027;
		public static final int mine_msg = 0x7f08001b;
		public static final int personal_info_edit = 0x7f080038;
		public static final int personal_info_ly_style = 0x7f08003f;
		public static final int register_edit = 0x7f080037;
		public static final int remind_big_title_comm = 0x7f08001d;
		public static final int remind_small_comm = 0x7f08001e;
		public static final int remind_title_comm = 0x7f08001c;
		public static final int setting_item = 0x7f080030;
		public static final int share_dialog_style = 0x7f080016;
		public static final int share_editor = 0x7f08002d;
		public static final int tag_grid = 0x7f08003a;
		public static final int text_btn_style = 0x7f080032;
		public static final int title_comm = 0x7f08001a;
		public static final int umeng_socialize_action_bar_item_im = 0x7f080001;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f080002;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080000;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f080006;
		public static final int umeng_socialize_dialog_animations = 0x7f080005;
		public static final int umeng_socialize_divider = 0x7f08000a;
		public static final int umeng_socialize_edit_padding = 0x7f08000c;
		public static final int umeng_socialize_list_item = 0x7f08000b;
		public static final int umeng_socialize_popup_dialog = 0x7f080004;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f080003;
		public static final int umeng_socialize_shareboard_animation = 0x7f080007;
		public static final int umeng_xp_dialog_animations = 0x7f080014;
		public static final int umeng_xp_dialog_but = 0x7f080010;
		public static final int umeng_xp_dialog_cancel = 0x7f080012;
		public static final int umeng_xp_dialog_download = 0x7f080011;
		public static final int umeng_xp_dialog_download_window = 0x7f080013;
		public static final int umeng_xp_download_but = 0x7f08000e;
		public static final int umeng_xp_grad_but = 0x7f08000d;
		public static final int umeng_xp_more_but = 0x7f08000f;
		public static final int user_login_text = 0x7f080041;
		public static final int widget_listview = 0x7f080015;
	}
	public static final class styleable {
		public static final int[] CleanEditText = { R.attr.cleanEnable };
		/**
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CleanEditText_cleanEnable com.lorretix.apps.home:cleanEnable}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * @see #CleanEditText_cleanEnable
		 */
		public static final int CleanEditText_cleanEnable = 0;
		public static final int[] PullToRefresh = { R.attr.ptrRefreshableViewBackground,
				R.attr.ptrHeaderBackground, R.attr.ptrHeaderTextColor, R.attr.ptrHeaderSubTextColor,
				R.attr.ptrMode, R.attr.ptrShowIndicator, R.attr.ptrDrawable, R.attr.ptrDrawableStart,
				R.attr.ptrDrawableEnd, R.attr.ptrOverScroll, R.attr.ptrHeaderTextAppearance,
				R.attr.ptrSubHeaderTextAppearance, R.attr.ptrAnimationStyle,
				R.attr.ptrScrollingWhileRefreshingEnabled, R.attr.ptrListViewExtrasEnabled,
				R.attr.ptrRotateDrawableWhilePulling, R.attr.ptrAdapterViewBackground,
				R.attr.ptrDrawableTop, R.attr.ptrDrawableBottom };
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrAdapterViewBackground}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrAdapterViewBackground
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrAnimationStyle}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrAnimationStyle
		 */
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrDrawable} attribute's
		 * value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrDrawable
		 */
		public static final int PullToRefresh_ptrDrawable = 6;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrDrawableBottom}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrDrawableBottom
		 */
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrDrawableEnd}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrDrawableEnd
		 */
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrDrawableStart}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrDrawableStart
		 */
		public static final int PullToRefresh_ptrDrawableStart = 7;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrDrawableTop} attribute's
		 * value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrDrawableTop
		 */
		public static final int PullToRefresh_ptrDrawableTop = 17;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#ptrHeaderBackground} attribute's value can be found
		 * in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrHeaderBackground
		 */
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#ptrHeaderSubTextColor} attribute's value can be found
		 * in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrHeaderSubTextColor
		 */
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#ptrHeaderTextAppearance} attribute's value can be found
		 * in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrHeaderTextAppearance
		 */
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrHeaderTextColor}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrHeaderTextColor
		 */
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#ptrListViewExtrasEnabled} attribute's value can be found
		 * in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrListViewExtrasEnabled
		 */
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#ptrRefreshableViewBackground} attribute's value
		 * can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrRefreshableViewBackground
		 */
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#ptrRotateDrawableWhilePulling} attribute's value can
		 * be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrRotateDrawableWhilePulling
		 */
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#ptrScrollingWhileRefreshingEnabled} attribute's value
		 * can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
		 */
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ptrShowIndicator}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrShowIndicator
		 */
		public static final int PullToRefresh_ptrShowIndicator = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#ptrSubHeaderTextAppearance} attribute's value can
		 * be found in the {@link #PullToRefresh} array.
		 * </p>
		 * @see #PullToRefresh_ptrSubHeaderTextAppearance
		 */
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] SlidingMenu = { R.attr.sliding_menu, R.attr.viewAbove,
				R.attr.viewBehind, R.attr.behindOffset, R.attr.behindWidth,
				R.attr.behindScrollScale, R.attr.touchModeAbove, R.attr.touchModeBehind,
				R.attr.shadow_Drawable, R.attr.shadowWidth, R.attr.fadeEnabled, R.attr.fadeDegree,
				R.attr.selectorEnabled, R.attr.selectorDrawable };
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#behindOffset}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_behindOffset
		 */
		public static final int SlidingMenu_behindOffset = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#behindScrollScale}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_behindScrollScale
		 */
		public static final int SlidingMenu_behindScrollScale = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#behindWidth}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_behindWidth
		 */
		public static final int SlidingMenu_behindWidth = 4;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#fadeDegree}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_fadeDegree
		 */
		public static final int SlidingMenu_fadeDegree = 11;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#fadeEnabled}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_fadeEnabled
		 */
		public static final int SlidingMenu_fadeEnabled = 10;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#selectorDrawable}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_selectorDrawable
		 */
		public static final int SlidingMenu_selectorDrawable = 13;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#selectorEnabled}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_selectorEnabled
		 */
		public static final int SlidingMenu_selectorEnabled = 12;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#shadowWidth}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_shadowWidth
		 */
		public static final int SlidingMenu_shadowWidth = 9;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#shadow_Drawable}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_shadow_Drawable
		 */
		public static final int SlidingMenu_shadow_Drawable = 8;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#sliding_menu}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_sliding_menu
		 */
		public static final int SlidingMenu_sliding_menu = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#touchModeAbove}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_touchModeAbove
		 */
		public static final int SlidingMenu_touchModeAbove = 6;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#touchModeBehind}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_touchModeBehind
		 */
		public static final int SlidingMenu_touchModeBehind = 7;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#viewAbove} attribute's
		 * value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_viewAbove
		 */
		public static final int SlidingMenu_viewAbove = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#viewBehind} attribute's
		 * value can be found in the {@link #SlidingMenu} array.
		 * </p>
		 * @see #SlidingMenu_viewBehind
		 */
		public static final int SlidingMenu_viewBehind = 2;
	}
}
