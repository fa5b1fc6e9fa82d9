package com.raldavo.dragonpop;

/**
 * Five distinct int constants, 2131099648 to 2131099652, named for Facebook login and
 * user-settings colors.
 */
public final class ResColors {
    public static final int com_facebook_blue = 2131099648;
    public static final int com_facebook_loginview_text_color = 2131099652;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131099650;
    public static final int com_facebook_usersettingsfragment_connected_text_color = 2131099649;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131099651;
}
