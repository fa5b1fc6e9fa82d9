// Stand-in for the obfuscated game engine's text (org.andengine.c.g.b_2): keeps its string; its
// size is estimated from the font size (0.55 of it per character, 1.2 of it per line).
package org.andengine.c.g;

public class b_2 extends org.andengine.c.Shape {
	private final org.andengine.opengl.b.e font;
	private CharSequence text;

	/**
	 * Alignment options are ignored.
	 */
	public b_2(float x, float y, org.andengine.opengl.b.e font, CharSequence text, c options, org.andengine.opengl.e.g vbo) {
		super(x, y, 0, 0);
		this.font = font;
		a(text);
	}

	public void a(CharSequence text) {
		this.text = text;
		int longest = 0, lines = 0;
		for (String line : text.toString().split("\n", -1)) {
			longest = Math.max(longest, line.length());
			lines++;
		}
		resize(longest * font.size() * 0.55f, lines * font.size() * 1.2f);
	}

	public CharSequence t() {
		return text;
	}
}
