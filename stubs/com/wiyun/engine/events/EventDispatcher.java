// Stand-in for the 2D engine's event dispatcher (the engine is served by no registry here): it is
// the GestureDetector's listener, and hands touches that begin or move to the touch-enabled layers
// of the running scene, in turn until one takes the touch. Gestures, ends and cancels go nowhere.
package com.wiyun.engine.events;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;

public class EventDispatcher implements GestureDetector.OnGestureListener {
	private static final EventDispatcher instance = new EventDispatcher();

	public static EventDispatcher getInstance() {
		return instance;
	}

	public void touchesBegan(MotionEvent e) {
		dispatch(Director.getInstance().runningScene, e, true);
	}

	public void touchesMoved(MotionEvent e) {
		dispatch(Director.getInstance().runningScene, e, false);
	}

	private boolean dispatch(Node node, MotionEvent e, boolean began) {
		if (node == null)
			return false;
		if (node instanceof Layer && ((Layer) node).touchEnabled) {
			Layer layer = (Layer) node;
			if (began ? layer.wyTouchesBegan(e) : layer.wyTouchesMoved(e))
				return true;
		}
		for (Node child : node.children) {
			if (dispatch(child, e, began))
				return true;
		}
		return false;
	}

	public void touchesEnded(MotionEvent e) {
	}

	public void touchesCancelled(MotionEvent e) {
	}

	public void touchesPointerBegan(MotionEvent e) {
	}

	public void touchesPointerEnded(MotionEvent e) {
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
		return false;
	}
}
