package com.selvator.pansearch;

public final class R {
    public static final class anim {
        public static final int loading_in_fast = 2131034112;
        public static final int loading_out = 2131034113;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int background_blue_color = 2131099648;
        public static final int color_background = 2131099649;
        public static final int color_divide = 2131099650;
        public static final int color_white = 2131099651;
        public static final int happyset_blue_color = 2131099652;
        public static final int line_gray_color = 2131099653;
        public static final int radiobg_normal = 2131099654;
        public static final int text_black_color = 2131099655;
        public static final int text_gray2 = 2131099656;
        public static final int text_gray_color = 2131099657;
        public static final int text_hint_color = 2131099658;
        public static final int text_num_color = 2131099659;
        public static final int trade_detail_right_color = 2131099660;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
        public static final int dimen_100dp = 2131165186;
        public static final int dimen_10dp = 2131165187;
        public static final int dimen_150dp = 2131165188;
        public static final int dimen_20dp = 2131165189;
        public static final int dimen_250dp = 2131165190;
        public static final int dimen_44dp = 2131165191;
        public static final int dimen_5dp = 2131165192;
        public static final int dimens_10 = 2131165193;
        public static final int dimens_40 = 2131165194;
        public static final int dimens_60 = 2131165195;
        public static final int textsize_14sp = 2131165196;
    }

    public static final class drawable {
        public static final int background_circle = 2130837504;
        public static final int bg_divider = 2130837505;
        public static final int circle_all_white = 2130837506;
        public static final int clear_edittext_img = 2130837507;
        public static final int drawable_white_corners_bg = 2130837508;
        public static final int icon_app_slogan = 2130837509;
        public static final int icon_back = 2130837510;
        public static final int icon_head = 2130837511;
        public static final int icon_sous = 2130837512;
        public static final int main_icon = 2130837513;
        public static final int progress_loading = 2130837514;
        public static final int search_fund_edittext_shape = 2130837515;
        public static final int splash_holder = 2130837516;
        public static final int tips_off = 2130837517;
        public static final int tips_offed = 2130837518;
        public static final int white_button_right_clicked = 2130837519;
        public static final int white_button_right_none = 2130837520;
        public static final int white_button_right_selector = 2130837521;
    }

    public static final class id {
        public static final int appLogo = 2131427336;
        public static final int btnGet = 2131427334;
        public static final int dialog_view = 2131427347;
        public static final int emptyView = 2131427333;
        public static final int homeList = 2131427329;
        public static final int homeRefresh = 2131427328;
        public static final int itemView = 2131427346;
        public static final int ivHead = 2131427330;
        public static final int layoutBanner = 2131427341;
        public static final int logoLayout = 2131427335;
        public static final int mListView = 2131427332;
        public static final int menuAbout = 2131427356;
        public static final int menuOrder = 2131427354;
        public static final int menuType = 2131427355;
        public static final int msg = 2131427343;
        public static final int positiveButton = 2131427344;
        public static final int skipView = 2131427338;
        public static final int splashContainer = 2131427337;
        public static final int splashHolder = 2131427339;
        public static final int title = 2131427342;
        public static final int titleBar = 2131427349;
        public static final int titleBarAllLeftView = 2131427350;
        public static final int titleBarCenterTitle = 2131427353;
        public static final int titleBarLeftButton = 2131427352;
        public static final int titleBarLeftImage = 2131427351;
        public static final int tvDes = 2131427345;
        public static final int tvSearch = 2131427348;
        public static final int tvTitle = 2131427331;
        public static final int webView = 2131427340;
        public static final int editText = 2131427357;
        public static final int listView = 2131427358;
    }

    public static final class layout {
        public static final int activity_main = 2130968576;
        public static final int activity_search = 2130968577;
        public static final int activity_search_detail = 2130968578;
        public static final int activity_start = 2130968579;
        public static final int activity_web_view_with_titlebar = 2130968580;
        public static final int dialog_two_text_layout = 2130968581;
        public static final int item_search_detail_layout = 2130968582;
        public static final int item_search_layout = 2130968583;
        public static final int loading_dialog = 2130968584;
        public static final int search_edittext_layout = 2130968585;
        public static final int title_bar = 2130968586;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class menu {
        public static final int seach_menu = 2131361792;
    }

    public static final class string {
        public static final int app_name = 2131230720;
        public static final int app_search = 2131230721;
        public static final int app_search_detail = 2131230722;
        public static final int cancle = 2131230723;
        public static final int click_to_skip = 2131230724;
        public static final int download = 2131230725;
        public static final int search_text = 2131230726;
        public static final int version = 2131230727;
    }

    public static final class style {
        public static final int AppStartTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int assign_dialog = 2131296258;
        public static final int dialog_assign_button = 2131296259;
        public static final int dialog_assign_text = 2131296260;
        public static final int loading_dialog = 2131296261;
    }
}
