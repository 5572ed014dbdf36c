package com.oblevia.monitorqidi;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int background_dark=0x7f040004;
        public static final int background_holo_dark=0x7f040027;
        public static final int background_holo_light=0x7f040028;
        public static final int background_light=0x7f040005;
        public static final int black=0x7f040002;
        public static final int bottom_default=0x7f04004b;
        public static final int bottom_default_press=0x7f04004c;
        public static final int bright_foreground_dark_disabled=0x7f040006;
        public static final int bright_foreground_disabled_holo_dark=0x7f040029;
        public static final int bright_foreground_disabled_holo_light=0x7f04002a;
        public static final int bright_foreground_light_disabled=0x7f040007;
        public static final int darker_gray=0x7f040018;
        public static final int dim_foreground_dark=0x7f040008;
        public static final int dim_foreground_dark_disabled=0x7f040009;
        public static final int dim_foreground_dark_inverse=0x7f04000a;
        public static final int dim_foreground_dark_inverse_disabled=0x7f04000b;
        public static final int dim_foreground_disabled_holo_dark=0x7f04002c;
        public static final int dim_foreground_disabled_holo_light=0x7f040031;
        public static final int dim_foreground_holo_dark=0x7f04002b;
        public static final int dim_foreground_holo_light=0x7f040030;
        public static final int dim_foreground_inverse_disabled_holo_dark=0x7f04002e;
        public static final int dim_foreground_inverse_disabled_holo_light=0x7f040033;
        public static final int dim_foreground_inverse_holo_dark=0x7f04002d;
        public static final int dim_foreground_inverse_holo_light=0x7f040032;
        public static final int dim_foreground_light=0x7f04000d;
        public static final int dim_foreground_light_disabled=0x7f04000e;
        public static final int dim_foreground_light_inverse=0x7f04000f;
        public static final int dim_foreground_light_inverse_disabled=0x7f040010;
        public static final int facelock_color_background=0x7f040026;
        public static final int group_button_dialog_focused_holo_dark=0x7f04003a;
        public static final int group_button_dialog_focused_holo_light=0x7f04003c;
        public static final int group_button_dialog_pressed_holo_dark=0x7f040039;
        public static final int group_button_dialog_pressed_holo_light=0x7f04003b;
        public static final int highlighted_text_dark=0x7f040012;
        public static final int highlighted_text_holo_dark=0x7f040035;
        public static final int highlighted_text_holo_light=0x7f040036;
        public static final int highlighted_text_light=0x7f040013;
        public static final int hint_foreground_dark=0x7f04000c;
        public static final int hint_foreground_holo_dark=0x7f04002f;
        public static final int hint_foreground_holo_light=0x7f040034;
        public static final int hint_foreground_light=0x7f040011;
        public static final int holo_blue_bright=0x7f040049;
        public static final int holo_blue_dark=0x7f040043;
        public static final int holo_blue_light=0x7f040040;
        public static final int holo_green_dark=0x7f040044;
        public static final int holo_green_light=0x7f040041;
        public static final int holo_orange_dark=0x7f040048;
        public static final int holo_orange_light=0x7f040047;
        public static final int holo_purple=0x7f040046;
        public static final int holo_red_dark=0x7f040045;
        public static final int holo_red_light=0x7f040042;
        public static final int keyguard_text_color_decline=0x7f040021;
        public static final int keyguard_text_color_normal=0x7f04001d;
        public static final int keyguard_text_color_soundoff=0x7f04001f;
        public static final int keyguard_text_color_soundon=0x7f040020;
        public static final int keyguard_text_color_unlock=0x7f04001e;
        public static final int legacy_long_pressed_highlight=0x7f04003f;
        public static final int legacy_pressed_highlight=0x7f04003d;
        public static final int legacy_selected_highlight=0x7f04003e;
        public static final int lighter_gray=0x7f040017;
        public static final int link_text_dark=0x7f040014;
        public static final int link_text_holo_dark=0x7f040037;
        public static final int link_text_holo_light=0x7f040038;
        public static final int link_text_light=0x7f040015;
        public static final int lockscreen_clock_am_pm=0x7f040024;
        public static final int lockscreen_clock_background=0x7f040022;
        public static final int lockscreen_clock_foreground=0x7f040023;
        public static final int lockscreen_owner_info=0x7f040025;
        public static final int login_bg=0x7f04004e;
        public static final int login_presss=0x7f04004d;
        public static final int login_setting=0x7f040050;
        public static final int login_setting_presss=0x7f04004f;
        public static final int main_bg=0x7f04004a;
        public static final int perms_dangerous_grp_color=0x7f040019;
        public static final int perms_dangerous_perm_color=0x7f04001a;
        public static final int safe_mode_text=0x7f040000;
        public static final int search_url_text_normal=0x7f04001c;
        public static final int shadow=0x7f04001b;
        public static final int suggestion_highlight_text=0x7f040016;
        public static final int transparent=0x7f040003;
        public static final int white=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int add_view_widdth=0x7f050004;
        public static final int bottom_height=0x7f050003;
        public static final int img_size=0x7f050002;
        public static final int sv_margin=0x7f050005;
    }
    public static final class drawable {
        public static final int audio_volume=0x7f020000;
        public static final int audio_volume_muted=0x7f020001;
        public static final int audio_volume_muted_newschool=0x7f020002;
        public static final int back=0x7f020003;
        public static final int back_press=0x7f020004;
        public static final int bg_sharp=0x7f020005;
        public static final int bottom_button_default_selector=0x7f020006;
        public static final int btn_default=0x7f020007;
        public static final int btn_default_press=0x7f020008;
        public static final int btn_login_selector=0x7f020009;
        public static final int button_default_selector=0x7f02000a;
        public static final int camera=0x7f02000b;
        public static final int camera_ball_not_online=0x7f02000c;
        public static final int camera_ball_online=0x7f02000d;
        public static final int camera_list_region=0x7f02000e;
        public static final int edit_default=0x7f02000f;
        public static final int edit_default_selected=0x7f020010;
        public static final int edit_default_selector=0x7f020011;
        public static final int folder_movie_graphite=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int input_method_fullscreen_background=0x7f020025;
        public static final int left_grey=0x7f020014;
        public static final int list_add=0x7f020015;
        public static final int list_close=0x7f020016;
        public static final int list_remove=0x7f020017;
        public static final int login_setting=0x7f020018;
        public static final int login_setting_selector=0x7f020019;
        public static final int loging_server_save=0x7f02001a;
        public static final int progressbar=0x7f02001b;
        public static final int safe_mode_background=0x7f020022;
        public static final int screen_background_dark=0x7f02001e;
        public static final int screen_background_dark_transparent=0x7f020023;
        public static final int screen_background_holo_dark=0x7f020028;
        public static final int screen_background_holo_light=0x7f020027;
        public static final int screen_background_light=0x7f02001d;
        public static final int screen_background_light_transparent=0x7f020024;
        public static final int search_bar_default_color=0x7f020021;
        public static final int selected_day_background=0x7f020026;
        public static final int status_bar_closed_default_background=0x7f02001f;
        public static final int status_bar_opened_default_background=0x7f020020;
        public static final int wait_dialog_bg=0x7f02001c;
    }
    public static final class id {
        public static final int action_settings=0x7f09001e;
        public static final int addview=0x7f090011;
        public static final int addview1=0x7f090014;
        public static final int addview2=0x7f090016;
        public static final int body=0x7f09001c;
        public static final int btn_camera=0x7f090017;
        public static final int btn_close=0x7f090019;
        public static final int btn_recorder=0x7f090018;
        public static final int btn_silent=0x7f09001a;
        public static final int home_login_button=0x7f09000a;
        public static final int home_login_info=0x7f090007;
        public static final int home_login_pwd=0x7f090009;
        public static final int home_login_user=0x7f090008;
        public static final int login_setting=0x7f090006;
        public static final int login_setting_address=0x7f09001f;
        public static final int login_setting_back=0x7f09000b;
        public static final int login_setting_save=0x7f09000c;
        public static final int message=0x7f09001d;
        public static final int play_back=0x7f09000d;
        public static final int point_icon=0x7f090001;
        public static final int progressBar=0x7f090012;
        public static final int sample_listview=0x7f090000;
        public static final int stop_record=0x7f09000e;
        public static final int summary=0x7f090003;
        public static final int sv1=0x7f090013;
        public static final int sv2=0x7f090015;
        public static final int title=0x7f090002;
        public static final int titleview=0x7f090004;
        public static final int video=0x7f09000f;
        public static final int video_surface=0x7f090010;
        public static final int video_title=0x7f090005;
        public static final int voice=0x7f09001b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int item_layout=0x7f030001;
        public static final int login_layout=0x7f030002;
        public static final int login_setting_layout=0x7f030003;
        public static final int play_activity_layout=0x7f030004;
        public static final int progress_dlg=0x7f030005;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int home_login_button=0x7f060005;
        public static final int home_login_pwd=0x7f060009;
        public static final int home_login_server_add=0x7f060007;
        public static final int home_login_server_title=0x7f060008;
        public static final int home_login_user=0x7f060006;
        public static final int home_loginning=0x7f06000a;
        public static final int home_querying=0x7f06000b;
        public static final int login_err_msg=0x7f06000e;
        public static final int login_err_title=0x7f06000d;
        public static final int ok=0x7f06000f;
        public static final int play_back_button=0x7f06000c;
        public static final int save_pwd=0x7f060011;
        public static final int stop_record=0x7f060010;
        public static final int txt_play=0x7f060003;
        public static final int txt_stop=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
