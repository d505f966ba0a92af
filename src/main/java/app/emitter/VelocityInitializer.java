/*
 * Contract for assigning a particle's starting velocity using a supplied random source.
 */
package app.emitter;

import lib.particles.core.Particle;

import java.util.Random;

public interface VelocityInitializer {
    void apply(Particle particle, Random random);
}
