// Stand-in for the obfuscated game engine's input-stream opener (org.andengine.f.a.f.a.c).
package org.andengine.f.a.f.a;

import java.io.IOException;
import java.io.InputStream;

public interface c {
	InputStream a() throws IOException;
}
