package com.raldavo.dragonpop;

/**
 * Four int constants, two app themes and two Facebook login view styles, valued 2131230720 to
 * 2131230723.
 */
public final class ResStyles {
    public static final int AppBaseTheme = 2131230722;
    public static final int AppTheme = 2131230723;
    public static final int com_facebook_loginview_default_style = 2131230720;
    public static final int com_facebook_loginview_silver_style = 2131230721;
}
