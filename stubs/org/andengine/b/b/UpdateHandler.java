// Stand-in for the obfuscated game engine's update handler (type taken by the engine's a/b).
package org.andengine.b.b;

public interface UpdateHandler {
	void onUpdate(float seconds);
}
