/*
 * Live wallpaper service that renders through the native WiEngine Director on GL and builds one
 * scene holding a BgLayer that all its engines share. The static sRefCount counts live engines:
 * the first engine created builds the scene, and only the last one destroyed ends the Director.
 * Each engine forwards touches to the engine's EventDispatcher and home-screen offsets to the
 * BgLayer, and on resume passes the current preferences to the BgLayer.
 */
package cn.ralmevia.bill.flower;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.events.EventDispatcher;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import net.rbgrn.opengl.GLWallpaperService;

public class WiEngineLiveWallpaperService extends GLWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Set in onCreate so other code can reach the running service through getInstance; null before
	 * that.
	 */
	private static WiEngineLiveWallpaperService instance;

	static int sRefCount;
	SharedPreferences sp;
	
	BgLayer bgLayer = null;
	boolean bPresChanged = false;
	
	static {
	
		// The native libraries load once, when the class is initialised, before any engine touches
		// the Director.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");

		sRefCount = 0;
	}

	@Override
	public void onCreate() {
		instance = this;
		
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		sp.registerOnSharedPreferenceChangeListener(this);
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		sp.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	public static WiEngineLiveWallpaperService getInstance() {
		return instance;
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new SnowEngine();
	}
	class SnowEngine extends GLEngine {

		
		private GestureDetector mGestureDetector;
		private EventDispatcher mDispatcher;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			Director d = Director.getInstance();
			d.attachContext(WiEngineLiveWallpaperService.this);
			setRenderer(d);

			// Gestures and raw touches both go to the shared dispatcher; onTouchEvent feeds the
			// detector first and then the dispatcher.
			mDispatcher = EventDispatcher.getInstance();
			mGestureDetector = new GestureDetector(
					WiEngineLiveWallpaperService.this, mDispatcher);
			mGestureDetector.setIsLongpressEnabled(true);
			setTouchEventsEnabled(true);

			// The scene is shared between engines; only the first one builds it
			if (sRefCount == 0) {
				Scene scene = Scene.make();
				// bgLayer is a field of the service, so later engines reuse the layer built here;
				// it stays null until an engine has run this branch.
				bgLayer = BgLayer
						.makeBgLayer();
				
				scene.addChild(bgLayer);
				d.runWithScene(scene);
			}
			++sRefCount;
			
		}

		@Override
		public void onResume() {
			Director.getInstance().resume();
			restore(PreferenceManager.getDefaultSharedPreferences(WiEngineLiveWallpaperService.this));
			super.onResume();
		}

		@Override
		public void onPause() {
			Director.getInstance().pause();
			super.onPause();
		}

		@Override
		public void onDestroy() {
			// The last engine ends the Director and resets the count to 0, so the next engine
			// created builds a fresh scene.
			if (sRefCount <= 1) {
				Director.getInstance().end();
				sRefCount = 0;
			} else {
				--sRefCount;
			}
			super.onDestroy();
		}

		public void restore(SharedPreferences sp) {
			
			if (bgLayer != null)
				bgLayer.onPreferenceChanged(sp);
			
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			if (bgLayer != null) {
				bgLayer.onOffsetsChanged(xOffset, yOffset, xOffsetStep,
						yOffsetStep, xPixelOffset, yPixelOffset);
			}
			
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			mGestureDetector.onTouchEvent(event);

			// Dispatch works on a copy obtained from the incoming event.
			MotionEvent e = MotionEvent.obtain(event);
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDispatcher.touchesBegan(e);
				break;
			case MotionEvent.ACTION_UP:
				mDispatcher.touchesEnded(e);
				break;
			case MotionEvent.ACTION_MOVE:
				mDispatcher.touchesMoved(e);
				break;
			// Falls through: cancel and outside both report cancelled touches.
			case MotionEvent.ACTION_CANCEL:
				
			case MotionEvent.ACTION_OUTSIDE:
				mDispatcher.touchesCancelled(e);
				break;
			default:
				// Masking strips the pointer index, so secondary pointer down and up are
				// recognised for any finger.
				switch (e.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_DOWN:
					mDispatcher.touchesPointerBegan(e);
					break;
				case MotionEvent.ACTION_POINTER_UP:
					mDispatcher.touchesPointerEnded(e);
					break;
				}
				break;
			}
		}

	}
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Only records that a preference changed; the BgLayer rereads preferences in restore on
		// the next resume.
		bPresChanged = true;

	}
}
