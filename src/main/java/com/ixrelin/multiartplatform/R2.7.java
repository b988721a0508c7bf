package com.ixrelin.multiartplatform;

/**
 * Every field here is a static final int with a literal initializer, so each is a compile-time
 * constant. The compiler copies the number into every class that reads it. A changed value only
 * reaches those classes once they are rebuilt as well. Being constants, the fields can also serve
 * as switch case labels and annotation arguments.
 */
public final class R2 {
  /**
   * Values here run without a break from 97 to 242, one per field, 146 fields in all (242 - 97 +
   * 1). The fields are in ordinal order of their names, and the numbers rise with that order.
   * Inserting a name in the middle would therefore shift the number of every field after it.
   */
  public static final class attr {
    /**
     * Uppercase letters have lower character codes than lowercase ones. That is why this name
     * sorts first and takes 97, and actionBarDivider follows with 98.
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
    /**
     * Underscore has a higher character code than any letter. So bar_height (204) sorts after
     * barLength (203), just as animation_enabled (151) follows animationMode (150).
     */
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
    /**
     * The same ordinal rule applies here: lowercase l sorts after uppercase W, so
     * borderlessButtonStyle (226) comes after borderWidth (225).
     */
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
     * This is the last and highest attr value. The next number used in this file is 1582, in bool,
     * so the three nested classes share no value. Within this file, a value alone tells which
     * nested class it belongs to.
     */
    public static final int brightness = 242;
  }

  /**
   * This class holds three consecutive values, 1582 to 1584, again in name order.
   */
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 1582;
    public static final int abc_config_actionMenuItemAllCaps = 1583;
    public static final int mtrl_btn_textappearance_all_caps = 1584;
  }

  /**
   * Values here run from 1753 to 2054, 302 fields in all (2054 - 1753 + 1). They follow the same
   * ordinal name order with no repeated value.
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
    /**
     * The name says nothing about the value: it is 1765, the next number in sequence. No field in
     * this file is 0 or negative; the lowest is 97. So 0 never equals any of these constants.
     */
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
     * Hex-looking characters in a name are only part of the identifier. This field is 1902, the
     * next number in sequence. Reading the name as the value would give a wrong result.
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
    /**
     * Digits sort before uppercase letters, and uppercase letters before lowercase ones. That
     * places ps_color_E4E4E4 (1917) between ps_color_9b (1916) and ps_color_a83 (1918).
     */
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
     * As with the ps_color_ fields, the suffix is not the value. text000000 is 1967, not 0.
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
     * This name has eight characters after text, where its neighbours have six. The length has no
     * effect on the number, which is still the next in sequence, 1984.
     */
    public static final int text96D95C00 = 1984;
    public static final int text999999 = 1985;
    /**
     * Digits come before letters, so textA9A9A9 (1986) directly follows text999999 (1985).
     */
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
    /**
     * The field is 2013, like any other entry in sequence, not 0.
     */
    public static final int transparent = 2013;
    public static final int transparent_6 = 2014;
    public static final int transparent_70 = 2015;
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
    public static final int white = 2048;
    public static final int whiteAlpha10 = 2049;
    public static final int whiteAlpha30 = 2050;
    public static final int whiteAlpha50 = 2051;
    public static final int whiteBg = 2052;
    public static final int whiteText = 2053;
    /**
     * This is the last and highest value in the file. Adding a field that sorts after yellow would
     * take 2055.
     */
    public static final int yellow = 2054;
  }
}
