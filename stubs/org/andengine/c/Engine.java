// Stand-in for the obfuscated game engine's engine (type of org.andengine.e.a.c's n and F()):
// holds the current scene, the queued jobs and the update handlers; a frame runs the jobs, the
// handlers, the scene's update and then its draw; touches reach the scene in camera coordinates.
package org.andengine.c;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.b.b.UpdateHandler;

public class Engine {
	private final org.andengine.b.a.b camera;
	private final org.andengine.opengl.util.e gl = new org.andengine.opengl.util.e();
	private final List<UpdateHandler> handlers = new ArrayList<UpdateHandler>();
	private final List<Runnable> jobs = new ArrayList<Runnable>();
	private org.andengine.c.d.f scene;

	public Engine(org.andengine.b.c.b options) {
		camera = options.camera();
	}

	public void a(org.andengine.c.d.f scene) {
		this.scene = scene;
	}

	public org.andengine.c.d.f f() {
		return scene;
	}

	public void a(UpdateHandler h) {
		handlers.add(h);
	}

	public void b(UpdateHandler h) {
		handlers.remove(h);
	}

	public org.andengine.b.a.b camera() {
		return camera;
	}

	public void post(Runnable job) {
		jobs.add(job);
	}

	public void frame(float dt) {
		List<Runnable> now = new ArrayList<Runnable>(jobs);
		jobs.clear();
		for (Runnable r : now) r.run();
		for (UpdateHandler h : new ArrayList<UpdateHandler>(handlers)) h.onUpdate(dt);
		if (scene != null) scene.b(dt);
		if (scene != null && scene.y()) scene.a_(gl, camera);
	}

	// A MotionEvent on a view of the given size, scaled to the camera and given to the scene.
	public boolean touch(MotionEvent ev, int viewWidth, int viewHeight) {
		// Scales by the view size alone, with no letterboxing as in the engine's ratio policy.
		float sx = viewWidth > 0 ? camera.p() / viewWidth : 1, sy = viewHeight > 0 ? camera.q() / viewHeight : 1;
		int action;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			action = org.andengine.input.a.a_2.DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			action = org.andengine.input.a.a_2.MOVE;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			action = org.andengine.input.a.a_2.UP;
			break;
		default:
			action = org.andengine.input.a.a_2.CANCEL;
		}
		if (scene == null) return false;
		return scene.a_(new org.andengine.input.a.a_2(action, ev.getX() * sx, ev.getY() * sy));
	}

	// Scene coordinates to the entity's own coordinates.
	public static float[] local(Object entity, float x, float y) {
		return entity instanceof a_2 ? ((a_2) entity).toLocal(x, y) : new float[] { x, y };
	}
}
