/*
 * Builds a falling-drop emitter that runs with no end time; the caller sets the speed through
 * fallSpeed and a base size through size. Particles start in the top band of the window, fall
 * mostly downward under light negative gravity, and shrink to 40% of their start size. strType
 * chooses one of fifteen textures and, for e17 only, also turns on random rotation. The make
 * factory forwards to the protected constructor.
 */
package cn.ralmevia.bill.flower;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class Particlewaterdrop2 extends QuadParticleSystem {

	/**
	 * size is given in units of a 480-wide window and scaled to the real width in the constructor.
	 */
	public static ParticleSystem make(int num, float fallSpeed,
			float size, String strType) {
		return new Particlewaterdrop2(num, fallSpeed, size, strType);
	}

	protected Particlewaterdrop2(int num, float fallSpeed, float size,
			String strType) {
		super(num);

		setDuration(-1);

		setParticleGravity(0, -5);
		setDirectionAngleVariance(-85, 5);
		// fallSpeed is the base speed, with a wide ±50 variance.
		setSpeedVariance(fallSpeed, 50);
		setLifeVariance(12, 1);

		// Start heights run from 0.7 to 1.0 of the window height, across its full width.
		setParticlePositionVariance(Director
				.getInstance().getWindowSize().width / 2, Director
				.getInstance().getWindowSize().height * 0.85f, Director
				.getInstance().getWindowSize().width / 2, Director
				.getInstance().getWindowSize().height * 0.15f);
		// A width of 960 with size 20 gives a start size of 40 and an end size of 16, each ±3.
		setStartSizeVariance(size * Director.getInstance().getWindowSize().width / 480, 3);

		setEndSizeVariance(0.4f* size * Director.getInstance().getWindowSize().width / 480, 3);

		// Pool size over the base life of 12 fixes the rate, so num 240 emits 20 per second.
		setEmissionRate(getMaxParticleCount() / getLife());

		// Names are matched ignoring case; unmatched or missing ones leave the texture unset, and
		// a null strType throws NullPointerException.
		if (strType.equalsIgnoreCase("e1")) {
			setTexture(Texture2D.make("e1.png"));
		} else if (strType.equalsIgnoreCase("e2")) {
			setTexture(Texture2D.make("e2.png"));
		} else if (strType.equalsIgnoreCase("e3")) {
			setTexture(Texture2D.make("e3.png"));
		} else if (strType.equalsIgnoreCase("e4")) {
			setTexture(Texture2D.make("e4.png"));
		} else if (strType.equalsIgnoreCase("e5")) {
			setTexture(Texture2D.make("e5.png"));
		} else if (strType.equalsIgnoreCase("e6")) {
			setTexture(Texture2D.make("e6.png"));
		}else if (strType.equalsIgnoreCase("e7")) {
			setTexture(Texture2D.make("e7.png"));
		}else if (strType.equalsIgnoreCase("e8")) {
			setTexture(Texture2D.make("e8.png"));
		}else if (strType.equalsIgnoreCase("e9")) {
			setTexture(Texture2D.make("e9.png"));
		}else if (strType.equalsIgnoreCase("e10")) {
			setTexture(Texture2D.make("e10.png"));
		}
		else if (strType.equalsIgnoreCase("e11")) {
			setTexture(Texture2D.make("e11.png"));
		}else if (strType.equalsIgnoreCase("e17")) {
			// Only the e17 branch sets random rotation (360 ±360); every other texture keeps the
			// inherited rotation settings.
			setRotationVariance(360, 360);
			setTexture(Texture2D.make("e17.png"));
		}else if (strType.equalsIgnoreCase("e16")) {
			setTexture(Texture2D.make("e16.png"));
		}else if (strType.equalsIgnoreCase("e15")) {
			setTexture(Texture2D.make("e15.png"));
		}else if (strType.equalsIgnoreCase("e14")) {
			setTexture(Texture2D.make("e14.png"));
		}

		// Normal blending draws the drop textures with their own colours.
		setBlendAdditive(false);
	}

}
