package com.my.rxjs;

/**
 * Stands in for the app-store billing service, which the desktop build does not have. Every
 * request answers unpaid; only a test's own call to setPaid makes the next requests answer paid,
 * with the quantity given there.
 */
public final class BillingService {

    private static int paidQuantity;

    private BillingService() {
    }

    /** For tests only: the quantity that later requests answer as paid; 0 answers unpaid again. */
    public static void setPaid(int quantity) {
        paidQuantity = quantity;
    }

    /** Asks the store to charge for one product; returns the quantity paid for, 0 if unpaid. */
    public static int request(String product) {
        return paidQuantity;
    }
}
