/*
 * Opens the shared detail panel for one chef and sets up its action button. All chef data comes
 * from parallel lists read at the same index, so those lists must line up. The button's look
 * depends on whether the chef is the current one and whether it is unlocked.
 */
package app.restaurant;

import android.view.View;
import android.widget.ImageView;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class ChefSelectClick implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public ChefSelectClick(MainActivity mainActivity, int index) {
        this.activity = mainActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.detailImage.setImageDrawable(this.activity.chefImages.get(this.index));
        ImageView imageView = this.activity.detailImage;
        // The background is found in two steps: the chef's rarity is located in rarities, and that
        // position picks the entry in rarityBackgrounds.
        imageView.setBackground(this.activity.rarityBackgrounds.get(this.activity.rarities.indexOf(this.activity.chefRarities.get(this.index))));
        this.activity.detailNameText.setText(this.activity.chefNames.get(this.index));
        this.activity.detailDescriptionText.setText(this.activity.chefDescriptions.get(this.index));
        this.activity.detailBoostText.setText(this.activity.getString(R.string.collectionBoostStr, this.activity.chefBoostAmounts.get(this.index), this.activity.chefBoostTypes.get(this.index)));
        this.activity.detailTypeText.setText(R.string.chefStr);
        this.activity.detailContainer.setVisibility(View.VISIBLE);
        this.activity.playPopupSound();
        // The current chef always gets the disabled background; only the text still shows whether
        // it is unlocked.
        if (this.activity.currentChef.equals(this.activity.chefNames.get(this.index))) {
            if (this.activity.chefUnlocked.get(this.index).booleanValue()) {
                this.activity.activateButton.setText(this.activity.getString(R.string.recruitStr));
            } else {
                this.activity.activateButton.setText(this.activity.getString(R.string.lockedStr));
            }
            this.activity.activateButton.setBackground(this.activity.loadDrawable(R.drawable.disabledbutton));
        } else {
            if (this.activity.chefUnlocked.get(this.index).booleanValue()) {
                this.activity.activateButton.setBackground(this.activity.loadDrawable(R.drawable.happybutton));
                this.activity.activateButton.setText(this.activity.getString(R.string.recruitStr));
            } else {
                this.activity.activateButton.setBackground(this.activity.loadDrawable(R.drawable.disabledbutton));
                this.activity.activateButton.setText(this.activity.getString(R.string.lockedStr));
            }
        }
        // SelectOptionClick is attached in all four cases, so the button stays clickable even with
        // the disabled background.
        this.activity.activateButton.setOnClickListener(new SelectOptionClick(this.activity, this.index));
    }
}
