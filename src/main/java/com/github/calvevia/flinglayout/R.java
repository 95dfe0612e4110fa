package com.github.calvevia.flinglayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int fl_isDismissEnabled = 2130903383;
        public static final int fl_isDragEnabled = 2130903384;
        public static final int font = 2130903386;
        public static final int fontProviderAuthority = 2130903388;
        public static final int fontProviderCerts = 2130903389;
        public static final int fontProviderFetchStrategy = 2130903390;
        public static final int fontProviderFetchTimeout = 2130903391;
        public static final int fontProviderPackage = 2130903392;
        public static final int fontProviderQuery = 2130903393;
        public static final int fontStyle = 2130903395;
        public static final int fontWeight = 2130903397;

        private attr() {
        }

    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }

    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034817;
        public static final int notification_icon_bg_color = 2131034818;
        public static final int ripple_material_light = 2131034829;
        public static final int secondary_text_default_material_light = 2131034831;

        private color() {
        }

    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099736;
        public static final int compat_button_inset_vertical_material = 2131099737;
        public static final int compat_button_padding_horizontal_material = 2131099738;
        public static final int compat_button_padding_vertical_material = 2131099739;
        public static final int compat_control_corner_material = 2131099740;
        public static final int notification_action_icon_size = 2131100004;
        public static final int notification_action_text_size = 2131100005;
        public static final int notification_big_circle_margin = 2131100006;
        public static final int notification_content_margin_start = 2131100007;
        public static final int notification_large_icon_height = 2131100008;
        public static final int notification_large_icon_width = 2131100009;
        public static final int notification_main_column_padding_top = 2131100010;
        public static final int notification_media_narrow_margin = 2131100011;
        public static final int notification_right_icon_size = 2131100012;
        public static final int notification_right_side_padding_top = 2131100013;
        public static final int notification_small_icon_background_padding = 2131100014;
        public static final int notification_small_icon_size_as_large = 2131100015;
        public static final int notification_subtext_size = 2131100016;
        public static final int notification_top_pad = 2131100017;
        public static final int notification_top_pad_large_text = 2131100018;

        private dimen() {
        }

    }

    public static final class drawable {
        public static final int notification_action_background = 2131165416;
        public static final int notification_bg = 2131165417;
        public static final int notification_bg_low = 2131165418;
        public static final int notification_bg_low_normal = 2131165419;
        public static final int notification_bg_low_pressed = 2131165420;
        public static final int notification_bg_normal = 2131165421;
        public static final int notification_bg_normal_pressed = 2131165422;
        public static final int notification_icon_background = 2131165423;
        public static final int notification_template_icon_bg = 2131165424;
        public static final int notification_template_icon_low_bg = 2131165425;
        public static final int notification_tile_bg = 2131165426;
        public static final int notify_panel_notification_icon_bg = 2131165427;

        private drawable() {
        }

    }

    public static final class id {
        public static final int action_container = 2131230771;
        public static final int action_divider = 2131230773;
        public static final int action_image = 2131230774;
        public static final int action_text = 2131230780;
        public static final int actions = 2131230781;
        public static final int async = 2131230798;
        public static final int blocking = 2131230809;
        public static final int chronometer = 2131230831;
        public static final int forever = 2131230924;
        public static final int icon = 2131230942;
        public static final int icon_group = 2131230946;
        public static final int info = 2131230953;
        public static final int italic = 2131230957;
        public static final int line1 = 2131230966;
        public static final int line3 = 2131230967;
        public static final int normal = 2131231023;
        public static final int notification_background = 2131231028;
        public static final int notification_main_column = 2131231029;
        public static final int notification_main_column_container = 2131231030;
        public static final int right_icon = 2131231069;
        public static final int right_side = 2131231070;
        public static final int text = 2131231157;
        public static final int text2 = 2131231158;
        public static final int time = 2131231168;
        public static final int title = 2131231169;

        private id() {
        }

    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296278;

        private integer() {
        }

    }

    public static final class layout {
        public static final int notification_action = 2131427462;
        public static final int notification_action_tombstone = 2131427463;
        public static final int notification_template_custom_big = 2131427470;
        public static final int notification_template_icon_group = 2131427471;
        public static final int notification_template_part_chronometer = 2131427475;
        public static final int notification_template_part_time = 2131427476;

        private layout() {
        }

    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int status_bar_notification_info_overflow = 2131689629;

        private string() {
        }

    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755359;
        public static final int TextAppearance_Compat_Notification_Info = 2131755360;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755362;
        public static final int TextAppearance_Compat_Notification_Time = 2131755365;
        public static final int TextAppearance_Compat_Notification_Title = 2131755367;
        public static final int Widget_Compat_NotificationActionContainer = 2131755590;
        public static final int Widget_Compat_NotificationActionText = 2131755591;

        private style() {
        }

    }

    public static final class styleable {
        public static final int FlingLayout_fl_isDismissEnabled = 0;
        public static final int FlingLayout_fl_isDragEnabled = 1;
        public static final int[] FlingLayout = new int[]{2130903383, 2130903384};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamily = new int[]{2130903388, 2130903389, 2130903390, 2130903391, 2130903392,
                2130903393};
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144,
                2130903386, 2130903395, 2130903396, 2130903397, 2130903784};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }

    }

}
