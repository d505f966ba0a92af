package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

/**
 * Same confetti burst as a bonus selection uses, but fired from confettiAnchor.
 */
public final class ConfettiBurstTask implements Runnable {
    public final MainActivity activity;

    public ConfettiBurstTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        c.c.a.f emitter = new c.c.a.f(activity, 25, activity.getDrawableCompat(R.drawable.confettiparticle), 2000L);
        // speed range is scaled from dp to px
        float scale = emitter.n;
        emitter.l.add(new c.c.a.g.b_2(0.1f * scale, scale * 0.15f, 0, 360));
        emitter.f(activity.confettiAnchor, 50);
    }
}
