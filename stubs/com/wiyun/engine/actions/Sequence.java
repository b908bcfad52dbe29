// Stand-in for the 2D engine's sequence action: it keeps the actions it runs in turn.
package com.wiyun.engine.actions;

public class Sequence extends Action {
	public Action[] actions;

	public static Sequence make(Action... actions) {
		Sequence a = new Sequence();
		a.actions = actions;
		return a;
	}
}
