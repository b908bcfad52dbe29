// Stand-in for the 2D engine's texture (the engine is served by no registry here): it reads only
// the image's size from the app's assets; a missing asset fails.
package com.wiyun.engine.opengl;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

public class Texture2D {
	public String name;
	public int width;
	public int height;

	public static Texture2D make(String name) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().context.getAssets().open(name)) {
			BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			throw new IllegalArgumentException("no asset " + name, e);
		}
		Texture2D t = new Texture2D();
		t.name = name;
		t.width = opts.outWidth;
		t.height = opts.outHeight;
		return t;
	}
}
