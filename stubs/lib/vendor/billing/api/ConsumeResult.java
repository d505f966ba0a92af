// Stand-in for the billing library's result: its response code (0 OK, 1 cancelled by the user).
package lib.vendor.billing.api;

public final class ConsumeResult {
    public final int responseCode;

    public ConsumeResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
