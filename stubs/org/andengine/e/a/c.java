// Stand-in for the obfuscated game engine's base game activity (org.andengine.e.a.c): builds the
// engine from n(), the content view from q(), runs the three creation callbacks, and runs frames
// on the main looper every 16 ms while resumed (time from SystemClock.uptimeMillis()).
package org.andengine.e.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.andengine.c.Engine;

/**
 * Runs the resources, scene and populate callbacks one after another inside onCreate, just after
 * the content view is set, and calls the engine's frame from a main-looper handler every 16 ms
 * while resumed; AndEngine's own activity starts those callbacks once its GL surface is created
 * and updates the engine on its own thread.
 */
public abstract class c extends Activity implements org.andengine.opengl.f.RendererListener {
	protected Engine n;
	protected org.andengine.opengl.f.i o;
	private org.andengine.opengl.e.g vbo;
	private org.andengine.opengl.d.TextureManager textures;
	private org.andengine.opengl.b.FontManager fonts;
	private org.andengine.a.c.d sounds;
	private org.andengine.a.b.MusicManager music;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private long last;
	private final Runnable tick = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - last) / 1000f;
			last = now;
			n.frame(dt);
			if (running) handler.postDelayed(this, 16);
		}
	};

	public c() {
	}

	public abstract org.andengine.b.c.b n();

	public abstract void a(org.andengine.e.b_2 callback);

	public abstract void a(org.andengine.e.c callback);

	public abstract void a(org.andengine.c.d.f scene, org.andengine.e.d callback);

	public void e() {
	}

	public void f() {
	}

	public void g() {
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		org.andengine.b.c.b options = n();
		vbo = new org.andengine.opengl.e.g();
		textures = new org.andengine.opengl.d.TextureManager();
		fonts = new org.andengine.opengl.b.FontManager();
		sounds = new org.andengine.a.c.d();
		music = new org.andengine.a.b.MusicManager();
		n = new Engine(options);
		if (options.wakeLock() == org.andengine.b.c.h.SCREEN_ON) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		q();
		a(new org.andengine.e.b_2() {
			public void a() {
				c.this.a(new org.andengine.e.c() {
					public void a(org.andengine.c.d.f scene) {
						n.a(scene);
						c.this.a(scene, new org.andengine.e.d() {
							public void a() {
							}
						});
					}
				});
			}
		});
	}

	protected void q() {
		o = new org.andengine.opengl.f.i(this);
		o.a(n, this);
		setContentView(o, P());
	}

	protected static ViewGroup.LayoutParams P() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!running) {
			running = true;
			last = SystemClock.uptimeMillis();
			handler.postDelayed(tick, 16);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		handler.removeCallbacks(tick);
	}

	@Override
	protected void onDestroy() {
		running = false;
		handler.removeCallbacks(tick);
		super.onDestroy();
	}

	public void a(Runnable job) {
		n.post(job);
	}

	public Engine F() {
		return n;
	}

	public org.andengine.opengl.e.g J() {
		return vbo;
	}

	public org.andengine.opengl.d.TextureManager K() {
		return textures;
	}

	public org.andengine.opengl.b.FontManager L() {
		return fonts;
	}

	public org.andengine.a.c.d N() {
		return sounds;
	}

	public org.andengine.a.b.MusicManager O() {
		return music;
	}
}
