package com.ixrelin.multiartplatform;

/**
 * Every constant here is a static final int set from a literal, so it is a compile-time constant.
 * Java copies such values into each class that reads them rather than looking them up at run time.
 * After any value changes, every class that uses one must be recompiled, or it keeps the old
 * number. Because they are constant expressions, they can also appear where Java requires
 * constants, such as switch case labels and annotation arguments.
 */
public final class R2 {
    /**
     * The values in this class run from 7705 to 8025 with no gaps and no number used twice: 321
     * names for 321 numbers. Adding, removing or renumbering one name would break that run for the
     * names around it, so the block has to be changed as a whole.
     */
    public static final class styleable {
        /**
         * This constant is declared first but holds 7734, one past the last ActionBar_ value
         * (7733). Declaration order here does not follow numeric order, so nothing may assume that
         * neighbouring lines hold neighbouring numbers.
         */
        public static final int ActionBarLayout_android_layout_gravity = 7734;
        /**
         * The ActionBar_ group fills 7705 to 7733, 29 consecutive values, in the same order the
         * names are listed.
         */
        public static final int ActionBar_background = 7705;
        public static final int ActionBar_backgroundSplit = 7706;
        public static final int ActionBar_backgroundStacked = 7707;
        public static final int ActionBar_contentInsetEnd = 7708;
        public static final int ActionBar_contentInsetEndWithActions = 7709;
        public static final int ActionBar_contentInsetLeft = 7710;
        public static final int ActionBar_contentInsetRight = 7711;
        public static final int ActionBar_contentInsetStart = 7712;
        public static final int ActionBar_contentInsetStartWithNavigation = 7713;
        public static final int ActionBar_customNavigationLayout = 7714;
        public static final int ActionBar_displayOptions = 7715;
        public static final int ActionBar_divider = 7716;
        /**
         * The same attribute name can appear under several prefixes with different numbers.
         * ActionBar_elevation is 7717, AppBarLayout_elevation is 7767, BottomAppBar_elevation is
         * 7965 and BottomNavigationView_elevation is 7973. Callers have to use the constant with
         * the right prefix, because the plain attribute name alone does not pick out a value.
         */
        public static final int ActionBar_elevation = 7717;
        public static final int ActionBar_height = 7718;
        public static final int ActionBar_hideOnContentScroll = 7719;
        public static final int ActionBar_homeAsUpIndicator = 7720;
        public static final int ActionBar_homeLayout = 7721;
        public static final int ActionBar_icon = 7722;
        public static final int ActionBar_indeterminateProgressStyle = 7723;
        public static final int ActionBar_itemPadding = 7724;
        public static final int ActionBar_logo = 7725;
        public static final int ActionBar_navigationMode = 7726;
        public static final int ActionBar_popupTheme = 7727;
        public static final int ActionBar_progressBarPadding = 7728;
        public static final int ActionBar_progressBarStyle = 7729;
        public static final int ActionBar_subtitle = 7730;
        public static final int ActionBar_subtitleTextStyle = 7731;
        public static final int ActionBar_title = 7732;
        public static final int ActionBar_titleTextStyle = 7733;
        public static final int ActionMenuItemView_android_minWidth = 7735;
        /**
         * ActionMode_background is 7736 and ActionBar_background is 7705. They share a suffix but
         * are different constants.
         */
        public static final int ActionMode_background = 7736;
        public static final int ActionMode_backgroundSplit = 7737;
        public static final int ActionMode_closeItemLayout = 7738;
        public static final int ActionMode_height = 7739;
        public static final int ActionMode_subtitleTextStyle = 7740;
        public static final int ActionMode_titleTextStyle = 7741;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 7742;
        public static final int ActivityChooserView_initialActivityCount = 7743;
        public static final int AlertDialog_android_layout = 7744;
        public static final int AlertDialog_buttonIconDimen = 7745;
        public static final int AlertDialog_buttonPanelSideLayout = 7746;
        public static final int AlertDialog_listItemLayout = 7747;
        public static final int AlertDialog_listLayout = 7748;
        public static final int AlertDialog_multiChoiceItemLayout = 7749;
        public static final int AlertDialog_showTitle = 7750;
        public static final int AlertDialog_singleChoiceItemLayout = 7751;
        /**
         * Within this group the numbers are not in the order the names are listed. The block spans
         * 7752 to 7757: dither is 7752, visible 7753, variablePadding 7754, then constantSize
         * 7755. Any code that relies on relative order has to go by the values, not by the line
         * order.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 7755;
        public static final int AnimatedStateListDrawableCompat_android_dither = 7752;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 7756;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 7757;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 7754;
        public static final int AnimatedStateListDrawableCompat_android_visible = 7753;
        public static final int AnimatedStateListDrawableItem_android_drawable = 7759;
        /**
         * In this pair the id comes before the drawable in numeric order (7758, then 7759), the
         * reverse of how they are listed.
         */
        public static final int AnimatedStateListDrawableItem_android_id = 7758;
        /**
         * The transition group fills 7760 to 7763 in the order drawable, toId, fromId, reversible,
         * which is not the listed order.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable = 7760;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 7762;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 7763;
        public static final int AnimatedStateListDrawableTransition_android_toId = 7761;
        /**
         * These two are listed ahead of AppBarLayoutStates_ but hold the higher numbers 7776 and
         * 7777. Taken together, AppBarLayout_ covers 7764 to 7771, AppBarLayoutStates_ 7772 to
         * 7775, and AppBarLayout_Layout_ 7776 to 7777.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 7776;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 7777;
        public static final int AppBarLayoutStates_state_collapsed = 7772;
        public static final int AppBarLayoutStates_state_collapsible = 7773;
        public static final int AppBarLayoutStates_state_liftable = 7774;
        public static final int AppBarLayoutStates_state_lifted = 7775;
        public static final int AppBarLayout_android_background = 7764;
        /**
         * keyboardNavigationCluster (7766) is numbered after touchscreenBlocksFocus (7765),
         * although it is listed first.
         */
        public static final int AppBarLayout_android_keyboardNavigationCluster = 7766;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 7765;
        public static final int AppBarLayout_elevation = 7767;
        public static final int AppBarLayout_expanded = 7768;
        public static final int AppBarLayout_liftOnScroll = 7769;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 7770;
        public static final int AppBarLayout_statusBarForeground = 7771;
        public static final int AppCompatImageView_android_src = 7778;
        public static final int AppCompatImageView_srcCompat = 7779;
        public static final int AppCompatImageView_tint = 7780;
        public static final int AppCompatImageView_tintMode = 7781;
        public static final int AppCompatSeekBar_android_thumb = 7782;
        public static final int AppCompatSeekBar_tickMark = 7783;
        public static final int AppCompatSeekBar_tickMarkTint = 7784;
        public static final int AppCompatSeekBar_tickMarkTintMode = 7785;
        /**
         * The AppCompatTextHelper_ group spans 7786 to 7792. textAppearance has the lowest value
         * and drawableEnd the highest, independent of the alphabetical listing.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 7788;
        public static final int AppCompatTextHelper_android_drawableEnd = 7792;
        public static final int AppCompatTextHelper_android_drawableLeft = 7789;
        public static final int AppCompatTextHelper_android_drawableRight = 7790;
        public static final int AppCompatTextHelper_android_drawableStart = 7791;
        public static final int AppCompatTextHelper_android_drawableTop = 7787;
        public static final int AppCompatTextHelper_android_textAppearance = 7786;
        /**
         * AppCompatTextView_ continues straight on from AppCompatTextHelper_, covering 7793 to
         * 7813. Its android_textAppearance is 7793, a different constant from
         * AppCompatTextHelper_android_textAppearance (7786).
         */
        public static final int AppCompatTextView_android_textAppearance = 7793;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 7794;
        public static final int AppCompatTextView_autoSizeMinTextSize = 7795;
        public static final int AppCompatTextView_autoSizePresetSizes = 7796;
        public static final int AppCompatTextView_autoSizeStepGranularity = 7797;
        public static final int AppCompatTextView_autoSizeTextType = 7798;
        public static final int AppCompatTextView_drawableBottomCompat = 7799;
        public static final int AppCompatTextView_drawableEndCompat = 7800;
        public static final int AppCompatTextView_drawableLeftCompat = 7801;
        public static final int AppCompatTextView_drawableRightCompat = 7802;
        public static final int AppCompatTextView_drawableStartCompat = 7803;
        public static final int AppCompatTextView_drawableTint = 7804;
        public static final int AppCompatTextView_drawableTintMode = 7805;
        public static final int AppCompatTextView_drawableTopCompat = 7806;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 7807;
        public static final int AppCompatTextView_fontFamily = 7808;
        public static final int AppCompatTextView_fontVariationSettings = 7809;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 7810;
        public static final int AppCompatTextView_lineHeight = 7811;
        public static final int AppCompatTextView_textAllCaps = 7812;
        public static final int AppCompatTextView_textLocale = 7813;
        /**
         * AppCompatTheme_ is the largest group, 127 values from 7814 to 7940. Its two android_
         * entries, listed further down, hold the lowest numbers, 7814 and 7815. The rest start at
         * 7816 and follow the listed order.
         */
        public static final int AppCompatTheme_actionBarDivider = 7816;
        public static final int AppCompatTheme_actionBarItemBackground = 7817;
        public static final int AppCompatTheme_actionBarPopupTheme = 7818;
        public static final int AppCompatTheme_actionBarSize = 7819;
        public static final int AppCompatTheme_actionBarSplitStyle = 7820;
        public static final int AppCompatTheme_actionBarStyle = 7821;
        public static final int AppCompatTheme_actionBarTabBarStyle = 7822;
        public static final int AppCompatTheme_actionBarTabStyle = 7823;
        public static final int AppCompatTheme_actionBarTabTextStyle = 7824;
        public static final int AppCompatTheme_actionBarTheme = 7825;
        public static final int AppCompatTheme_actionBarWidgetTheme = 7826;
        public static final int AppCompatTheme_actionButtonStyle = 7827;
        public static final int AppCompatTheme_actionDropDownStyle = 7828;
        public static final int AppCompatTheme_actionMenuTextAppearance = 7829;
        public static final int AppCompatTheme_actionMenuTextColor = 7830;
        public static final int AppCompatTheme_actionModeBackground = 7831;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 7832;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 7833;
        public static final int AppCompatTheme_actionModeCloseDrawable = 7834;
        public static final int AppCompatTheme_actionModeCopyDrawable = 7835;
        public static final int AppCompatTheme_actionModeCutDrawable = 7836;
        public static final int AppCompatTheme_actionModeFindDrawable = 7837;
        public static final int AppCompatTheme_actionModePasteDrawable = 7838;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 7839;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 7840;
        public static final int AppCompatTheme_actionModeShareDrawable = 7841;
        public static final int AppCompatTheme_actionModeSplitBackground = 7842;
        public static final int AppCompatTheme_actionModeStyle = 7843;
        public static final int AppCompatTheme_actionModeTheme = 7844;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 7845;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 7846;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 7847;
        public static final int AppCompatTheme_activityChooserViewStyle = 7848;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 7849;
        public static final int AppCompatTheme_alertDialogCenterButtons = 7850;
        public static final int AppCompatTheme_alertDialogStyle = 7851;
        public static final int AppCompatTheme_alertDialogTheme = 7852;
        /**
         * windowAnimationStyle is 7815 and windowIsFloating is 7814. Their numeric order is the
         * reverse of the listed order.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 7815;
        public static final int AppCompatTheme_android_windowIsFloating = 7814;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 7853;
        public static final int AppCompatTheme_borderlessButtonStyle = 7854;
        public static final int AppCompatTheme_buttonBarButtonStyle = 7855;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 7856;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 7857;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 7858;
        public static final int AppCompatTheme_buttonBarStyle = 7859;
        public static final int AppCompatTheme_buttonStyle = 7860;
        public static final int AppCompatTheme_buttonStyleSmall = 7861;
        public static final int AppCompatTheme_checkboxStyle = 7862;
        public static final int AppCompatTheme_checkedTextViewStyle = 7863;
        public static final int AppCompatTheme_colorAccent = 7864;
        public static final int AppCompatTheme_colorBackgroundFloating = 7865;
        public static final int AppCompatTheme_colorButtonNormal = 7866;
        public static final int AppCompatTheme_colorControlActivated = 7867;
        public static final int AppCompatTheme_colorControlHighlight = 7868;
        public static final int AppCompatTheme_colorControlNormal = 7869;
        public static final int AppCompatTheme_colorError = 7870;
        public static final int AppCompatTheme_colorPrimary = 7871;
        public static final int AppCompatTheme_colorPrimaryDark = 7872;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 7873;
        public static final int AppCompatTheme_controlBackground = 7874;
        public static final int AppCompatTheme_dialogCornerRadius = 7875;
        public static final int AppCompatTheme_dialogPreferredPadding = 7876;
        public static final int AppCompatTheme_dialogTheme = 7877;
        public static final int AppCompatTheme_dividerHorizontal = 7878;
        public static final int AppCompatTheme_dividerVertical = 7879;
        public static final int AppCompatTheme_dropDownListViewStyle = 7880;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 7881;
        public static final int AppCompatTheme_editTextBackground = 7882;
        public static final int AppCompatTheme_editTextColor = 7883;
        public static final int AppCompatTheme_editTextStyle = 7884;
        /**
         * AppCompatTheme_homeAsUpIndicator is 7885 and ActionBar_homeAsUpIndicator is 7720, so
         * each prefix keeps its own value.
         */
        public static final int AppCompatTheme_homeAsUpIndicator = 7885;
        public static final int AppCompatTheme_imageButtonStyle = 7886;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 7887;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 7888;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 7889;
        public static final int AppCompatTheme_listDividerAlertDialog = 7890;
        public static final int AppCompatTheme_listMenuViewStyle = 7891;
        public static final int AppCompatTheme_listPopupWindowStyle = 7892;
        public static final int AppCompatTheme_listPreferredItemHeight = 7893;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 7894;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 7895;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 7896;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 7897;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 7898;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 7899;
        public static final int AppCompatTheme_panelBackground = 7900;
        public static final int AppCompatTheme_panelMenuListTheme = 7901;
        public static final int AppCompatTheme_panelMenuListWidth = 7902;
        public static final int AppCompatTheme_popupMenuStyle = 7903;
        public static final int AppCompatTheme_popupWindowStyle = 7904;
        public static final int AppCompatTheme_radioButtonStyle = 7905;
        public static final int AppCompatTheme_ratingBarStyle = 7906;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 7907;
        public static final int AppCompatTheme_ratingBarStyleSmall = 7908;
        public static final int AppCompatTheme_searchViewStyle = 7909;
        public static final int AppCompatTheme_seekBarStyle = 7910;
        public static final int AppCompatTheme_selectableItemBackground = 7911;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 7912;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 7913;
        public static final int AppCompatTheme_spinnerStyle = 7914;
        public static final int AppCompatTheme_switchStyle = 7915;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 7916;
        public static final int AppCompatTheme_textAppearanceListItem = 7917;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 7918;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 7919;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 7920;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 7921;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 7922;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 7923;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 7924;
        public static final int AppCompatTheme_textColorSearchUrl = 7925;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 7926;
        public static final int AppCompatTheme_toolbarStyle = 7927;
        public static final int AppCompatTheme_tooltipForegroundColor = 7928;
        public static final int AppCompatTheme_tooltipFrameBackground = 7929;
        public static final int AppCompatTheme_viewInflaterClass = 7930;
        public static final int AppCompatTheme_windowActionBar = 7931;
        public static final int AppCompatTheme_windowActionBarOverlay = 7932;
        public static final int AppCompatTheme_windowActionModeOverlay = 7933;
        public static final int AppCompatTheme_windowFixedHeightMajor = 7934;
        public static final int AppCompatTheme_windowFixedHeightMinor = 7935;
        public static final int AppCompatTheme_windowFixedWidthMajor = 7936;
        public static final int AppCompatTheme_windowFixedWidthMinor = 7937;
        public static final int AppCompatTheme_windowMinWidthMajor = 7938;
        public static final int AppCompatTheme_windowMinWidthMinor = 7939;
        public static final int AppCompatTheme_windowNoTitle = 7940;
        /**
         * This group has a single member, at 7941, between the theme block and the Badge_ block
         * (7942 to 7945).
         */
        public static final int AspectRatioFrameLayout_resize_mode = 7941;
        public static final int Badge_backgroundColor = 7942;
        public static final int Badge_badgeTextColor = 7943;
        public static final int Badge_maxCharacterCount = 7944;
        public static final int Badge_number = 7945;
        /**
         * The Banner_ group fills 7946 to 7963, 18 values in listed order.
         */
        public static final int Banner_banner_auto_loop = 7946;
        public static final int Banner_banner_indicator_gravity = 7947;
        public static final int Banner_banner_indicator_height = 7948;
        public static final int Banner_banner_indicator_margin = 7949;
        public static final int Banner_banner_indicator_marginBottom = 7950;
        public static final int Banner_banner_indicator_marginLeft = 7951;
        public static final int Banner_banner_indicator_marginRight = 7952;
        public static final int Banner_banner_indicator_marginTop = 7953;
        public static final int Banner_banner_indicator_normal_color = 7954;
        public static final int Banner_banner_indicator_normal_width = 7955;
        public static final int Banner_banner_indicator_radius = 7956;
        public static final int Banner_banner_indicator_selected_color = 7957;
        public static final int Banner_banner_indicator_selected_width = 7958;
        public static final int Banner_banner_indicator_space = 7959;
        public static final int Banner_banner_infinite_loop = 7960;
        public static final int Banner_banner_loop_time = 7961;
        public static final int Banner_banner_orientation = 7962;
        public static final int Banner_banner_radius = 7963;
        /**
         * BottomAppBar_ covers 7964 to 7971 and BottomNavigationView_ follows at 7972 to 7983.
         * Both carry their own backgroundTint and elevation constants.
         */
        public static final int BottomAppBar_backgroundTint = 7964;
        public static final int BottomAppBar_elevation = 7965;
        public static final int BottomAppBar_fabAlignmentMode = 7966;
        public static final int BottomAppBar_fabAnimationMode = 7967;
        public static final int BottomAppBar_fabCradleMargin = 7968;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 7969;
        public static final int BottomAppBar_fabCradleVerticalOffset = 7970;
        public static final int BottomAppBar_hideOnScroll = 7971;
        public static final int BottomNavigationView_backgroundTint = 7972;
        public static final int BottomNavigationView_elevation = 7973;
        public static final int BottomNavigationView_itemBackground = 7974;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 7975;
        public static final int BottomNavigationView_itemIconSize = 7976;
        public static final int BottomNavigationView_itemIconTint = 7977;
        public static final int BottomNavigationView_itemRippleColor = 7978;
        public static final int BottomNavigationView_itemTextAppearanceActive = 7979;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 7980;
        public static final int BottomNavigationView_itemTextColor = 7981;
        public static final int BottomNavigationView_labelVisibilityMode = 7982;
        public static final int BottomNavigationView_menu = 7983;
        /**
         * BottomSheetBehavior_Layout_ spans 7984 to 7994. Its android_elevation holds the lowest
         * value, 7984.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 7984;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 7985;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 7986;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 7987;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 7988;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 7989;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 7990;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 7991;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 7992;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 7993;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 7994;
        /**
         * BubbleSeekBar_ is the last group, 31 values from 7995 to 8025. Its android_enabled entry
         * takes the first number, 7995, and the bsb_ names follow in listed order.
         */
        public static final int BubbleSeekBar_android_enabled = 7995;
        public static final int BubbleSeekBar_bsb_always_show_bubble = 7996;
        public static final int BubbleSeekBar_bsb_always_show_bubble_delay = 7997;
        public static final int BubbleSeekBar_bsb_anim_duration = 7998;
        public static final int BubbleSeekBar_bsb_auto_adjust_section_mark = 7999;
        public static final int BubbleSeekBar_bsb_bubble_color = 8000;
        public static final int BubbleSeekBar_bsb_bubble_text_color = 8001;
        public static final int BubbleSeekBar_bsb_bubble_text_size = 8002;
        public static final int BubbleSeekBar_bsb_hide_bubble = 8003;
        public static final int BubbleSeekBar_bsb_is_float_type = 8004;
        public static final int BubbleSeekBar_bsb_max = 8005;
        public static final int BubbleSeekBar_bsb_min = 8006;
        public static final int BubbleSeekBar_bsb_progress = 8007;
        public static final int BubbleSeekBar_bsb_rtl = 8008;
        public static final int BubbleSeekBar_bsb_second_track_color = 8009;
        public static final int BubbleSeekBar_bsb_second_track_size = 8010;
        public static final int BubbleSeekBar_bsb_section_count = 8011;
        public static final int BubbleSeekBar_bsb_section_text_color = 8012;
        public static final int BubbleSeekBar_bsb_section_text_interval = 8013;
        public static final int BubbleSeekBar_bsb_section_text_position = 8014;
        public static final int BubbleSeekBar_bsb_section_text_size = 8015;
        public static final int BubbleSeekBar_bsb_seek_by_section = 8016;
        public static final int BubbleSeekBar_bsb_seek_step_section = 8017;
        public static final int BubbleSeekBar_bsb_show_progress_in_float = 8018;
        public static final int BubbleSeekBar_bsb_show_section_mark = 8019;
        public static final int BubbleSeekBar_bsb_show_section_text = 8020;
        public static final int BubbleSeekBar_bsb_show_thumb_text = 8021;
        public static final int BubbleSeekBar_bsb_thumb_color = 8022;
        public static final int BubbleSeekBar_bsb_thumb_radius = 8023;
        public static final int BubbleSeekBar_bsb_thumb_radius_on_dragging = 8024;
        /**
         * 8025 is the highest value in the class. A new constant placed after this line with the
         * next number, 8026, would keep the run from 7705 unbroken.
         */
        public static final int BubbleSeekBar_bsb_thumb_text_color = 8025;
    }
}
