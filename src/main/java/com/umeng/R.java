package com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 0x7f080267;
        public static final int umeng_socialize_btn_bg = 0x7f080268;
        public static final int umeng_socialize_copy = 0x7f080269;
        public static final int umeng_socialize_copyurl = 0x7f08026a;
        public static final int umeng_socialize_delete = 0x7f08026b;
        public static final int umeng_socialize_edit_bg = 0x7f08026c;
        public static final int umeng_socialize_menu_default = 0x7f08026e;
        public static final int umeng_socialize_more = 0x7f08026f;
        public static final int umeng_socialize_share_music = 0x7f080270;
        public static final int umeng_socialize_share_video = 0x7f080271;
        public static final int umeng_socialize_share_web = 0x7f080272;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 0x7f0a03c7;
        public static final int root = 0x7f0a0519;
        public static final int socialize_image_view = 0x7f0a055f;
        public static final int socialize_text_view = 0x7f0a0560;
        public static final int umeng_back = 0x7f0a0857;
        public static final int umeng_del = 0x7f0a0858;
        public static final int umeng_image_edge = 0x7f0a0859;
        public static final int umeng_share_btn = 0x7f0a085a;
        public static final int umeng_share_icon = 0x7f0a085b;
        public static final int umeng_socialize_follow = 0x7f0a085c;
        public static final int umeng_socialize_follow_check = 0x7f0a085d;
        public static final int umeng_socialize_share_bottom_area = 0x7f0a085e;
        public static final int umeng_socialize_share_edittext = 0x7f0a085f;
        public static final int umeng_socialize_share_titlebar = 0x7f0a0860;
        public static final int umeng_socialize_share_word_num = 0x7f0a0861;
        public static final int umeng_socialize_titlebar = 0x7f0a0862;
        public static final int umeng_title = 0x7f0a0863;
        public static final int umeng_web_title = 0x7f0a0864;
        public static final int webView = 0x7f0a0893;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 0x7f0d02e0;
        public static final int umeng_socialize_oauth_dialog = 0x7f0d02f8;
        public static final int umeng_socialize_share = 0x7f0d02f9;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f12002e;
        public static final int umeng_socialize_sharetodouban = 0x7f1202aa;
        public static final int umeng_socialize_sharetolinkin = 0x7f1202ab;
        public static final int umeng_socialize_sharetorenren = 0x7f1202ac;
        public static final int umeng_socialize_sharetosina = 0x7f1202ad;
        public static final int umeng_socialize_sharetotencent = 0x7f1202ae;
        public static final int umeng_socialize_sharetotwitter = 0x7f1202af;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 0x7f130201;
        public static final int umeng_socialize_popup_dialog = 0x7f1302f8;

        private style() {
        }
    }
}
