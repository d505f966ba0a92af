/*
 * Contract for updating a particle using a supplied time value.
 */
package app.ticker;

import lib.particles.core.Particle;

public interface TimedUpdater {
    void update(Particle particle, long time);
}
