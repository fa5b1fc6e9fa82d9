package com.raldavo.game;

/**
 * Helper class provided to simulate some constants generated from style resources.
 */
public final class ThemeIds {

  // Aliases to resources of type style.

  public static final int AppBaseTheme = 2131230722;

  /**
   * These values are fixed resource ids; they must match the generated style ids or theme lookups
   * will miss.
   */
  public static final int AppTheme = 2131230723;

  public static final int com_facebook_loginview_default_style = 2131230720;

  public static final int com_facebook_loginview_silver_style = 2131230721;

};
