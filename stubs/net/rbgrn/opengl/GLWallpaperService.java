// Stand-in for the GL live-wallpaper glue (served by no registry here): GLEngine keeps its renderer
// and turns visibility into onResume and onPause. There is no GL thread and nothing is drawn.
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends Engine {
		public GLSurfaceView.Renderer renderer;

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			this.renderer = renderer;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				onResume();
			} else {
				onPause();
			}
			super.onVisibilityChanged(visible);
		}

		public void onResume() {
		}

		public void onPause() {
		}
	}
}
