/*
 * Holds named int identifiers for app and library resources as compile-time constants, sorted into
 * nested classes by resource kind: styleable, style, string, plurals, menu, layout, attr, bool and
 * color. Nothing is computed or stored at run time; callers read a field by name, and because
 * every field is static final with a literal initializer, javac copies the value into each class
 * that reads it, so a value changed here reaches other classes only once they are recompiled. The
 * kinds occupy disjoint value ranges: attr 97–242, bool 1582–1584, color 1753–2054, layout
 * 5452–5705, menu 6244–6246, plurals 6247–6249, string 6250–6940, style 7183–7704 and styleable
 * 7705–10042. Most literals are decimal, while parts of string and all of plurals, menu and layout
 * use hexadecimal, which changes the notation only, never the value.
 */
package com.ixrelin.multiartplatform;

/**
 * Serves only as a namespace: every member is a static nested class, so callers write R2.kind.name
 * and never need an instance, and being final it cannot be subclassed. Since each field is a
 * constant expression, any of them can be used as a case label in a switch or as an annotation
 * element value, which a plain non-final int field could not.
 */
public final class R2 {
    /**
     * Names follow the Android resource naming convention of owner, underscore, attribute, where
     * an android_ infix marks an attribute from the platform namespace. The lowest value here is
     * 7705 and the highest style value is 7704, so a styleable constant cannot collide with a
     * style constant. The same attribute name under two owners gives two unrelated numbers, so
     * always pick the constant whose owner prefix matches the widget being read.
     */
    public static final class styleable {
        /**
         * Declared ahead of the ActionBar_ block yet numbered 7734, one past
         * ActionBar_titleTextStyle (7733); the source order here follows ASCII order of the names,
         * where 'L' (76) sorts before '_' (95), not value order. Adjacent lines in this class are
         * therefore not guaranteed to hold adjacent numbers.
         */
        public static final int ActionBarLayout_android_layout_gravity = 7734;
        /**
         * The ActionBar_ block holds 29 constants, 7705 through 7733, rising by one in the
         * alphabetical order of the attribute part: background 7705, backgroundSplit 7706,
         * backgroundStacked 7707 and so on up to titleTextStyle 7733.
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
        public static final int ActionBar_elevation = 7717;
        /**
         * ActionBar_height (7718) and ActionMode_height (7739) share an attribute name but are
         * distinct numbers, an early instance of the owner-prefix rule: reading a height for an
         * action mode with the ActionBar_ constant would fetch a different entry.
         */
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
        /**
         * A one-constant owner at 7735, wedged between ActionBarLayout_android_layout_gravity
         * (7734) and the first ActionMode_ value (7736).
         */
        public static final int ActionMenuItemView_android_minWidth = 7735;
        /**
         * ActionMode_ runs 7736 to 7741, six constants in alphabetical order of the attribute
         * part, with background lowest and titleTextStyle highest.
         */
        public static final int ActionMode_background = 7736;
        public static final int ActionMode_backgroundSplit = 7737;
        public static final int ActionMode_closeItemLayout = 7738;
        public static final int ActionMode_height = 7739;
        public static final int ActionMode_subtitleTextStyle = 7740;
        public static final int ActionMode_titleTextStyle = 7741;
        /**
         * Two constants, 7742 and 7743; expandActivityOverflowButtonDrawable precedes
         * initialActivityCount in both source and value.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 7742;
        public static final int ActivityChooserView_initialActivityCount = 7743;
        /**
         * AlertDialog_ spans 7744–7751; the platform attribute android_layout takes the lowest
         * value, 7744, before the app-namespace ones, a pattern many later owners repeat.
         */
        public static final int AlertDialog_android_layout = 7744;
        public static final int AlertDialog_buttonIconDimen = 7745;
        public static final int AlertDialog_buttonPanelSideLayout = 7746;
        public static final int AlertDialog_listItemLayout = 7747;
        public static final int AlertDialog_listLayout = 7748;
        public static final int AlertDialog_multiChoiceItemLayout = 7749;
        public static final int AlertDialog_showTitle = 7750;
        public static final int AlertDialog_singleChoiceItemLayout = 7751;
        /**
         * The six platform attributes here cover 7752–7757 but are declared alphabetically while
         * numbered differently: dither 7752, visible 7753, variablePadding 7754, constantSize
         * 7755, enterFadeDuration 7756, exitFadeDuration 7757. Code that walks these by adding 1
         * to a neighbour in the source would land on the wrong attribute.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 7755;
        public static final int AnimatedStateListDrawableCompat_android_dither = 7752;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 7756;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 7757;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 7754;
        public static final int AnimatedStateListDrawableCompat_android_visible = 7753;
        /**
         * The item owner inverts source order: android_id is 7758 and android_drawable 7759,
         * although drawable is declared first.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 7759;
        public static final int AnimatedStateListDrawableItem_android_id = 7758;
        /**
         * Transition values are 7760 drawable, 7761 toId, 7762 fromId, 7763 reversible, so toId
         * ranks below fromId by value even though fromId sorts first by name.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable = 7760;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 7762;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 7763;
        public static final int AnimatedStateListDrawableTransition_android_toId = 7761;
        /**
         * The three AppBarLayout owners share the contiguous range 7764–7777: the base owner takes
         * 7764–7771, the states owner 7772–7775 and this layout-params owner the top two, 7776 and
         * 7777, even though it is declared first.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 7776;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 7777;
        /**
         * The four state entries hold 7772 to 7775 in alphabetical order: collapsed, collapsible,
         * liftable, lifted.
         */
        public static final int AppBarLayoutStates_state_collapsed = 7772;
        public static final int AppBarLayoutStates_state_collapsible = 7773;
        public static final int AppBarLayoutStates_state_liftable = 7774;
        public static final int AppBarLayoutStates_state_lifted = 7775;
        /**
         * Base AppBarLayout_ values begin at 7764 with the platform attributes, ordered background
         * 7764, touchscreenBlocksFocus 7765, keyboardNavigationCluster 7766, which is not their
         * alphabetical order; app attributes follow from elevation 7767 to statusBarForeground
         * 7771.
         */
        public static final int AppBarLayout_android_background = 7764;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 7766;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 7765;
        /**
         * AppBarLayout_elevation (7767) differs from ActionBar_elevation (7717) and from the other
         * elevation constants further down; each owner gets its own.
         */
        public static final int AppBarLayout_elevation = 7767;
        public static final int AppBarLayout_expanded = 7768;
        public static final int AppBarLayout_liftOnScroll = 7769;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 7770;
        public static final int AppBarLayout_statusBarForeground = 7771;
        /**
         * Image view attributes take 7778–7781, with the platform src first and the app srcCompat,
         * tint and tintMode after it.
         */
        public static final int AppCompatImageView_android_src = 7778;
        public static final int AppCompatImageView_srcCompat = 7779;
        public static final int AppCompatImageView_tint = 7780;
        public static final int AppCompatImageView_tintMode = 7781;
        /**
         * Seek bar attributes take 7782–7785; AppCompatSeekBar_android_thumb (7782) is not the
         * same number as SwitchCompat_android_thumb later in this class.
         */
        public static final int AppCompatSeekBar_android_thumb = 7782;
        public static final int AppCompatSeekBar_tickMark = 7783;
        public static final int AppCompatSeekBar_tickMarkTint = 7784;
        public static final int AppCompatSeekBar_tickMarkTintMode = 7785;
        /**
         * The text helper block spans 7786–7792: textAppearance 7786, then drawableTop 7787,
         * Bottom 7788, Left 7789, Right 7790, Start 7791, End 7792. Declaration order is
         * alphabetical, so the source lists 7788 first.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 7788;
        public static final int AppCompatTextHelper_android_drawableEnd = 7792;
        public static final int AppCompatTextHelper_android_drawableLeft = 7789;
        public static final int AppCompatTextHelper_android_drawableRight = 7790;
        public static final int AppCompatTextHelper_android_drawableStart = 7791;
        public static final int AppCompatTextHelper_android_drawableTop = 7787;
        public static final int AppCompatTextHelper_android_textAppearance = 7786;
        /**
         * AppCompatTextView_ runs 7793–7813, 21 constants; its android_textAppearance (7793) is a
         * different number from AppCompatTextHelper_android_textAppearance (7786), so the two
         * cannot be swapped.
         */
        public static final int AppCompatTextView_android_textAppearance = 7793;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 7794;
        public static final int AppCompatTextView_autoSizeMinTextSize = 7795;
        public static final int AppCompatTextView_autoSizePresetSizes = 7796;
        public static final int AppCompatTextView_autoSizeStepGranularity = 7797;
        public static final int AppCompatTextView_autoSizeTextType = 7798;
        /**
         * The drawable entries sort purely by characters: the five *Compat directions take
         * 7799–7803, then drawableTint 7804 and drawableTintMode 7805 come before
         * drawableTopCompat 7806 because "drawableTi" sorts before "drawableTo".
         */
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
         * AppCompatTheme_ is the largest block, 127 constants from 7814 to 7940. Its two platform
         * attributes hold the two lowest values even though they are declared further down among
         * the entries starting with a, so the first line here, actionBarDivider, is 7816 rather
         * than 7814.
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
         * These two platform entries hold 7815 and 7814, and between them the numbering is not
         * alphabetical either: windowIsFloating is 7814 and windowAnimationStyle 7815.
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
         * AppCompatTheme_homeAsUpIndicator (7885) and ActionBar_homeAsUpIndicator (7720) name the
         * same attribute under different owners and must not be interchanged.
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
        /**
         * windowNoTitle closes the theme block at 7940, so the next owner begins at 7941.
         */
        public static final int AppCompatTheme_windowNoTitle = 7940;
        /**
         * resize_mode appears under three owners with three values: 7941 here,
         * PlayerView_resize_mode 9509 and StyledPlayerView_resize_mode 9783.
         */
        public static final int AspectRatioFrameLayout_resize_mode = 7941;
        /**
         * Badge_ holds four constants, 7942–7945, in alphabetical order from backgroundColor to
         * number.
         */
        public static final int Badge_backgroundColor = 7942;
        public static final int Badge_badgeTextColor = 7943;
        public static final int Badge_maxCharacterCount = 7944;
        public static final int Badge_number = 7945;
        /**
         * The Banner_ owner spans 7946–7963, eighteen constants whose attribute names already
         * start with banner_, so each constant name carries the word twice. The bare attribute
         * constant in the attr class, banner_auto_loop, is 185, not 7946.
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
         * BottomAppBar_ covers 7964–7971, with backgroundTint lowest and hideOnScroll highest.
         */
        public static final int BottomAppBar_backgroundTint = 7964;
        public static final int BottomAppBar_elevation = 7965;
        public static final int BottomAppBar_fabAlignmentMode = 7966;
        public static final int BottomAppBar_fabAnimationMode = 7967;
        public static final int BottomAppBar_fabCradleMargin = 7968;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 7969;
        public static final int BottomAppBar_fabCradleVerticalOffset = 7970;
        public static final int BottomAppBar_hideOnScroll = 7971;
        /**
         * BottomNavigationView_ covers 7972–7983; its menu attribute (7983) differs from
         * NavigationView_menu (9431) and Toolbar_menu (9960).
         */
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
         * This layout-params owner spans 7984–7994; the platform elevation again takes the lowest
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
         * BubbleSeekBar_ holds 31 constants, 7995–8025; android_enabled takes 7995 and the
         * bsb_-prefixed attributes follow alphabetically.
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
        /**
         * bsb_max (8005) ranks below bsb_min (8006) only because "max" sorts before "min"; the
         * numbers carry no relation to the slider bounds they name.
         */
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
        public static final int BubbleSeekBar_bsb_thumb_text_color = 8025;

