package com.raldavo.dragonpop;

/**
 * Twenty-five int constants, most named for parts of the Facebook picker, login and user-settings
 * views, plus three size names and one settings action. The values are distinct and cover
 * 2130968576 through 2130968600 with no gaps, but they are listed in name order rather than value
 * order.
 */
public final class ResIds {
    /**
     * As compile-time constants, these values are inlined into the classes that use them, so those
     * classes must be recompiled after any change.
     */
    public static final int action_settings = 2130968600;
    public static final int com_facebook_login_activity_progress_bar = 2130968581;
    public static final int com_facebook_picker_activity_circle = 2130968580;
    public static final int com_facebook_picker_checkbox = 2130968583;
    public static final int com_facebook_picker_checkbox_stub = 2130968587;
    public static final int com_facebook_picker_divider = 2130968591;
    public static final int com_facebook_picker_done_button = 2130968590;
    public static final int com_facebook_picker_image = 2130968584;
    public static final int com_facebook_picker_list_section_header = 2130968588;
    public static final int com_facebook_picker_list_view = 2130968579;
    public static final int com_facebook_picker_profile_pic_stub = 2130968585;
    public static final int com_facebook_picker_row_activity_circle = 2130968582;
    public static final int com_facebook_picker_title = 2130968586;
    public static final int com_facebook_picker_title_bar = 2130968593;
    public static final int com_facebook_picker_title_bar_stub = 2130968592;
    public static final int com_facebook_picker_top_bar = 2130968589;
    public static final int com_facebook_placepickerfragment_search_box_stub = 2130968594;
    public static final int com_facebook_usersettingsfragment_login_button = 2130968599;
    public static final int com_facebook_usersettingsfragment_logo_image = 2130968597;
    public static final int com_facebook_usersettingsfragment_profile_name = 2130968598;
    /**
     * large, normal and small hold the three lowest values, 2130968578, 2130968577 and 2130968576.
     */
    public static final int large = 2130968578;
    public static final int normal = 2130968577;
    public static final int picker_subtitle = 2130968596;
    public static final int search_box = 2130968595;
    public static final int small = 2130968576;
}
