// Stand-in for the obfuscated game engine's entity-modifier listener (org.andengine.c.a.q):
// a(...) when a modifier finishes, b(...) when it starts. Implementers override either the typed
// or the raw form; the typed form hands on to the raw one.
package org.andengine.c.a;

import org.andengine.c.c_2;
import org.andengine.f.m.i;

@SuppressWarnings({ "rawtypes", "unchecked" })
public interface q {
	default void a(i<c_2> modifier, c_2 entity) {
		a((i) modifier, (Object) entity);
	}

	default void b(i<c_2> modifier, c_2 entity) {
		b((i) modifier, (Object) entity);
	}

	default void a(i modifier, Object entity) {
	}

	default void b(i modifier, Object entity) {
	}
}
