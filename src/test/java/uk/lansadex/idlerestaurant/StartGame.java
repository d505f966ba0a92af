/*
 * Runs the game from the splash screen as on a fresh install and reports what ends up on screen.
 * After an optional list of taps and waits read from system properties, it prints the visible view
 * tree and saves a PNG of the window under target. run advances the clock in 100 ms steps and
 * switches current to any activity the current one starts. Later lookups, taps and the final
 * capture therefore act on the screen a user would see. find, withText and shown decide which view
 * a named tap reaches.
 */
package uk.lansadex.idlerestaurant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the game as on a fresh install (not a test: surefire skips this name). Run it with
 * mvn -q test -Dtest=StartGame [-Dseconds=N] [-Dtaps=agreeButton,...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    /**
     * The activity on screen now; run replaces it whenever the game starts another activity.
     */
    private Activity current;

    @Test
    public void start() throws Exception {
        // While the choreographer is paused, it delivers frames only as the looper clock advances,
        // so animations progress only through run.
        ShadowChoreographer.setPaused(true); // frames wait for the clock, as on a device
        current = Robolectric.buildActivity(SplashScreen.class).setup().get();
        run(Duration.ofMillis(500));
        // Each comma-separated token is either a whole number of seconds to wait or a view to tap;
        // an empty property gives one empty token, which is skipped.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.matches("\\d+")) {
                run(Duration.ofSeconds(Long.parseLong(tap)));
            } else if (!tap.isEmpty()) {
                View view = find(tap);
                // The click happens only for a view that is found, shown and enabled; otherwise
                // the reason is printed, and one second passes either way.
                System.out.println("tap " + tap + ": " + (view == null ? "no such view here"
                        : !shown(view) ? "hidden" : !view.isEnabled() ? "disabled" : view.performClick()));
                run(Duration.ofSeconds(1));
            }
        }
        // Waits five seconds by default before the capture.
        run(Duration.ofSeconds(Long.getLong("seconds", 5)));
        View root = current.getWindow().getDecorView();
        System.out.println("Screen of " + current.getClass().getSimpleName() + ":");
        print(root, "");
        // The decor view must be laid out with a non-zero size, because createBitmap rejects a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lets the clock run, following each activity of the game that is started, as a device would. */
    private void run(Duration time) {
        // A started activity is checked for after every 100 ms, so a splash that opens the game
        // after one second is followed within that step.
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current).getNextStartedActivity();
            // An intent that names a component is built and set up as the new current activity;
            // one without a component, such as a request to view a page, is only printed.
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    current = Robolectric.buildActivity(type, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (next != null) {
                System.out.println("opens outside the game: " + next.getData());
            }
        }
    }

    /** The view with that id, its child at the indexes after it (id/i/j), or the topmost shown clickable view showing that text. */
    private View find(String tap) {
        String[] path = tap.split("/");
        int id = current.getResources().getIdentifier(path[0], "id", current.getPackageName());
        // getIdentifier returns 0 for an unknown name; only a single token then falls back to a
        // text search, and a path with indexes finds nothing.
        if (id == 0) {
            return path.length == 1 ? withText(current.getWindow().getDecorView(), tap) : null;
        }
        View view = current.findViewById(id);
        for (int i = 1; i < path.length && view != null; i++) {
            int index = Integer.parseInt(path[i]);
            // An index past the last child, or a step into a view that is not a group, ends the
            // walk with null.
            view = view instanceof ViewGroup && index < ((ViewGroup) view).getChildCount() ? ((ViewGroup) view).getChildAt(index) : null;
        }
        return view;
    }

    /** The last match in drawing order, so the one on top. */
    private View withText(View view, String text) {
        if (!shown(view)) {
            return null;
        }
        // Only clickable TextViews count, and they match by substring, so "Build" matches
        // "Build\n100".
        View found = view instanceof TextView && view.hasOnClickListeners() && ((TextView) view).getText().toString().contains(text) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inside = withText(((ViewGroup) view).getChildAt(i), text);
                // A match inside a child replaces the group's own match.
                found = inside != null ? inside : found;
            }
        }
        return found;
    }

    /** Shown as a finger sees it: it and every view around it visible and not transparent. */
    private static boolean shown(View view) {
        // The walk stops at the first parent that is not a View, which is the window's root.
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (((View) at).getVisibility() != View.VISIBLE || ((View) at).getAlpha() == 0) {
                return false;
            }
        }
        return true;
    }

    private void print(View view, String indent) {
        // Hidden or transparent views are skipped together with their whole subtree, which agrees
        // with what shown treats as visible.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        // Only ids whose top byte marks the app's own resource package are looked up by name, so
        // framework and generated ids print without one.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
