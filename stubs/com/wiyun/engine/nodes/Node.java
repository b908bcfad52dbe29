// Stand-in for the 2D engine's node (the engine is served by no registry here): children with
// their z order, position, scale and actions are kept as plain state; nothing is drawn.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

public class Node {
	public final List<Node> children = new ArrayList<Node>();
	public final List<Action> actions = new ArrayList<Action>();
	public int zOrder;
	public float x;
	public float y;
	public float scaleX = 1;
	public float scaleY = 1;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.zOrder = z;
		children.add(child);
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public void scale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void runAction(Action action) {
		actions.add(action);
	}

	public void autoRelease() {
	}
}
