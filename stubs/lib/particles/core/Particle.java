// Stand-in for the particle library's particle: its velocity in pixels per millisecond.
package lib.particles.core;

public class Particle {
    public float velocityX;
    public float velocityY;
}
