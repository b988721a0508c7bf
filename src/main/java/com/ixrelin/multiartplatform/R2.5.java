package com.ixrelin.multiartplatform;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * The compiler copies the number into any class that reads it. After a value changes here, every
 * class that uses it must be recompiled, or it will keep the old number. Being constants, these
 * fields can also be used as annotation arguments and as switch case labels.
 */
public final class R2 {

    /**
     * Holds 68 names numbered 6250 to 6317 with no gaps (6317 - 6250 + 1 = 68). Numbers rise with
     * listing order, and each name has its own number. A switch over these values needs distinct
     * case labels, so giving two entries the same number would stop such a switch from compiling.
     */
    public static final class string {
        /**
         * The lowest number in this block. The shown values of string (6250–6317) and style
         * (7419–7704) do not overlap, so within these two sets a bare int belongs to only one of
         * them.
         */
        public static final int abc_action_bar_home_description = 6250;
        public static final int abc_action_bar_up_description = 6251;
        public static final int abc_action_menu_overflow_description = 6252;
        public static final int abc_action_mode_done = 6253;
        public static final int abc_activity_chooser_view_see_all = 6254;
        public static final int abc_activitychooserview_choose_application = 6255;
        public static final int abc_capital_off = 6256;
        public static final int abc_capital_on = 6257;
        public static final int abc_menu_alt_shortcut_label = 6258;
        public static final int abc_menu_ctrl_shortcut_label = 6259;
        public static final int abc_menu_delete_shortcut_label = 6260;
        public static final int abc_menu_enter_shortcut_label = 6261;
        public static final int abc_menu_function_shortcut_label = 6262;
        public static final int abc_menu_meta_shortcut_label = 6263;
        public static final int abc_menu_shift_shortcut_label = 6264;
        public static final int abc_menu_space_shortcut_label = 6265;
        public static final int abc_menu_sym_shortcut_label = 6266;
        public static final int abc_prepend_shortcut_label = 6267;
        public static final int abc_search_hint = 6268;
        public static final int abc_searchview_description_clear = 6269;
        public static final int abc_searchview_description_query = 6270;
        public static final int abc_searchview_description_search = 6271;
        public static final int abc_searchview_description_submit = 6272;
        public static final int abc_searchview_description_voice = 6273;
        public static final int abc_shareactionprovider_share_with = 6274;
        public static final int abc_shareactionprovider_share_with_application = 6275;
        public static final int abc_toolbar_collapse_description = 6276;
        public static final int agentweb_camera = 6277;
        public static final int agentweb_cancel = 6278;
        public static final int agentweb_click_open = 6279;
        public static final int agentweb_coming_soon_download = 6280;
        public static final int agentweb_current_downloaded_length = 6281;
        public static final int agentweb_current_downloading_progress = 6282;
        public static final int agentweb_default_page_error = 6283;
        public static final int agentweb_download = 6284;
        public static final int agentweb_download_fail = 6285;
        public static final int agentweb_download_task_has_been_exist = 6286;
        public static final int agentweb_file_chooser = 6287;
        public static final int agentweb_file_download = 6288;
        public static final int agentweb_honeycomblow = 6289;
        public static final int agentweb_leave = 6290;
        public static final int agentweb_leave_app_and_go_other_page = 6291;
        public static final int agentweb_loading = 6292;
        public static final int agentweb_max_file_length_limit = 6293;
        public static final int agentweb_tips = 6294;
        public static final int agentweb_trickter = 6295;
        /**
         * The names keep their existing spellings and prefixes. Code refers to them by exact name,
         * so renaming one here breaks every reference to the old name at compile time.
         */
        public static final int app_name = 6296;
        public static final int appbar_scrolling_view_behavior = 6297;
        public static final int banner_adapter_null_error = 6298;
        public static final int banner_adapter_use_error = 6299;
        public static final int basepopup_error_decorview = 6300;
        public static final int basepopup_error_destroyed = 6301;
        public static final int basepopup_error_non_act_context = 6302;
        public static final int basepopup_error_thread = 6303;
        public static final int basepopup_has_been_shown = 6304;
        public static final int basepopup_host = 6305;
        public static final int basepopup_shown_successful = 6306;
        public static final int basepopup_window_not_prepare = 6307;
        public static final int basepopup_window_prepared = 6308;
        public static final int bottom_sheet_behavior = 6309;
        public static final int brvah_load_complete = 6310;
        public static final int brvah_load_end = 6311;
        public static final int brvah_load_failed = 6312;
        public static final int brvah_loading = 6313;
        public static final int buffering = 6314;
        public static final int channel_error_title = 6315;
        public static final int character_counter_content_description = 6316;
        /**
         * The highest number in this block. A new entry that takes 6318 or more must still stay
         * clear of the style range that starts at 7419.
         */
        public static final int character_counter_overflowed_content_description = 6317;
    }

