package com.ixrelin.multiartplatform;

/**
 * Holder for int constants that is never instantiated. Every member is read statically, as in
 * R2.styleable.X, so the outer class carries no state.
 */
public final class R2 {
  /**
   * Every field here is a public static final int set to a literal, which makes it a compile-time
   * constant. The Java compiler copies such values into each class that uses them. If a number
   * changes here, every class that reads it must be recompiled, or it keeps the old number. Being
   * constants, they can also serve as switch case labels and annotation arguments, which a plain
   * int field could not.
   */
  public static final class styleable {
    /**
     * Each name is a group prefix, an underscore, then an attribute name. The numbers rise by one
     * per line from 9344 onward, so within this block every value is distinct. If two constants
     * ever shared a number, any switch that uses both as case labels would stop compiling.
     */
    public static final int MockView_mock_label = 9344;
    public static final int MockView_mock_labelBackgroundColor = 9345;
    public static final int MockView_mock_labelColor = 9346;
    public static final int MockView_mock_showDiagonals = 9347;
    public static final int MockView_mock_showLabel = 9348;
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
     * The MotionEffect entries get their own numbers, even though their names start like the
     * Motion entries above. A value meant for one group must not be looked up under the other
     * prefix.
     */
    public static final int MotionEffect_motionEffect_alpha = 9359;
    public static final int MotionEffect_motionEffect_end = 9360;
    public static final int MotionEffect_motionEffect_move = 9361;
    public static final int MotionEffect_motionEffect_start = 9362;
    public static final int MotionEffect_motionEffect_strict = 9363;
    public static final int MotionEffect_motionEffect_translationX = 9364;
    public static final int MotionEffect_motionEffect_translationY = 9365;
    public static final int MotionEffect_motionEffect_viewTransition = 9366;
    public static final int MotionHelper_onHide = 9367;
    public static final int MotionHelper_onShow = 9368;
    /**
     * Within this group the order is not alphabetical; textSize comes before typeface, and gravity
     * before text. Each meaning belongs to the number, not to where the line sits. Moving lines
     * around changes nothing, but renumbering one line to "tidy up" changes what that name
     * resolves to.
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
    public static final int MotionLayout_applyMotionScene = 9394;
    public static final int MotionLayout_currentState = 9395;
    public static final int MotionLayout_layoutDescription = 9396;
    public static final int MotionLayout_motionDebug = 9397;
    public static final int MotionLayout_motionProgress = 9398;
    public static final int MotionLayout_showPaths = 9399;
    public static final int MotionScene_defaultDuration = 9400;
    public static final int MotionScene_layoutDuringTransition = 9401;
    public static final int MotionTelltales_telltales_tailColor = 9402;
    public static final int MotionTelltales_telltales_tailScale = 9403;
    public static final int MotionTelltales_telltales_velocityMode = 9404;
    public static final int MsgView_mv_backgroundColor = 9405;
    public static final int MsgView_mv_cornerRadius = 9406;
    public static final int MsgView_mv_isRadiusHalfHeight = 9407;
    public static final int MsgView_mv_isWidthHeightEqual = 9408;
    public static final int MsgView_mv_strokeColor = 9409;
    public static final int MsgView_mv_strokeWidth = 9410;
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
     * The name is spelled sapcing, and any code that refers to it must use exactly that spelling.
     * Renaming it breaks every reference to the old name at compile time.
     */
    public static final int NineGridLayout_sapcing = 9432;
    public static final int OnClick_clickAction = 9433;
    public static final int OnClick_targetId = 9434;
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
    public static final int Passwordinputview_borderColor = 9454;
    public static final int Passwordinputview_borderRadius = 9455;
    public static final int Passwordinputview_borderWidth = 9456;
    public static final int Passwordinputview_passwordColor = 9457;
    public static final int Passwordinputview_passwordLength = 9458;
    public static final int Passwordinputview_passwordWidth = 9459;
    public static final int PictureLongScaleImageView_assetName = 9460;
    public static final int PictureLongScaleImageView_panEnabled = 9461;
    public static final int PictureLongScaleImageView_quickScaleEnabled = 9462;
    public static final int PictureLongScaleImageView_src = 9463;
    public static final int PictureLongScaleImageView_tileBackgroundColor = 9464;
    public static final int PictureLongScaleImageView_zoomEnabled = 9465;
    public static final int PictureMediumBoldTextView_stroke_Width = 9466;
    public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 9467;
    public static final int PictureRoundCornerRelativeLayout_psCorners = 9468;
    public static final int PictureRoundCornerRelativeLayout_psTopNormal = 9469;
    /**
     * PlayerControlView and PlayerView below share many attribute suffixes, such as bar_height and
     * scrubber_color, but each pair has different numbers. For example,
     * PlayerControlView_bar_height is 9472 and PlayerView_bar_height is 9497. Using one prefix's
     * constant where the other group is meant quietly picks the wrong entry rather than failing.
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
     * The two android-prefixed entries come before overlapAnchor in value order. This group's
     * numbering follows the listed sequence, not the alphabet.
     */
    public static final int PopupWindow_android_popupBackground = 9527;
    public static final int PopupWindow_android_popupAnimationStyle = 9528;
    public static final int PopupWindow_overlapAnchor = 9529;
    /**
     * This is a separate group of its own, not part of PopupWindow above, even though the name
     * starts the same way.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 9530;
    public static final int PreviewView_implementationMode = 9531;
    public static final int PreviewView_scaleType = 9532;
    public static final int PropertySet_android_visibility = 9533;
    public static final int PropertySet_android_alpha = 9534;
    public static final int PropertySet_layout_constraintTag = 9535;
    public static final int PropertySet_motionProgress = 9536;
    public static final int PropertySet_visibilityMode = 9537;
    public static final int RatioImageView_ratio = 9538;
    public static final int RealtimeBlurView_realtimeBlurRadius = 9539;
    public static final int RealtimeBlurView_realtimeDownsampleFactor = 9540;
    public static final int RealtimeBlurView_realtimeOverlayColor = 9541;
    public static final int RealtimeBlurView_xRadius = 9542;
    public static final int RealtimeBlurView_yRadius = 9543;
    public static final int RecycleListView_paddingBottomNoButtons = 9544;
    public static final int RecycleListView_paddingTopNoTitle = 9545;
    /**
     * RecyclerView lists three android-prefixed entries first, at 9546 to 9548, and then its own
     * attributes from 9549. Code that counts on a fixed offset between these entries depends on
     * this exact layout.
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
     * RoundedImageView includes both a general corner radius, 9561, and four per-corner radii,
     * 9562 to 9565, each with its own value. Reading one does not give the others.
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
     * Scale has a single entry. Any group with one attribute still takes one number from the
     * shared sequence.
     */
    public static final int Scale_disappearedScale = 9571;
    public static final int ScrimInsetsFrameLayout_insetForeground = 9572;
    /**
     * The prefix contains the word Layout in the middle. The group name is
     * ScrollingViewBehavior_Layout, so the attribute part is only behavior_overlapTop.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9573;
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
     * SegmentTabLayout and SlidingTabLayout further down share many tl_ suffixes with different
     * numbers. For example, tl_divider_color is 9594 in one group and 9636 in the other. Only
     * SlidingTabLayout has the tl_underline entries, so those names have no SegmentTabLayout form.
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
    public static final int ShadowLayout_sl_cornerRadius = 9615;
    public static final int ShadowLayout_sl_dx = 9616;
    public static final int ShadowLayout_sl_dy = 9617;
    public static final int ShadowLayout_sl_shadowColor = 9618;
    public static final int ShadowLayout_sl_shadowRadius = 9619;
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
    public static final int SimpleMultiStateView_msv_contentView = 9630;
    public static final int SimpleMultiStateView_msv_emptyView = 9631;
    public static final int SimpleMultiStateView_msv_failView = 9632;
    public static final int SimpleMultiStateView_msv_loadingView = 9633;
    public static final int SimpleMultiStateView_msv_nonetView = 9634;
    public static final int SimpleMultiStateView_msv_viewState = 9635;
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
     * The SmartRefreshLayout group runs without a gap from 9661 to 9682.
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
     * The numbering does not continue at 9683; this entry jumps to 9698. Values here are not one
     * dense range, so code must never compute a constant by adding an offset to an earlier one, or
     * take the count of entries as last minus first plus one. The SmartRefreshLayout_Layout group
     * is also distinct from the SmartRefreshLayout group above, despite the shared start of the
     * name.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 9698;
    /**
     * This is the highest value in the class, 9699. Any new entry must not reuse a number already
     * given above, and a range check that assumes 9344 to 9682 would wrongly exclude these last
     * two.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 9699;
  }
}
