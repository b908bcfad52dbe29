/*
 * Builds an emitter that runs with no end time, with all its settings fixed once in the
 * constructor. Particles spawn within the first half of the window on each axis, drift under a
 * light gravity and shrink from a window-scaled start size, drawn with additive blending. The
 * static make factory only forwards to the protected constructor, and the texture comes from
 * matching strType against a fixed list of names.
 */
package cn.ralmevia.bill.flower;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxing1 extends QuadParticleSystem {

	public static ParticleSystem make(int num, float fallSpeed,
			float rotateSpeed, String strType) {
		return new ParticleLiuxing1(num, fallSpeed, rotateSpeed, strType);
	}

	protected ParticleLiuxing1(int num, float fallSpeed, float rotateSpeed,
			String strType) {
		super(num);

		// A negative duration keeps the emitter running with no end time.
		setDuration(-1);

		setParticleGravity(2, 2);
		setDirectionAngleVariance(10, 10);
		setSpeedVariance(50, 30);
		setRadialAccelerationVariance(0, 5);
		setTangentialAccelerationVariance(0, 0);
		setLifeVariance(12, 1);
		setRotationVariance(0, 0);

		// The centre sits at a quarter of the width and height, with the same amount as variance,
		// so start positions span from 0 to half the window on each axis.
		setParticlePositionVariance(Director.getInstance()
				.getWindowSize().width / 4, Director.getInstance()
				.getWindowSize().height / 4, Director.getInstance()
				.getWindowSize().width / 4, Director.getInstance()
				.getWindowSize().height / 4);

		setStartSpinVariance(0, 0);

		// Sizes scale with window width against a 480 base: a width of 720 gives a start size of
		// 48 and an end size of 9, each ±3.
		setStartSizeVariance(32 * Director.getInstance().getWindowSize().width / 480, 3);

		setEndSizeVariance(6 * Director.getInstance().getWindowSize().width
				/ 480, 3);

		// Pool size divided by base life refills the pool once per lifetime: num 120 with a life
		// of 12 gives 10 particles per second.
		setEmissionRate(getMaxParticleCount() / getLife());

		// The match ignores case; an unknown strType sets no texture here, and a null strType
		// throws NullPointerException.
		if (strType.equalsIgnoreCase("e1")) {
			setTexture(Texture2D.make("e1.png"));
		} else if (strType.equalsIgnoreCase("e2")) {
			setTexture(Texture2D.make("e2.png"));
		} else if (strType.equalsIgnoreCase("e3")) {
			setTexture(Texture2D.make("e3.png"));
		} else if (strType.equalsIgnoreCase("e4")) {
			setTexture(Texture2D.make("e4.png"));
		} else if (strType.equalsIgnoreCase("flash_star2")) {
			setTexture(Texture2D.make("flash_star2.png"));
		}
		setBlendAdditive(true);
	}

}
