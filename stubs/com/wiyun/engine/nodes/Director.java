// Stand-in for the 2D engine's Director (the engine is served by no registry here): one instance
// that keeps the context, the window size and the running scene. It is the renderer that the GL
// wallpaper engine takes, but it draws nothing.
package com.wiyun.engine.nodes;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class Director implements GLSurfaceView.Renderer {
	private static final Director instance = new Director();
	public Context context;
	public Scene runningScene;
	public boolean paused;
	private final WYSize windowSize = new WYSize();

	public static Director getInstance() {
		return instance;
	}

	public void attachContext(Context context) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		windowSize.width = dm.widthPixels;
		windowSize.height = dm.heightPixels;
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void end() {
		runningScene = null;
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	public void onDrawFrame(GL10 gl) {
	}
}
