package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

/**
 * Restarts the icon animation for another loop.
 */
public final class ScaleAnimationRunnable implements Runnable{
    private final MainActivity activity;


    public ScaleAnimationRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        // Scale is reset first so each loop starts from full size. The next loop is then scheduled
        // after prepTime.
        activity.waiterView.setScaleX(1.0f);
        activity.iconAnimator.start();
        activity.handler.postDelayed(new MovePlateTask(activity), activity.prepTime);

    }
}
