package com.appnext.appnextsdk;

import android.content.Context;
import android.webkit.CookieManager;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Holds the ad server's cookies, shared by every popup of the app.
 */
class AdManager
{
	private static AdManager instance;
	private final BasicCookieStore cookieStore = new BasicCookieStore();

	/**
	 * One store is shared across the process, so every popup sends the same ad server cookies. The
	 * context argument is not used.
	 */
	static synchronized AdManager getInstance(Context context)
	{
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	BasicCookieStore getCookieStore()
	{
		return cookieStore;
	}

	// Copies the cookies to the web view, so a click-through page shares the ad server's session
	void syncCookies(BasicCookieStore store)
	{
		CookieManager manager = CookieManager.getInstance();
		for (Cookie cookie : store.getCookies())
		{
			// Each cookie is set on a plain http URL of its own domain.
			manager.setCookie("http://" + cookie.getDomain() + "/", cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain() + "; path=" + cookie.getPath());
		}
	}
}
