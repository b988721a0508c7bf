package com.ixrelin.multiartplatform;

/**
 * Resource identifiers grouped by type, one nested class per type. Every field is a static final
 * int with a literal initializer, so it is a compile-time constant. The compiler copies the number
 * into each class that reads it, and the constant can be used as a switch case label. Editing a
 * value here does not change callers that were already compiled until they are rebuilt. No two
 * fields in the class share a value. The groups occupy layout 0x154c to 0x1649, menu 0x1864 to
 * 0x1866, plurals 0x1867 to 0x1869 and string 0x1A80 to 0x1B1C. A repeated value would make two
 * case labels in one switch collide at compile time, and a lookup by number could no longer tell
 * the two names apart.
 */
public final class R2 {
    /**
     * Each group is numbered in steps of one, in ascending ASCII order of the field name, with no
     * gaps inside the group. Here 0x1B1C - 0x1A80 + 1 = 157 entries. Adding a name in the middle
     * while keeping that order means shifting every later value up by one. Every shifted constant
     * is inlined into its readers, so all of them must be recompiled together.
     */
    public static final class string {
        /**
         * The lowest string value: 0x1A80 = 6784. Spacing around '=' varies through the file and
         * has no effect on the values.
         */
        public static final int strPleaseInputGraphicVerificationCode=0x00001A80;
        public static final int strPleaseInputLoginPwd = 0x00001A81;
        public static final int strPleaseInputMallCustomerServicePhone = 0x00001A82;
        public static final int strPleaseInputMallIntroduce = 0x00001A83;
        public static final int strPleaseInputMallName = 0x00001A84;
        public static final int strPleaseInputMallPersonName = 0x00001A85;
        public static final int strPleaseInputNewPwd = 0x00001A86;
        /**
         * OldPwd comes after NewPwd only because 'N' sorts before 'O'. The pairing of the names
         * plays no part in the order.
         */
        public static final int strPleaseInputOldPwd = 0x00001A87;
        public static final int strPleaseInputPhoneNum = 0x00001A88;
        public static final int strPleaseInputRealName = 0x00001A89;
        public static final int strPleaseInputSMSVerificationCode = 0x00001A8A;
        public static final int strPleaseInputSearchContent = 0x00001A8B;
        public static final int strPleaseSelectCommodityShowShop = 0x00001A8C;
        public static final int strPleaseSelectMallAddress = 0x00001A8D;
        public static final int strPleaseSelectMallArea = 0x00001A8E;
        public static final int strPleaseSelectShowMall = 0x00001A8F;
        public static final int strPleaseSetAppLoginPwd = 0x00001A90;
        public static final int strPotentialPartnerCount = 0x00001A91;
        public static final int strPotentialUser = 0x00001A92;
        public static final int strPriceSymbol = 0x00001A93;
        public static final int strProfessional = 0x00001A94;
        public static final int strProjectInformation = 0x00001A95;
        public static final int strProjectIntroduction = 0x00001A96;
        public static final int strProjectRecommend = 0x00001A97;
        public static final int strProjectToJoin = 0x00001A98;
        public static final int strPromotedDetail = 0x00001A99;
        public static final int strPromotedPeopleBuyCourseCount = 0x00001A9A;
        public static final int strProvinceCityAgent = 0x00001A9B;
        public static final int strQiangGouGoodsTips = 0x00001A9C;
        public static final int strRealName = 0x00001A9D;
        public static final int strRealPayMoney = 0x00001A9E;
        public static final int strRealPayment = 0x00001A9F;
        public static final int strRecommendedEarning = 0x00001AA0;
        public static final int strRefund = 0x00001AA1;
        public static final int strRefundAmount = 0x00001AA2;
        public static final int strRefundAmountSymbol = 0x00001AA3;
        public static final int strRefundDetail = 0x00001AA4;
        public static final int strRefundReason = 0x00001AA5;
        public static final int strRefundReasonSymbol = 0x00001AA6;
        public static final int strRefundRules = 0x00001AA7;
        public static final int strRefundTypeSymbol = 0x00001AA8;
        public static final int strRememberPwd = 0x00001AA9;
        public static final int strResponsible = 0x00001AAA;
        public static final int strResponsiblePersonName = 0x00001AAB;
        public static final int strResultsTable = 0x00001AAC;
        public static final int strReturnUserCenter = 0x00001AAD;
        /**
         * This sorts before strSave because the comparison is by character code: 'M' (77) is lower
         * than 'a' (97). The order is not case-insensitive.
         */
        public static final int strSMSVerificationCode = 0x00001AAE;
        public static final int strSave = 0x00001AAF;
        public static final int strSchoolInfo = 0x00001AB0;
        public static final int strSelectLocation = 0x00001AB1;
        public static final int strSelectMallTag = 0x00001AB2;
        public static final int strSelectStaffShowMall = 0x00001AB3;
        public static final int strSellerHasDelivered = 0x00001AB4;
        public static final int strSend = 0x00001AB5;
        public static final int strSendCircleFriends = 0x00001AB6;
        public static final int strSet = 0x00001AB7;
        public static final int strSetChouJiangActivityTips = 0x00001AB8;
        public static final int strSetPwd = 0x00001AB9;
        public static final int strSetTop = 0x00001ABA;
        public static final int strSetTopTips = 0x00001ABB;
        public static final int strSex = 0x00001ABC;
        public static final int strShare = 0x00001ABD;
        public static final int strShareEarningDetails = 0x00001ABE;
        public static final int strShelves = 0x00001ABF;
        public static final int strShop = 0x00001AC0;
        public static final int strShopPicTips = 0x00001AC1;
        public static final int strShortVideo = 0x00001AC2;
        public static final int strSignUp = 0x00001AC3;
        public static final int strSignUpSchool = 0x00001AC4;
        public static final int strStartTime = 0x00001AC5;
        public static final int strSubmit = 0x00001AC6;
        public static final int strSuccessPartnerCount = 0x00001AC7;
        public static final int strSuccessUser = 0x00001AC8;
        public static final int strSuggestFeedback = 0x00001AC9;
        public static final int strSuitableObject = 0x00001ACA;
        /**
         * strSure follows strSuitableObject because "Sui" sorts before "Sur". Keep this
         * character-by-character comparison in mind when placing new "strSu..." names.
         */
        public static final int strSure = 0x00001ACB;
        public static final int strSureModify = 0x00001ACC;
        public static final int strSureNewPwd = 0x00001ACD;
        public static final int strSurePwd = 0x00001ACE;
        public static final int strSureWithdrawal = 0x00001ACF;
        public static final int strSysError = 0x00001AD0;
        public static final int strTeacher = 0x00001AD1;
        public static final int strTeamElegantDemeanour = 0x00001AD2;
        public static final int strTelephoneTheConsulting = 0x00001AD3;
        public static final int strTheFunctionIsNotOpenYet = 0x00001AD4;
        public static final int strTipUpToThreePictures = 0x00001AD5;
        public static final int strToJoinIn = 0x00001AD6;
        public static final int strToLive = 0x00001AD7;
        public static final int strToSendTheGoods = 0x00001AD8;
        public static final int strToViewDetails = 0x00001AD9;
        /**
         * strTodayEarning follows strToViewDetails because 'V' (86) is lower than 'd' (100).
         * Uppercase letters at the same position always sort first.
         */
        public static final int strTodayEarning = 0x00001ADA;
        public static final int strTodayOrderCount = 0x00001ADB;
        public static final int strTotal = 0x00001ADC;
        public static final int strTotalAmountWithdrawn = 0x00001ADD;
        public static final int strTotalEarning = 0x00001ADE;
        public static final int strTotalOrderNumber = 0x00001ADF;
        public static final int strTotalPrice = 0x00001AE0;
        public static final int strTotalTurnover = 0x00001AE1;
        public static final int strTradingClosed = 0x00001AE2;
        public static final int strTurnover = 0x00001AE3;
        public static final int strUnlearnedCourse = 0x00001AE4;
        public static final int strUnusedCourses = 0x00001AE5;
        public static final int strUploadCredentials = 0x00001AE6;
        public static final int strUploadCredentialsSymbol = 0x00001AE7;
        public static final int strUploadVideoTips = 0x00001AE8;
        public static final int strUserInfo = 0x00001AE9;
        public static final int strUserProtocolDesc1 = 0x00001AEA;
        public static final int strUserProtocolDesc2 = 0x00001AEB;
        public static final int strUserProtocolTitle = 0x00001AEC;
        public static final int strUserProtocolXiaoMiDesc1 = 0x00001AED;
        /**
         * strV sorts before strVideoDongTai because a name that is a prefix of another comes
         * first.
         */
        public static final int strV = 0x00001AEE;
        public static final int strVideoDongTai = 0x00001AEF;
        public static final int strWaitingForBuyerToPay = 0x00001AF0;
        public static final int strWaitingForTheSellerToDeliver = 0x00001AF1;
        public static final int strWechatLogin = 0x00001AF2;
        public static final int strWelcomeApp = 0x00001AF3;
        public static final int strWisdomStore = 0x00001AF4;
        public static final int strWoman = 0x00001AF5;
        public static final int strYesterdayEarning = 0x00001AF6;
        public static final int strYouPresentNotProvinceAgentCard = 0x00001AF7;
        public static final int strZhankai = 0x00001AF8;
        /**
         * This follows strZhankai even though it starts with the same "str". The letter after
         * "str" decides the order: 'e' (101) is higher than 'Z' (90). From here on the names are
         * lowercase, so the rest of the group sorts after every "strX..." entry.
         */
        public static final int streaming_enable=0x00001AF9;
        /**
         * Once the "str" prefix ends, plain ASCII order continues: "su" sorts after "str" because
         * 'u' is higher than 't'.
         */
        public static final int sun=0x00001AFA;
        public static final int tabCourse=0x00001AFB;
        public static final int tabFind=0x00001AFC;
        public static final int tabMain=0x00001AFD;
        public static final int tabMessage=0x00001AFE;
        public static final int tabMine=0x00001AFF;
        public static final int tabShop=0x00001B00;
        public static final int tabYizhihui=0x00001B01;
        public static final int text_empty=0x00001B02;
        public static final int text_nonet=0x00001B03;
        public static final int text_retry=0x00001B04;
        public static final int thu=0x00001B05;
        public static final int tips_not_wifi=0x00001B06;
        public static final int tips_not_wifi_cancel=0x00001B07;
        public static final int tips_not_wifi_confirm=0x00001B08;
        public static final int tue=0x00001B09;
        /**
         * The ucrop_ entries stay contiguous (0x1B0A to 0x1B13) only because no other name falls
         * between them alphabetically. A new name sorting inside this range would split them.
         */
        public static final int ucrop_crop=0x00001B0A;
        public static final int ucrop_error_input_data_is_absent=0x00001B0B;
        public static final int ucrop_gif_tag=0x00001B0C;
        public static final int ucrop_label_edit_photo=0x00001B0D;
        public static final int ucrop_label_original=0x00001B0E;
        public static final int ucrop_menu_crop=0x00001B0F;
        public static final int ucrop_mutate_exception_hint=0x00001B10;
        public static final int ucrop_not_crop=0x00001B11;
        public static final int ucrop_rotate=0x00001B12;
        public static final int ucrop_scale=0x00001B13;
        /**
         * The spacing around '=' changes from this line on. As before, this does not affect the
         * values.
         */
        public static final int umeng_socialize_sharetodouban = 0x00001B14;
        public static final int umeng_socialize_sharetolinkin = 0x00001B15;
        public static final int umeng_socialize_sharetorenren = 0x00001B16;
        public static final int umeng_socialize_sharetosina = 0x00001B17;
        public static final int umeng_socialize_sharetotencent = 0x00001B18;
        public static final int umeng_socialize_sharetotwitter = 0x00001B19;
        public static final int video_camera = 0x00001B1A;
        public static final int video_screen = 0x00001B1B;
        /**
         * The highest value in the class: 0x1B1C = 6940. Adding a name that sorts after "wed" only
         * needs the next value, 0x1B1D, and leaves the earlier entries unchanged.
         */
        public static final int wed = 0x00001B1C;
    }
    /**
     * This group continues the menu numbering directly. Menu ends at 0x1866 and this group starts
     * at 0x1867, even though plurals is declared between string and menu. The order in which the
     * nested classes are declared has no bearing on their values.
     */
    public static final class plurals {
        /**
         * "exo_controls_fastforward" sorts before "exo_controls_rewind" because 'f' is lower than
         * 'r'. The next entry therefore gets 0x1868.
         */
        public static final int exo_controls_fastforward_by_amount_description = 0x00001867;
        public static final int exo_controls_rewind_by_amount_description = 0x00001868;