        /**
         * MockView_ takes 9344–9348, its five mock_ attributes in alphabetical order.
         */
        public static final int MockView_mock_label = 9344;
        public static final int MockView_mock_labelBackgroundColor = 9345;
        public static final int MockView_mock_labelColor = 9346;
        public static final int MockView_mock_showDiagonals = 9347;
        public static final int MockView_mock_showLabel = 9348;
        /**
         * Motion_ covers 9349–9358, from animateCircleAngleTo to transitionEasing.
         */
        public static final int Motion_animateCircleAngleTo = 9349;
        public static final int Motion_animateRelativeTo = 9350;
        public static final int Motion_drawPath = 9351;
        public static final int Motion_motionPathRotate = 9352;
        public static final int Motion_motionStagger = 9353;
        public static final int Motion_pathMotionArc = 9354;
        public static final int Motion_quantizeMotionInterpolator = 9355;
        public static final int Motion_quantizeMotionPhase = 9356;
        public static final int Motion_quantizeMotionSteps = 9357;
        public static final int Motion_transitionEasing = 9358;
        /**
         * MotionEffect_ takes 9359–9366, eight attributes all carrying the motionEffect_ prefix.
         */
        public static final int MotionEffect_motionEffect_alpha = 9359;
        public static final int MotionEffect_motionEffect_end = 9360;
        public static final int MotionEffect_motionEffect_move = 9361;
        public static final int MotionEffect_motionEffect_start = 9362;
        public static final int MotionEffect_motionEffect_strict = 9363;
        public static final int MotionEffect_motionEffect_translationX = 9364;
        public static final int MotionEffect_motionEffect_translationY = 9365;
        public static final int MotionEffect_motionEffect_viewTransition = 9366;
        /**
         * Two entries, onHide 9367 and onShow 9368.
         */
        public static final int MotionHelper_onHide = 9367;
        public static final int MotionHelper_onShow = 9368;
        /**
         * Unlike the earlier owners, the platform attributes here are declared in value order,
         * 9369 to 9377: textSize, typeface, textStyle, textColor, gravity, text, shadowRadius,
         * fontFamily, autoSizeTextType. That order is not alphabetical, so it cannot be rebuilt by
         * sorting names.
         */
        public static final int MotionLabel_android_textSize = 9369;
        public static final int MotionLabel_android_typeface = 9370;
        public static final int MotionLabel_android_textStyle = 9371;
        public static final int MotionLabel_android_textColor = 9372;
        public static final int MotionLabel_android_gravity = 9373;
        public static final int MotionLabel_android_text = 9374;
        public static final int MotionLabel_android_shadowRadius = 9375;
        public static final int MotionLabel_android_fontFamily = 9376;
        public static final int MotionLabel_android_autoSizeTextType = 9377;
        /**
         * MotionLabel_borderRound (9378) and TextEffects_borderRound (9894) are separate constants
         * for the same attribute name.
         */
        public static final int MotionLabel_borderRound = 9378;
        public static final int MotionLabel_borderRoundPercent = 9379;
        public static final int MotionLabel_scaleFromTextSize = 9380;
        public static final int MotionLabel_textBackground = 9381;
        public static final int MotionLabel_textBackgroundPanX = 9382;
        public static final int MotionLabel_textBackgroundPanY = 9383;
        public static final int MotionLabel_textBackgroundRotate = 9384;
        public static final int MotionLabel_textBackgroundZoom = 9385;
        public static final int MotionLabel_textOutlineColor = 9386;
        public static final int MotionLabel_textOutlineThickness = 9387;
        public static final int MotionLabel_textPanX = 9388;
        public static final int MotionLabel_textPanY = 9389;
        public static final int MotionLabel_textureBlurFactor = 9390;
        public static final int MotionLabel_textureEffect = 9391;
        public static final int MotionLabel_textureHeight = 9392;
        public static final int MotionLabel_textureWidth = 9393;
        /**
         * MotionLayout_ spans 9394–9399; its motionProgress (9398) is not
         * PropertySet_motionProgress (9536).
         */
        public static final int MotionLayout_applyMotionScene = 9394;
        public static final int MotionLayout_currentState = 9395;
        public static final int MotionLayout_layoutDescription = 9396;
        public static final int MotionLayout_motionDebug = 9397;
        public static final int MotionLayout_motionProgress = 9398;
        public static final int MotionLayout_showPaths = 9399;
        /**
         * MotionScene_layoutDuringTransition (9401) differs from Transition_layoutDuringTransition
         * (9993).
         */
        public static final int MotionScene_defaultDuration = 9400;
        public static final int MotionScene_layoutDuringTransition = 9401;
        /**
         * Three telltales_ attributes at 9402–9404.
         */
        public static final int MotionTelltales_telltales_tailColor = 9402;
        public static final int MotionTelltales_telltales_tailScale = 9403;
        public static final int MotionTelltales_telltales_velocityMode = 9404;
        /**
         * MsgView_ takes 9405–9410, its six mv_ attributes in alphabetical order.
         */
        public static final int MsgView_mv_backgroundColor = 9405;
        public static final int MsgView_mv_cornerRadius = 9406;
        public static final int MsgView_mv_isRadiusHalfHeight = 9407;
        public static final int MsgView_mv_isWidthHeightEqual = 9408;
        public static final int MsgView_mv_strokeColor = 9409;
        public static final int MsgView_mv_strokeWidth = 9410;
        /**
         * NavigationView_ holds 21 constants, 9411–9431; here the three platform attributes do run
         * alphabetically: background 9411, fitsSystemWindows 9412, maxWidth 9413.
         */
        public static final int NavigationView_android_background = 9411;
        public static final int NavigationView_android_fitsSystemWindows = 9412;
        public static final int NavigationView_android_maxWidth = 9413;
        public static final int NavigationView_elevation = 9414;
        public static final int NavigationView_headerLayout = 9415;
        public static final int NavigationView_itemBackground = 9416;
        public static final int NavigationView_itemHorizontalPadding = 9417;
        public static final int NavigationView_itemIconPadding = 9418;
        public static final int NavigationView_itemIconSize = 9419;
        public static final int NavigationView_itemIconTint = 9420;
        public static final int NavigationView_itemMaxLines = 9421;
        public static final int NavigationView_itemShapeAppearance = 9422;
        public static final int NavigationView_itemShapeAppearanceOverlay = 9423;
        public static final int NavigationView_itemShapeFillColor = 9424;
        public static final int NavigationView_itemShapeInsetBottom = 9425;
        public static final int NavigationView_itemShapeInsetEnd = 9426;
        public static final int NavigationView_itemShapeInsetStart = 9427;
        public static final int NavigationView_itemShapeInsetTop = 9428;
        public static final int NavigationView_itemTextAppearance = 9429;
        public static final int NavigationView_itemTextColor = 9430;
        public static final int NavigationView_menu = 9431;
        /**
         * A single-constant owner at 9432; the attribute name is used exactly as declared.
         */
        public static final int NineGridLayout_sapcing = 9432;
        /**
         * OnClick_ has clickAction 9433 and targetId 9434.
         */
        public static final int OnClick_clickAction = 9433;
        public static final int OnClick_targetId = 9434;
        /**
         * OnSwipe_ spans 19 constants, 9435–9453, alphabetically from autoCompleteMode to
         * touchRegionId.
         */
        public static final int OnSwipe_autoCompleteMode = 9435;
        public static final int OnSwipe_dragDirection = 9436;
        public static final int OnSwipe_dragScale = 9437;
        public static final int OnSwipe_dragThreshold = 9438;
        public static final int OnSwipe_limitBoundsTo = 9439;
        public static final int OnSwipe_maxAcceleration = 9440;
        public static final int OnSwipe_maxVelocity = 9441;
        public static final int OnSwipe_moveWhenScrollAtTop = 9442;
        public static final int OnSwipe_nestedScrollFlags = 9443;
        public static final int OnSwipe_onTouchUp = 9444;
        public static final int OnSwipe_rotationCenterId = 9445;
        public static final int OnSwipe_springBoundary = 9446;
        public static final int OnSwipe_springDamping = 9447;
        public static final int OnSwipe_springMass = 9448;
        public static final int OnSwipe_springStiffness = 9449;
        public static final int OnSwipe_springStopThreshold = 9450;
        public static final int OnSwipe_touchAnchorId = 9451;
        public static final int OnSwipe_touchAnchorSide = 9452;
        public static final int OnSwipe_touchRegionId = 9453;
        /**
         * Six constants at 9454–9459 for the password input owner, alphabetical from borderColor
         * to passwordWidth.
         */
        public static final int Passwordinputview_borderColor = 9454;
        public static final int Passwordinputview_borderRadius = 9455;
        public static final int Passwordinputview_borderWidth = 9456;
        public static final int Passwordinputview_passwordColor = 9457;
        public static final int Passwordinputview_passwordLength = 9458;
        public static final int Passwordinputview_passwordWidth = 9459;
        /**
         * Six constants, 9460–9465, from assetName to zoomEnabled.
         */
        public static final int PictureLongScaleImageView_assetName = 9460;
        public static final int PictureLongScaleImageView_panEnabled = 9461;
        public static final int PictureLongScaleImageView_quickScaleEnabled = 9462;
        public static final int PictureLongScaleImageView_src = 9463;
        public static final int PictureLongScaleImageView_tileBackgroundColor = 9464;
        public static final int PictureLongScaleImageView_zoomEnabled = 9465;
        /**
         * A single constant at 9466, followed by the three ps-prefixed corner attributes at
         * 9467–9469.
         */
        public static final int PictureMediumBoldTextView_stroke_Width = 9466;
        public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 9467;
        public static final int PictureRoundCornerRelativeLayout_psCorners = 9468;
        public static final int PictureRoundCornerRelativeLayout_psTopNormal = 9469;
        /**
         * PlayerControlView_ holds 24 constants, 9470–9493, from ad_marker_color to
         * unplayed_color.
         */
        public static final int PlayerControlView_ad_marker_color = 9470;
        public static final int PlayerControlView_ad_marker_width = 9471;
        public static final int PlayerControlView_bar_height = 9472;
        public static final int PlayerControlView_buffered_color = 9473;
        public static final int PlayerControlView_controller_layout_id = 9474;
        public static final int PlayerControlView_fastforward_increment = 9475;
        public static final int PlayerControlView_played_ad_marker_color = 9476;
        public static final int PlayerControlView_played_color = 9477;
        public static final int PlayerControlView_repeat_toggle_modes = 9478;
        public static final int PlayerControlView_rewind_increment = 9479;
        public static final int PlayerControlView_scrubber_color = 9480;
        public static final int PlayerControlView_scrubber_disabled_size = 9481;
        public static final int PlayerControlView_scrubber_dragged_size = 9482;
        public static final int PlayerControlView_scrubber_drawable = 9483;
        public static final int PlayerControlView_scrubber_enabled_size = 9484;
        public static final int PlayerControlView_show_fastforward_button = 9485;
        public static final int PlayerControlView_show_next_button = 9486;
        public static final int PlayerControlView_show_previous_button = 9487;
        public static final int PlayerControlView_show_rewind_button = 9488;
        public static final int PlayerControlView_show_shuffle_button = 9489;
        public static final int PlayerControlView_show_timeout = 9490;
        public static final int PlayerControlView_time_bar_min_update_interval = 9491;
        public static final int PlayerControlView_touch_target_height = 9492;
        public static final int PlayerControlView_unplayed_color = 9493;
        /**
         * PlayerView_ (9494–9526, 33 constants) repeats many PlayerControlView_ attribute names,
         * but no fixed offset maps one to the other: ad_marker_color is 9470 versus 9494, 24
         * apart, while bar_height is 9472 versus 9497, 25 apart, because auto_show sits between
         * them here. Look each one up by name.
         */
        public static final int PlayerView_ad_marker_color = 9494;
        public static final int PlayerView_ad_marker_width = 9495;
        public static final int PlayerView_auto_show = 9496;
        public static final int PlayerView_bar_height = 9497;
        public static final int PlayerView_buffered_color = 9498;
        public static final int PlayerView_controller_layout_id = 9499;
        public static final int PlayerView_default_artwork = 9500;
        public static final int PlayerView_fastforward_increment = 9501;
        public static final int PlayerView_hide_during_ads = 9502;
        public static final int PlayerView_hide_on_touch = 9503;
        public static final int PlayerView_keep_content_on_player_reset = 9504;
        public static final int PlayerView_played_ad_marker_color = 9505;
        public static final int PlayerView_played_color = 9506;
        public static final int PlayerView_player_layout_id = 9507;
        public static final int PlayerView_repeat_toggle_modes = 9508;
        public static final int PlayerView_resize_mode = 9509;
        public static final int PlayerView_rewind_increment = 9510;
        public static final int PlayerView_scrubber_color = 9511;
        public static final int PlayerView_scrubber_disabled_size = 9512;
        public static final int PlayerView_scrubber_dragged_size = 9513;
        public static final int PlayerView_scrubber_drawable = 9514;
        public static final int PlayerView_scrubber_enabled_size = 9515;
        public static final int PlayerView_show_buffering = 9516;
        public static final int PlayerView_show_shuffle_button = 9517;
        public static final int PlayerView_show_timeout = 9518;
        public static final int PlayerView_shutter_background_color = 9519;
        public static final int PlayerView_surface_type = 9520;
        public static final int PlayerView_time_bar_min_update_interval = 9521;
        public static final int PlayerView_touch_target_height = 9522;
        public static final int PlayerView_unplayed_color = 9523;
        public static final int PlayerView_use_artwork = 9524;
        public static final int PlayerView_use_controller = 9525;
        public static final int PlayerView_use_sensor_rotation = 9526;
        /**
         * PopupWindow_ takes 9527–9529, with popupBackground 9527 below popupAnimationStyle 9528
         * despite the alphabet.
         */
        public static final int PopupWindow_android_popupBackground = 9527;
        public static final int PopupWindow_android_popupAnimationStyle = 9528;
        public static final int PopupWindow_overlapAnchor = 9529;
        /**
         * A single state attribute at 9530, just after the PopupWindow_ owner it is named after.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 9530;
        /**
         * PreviewView_ has implementationMode 9531 and scaleType 9532.
         */
        public static final int PreviewView_implementationMode = 9531;
        public static final int PreviewView_scaleType = 9532;
        /**
         * PropertySet_ spans 9533–9537; visibility 9533 precedes alpha 9534, so the platform
         * attributes are not alphabetical here.
         */
        public static final int PropertySet_android_visibility = 9533;
        public static final int PropertySet_android_alpha = 9534;
        public static final int PropertySet_layout_constraintTag = 9535;
        public static final int PropertySet_motionProgress = 9536;
        public static final int PropertySet_visibilityMode = 9537;
        /**
         * RatioImageView_ratio at 9538, then five blur attributes at 9539–9543.
         */
        public static final int RatioImageView_ratio = 9538;
        public static final int RealtimeBlurView_realtimeBlurRadius = 9539;
        public static final int RealtimeBlurView_realtimeDownsampleFactor = 9540;
        public static final int RealtimeBlurView_realtimeOverlayColor = 9541;
        public static final int RealtimeBlurView_xRadius = 9542;
        public static final int RealtimeBlurView_yRadius = 9543;
        /**
         * RecycleListView_ (9544–9545) and RecyclerView_ (9546–9557) are distinct owners despite
         * near-identical names, so a constant from one cannot stand for the other.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 9544;
        public static final int RecycleListView_paddingTopNoTitle = 9545;
        /**
         * RecyclerView_ platform attributes are numbered orientation 9546, clipToPadding 9547,
         * descendantFocusability 9548; RecyclerView_android_orientation is not
         * ViewPager2_android_orientation (10012).
         */
        public static final int RecyclerView_android_orientation = 9546;
        public static final int RecyclerView_android_clipToPadding = 9547;
        public static final int RecyclerView_android_descendantFocusability = 9548;
        public static final int RecyclerView_fastScrollEnabled = 9549;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9550;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9551;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9552;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9553;
        public static final int RecyclerView_layoutManager = 9554;
        public static final int RecyclerView_reverseLayout = 9555;
        public static final int RecyclerView_spanCount = 9556;
        public static final int RecyclerView_stackFromEnd = 9557;
        /**
         * RoundedImageView_ covers 9558–9570, thirteen constants, with the platform scaleType
         * first and the riv_ attributes after it.
         */
        public static final int RoundedImageView_android_scaleType = 9558;
        public static final int RoundedImageView_riv_border_color = 9559;
        public static final int RoundedImageView_riv_border_width = 9560;
        public static final int RoundedImageView_riv_corner_radius = 9561;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 9562;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 9563;
        public static final int RoundedImageView_riv_corner_radius_top_left = 9564;
        public static final int RoundedImageView_riv_corner_radius_top_right = 9565;
        public static final int RoundedImageView_riv_mutate_background = 9566;
        public static final int RoundedImageView_riv_oval = 9567;
        public static final int RoundedImageView_riv_tile_mode = 9568;
        public static final int RoundedImageView_riv_tile_mode_x = 9569;
        public static final int RoundedImageView_riv_tile_mode_y = 9570;
        /**
         * Three single-constant owners in a row, 9571, 9572 and 9573.
         */
        public static final int Scale_disappearedScale = 9571;
        public static final int ScrimInsetsFrameLayout_insetForeground = 9572;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9573;
        /**
         * SearchView_ holds 17 constants, 9574–9590; its android_focusable (9574) differs from
         * View_android_focusable (10005).
         */
        public static final int SearchView_android_focusable = 9574;
        public static final int SearchView_android_maxWidth = 9575;
        public static final int SearchView_android_inputType = 9576;
        public static final int SearchView_android_imeOptions = 9577;
        public static final int SearchView_closeIcon = 9578;
        public static final int SearchView_commitIcon = 9579;
        public static final int SearchView_defaultQueryHint = 9580;
        public static final int SearchView_goIcon = 9581;
        public static final int SearchView_iconifiedByDefault = 9582;
        public static final int SearchView_layout = 9583;
        public static final int SearchView_queryBackground = 9584;
        public static final int SearchView_queryHint = 9585;
        public static final int SearchView_searchHintIcon = 9586;
        public static final int SearchView_searchIcon = 9587;
        public static final int SearchView_submitBackground = 9588;
        public static final int SearchView_suggestionRowLayout = 9589;
        public static final int SearchView_voiceIcon = 9590;
        /**
         * SegmentTabLayout_ takes 24 constants, 9591–9614, alphabetical from tl_bar_color to
         * tl_textsize.
         */
        public static final int SegmentTabLayout_tl_bar_color = 9591;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 9592;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 9593;
        public static final int SegmentTabLayout_tl_divider_color = 9594;
        public static final int SegmentTabLayout_tl_divider_padding = 9595;
        public static final int SegmentTabLayout_tl_divider_width = 9596;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 9597;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 9598;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 9599;
        public static final int SegmentTabLayout_tl_indicator_color = 9600;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 9601;
        public static final int SegmentTabLayout_tl_indicator_height = 9602;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 9603;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 9604;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 9605;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 9606;
        public static final int SegmentTabLayout_tl_tab_padding = 9607;
        public static final int SegmentTabLayout_tl_tab_space_equal = 9608;
        public static final int SegmentTabLayout_tl_tab_width = 9609;
        public static final int SegmentTabLayout_tl_textAllCaps = 9610;
        public static final int SegmentTabLayout_tl_textBold = 9611;
        public static final int SegmentTabLayout_tl_textSelectColor = 9612;
        public static final int SegmentTabLayout_tl_textUnselectColor = 9613;
        public static final int SegmentTabLayout_tl_textsize = 9614;
        /**
         * ShadowLayout_ covers 9615–9619, its five sl_ attributes in alphabetical order.
         */
        public static final int ShadowLayout_sl_cornerRadius = 9615;
        public static final int ShadowLayout_sl_dx = 9616;
        public static final int ShadowLayout_sl_dy = 9617;
        public static final int ShadowLayout_sl_shadowColor = 9618;
        public static final int ShadowLayout_sl_shadowRadius = 9619;
        /**
         * These styleable ShapeAppearance_ constants (9620–9629) share a prefix with style names
         * such as ShapeAppearance_MaterialComponents (7256) but live in a different nested class
         * and a different range.
         */
        public static final int ShapeAppearance_cornerFamily = 9620;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 9621;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 9622;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 9623;
        public static final int ShapeAppearance_cornerFamilyTopRight = 9624;
        public static final int ShapeAppearance_cornerSize = 9625;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 9626;
        public static final int ShapeAppearance_cornerSizeBottomRight = 9627;
        public static final int ShapeAppearance_cornerSizeTopLeft = 9628;
        public static final int ShapeAppearance_cornerSizeTopRight = 9629;
        /**
         * SimpleMultiStateView_ takes 9630–9635, its six msv_ attributes alphabetical.
         */
        public static final int SimpleMultiStateView_msv_contentView = 9630;
        public static final int SimpleMultiStateView_msv_emptyView = 9631;
        public static final int SimpleMultiStateView_msv_failView = 9632;
        public static final int SimpleMultiStateView_msv_loadingView = 9633;
        public static final int SimpleMultiStateView_msv_nonetView = 9634;
        public static final int SimpleMultiStateView_msv_viewState = 9635;
        /**
         * SlidingTabLayout_ spans 25 constants, 9636–9660, and shares many tl_ attribute names
         * with SegmentTabLayout_: tl_divider_color is 9594 there and 9636 here, so the owner
         * prefix decides which value is read.
         */
        public static final int SlidingTabLayout_tl_divider_color = 9636;
        public static final int SlidingTabLayout_tl_divider_padding = 9637;
        public static final int SlidingTabLayout_tl_divider_width = 9638;
        public static final int SlidingTabLayout_tl_indicator_color = 9639;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 9640;
        public static final int SlidingTabLayout_tl_indicator_gravity = 9641;
        public static final int SlidingTabLayout_tl_indicator_height = 9642;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 9643;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 9644;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 9645;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 9646;
        public static final int SlidingTabLayout_tl_indicator_style = 9647;
        public static final int SlidingTabLayout_tl_indicator_width = 9648;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 9649;
        public static final int SlidingTabLayout_tl_tab_padding = 9650;
        public static final int SlidingTabLayout_tl_tab_space_equal = 9651;
        public static final int SlidingTabLayout_tl_tab_width = 9652;
        public static final int SlidingTabLayout_tl_textAllCaps = 9653;
        public static final int SlidingTabLayout_tl_textBold = 9654;
        public static final int SlidingTabLayout_tl_textSelectColor = 9655;
        public static final int SlidingTabLayout_tl_textUnselectColor = 9656;
        public static final int SlidingTabLayout_tl_textsize = 9657;
        public static final int SlidingTabLayout_tl_underline_color = 9658;
        public static final int SlidingTabLayout_tl_underline_gravity = 9659;
        public static final int SlidingTabLayout_tl_underline_height = 9660;
        /**
         * SmartRefreshLayout_ attributes run 9661–9697, with the platform clipChildren and
         * clipToPadding taking 9661 and 9662 before the srl-prefixed ones.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 9661;
        public static final int SmartRefreshLayout_android_clipToPadding = 9662;
        public static final int SmartRefreshLayout_srlAccentColor = 9663;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 9664;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 9665;
        public static final int SmartRefreshLayout_srlDragRate = 9666;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 9667;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 9668;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 9669;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9670;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 9671;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 9672;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 9673;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 9674;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 9675;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 9676;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 9677;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 9678;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 9679;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 9680;
        public static final int SmartRefreshLayout_srlEnableRefresh = 9681;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 9682;
        /**
         * The two layout-params entries hold 9698 and 9699, above every SmartRefreshLayout_ value,
         * yet they are declared between srlEnableScrollContentWhenLoaded (9682) and
         * srlEnableScrollContentWhenRefreshed (9683).
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 9698;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 9699;

        /**
         * The SmartRefreshLayout_ sequence resumes at 9683 and continues to srlReboundDuration at
         * 9697.
         */
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 9683;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 9684;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 9685;
        public static final int SmartRefreshLayout_srlFooterHeight = 9686;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 9687;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 9688;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 9689;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 9690;
        public static final int SmartRefreshLayout_srlHeaderHeight = 9691;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 9692;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 9693;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 9694;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 9695;
        public static final int SmartRefreshLayout_srlPrimaryColor = 9696;
        public static final int SmartRefreshLayout_srlReboundDuration = 9697;
        /**
         * Snackbar_ has snackbarButtonStyle 9700 and snackbarStyle 9701, separate from the
         * SnackbarLayout_ owner that follows.
         */
        public static final int Snackbar_snackbarButtonStyle = 9700;
        public static final int Snackbar_snackbarStyle = 9701;
        /**
         * SnackbarLayout_ spans 9702–9707; android_maxWidth is the lowest value, 9702, though
         * declared second.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 9703;
        public static final int SnackbarLayout_android_maxWidth = 9702;
        public static final int SnackbarLayout_animationMode = 9704;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9705;
        public static final int SnackbarLayout_elevation = 9706;
        public static final int SnackbarLayout_maxActionInlineWidth = 9707;
        /**
         * Spinner_ values run entries 9708, popupBackground 9709, prompt 9710, dropDownWidth 9711,
         * then popupTheme 9712, so the first line declared is the fourth by value.
         */
        public static final int Spinner_android_dropDownWidth = 9711;
        public static final int Spinner_android_entries = 9708;
        public static final int Spinner_android_popupBackground = 9709;
        public static final int Spinner_android_prompt = 9710;
        public static final int Spinner_popupTheme = 9712;
        /**
         * State_ has android_id 9713 and constraints 9714.
         */
        public static final int State_android_id = 9713;
        public static final int State_constraints = 9714;
        /**
         * StateButton_ holds 17 constants, 9715–9731, alphabetical from animationDuration to
         * unableTextColor.
         */
        public static final int StateButton_animationDuration = 9715;
        public static final int StateButton_normalBackgroundColor = 9716;
        public static final int StateButton_normalStrokeColor = 9717;
        public static final int StateButton_normalStrokeWidth = 9718;
        public static final int StateButton_normalTextColor = 9719;
        public static final int StateButton_pressedBackgroundColor = 9720;
        public static final int StateButton_pressedStrokeColor = 9721;
        public static final int StateButton_pressedStrokeWidth = 9722;
        public static final int StateButton_pressedTextColor = 9723;
        public static final int StateButton_radius = 9724;
        public static final int StateButton_roundInner = 9725;
        public static final int StateButton_strokeDashGap = 9726;
        public static final int StateButton_strokeDashWidth = 9727;
        public static final int StateButton_unableBackgroundColor = 9728;
        public static final int StateButton_unableStrokeColor = 9729;
        public static final int StateButton_unableStrokeWidth = 9730;
        public static final int StateButton_unableTextColor = 9731;
        /**
         * Declared first but numbered 9738, one above the StateListDrawable_ block, because 'I'
         * (73) sorts before '_' (95) in the names.
         */
        public static final int StateListDrawableItem_android_drawable = 9738;
        /**
         * These six platform attributes repeat the internal order of the
         * AnimatedStateListDrawableCompat_ block, each exactly 1980 higher: dither 9732 against
         * 7752, constantSize 9735 against 7755, exitFadeDuration 9737 against 7757.
         */
        public static final int StateListDrawable_android_constantSize = 9735;
        public static final int StateListDrawable_android_dither = 9732;
        public static final int StateListDrawable_android_enterFadeDuration = 9736;
        public static final int StateListDrawable_android_exitFadeDuration = 9737;
        public static final int StateListDrawable_android_variablePadding = 9734;
        public static final int StateListDrawable_android_visible = 9733;
        /**
         * StateSet_defaultState sits alone at 9739.
         */
        public static final int StateSet_defaultState = 9739;
        /**
         * StyledPlayerControlView_ holds 27 constants, 9740–9766; its values never coincide with
         * PlayerControlView_ (9470–9493), even for identically named attributes.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 9740;
        public static final int StyledPlayerControlView_ad_marker_width = 9741;
        public static final int StyledPlayerControlView_animation_enabled = 9742;
        public static final int StyledPlayerControlView_bar_height = 9743;
        public static final int StyledPlayerControlView_buffered_color = 9744;
        public static final int StyledPlayerControlView_controller_layout_id = 9745;
        public static final int StyledPlayerControlView_fastforward_increment = 9746;
        public static final int StyledPlayerControlView_played_ad_marker_color = 9747;
        public static final int StyledPlayerControlView_played_color = 9748;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 9749;
        public static final int StyledPlayerControlView_rewind_increment = 9750;
        public static final int StyledPlayerControlView_scrubber_color = 9751;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 9752;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 9753;
        public static final int StyledPlayerControlView_scrubber_drawable = 9754;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 9755;
        public static final int StyledPlayerControlView_show_fastforward_button = 9756;
        public static final int StyledPlayerControlView_show_next_button = 9757;
        public static final int StyledPlayerControlView_show_previous_button = 9758;
        public static final int StyledPlayerControlView_show_rewind_button = 9759;
        public static final int StyledPlayerControlView_show_shuffle_button = 9760;
        public static final int StyledPlayerControlView_show_subtitle_button = 9761;
        public static final int StyledPlayerControlView_show_timeout = 9762;
        public static final int StyledPlayerControlView_show_vr_button = 9763;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 9764;
        public static final int StyledPlayerControlView_touch_target_height = 9765;
        public static final int StyledPlayerControlView_unplayed_color = 9766;
        /**
         * StyledPlayerView_ holds 36 constants, 9767–9802, the largest of the player owners.
         */
        public static final int StyledPlayerView_ad_marker_color = 9767;
        public static final int StyledPlayerView_ad_marker_width = 9768;
        public static final int StyledPlayerView_animation_enabled = 9769;
        public static final int StyledPlayerView_auto_show = 9770;
        public static final int StyledPlayerView_bar_height = 9771;
        public static final int StyledPlayerView_buffered_color = 9772;
        public static final int StyledPlayerView_controller_layout_id = 9773;
        public static final int StyledPlayerView_default_artwork = 9774;
        public static final int StyledPlayerView_fastforward_increment = 9775;
        public static final int StyledPlayerView_hide_during_ads = 9776;
        public static final int StyledPlayerView_hide_on_touch = 9777;
        public static final int StyledPlayerView_keep_content_on_player_reset = 9778;
        public static final int StyledPlayerView_played_ad_marker_color = 9779;
        public static final int StyledPlayerView_played_color = 9780;
        public static final int StyledPlayerView_player_layout_id = 9781;
        public static final int StyledPlayerView_repeat_toggle_modes = 9782;
        public static final int StyledPlayerView_resize_mode = 9783;
        public static final int StyledPlayerView_rewind_increment = 9784;
        public static final int StyledPlayerView_scrubber_color = 9785;
        public static final int StyledPlayerView_scrubber_disabled_size = 9786;
        public static final int StyledPlayerView_scrubber_dragged_size = 9787;
        public static final int StyledPlayerView_scrubber_drawable = 9788;
        public static final int StyledPlayerView_scrubber_enabled_size = 9789;
        public static final int StyledPlayerView_show_buffering = 9790;
        public static final int StyledPlayerView_show_shuffle_button = 9791;
        public static final int StyledPlayerView_show_subtitle_button = 9792;
        public static final int StyledPlayerView_show_timeout = 9793;
        public static final int StyledPlayerView_show_vr_button = 9794;
        public static final int StyledPlayerView_shutter_background_color = 9795;
        public static final int StyledPlayerView_surface_type = 9796;
        public static final int StyledPlayerView_time_bar_min_update_interval = 9797;
        public static final int StyledPlayerView_touch_target_height = 9798;
        public static final int StyledPlayerView_unplayed_color = 9799;
        public static final int StyledPlayerView_use_artwork = 9800;
        public static final int StyledPlayerView_use_controller = 9801;
        public static final int StyledPlayerView_use_sensor_rotation = 9802;
        /**
         * SwitchButton_ covers 22 constants, 9803–9824, all with the ksw prefix in alphabetical
         * order.
         */
        public static final int SwitchButton_kswAnimationDuration = 9803;
        public static final int SwitchButton_kswBackColor = 9804;
        public static final int SwitchButton_kswBackDrawable = 9805;
        public static final int SwitchButton_kswBackRadius = 9806;
        public static final int SwitchButton_kswFadeBack = 9807;
        public static final int SwitchButton_kswTextAdjust = 9808;
        public static final int SwitchButton_kswTextExtra = 9809;
        public static final int SwitchButton_kswTextOff = 9810;
        public static final int SwitchButton_kswTextOn = 9811;
        public static final int SwitchButton_kswTextThumbInset = 9812;
        public static final int SwitchButton_kswThumbColor = 9813;
        public static final int SwitchButton_kswThumbDrawable = 9814;
        public static final int SwitchButton_kswThumbHeight = 9815;
        public static final int SwitchButton_kswThumbMargin = 9816;
        public static final int SwitchButton_kswThumbMarginBottom = 9817;
        public static final int SwitchButton_kswThumbMarginLeft = 9818;
        public static final int SwitchButton_kswThumbMarginRight = 9819;
        public static final int SwitchButton_kswThumbMarginTop = 9820;
        public static final int SwitchButton_kswThumbRadius = 9821;
        public static final int SwitchButton_kswThumbRangeRatio = 9822;
        public static final int SwitchButton_kswThumbWidth = 9823;
        public static final int SwitchButton_kswTintColor = 9824;
        /**
         * SwitchCompat_ spans 9825–9838; the platform attributes are numbered textOn 9825, textOff
         * 9826, thumb 9827, not alphabetically, and SwitchCompat_android_thumb differs from
         * AppCompatSeekBar_android_thumb (7782).
         */
        public static final int SwitchCompat_android_textOn = 9825;
        public static final int SwitchCompat_android_textOff = 9826;
        public static final int SwitchCompat_android_thumb = 9827;
        public static final int SwitchCompat_showText = 9828;
        public static final int SwitchCompat_splitTrack = 9829;
        public static final int SwitchCompat_switchMinWidth = 9830;
        public static final int SwitchCompat_switchPadding = 9831;
        public static final int SwitchCompat_switchTextAppearance = 9832;
        public static final int SwitchCompat_thumbTextPadding = 9833;
        public static final int SwitchCompat_thumbTint = 9834;
        public static final int SwitchCompat_thumbTintMode = 9835;
        public static final int SwitchCompat_track = 9836;
        public static final int SwitchCompat_trackTint = 9837;
        public static final int SwitchCompat_trackTintMode = 9838;
        /**
         * SwitchMaterial_ has one constant at 9839.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 9839;
        /**
         * TabItem_ values are icon 9840, layout 9841, text 9842, so the first line declared here
         * is not the lowest.
         */
        public static final int TabItem_android_layout = 9841;
        public static final int TabItem_android_icon = 9840;
        public static final int TabItem_android_text = 9842;
        /**
         * Declared before TabLayout_ yet numbered 9868, just above that block's 9843–9867, since
         * 'L' (76) sorts before '_' (95) in the names.
         */
        public static final int TabLayoutLine_selectedNum = 9868;
        /**
         * TabLayout_ holds 25 constants, 9843–9867, from tabBackground to tabUnboundedRipple.
         */
        public static final int TabLayout_tabBackground = 9843;
        public static final int TabLayout_tabContentStart = 9844;
        public static final int TabLayout_tabGravity = 9845;
        public static final int TabLayout_tabIconTint = 9846;
        public static final int TabLayout_tabIconTintMode = 9847;
        public static final int TabLayout_tabIndicator = 9848;
        public static final int TabLayout_tabIndicatorAnimationDuration = 9849;
        public static final int TabLayout_tabIndicatorColor = 9850;
        public static final int TabLayout_tabIndicatorFullWidth = 9851;
        public static final int TabLayout_tabIndicatorGravity = 9852;
        public static final int TabLayout_tabIndicatorHeight = 9853;
        public static final int TabLayout_tabInlineLabel = 9854;
        public static final int TabLayout_tabMaxWidth = 9855;
        public static final int TabLayout_tabMinWidth = 9856;
        public static final int TabLayout_tabMode = 9857;
        public static final int TabLayout_tabPadding = 9858;
        public static final int TabLayout_tabPaddingBottom = 9859;
        public static final int TabLayout_tabPaddingEnd = 9860;
        public static final int TabLayout_tabPaddingStart = 9861;
        public static final int TabLayout_tabPaddingTop = 9862;
        public static final int TabLayout_tabRippleColor = 9863;
        public static final int TabLayout_tabSelectedTextColor = 9864;
        public static final int TabLayout_tabTextAppearance = 9865;
        public static final int TabLayout_tabTextColor = 9866;
        public static final int TabLayout_tabUnboundedRipple = 9867;
        /**
         * TextAppearance_ spans 9869–9884. The platform attributes take 9869–9880 in a fixed
         * non-alphabetical order, textSize 9869, typeface 9870, textStyle 9871, textColor 9872 and
         * onward to textFontWeight 9880, and the app-namespace ones follow.
         */
        public static final int TextAppearance_android_fontFamily = 9879;
        public static final int TextAppearance_android_textColor = 9872;
        public static final int TextAppearance_android_textColorHint = 9873;
        public static final int TextAppearance_android_textColorLink = 9874;
        public static final int TextAppearance_android_shadowColor = 9875;
        public static final int TextAppearance_android_shadowDx = 9876;
        public static final int TextAppearance_android_shadowDy = 9877;
        public static final int TextAppearance_android_shadowRadius = 9878;
        public static final int TextAppearance_android_textFontWeight = 9880;
        public static final int TextAppearance_android_textSize = 9869;
        public static final int TextAppearance_android_textStyle = 9871;
        public static final int TextAppearance_android_typeface = 9870;
        /**
         * Two fontFamily constants exist for this owner: the platform one is 9879 and this
         * app-namespace one is 9881.
         */
        public static final int TextAppearance_fontFamily = 9881;
        public static final int TextAppearance_fontVariationSettings = 9882;
        public static final int TextAppearance_textAllCaps = 9883;
        public static final int TextAppearance_textLocale = 9884;
        /**
         * TextEffects_ covers 9885–9898; its platform attributes run textSize 9885, typeface 9886,
         * textStyle 9887, text 9888, shadowColor 9889 through shadowRadius 9892, then fontFamily
         * 9893.
         */
        public static final int TextEffects_android_fontFamily = 9893;
        public static final int TextEffects_android_shadowColor = 9889;
        public static final int TextEffects_android_shadowDx = 9890;
        public static final int TextEffects_android_shadowDy = 9891;
        public static final int TextEffects_android_shadowRadius = 9892;
        public static final int TextEffects_android_text = 9888;
        public static final int TextEffects_android_textSize = 9885;
        public static final int TextEffects_android_textStyle = 9887;
        public static final int TextEffects_android_typeface = 9886;
        public static final int TextEffects_borderRound = 9894;
        public static final int TextEffects_borderRoundPercent = 9895;
        public static final int TextEffects_textFillColor = 9896;
        public static final int TextEffects_textOutlineColor = 9897;
        public static final int TextEffects_textOutlineThickness = 9898;
        /**
         * TextInputLayout_ holds 44 constants, 9899–9942, with android_textColorHint (9899) ranked
         * below android_hint (9900).
         */
        public static final int TextInputLayout_android_textColorHint = 9899;
        public static final int TextInputLayout_android_hint = 9900;
        public static final int TextInputLayout_boxBackgroundColor = 9901;
        public static final int TextInputLayout_boxBackgroundMode = 9902;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 9903;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 9904;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 9905;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 9906;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 9907;
        public static final int TextInputLayout_boxStrokeColor = 9908;
        public static final int TextInputLayout_boxStrokeWidth = 9909;
        public static final int TextInputLayout_counterEnabled = 9910;
        public static final int TextInputLayout_counterMaxLength = 9911;
        public static final int TextInputLayout_counterOverflowTextAppearance = 9912;
        public static final int TextInputLayout_counterOverflowTextColor = 9913;
        public static final int TextInputLayout_counterTextAppearance = 9914;
        public static final int TextInputLayout_counterTextColor = 9915;
        public static final int TextInputLayout_endIconContentDescription = 9916;
        public static final int TextInputLayout_endIconDrawable = 9917;
        public static final int TextInputLayout_endIconMode = 9918;
        public static final int TextInputLayout_endIconTint = 9919;
        public static final int TextInputLayout_endIconTintMode = 9920;
        public static final int TextInputLayout_errorEnabled = 9921;
        public static final int TextInputLayout_errorTextAppearance = 9922;
        public static final int TextInputLayout_errorTextColor = 9923;
        public static final int TextInputLayout_helperText = 9924;
        public static final int TextInputLayout_helperTextEnabled = 9925;
        public static final int TextInputLayout_helperTextTextAppearance = 9926;
        public static final int TextInputLayout_helperTextTextColor = 9927;
        public static final int TextInputLayout_hintAnimationEnabled = 9928;
        public static final int TextInputLayout_hintEnabled = 9929;
        public static final int TextInputLayout_hintTextAppearance = 9930;
        public static final int TextInputLayout_hintTextColor = 9931;
        public static final int TextInputLayout_passwordToggleContentDescription = 9932;
        public static final int TextInputLayout_passwordToggleDrawable = 9933;
        public static final int TextInputLayout_passwordToggleEnabled = 9934;
        public static final int TextInputLayout_passwordToggleTint = 9935;
        public static final int TextInputLayout_passwordToggleTintMode = 9936;
        public static final int TextInputLayout_shapeAppearance = 9937;
        public static final int TextInputLayout_shapeAppearanceOverlay = 9938;
        public static final int TextInputLayout_startIconContentDescription = 9939;
        public static final int TextInputLayout_startIconDrawable = 9940;
        public static final int TextInputLayout_startIconTint = 9941;
        public static final int TextInputLayout_startIconTintMode = 9942;
        /**
         * ThemeEnforcement_ covers 9943–9945, with the platform textAppearance first.
         */
        public static final int ThemeEnforcement_android_textAppearance = 9943;
        public static final int ThemeEnforcement_enforceMaterialTheme = 9944;
        public static final int ThemeEnforcement_enforceTextAppearance = 9945;
        /**
         * Toolbar_ spans 9946–9975; android_gravity is 9946 and android_minHeight 9947, the
         * reverse of their source order.
         */
        public static final int Toolbar_android_minHeight = 9947;
        public static final int Toolbar_android_gravity = 9946;
        public static final int Toolbar_buttonGravity = 9948;
        public static final int Toolbar_collapseContentDescription = 9949;
        public static final int Toolbar_collapseIcon = 9950;
        public static final int Toolbar_contentInsetEnd = 9951;
        public static final int Toolbar_contentInsetEndWithActions = 9952;
        public static final int Toolbar_contentInsetLeft = 9953;
        public static final int Toolbar_contentInsetRight = 9954;
        public static final int Toolbar_contentInsetStart = 9955;
        public static final int Toolbar_contentInsetStartWithNavigation = 9956;
        public static final int Toolbar_logo = 9957;
        public static final int Toolbar_logoDescription = 9958;
        public static final int Toolbar_maxButtonHeight = 9959;
        public static final int Toolbar_menu = 9960;
        public static final int Toolbar_navigationContentDescription = 9961;
        public static final int Toolbar_navigationIcon = 9962;
        public static final int Toolbar_popupTheme = 9963;
        public static final int Toolbar_subtitle = 9964;
        public static final int Toolbar_subtitleTextAppearance = 9965;
        public static final int Toolbar_subtitleTextColor = 9966;
        /**
         * titleMarginTop is 9972 though it appears before title (9967); the title entries run
         * title 9967, titleMargin 9968, titleMarginBottom 9969, titleMarginEnd 9970,
         * titleMarginStart 9971, titleMarginTop 9972.
         */
        public static final int Toolbar_titleMarginTop = 9972;
        public static final int Toolbar_title = 9967;
        public static final int Toolbar_titleMargin = 9968;
        public static final int Toolbar_titleMarginBottom = 9969;
        public static final int Toolbar_titleMarginEnd = 9970;
        /**
         * titleMargins (9973) is a separate attribute from titleMargin (9968), one letter apart in
         * name.
         */
        public static final int Toolbar_titleMargins = 9973;
        public static final int Toolbar_titleTextAppearance = 9974;
        public static final int Toolbar_titleTextColor = 9975;
        /**
         * Declared last in the Toolbar_ block yet numbered 9971, between titleMarginEnd and
         * titleMarginTop.
         */
        public static final int Toolbar_titleMarginStart = 9971;
        /**
         * Transform_ covers 9976–9987: transformPivotX 9976, transformPivotY 9977 (declared at the
         * end of the block), translationX 9978 onward, elevation 9986, then the app-namespace
         * transformPivotTarget 9987.
         */
        public static final int Transform_android_transformPivotX = 9976;
        public static final int Transform_android_translationX = 9978;
        public static final int Transform_android_translationY = 9979;
        public static final int Transform_android_scaleX = 9980;
        public static final int Transform_android_scaleY = 9981;
        public static final int Transform_android_rotation = 9982;
        public static final int Transform_android_rotationX = 9983;
        public static final int Transform_android_rotationY = 9984;
        public static final int Transform_android_translationZ = 9985;
        public static final int Transform_android_elevation = 9986;
        public static final int Transform_transformPivotTarget = 9987;
        public static final int Transform_android_transformPivotY = 9977;
        /**
         * Transition_ holds eleven constants, 9988–9998, from android_id to transitionFlags.
         */
        public static final int Transition_android_id = 9988;
        public static final int Transition_autoTransition = 9989;
        public static final int Transition_constraintSetEnd = 9990;
        public static final int Transition_constraintSetStart = 9991;
        public static final int Transition_duration = 9992;
        public static final int Transition_layoutDuringTransition = 9993;
        public static final int Transition_motionInterpolator = 9994;
        public static final int Transition_pathMotionArc = 9995;
        public static final int Transition_staggered = 9996;
        public static final int Transition_transitionDisable = 9997;
        public static final int Transition_transitionFlags = 9998;
        /**
         * Variant_ runs 9999–10003 in alphabetical order: constraints, heightLessThan,
         * heightMoreThan, widthLessThan, widthMoreThan, which the source declares with the width
         * entries first.
         */
        public static final int Variant_constraints = 9999;
        public static final int Variant_region_widthLessThan = 10002;
        public static final int Variant_region_widthMoreThan = 10003;
        public static final int Variant_region_heightLessThan = 10000;
        public static final int Variant_region_heightMoreThan = 10001;
        /**
         * View_ values are android_theme 10004, android_focusable 10005, paddingEnd 10006,
         * paddingStart 10007, theme 10008; the platform theme and the app theme are two separate
         * constants.
         */
        public static final int View_android_theme = 10004;
        public static final int View_paddingStart = 10007;
        public static final int View_theme = 10008;
        public static final int View_android_focusable = 10005;
        public static final int View_paddingEnd = 10006;
        /**
         * ViewBackgroundHelper_ takes 10009–10011, with the platform background first.
         */
        public static final int ViewBackgroundHelper_android_background = 10009;
        public static final int ViewBackgroundHelper_backgroundTint = 10010;
        public static final int ViewBackgroundHelper_backgroundTintMode = 10011;
        public static final int ViewPager2_android_orientation = 10012;
        /**
         * ViewStubCompat_ values are android_id 10013, android_layout 10014, android_inflatedId
         * 10015, so inflatedId ranks last although it is declared second.
         */
        public static final int ViewStubCompat_android_id = 10013;
        public static final int ViewStubCompat_android_inflatedId = 10015;
        public static final int ViewStubCompat_android_layout = 10014;
        /**
         * ViewTransition_ spans 10016–10030 but is declared out of value order. By value it runs
         * android_id 10016, SharedValue 10017, SharedValueId 10018, then the lowercase names
         * alphabetically from clearsTag 10019 to viewTransitionMode 10030; the capitalised names
         * come first because uppercase letters precede lowercase in ASCII.
         */
        public static final int ViewTransition_viewTransitionMode = 10030;
        public static final int ViewTransition_onStateTransition = 10025;
        public static final int ViewTransition_transitionDisable = 10028;
        /**
         * ViewTransition_SharedValueId (10018) is unrelated to the attr class's SharedValueId
         * (98); one is a per-owner constant, the other a bare attribute constant.
         */
        public static final int ViewTransition_SharedValueId = 10018;
        public static final int ViewTransition_SharedValue = 10017;
        public static final int ViewTransition_setsTag = 10027;
        public static final int ViewTransition_android_id = 10016;
        public static final int ViewTransition_clearsTag = 10019;
        public static final int ViewTransition_upDuration = 10029;
        public static final int ViewTransition_duration = 10020;
        public static final int ViewTransition_ifTagNotSet = 10021;
        public static final int ViewTransition_ifTagSet = 10022;
        public static final int ViewTransition_motionInterpolator = 10023;
        public static final int ViewTransition_motionTarget = 10024;
        public static final int ViewTransition_pathMotionArc = 10026;
        /**
         * XTabLayout_ takes 10031–10042 in alphabetical order of the attribute, from
         * xTabBackgroundColor at 10031 to xTabIndicatorWidth at 10042, the highest value in the
         * styleable class.
         */
        public static final int XTabLayout_xTabContentStart = 10032;
        public static final int XTabLayout_xTabBackgroundColor = 10031;
        public static final int XTabLayout_xTabDisplayNum = 10033;
        public static final int XTabLayout_xTabIndicatorHeight = 10041;
        public static final int XTabLayout_xTabIndicatorColor = 10040;
        public static final int XTabLayout_xTabDividerWidth = 10037;
        public static final int XTabLayout_xTabDividerHeight = 10036;
        public static final int XTabLayout_xTabDividerGravity = 10035;
        public static final int XTabLayout_xTabDividerWidthWidthText = 10038;
        public static final int XTabLayout_xTabDividerColor = 10034;
        public static final int XTabLayout_xTabGravity = 10039;
        public static final int XTabLayout_xTabIndicatorWidth = 10042;
    }

