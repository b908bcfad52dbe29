package cn.ralmevia.bill.flower;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.drawable.ColorDrawable;
import android.service.wallpaper.WallpaperService;
import android.widget.TextView;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

/**
 * Starts the app as its host would, with Robolectric as the host: the wallpaper service and an
 * engine that is created and shown, then the settings screen. Run it with the README's start
 * command; it prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		WiEngineLiveWallpaperService service = Robolectric.setupService(WiEngineLiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		for (Node child : service.bgLayer.layerBg.children)
			if (child.zOrder == 0 && child instanceof Sprite) {
				Sprite bg = (Sprite) child;
				System.out.printf("wallpaper image: %s, %.0fx%.0f, tint %d/%d/%d%n", bg.texture.name,
						bg.getWidth(), bg.getHeight(), bg.color.r, bg.color.g, bg.color.b);
			}
		StringBuilder falls = new StringBuilder("wallpaper falling:");
		for (Node child : service.bgLayer.children)
			if (child instanceof ParticleSystem && child.zOrder == 9)
				falls.append(' ').append(((ParticleSystem) child).texture.name);
		System.out.println(falls);

		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		int colour = ((ColorDrawable) settings.findViewById(R.id.preview_img).getBackground()).getColor();
		System.out.printf("settings colour: #%06X%n", colour & 0xFFFFFF);
		System.out.println("settings background: " + ((TextView) settings.findViewById(R.id.bg_cur)).getText());
		System.out.println("settings fall type: " + ((TextView) settings.findViewById(R.id.fall)).getText());
	}
}
