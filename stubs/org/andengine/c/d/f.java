// Stand-in for the obfuscated game engine's scene (org.andengine.c.d.f): the root entity, with
// touch areas and a touch listener. A touch goes to the areas, last registered first, that
// contain it, until one returns true; else to the listener.
package org.andengine.c.d;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.Engine;

public class f extends org.andengine.c.a_2 {
	private final List<d> areas = new ArrayList<d>();
	private c listener;

	public f() {
	}

	public void a(d area) {
		areas.add(area);
	}

	public boolean b(d area) {
		return areas.remove(area);
	}

	public void a(c listener) {
		this.listener = listener;
	}

	public boolean a_(org.andengine.input.a.a_2 event) {
		List<d> now = new ArrayList<d>(areas);
		for (int k = now.size() - 1; k >= 0; k--) {
			d area = now.get(k);
			if (area.a(event.b(), event.c())) {
				float[] p = Engine.local(area, event.b(), event.c());
				if (area.a(event, p[0], p[1])) return true;
			}
		}
		return listener != null && listener.a(this, event);
	}
}
