// Stand-in for the obfuscated game engine's texture-pack region library
// (org.andengine.d.a.a.a.a.a.j): regions by their source file name.
package org.andengine.d.a.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class j {
	private final Map<String, k> regions = new HashMap<String, k>();

	public j(Map<String, k> regions) {
		this.regions.putAll(regions);
	}

	public k a(String source) {
		return regions.get(source);
	}
}
