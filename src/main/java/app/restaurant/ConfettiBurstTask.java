/*
 * Plays a one-off confetti effect at confettiAnchor, using a ParticleSystem built on the confetti
 * drawable whose particles get random velocities from SpreadVelocity.
 */
package app.restaurant;

import app.emitter.SpreadVelocity;
import lib.particles.core.ParticleSystem;
import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class ConfettiBurstTask implements Runnable {
    public final MainActivity activity;

    public ConfettiBurstTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ParticleSystem emitter = new ParticleSystem(activity, 25, activity.loadDrawable(R.drawable.confettiparticle), 2000L);
        // speed range is scaled from dp to px
        float scale = emitter.dpToPx;
        // The speed bounds 0.1 and 0.15 are scaled to pixels, while the angle bounds 0 and 360 are
        // passed unscaled.
        emitter.initializers.add(new SpreadVelocity(0.1f * scale, scale * 0.15f, 0, 360));
        emitter.oneShot(activity.confettiAnchor, 50);
    }
}
