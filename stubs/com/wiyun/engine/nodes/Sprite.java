// Stand-in for the 2D engine's sprite: it keeps its texture and its tint; nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;

public class Sprite extends Node {
	public Texture2D texture;
	public WYColor3B color;

	public static Sprite make(Texture2D texture) {
		Sprite s = new Sprite();
		s.texture = texture;
		return s;
	}

	public float getWidth() {
		return texture.width;
	}

	public float getHeight() {
		return texture.height;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}
}
