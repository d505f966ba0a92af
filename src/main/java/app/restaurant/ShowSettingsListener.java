/*
 * Opens the settings panel and sets the sound label from soundOn, so it matches the state
 * ToggleSoundListener last set.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class ShowSettingsListener implements View.OnClickListener{
    private final MainActivity activity;

    public ShowSettingsListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Other panels close before settings opens, the same order used by the other show
        // listeners.
        activity.closeOpenPanels();
        activity.settingsContainer.setVisibility(View.VISIBLE);
        activity.animatePanel(activity.settingsPanel, 1.0f, 1.0f, null, false);
        if(activity.soundOn){
            activity.soundToggleText.setText(R.string.soundOnStr);
        }else{
            activity.soundToggleText.setText(R.string.soundOffStr);
        }
    }
}
