package app.restaurant;

/**
 * One shared callback that ignores its result.
 */
public final class EmptyBillingListener implements c.b.b.a.a.x.c_2 {

    public static final EmptyBillingListener INSTANCE = new EmptyBillingListener();

    @Override
    public void a(c.b.b.a.a.x.b_2 result) {

    }
}
