/*
 * Builds an emitter that runs with no end time, sending particles upward from anywhere in the
 * window. The caller picks their speed through fallSpeed and their texture through strType. Each
 * particle starts in a randomised bright colour and fades to fully transparent, with sizes scaled
 * to the window height and additive blending. The static make factory only forwards to the
 * protected constructor, which applies every setting once.
 */
package cn.ralmevia.bill.flower;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxingup extends QuadParticleSystem {

	public static ParticleSystem make(int num, float fallSpeed,
			float rotateSpeed, String strType) {
		return new ParticleLiuxingup(num, fallSpeed, rotateSpeed, strType);
	}

	protected ParticleLiuxingup(int num, float fallSpeed, float rotateSpeed,
			String strType) {
		super(num);

		setDuration(-1);

		setParticleGravity(1, 15);
		// A direction of 90 degrees ±15 sends particles upward, and the gravity's positive y keeps
		// pushing them the same way, with a slight drift along positive x.
		setDirectionAngleVariance(90, 15);
		// fallSpeed becomes the base launch speed, varied by ±10.
		setSpeedVariance(fallSpeed, 10);
		setRadialAccelerationVariance(0, 5);
		setTangentialAccelerationVariance(0, 0);
		setLifeVariance(16, 1);
		setRotationVariance(0, 0);
		// The centre of the window with half-window variance lets particles start anywhere on
		// screen.
		setParticlePositionVariance(Director.getInstance().getWindowSize().width / 2, Director
				.getInstance().getWindowSize().height / 2, Director
				.getInstance().getWindowSize().width / 2, Director
				.getInstance().getWindowSize().height / 2);
		setStartSpinVariance(0, 0);
		// Sizes scale with window height against an 800 base: a height of 1200 gives a start size
		// of 36 and an end size of 24.
		setStartSizeVariance(24 * Director.getInstance().getWindowSize().height / 800, 3);

		setEndSizeVariance(16 * Director.getInstance().getWindowSize().height / 800, 3);

		// Pool size over base life (16) sets the rate, so num 160 emits 10 per second.
		setEmissionRate(getMaxParticleCount() / getLife());

		// Fourteen names are matched, ignoring case; any other value leaves the texture unset.
		if (strType.equalsIgnoreCase("item1")) {
			setTexture(Texture2D.make("item1.png"));
		} else if (strType.equalsIgnoreCase("item2")) {
			setTexture(Texture2D.make("item2.png"));
		} else if (strType.equalsIgnoreCase("item3")) {
			setTexture(Texture2D.make("item3.png"));
		} else if (strType.equalsIgnoreCase("item4")) {
			setTexture(Texture2D.make("item4.png"));
		} else if (strType.equalsIgnoreCase("e1")) {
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
		} else if (strType.equalsIgnoreCase("e7")) {
			setTexture(Texture2D.make("e7.png"));
		} else if (strType.equalsIgnoreCase("e8")) {
			setTexture(Texture2D.make("e8.png"));
		} else if (strType.equalsIgnoreCase("e9")) {
			setTexture(Texture2D.make("e9.png"));
		} else if (strType.equalsIgnoreCase("e10")) {
			setTexture(Texture2D.make("e10.png"));
		}
		// The first four values are the base RGBA and the last four their variance; an end colour
		// of all zeros fades each particle to transparent black.
		setStartColorVariance(0.5f, 0.6f, 0.8f, 1.0f, 0.9f, 0.8f, 0.4f, 0.3f);
		setEndColorVariance(0, 0, 0, 0, 0, 0, 0, 0);

		setBlendAdditive(true);
	}

}
