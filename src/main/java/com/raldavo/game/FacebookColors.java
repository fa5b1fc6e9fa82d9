/*
 * Constant integer IDs for Facebook colors: the brand blue, the login view text color, and the
 * user-settings connected and not-connected text and shadow colors.
 */
package com.raldavo.game;

public final class FacebookColors {
    public static final int com_facebook_blue=2131099648;
    public static final int com_facebook_usersettingsfragment_connected_text_color=2131099649;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color=2131099650;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color=2131099651;
    public static final int com_facebook_loginview_text_color=2131099652;
}
