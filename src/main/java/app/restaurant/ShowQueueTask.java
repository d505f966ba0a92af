/*
 * Makes the queue popup usable again: the OK button gets the happybutton style and black text, the
 * popup's views are enabled, and a QueueAdvanceClick sharing this same queue list is installed.
 */
package app.restaurant;

import java.util.List;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class ShowQueueTask implements Runnable {
    public final MainActivity activity;
    public final List queue;

    public ShowQueueTask(MainActivity mainActivity, List list) {
        this.activity = mainActivity;
        this.queue = list;
    }

    @Override
    public final void run() {
        this.activity.queueOkButton.setBackground(this.activity.loadDrawable(R.drawable.happybutton));
        this.activity.queueOkButton.setTextColor(this.activity.getColorCompat(R.color.black));
        this.activity.enableViews(this.activity.queuePopup);
        this.activity.queueOkButton.setOnClickListener(new QueueAdvanceClick(this.activity, this.queue));
    }
}
