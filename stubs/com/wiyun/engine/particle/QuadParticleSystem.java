// Stand-in for the 2D engine's quad particle system: a ParticleSystem for up to count particles.
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int count) {
		super(count);
	}
}
