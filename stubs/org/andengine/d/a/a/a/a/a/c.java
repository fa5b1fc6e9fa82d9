// Stand-in for the obfuscated game engine's texture-pack loader (org.andengine.d.a.a.a.a.a.c).
// Reads <base><xml>:
//   <texture file="eggs.png"><region src="egg_blue0001.png" x="0" y="0" width="58" height="67"/>...</texture>
// with file relative to the same folder.
package org.andengine.d.a.a.a.a.a;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class c {
	private final org.andengine.opengl.d.TextureManager manager;
	private final String base;

	public c(org.andengine.opengl.d.TextureManager manager, String base) {
		this.manager = manager;
		this.base = base;
	}

	public b a(final AssetManager assets, String xml) {
		try {
			InputStream in = assets.open(base + xml);
			try {
				XmlPullParser p = Xml.newPullParser();
				p.setInput(in, null);
				org.andengine.opengl.d.b_2 texture = null;
				Map<String, k> regions = new HashMap<String, k>();
				for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
					if (ev != XmlPullParser.START_TAG) continue;
					if (p.getName().equals("texture")) {
						final String file = base + p.getAttributeValue(null, "file");
						texture = new org.andengine.opengl.d.b.b(manager, new org.andengine.f.a.f.a.c() {
							public InputStream a() throws java.io.IOException {
								return assets.open(file);
							}
						});
					} else if (p.getName().equals("region")) {
						String src = p.getAttributeValue(null, "src");
						regions.put(src, new k(texture, number(p, "x"), number(p, "y"), number(p, "width"), number(p, "height"), src));
					}
				}
				return new b(texture, new j(regions));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new org.andengine.d.a.a.a.a.a.a.a(e);
		}
	}

	private static float number(XmlPullParser p, String name) {
		return Float.parseFloat(p.getAttributeValue(null, name));
	}
}
