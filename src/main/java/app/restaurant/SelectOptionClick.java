/*
 * Switches the active chef bonus to the option at index, provided that chef is unlocked and not
 * already current. It moves the bonus marker, greys the activate button and plays a confetti burst
 * at bonusConfettiAnchor. It then sets the dishes or cash bonus from that chef and refreshes the
 * UI.
 */
package app.restaurant;

import android.view.View;

import app.emitter.SpreadVelocity;
import lib.particles.core.ParticleSystem;
import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class SelectOptionClick implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public SelectOptionClick(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Tapping a locked chef, or the chef already active, changes nothing.
        if (activity.chefUnlocked.get(index) && !activity.currentChef.equals(activity.chefNames.get(index))) {
            // An empty currentChef means none was active, so there is no old marker to hide.
            if (!activity.currentChef.isEmpty()) {
                activity.bonusMarkers.get(activity.chefNames.indexOf(activity.currentChef)).setVisibility(View.GONE);
            }
            activity.activateButton.setBackground(activity.loadDrawable(R.drawable.disabledbutton));
            activity.currentChef = activity.chefNames.get(index);
            ParticleSystem emitter = new ParticleSystem(activity, 25, activity.loadDrawable(R.drawable.confettiparticle), 2000L);
            float scale = emitter.dpToPx;
            emitter.initializers.add(new SpreadVelocity(0.1f * scale, scale * 0.15f, 0, 360));
            emitter.oneShot(activity.bonusConfettiAnchor, 50);
            // The marker is looked up by name through chefNames, which gives index back as long as
            // the names are distinct.
            activity.bonusMarkers.get(activity.chefNames.indexOf(activity.currentChef)).setVisibility(View.VISIBLE);
            // apply the selected bonus
            if (activity.chefBoostTypes.get(index).equals("Dishes Cooked")) {
                // intValueExact throws ArithmeticException if the amount has a fractional part or
                // does not fit in an int.
                activity.dishesBonus = activity.chefBoostAmounts.get(index).intValueExact();
                activity.cashBonus = activity.baseCashBonus;
            } else {
                activity.dishesBonus = activity.baseDishesBonus;
                activity.cashBonus = activity.chefBoostAmounts.get(index);
            }
            activity.refreshUi();
        }
    }
}
