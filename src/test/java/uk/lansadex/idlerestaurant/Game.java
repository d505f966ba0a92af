/*
 * Drives the game screen under Robolectric for the tests: the main looper's clock moves only when
 * run advances it, so every posted action and animation of the game happens inside run. start and
 * startPlayed share the "stats" preferences with the game, so values committed beforehand are what
 * the new screen loads. slotButton, chef and build reach into a station slot's children by
 * position: the chef is first and the button is last.
 */
package uk.lansadex.idlerestaurant;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: start the game screen, run the clock, find the views that the game makes. */
final class Game {
    private Game() {
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("stats", 0);
    }

    /** A new game, as the splash screen opens it. */
    static MainActivity start() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() takes the activity through create, start and resume, and the extra 100 ms lets
        // work posted on the main looper run before any assertion.
        run(100);
        return game;
    }

    /** A new game whose tutorial was completed earlier. */
    static MainActivity startPlayed() {
        // commit() writes synchronously, so the flag is stored before onCreate reads the
        // preferences.
        prefs().edit().putBoolean("tutorialCompleted", true).commit();
        return start();
    }

    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The button that a station slot shows last (its buy button, or a station's upgrade button). */
    static TextView slotButton(MainActivity game, int slot) {
        // The last child changes role: it is the buy button before the slot is built and the
        // station's upgrade button afterwards.
        return (TextView) game.stationSlots.get(slot).getChildAt(game.stationSlots.get(slot).getChildCount() - 1);
    }

    static View chef(MainActivity game, int slot) {
        return game.stationSlots.get(slot).getChildAt(0);
    }

    /** Builds the next stations with cash and supercash given for them. */
    static void build(MainActivity game, int stations) {
        for (int i = 0; i < stations; i++) {
            // stationsBuilt grows by one with each successful click, so each pass funds and clicks
            // the next slot, and giving exactly the cost leaves the balances as they were.
            game.cash = game.cash.add(game.stationCosts.get(game.stationsBuilt));
            game.supercash += game.stationSupercashCosts.get(game.stationsBuilt);
            slotButton(game, game.stationsBuilt).performClick();
        }
        run(100);
    }
}
