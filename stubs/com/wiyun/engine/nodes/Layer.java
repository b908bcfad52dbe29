// Stand-in for the 2D engine's layer: a node that may take touches from the EventDispatcher.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

public class Layer extends Node {
	public boolean touchEnabled;

	public static Layer make() {
		return new Layer();
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}
}
