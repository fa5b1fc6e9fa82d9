// Stand-in for the obfuscated game engine's render view (org.andengine.opengl.f.i): a plain view
// that draws nothing, gives the camera its size and passes touches to the engine.
package org.andengine.opengl.f;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.c.Engine;

public class i extends View {
	private Engine engine;

	public i(Context context) {
		super(context);
	}

	public void a(Engine engine, RendererListener listener) {
		this.engine = engine;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (engine != null) engine.camera().setSurfaceSize(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return engine != null && engine.touch(ev, getWidth(), getHeight());
	}
}