        /**
         * The blank line above is layout only. This value is still the next one in sequence,
         * 0x1869, and "mtrl" sorts after "exo".
         */
        public static final int mtrl_badge_content_description = 0x00001869;
    }

    /**
     * Three values, 0x1864 to 0x1866, in ASCII name order: "live" < "main" < "ucrop". Adding a
     * fourth name that sorts before "ucrop" would shift ucrop_menu_activity onto 0x1867. That
     * number is already taken by the first plurals entry, so the plurals values would have to move
     * as well.
     */
    public static final class menu {
        public static final int live_bottom_bar = 0x00001864;
        public static final int main_bottom_bar = 0x00001865;
        public static final int ucrop_menu_activity = 0x00001866;
    }
    /**
     * Values run from 0x154c to 0x1649: 0x1649 - 0x154c + 1 = 254 entries. The abc_ entries come
     * before the activity_ entries because the second letter 'b' is lower than 'c'. Hex digits are
     * lowercase in the abc_ entries and uppercase afterwards. Java reads both the same way, so
     * 0x0000154c equals 0x154C.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 0x0000154c;
        public static final int abc_action_bar_up_container = 0x0000154d;
        public static final int abc_action_menu_item_layout = 0x0000154e;
        public static final int abc_action_menu_layout = 0x0000154f;
        public static final int abc_action_mode_bar = 0x00001550;
        public static final int abc_action_mode_close_item_material = 0x00001551;
        public static final int abc_activity_chooser_view = 0x00001552;
        public static final int abc_activity_chooser_view_list_item = 0x00001553;
        public static final int abc_alert_dialog_button_bar_material = 0x00001554;
        public static final int abc_alert_dialog_material = 0x00001555;
        public static final int abc_alert_dialog_title_material = 0x00001556;
        public static final int abc_cascading_menu_item_layout = 0x00001557;
        public static final int abc_dialog_title_material = 0x00001558;
        public static final int abc_expanded_menu_layout = 0x00001559;
        public static final int abc_list_menu_item_checkbox = 0x0000155a;
        public static final int abc_list_menu_item_icon = 0x0000155b;
        public static final int abc_list_menu_item_layout = 0x0000155c;
        public static final int abc_list_menu_item_radio = 0x0000155d;
        public static final int abc_popup_menu_header_item_layout = 0x0000155e;
        public static final int abc_popup_menu_item_layout = 0x0000155f;
        public static final int abc_screen_content_include = 0x00001560;
        public static final int abc_screen_simple = 0x00001561;
        public static final int abc_screen_simple_overlay_action_mode = 0x00001562;
        public static final int abc_screen_toolbar = 0x00001563;
        /**
         * The "2line" suffix does not move this entry ahead of abc_search_view. The comparison
         * stops earlier, at 'd' versus 'v'.
         */
        public static final int abc_search_dropdown_item_icons_2line = 0x00001564;
        public static final int abc_search_view = 0x00001565;
        public static final int abc_select_dialog_material = 0x00001566;
        public static final int abc_tooltip = 0x00001567;
        /**
         * The first activity_ entry takes 0x1568, the value right after abc_tooltip (0x1567). The
         * two prefixes form one unbroken sequence.
         */
        public static final int activity_about_us=0x00001568;
        public static final int activity_add_chapter=0x00001569;
        public static final int activity_add_course=0x0000156A;
        public static final int activity_base_web=0x0000156B;
        public static final int activity_become_partner_introduce=0x0000156C;
        public static final int activity_beneficial_wisdom_buy=0x0000156D;
        public static final int activity_beneficial_wisdom_buy_result=0x0000156E;
        public static final int activity_bind_brought_account=0x0000156F;
        public static final int activity_bind_phone=0x00001570;
        public static final int activity_brought_account_list=0x00001571;
        public static final int activity_business_cooperation_info_submit=0x00001572;
        public static final int activity_buy_course_introduce=0x00001573;
        public static final int activity_choujiang_web=0x00001574;
        public static final int activity_city_agent_consulting=0x00001575;
        public static final int activity_class_active_detail=0x00001576;
        public static final int activity_class_active_list=0x00001577;
        public static final int activity_class_image_library=0x00001578;
        public static final int activity_class_image_library_album_day_list=0x00001579;
        public static final int activity_class_image_library_album_detail=0x0000157A;
        public static final int activity_class_member_list=0x0000157B;
        public static final int activity_class_send_circle_friends=0x0000157C;
        public static final int activity_class_teacher_private_chat_room=0x0000157D;
        public static final int activity_clock_in_guide=0x0000157E;
        public static final int activity_clock_in_main=0x0000157F;
        /**
         * A name sorts right after its own prefix, so the _v6 variant takes 0x1580, immediately
         * after activity_clock_in_main (0x157F).
         */
        public static final int activity_clock_in_main_v6=0x00001580;
        public static final int activity_common_view=0x00001581;
        public static final int activity_comprehensive_class_count_list=0x00001582;
        public static final int activity_comprehensive_class_details=0x00001583;
        public static final int activity_comprehensive_class_list=0x00001584;
        public static final int activity_comprehensive_clock_in_recharge=0x00001585;
        public static final int activity_comprehensive_course_detail=0x00001586;
        public static final int activity_comprehensive_earan_details=0x00001587;
        public static final int activity_comprehensive_management=0x00001588;
        public static final int activity_comprehensive_pay_details_list=0x00001589;
        public static final int activity_comprehensive_school_detail=0x0000158A;
        public static final int activity_comprehensive_school_list=0x0000158B;
        public static final int activity_comprehensive_shop_list=0x0000158C;
        public static final int activity_comprehensive_signed_in_order_list=0x0000158D;
        public static final int activity_comprehensive_sure_order=0x0000158E;
        public static final int activity_comprehensive_sure_order_result=0x0000158F;
        public static final int activity_comprehensive_teacher_earn_details=0x00001590;
        public static final int activity_comprehensive_teacher_earn_list=0x00001591;
        public static final int activity_course_buy_re_list=0x00001592;
        public static final int activity_course_buy_record_list=0x00001593;
        public static final int activity_directly_school_detail=0x00001594;
        public static final int activity_directly_school_list=0x00001595;
        /**
         * The spaced '=' here is formatting only. The value is still the next in sequence after
         * activity_directly_school_list.
         */
        public static final int activity_draw_money_bind_phone = 0x00001596;
        public static final int activity_enlarge_photo=0x00001597;
        public static final int activity_enlarge_video_photo=0x00001598;
        public static final int activity_feed_back=0x00001599;
        public static final int activity_forget_pwd=0x0000159A;
        public static final int activity_goods_detail=0x0000159B;
        public static final int activity_goods_video_list=0x0000159C;
        public static final int activity_home_work_hall=0x0000159D;
        public static final int activity_input_phone=0x0000159E;
        public static final int activity_invitation_consultant_team_share_q_code=0x0000159F;
        public static final int activity_invite_partner=0x000015A0;
        public static final int activity_leave=0x000015A1;
        public static final int activity_live_class_buy=0x000015A2;
        public static final int activity_live_class_details=0x000015A3;
        public static final int activity_live_course_buy_result=0x000015A4;
        public static final int activity_live_course_out_line_list=0x000015A5;
        public static final int activity_live_course_search=0x000015A6;
        public static final int activity_live_main=0x000015A7;
        public static final int activity_login=0x000015A8;
        public static final int activity_main=0x000015A9;
        public static final int activity_main_search=0x000015AA;
        public static final int activity_main_search_content=0x000015AB;
        public static final int activity_market_case_single_video_play=0x000015AC;
        public static final int activity_market_case_webview_detail=0x000015AD;
        public static final int activity_marketing_class_main=0x000015AE;
        public static final int activity_marketing_class_mine_center=0x000015AF;
        public static final int activity_marketing_goods_detail=0x000015B0;
        public static final int activity_marketing_qianggou_goods_detail=0x000015B1;
        public static final int activity_marketing_sure_order=0x000015B2;
        public static final int activity_marketing_sure_order_result=0x000015B3;
        public static final int activity_marketing_sure_partner_order_result=0x000015B4;
        public static final int activity_more_course=0x000015B5;
        public static final int activity_more_course_list=0x000015B6;
        public static final int activity_more_teacher=0x000015B7;
        public static final int activity_more_team=0x000015B8;
        public static final int activity_my_active_message_list=0x000015B9;
        public static final int activity_my_agent_partner_earning=0x000015BA;
        public static final int activity_my_beneficial_wisdom_earning=0x000015BB;
        public static final int activity_my_beneficial_wisdom_marketing_course_order_detail=0x000015BC;
        public static final int activity_my_beneficial_wisdom_order_detail=0x000015BD;
        public static final int activity_my_beneficial_wisdom_project_to_join_order_detail=0x000015BE;
        public static final int activity_my_beneficial_wisdom_video_case_order_detail=0x000015BF;
        public static final int activity_my_bill_list=0x000015C0;
        public static final int activity_my_class_chat_room_v6=0x000015C1;
        public static final int activity_my_class_list_v6=0x000015C2;
        public static final int activity_my_clock_in_collect_detail=0x000015C3;
        public static final int activity_my_clock_in_earning=0x000015C4;
        public static final int activity_my_clock_in_order_details=0x000015C5;
        public static final int activity_my_clock_in_order_list=0x000015C6;
        public static final int activity_my_clock_in_partner_order_details=0x000015C7;
        public static final int activity_my_common_partner_earning=0x000015C8;
        public static final int activity_my_consultant_team_bill_list=0x000015C9;
        public static final int activity_my_consultant_team_earning=0x000015CA;
        public static final int activity_my_consultant_team_goods_order_list=0x000015CB;
        public static final int activity_my_consultant_team_person_list=0x000015CC;
        public static final int activity_my_consultant_team_user_list=0x000015CD;
        /**
         * This sits between the consultant and data_collector entries because "con" < "cou" <
         * "dat". The sequence stays unbroken: 0x15CD, then 0x15CE, then 0x15CF.
         */
        public static final int activity_my_course_order_v6 = 0x000015CE;
        public static final int activity_my_data_collector_earning=0x000015CF;
        public static final int activity_my_data_collector_promote_detail=0x000015D0;
        public static final int activity_my_draw_money_record_list=0x000015D1;
        public static final int activity_my_focus_list=0x000015D2;
        public static final int activity_my_integral_v6=0x000015D3;
        public static final int activity_my_mall=0x000015D4;
        public static final int activity_my_mall_apply_refund=0x000015D5;
        public static final int activity_my_mall_goods_order_detail=0x000015D6;
        public static final int activity_my_mall_logistics_info=0x000015D7;
        public static final int activity_my_mall_order_detail=0x000015D8;
        public static final int activity_my_mall_q_code=0x000015D9;
        public static final int activity_my_marketing_class_collect=0x000015DA;
        public static final int activity_my_marketing_class_order_list=0x000015DB;
        public static final int activity_my_marketing_class_record_list=0x000015DC;
        public static final int activity_my_mcn_province_city_agent_earning=0x000015DD;
        public static final int activity_my_merchants_add_goods=0x000015DE;
        public static final int activity_my_merchants_add_mall=0x000015DF;
        public static final int activity_my_merchants_add_staff=0x000015E0;
        public static final int activity_my_merchants_center=0x000015E1;
        public static final int activity_my_merchants_circle_of_friends=0x000015E2;
        public static final int activity_my_merchants_draw_money=0x000015E3;
        public static final int activity_my_merchants_draw_money_record_list=0x000015E4;
        public static final int activity_my_merchants_good_staff=0x000015E5;
        public static final int activity_my_merchants_goods=0x000015E6;
        public static final int activity_my_merchants_mall=0x000015E7;
        public static final int activity_my_merchants_mall_activity_charge_history_list=0x000015E8;
        public static final int activity_my_merchants_mall_set_activity_money=0x000015E9;
        public static final int activity_my_merchants_mall_set_activity_opts=0x000015EA;
        public static final int activity_my_merchants_new_retail_draw_money_record_list=0x000015EB;
        public static final int activity_my_merchants_new_retail_online_draw_money=0x000015EC;
        public static final int activity_my_merchants_new_retail_order_detail=0x000015ED;
        public static final int activity_my_merchants_new_retail_q_code=0x000015EE;
        public static final int activity_my_merchants_new_retail_vip_info=0x000015EF;
        public static final int activity_my_merchants_online_draw_money=0x000015F0;
        public static final int activity_my_merchants_order=0x000015F1;
        public static final int activity_my_merchants_order_detail=0x000015F2;
        public static final int activity_my_merchants_qianggou_goods_order=0x000015F3;
        public static final int activity_my_merchants_qianggou_goods_order_detail=0x000015F4;
        public static final int activity_my_merchants_send_circle_friends=0x000015F5;
        public static final int activity_my_merchants_wallet_details=0x000015F6;
        public static final int activity_my_message=0x000015F7;
        public static final int activity_my_new_retail_vip_info=0x000015F8;
        public static final int activity_my_offline_draw_money=0x000015F9;
        public static final int activity_my_online_draw_money=0x000015FA;
        public static final int activity_my_order_message_list=0x000015FB;
        /**
         * "panda" sorts after "order" because 'p' is higher than 'o'. Entries are placed by name,
         * not by any grouping of features.
         */
        public static final int activity_my_panda_red_buy_record_list=0x000015FC;
        public static final int activity_my_partner_agent_earning=0x000015FD;
        public static final int activity_my_partner_agent_earning_details_list=0x000015FE;
        public static final int activity_my_partner_city_agent_center=0x000015FF;
        public static final int activity_my_partner_manager_detail=0x00001600;
        public static final int activity_my_pre_sale_goods_buy_record_list=0x00001601;
        public static final int activity_my_province_city_agent_earning=0x00001602;
        public static final int activity_my_qianggou_goods_earning=0x00001603;
        public static final int activity_my_qianggou_goods_order_list=0x00001604;
        public static final int activity_my_red_buy_goods=0x00001605;
        public static final int activity_my_red_detail_list=0x00001606;
        public static final int activity_my_red_fans_list=0x00001607;
        public static final int activity_my_red_list=0x00001608;
        public static final int activity_my_red_packet_check_list=0x00001609;
        public static final int activity_my_red_packet_select_goods_list=0x0000160A;
        public static final int activity_my_supermarket_vip_card=0x0000160B;
        public static final int activity_my_supermarket_vip_info=0x0000160C;
        public static final int activity_my_supermarket_vip_q_code=0x0000160D;
        public static final int activity_my_supermarket_vip_set_pwd=0x0000160E;
        public static final int activity_my_teach_live_course_list=0x0000160F;
        public static final int activity_my_teach_live_order_details=0x00001610;
        public static final int activity_my_teach_live_order_list=0x00001611;
        public static final int activity_my_teacher_earning=0x00001612;
        public static final int activity_my_user_course_detail=0x00001613;
        public static final int activity_my_user_course_list=0x00001614;
        public static final int activity_my_wallet_list=0x00001615;
        public static final int activity_my_wallet_v6=0x00001616;
        public static final int activity_my_yingxiaoke_list=0x00001617;
        public static final int activity_nearby_super_market_list=0x00001618;
        public static final int activity_new_retail_vip_open_wechat=0x00001619;
        public static final int activity_online_marketing_course_q_code=0x0000161A;
        public static final int activity_option_phone_num=0x0000161B;
        public static final int activity_panda_red_center=0x0000161C;
        public static final int activity_parent_dynamic_list=0x0000161D;
        public static final int activity_partner_clock_in_share=0x0000161E;
        public static final int activity_partner_pay=0x0000161F;
        public static final int activity_phone_login=0x00001620;
        public static final int activity_platform_dynamic_list=0x00001621;
        public static final int activity_play_back_and_zyb_class_buy=0x00001622;
        public static final int activity_play_list=0x00001623;
        public static final int activity_pre_sale_goods_detail=0x00001624;
        public static final int activity_pre_sale_goods_sure_order=0x00001625;
        public static final int activity_pre_sale_goods_sure_order_result=0x00001626;
        public static final int activity_project_recommended=0x00001627;
        public static final int activity_recommend_online_course_list=0x00001628;
        public static final int activity_red_center=0x00001629;
        public static final int activity_red_packet_active_guide=0x0000162A;
        public static final int activity_red_packet_balance_details_list=0x0000162B;
        public static final int activity_red_packet_details=0x0000162C;
        public static final int activity_red_packet_goods_sure_order=0x0000162D;
        public static final int activity_red_packet_goods_sure_order_result=0x0000162E;
        public static final int activity_red_packet_map=0x0000162F;
        /**
         * The single-letter segments "s" and "t" are sorted like any other characters.
         * "activity_s_" comes after "activity_red_" and before "activity_select_" because '_' (95)
         * is lower than 'e' (101).
         */
        public static final int activity_s_course_live=0x00001630;
        public static final int activity_s_course_live_over=0x00001631;
        public static final int activity_select_clock_in_share_video_list=0x00001632;
        public static final int activity_set=0x00001633;
        public static final int activity_set_pwd=0x00001634;
        public static final int activity_share_red_packet_details_list=0x00001635;
        public static final int activity_share_red_packet_url=0x00001636;
        public static final int activity_single_video_play=0x00001637;
        public static final int activity_splash=0x00001638;
        public static final int activity_student_online_course_chat=0x00001639;
        public static final int activity_synthesis_user_clock_in_share=0x0000163A;
        public static final int activity_t_course_live=0x0000163B;
        public static final int activity_t_course_live_over=0x0000163C;
        public static final int activity_teacher_class_schedule=0x0000163D;
        public static final int activity_teacher_detail=0x0000163E;
        public static final int activity_teacher_earn_commission_details_list=0x0000163F;
        public static final int activity_teacher_earn_other_support_list=0x00001640;
        public static final int activity_teacher_message=0x00001641;
        public static final int activity_teacher_online_course_chat=0x00001642;
        public static final int activity_teacher_online_course_live=0x00001643;
        public static final int activity_team_details=0x00001644;
        /**
         * Spacing around '=' has no effect here. 0x1645 follows activity_team_details at 0x1644.
         */
        public static final int activity_tixian_result = 0x00001645;
        public static final int activity_to_receive_red_packet=0x00001646;
        public static final int activity_to_receive_red_packet_not_scope=0x00001647;
        public static final int activity_to_receive_red_packet_overdue=0x00001648;
        /**
         * The highest layout value: 0x1649 = 5705. Adding a name that sorts after this one only
         * needs 0x164A. Every earlier entry and every other group stays unchanged.
         */
        public static final int activity_user_center_bind_phone=0x00001649;
    }
}
