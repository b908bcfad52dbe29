/*
 * Defines the touch effect: 40 additive-blended e11 particles spreading in every direction at 80 ±
 * 2 with no gravity. It emits for two seconds at 50 per second. Particles shrink from 48 to 24
 * units per 800 of window height. BgLayer creates it stopped and restarts it at each touch point.
 */
package cn.ralmevia.bill.flower;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFlower extends QuadParticleSystem {
	public static ParticleSystem make() {
		return new ParticleFlower();
	}

	protected ParticleFlower() {
		this(40);
	}

	protected ParticleFlower(int numParticle) {
		super(numParticle);

		setDuration(2.0f);
		setParticleGravity(0.0f, 0.0f);
		
		// set angle and speed
		setDirectionAngleVariance(0,180f);
		setSpeedVariance(80, 2);
        
        setRadialAccelerationVariance(0,0);
        setTangentialAccelerationVariance(0,0);
        
		// set life
		setLifeVariance(4f, 1f);
		
		setRotationVariance(0,0);
		setStartSpinVariance(1,360);
		
		// set size and color
		setStartSizeVariance(48*Director.getInstance().getWindowSize().height/800f, 3);
		// A 1200-high window gives a start size of 72 and an end size of 36, each ± 3.
		setEndSizeVariance(24*Director.getInstance().getWindowSize().height/800f, 3);
		setEmissionRate(50);
		setStartColorVariance(0.5f, 0.6f, 0.5f, 1f, 0.7f, 0.5f, 1f, 0.5f);
		setEndColorVariance(0f, 0f, 0f, 0f,0,0f,0,0);
		

		// set texture
		setTexture(Texture2D.make("e11.png"));

		setBlendAdditive(true);
	}
}
