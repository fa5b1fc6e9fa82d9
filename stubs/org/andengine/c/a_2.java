// Stand-in for the obfuscated game engine's entity (org.andengine.c.a_2): a node of the tree with
// position (K, L, relative to the parent), scale and rotation about its centre, alpha, colour,
// visibility and modifiers. b(dt) runs the modifiers then the children; a_(gl, camera) draws the
// visible children in attach order.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements c_2 {
	protected float K, L;
	private a_2 parent;
	private final List<a_2> children = new ArrayList<a_2>();
	private final List<EntityModifier> modifiers = new ArrayList<EntityModifier>();
	private boolean visible = true;
	private float alpha = 1, red = 1, green = 1, blue = 1, scale = 1, rotation;

	public a_2() {
	}

	public a_2(float x, float y) {
		K = x;
		L = y;
	}

	/**
	 * Moves a child that already has a parent, where the engine throws instead.
	 */
	public void c(c_2 child) {
		a_2 e = (a_2) child;
		if (e.parent != null) e.parent.children.remove(e);
		e.parent = this;
		children.add(e);
	}

	public boolean d(c_2 child) {
		a_2 e = (a_2) child;
		if (e.parent != this) return false;
		children.remove(e);
		e.parent = null;
		return true;
	}

	public void ag() {
		if (parent != null) parent.d(this);
	}

	public void ah() {
		for (a_2 e : new ArrayList<a_2>(children)) d(e);
	}

	public int ad() {
		return children.size();
	}

	// The children in attach order, so that the start and the tests can read what is on screen.
	public List<a_2> children() {
		return children;
	}

	public c_2 E() {
		return parent;
	}

	public void b(float x, float y) {
		K = x;
		L = y;
	}

	public void c(float x) {
		K = x;
	}

	public void d(float y) {
		L = y;
	}

	public float H() {
		return K;
	}

	public float I() {
		return L;
	}

	public void c(boolean visible) {
		this.visible = visible;
	}

	public boolean y() {
		return visible;
	}

	public void v(float alpha) {
		this.alpha = alpha;
	}

	public float ab() {
		return alpha;
	}

	public void j(float scale) {
		this.scale = scale;
	}

	/**
	 * Colour is kept only; nothing is drawn with it.
	 */
	public void a(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}

	public void a(EntityModifier m) {
		modifiers.add(m);
	}

	public float[] h(float x, float y) {
		float[] p = toParent(x, y);
		return parent == null ? p : parent.h(p[0], p[1]);
	}

	public void a_() {
	}

	protected void b(float dt) {
		for (EntityModifier m : new ArrayList<EntityModifier>(modifiers)) {
			m.step(dt, this);
			if (m.done()) modifiers.remove(m);
		}
		for (a_2 e : new ArrayList<a_2>(children))
			if (e.parent == this) e.b(dt);
	}

	protected void a_(org.andengine.opengl.util.e gl, org.andengine.b.a.b camera) {
		for (a_2 e : new ArrayList<a_2>(children))
			if (e.parent == this && e.visible) e.a_(gl, camera);
	}

	void rotate(float degrees) {
		rotation = degrees;
	}

	float centreX() {
		return 0;
	}

	float centreY() {
		return 0;
	}

	private float[] toParent(float x, float y) {
		float cx = centreX(), cy = centreY(), dx = (x - cx) * scale, dy = (y - cy) * scale;
		double r = Math.toRadians(rotation), cos = Math.cos(r), sin = Math.sin(r);
		return new float[] { (float) (K + cx + dx * cos - dy * sin), (float) (L + cy + dx * sin + dy * cos) };
	}

	float[] toLocal(float x, float y) {
		float[] p = parent == null ? new float[] { x, y } : parent.toLocal(x, y);
		float cx = centreX(), cy = centreY(), dx = p[0] - K - cx, dy = p[1] - L - cy;
		double r = Math.toRadians(rotation), cos = Math.cos(r), sin = Math.sin(r);
		return new float[] { (float) (cx + (dx * cos + dy * sin) / scale), (float) (cy + (-dx * sin + dy * cos) / scale) };
	}
}