    /**
     * Names follow the Android convention of turning the dots of a style name into underscores, so
     * Theme_AppCompat stands for Theme.AppCompat. Values here run from 7183 to 7704 and end one
     * below the first styleable constant.
     */
    public static final class style {
        /**
         * The ExoStyledControls_ styles occupy 7183–7202, with the button and time-text variants
         * grouped by their shared name prefix.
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
        public static final int ExoStyledControls_TimeBar = 7198;
        public static final int ExoStyledControls_TimeText = 7199;
        public static final int ExoStyledControls_TimeText_Duration = 7200;
        public static final int ExoStyledControls_TimeText_Position = 7201;
        public static final int ExoStyledControls_TimeText_Separator = 7202;
        /**
         * Single-name styles run upward from 7203 in alphabetical order, LightDialogWithShadow
         * 7203 and LunchStyle 7204, before the MaterialAlertDialog_ group starts at 7205.
         */
        public static final int LightDialogWithShadow = 7203;
        public static final int LunchStyle = 7204;
        /**
         * MaterialAlertDialog_ styles take 7205–7214, the base style lowest and the title variants
         * after it.
         */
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
        /**
         * Two single styles, MyCheckBox 7215 and MyDialogStyle 7216.
         */
        public static final int MyCheckBox = 7215;
        public static final int MyDialogStyle = 7216;
        /**
         * Picture_Theme_ styles hold 7217–7220 and the PictureTheme styles 7221–7223. That is the
         * reverse of ASCII order on these Java names, where '_' (95) sorts after 'T' (84), so
         * neighbouring names cannot be used to predict values.
         */
        public static final int Picture_Theme_AlertDialog = 7217;
        public static final int Picture_Theme_Dialog = 7218;
        public static final int Picture_Theme_Dialog_AudioStyle = 7219;
        public static final int Picture_Theme_Translucent = 7220;
        public static final int PictureThemeDialogFragmentAnim = 7221;
        public static final int PictureThemeDialogWindowStyle = 7222;
        public static final int PictureThemeWindowStyle = 7223;
        /**
         * Platform_ styles span 7224–7237, from Platform_AppCompat to
         * Platform_Widget_AppCompat_Spinner.
         */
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
        /**
         * A single style at 7238, between the Platform_ and RtlOverlay_ groups.
         */
        public static final int PrivateChatDialog = 7238;
        /**
         * RtlOverlay_ styles cover 7239–7253; the two drop-down icon styles differ only in their
         * trailing digit, Icon1 7249 and Icon2 7250.
         */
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
        /**
         * RtlUnderlay_ holds two styles, 7254 and 7255.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 7254;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 7255;
        /**
         * ShapeAppearance_MaterialComponents styles take 7256–7260, below ShapeAppearanceOverlay
         * at 7261, even though 'O' (79) would sort before '_' (95) by ASCII; the same style-class
         * ordering seen with the Picture_ names applies.
         */
        public static final int ShapeAppearance_MaterialComponents = 7256;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 7257;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 7258;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 7259;
        public static final int ShapeAppearance_MaterialComponents_Test = 7260;
        /**
         * ShapeAppearanceOverlay and its named variants run 7261–7274, the bare overlay taking the
         * lowest value.
         */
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
        /**
         * Styles from 7275 to 7281 are single names in alphabetical order, from SmartRefreshStyle
         * to TabItemStyle.
         */
        public static final int SmartRefreshStyle = 7275;
        public static final int StandradDividerGrayLineStyle = 7276;
        public static final int StandradDividerGrayLineWithMarginStyle = 7277;
        public static final int StsyleForConfirmDialog = 7278;
        public static final int SwitchButtonMD = 7279;
        public static final int TabCommonItemStyle = 7280;
        public static final int TabItemStyle = 7281;
        /**
         * Test_ styles take 7282–7286 and the TestStyle and TestTheme names 7287–7292, again
         * placing the underscore form first.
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
        /**
         * TextAppearance_AppCompat styles are the largest text block, 48 constants from 7293 to
         * 7340.
         */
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
        /**
         * Notification text appearances span 7341–7350, each base style followed by its _Media
         * variant where one exists.
         */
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
        /**
         * TextAppearance_Design styles take 7351–7358.
         */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 7351;
        public static final int TextAppearance_Design_Counter = 7352;
        public static final int TextAppearance_Design_Counter_Overflow = 7353;
        public static final int TextAppearance_Design_Error = 7354;
        public static final int TextAppearance_Design_HelperText = 7355;
        public static final int TextAppearance_Design_Hint = 7356;
        public static final int TextAppearance_Design_Snackbar_Message = 7357;
        public static final int TextAppearance_Design_Tab = 7358;
        /**
         * TextAppearance_MaterialComponents styles take 7359–7373, from Badge to Subtitle2.
         */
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
        /**
         * Three toolbar and menu text appearances, 7374–7376, close the TextAppearance_ range.
         */
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 7374;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 7375;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 7376;
        /**
         * Theme_AppCompat styles take 22 values, 7377–7398.
         */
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
        /**
         * Theme_Design styles take 7399–7404.
         */
        public static final int Theme_Design = 7399;
        public static final int Theme_Design_BottomSheetDialog = 7400;
        public static final int Theme_Design_Light = 7401;
        public static final int Theme_Design_Light_BottomSheetDialog = 7402;
        public static final int Theme_Design_Light_NoActionBar = 7403;
        public static final int Theme_Design_NoActionBar = 7404;
        /**
         * Theme_MaterialComponents styles begin at 7405; the sequence is split in the source, with
         * 7405–7418 and 7422 here and 7419–7421 and 7423–7454 after the ThemeOverlay_ block.
         */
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
         * Numbered 7422, after the three Dialog_FixedSize_Bridge and Dialog_MinWidth styles
         * (7419–7421) declared later, so DialogWhenLarge ranks after every Dialog_ variant even
         * though 'W' (87) sorts before '_' (95).
         */
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 7422;
        /**
         * ThemeOverlay_ styles hold 7455–7499, all above every Theme_ value, although they are
         * declared between Theme_ entries 7422 and 7419.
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
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 7499;

        /**
         * The Theme_MaterialComponents sequence resumes here at 7419 and runs on to 7454.
         */
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 7419;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 7420;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 7421;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 7423;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 7424;
        public static final int Theme_MaterialComponents_Dialog = 7425;
        /**
         * Again numbered after every Dialog_ variant: Theme_MaterialComponents_DialogWhenLarge is
         * 7433, one above Dialog_MinWidth_Bridge (7432).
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
         * Light_DialogWhenLarge is 7448, after Light_Dialog_MinWidth_Bridge (7447), following the
         * same rule.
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
         * Takes 7454, the last Theme_ value, directly below ThemeOverlay_AppCompat at 7455.
         */
        public static final int Theme_UMDefault = 7454;
        /**
         * TopDialog at 7500 follows the last ThemeOverlay_ value (7499) and precedes the Widget_
         * styles.
         */
        public static final int TopDialog = 7500;
        /**
         * Widget_AppCompat styles span 7501–7573.
         */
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
         * ButtonBar styles are 7518 and 7519, above the Button_ variants 7513–7517 declared after
         * them, the underscore form ranking first by value once more.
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
        /**
         * Widget_Compat styles take 7574 and 7575.
         */
        public static final int Widget_Compat_NotificationActionContainer = 7574;
        public static final int Widget_Compat_NotificationActionText = 7575;
        /**
         * Widget_Design styles take 7576–7585.
         */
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
        /**
         * Widget_MaterialComponents styles cover 7586–7679, the largest style group.
         */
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
         * ChipGroup is 7624, above the Chip_ variants 7620–7623 declared after it.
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
         * DayTextView is 7638, above the Day_ variants 7635–7637 declared after it.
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
        /**
         * Two single widget styles, 7680 and 7681, close the capitalised names.
         */
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 7680;
        public static final int Widget_Support_CoordinatorLayout = 7681;
        /**
         * Style names starting with a lowercase letter take 7682–7704, after every capitalised
         * style, matching ASCII where uppercase letters precede lowercase.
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
        /**
         * The six ucrop_ styles occupy 7695–7700 in alphabetical order.
         */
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
         * Holds 7704, the highest style value; the styleable class starts at 7705.
         */
        public static final int video_vertical_progressBar = 7704;
    }

