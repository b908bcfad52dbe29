// Stand-in for the 2D engine's action base (the engine is served by no registry here): actions are
// kept as plain state on the node that runs them; nothing is animated.
package com.wiyun.engine.actions;

public class Action {
}
