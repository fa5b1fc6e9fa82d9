package com.raldavo.dragonpop;

/**
 * Fourteen int constants named for Facebook login view, profile picture and user-settings sizes,
 * plus two activity margins. The values are distinct and fill 2131165184 through 2131165197 with
 * no gaps.
 */
public final class ResDimens {
    /**
     * As static final ints with constant initializers, these values are inlined into each class
     * that reads them, so a changed value takes effect only after those classes are recompiled.
     */
    public static final int activity_horizontal_margin = 2131165196;
    public static final int activity_vertical_margin = 2131165197;
    public static final int com_facebook_loginview_height = 2131165191;
    public static final int com_facebook_loginview_padding_bottom = 2131165189;
    public static final int com_facebook_loginview_padding_left = 2131165186;
    public static final int com_facebook_loginview_padding_right = 2131165187;
    public static final int com_facebook_loginview_padding_top = 2131165188;
    public static final int com_facebook_loginview_text_size = 2131165192;
    public static final int com_facebook_loginview_width = 2131165190;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131165195;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131165194;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131165193;
    public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131165185;
    public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131165184;
}