    /**
     * String constants are written in decimal for 6250–6317 and in hexadecimal from 0x00001A80
     * (6784) to 0x00001B1C (6940); the notation has no effect on the value. String values sit just
     * above the plurals class, whose highest value is 6249.
     */
    public static final class string {
        /**
         * The abc_ strings take 6250–6276, the lowest string values, alphabetical from
         * action_bar_home_description to toolbar_collapse_description.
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
        /**
         * agentweb_ strings span 6277–6295.
         */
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
         * app_name is 6296; like every field here it holds an identifier, not the text.
         */
        public static final int app_name = 6296;
        public static final int appbar_scrolling_view_behavior = 6297;
        public static final int banner_adapter_null_error = 6298;
        public static final int banner_adapter_use_error = 6299;
        /**
         * basepopup_ strings cover 6300–6308, between the banner_ and bottom_sheet_ entries.
         */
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
        /**
         * brvah_ strings take 6310–6313, with load_complete lowest and loading highest.
         */
        public static final int brvah_load_complete = 6310;
        public static final int brvah_load_end = 6311;
        public static final int brvah_load_failed = 6312;
        public static final int brvah_loading = 6313;
        public static final int buffering = 6314;
        /**
         * The last decimal strings run to 6317, character_counter_overflowed_content_description.
         */
        public static final int channel_error_title = 6315;
        public static final int character_counter_content_description = 6316;
        public static final int character_counter_overflowed_content_description = 6317;

