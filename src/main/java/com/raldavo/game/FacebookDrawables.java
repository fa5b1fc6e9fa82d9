/*
 * Constant integer IDs for Facebook drawables. They cover grey and blue login buttons in normal,
 * pressed and focused states, check boxes, icons, picker list selectors, backgrounds and profile
 * picture placeholders. The app launcher icon is included too.
 */
package com.raldavo.game;

public final class FacebookDrawables {
    /**
     * Button state variants are grouped by name, not by number: the grey focused drawable is
     * numbered below the normal one.
     */
    public static final int com_facebook_button_grey_normal=2130837508;
    public static final int com_facebook_button_grey_pressed=2130837509;
    public static final int com_facebook_button_grey_focused=2130837507;
    public static final int com_facebook_icon=2130837511;
    public static final int com_facebook_profile_default_icon=2130837529;
    /**
     * The check on, off and base drawables hold the three lowest numbers in this class, descending
     * from on to base.
     */
    public static final int com_facebook_button_check_on=2130837506;
    public static final int com_facebook_button_check_off=2130837505;
    public static final int com_facebook_button_check=2130837504;
    public static final int com_facebook_place_default_icon=2130837528;
    /**
     * Blue login button states; the base blue drawable is numbered just below its focused, normal
     * and pressed variants.
     */
    public static final int com_facebook_loginbutton_blue_focused=2130837515;
    public static final int com_facebook_loginbutton_blue_normal=2130837516;
    public static final int com_facebook_loginbutton_blue_pressed=2130837517;
    public static final int com_facebook_loginbutton_blue=2130837514;
    public static final int com_facebook_close=2130837510;
    public static final int com_facebook_logo=2130837519;
    public static final int com_facebook_picker_list_longpressed=2130837522;
    public static final int com_facebook_picker_list_pressed=2130837523;
    public static final int com_facebook_picker_list_focused=2130837521;
    public static final int com_facebook_picker_top_button=2130837527;
    public static final int com_facebook_top_button=2130837533;
    public static final int com_facebook_profile_picture_blank_square=2130837531;
    public static final int com_facebook_list_divider=2130837512;
    public static final int com_facebook_picker_list_selector_background_transition=2130837525;
    public static final int com_facebook_usersettingsfragment_background_gradient=2130837534;
    public static final int com_facebook_picker_list_selector_disabled=2130837526;
    public static final int com_facebook_loginbutton_silver=2130837518;
    public static final int com_facebook_top_background=2130837532;
    /**
     * The launcher icon sits in this table although its name has no Facebook prefix, and it holds
     * the highest number here.
     */
    public static final int ic_launcher=2130837535;
    public static final int com_facebook_picker_list_selector=2130837524;
    public static final int com_facebook_picker_item_background=2130837520;
    public static final int com_facebook_profile_picture_blank_portrait=2130837530;
    public static final int com_facebook_list_section_header_background=2130837513;
}
