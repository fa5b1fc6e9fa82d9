// Stand-in for the obfuscated game engine's scroll listener (org.andengine.input.a.b.k): a when a
// drag starts, b for each further step, c when it ends; dx, dy are the step's distance.
package org.andengine.input.a.b;

public interface k {
	void a(j detector, int pointerId, float dx, float dy);

	void b(j detector, int pointerId, float dx, float dy);

	void c(j detector, int pointerId, float dx, float dy);
}
