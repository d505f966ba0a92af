/*
 * Steps through a shared queue of popup items: each tap drops the head, then either closes the
 * popup when nothing is left or shows the next item.
 */
package app.restaurant;

import android.view.View;

import java.util.List;

import uk.lansadex.idlerestaurant.MainActivity;

public final class QueueAdvanceClick implements View.OnClickListener {
    public final MainActivity activity;
    public final List queue;

    public QueueAdvanceClick(MainActivity mainActivity, List list) {
        this.activity = mainActivity;
        this.queue = list;
    }

    @Override
    public final void onClick(View view) {
        // The queue must hold at least one item when tapped, since remove(0) needs one.
        this.queue.remove(0);
        if (this.queue.isEmpty()) {
            this.activity.queuePopup.setVisibility(View.GONE);
            this.activity.onPanelClosed();
        } else {
            this.activity.disableViews(this.activity.queuePopup);
            this.activity.showQueueItem(this.queue);
        }
    }
}
