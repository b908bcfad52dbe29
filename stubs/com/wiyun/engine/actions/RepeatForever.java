// Stand-in for the 2D engine's repeating action: it keeps the action it repeats.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	public Action action;

	public static RepeatForever make(Action action) {
		RepeatForever a = new RepeatForever();
		a.action = action;
		return a;
	}
}