        /**
         * First hexadecimal string: 0x00001A80 is 1×4096 + 10×256 + 8×16 = 6784. From here each
         * line adds one, so the next is 6785.
         */
        public static final int strPleaseInputGraphicVerificationCode=0x00001A80;
        public static final int strPleaseInputLoginPwd = 0x00001A81;
        public static final int strPleaseInputMallCustomerServicePhone = 0x00001A82;
        public static final int strPleaseInputMallIntroduce = 0x00001A83;
        public static final int strPleaseInputMallName = 0x00001A84;
        public static final int strPleaseInputMallPersonName = 0x00001A85;
        public static final int strPleaseInputNewPwd = 0x00001A86;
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
        /**
         * 0x00001A93 is 6784 + 19 = 6803, nineteen places after the first hex string.
         */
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
        /**
         * strZhankai (0x1AF8) precedes streaming_enable (0x1AF9) because 'Z' (90) sorts before 'e'
         * (101) in ASCII, so the order is by character code rather than by dictionary
         * case-folding.
         */
        public static final int strZhankai = 0x00001AF8;
        public static final int streaming_enable=0x00001AF9;
        /**
         * Short weekday names such as sun, thu, tue and wed are interleaved with other strings by
         * alphabetical position rather than kept together.
         */
        public static final int sun=0x00001AFA;
        /**
         * The seven tab strings run 0x1AFB to 0x1B01 without a break; the hex digits roll over at
         * tabMine 0x1AFF (6911) to tabShop 0x1B00 (6912), which is still a step of one.
         */
        public static final int tabCourse=0x00001AFB;
        public static final int tabFind=0x00001AFC;
        public static final int tabMain=0x00001AFD;
        public static final int tabMessage=0x00001AFE;
        public static final int tabMine=0x00001AFF;
        public static final int tabShop=0x00001B00;
        public static final int tabYizhihui=0x00001B01;
        /**
         * text_empty, text_nonet and text_retry take 0x1B02–0x1B04, that is 6914–6916.
         */
        public static final int text_empty=0x00001B02;
        public static final int text_nonet=0x00001B03;
        public static final int text_retry=0x00001B04;
        public static final int thu=0x00001B05;
        /**
         * The three tips_not_wifi strings take 0x1B06–0x1B08, the base name first.
         */
        public static final int tips_not_wifi=0x00001B06;
        public static final int tips_not_wifi_cancel=0x00001B07;
        public static final int tips_not_wifi_confirm=0x00001B08;
        public static final int tue=0x00001B09;
        /**
         * ucrop_ strings span 0x1B0A–0x1B13, ten constants, 6922–6931.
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
        public static final int umeng_socialize_sharetodouban = 0x00001B14;
        public static final int umeng_socialize_sharetolinkin = 0x00001B15;
        public static final int umeng_socialize_sharetorenren = 0x00001B16;
        public static final int umeng_socialize_sharetosina = 0x00001B17;
        public static final int umeng_socialize_sharetotencent = 0x00001B18;
        public static final int umeng_socialize_sharetotwitter = 0x00001B19;
        /**
         * video_camera and video_screen are 0x1B1A and 0x1B1B, 6938 and 6939.
         */
        public static final int video_camera = 0x00001B1A;
        public static final int video_screen = 0x00001B1B;
        /**
         * wed is 0x00001B1C, that is 6940, the highest string value.
         */
        public static final int wed = 0x00001B1C;
    }

