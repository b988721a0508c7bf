package com.ixrelin.multiartplatform;

/**
 * Every field here is a static final int set to a literal, so each is a compile-time constant.
 * Java copies the number into each class that reads it, so a value changed here reaches those
 * classes only when they are recompiled too.
 */
public final class R2 {

    /**
     * Holds only int constants that map each style name to a fixed number. Nothing in this class
     * ever looks up, validates or changes them.
     */
    public static final class style {
        /**
         * Because these are constant expressions, they can be used as switch case labels and
         * annotation arguments, which plain static fields cannot. Within this class the values
         * rise strictly from 7183 to 7499.
         */
        public static final int ExoStyledControls_Button_Bottom_CC = 7183;
        public static final int ExoStyledControls_Button_Bottom_FullScreen = 7184;
        public static final int ExoStyledControls_Button_Bottom_OverflowHide = 7185;
        public static final int ExoStyledControls_Button_Bottom_OverflowShow = 7186;
        public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 7187;
        public static final int ExoStyledControls_Button_Bottom_Settings = 7188;
        public static final int ExoStyledControls_Button_Bottom_Shuffle = 7189;
        public static final int ExoStyledControls_Button_Bottom_VR = 7190;
        public static final int ExoStyledControls_Button_Center = 7191;
        public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 7192;
        public static final int ExoStyledControls_Button_Center_Next = 7193;
        public static final int ExoStyledControls_Button_Center_PlayPause = 7194;
        public static final int ExoStyledControls_Button_Center_Previous = 7195;
        public static final int ExoStyledControls_Button_Center_RewWithAmount = 7196;
        /**
         * The values need not be consecutive. 7196 is followed by 7198, and no code in this class
         * depends on a field's value being one more than the field above it.
         */
        public static final int ExoStyledControls_TimeBar = 7198;
        public static final int ExoStyledControls_TimeText = 7199;
        public static final int ExoStyledControls_TimeText_Duration = 7200;
        public static final int ExoStyledControls_TimeText_Position = 7201;
        public static final int ExoStyledControls_TimeText_Separator = 7202;
        /**
         * Names are used exactly as written, including their spelling. A caller refers to R2.style
         * plus the field name, so renaming a field breaks every caller that uses the old name.
         */
        public static final int LightDialogWithShadow = 7203;
        public static final int LunchStyle = 7204;
        public static final int MaterialAlertDialog_MaterialComponents = 7205;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 7206;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 7207;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 7208;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 7209;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 7210;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 7211;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 7212;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 7213;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 7214;
        public static final int MyCheckBox = 7215;
        public static final int MyDialogStyle = 7216;
        public static final int Picture_Theme_AlertDialog = 7217;
        public static final int Picture_Theme_Dialog = 7218;
        public static final int Picture_Theme_Dialog_AudioStyle = 7219;
        public static final int Picture_Theme_Translucent = 7220;
        public static final int PictureThemeDialogFragmentAnim = 7221;
        public static final int PictureThemeDialogWindowStyle = 7222;
        public static final int PictureThemeWindowStyle = 7223;
        public static final int Platform_AppCompat = 7224;
        public static final int Platform_AppCompat_Light = 7225;
        public static final int Platform_MaterialComponents = 7226;
        public static final int Platform_MaterialComponents_Dialog = 7227;
        public static final int Platform_MaterialComponents_Light = 7228;
        public static final int Platform_MaterialComponents_Light_Dialog = 7229;
        public static final int Platform_ThemeOverlay_AppCompat = 7230;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 7231;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 7232;
        public static final int Platform_V21_AppCompat = 7233;
        public static final int Platform_V21_AppCompat_Light = 7234;
        public static final int Platform_V25_AppCompat = 7235;
        public static final int Platform_V25_AppCompat_Light = 7236;
        public static final int Platform_Widget_AppCompat_Spinner = 7237;
        public static final int PrivateChatDialog = 7238;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 7239;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 7240;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 7241;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 7242;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 7243;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 7244;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 7245;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 7246;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 7247;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 7248;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 7249;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 7250;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 7251;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 7252;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 7253;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 7254;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 7255;
        public static final int ShapeAppearance_MaterialComponents = 7256;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 7257;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 7258;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 7259;
        public static final int ShapeAppearance_MaterialComponents_Test = 7260;
        public static final int ShapeAppearanceOverlay = 7261;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 7262;
        public static final int ShapeAppearanceOverlay_BottomRightCut = 7263;
        public static final int ShapeAppearanceOverlay_Cut = 7264;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 7265;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 7266;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 7267;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 7268;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 7269;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 7270;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 7271;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 7272;
        public static final int ShapeAppearanceOverlay_TopLeftCut = 7273;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 7274;
        public static final int SmartRefreshStyle = 7275;
        /**
         * Keep this spelling when referring to the field. The two neighbouring entries share the
         * same prefix, and the number alone is what callers keep once compiled.
         */
        public static final int StandradDividerGrayLineStyle = 7276;
        public static final int StandradDividerGrayLineWithMarginStyle = 7277;
        /**
         * Kept under this exact name. A caller that spells it differently will not compile,
         * because no other field in this class has the same value.
         */
        public static final int StsyleForConfirmDialog = 7278;
        public static final int SwitchButtonMD = 7279;
        public static final int TabCommonItemStyle = 7280;
        public static final int TabItemStyle = 7281;
        /**
         * Names starting with Test_ or Test are ordinary constants like the rest. This class does
         * nothing to keep them away from non-test callers.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 7282;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 7283;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 7284;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 7285;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 7286;
        public static final int TestStyleWithLineHeight = 7287;
        public static final int TestStyleWithLineHeightAppearance = 7288;
        public static final int TestStyleWithThemeLineHeightAttribute = 7289;
        public static final int TestStyleWithoutLineHeight = 7290;
        public static final int TestThemeWithLineHeight = 7291;
        public static final int TestThemeWithLineHeightDisabled = 7292;
        public static final int TextAppearance_AppCompat = 7293;
        public static final int TextAppearance_AppCompat_Body1 = 7294;
        public static final int TextAppearance_AppCompat_Body2 = 7295;
        public static final int TextAppearance_AppCompat_Button = 7296;
        public static final int TextAppearance_AppCompat_Caption = 7297;
        public static final int TextAppearance_AppCompat_Display1 = 7298;
        public static final int TextAppearance_AppCompat_Display2 = 7299;
        public static final int TextAppearance_AppCompat_Display3 = 7300;
        public static final int TextAppearance_AppCompat_Display4 = 7301;
        public static final int TextAppearance_AppCompat_Headline = 7302;
        public static final int TextAppearance_AppCompat_Inverse = 7303;
        public static final int TextAppearance_AppCompat_Large = 7304;
        public static final int TextAppearance_AppCompat_Large_Inverse = 7305;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 7306;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 7307;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7308;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7309;
        public static final int TextAppearance_AppCompat_Medium = 7310;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 7311;
        public static final int TextAppearance_AppCompat_Menu = 7312;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 7313;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 7314;
        public static final int TextAppearance_AppCompat_Small = 7315;
        public static final int TextAppearance_AppCompat_Small_Inverse = 7316;
        public static final int TextAppearance_AppCompat_Subhead = 7317;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 7318;
        public static final int TextAppearance_AppCompat_Title = 7319;
        public static final int TextAppearance_AppCompat_Title_Inverse = 7320;
        public static final int TextAppearance_AppCompat_Tooltip = 7321;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 7322;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7323;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 7324;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 7325;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 7326;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 7327;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 7328;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 7329;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 7330;
        public static final int TextAppearance_AppCompat_Widget_Button = 7331;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 7332;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 7333;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 7334;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 7335;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 7336;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 7337;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 7338;
        public static final int TextAppearance_AppCompat_Widget_Switch = 7339;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 7340;
        public static final int TextAppearance_Compat_Notification = 7341;
        public static final int TextAppearance_Compat_Notification_Info = 7342;
        public static final int TextAppearance_Compat_Notification_Info_Media = 7343;
        public static final int TextAppearance_Compat_Notification_Line2 = 7344;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 7345;
        public static final int TextAppearance_Compat_Notification_Media = 7346;
        public static final int TextAppearance_Compat_Notification_Time = 7347;
        public static final int TextAppearance_Compat_Notification_Time_Media = 7348;
        public static final int TextAppearance_Compat_Notification_Title = 7349;
        public static final int TextAppearance_Compat_Notification_Title_Media = 7350;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 7351;
        public static final int TextAppearance_Design_Counter = 7352;
        public static final int TextAppearance_Design_Counter_Overflow = 7353;
        public static final int TextAppearance_Design_Error = 7354;
        public static final int TextAppearance_Design_HelperText = 7355;
        public static final int TextAppearance_Design_Hint = 7356;
        public static final int TextAppearance_Design_Snackbar_Message = 7357;
        public static final int TextAppearance_Design_Tab = 7358;
        public static final int TextAppearance_MaterialComponents_Badge = 7359;
        public static final int TextAppearance_MaterialComponents_Body1 = 7360;
        public static final int TextAppearance_MaterialComponents_Body2 = 7361;
        public static final int TextAppearance_MaterialComponents_Button = 7362;
        public static final int TextAppearance_MaterialComponents_Caption = 7363;
        public static final int TextAppearance_MaterialComponents_Chip = 7364;
        public static final int TextAppearance_MaterialComponents_Headline1 = 7365;
        public static final int TextAppearance_MaterialComponents_Headline2 = 7366;
        public static final int TextAppearance_MaterialComponents_Headline3 = 7367;
        public static final int TextAppearance_MaterialComponents_Headline4 = 7368;
        public static final int TextAppearance_MaterialComponents_Headline5 = 7369;
        public static final int TextAppearance_MaterialComponents_Headline6 = 7370;
        public static final int TextAppearance_MaterialComponents_Overline = 7371;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 7372;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 7373;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 7374;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 7375;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 7376;
        public static final int Theme_AppCompat = 7377;
        public static final int Theme_AppCompat_CompactMenu = 7378;
        public static final int Theme_AppCompat_DayNight = 7379;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 7380;
        public static final int Theme_AppCompat_DayNight_Dialog = 7381;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 7382;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 7383;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 7384;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 7385;
        public static final int Theme_AppCompat_Dialog = 7386;
        public static final int Theme_AppCompat_Dialog_Alert = 7387;
        public static final int Theme_AppCompat_Dialog_MinWidth = 7388;
        public static final int Theme_AppCompat_DialogWhenLarge = 7389;
        public static final int Theme_AppCompat_Empty = 7390;
        public static final int Theme_AppCompat_Light = 7391;
        public static final int Theme_AppCompat_Light_DarkActionBar = 7392;
        public static final int Theme_AppCompat_Light_Dialog = 7393;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 7394;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 7395;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 7396;
        public static final int Theme_AppCompat_Light_NoActionBar = 7397;
        public static final int Theme_AppCompat_NoActionBar = 7398;
        public static final int Theme_Design = 7399;
        public static final int Theme_Design_BottomSheetDialog = 7400;
        public static final int Theme_Design_Light = 7401;
        public static final int Theme_Design_Light_BottomSheetDialog = 7402;
        public static final int Theme_Design_Light_NoActionBar = 7403;
        public static final int Theme_Design_NoActionBar = 7404;
        public static final int Theme_MaterialComponents = 7405;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 7406;
        public static final int Theme_MaterialComponents_Bridge = 7407;
        public static final int Theme_MaterialComponents_CompactMenu = 7408;
        public static final int Theme_MaterialComponents_DayNight = 7409;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 7410;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 7411;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 7412;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 7413;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 7414;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 7415;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 7416;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 7417;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 7418;
        /**
         * The numbering jumps from 7418 to 7422 here. Each value must still be unique in this
         * class: two constants with the same number could not both be case labels in one switch,
         * because the compiler rejects duplicate labels.
         */
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 7422;
        /**
         * The numbering jumps again, from 7422 to 7455. Order in the file has no effect on lookup,
         * but keeping the values ascending makes a duplicate easy to spot when adding a field.
         */
        public static final int ThemeOverlay_AppCompat = 7455;
        public static final int ThemeOverlay_AppCompat_ActionBar = 7456;
        public static final int ThemeOverlay_AppCompat_Dark = 7457;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 7458;
        public static final int ThemeOverlay_AppCompat_DayNight = 7459;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 7460;
        public static final int ThemeOverlay_AppCompat_Dialog = 7461;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 7462;
        public static final int ThemeOverlay_AppCompat_Light = 7463;
        public static final int ThemeOverlay_Design_TextInputEditText = 7464;
        public static final int ThemeOverlay_MaterialComponents = 7465;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 7466;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 7467;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 7468;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 7469;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 7470;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 7471;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 7472;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 7473;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 7474;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 7475;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 7476;
        public static final int ThemeOverlay_MaterialComponents_Dark = 7477;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 7478;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 7479;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 7480;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 7481;
        public static final int ThemeOverlay_MaterialComponents_Light = 7482;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 7483;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7484;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 7485;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 7486;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 7487;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 7488;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 7489;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 7490;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 7491;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 7492;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 7493;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 7494;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 7495;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 7496;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 7497;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 7498;
        /**
         * Highest value in the class. A new field must use a number not already taken here to keep
         * every constant distinct.
         */
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 7499;
    }
}
