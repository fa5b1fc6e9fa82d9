/*
 * Abstract game activity that caches engine resources by string key and wraps Facebook session
 * handling for subclasses. Fonts, sounds and texture regions live in plain hash tables. Textures
 * are reference counted and kept in both a map and a list, so unloadUnusedTextures can free those
 * no longer in use. Each new instance replaces the static one returned by getInstance.
 */
package com.raldavo.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;

import com.facebook.Session;

import com.loopj.android.http.AsyncHttpClient;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.andengine.a.c.a_2;
import org.andengine.opengl.d.b_2;

public abstract class FacebookGameActivity extends org.andengine.e.a.c
{
	private static final int					LIMIT			= 100;
	/**
	 * Set by the constructor to the most recently created activity; it is null before any exists.
	 */
	private static FacebookGameActivity			instance;

	static final List<String>					PUBLISH_PERMISSIONS	= Arrays.asList("publish_actions");

	AsyncHttpClient							helper				= new AsyncHttpClient();
	/**
	 * managedTextures finds an entry by name, while managedTextureList holds the same entries for
	 * the sweep in unloadUnusedTextures. Both must always change together.
	 */
	private Hashtable<String, RefCountedTexture>	managedTextures		= new Hashtable<String, RefCountedTexture>();
	private Vector<RefCountedTexture>			managedTextureList	= new Vector<RefCountedTexture>();
	Hashtable<String, org.andengine.opengl.b.e>	fonts				= new Hashtable<String, org.andengine.opengl.b.e>();
	Hashtable<String, a_2>					soundEffects			= new Hashtable<String, a_2>();
	Hashtable<String, org.andengine.opengl.d.d.d>	textureRegions			= new Hashtable<String, org.andengine.opengl.d.d.d>();
	ProgressDialog								progressDialog		= null;

	public abstract void onFacebookLoggedIn();

	public abstract void onFacebookLoginCancelled();

	public abstract void onFacebookLoggedOut();

