// Stand-in for the 2D engine's particle system (the engine is served by no registry here): it
// keeps what its setters are given; stopSystem and resetSystem switch it off and on. Nothing is
// emitted or drawn.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

public class ParticleSystem extends Node {
	public final int maxParticleCount;
	public boolean active = true;
	public Texture2D texture;
	public boolean blendAdditive;
	public float duration;
	public float emissionRate;
	public float[] gravity, directionAngle, speed, radialAcceleration, tangentialAcceleration, life,
			rotation, startSpin, endSpin, startSize, endSize, positionVariance, startColor, endColor;

	protected ParticleSystem(int count) {
		maxParticleCount = count;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public float getLife() {
		return life[0];
	}

	public void stopSystem() {
		active = false;
	}

	public void resetSystem() {
		active = true;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean additive) {
		blendAdditive = additive;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setEmissionRate(float rate) {
		emissionRate = rate;
	}

	public void setParticleGravity(float x, float y) {
		gravity = new float[] { x, y };
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		directionAngle = new float[] { angle, variance };
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = new float[] { speed, variance };
	}

	public void setRadialAccelerationVariance(float accel, float variance) {
		radialAcceleration = new float[] { accel, variance };
	}

	public void setTangentialAccelerationVariance(float accel, float variance) {
		tangentialAcceleration = new float[] { accel, variance };
	}

	public void setLifeVariance(float life, float variance) {
		this.life = new float[] { life, variance };
	}

	public void setRotationVariance(float rotation, float variance) {
		this.rotation = new float[] { rotation, variance };
	}

	public void setStartSpinVariance(float spin, float variance) {
		startSpin = new float[] { spin, variance };
	}

	public void setEndSpinVariance(float spin, float variance) {
		endSpin = new float[] { spin, variance };
	}

	public void setStartSizeVariance(float size, float variance) {
		startSize = new float[] { size, variance };
	}

	public void setEndSizeVariance(float size, float variance) {
		endSize = new float[] { size, variance };
	}

	public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
		positionVariance = new float[] { x, y, xVariance, yVariance };
	}

	public void setStartColorVariance(float r, float g, float b, float a, float rVar, float gVar,
			float bVar, float aVar) {
		startColor = new float[] { r, g, b, a, rVar, gVar, bVar, aVar };
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rVar, float gVar,
			float bVar, float aVar) {
		endColor = new float[] { r, g, b, a, rVar, gVar, bVar, aVar };
	}
}
