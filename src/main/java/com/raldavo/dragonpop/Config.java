/*
 * Holds the app's name and base URLs as mutable public statics, read by the share and request
 * dialogs.
 */
package com.raldavo.dragonpop;

public class Config {
	public static String facebookAppUrl = "https://apps.facebook.com/sample-app/";
	public static String appName = "Dragon Pop";
	
	public static String cdnBaseUrl = "https://cdn.example/";
	public static String resourceBaseUrl = "https://resources.example/";
	/**
	 * These derived URLs are built once, when the class initializes. Changing cdnBaseUrl later
	 * does not update soundsUrl, imagesUrl or localizationUrl.
	 */
	public static String soundsUrl = cdnBaseUrl + "sounds/";
	public static String herokuImagesUrl = "https://images.example/images/";
	public static String imagesUrl = cdnBaseUrl + "images/";
	public static String localizationUrl = cdnBaseUrl + "localization/";
	public static String siteUrl = "https://game.example/";
	public static String siteHost = "game.example";
}