	public FacebookGameActivity()
	{
		instance = this;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Every activity result is also passed to the active Facebook session, so a login started
		// by openSession can finish.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	public static FacebookGameActivity getInstance()
	{
		return instance;
	}

	public org.andengine.c.f.i createSprite(float x, float y, String texture)
	{
		org.andengine.opengl.d.d.d region_ = loadTextureRegion(texture);
		return new org.andengine.c.f.i(x, y, region_, J());
	}

	public org.andengine.opengl.b.e getFont(Typeface ttf, int style, int size, int color)
	{
		// The cache key joins typeface, style, size and color: style 1, size 24 and color -1 end
		// in "_1_24_-1". releaseFont must build the same key.
		String id_ = ttf.toString() + "_" + style + "_" + size + "_" + color;
		org.andengine.opengl.b.e font_ = null;
		if (fonts.containsKey(id_))
		{
			font_ = fonts.get(id_);
		}
		else
		{
			font_ = org.andengine.opengl.b.f.a(L(), K(), 256, 256, Typeface.create(ttf, style), size, color);
			font_.i();
			fonts.put(id_, font_);
		}
		return font_;
	}

	public org.andengine.opengl.b.e getFontFromAsset(String name, int size, int color)
	{
		String id_ = name + "_" + size + "_" + color;
		org.andengine.opengl.b.e font_ = null;
		if (fonts.containsKey(id_))
		{
			font_ = fonts.get(id_);
		}
		else
		{
			org.andengine.opengl.b.f.a("font/");
			org.andengine.opengl.d.a.a.a_2 texture = new org.andengine.opengl.d.a.a.a_2(K(), 256, 256, org.andengine.opengl.d.g.b);
			font_ = org.andengine.opengl.b.f.a(L(), texture, getAssets(), name, size, true, color);
			font_.i();
			fonts.put(id_, font_);
		}
		return font_;
	}

	public org.andengine.opengl.d.b.b loadTexture(String spriteName)
	{
		RefCountedTexture tex_ = managedTextures.get(spriteName);
		org.andengine.opengl.d.b.b texture = null;
		// On a miss, the texture is built from the asset and stored as a new counted entry in both
		// collections. If the asset cannot be read, null is returned and nothing is cached.
		if (tex_ == null)
		{
			try
			{
				texture = new org.andengine.opengl.d.b.b(K(), new AssetStreamOpener(this, spriteName));
				texture.h();
				tex_ = new RefCountedTexture(this, texture, null, spriteName);
				managedTextures.put(spriteName, tex_);
				managedTextureList.add(tex_);
				org.andengine.f.g.a.c("Texture Managed", "load texture: " + spriteName);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return null;
			}
		}
		else
		{
			// Each reuse should be paired with a markTextureUnused call, which releases this entry
			// again.
			tex_.retain();
			org.andengine.f.g.a.c("Texture Managed", "reuse texture: " + spriteName);
			texture = tex_.getRegion();
		}
		return texture;
	}

	public void showMessage(String title, String message, String buttonText)
	{
		runOnUiThread(new ShowAlertTask(this, title, message, buttonText));
	}

	public a_2 loadSound(String sound)
	{
		a_2 soundEffect = null;
		if (soundEffects.containsKey(sound))
		{
			soundEffect = soundEffects.get(sound);
		}
		else
		{
			org.andengine.a.c.b.a("mfx/");
			try
			{
				soundEffect = org.andengine.a.c.b.a(N(), this, sound);
				soundEffects.put(sound, soundEffect);
			}
			catch (IOException e)
			{
				org.andengine.f.g.a.b(e);
				return null;
			}
		}
		return soundEffect;
	}

	public void playSound(String sound)
	{
		a_2 soundEffect_ = loadSound(sound);
		soundEffect_.j();
	}

	public org.andengine.d.a.a.a.a.a.b loadTiledTexture(String name)
	{
		RefCountedTexture tex_ = managedTextures.get(name);
		org.andengine.d.a.a.a.a.a.b texture = null;
		// Uses the same counting scheme as loadTexture, but the entry holds the sprite sheet
		// source instead of a region. On a load failure the error is logged and null is returned
		// without caching.
		if (tex_ == null)
		{

			try
			{
				texture = (new org.andengine.d.a.a.a.a.a.c(K(), "gfx/spritesheets/")).a(getAssets(), name);
				texture.c();
				tex_ = new RefCountedTexture(this, null, texture, name);
				managedTextures.put(name, tex_);
				managedTextureList.add(tex_);
				org.andengine.f.g.a.c("Texture Managed", "load texture: " + name);
			}
			catch (org.andengine.d.a.a.a.a.a.a.a e)
			{
				org.andengine.f.g.a.b(e);
			}
		}
		else
		{
			tex_.retain();
			org.andengine.f.g.a.c("Texture Managed", "reuse texture: " + name);
			texture = tex_.getSource();
		}
		return texture;
	}

	public void releaseFont(Typeface ttf, int style, int size, int color)
	{
		String id_ = ttf.toString() + "_" + style + "_" + size + "_" + color;
		// The key must match the one getFont built from the same four arguments.
		fonts.get(id_).j();
		fonts.remove(id_);
	}

	public void releaseFontFromAsset(String name, int size, int color)
	{
		String id_ = name + "_" + size + "_" + color;
		fonts.get(id_).j();
		fonts.remove(id_);
	}

	public void unloadUnusedTextures()
	{
		RefCountedTexture tex_ = null;
		for(int i = 0; i < managedTextureList.size(); i++)
		{
			tex_ = managedTextureList.get(i);
			// Entries at zero or below are dropped from both collections before their engine
			// texture is freed.
			if (tex_.getRefCount() <= 0)
			{
				managedTextures.remove(tex_.getName());
				managedTextureList.remove(tex_);
				if (tex_.getRegion() != null)
					tex_.getRegion().i();
				else if (tex_.getSource() != null)
					tex_.getSource().d();
				// Removing from the list shifts later entries down one place, so i steps back to
				// revisit the slot. For example, removing index 2 of 5 moves the old index 3 into
				// index 2.
				i--;
				org.andengine.f.g.a.c("Texture Managed", "unload texture: " + tex_.getName());
			}
		}
	}

	public void removeSound(String sound)
	{
		// Drops only the cache entry; no release call is made on the sound here.
		soundEffects.remove(sound);
	}

	public AsyncHttpClient getHelper()
	{
		return helper;
	}

	public org.andengine.opengl.d.d.d loadTextureRegion(String name)
	{
		org.andengine.opengl.d.d.d region = null;
		// Texture regions are cached without reference counting and stay until
		// releaseTextureRegion removes them.
		if (textureRegions.containsKey(name))
		{
			region = textureRegions.get(name);
		}
		else
		{
			try
			{
				b_2 tex = new org.andengine.opengl.d.b.b(K(), new AssetInputOpener(this, name), org.andengine.opengl.d.g.b);
				tex.h();
				region = org.andengine.opengl.d.d.e.a(tex);
				textureRegions.put(name, region);
			}
			catch (IOException e)
			{
				org.andengine.f.g.a.b(e);
				return null;
			}
		}
		return region;
	}

	public void releaseTextureRegion(String name)
	{
		textureRegions.get(name).i().i();
		textureRegions.remove(name);
	}

	public void markTextureUnused(String name)
	{
		org.andengine.f.g.a.c("Texture Managed", "mark unused texture: " + name);
		RefCountedTexture tex_ = managedTextures.get(name);
		// The name must first have been loaded through loadTexture or loadTiledTexture.
		tex_.release();
	}

	public void openSession()
	{
		// Opens the active session with the login UI allowed; the outcome arrives through
		// FacebookSessionCallback.
		Session.openActiveSession(this, true, new FacebookSessionCallback(this));
	}

	public void closeSession()
	{
		Session.getActiveSession().closeAndClearTokenInformation();
		onFacebookLoggedOut();
	}

	public void showProgress(String message)
	{
		// Dismisses any dialog currently held before posting the new one to the UI thread.
		hideProgress();
		runOnUiThread(new ShowProgressTask(this, message));
	}

	public void hideProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public boolean isSessionOpen()
	{
		// Guards against there being no active session at all before asking whether it is open.
		return Session.getActiveSession() != null && Session.getActiveSession().isOpened();
	}
}