    /**
     * Holds 240 names in the range 7419 to 7704, which has room for 286 values. The 46 unused
     * values are 7422 and 7455 through 7499. Code should test these numbers for equality only.
     * Looping over the range, or assuming the next name has the next number, will hit unused
     * values or the wrong entry.
     */
    public static final class style {
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 7419;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 7420;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 7421;
        /**
         * 7422 is skipped: the previous entry is 7421 and this one is 7423.
         */
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 7423;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 7424;
        public static final int Theme_MaterialComponents_Dialog = 7425;
        /**
         * Listing order and number order differ here. DialogWhenLarge is 7433, after all the
         * Dialog_ entries (7426–7432) that are listed below it. It is numbered as if a name
         * followed by '_' sorts before the same name followed by a letter. Code that takes the
         * smallest or largest number in a group of related names cannot rely on the text order.
         */
        public static final int Theme_MaterialComponents_DialogWhenLarge = 7433;
        public static final int Theme_MaterialComponents_Dialog_Alert = 7426;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 7427;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 7428;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 7429;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 7430;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 7431;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 7432;
        public static final int Theme_MaterialComponents_Light = 7434;
        public static final int Theme_MaterialComponents_Light_BarSize = 7435;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 7436;
        public static final int Theme_MaterialComponents_Light_Bridge = 7437;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 7438;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7439;
        public static final int Theme_MaterialComponents_Light_Dialog = 7440;
        /**
         * Same pattern as the non-Light dialog themes: Light_DialogWhenLarge is 7448, after
         * Light_Dialog_MinWidth_Bridge at 7447.
         */
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 7448;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 7441;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 7442;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 7443;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 7444;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 7445;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 7446;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 7447;
        public static final int Theme_MaterialComponents_Light_LargeTouch = 7449;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 7450;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 7451;
        public static final int Theme_MaterialComponents_NoActionBar = 7452;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 7453;
        /**
         * Theme_UMDefault is 7454 and the next entry, TopDialog, is 7500. The values 7455–7499 are
         * not used by any name in this block.
         */
        public static final int Theme_UMDefault = 7454;
        public static final int TopDialog = 7500;
        public static final int Widget_AppCompat_ActionBar = 7501;
        public static final int Widget_AppCompat_ActionBar_Solid = 7502;
        public static final int Widget_AppCompat_ActionBar_TabBar = 7503;
        public static final int Widget_AppCompat_ActionBar_TabText = 7504;
        public static final int Widget_AppCompat_ActionBar_TabView = 7505;
        public static final int Widget_AppCompat_ActionButton = 7506;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 7507;
        public static final int Widget_AppCompat_ActionButton_Overflow = 7508;
        public static final int Widget_AppCompat_ActionMode = 7509;
        public static final int Widget_AppCompat_ActivityChooserView = 7510;
        public static final int Widget_AppCompat_AutoCompleteTextView = 7511;
        public static final int Widget_AppCompat_Button = 7512;
        /**
         * ButtonBar (7518) and ButtonBar_AlertDialog (7519) are listed before the Button_ entries
         * (7513–7517) but numbered after them, for the same ordering reason as the dialog themes.
         */
        public static final int Widget_AppCompat_ButtonBar = 7518;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 7519;
        public static final int Widget_AppCompat_Button_Borderless = 7513;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 7514;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 7515;
        public static final int Widget_AppCompat_Button_Colored = 7516;
        public static final int Widget_AppCompat_Button_Small = 7517;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 7520;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 7521;
        public static final int Widget_AppCompat_CompoundButton_Switch = 7522;
        public static final int Widget_AppCompat_DrawerArrowToggle = 7523;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 7524;
        public static final int Widget_AppCompat_EditText = 7525;
        public static final int Widget_AppCompat_ImageButton = 7526;
        public static final int Widget_AppCompat_Light_ActionBar = 7527;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 7528;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 7529;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 7530;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 7531;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 7532;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 7533;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 7534;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 7535;
        public static final int Widget_AppCompat_Light_ActionButton = 7536;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 7537;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 7538;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 7539;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 7540;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 7541;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 7542;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 7543;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 7544;
        public static final int Widget_AppCompat_Light_PopupMenu = 7545;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 7546;
        public static final int Widget_AppCompat_Light_SearchView = 7547;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 7548;
        public static final int Widget_AppCompat_ListMenuView = 7549;
        public static final int Widget_AppCompat_ListPopupWindow = 7550;
        public static final int Widget_AppCompat_ListView = 7551;
        public static final int Widget_AppCompat_ListView_DropDown = 7552;
        public static final int Widget_AppCompat_ListView_Menu = 7553;
        public static final int Widget_AppCompat_PopupMenu = 7554;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 7555;
        public static final int Widget_AppCompat_PopupWindow = 7556;
        public static final int Widget_AppCompat_ProgressBar = 7557;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 7558;
        public static final int Widget_AppCompat_RatingBar = 7559;
        public static final int Widget_AppCompat_RatingBar_Indicator = 7560;
        public static final int Widget_AppCompat_RatingBar_Small = 7561;
        public static final int Widget_AppCompat_SearchView = 7562;
        public static final int Widget_AppCompat_SearchView_ActionBar = 7563;
        public static final int Widget_AppCompat_SeekBar = 7564;
        public static final int Widget_AppCompat_SeekBar_Discrete = 7565;
        public static final int Widget_AppCompat_Spinner = 7566;
        public static final int Widget_AppCompat_Spinner_DropDown = 7567;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 7568;
        public static final int Widget_AppCompat_Spinner_Underlined = 7569;
        public static final int Widget_AppCompat_TextView = 7570;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 7571;
        public static final int Widget_AppCompat_Toolbar = 7572;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 7573;
        public static final int Widget_Compat_NotificationActionContainer = 7574;
        public static final int Widget_Compat_NotificationActionText = 7575;
        public static final int Widget_Design_AppBarLayout = 7576;
        public static final int Widget_Design_BottomNavigationView = 7577;
        public static final int Widget_Design_BottomSheet_Modal = 7578;
        public static final int Widget_Design_CollapsingToolbar = 7579;
        public static final int Widget_Design_FloatingActionButton = 7580;
        public static final int Widget_Design_NavigationView = 7581;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 7582;
        public static final int Widget_Design_Snackbar = 7583;
        public static final int Widget_Design_TabLayout = 7584;
        public static final int Widget_Design_TextInputLayout = 7585;
        public static final int Widget_MaterialComponents_ActionBar_Primary = 7586;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 7587;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 7588;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 7589;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 7590;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 7591;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 7592;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 7593;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 7594;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 7595;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 7596;
        public static final int Widget_MaterialComponents_Badge = 7597;
        public static final int Widget_MaterialComponents_BottomAppBar = 7598;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 7599;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 7600;
        public static final int Widget_MaterialComponents_BottomNavigationView = 7601;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 7602;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 7603;
        public static final int Widget_MaterialComponents_BottomSheet = 7604;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 7605;
        public static final int Widget_MaterialComponents_Button = 7606;
        public static final int Widget_MaterialComponents_Button_Icon = 7607;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 7608;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 7609;
        public static final int Widget_MaterialComponents_Button_TextButton = 7610;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 7611;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 7612;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 7613;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 7614;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 7615;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 7616;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 7617;
        public static final int Widget_MaterialComponents_CardView = 7618;
        public static final int Widget_MaterialComponents_CheckedTextView = 7619;
        /**
         * ChipGroup is 7624 and comes after Chip_Action through Chip_Filter (7620–7623), although
         * it is listed above them.
         */
        public static final int Widget_MaterialComponents_ChipGroup = 7624;
        public static final int Widget_MaterialComponents_Chip_Action = 7620;
        public static final int Widget_MaterialComponents_Chip_Choice = 7621;
        public static final int Widget_MaterialComponents_Chip_Entry = 7622;
        public static final int Widget_MaterialComponents_Chip_Filter = 7623;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 7625;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 7626;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 7627;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 7628;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 7629;
        public static final int Widget_MaterialComponents_FloatingActionButton = 7630;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 7631;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 7632;
        public static final int Widget_MaterialComponents_MaterialCalendar = 7633;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 7634;
        /**
         * DayTextView is 7638, after Day_Invalid, Day_Selected and Day_Today (7635–7637) that
         * follow it in the listing. Day itself stays at 7634, ahead of all four.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 7638;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 7635;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 7636;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 7637;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 7639;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 7640;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 7641;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 7642;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 7643;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 7644;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 7645;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 7646;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 7647;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 7648;
        public static final int Widget_MaterialComponents_NavigationView = 7649;
        public static final int Widget_MaterialComponents_PopupMenu = 7650;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 7651;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu_Dark = 7652;
        public static final int Widget_MaterialComponents_PopupMenu_Dark = 7653;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 7654;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow_Dark = 7655;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 7656;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow_Dark = 7657;
        public static final int Widget_MaterialComponents_Snackbar = 7658;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 7659;
        public static final int Widget_MaterialComponents_TabLayout = 7660;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 7661;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 7662;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 7663;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 7664;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 7665;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 7666;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 7667;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 7668;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 7669;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 7670;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 7671;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 7672;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 7673;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 7674;
        public static final int Widget_MaterialComponents_TextView = 7675;
        public static final int Widget_MaterialComponents_Toolbar = 7676;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 7677;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 7678;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 7679;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 7680;
        public static final int Widget_Support_CoordinatorLayout = 7681;
        /**
         * The names that start with a lowercase letter come after all capitalised ones, both in
         * the listing and in numbering: Widget_Support_CoordinatorLayout is 7681 and this entry is
         * 7682. New names keep that split only if their numbers follow the same order.
         */
        public static final int actionActivity = 7682;
        public static final int bottomMenuAnim = 7683;
        public static final int custom_dialog2 = 7684;
        public static final int dialogDefaultAnim = 7685;
        public static final int dialogNoAnim = 7686;
        public static final int dialogPopUpAnim = 7687;
        public static final int dialogWindowAnim = 7688;
        public static final int iOSDialogAnimStyle = 7689;
        public static final int like_toast_dialog_style = 7690;
        public static final int picker_view_scale_anim = 7691;
        public static final int picker_view_slide_anim = 7692;
        public static final int toastAnim = 7693;
        public static final int topMenuAnim = 7694;
        public static final int ucrop_ImageViewWidgetIcon = 7695;
        public static final int ucrop_TextViewCropAspectRatio = 7696;
        public static final int ucrop_TextViewWidget = 7697;
        public static final int ucrop_TextViewWidgetText = 7698;
        public static final int ucrop_WrapperIconState = 7699;
        public static final int ucrop_WrapperRotateButton = 7700;
        public static final int umeng_socialize_popup_dialog = 7701;
        public static final int video_popup_toast_anim = 7702;
        public static final int video_style_dialog_progress = 7703;
        /**
         * The highest number in this block. An entry added after it would take 7705 or more. An
         * entry placed among the existing names would need one of the unused values or a
         * renumbering, and every class that uses the renumbered entries would then need
         * recompiling.
         */
        public static final int video_vertical_progressBar = 7704;
    }
}
