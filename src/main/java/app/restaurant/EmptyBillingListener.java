/*
 * A shared no-op callback for Google Mobile Ads initialization. The single INSTANCE ignores the
 * status it receives.
 */
package app.restaurant;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyBillingListener implements OnInitializationCompleteListener {

    public static final EmptyBillingListener INSTANCE = new EmptyBillingListener();

    @Override
    public void onInitializationComplete(InitializationStatus result) {

    }
}
