/*
 * Clears the shared travelling flag; TravelLocationListener sets it when a move to the next
 * location starts.
 */
package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ClearFlagRunnable implements Runnable{
    private final MainActivity activity;

    public ClearFlagRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.travelling = false;
    }
}
