/*
 * Defines a one-shot fireworks burst: a pool of 120 additive-blended e7 particles that emits for
 * one second at 340 per second in every direction. Slight downward gravity pulls them. Speed and
 * start size scale with window height against a base of 800. BgLayer's update methods create one
 * per firework.
 */
package cn.ralmevia.bill.flower;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFirworks extends QuadParticleSystem {
	public static ParticleSystem make() {
		return new ParticleFirworks();
	}

	protected ParticleFirworks() {
		this(120);
	}

	protected ParticleFirworks(int numParticle) {
		super(numParticle);

		setDuration(1.0f);
		setParticleGravity(0.0f, -1.0f);
		
		// set angle and speed
	
		setDirectionAngleVariance(0,180f);
		// Speed is 50 per 800 units of height; a 1600-high window gives 100 ± 5.
		setSpeedVariance(50*Director.getInstance().getWindowSize().height/800f, 5);
        
        setRadialAccelerationVariance(0,0);
        setTangentialAccelerationVariance(0,0);
        
		// set life
		setLifeVariance(3f, 1f);
		
		setRotationVariance(360f,0);
		setStartSpinVariance(360,0);
		
		// set size and color
		setStartSizeVariance(32*Director.getInstance().getWindowSize().height/800f, 3);
		setEmissionRate(340);
		setStartColorVariance(0.8f, 0.7f, 0.9f, 0.5f, 0.7f, 0.3f, 0.5f, 0.5f);
		setEndColorVariance(0f, 0f, 0f, 0f,0,1f,1f,0);
		

		// set texture
		setTexture(Texture2D.make("e7.png"));

		setBlendAdditive(true);
	}
}
