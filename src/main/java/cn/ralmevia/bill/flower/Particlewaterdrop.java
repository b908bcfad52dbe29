/*
 * Builds a non-additive emitter that runs with no end time and drops spinning particles from a
 * band near the top of the window. Negative gravity and a direction of about -80 degrees carry
 * them mostly downward while they shrink to half their start size. The texture is one of six names
 * chosen by strType. The make factory forwards to the protected constructor, which applies all
 * settings once.
 */
package cn.ralmevia.bill.flower;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class Particlewaterdrop extends QuadParticleSystem {

	public static ParticleSystem make(int num, float fallSpeed,
			float rotateSpeed, String strType) {
		return new Particlewaterdrop(num, fallSpeed, rotateSpeed, strType);
	}

	protected Particlewaterdrop(int num, float fallSpeed, float rotateSpeed,
			String strType) {
		super(num);

		setDuration(-1);

		// Negative y gravity pulls particles down, reinforcing the -80 degree ±10 launch
		// direction.
		setParticleGravity(0, -15);
		setDirectionAngleVariance(-80, 10);
		setSpeedVariance(50, 10);
		setRadialAccelerationVariance(0, 5);
		setTangentialAccelerationVariance(0, 0);
		setLifeVariance(12, 1);

		// A rotation of 360 ±360 and a start spin of 220 ±220 give each drop its own random
		// orientation and turning rate.
		setRotationVariance(360, 360);

		// With y at 0.85 of the height ±0.15, a height of 800 yields start heights between 560 and
		// 800 across the full width.
		setParticlePositionVariance(Director
				.getInstance().getWindowSize().width / 2, Director
				.getInstance().getWindowSize().height * 0.85f, Director
				.getInstance().getWindowSize().width / 2, Director
				.getInstance().getWindowSize().height * 0.15f);
		setStartSpinVariance(220, 220);
		setStartSizeVariance(24 * Director.getInstance().getWindowSize().width / 480, 3);

		setEndSizeVariance(12 * Director.getInstance().getWindowSize().width / 480, 3);

		setEmissionRate(getMaxParticleCount() / getLife());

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
		}

		// Normal blending keeps the texture colours as they are rather than brightening where
		// particles overlap.
		setBlendAdditive(false);
	}

}