    /**
     * Plural constants hold 0x1867–0x1869, that is 6247–6249, directly between menu (up to 6246)
     * and string (from 6250).
     */
    public static final class plurals {
        public static final int exo_controls_fastforward_by_amount_description = 0x00001867;
        public static final int exo_controls_rewind_by_amount_description = 0x00001868;

        /**
         * 0x00001869 is 6249, one below the first string value, 6250.
         */
        public static final int mtrl_badge_content_description = 0x00001869;
    }

    /**
     * Menu constants are 0x1864–0x1866, that is 6244–6246, three values directly below the plurals
     * range.
     */
    public static final class menu {
        public static final int live_bottom_bar = 0x00001864;
        public static final int main_bottom_bar = 0x00001865;
        public static final int ucrop_menu_activity = 0x00001866;
    }

    /**
     * Layout constants run from 0x0000154c (5452) to 0x00001649 (5705), 254 values with none
     * skipped. Hex digits appear in both cases, for example 0x0000154c and 0x0000156A; Java treats
     * them alike.
     */
    public static final class layout {
        /**
         * The abc_ layouts occupy 0x154c–0x1567, that is 5452–5479, 28 constants.
         */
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
        public static final int abc_search_dropdown_item_icons_2line = 0x00001564;
        public static final int abc_search_view = 0x00001565;
        public static final int abc_select_dialog_material = 0x00001566;
        public static final int abc_tooltip = 0x00001567;
        /**
         * The activity_ layouts start at 0x1568 (5480), one past abc_tooltip, and run to 0x1649
         * (5705), 226 constants.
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
         * A name that extends another sorts right after it: activity_clock_in_main is 0x157F and
         * activity_clock_in_main_v6 0x1580.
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
         * 0x00001596 is 5526; the spacing around the equals sign differs from the neighbouring
         * lines but has no effect on the value.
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
         * 0x000015CE is 5582, placed between activity_my_consultant_team_user_list (0x15CD) and
         * activity_my_data_collector_earning (0x15CF) by alphabetical position.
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
        /**
         * The _v6 suffix again sorts directly after its base name: activity_my_wallet_list is
         * 0x1615 and activity_my_wallet_v6 0x1616.
         */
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
        public static final int activity_tixian_result = 0x00001645;
        public static final int activity_to_receive_red_packet=0x00001646;
        public static final int activity_to_receive_red_packet_not_scope=0x00001647;
        public static final int activity_to_receive_red_packet_overdue=0x00001648;
        /**
         * 0x00001649 is 4096 + 6×256 + 4×16 + 9 = 5705, the highest layout value.
         */
        public static final int activity_user_center_bind_phone=0x00001649;
    }

