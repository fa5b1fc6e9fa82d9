// Stand-in for the obfuscated game engine's touch event (org.andengine.input.a.a_2), in scene
// coordinates.
package org.andengine.input.a;

public class a_2 {
	public static final int DOWN = 0, UP = 1, MOVE = 2, CANCEL = 3;
	private final int action;
	private final float x, y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	public boolean f() {
		return action == DOWN;
	}

	public boolean g() {
		return action == UP;
	}

	public boolean h() {
		return action == MOVE;
	}

	public boolean i() {
		return action == CANCEL;
	}
}
