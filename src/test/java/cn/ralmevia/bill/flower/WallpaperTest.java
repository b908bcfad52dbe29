/*
 * Robolectric tests for WiEngineLiveWallpaperService and its SnowEngine. They work from the scene
 * graph that the stubbed Director keeps as plain state. Each test builds the service with onCreate
 * only, then makes engines, which build or reuse the shared scene. Settings are committed to the
 * default SharedPreferences, and a test calls onVisibilityChanged(true) where it expects them
 * applied. The helpers find nodes by z order: 1 holds fireworks, 2 stars, 9 falling systems and 10
 * the touch emitter. The background is the layerBg sprite whose texture name starts with "bg".
 */
package cn.ralmevia.bill.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private ServiceController<WiEngineLiveWallpaperService> controller;
	private WiEngineLiveWallpaperService service;
	private SharedPreferences sp;

	@Before
	public void setUp() {
		// sRefCount is static, so it is set back to zero here; otherwise a count left from an
		// earlier test would change when the scene is built or ended.
		WiEngineLiveWallpaperService.sRefCount = 0;
		// create() runs only the service's onCreate; destroy is left to the tests that need it,
		// through the controller.
		controller = Robolectric.buildService(WiEngineLiveWallpaperService.class).create();
		service = controller.get();
		sp = PreferenceManager.getDefaultSharedPreferences(service);
	}

	private WiEngineLiveWallpaperService.SnowEngine engine() {
		// Each call makes a new engine and hands it its own surface holder, as the host does
		// before showing it.
		WiEngineLiveWallpaperService.SnowEngine e = (WiEngineLiveWallpaperService.SnowEngine) service.onCreateEngine();
		e.onCreate(e.getSurfaceHolder());
		return e;
	}

	/** The children of node at z order z. */
	private static List<Node> atZ(Node node, int z) {
		List<Node> found = new ArrayList<Node>();
		for (Node child : node.children)
			if (child.zOrder == z)
				found.add(child);
		return found;
	}

	/**
	 * Only Sprite children are listed, so particle systems and layers are skipped.
	 */
	private static List<String> textures(Node node) {
		List<String> names = new ArrayList<String>();
		for (Node child : node.children)
			if (child instanceof Sprite)
				names.add(((Sprite) child).texture.name);
		return names;
	}

	private Sprite background() {
		// Gives the first matching sprite, or null if there is none, so callers that read its
		// fields fail when no background exists.
		for (Node child : service.bgLayer.layerBg.children)
			if (child instanceof Sprite && ((Sprite) child).texture.name.startsWith("bg"))
				return (Sprite) child;
		return null;
	}

	private ParticleSystem emitter() {
		List<Node> found = atZ(service.bgLayer, 10);
		// Only the first z-10 child is taken, and it is cast to ParticleSystem.
		return found.isEmpty() ? null : (ParticleSystem) found.get(0);
	}

	private static MotionEvent touch(int action, float x, float y) {
		// The arguments are down time, event time, action, x, y and meta state, all in screen
		// pixels with y growing downward.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void firstEngineBuildsAndRunsTheScene() {
		engine();
		Node scene = Director.getInstance().runningScene;
		assertSame(service.bgLayer, scene.children.get(0));
		assertEquals("bg1.jpg", background().texture.name);
		List<Node> stars = atZ(service.bgLayer.layerBg, 2);
		// Twelve twinkling stars, each repeating forever a fade down to opacity 10 and back to
		// 255.
		assertEquals(12, stars.size());
		for (Node star : stars) {
			Sequence seq = (Sequence) ((RepeatForever) star.actions.get(0)).action;
			assertEquals(10, ((FadeTo) seq.actions[0]).to);
			assertEquals(0xff, ((FadeTo) seq.actions[1]).to);
		}
		List<Node> falls = atZ(service.bgLayer, 9);
		// With no settings stored, five falling systems are built, and the first is a
		// Particlewaterdrop2.
		assertEquals(5, falls.size());
		assertTrue(falls.get(0) instanceof Particlewaterdrop2);
		assertTrue(emitter() instanceof ParticleFlower);
		// The flower emitter exists from the start but stays stopped until a touch.
		assertFalse(emitter().active);

		sp.edit().putInt("bg", 1).commit();
		// The flag being set right after a commit shows the service listens for preference changes
		// from its onCreate.
		assertTrue(service.bPresChanged);
	}

	@Test
	public void secondEngineReusesTheSceneAndTheLastOneEndsTheDirector() {
		WiEngineLiveWallpaperService.SnowEngine first = engine();
		Node scene = Director.getInstance().runningScene;
		BgLayer layer = service.bgLayer;
		WiEngineLiveWallpaperService.SnowEngine second = engine();
		assertSame(scene, Director.getInstance().runningScene);
		assertSame(layer, service.bgLayer);

		// Destroying one of two engines keeps the scene. Only the last destroy ends the Director
		// (runningScene becomes null) and brings the count back to 0. The next engine then builds
		// a new scene.
		second.onDestroy();
		assertSame(scene, Director.getInstance().runningScene);
		first.onDestroy();
		assertNull(Director.getInstance().runningScene);
		assertEquals(0, WiEngineLiveWallpaperService.sRefCount);

		engine();
		assertNotNull(Director.getInstance().runningScene);
		assertNotSame(scene, Director.getInstance().runningScene);
	}

	@Test
	public void showingTheWallpaperAppliesTheSettings() {
		WiEngineLiveWallpaperService.SnowEngine e = engine();
		sp.edit().putInt("bg", 3).putInt("falltype", 5).putBoolean("touch_effect", false)
				.putInt("fg", 2).putInt("red", 10).putInt("green", 20).putInt("blue", 30).commit();
		// The stored values take effect only when the engine is shown, not on commit.
		e.onVisibilityChanged(true);

		assertFalse(Director.getInstance().paused);
		Sprite bg = background();
		// The stored index 3 picks bg4.jpg: image numbers run one above the index.
		assertEquals("bg4.jpg", bg.texture.name);
		// Changing the background replaces the old sprite instead of adding a second one.
		assertEquals(1, textures(service.bgLayer.layerBg).stream().filter(n -> n.startsWith("bg")).count());
		// The tint comes from the stored red, green and blue values: 10, 20 and 30 here.
		assertEquals(10, bg.color.r);
		assertEquals(20, bg.color.g);
		assertEquals(30, bg.color.b);
		List<Node> falls = atZ(service.bgLayer, 9);
		assertEquals(5, falls.size());
		assertTrue(falls.get(0) instanceof Particlewaterdrop);
		assertTrue(falls.get(4) instanceof ParticleLiuxing1);
		// With touch_effect false, the z-10 emitter is removed outright rather than just stopped.
		assertNull(emitter());
		// fg 2 adds the t2.png sprite to the background layer.
		assertTrue(textures(service.bgLayer.layerBg).contains("t2.png"));
		assertTrue(service.bgLayer.children.contains(service.bgLayer.layerMoon));
	}

	@Test
	public void eachBackgroundIndexPicksItsImageWithTheDefaultTint() {
		WiEngineLiveWallpaperService.SnowEngine e = engine();
		// With no colour keys stored, each index from 0 to 6 gets the default tint 255/255/199,
		// the same as the settings screen's default bars.
		for (int i = 0; i <= 6; i++) {
			sp.edit().putInt("bg", i).commit();
			e.onVisibilityChanged(true);
			assertEquals("bg" + (i + 1) + ".jpg", background().texture.name);
			assertEquals(255, background().color.r);
			assertEquals(255, background().color.g);
			assertEquals(199, background().color.b);
		}
	}

	@Test
	public void eachFallTypePicksItsSystems() {
		WiEngineLiveWallpaperService.SnowEngine e = engine();
		// Each row gives the class and texture of the first and the fifth falling system for fall
		// types 0 to 6.
		String[][] expected = {
				{ "Particlewaterdrop2:e7.png", "Particlewaterdrop2:e8.png" },
				{ "ParticleLiuxing1:e2.png", "ParticleLiuxing1:e1.png" },
				{ "ParticleLiuxing1:e1.png", "ParticleLiuxing1:e3.png" },
				{ "ParticleLiuxingup:e3.png", "ParticleLiuxingup:e3.png" },
				{ "ParticleLiuxingup:e4.png", "ParticleLiuxingup:e4.png" },
				{ "Particlewaterdrop:e5.png", "ParticleLiuxing1:e2.png" },
				{ "Particlewaterdrop:e6.png", "ParticleLiuxing1:e3.png" } };
		for (int type = 0; type < expected.length; type++) {
			sp.edit().putInt("falltype", type).commit();
			e.onVisibilityChanged(true);
			List<Node> falls = atZ(service.bgLayer, 9);
			assertEquals(5, falls.size());
			assertEquals(expected[type][0], describe(falls.get(0)));
			assertEquals(expected[type][1], describe(falls.get(4)));
		}
		sp.edit().putInt("falltype", 7).commit();
		e.onVisibilityChanged(true);
		// Type 7, shown as "none" on the settings screen, leaves no z-9 systems at all.
		assertTrue(atZ(service.bgLayer, 9).isEmpty());
	}

	private static String describe(Node node) {
		return node.getClass().getSimpleName() + ":" + ((ParticleSystem) node).texture.name;
	}

	@Test
	public void touchMovesTheFlowerEmitterInGlCoordinates() {
		WiEngineLiveWallpaperService.SnowEngine e = engine();
		// Touches arrive in screen coordinates with y downward. The emitter is placed in GL
		// coordinates, where y is height minus touch y; for example, touch y 100 gives height -
		// 100.
		float height = Director.getInstance().getWindowSize().height;
		e.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 100));
		ParticleSystem emitter = emitter();
		assertTrue(emitter.active);
		assertEquals(40, emitter.x, 0);
		assertEquals(height - 100, emitter.y, 0);
		e.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 120));
		assertEquals(60, emitter.x, 0);
		assertEquals(height - 120, emitter.y, 0);
	}

	@Test
	public void touchEffectOffRemovesTheEmitterAndTouchesDoNothing() {
		WiEngineLiveWallpaperService.SnowEngine e = engine();
		sp.edit().putBoolean("touch_effect", false).commit();
		e.onVisibilityChanged(true);
		assertNull(emitter());
		e.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 100));
		// With the effect off, neither a down nor a move brings the emitter back.
		e.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 120));
		assertNull(emitter());
	}

	@Test
	public void scrollingMovesBackgroundAndMoonLayersAtTheirRatios() {
		WiEngineLiveWallpaperService.SnowEngine e = engine();
		// The arguments are x offset 0.5, x step 0.25 and x pixels -360. The background moves 0.7
		// of the pixel offset (-360 × 0.7 = -252), and the moon layer moves the full -360.
		e.onOffsetsChanged(0.5f, 0, 0.25f, 0, -360, 0);
		assertEquals(-252, service.bgLayer.layerBg.x, 0.01);
		assertEquals(-360, service.bgLayer.layerMoon.x, 0.01);
	}

	@Test
	public void hidingPausesAndDestroyingTheServiceStopsListening() {
		WiEngineLiveWallpaperService.SnowEngine e = engine();
		e.onVisibilityChanged(false);
		assertTrue(Director.getInstance().paused);

		controller.destroy();
		sp.edit().putInt("bg", 2).commit();
		// After destroy, a commit no longer sets the flag, so the listener is removed when the
		// service is destroyed.
		assertFalse(service.bPresChanged);
	}

	@Test
	public void fireworksAreAddedOnceTheirDelayHasPassed() {
		engine();
		BgLayer layer = service.bgLayer;
		// Each of update1, update2 and update3 keeps its own timer and adds bursts at z 1. 1.5 s
		// adds nothing, but a further 1.0 s (2.5 s in all) adds the first one.
		layer.update1(1.5f);
		assertEquals(0, atZ(layer, 1).size());
		layer.update1(1.0f);
		assertEquals(1, atZ(layer, 1).size());
		ParticleSystem burst = (ParticleSystem) atZ(layer, 1).get(0);
		assertTrue(burst instanceof ParticleFirworks);
		// A burst's x is drawn within the window width.
		assertTrue(burst.x >= 0 && burst.x < Director.getInstance().getWindowSize().width);
		// The delays drawn after an update are at least 5 s (update1) and 3 s (update2), and
		// less than 8 s and 6 s.
		layer.update2(4.9f);
		assertEquals(1, atZ(layer, 1).size());
		// update2 adds nothing at 4.9 s, but after a further 3.2 s (8.1 s in all) it has added two
		// more bursts, giving three.
		layer.update2(3.2f);
		assertEquals(3, atZ(layer, 1).size());
		layer.update3(2.9f);
		assertEquals(3, atZ(layer, 1).size());
		// update3 adds nothing at 2.9 s, and one burst after a further 3.2 s (6.1 s in all).
		layer.update3(3.2f);
		assertEquals(4, atZ(layer, 1).size());
	}

	@Test
	public void particleFactoriesConfigureTheirSystems() {
		engine();
		float width = Director.getInstance().getWindowSize().width;
		float height = Director.getInstance().getWindowSize().height;
		ParticleSystem p = ParticleLiuxing.make(5, 20, 0, "e3");
		assertEquals("e3.png", p.texture.name);
		// The emission rate is the first argument over 7, so 5 gives 5/7.
		assertEquals(5 / 7f, p.emissionRate, 1e-6);
		// The base start size of 24 is scaled by height/800, so an 800-pixel-high window keeps 24.
		assertEquals(24 * height / 800f, p.startSize[0], 1e-4);
		p = Particlekmdup.make(6, 20, 0, "purple_2");
		assertEquals("purple_2.png", p.texture.name);
		assertEquals(6 / 12f, p.emissionRate, 1e-6);
		// Here the rate is the first argument over 12, and the base size of 48 is scaled by
		// height/800.
		assertEquals(48 * height / 800, p.startSize[0], 1e-4);
		p = Particlewaterdrop2.make(153, 580, 115, "e17");
		assertEquals("e17.png", p.texture.name);
		assertEquals(153 / 12f, p.emissionRate, 1e-6);
		// Here the start size is the third argument scaled by width/480, and the rate is 153/12 =
		// 12.75.
		assertEquals(115 * width / 480, p.startSize[0], 1e-4);
	}
}
