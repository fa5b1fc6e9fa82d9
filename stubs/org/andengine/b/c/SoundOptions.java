// Stand-in for the obfuscated game engine's sound options (returned by AudioOptions.a()).
package org.andengine.b.c;

public class SoundOptions {
	private int streams;

	public void a(int maxStreams) {
		streams = maxStreams;
	}
}