    /**
     * Bare attribute constants run 97–242, the lowest range in R2. They share names with the
     * attribute parts of styleable constants but not their values, so an attr constant cannot be
     * used where a styleable one is expected.
     */
    public static final class attr {
        /**
         * SharedValue (97) and SharedValueId (98) come first because uppercase letters precede
         * lowercase in ASCII, the same rule that orders ViewTransition_SharedValue (10017) in the
         * styleable class.
         */
        public static final int SharedValue = 97;
        public static final int SharedValueId = 98;
        public static final int actionBarDivider = 99;
        public static final int actionBarItemBackground = 100;
        public static final int actionBarPopupTheme = 101;
        public static final int actionBarSize = 102;
        public static final int actionBarSplitStyle = 103;
        public static final int actionBarStyle = 104;
        public static final int actionBarTabBarStyle = 105;
        public static final int actionBarTabStyle = 106;
        public static final int actionBarTabTextStyle = 107;
        public static final int actionBarTheme = 108;
        public static final int actionBarWidgetTheme = 109;
        public static final int actionButtonStyle = 110;
        public static final int actionDropDownStyle = 111;
        public static final int actionLayout = 112;
        public static final int actionMenuTextAppearance = 113;
        public static final int actionMenuTextColor = 114;
        public static final int actionModeBackground = 115;
        public static final int actionModeCloseButtonStyle = 116;
        public static final int actionModeCloseContentDescription = 117;
        public static final int actionModeCloseDrawable = 118;
        public static final int actionModeCopyDrawable = 119;
        public static final int actionModeCutDrawable = 120;
        public static final int actionModeFindDrawable = 121;
        public static final int actionModePasteDrawable = 122;
        public static final int actionModePopupWindowStyle = 123;
        public static final int actionModeSelectAllDrawable = 124;
        public static final int actionModeShareDrawable = 125;
        public static final int actionModeSplitBackground = 126;
        public static final int actionModeStyle = 127;
        public static final int actionModeTheme = 128;
        public static final int actionModeWebSearchDrawable = 129;
        public static final int actionOverflowButtonStyle = 130;
        public static final int actionOverflowMenuStyle = 131;
        public static final int actionProviderClass = 132;
        public static final int actionTextColorAlpha = 133;
        public static final int actionViewClass = 134;
        public static final int activityChooserViewStyle = 135;
        /**
         * ad_marker_color here is 136, while the owner-scoped forms are 9470 for
         * PlayerControlView_, 9494 for PlayerView_ and 9740 for StyledPlayerControlView_.
         */
        public static final int ad_marker_color = 136;
        public static final int ad_marker_width = 137;
        public static final int alertDialogButtonGroupStyle = 138;
        public static final int alertDialogCenterButtons = 139;
        public static final int alertDialogStyle = 140;
        public static final int alertDialogTheme = 141;
        public static final int allowStacking = 142;
        public static final int alpha = 143;
        public static final int alphabeticModifiers = 144;
        public static final int altSrc = 145;
        public static final int angle = 146;
        public static final int animateCircleAngleTo = 147;
        public static final int animateRelativeTo = 148;
        public static final int animationDuration = 149;
        public static final int animationMode = 150;
        public static final int animation_enabled = 151;
        public static final int appBarLayoutStyle = 152;
        public static final int applyMotionScene = 153;
        public static final int arcMode = 154;
        public static final int arrowHeadLength = 155;
        public static final int arrowHeight = 156;
        public static final int arrowLocation = 157;
        public static final int arrowPosition = 158;
        public static final int arrowShaftLength = 159;
        public static final int arrowWidth = 160;
        public static final int assetName = 161;
        public static final int attributeName = 162;
        public static final int autoCompleteMode = 163;
        public static final int autoCompleteTextViewStyle = 164;
        public static final int autoSizeMaxTextSize = 165;
        public static final int autoSizeMinTextSize = 166;
        public static final int autoSizePresetSizes = 167;
        public static final int autoSizeStepGranularity = 168;
        public static final int autoSizeTextType = 169;
        public static final int autoTransition = 170;
        public static final int auto_show = 171;
        /**
         * background is 172, unrelated to ActionBar_background (7705) or ActionMode_background
         * (7736).
         */
        public static final int background = 172;
        public static final int backgroundColor = 173;
        public static final int backgroundInsetBottom = 174;
        public static final int backgroundInsetEnd = 175;
        public static final int backgroundInsetStart = 176;
        public static final int backgroundInsetTop = 177;
        public static final int backgroundOverlayColorAlpha = 178;
        public static final int backgroundSplit = 179;
        public static final int backgroundStacked = 180;
        public static final int backgroundTint = 181;
        public static final int backgroundTintMode = 182;
        public static final int badgeStyle = 183;
        public static final int badgeTextColor = 184;
        /**
         * The banner_ attributes take 185–202; Banner_banner_auto_loop in the styleable class is
         * 7946.
         */
        public static final int banner_auto_loop = 185;
        public static final int banner_indicator_gravity = 186;
        public static final int banner_indicator_height = 187;
        public static final int banner_indicator_margin = 188;
        public static final int banner_indicator_marginBottom = 189;
        public static final int banner_indicator_marginLeft = 190;
        public static final int banner_indicator_marginRight = 191;
        public static final int banner_indicator_marginTop = 192;
        public static final int banner_indicator_normal_color = 193;
        public static final int banner_indicator_normal_width = 194;
        public static final int banner_indicator_radius = 195;
        public static final int banner_indicator_selected_color = 196;
        public static final int banner_indicator_selected_width = 197;
        public static final int banner_indicator_space = 198;
        public static final int banner_infinite_loop = 199;
        public static final int banner_loop_time = 200;
        public static final int banner_orientation = 201;
        public static final int banner_radius = 202;
        public static final int barLength = 203;
        public static final int bar_height = 204;
        public static final int barrierAllowsGoneWidgets = 205;
        public static final int barrierDirection = 206;
        public static final int barrierMargin = 207;
        public static final int behavior_autoHide = 208;
        public static final int behavior_autoShrink = 209;
        public static final int behavior_expandedOffset = 210;
        public static final int behavior_fitToContents = 211;
        public static final int behavior_halfExpandedRatio = 212;
        public static final int behavior_hideable = 213;
        public static final int behavior_overlapTop = 214;
        public static final int behavior_peekHeight = 215;
        public static final int behavior_saveFlags = 216;
        public static final int behavior_skipCollapsed = 217;
        public static final int bindLifeCircle = 218;
        public static final int blendSrc = 219;
        public static final int bookRadius = 220;
        public static final int borderColor = 221;
        public static final int borderRadius = 222;
        public static final int borderRound = 223;
        public static final int borderRoundPercent = 224;
        public static final int borderWidth = 225;
        public static final int borderlessButtonStyle = 226;
        public static final int bottomAppBarStyle = 227;
        public static final int bottomNavigationStyle = 228;
        public static final int bottomOffset = 229;
        public static final int bottomShadowHeight = 230;
        public static final int bottomSheetDialogTheme = 231;
        public static final int bottomSheetStyle = 232;
        public static final int boxBackgroundColor = 233;
        public static final int boxBackgroundMode = 234;
        public static final int boxCollapsedPaddingTop = 235;
        public static final int boxCornerRadiusBottomEnd = 236;
        public static final int boxCornerRadiusBottomStart = 237;
        public static final int boxCornerRadiusTopEnd = 238;
        public static final int boxCornerRadiusTopStart = 239;
        public static final int boxStrokeColor = 240;
        public static final int boxStrokeWidth = 241;
        /**
         * brightness is 242, the highest attr value.
         */
        public static final int brightness = 242;
    }

