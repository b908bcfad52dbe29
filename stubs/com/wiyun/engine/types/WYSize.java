// Stand-in for the 2D engine's size type (the engine is served by no registry here).
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;
}
