// Stand-in for the obfuscated game engine's text exception (org.andengine.c.g.a.a).
package org.andengine.c.g.a;

public class a extends RuntimeException {
}