    /**
     * Three boolean constants, 1582–1584, well below the color range that starts at 1753.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1582;
        public static final int abc_config_actionMenuItemAllCaps = 1583;
        public static final int mtrl_btn_textappearance_all_caps = 1584;
    }

    /**
     * Color constants run 1753–2054, 302 values with none skipped, in ASCII order of their names.
     */
    public static final class color {
        public static final int dialogButtonGrayDarkPress = 1753;
        public static final int dialogButtonGrayLight = 1754;
        public static final int dialogButtonGrayLightPress = 1755;
        public static final int dialogButtonIOSLightPress = 1756;
        public static final int dialogButtonIOSNormal = 1757;
        public static final int dialogButtonMIUITextGray = 1758;
        public static final int dialogSplitIOSDark = 1759;
        public static final int dialogSplitIOSLight = 1760;
        public static final int dim_foreground_disabled_material_dark = 1761;
        public static final int dim_foreground_disabled_material_light = 1762;
        public static final int dim_foreground_material_dark = 1763;
        public static final int dim_foreground_material_light = 1764;
        public static final int empty = 1765;
        public static final int error_color_material_dark = 1766;
        public static final int error_color_material_light = 1767;
        public static final int exo_black_opacity_30 = 1768;
        public static final int exo_black_opacity_70 = 1769;
        public static final int exo_bottom_bar_background = 1770;
        public static final int exo_edit_mode_background_color = 1771;
        public static final int exo_error_message_background_color = 1772;
        public static final int exo_gray = 1773;
        public static final int exo_gray_ripple = 1774;
        public static final int exo_styled_error_message_background = 1775;
        public static final int exo_white = 1776;
        public static final int exo_white_opacity_70 = 1777;
        public static final int foreground_material_dark = 1778;
        public static final int foreground_material_light = 1779;
        public static final int green = 1780;
        public static final int half_transparent = 1781;
        public static final int highlighted_text_material_dark = 1782;
        public static final int highlighted_text_material_light = 1783;
        public static final int homePageDefaultBg = 1784;
        public static final int homePageDefaultV6Bg = 1785;
        public static final int kongzueDarkBkgColor = 1786;
        public static final int ksw_md_back_color = 1787;
        public static final int ksw_md_ripple_checked = 1788;
        public static final int ksw_md_ripple_normal = 1789;
        public static final int ksw_md_solid_checked = 1790;
        public static final int ksw_md_solid_checked_disable = 1791;
        public static final int ksw_md_solid_disable = 1792;
        public static final int ksw_md_solid_normal = 1793;
        public static final int ksw_md_solid_shadow = 1794;
        public static final int libBlack = 1795;
        public static final int libGray = 1796;
        public static final int libWhite = 1797;
        public static final int line = 1798;
        public static final int line_color = 1799;
        public static final int mainTextColor = 1800;
        public static final int materialDarkBackgroundColor = 1801;
        public static final int materialDarkTextColor = 1802;
        public static final int materialDarkTitleColor = 1803;
        public static final int material_blue_grey_800 = 1804;
        public static final int material_blue_grey_900 = 1805;
        public static final int material_blue_grey_950 = 1806;
        public static final int material_deep_teal_200 = 1807;
        public static final int material_deep_teal_500 = 1808;
        public static final int material_grey_100 = 1809;
        public static final int material_grey_300 = 1810;
        public static final int material_grey_50 = 1811;
        public static final int material_grey_600 = 1812;
        public static final int material_grey_800 = 1813;
        public static final int material_grey_850 = 1814;
        public static final int material_grey_900 = 1815;
        public static final int menuSplitSpaceKongzue = 1816;
        public static final int mtrl_bottom_nav_colored_item_tint = 1817;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1818;
        public static final int mtrl_bottom_nav_item_tint = 1819;
        public static final int mtrl_bottom_nav_ripple_color = 1820;
        public static final int mtrl_btn_bg_color_selector = 1821;
        public static final int mtrl_btn_ripple_color = 1822;
        public static final int mtrl_btn_stroke_color_selector = 1823;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1824;
        public static final int mtrl_btn_text_btn_ripple_color = 1825;
        public static final int mtrl_btn_text_color_disabled = 1826;
        public static final int mtrl_btn_text_color_selector = 1827;
        public static final int mtrl_btn_transparent_bg_color = 1828;
        public static final int mtrl_calendar_selected_range = 1829;
        public static final int mtrl_card_view_foreground = 1830;
        public static final int mtrl_card_view_ripple = 1831;
        public static final int mtrl_chip_background_color = 1832;
        public static final int mtrl_chip_close_icon_tint = 1833;
        public static final int mtrl_chip_ripple_color = 1834;
        public static final int mtrl_chip_surface_color = 1835;
        public static final int mtrl_chip_text_color = 1836;
        public static final int mtrl_choice_chip_background_color = 1837;
        public static final int mtrl_choice_chip_ripple_color = 1838;
        public static final int mtrl_choice_chip_text_color = 1839;
        public static final int mtrl_error = 1840;
        public static final int mtrl_extended_fab_bg_color_selector = 1841;
        public static final int mtrl_extended_fab_ripple_color = 1842;
        public static final int mtrl_extended_fab_text_color_selector = 1843;
        public static final int mtrl_fab_ripple_color = 1844;
        public static final int mtrl_filled_background_color = 1845;
        public static final int mtrl_filled_icon_tint = 1846;
        public static final int mtrl_filled_stroke_color = 1847;
        public static final int mtrl_indicator_text_color = 1848;
        public static final int mtrl_navigation_item_background_color = 1849;
        public static final int mtrl_navigation_item_icon_tint = 1850;
        public static final int mtrl_navigation_item_text_color = 1851;
        public static final int mtrl_on_primary_disabled = 1852;
        public static final int mtrl_on_primary_emphasis_high_type = 1853;
        public static final int mtrl_on_primary_emphasis_medium = 1854;
        public static final int mtrl_on_surface_disabled = 1855;
        public static final int mtrl_on_surface_emphasis_high_type = 1856;
        public static final int mtrl_on_surface_emphasis_medium = 1857;
        public static final int mtrl_outlined_icon_tint = 1858;
        public static final int mtrl_outlined_stroke_color = 1859;
        public static final int mtrl_popupmenu_overlay_color = 1860;
        public static final int mtrl_scrim_color = 1861;
        public static final int mtrl_tabs_colored_ripple_color = 1862;
        public static final int mtrl_tabs_icon_color_selector = 1863;
        public static final int mtrl_tabs_icon_color_selector_colored = 1864;
        public static final int mtrl_tabs_legacy_text_color_selector = 1865;
        public static final int mtrl_tabs_ripple_color = 1866;
        public static final int mtrl_text_btn_text_color_selector = 1867;
        public static final int mtrl_textinput_default_box_stroke_color = 1868;
        public static final int mtrl_textinput_disabled_color = 1869;
        public static final int mtrl_textinput_filled_box_default_background_color = 1870;
        public static final int mtrl_textinput_focused_box_stroke_color = 1871;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1872;
        public static final int notificationError = 1873;
        public static final int notificationFinish = 1874;
        public static final int notificationNormal = 1875;
        public static final int notificationTipTextColorMaterial = 1876;
        public static final int notificationWarning = 1877;
        public static final int notification_action_color_filter = 1878;
        public static final int notification_icon_bg_color = 1879;
        public static final int notification_material_background_media_default_color = 1880;
        public static final int pageDefaultBg = 1881;
        public static final int pageDefaultBottomBg = 1882;
        public static final int pageDefaultBottomV6Bg = 1883;
        public static final int pickerview_bgColor_default = 1884;
        public static final int pickerview_bgColor_overlay = 1885;
        public static final int pickerview_bg_topbar = 1886;
        public static final int pickerview_timebtn_nor = 1887;
        public static final int pickerview_timebtn_pre = 1888;
        public static final int pickerview_topbar_title = 1889;
        public static final int pickerview_wheelview_textcolor_center = 1890;
        public static final int pickerview_wheelview_textcolor_divider = 1891;
        public static final int pickerview_wheelview_textcolor_out = 1892;
        public static final int picture_color_black = 1893;
        public static final int primary_dark_material_dark = 1894;
        public static final int primary_dark_material_light = 1895;
        public static final int primary_material_dark = 1896;
        public static final int primary_material_light = 1897;
        public static final int primary_text_default_material_dark = 1898;
        public static final int primary_text_default_material_light = 1899;
        public static final int primary_text_disabled_material_dark = 1900;
        public static final int primary_text_disabled_material_light = 1901;
        /**
         * The ps_color_ names span 1902–1944; hex-like suffixes sort character by character, so
         * ps_color_0077F6 (1902) comes before ps_color_20 (1903).
         */
        public static final int ps_color_0077F6 = 1902;
        public static final int ps_color_20 = 1903;
        public static final int ps_color_20c064 = 1904;
        public static final int ps_color_33 = 1905;
        public static final int ps_color_394a3e = 1906;
        public static final int ps_color_4d = 1907;
        public static final int ps_color_4e4d4e = 1908;
        public static final int ps_color_529BeA = 1909;
        public static final int ps_color_53575e = 1910;
        public static final int ps_color_66 = 1911;
        public static final int ps_color_70 = 1912;
        public static final int ps_color_80 = 1913;
        public static final int ps_color_8D57FC = 1914;
        public static final int ps_color_99_black = 1915;
        public static final int ps_color_9b = 1916;
        public static final int ps_color_E4E4E4 = 1917;
        public static final int ps_color_a83 = 1918;
        public static final int ps_color_aab2bd = 1919;
        public static final int ps_color_ba3 = 1920;
        public static final int ps_color_bd = 1921;
        public static final int ps_color_bfe85d = 1922;
        public static final int ps_color_black = 1923;
        public static final int ps_color_blue = 1924;
        public static final int ps_color_e = 1925;
        public static final int ps_color_e0ff6100 = 1926;
        public static final int ps_color_eb = 1927;
        public static final int ps_color_ec = 1928;
        public static final int ps_color_f0 = 1929;
        public static final int ps_color_f2 = 1930;
        public static final int ps_color_fa = 1931;
        public static final int ps_color_fa632d = 1932;
        public static final int ps_color_ff572e = 1933;
        public static final int ps_color_ffd042 = 1934;
        public static final int ps_color_ffe85d = 1935;
        public static final int ps_color_grey = 1936;
        public static final int ps_color_grey_3e = 1937;
        public static final int ps_color_half_grey = 1938;
        public static final int ps_color_half_white = 1939;
        public static final int ps_color_light_grey = 1940;
        public static final int ps_color_transparent = 1941;
        public static final int ps_color_transparent_e0db = 1942;
        public static final int ps_color_transparent_white = 1943;
        public static final int ps_color_white = 1944;
        public static final int purple = 1945;
        public static final int red = 1946;
        public static final int ripple_material_dark = 1947;
        public static final int ripple_material_light = 1948;
        public static final int secondary_text_default_material_dark = 1949;
        public static final int secondary_text_default_material_light = 1950;
        public static final int secondary_text_disabled_material_dark = 1951;
        public static final int secondary_text_disabled_material_light = 1952;
        public static final int select_color = 1953;
        public static final int statusBar = 1954;
        public static final int style_color = 1955;
        public static final int switch_thumb_disabled_material_dark = 1956;
        public static final int switch_thumb_disabled_material_light = 1957;
        public static final int switch_thumb_material_dark = 1958;
        public static final int switch_thumb_material_light = 1959;
        public static final int switch_thumb_normal_material_dark = 1960;
        public static final int switch_thumb_normal_material_light = 1961;
        public static final int test_background_state = 1962;
        public static final int test_background_state_unsupported_case = 1963;
        public static final int test_mtrl_calendar_day = 1964;
        public static final int test_mtrl_calendar_day_selected = 1965;
        public static final int test_surface_state = 1966;
        /**
         * The digits in the name are not the value: text000000 holds 1967, and every text-prefixed
         * colour from text000000 to textFFDB77 holds a consecutive number, 1967 to 2009.
         */
        public static final int text000000 = 1967;
        public static final int text0e0d0d = 1968;
        public static final int text1852D9 = 1969;
        public static final int text191919 = 1970;
        public static final int text212121 = 1971;
        public static final int text222222 = 1972;
        public static final int text224AD4 = 1973;
        public static final int text333333 = 1974;
        public static final int text33C500 = 1975;
        public static final int text3480D5 = 1976;
        public static final int text399519 = 1977;
        public static final int text478edc = 1978;
        public static final int text4B8CFF = 1979;
        public static final int text513B20 = 1980;
        public static final int text666666 = 1981;
        public static final int text777777 = 1982;
        public static final int text888888 = 1983;
        /**
         * An eight-digit suffix sorts among the six-digit ones by character: text96D95C00 is 1984,
         * between text888888 (1983) and text999999 (1985).
         */
        public static final int text96D95C00 = 1984;
        public static final int text999999 = 1985;
        public static final int textA9A9A9 = 1986;
        public static final int textAAAAAA = 1987;
        public static final int textB9B9B9 = 1988;
        public static final int textBDBEC3 = 1989;
        public static final int textCBCBCB = 1990;
        public static final int textCCCCCC = 1991;
        public static final int textDC1F25 = 1992;
        public static final int textE8292F = 1993;
        public static final int textE83B4D = 1994;
        public static final int textE90500 = 1995;
        public static final int textEA293B = 1996;
        public static final int textEF7C13 = 1997;
        public static final int textF2CE9E = 1998;
        public static final int textF6293C = 1999;
        public static final int textFAE38C = 2000;
        public static final int textFB7715 = 2001;
        public static final int textFCD5A5 = 2002;
        public static final int textFD6C05 = 2003;
        public static final int textFED504 = 2004;
        public static final int textFEFEFE = 2005;
        public static final int textFF2D1A = 2006;
        public static final int textFF5380 = 2007;
        public static final int textFFCB00 = 2008;
        public static final int textFFDB77 = 2009;
        public static final int tipTextColor = 2010;
        public static final int tooltip_background_dark = 2011;
        public static final int tooltip_background_light = 2012;
        public static final int transparent = 2013;
        public static final int transparent_6 = 2014;
        public static final int transparent_70 = 2015;
        /**
         * ucrop_color_ names take 2016–2042 and the selector that follows takes 2043, the same
         * kind of int as the plain colours.
         */
        public static final int ucrop_color_20 = 2016;
        public static final int ucrop_color_80 = 2017;
        public static final int ucrop_color_active_aspect_ratio = 2018;
        public static final int ucrop_color_active_controls_color = 2019;
        public static final int ucrop_color_black = 2020;
        public static final int ucrop_color_blaze_orange = 2021;
        public static final int ucrop_color_crop_background = 2022;
        public static final int ucrop_color_default_crop_frame = 2023;
        public static final int ucrop_color_default_crop_grid = 2024;
        public static final int ucrop_color_default_dimmed = 2025;
        public static final int ucrop_color_default_logo = 2026;
        public static final int ucrop_color_divider_line = 2027;
        public static final int ucrop_color_ebony_clay = 2028;
        public static final int ucrop_color_heather = 2029;
        public static final int ucrop_color_inactive_aspect_ratio = 2030;
        public static final int ucrop_color_inactive_controls_color = 2031;
        public static final int ucrop_color_progress_wheel_line = 2032;
        public static final int ucrop_color_statusbar = 2033;
        public static final int ucrop_color_toolbar = 2034;
        public static final int ucrop_color_toolbar_widget = 2035;
        public static final int ucrop_color_white = 2036;
        public static final int ucrop_color_widget = 2037;
        public static final int ucrop_color_widget_active = 2038;
        public static final int ucrop_color_widget_background = 2039;
        public static final int ucrop_color_widget_rotate_angle = 2040;
        public static final int ucrop_color_widget_rotate_mid_line = 2041;
        public static final int ucrop_color_widget_text = 2042;
        public static final int ucrop_scale_text_view_selector = 2043;
        public static final int voice_max_line_color = 2044;
        public static final int voice_min_line_color = 2045;
        public static final int waitDialogBackgroundDark = 2046;
        public static final int waitDialogBackgroundLight = 2047;
        /**
         * white is 2048 and the whiteAlpha entries follow at 2049–2051; their numbers say nothing
         * about opacity.
         */
        public static final int white = 2048;
        public static final int whiteAlpha10 = 2049;
        public static final int whiteAlpha30 = 2050;
        public static final int whiteAlpha50 = 2051;
        public static final int whiteBg = 2052;
        public static final int whiteText = 2053;
        /**
         * yellow is 2054, the highest color value.
         */
        public static final int yellow = 2054;
    }
}
