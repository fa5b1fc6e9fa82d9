// Stand-in for the obfuscated game engine's colour (org.andengine.f.f.a_2), components 0..1; q is
// white and R packed white.
package org.andengine.f.f;

public class a_2 {
	public static final a_2 q = new a_2(1, 1, 1);
	public static final int R = q.g();
	private final float r, g, b, a;

	public a_2(float r, float g, float b) {
		this(r, g, b, 1);
	}

	public a_2(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public int g() {
		return android.graphics.Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
	}
}
