package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

/**
 * Switches the active bonus. Only unlocked bonuses can be chosen, and choosing the active one
 * again does nothing.
 */
public final class SelectOptionClick implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public SelectOptionClick(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (activity.bonusUnlocked.get(index) && !activity.activeBonus.equals(activity.bonusIds.get(index))) {
            // An empty activeBonus means none was active, so there is no old marker to hide.
            if (!activity.activeBonus.isEmpty()) {
                ((View) activity.bonusMarkers.get(activity.bonusIds.indexOf(activity.activeBonus))).setVisibility(View.GONE);
            }
            activity.bonusButton.setBackground(activity.getDrawableCompat(R.drawable.disabledbutton));
            activity.activeBonus = activity.bonusIds.get(index);
            c.c.a.f emitter = new c.c.a.f(activity, 25, activity.getDrawableCompat(R.drawable.confettiparticle), 2000L);
            float scale = emitter.n;
            emitter.l.add(new c.c.a.g.b_2(0.1f * scale, scale * 0.15f, 0, 360));
            emitter.f(activity.bonusConfettiAnchor, 50);
            ((View) activity.bonusMarkers.get(activity.bonusIds.indexOf(activity.activeBonus))).setVisibility(View.VISIBLE);
            // apply the selected bonus
            if (activity.bonusTypes.get(index).equals("Dishes Cooked")) {
                // intValueExact throws if the amount has a fraction or is out of int range. Only
                // one bonus kind applies at a time; the other resets to base.
                activity.dishesBonus = activity.bonusAmounts.get(index).intValueExact();
                activity.cashBonus = activity.baseCashBonus;
            } else {
                activity.dishesBonus = activity.baseDishesBonus;
                activity.cashBonus = activity.bonusAmounts.get(index);
            }
            activity.refreshUi();
        }
    }
}
