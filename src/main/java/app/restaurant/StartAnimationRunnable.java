package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

/**
 * Starts the icon animation loop.
 */
public final class StartAnimationRunnable implements Runnable{
    private final MainActivity activity;

    public StartAnimationRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        // The icon's screen position is captured into waiterStartPosition before the animator starts.
        activity.waiterView.getLocationOnScreen(activity.waiterStartPosition);
        activity.iconAnimator.start();
        activity.handler.postDelayed(new MovePlateTask(activity), activity.prepTime);
    }
}
