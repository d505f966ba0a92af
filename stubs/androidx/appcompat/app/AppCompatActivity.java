// Stand-in for AndroidX AppCompat's activity base class (not served on Maven Central): a plain Activity.
package androidx.appcompat.app;

/**
 * Lacks the FragmentActivity layer that the AndroidX class extends.
 */
public class AppCompatActivity extends android.app.Activity {
}
