// Stand-in for the obfuscated game engine's sound options (returned by AudioOptions.a()); the stream
// count is not kept, as nothing is played.
package org.andengine.b.c;

public class SoundOptions {
	public void a(int maxStreams) {
	}
}
