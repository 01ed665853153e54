// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store: a plain
// replacement that lets the project's code run. It answers unpaid; see PlayStoreStandIn.
package com.android.billingclient.api;

/** The answer code of a billing call, with a message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }
}
