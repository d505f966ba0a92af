/*
 * Splash activity that gates entry on a stored privacy-policy agreement. On create it reads the
 * agreedPolicy flag from the private stats preferences. If the flag is set, LaunchMainTask is
 * posted after splashDelay; otherwise the policy panel is shown and its view and agree buttons get
 * their click handlers. The handler is built in the constructor, so it exists before onCreate
 * posts to it.
 */
package uk.lansadex.idlerestaurant;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.restaurant.AcceptPolicyClick;
import app.restaurant.OpenPrivacyClick;
import app.restaurant.LaunchMainTask;

public class SplashScreen extends AppCompatActivity {

    public Handler handler;

    public long splashDelay = 1000; // delay before the launch task runs once the policy was accepted
    public boolean agreed = false;
    public RelativeLayout privacyPolicyWrap;
    public TextView agreeButton;
    public TextView viewButton;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public SplashScreen() {
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        privacyPolicyWrap = (RelativeLayout) findViewById(R.id.privacyPolicyWrap);
        viewButton = (TextView) findViewById(R.id.viewButton);
        agreeButton = (TextView) findViewById(R.id.agreeButton);
        prefs = getSharedPreferences("stats", MODE_PRIVATE);
        // The field's current value, false, is the default used when the key has never been
        // written.
        agreed = prefs.getBoolean("agreedPolicy", agreed);
        if (agreed) {
            handler.postDelayed(new LaunchMainTask(this), splashDelay);
        } else {
            privacyPolicyWrap.setVisibility(View.VISIBLE);
            viewButton.setOnClickListener(new OpenPrivacyClick(SplashScreen.this));
            agreeButton.setOnClickListener(new AcceptPolicyClick(SplashScreen.this));
        }
    }
}
