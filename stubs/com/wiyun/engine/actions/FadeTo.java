// Stand-in for the 2D engine's fade action: it keeps its duration and its opacities.
package com.wiyun.engine.actions;

public class FadeTo extends Action {
	public float duration;
	public int from;
	public int to;

	public static FadeTo make(float duration, int from, int to) {
		FadeTo a = new FadeTo();
		a.duration = duration;
		a.from = from;
		a.to = to;
		return a;
	}
}
