/*
 * Maps the named styled attributes of custom views to positions in arrays of attribute ids. Each
 * int[] lists the attribute ids one view reads, in ascending numeric order. Each int constant
 * below is the slot where one of those attributes sits in its array. A caller resolves an
 * attribute set against one array, for example with Android's obtainStyledAttributes, and then
 * reads each value using the constant that shares that array's prefix. The class holds only
 * constants, so the one rule to keep is pairing an array with its own index group.
 */
package net.torletor;

/**
 * Every slot of every array has exactly one index constant naming it, and every index is below its
 * array's length. A read that uses a matching array and index therefore never goes out of bounds.
 */
public final class R$styleable {
    /**
     * The index constants follow the ascending id order, not the order the names are listed in.
     * For example, CirclePageIndicator_strokeWidth is 3, so it reads 2130771981, the fourth
     * smallest id after 16842948, 16842964 and 2130771979.
     */
    public static final int[] CirclePageIndicator = { 16842948, 16842964, 2130771979, 2130771981, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
    public static final int[] Color_start_component_style = { 2130772044, 2130772045, 2130772046, 2130772047, 2130772048};
    public static final int[] Common_Head = { 2130772040, 2130772041, 2130772042, 2130772043};
    /**
     * Two entries, read through ContactItemView_contactItemImage (0) and
     * ContactItemView_contactItemName (1).
     */
    public static final int[] ContactItemView = { 2130772087, 2130772088};
    /**
     * Single-entry arrays like this one are read only through index 0.
     */
    public static final int[] EaseChatExtendMenu = { 2130772079};
    public static final int[] EaseChatMessageList = { 2130772062, 2130772063, 2130772064, 2130772065};
    public static final int[] EaseContactList = { 2130772072, 2130772073, 2130772074, 2130772075, 2130772076};
    public static final int[] EaseConversationList = { 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071};
    public static final int[] EaseEmojiconMenu = { 2130772077, 2130772078};
    public static final int[] EaseSwitchButton = { 2130772084, 2130772085, 2130772086};
    public static final int[] EaseTitleBar = { 2130772080, 2130772081, 2130772082, 2130772083};
    public static final int[] EdgeEffectView = { 2130772017};
    /**
     * The id 16842964 sits at slot 1 in CirclePageIndicator but at slot 0 here. An index must come
     * from the group named after the array it reads. Using CirclePageIndicator_android_background
     * (1) on this array would land on 2130771979 instead.
     */
    public static final int[] LinePageIndicator = { 16842964, 2130771979, 2130771980, 2130771981, 2130771982, 2130771988, 2130771989};
    /**
     * Eleven ids, read through indices 0 to 10 of the PagerSlidingTabStrip group.
     */
    public static final int[] PagerSlidingTabStrip = { 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099};
    /**
     * Twenty-three ids in total. The first four, 2130771968 to 2130771971, come before the run
     * that starts at 2130772018. Indices 0 to 3 (adapterViewBackground, headerBackground,
     * headerTextColor, pullToRefreshmode) therefore name them, and the ptr-prefixed names take
     * slots 4 to 22.
     */
    public static final int[] PullToRefresh = { 2130771968, 2130771969, 2130771970, 2130771971, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036};
    public static final int[] RippleView = { 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061};
    public static final int[] TableView = { 2130772049, 2130772050, 2130772051};
    /**
     * Three small ids fill slots 0 to 2, and the remaining twelve follow in ascending order. Slot
     * 3 holds 2130771980, which is also LinePageIndicator slot 2 and UnderlinePageIndicator slot
     * 1.
     */
    public static final int[] TitlePageIndicator = { 16842901, 16842904, 16842964, 2130771980, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000};
    public static final int[] UnderlinePageIndicator = { 16842964, 2130771980, 2130772001, 2130772002, 2130772003};
    /**
     * Only index 0 exists here, which is ViewFlow_sidebuffer.
     */
    public static final int[] ViewFlow = { 2130772039};
    public static final int[] ViewPagerIndicator = { 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978};
    public static final int[] custom_torletor_attr = { 2130772015, 2130772016};
    public static final int[] roundedimageview = { 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014};
    /**
     * wheelview_gravity (0) is the only slot.
     */
    public static final int[] wheelview = { 2130771972};
    public static final int[] wordwrapview = { 2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
    
    /**
     * Constants are grouped by array prefix and sorted by name, so their values jump around.
     * Within each group, the values are a permutation of 0 up to the array length minus one.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 4;
    public static final int CirclePageIndicator_pageColor = 5;
    public static final int CirclePageIndicator_radius = 6;
    public static final int CirclePageIndicator_snap = 7;
    public static final int CirclePageIndicator_strokeColor = 8;
    public static final int CirclePageIndicator_strokeWidth = 3;
    /**
     * These five values cover slots 0 to 4 of Color_start_component_style. For example, colorStart
     * (2) reads 2130772046.
     */
    public static final int Color_start_component_style_colorStart = 2;
    public static final int Color_start_component_style_leftTxt = 0;
    public static final int Color_start_component_style_rightTxt = 1;
    public static final int Color_start_component_style_right_image_bitmap = 4;
    public static final int Color_start_component_style_right_image_bitmap_left = 3;
    /**
     * Common_Head uses four slots. title_right_icon (2) comes before title_left_txt (3) in the
     * array even though it is listed after it here.
     */
    public static final int Common_Head_titleTxt = 0;
    public static final int Common_Head_title_btn_txt = 1;
    public static final int Common_Head_title_left_txt = 3;
    public static final int Common_Head_title_right_icon = 2;
    public static final int ContactItemView_contactItemImage = 0;
    public static final int ContactItemView_contactItemName = 1;
    /**
     * EaseChatExtendMenu_numColumns is the only slot of its one-entry array.
     */
    public static final int EaseChatExtendMenu_numColumns = 0;
    public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
    public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
    public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
    public static final int EaseChatMessageList_msgListShowUserNick = 3;
    /**
     * The five EaseContactList slots. ctsListPrimaryTextColor (0) reads the smallest id,
     * 2130772072.
     */
    public static final int EaseContactList_ctsListInitialLetterBg = 3;
    public static final int EaseContactList_ctsListInitialLetterColor = 4;
    public static final int EaseContactList_ctsListPrimaryTextColor = 0;
    public static final int EaseContactList_ctsListPrimaryTextSize = 1;
    public static final int EaseContactList_ctsListShowSiderBar = 2;
    /**
     * The six EaseConversationList slots. Color and size attributes interleave: the text colors
     * use slots 0 to 2 and the text sizes use slots 3 to 5.
     */
    public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
    public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
    public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
    public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
    public static final int EaseConversationList_cvsListTimeTextColor = 2;
    public static final int EaseConversationList_cvsListTimeTextSize = 5;
    public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
    public static final int EaseEmojiconMenu_emojiconColumns = 1;
    /**
     * EaseSwitchButton has three slots. switchOpenImage (0) reads 2130772084 and switchStatus (2)
     * reads 2130772086.
     */
    public static final int EaseSwitchButton_switchCloseImage = 1;
    public static final int EaseSwitchButton_switchOpenImage = 0;
    public static final int EaseSwitchButton_switchStatus = 2;
    /**
     * In EaseTitleBar, titleBarTitle (0) reads 2130772080 and titleBarBackground (3) reads
     * 2130772083.
     */
    public static final int EaseTitleBar_titleBarBackground = 3;
    public static final int EaseTitleBar_titleBarLeftImage = 1;
    public static final int EaseTitleBar_titleBarRightImage = 2;
    public static final int EaseTitleBar_titleBarTitle = 0;
    public static final int EdgeEffectView_edgeeffect_color = 0;
    /**
     * Seven LinePageIndicator slots, 0 to 6. Both selectedColor (2) and strokeWidth (3) point at
     * ids shared with other indicator arrays.
     */
    public static final int LinePageIndicator_android_background = 0;
    public static final int LinePageIndicator_centered = 1;
    public static final int LinePageIndicator_gapWidth = 6;
    public static final int LinePageIndicator_lineWidth = 5;
    public static final int LinePageIndicator_selectedColor = 2;
    public static final int LinePageIndicator_strokeWidth = 3;
    public static final int LinePageIndicator_unselectedColor = 4;
    /**
     * The eleven PagerSlidingTabStrip names cover slots 0 to 10. pstsTextAllCaps (10) is the last
     * slot and holds 2130772099.
     */
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    /**
     * The PullToRefresh group covers 0 to 22. ptrDrawableBottom (22) reads the largest id,
     * 2130772036, and pullToRefreshmode (3) reads 2130771971 from the leading block.
     */
    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerBackground = 1;
    public static final int PullToRefresh_headerTextColor = 2;
    public static final int PullToRefresh_ptrAdapterViewBackground = 20;
    public static final int PullToRefresh_ptrAnimationStyle = 16;
    public static final int PullToRefresh_ptrDrawable = 10;
    public static final int PullToRefresh_ptrDrawableBottom = 22;
    public static final int PullToRefresh_ptrDrawableEnd = 12;
    public static final int PullToRefresh_ptrDrawableStart = 11;
    public static final int PullToRefresh_ptrDrawableTop = 21;
    public static final int PullToRefresh_ptrHeaderBackground = 5;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 7;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 14;
    public static final int PullToRefresh_ptrHeaderTextColor = 6;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 18;
    public static final int PullToRefresh_ptrMode = 8;
    public static final int PullToRefresh_ptrOverScroll = 13;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 4;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 19;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 17;
    public static final int PullToRefresh_ptrShowIndicator = 9;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 15;
    public static final int PullToRefresh_pullToRefreshmode = 3;
    /**
     * Ten RippleView slots. rv_alpha (0) reads 2130772052 and rv_zoomScale (9) reads 2130772061.
     */
    public static final int RippleView_rv_alpha = 0;
    public static final int RippleView_rv_centered = 5;
    public static final int RippleView_rv_color = 4;
    public static final int RippleView_rv_framerate = 1;
    public static final int RippleView_rv_rippleDuration = 2;
    public static final int RippleView_rv_ripplePadding = 7;
    public static final int RippleView_rv_type = 6;
    public static final int RippleView_rv_zoom = 8;
    public static final int RippleView_rv_zoomDuration = 3;
    public static final int RippleView_rv_zoomScale = 9;
    /**
     * TableView has three slots. headerElevation (1) comes before headerColor (2) in the array.
     */
    public static final int TableView_columnCount = 0;
    public static final int TableView_headerColor = 2;
    public static final int TableView_headerElevation = 1;
    /**
     * The TitlePageIndicator group covers 0 to 14. android_textSize (0) reads 16842901,
     * android_textColor (1) reads 16842904 and android_background (2) reads 16842964.
     */
    public static final int TitlePageIndicator_android_background = 2;
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_clipPadding = 4;
    public static final int TitlePageIndicator_footerColor = 5;
    public static final int TitlePageIndicator_footerIndicatorHeight = 8;
    public static final int TitlePageIndicator_footerIndicatorStyle = 7;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
    public static final int TitlePageIndicator_footerLineHeight = 6;
    public static final int TitlePageIndicator_footerPadding = 10;
    public static final int TitlePageIndicator_linePosition = 11;
    public static final int TitlePageIndicator_selectedBold = 12;
    public static final int TitlePageIndicator_selectedColor = 3;
    public static final int TitlePageIndicator_titlePadding = 13;
    public static final int TitlePageIndicator_topPadding = 14;
    /**
     * UnderlinePageIndicator covers 0 to 4. selectedColor (1) reads 2130771980 and fades (2) reads
     * 2130772001.
     */
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 3;
    public static final int UnderlinePageIndicator_fadeLength = 4;
    public static final int UnderlinePageIndicator_fades = 2;
    public static final int UnderlinePageIndicator_selectedColor = 1;
    public static final int ViewFlow_sidebuffer = 0;
    /**
     * In ViewPagerIndicator, the title style (3) reads 2130771976 and the tab style (4) reads
     * 2130771977. The ascending id order sets these values, not alphabetical order.
     */
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    /**
     * custom_torletor_attr has two slots. border_left_color (0) reads 2130772015 and
     * border_bottom_color (1) reads 2130772016.
     */
    public static final int custom_torletor_attr_border_bottom_color = 1;
    public static final int custom_torletor_attr_border_left_color = 0;
    /**
     * roundedimageview has six slots. border_thickness (0) reads 2130772009 and
     * border_outside_color (5) reads 2130772014.
     */
    public static final int roundedimageview_border_color = 3;
    public static final int roundedimageview_border_inside_color = 4;
    public static final int roundedimageview_border_inside_thickness = 1;
    public static final int roundedimageview_border_outside_color = 5;
    public static final int roundedimageview_border_outside_thickness = 2;
    public static final int roundedimageview_border_thickness = 0;
    public static final int wheelview_gravity = 0;
    /**
     * wordwrapview has five slots. padding_left (0) reads 2130772004 and text_margin (4) reads
     * 2130772008.
     */
    public static final int wordwrapview_padding_bottom = 3;
    public static final int wordwrapview_padding_left = 0;
    public static final int wordwrapview_padding_right = 1;
    public static final int wordwrapview_padding_top = 2;
    public static final int wordwrapview_text_margin = 4;
}
