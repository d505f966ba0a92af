// Stand-in for the particle library's emitter: a one-shot burst of views of one drawable that fly
// from an anchor's centre with the velocities set by the initializers, fading out as they go.
package lib.particles.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.emitter.VelocityInitializer;

public class ParticleSystem {
    public final float dpToPx;
    public final List<VelocityInitializer> initializers = new ArrayList<>();
    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();

    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
        this.dpToPx = activity.getResources().getDisplayMetrics().density;
    }

    /** Emits count particles (at most maxParticles) from the anchor's centre. */
    public void oneShot(View anchor, int count) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        parent.getLocationInWindow(parentAt);
        int size = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (8 * dpToPx);
        for (int i = 0; i < Math.min(count, maxParticles); i++) {
            Particle particle = new Particle();
            for (VelocityInitializer initializer : initializers) {
                initializer.apply(particle, random);
            }
            ImageView view = new ImageView(activity);
            view.setImageDrawable(drawable);
            parent.addView(view, new ViewGroup.LayoutParams(size, size));
            view.setX(anchorAt[0] - parentAt[0] + anchor.getWidth() / 2f - size / 2f);
            view.setY(anchorAt[1] - parentAt[1] + anchor.getHeight() / 2f - size / 2f);
            view.animate().translationXBy(particle.velocityX * timeToLive).translationYBy(particle.velocityY * timeToLive)
                    .alpha(0f).setDuration(timeToLive).withEndAction(() -> parent.removeView(view)).start();
        }
    }
}
