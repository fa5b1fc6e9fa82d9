// Stand-in for the obfuscated game engine's sequence modifier (org.andengine.c.a.al): runs its
// modifiers one after another; each one's listener fires as it starts and ends.
package org.andengine.c.a;

import org.andengine.c.EntityModifier;
import org.andengine.c.a_2;

public class al extends EntityModifier {
	private final EntityModifier[] steps;
	private int current;

	public al(EntityModifier... steps) {
		super(0, null);
		this.steps = steps;
	}

	public float step(float dt, a_2 e) {
		while (current < steps.length) {
			dt = steps[current].step(dt, e);
			if (!steps[current].done()) return 0;
			current++;
		}
		return dt;
	}

	public boolean done() {
		return current >= steps.length;
	}

	public void restart() {
		current = 0;
		for (EntityModifier m : steps) m.restart();
	}
}
