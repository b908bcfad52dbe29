/*
 * Defines an endless streak emitter (duration -1). The caller sets the particle count, fall speed,
 * radial acceleration and texture type. Particles move at about 155 degrees and are spread over a
 * quarter of the window height. strType chooses the texture case-insensitively from e1 to e4; e3
 * and e4 also replace the colors, and other values set no texture.
 */
package cn.ralmevia.bill.flower;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxing extends QuadParticleSystem {
	public static ParticleSystem make(int num, float fallSpeed, float rotateSpeed, String strType) {
		return new ParticleLiuxing(num, fallSpeed, rotateSpeed, strType);
	}

	protected ParticleLiuxing(int num, float fallSpeed, float rotateSpeed, String strType) {
		super(num);
		setDuration(-1f);
		setParticleGravity(20.0f, 20.0f);
		
		// set angle and speed
		setDirectionAngleVariance(155,5);
		setSpeedVariance(fallSpeed, -23);

		setRadialAccelerationVariance(rotateSpeed,1);
        setTangentialAccelerationVariance(0,1);
		
		setParticlePositionVariance(0,Director.getInstance().getWindowSize().height/4,30,Director.getInstance().getWindowSize().height/4);
		
		// set life
		setLifeVariance(7f, 2f);
		
		// set size and color
		setStartSizeVariance(24*Director.getInstance().getWindowSize().height/800f,10);
		setEndSizeVariance(12*Director.getInstance().getWindowSize().height/800f,10);
		setRotationVariance(0,180);
		setEndSpinVariance(0,220);
		// The rate matches the pool to the 7-second life, so dying particles are replaced: num 5
		// gives about 0.71 per second.
		setEmissionRate(getMaxParticleCount() / getLife());		
		setStartColorVariance(0.9f, 0.9f, 0.9f, 1f, 0.0f, 0.0f, 0.1f, 0.0f);
		setEndColorVariance(1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f);
		
		// set texture
        if(strType.equalsIgnoreCase("e1")){
		setTexture(Texture2D.make("e1.png"));}
        else if(strType.equalsIgnoreCase("e2")){
    		setTexture(Texture2D.make("e2.png"));}
        else if(strType.equalsIgnoreCase("e3")){
    		setTexture(Texture2D.make("e3.png"));
    		setStartColorVariance(0.5f, 0.6f, 0.5f, 1f, 0.7f, 0.5f, 1f, 0.5f);
    		setEndColorVariance(1f, 0f, 1f, 1f,0,1f,0,1f);}
        else if(strType.equalsIgnoreCase("e4")){
    		setTexture(Texture2D.make("e4.png"));
    		setStartColorVariance(0.5f, 0.6f, 0.5f, 1f, 0.7f, 0.5f, 1f, 0.5f);
    		setEndColorVariance(1f, 0f, 1f, 1f,0,1f,0,1f);
    	}
        
     // set blend additive
		setBlendAdditive(true);
	}
}
