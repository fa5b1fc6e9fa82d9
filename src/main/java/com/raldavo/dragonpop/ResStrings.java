package com.raldavo.dragonpop;

/**
 * Thirty int constants named for the app's own strings (name, id, language code, settings and
 * hello_world) and for Facebook widget texts. The values are distinct and fill 2131034112 through
 * 2131034141, listed in name order rather than value order.
 */
public final class ResStrings {
    /**
     * Being static final ints with constant initializers, these values are inlined into each class
     * that reads them, so a changed value needs those classes recompiled.
     */
    public static final int action_settings = 2131034139;
    public static final int app_id = 2131034141;
    public static final int app_name = 2131034138;
    /**
     * The twenty-five Facebook names hold 2131034112 to 2131034136, and the app's five names take
     * 2131034137 to 2131034141.
     */
    public static final int com_facebook_choose_friends = 2131034127;
    public static final int com_facebook_dialogloginactivity_ok_button = 2131034112;
    public static final int com_facebook_internet_permission_error_message = 2131034131;
    public static final int com_facebook_internet_permission_error_title = 2131034130;
    public static final int com_facebook_loading = 2131034129;
    public static final int com_facebook_loginview_cancel_action = 2131034118;
    public static final int com_facebook_loginview_log_in_button = 2131034114;
    public static final int com_facebook_loginview_log_out_action = 2131034117;
    public static final int com_facebook_loginview_log_out_button = 2131034113;
    public static final int com_facebook_loginview_logged_in_as = 2131034115;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131034116;
    public static final int com_facebook_logo_content_description = 2131034119;
    public static final int com_facebook_nearby = 2131034128;
    public static final int com_facebook_picker_done_button_text = 2131034126;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131034124;
    public static final int com_facebook_placepicker_subtitle_format = 2131034123;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131034125;
    public static final int com_facebook_requesterror_password_changed = 2131034134;
    public static final int com_facebook_requesterror_permissions = 2131034136;
    public static final int com_facebook_requesterror_reconnect = 2131034135;
    public static final int com_facebook_requesterror_relogin = 2131034133;
    public static final int com_facebook_requesterror_web_login = 2131034132;
    public static final int com_facebook_usersettingsfragment_log_in_button = 2131034120;
    public static final int com_facebook_usersettingsfragment_logged_in = 2131034121;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 2131034122;
    public static final int hello_world = 2131034140;
    public static final int language_code = 2131034137;
}
