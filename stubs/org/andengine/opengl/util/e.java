// Stand-in for the obfuscated game engine's GL state (org.andengine.opengl.util.e): nothing is
// rendered, so saving/restoring and the scissor switch only keep a flag.
package org.andengine.opengl.util;

public class e {
	private boolean scissor;

	public void H() {
	}

	public void I() {
	}

	public boolean j() {
		boolean was = scissor;
		scissor = true;
		return was;
	}

	public void k() {
		scissor = false;
	}
}
