/*
 * Builds an emitter that runs with no end time and launches particles upward from the bottom edge
 * of the window. The speed comes from fallSpeed, and one of eighteen coloured textures is chosen
 * by strType. Sizes scale with window height, and colours are randomised at both start and end
 * before additive blending. The make factory forwards to the protected constructor, which sets
 * everything in one pass.
 */
package cn.ralmevia.bill.flower;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class Particlekmdup extends QuadParticleSystem {

	public static ParticleSystem make(int num, float fallSpeed,
			float rotateSpeed, String strType) {
		return new Particlekmdup(num, fallSpeed, rotateSpeed, strType);
	}

	protected Particlekmdup(int num, float fallSpeed, float rotateSpeed,
			String strType) {
		super(num);

		setDuration(-1);

		// A small positive y gravity adds to the upward launch given by the 90 degree direction.
		setParticleGravity(0, 5);
		setDirectionAngleVariance(90, 10);
		setSpeedVariance(fallSpeed, 10);
		setRadialAccelerationVariance(0, 5);
		setTangentialAccelerationVariance(0, 0);
		setLifeVariance(12, 1);
		setRotationVariance(0, 0);
		// The y position and its variance are both 0, so every particle starts on the bottom edge,
		// with x spread across the full width.
		setParticlePositionVariance(Director.getInstance().getWindowSize().width / 2, 0, Director
				.getInstance().getWindowSize().width / 2, 0);
		setStartSpinVariance(0, 0);
		// Against an 800 base height, a height of 800 gives a start size of 48 and an end size of
		// 24, and a height of 1600 doubles both, each ±3.
		setStartSizeVariance(48 * Director.getInstance().getWindowSize().height / 800, 3);

		setEndSizeVariance(24 * Director.getInstance().getWindowSize().height / 800, 3);

		// Pool size over the base life of 12 gives the rate: num 60 emits 5 per second.
		setEmissionRate(getMaxParticleCount() / getLife());

		// Six colours with three variants each are matched, ignoring case; unmatched names set no
		// texture.
		if (strType.equalsIgnoreCase("blue_1")) {
			setTexture(Texture2D.make("blue_1.png"));
		} else if (strType.equalsIgnoreCase("blue_2")) {
			setTexture(Texture2D.make("blue_2.png"));
		} else if (strType.equalsIgnoreCase("blue_3")) {
			setTexture(Texture2D.make("blue_3.png"));
		} else if (strType.equalsIgnoreCase("brown_1")) {
			setTexture(Texture2D.make("brown_1.png"));
		} else if (strType.equalsIgnoreCase("brown_2")) {
			setTexture(Texture2D.make("brown_2.png"));
		} else if (strType.equalsIgnoreCase("brown_3")) {
			setTexture(Texture2D.make("brown_3.png"));
		} else if (strType.equalsIgnoreCase("green_1")) {
			setTexture(Texture2D.make("green_1.png"));
		} else if (strType.equalsIgnoreCase("green_2")) {
			setTexture(Texture2D.make("green_2.png"));
		} else if (strType.equalsIgnoreCase("green_3")) {
			setTexture(Texture2D.make("green_3.png"));
		} else if (strType.equalsIgnoreCase("orange_1")) {
			setTexture(Texture2D.make("orange_1.png"));
		} else if (strType.equalsIgnoreCase("orange_2")) {
			setTexture(Texture2D.make("orange_2.png"));
		} else if (strType.equalsIgnoreCase("orange_3")) {
			setTexture(Texture2D.make("orange_3.png"));
		} else if (strType.equalsIgnoreCase("purple_1")) {
			setTexture(Texture2D.make("purple_1.png"));
		} else if (strType.equalsIgnoreCase("purple_2")) {
			setTexture(Texture2D.make("purple_2.png"));
		} else if (strType.equalsIgnoreCase("purple_3")) {
			setTexture(Texture2D.make("purple_3.png"));
		} else if (strType.equalsIgnoreCase("red_1")) {
			setTexture(Texture2D.make("red_1.png"));
		} else if (strType.equalsIgnoreCase("red_2")) {
			setTexture(Texture2D.make("red_2.png"));
		} else if (strType.equalsIgnoreCase("red_3")) {
			setTexture(Texture2D.make("red_3.png"));
		}
		setStartColorVariance(0.8f, 0.6f, 0.9f, 1.0f, 0.7f, 0.9f, 1.0f, 0.8f);
		// The end colour is white with full variance, so each particle ends in a random colour and
		// alpha.
		setEndColorVariance(1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);

		setBlendAdditive(true);
	}

}
