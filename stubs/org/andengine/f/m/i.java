// Stand-in for the obfuscated game engine's modifier interface (org.andengine.f.m.i).
package org.andengine.f.m;

public interface i<T> {
}
