/*
 * Gives each particle a random starting velocity inside an angle range and a speed range. The
 * constructor normalizes the two angles once, and apply then picks a speed and a whole-degree
 * angle for each particle and turns them into x and y components.
 */
package app.emitter;

import lib.particles.core.Particle;
import lib.vendor.common.util.Helpers;

import java.util.Random;

public class SpreadVelocity implements VelocityInitializer {
    public float speedMax;
    public float speedMin;
    public int angleMax;
    public int angleMin;

    public SpreadVelocity(float speedMax, float speedMin, int angleMin, int angleMax) {
        this.speedMax = speedMax;
        this.speedMin = speedMin;
        this.angleMin = angleMin;
        this.angleMax = angleMax;
        // Move both angles into the non-negative range and keep them in ascending order.
        while (true) {
            // Example: angleMin -90 and angleMax -30 end as 270 and 330.
            int min = this.angleMin;
            if (min >= 0) {
                break;
            }
            this.angleMin = min + 360;
        }
        while (true) {
            int max = this.angleMax;
            if (max < 0) {
                this.angleMax = max + 360;
            } else {
                int min = this.angleMin;
                if (min > max) {
                    this.angleMin = max;
                    this.angleMax = min;
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void apply(Particle particle, Random random) {
        float speed = Helpers.interpolate(this.speedMin, this.speedMax, random.nextFloat(), this.speedMax);
        int max = this.angleMax;
        int min = this.angleMin;
        // nextInt excludes its bound, so the angle runs from angleMin to angleMax minus one; equal
        // angles skip nextInt, which rejects a zero bound.
        int angle = max != min ? random.nextInt(max - min) + min : min;
        double magnitude = (double) speed;
        double radians = (float) (angle * Math.PI / 180.0);
        // Example: an angle of 90 degrees gives velocityX near 0 and velocityY equal to the speed.
        particle.velocityX = (float) (Math.cos(radians) * magnitude);
        particle.velocityY = (float) (magnitude * Math.sin(radians));
    }
}
