package app.restaurant;

import android.view.View;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class SupercashBuyClick implements View.OnClickListener {
    public final BigDecimal amount;
    public final MainActivity activity;
    public final int index;

    public SupercashBuyClick(MainActivity mainActivity, int i, BigDecimal bigDecimal) {
        this.activity = mainActivity;
        this.index = i;
        this.amount = bigDecimal;
    }

    @Override
    public final void onClick(View view) {
        // The pack price is compared and deducted as a long. Cash gains the fixed constructor
        // amount, then the cash shop closes.
        if (this.activity.supercash >= this.activity.instantCashPrices.get(this.index).longValue()) {
            MainActivity mainActivity = this.activity;
            mainActivity.supercash -= this.activity.instantCashPrices.get(this.index).longValue();
            MainActivity buyer = this.activity;
            buyer.cash = buyer.cash.add(this.amount);
            this.activity.refreshUi();
            MainActivity panelOwner = this.activity;
            panelOwner.animatePanel(panelOwner.instantCashCard, 0.0f, 0.0f, this.activity.instantCashPanel, true);
            return;
        }
        MainActivity mainActivity = this.activity;
        mainActivity.showMessage(mainActivity.getString(R.string.notEnoughSupercashStr));
    }
}
