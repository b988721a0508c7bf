package com.ixrelin.multiartplatform;

/**
 * Holds only int constants, each keyed by a nested class name and a member name. Because every
 * field is static final with a literal value, javac treats it as a compile-time constant and
 * copies the number into each class that reads it. Changing a value here therefore reaches other
 * classes only when they are recompiled. These constants may be used in annotation elements and
 * switch case labels, where plain static fields would not compile.
 */
public final class R2 {
    /**
     * Names follow the pattern Group_attribute, for example StateButton_radius. The same attribute
     * name under two groups is two separate constants with different values, so never copy a
     * number from one group to another. Values are grouped by group name, and each group takes one
     * unbroken run of numbers. Declaration order does not always match numeric order, so do not
     * infer a value from its neighbour line.
     */
    public static final class styleable {
        /**
         * This group runs from at least 9683 to 9697. Among the constants shown, 9698 and 9699 are
         * skipped before Snackbar starts at 9700, so code that walks these values must not assume
         * there is no gap.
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
         * Snackbar takes 9700 and 9701, and SnackbarLayout continues right after it at 9702. Group
         * names that share a prefix are numbered shorter name first, as with StateListDrawable and
         * StateListDrawableItem further down.
         */
        public static final int Snackbar_snackbarButtonStyle = 9700;
        public static final int Snackbar_snackbarStyle = 9701;
        public static final int SnackbarLayout_actionTextColorAlpha = 9703;
        /**
         * This is the lowest value of its group, 9702, even though it is declared after 9703.
         * Within a group, android_ entries are numbered before the others.
         */
        public static final int SnackbarLayout_android_maxWidth = 9702;
        public static final int SnackbarLayout_animationMode = 9704;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9705;
        public static final int SnackbarLayout_elevation = 9706;
        public static final int SnackbarLayout_maxActionInlineWidth = 9707;
        /**
         * This line is declared first but holds the group's highest android_ value. Spinner runs
         * 9708 to 9712, with the android_ entries at 9708 to 9711 and popupTheme last.
         */
        public static final int Spinner_android_dropDownWidth = 9711;
        public static final int Spinner_android_entries = 9708;
        public static final int Spinner_android_popupBackground = 9709;
        public static final int Spinner_android_prompt = 9710;
        public static final int Spinner_popupTheme = 9712;
        /**
         * State_android_id (9713) and ViewTransition_android_id (10016) are different constants
         * for the same attribute name.
         */
        public static final int State_android_id = 9713;
        public static final int State_constraints = 9714;
        /**
         * StateButton spans 9715 to 9731, which is 9731 − 9715 + 1 = 17 entries, numbered in the
         * alphabetical order of the attribute names.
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
         * This constant belongs to StateListDrawableItem, numbered 9738, which comes after all six
         * StateListDrawable values (9732 to 9737) even though it is declared above them.
         */
        public static final int StateListDrawableItem_android_drawable = 9738;
        /**
         * Within this group the android_ values are not alphabetical. dither is 9732, visible
         * 9733, variablePadding 9734, then constantSize 9735, so sorting these names does not give
         * their numbers.
         */
        public static final int StateListDrawable_android_constantSize = 9735;
        public static final int StateListDrawable_android_dither = 9732;
        public static final int StateListDrawable_android_enterFadeDuration = 9736;
        public static final int StateListDrawable_android_exitFadeDuration = 9737;
        public static final int StateListDrawable_android_variablePadding = 9734;
        public static final int StateListDrawable_android_visible = 9733;
        public static final int StateSet_defaultState = 9739;
        /**
         * StyledPlayerControlView covers 9740 to 9766, which is 27 entries. StyledPlayerView
         * repeats many of the same attribute names at 9767 to 9802, which is 36 entries. For
         * example, ad_marker_color is 9740 here and 9767 there.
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
         * SwitchButton spans 9803 to 9824, which is 22 entries, in the alphabetical order of the
         * ksw names.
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
        public static final int SwitchMaterial_useMaterialThemeColors = 9839;
        /**
         * TabItem_android_layout is 9841 but is declared above android_icon, which is 9840. The
         * group covers 9840 to 9842.
         */
        public static final int TabItem_android_layout = 9841;
        public static final int TabItem_android_icon = 9840;
        public static final int TabItem_android_text = 9842;
        /**
         * TabLayoutLine_selectedNum is 9868, numbered after the whole TabLayout run (9843 to 9867)
         * even though it is declared before it.
         */
        public static final int TabLayoutLine_selectedNum = 9868;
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
         * TextAppearance_android_fontFamily (9879) and TextAppearance_fontFamily (9881) are
         * separate constants. The android_ entries in this group start at 9869 with textSize, not
         * at this first line.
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
        public static final int TextAppearance_fontFamily = 9881;
        public static final int TextAppearance_fontVariationSettings = 9882;
        public static final int TextAppearance_textAllCaps = 9883;
        public static final int TextAppearance_textLocale = 9884;
        /**
         * TextEffects starts at 9885 with android_textSize. The fontFamily entry declared here is
         * 9893, the last android_ value before borderRound at 9894.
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
         * TextInputLayout spans 9899 to 9942, which is 44 entries. The two android_ entries come
         * first, and the rest follow in alphabetical order.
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
        public static final int ThemeEnforcement_android_textAppearance = 9943;
        public static final int ThemeEnforcement_enforceMaterialTheme = 9944;
        public static final int ThemeEnforcement_enforceTextAppearance = 9945;
        /**
         * The Toolbar run starts at 9946 with android_gravity, declared on the next line. The
         * group ends at 9975.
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
         * The titleMargin entries are declared out of order. Their numbers are title 9967,
         * titleMargin 9968, Bottom 9969, End 9970, Start 9971, Top 9972 and titleMargins 9973.
         */
        public static final int Toolbar_titleMarginTop = 9972;
        public static final int Toolbar_title = 9967;
        public static final int Toolbar_titleMargin = 9968;
        public static final int Toolbar_titleMarginBottom = 9969;
        public static final int Toolbar_titleMarginEnd = 9970;
        public static final int Toolbar_titleMargins = 9973;
        public static final int Toolbar_titleTextAppearance = 9974;
        public static final int Toolbar_titleTextColor = 9975;
        public static final int Toolbar_titleMarginStart = 9971;
        /**
         * Transform covers 9976 to 9987. android_transformPivotY, declared last, is 9977, right
         * after transformPivotX.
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
         * Transition_transitionDisable (9997) and ViewTransition_transitionDisable (10028) share
         * an attribute name but not a value.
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
         * In the Variant group the numbers follow alphabetical order. constraints is 9999, the
         * height entries are 10000 and 10001, and the width entries are 10002 and 10003, so they
         * come before width even though width is declared first.
         */
        public static final int Variant_constraints = 9999;
        public static final int Variant_region_widthLessThan = 10002;
        public static final int Variant_region_widthMoreThan = 10003;
        public static final int Variant_region_heightLessThan = 10000;
        public static final int Variant_region_heightMoreThan = 10001;
        /**
         * View_android_theme (10004) and View_theme (10008) are distinct. paddingEnd (10006) is
         * numbered before paddingStart (10007) because of alphabetical order.
         */
        public static final int View_android_theme = 10004;
        public static final int View_paddingStart = 10007;
        public static final int View_theme = 10008;
        public static final int View_android_focusable = 10005;
        public static final int View_paddingEnd = 10006;
        public static final int ViewBackgroundHelper_android_background = 10009;
        public static final int ViewBackgroundHelper_backgroundTint = 10010;
        public static final int ViewBackgroundHelper_backgroundTintMode = 10011;
        public static final int ViewPager2_android_orientation = 10012;
        /**
         * ViewStubCompat spans 10013 to 10015. android_layout is 10014 and android_inflatedId is
         * 10015, the reverse of their declaration order.
         */
        public static final int ViewStubCompat_android_id = 10013;
        public static final int ViewStubCompat_android_inflatedId = 10015;
        public static final int ViewStubCompat_android_layout = 10014;
        /**
         * ViewTransition covers 10016 to 10030. After android_id, names with capitals come first,
         * so SharedValue (10017) and SharedValueId (10018) come before clearsTag (10019). The mode
         * entry declared here is the last value.
         */
        public static final int ViewTransition_viewTransitionMode = 10030;
        public static final int ViewTransition_onStateTransition = 10025;
        public static final int ViewTransition_transitionDisable = 10028;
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
         * XTabLayout spans 10031 to 10042 in alphabetical order. BackgroundColor is 10031,
         * declared on the next line, and IndicatorWidth is 10042.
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
}
