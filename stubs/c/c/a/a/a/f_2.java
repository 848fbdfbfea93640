package c.c.a.a.a;

/**
 * Stand-in for the in-app billing library's purchase record (the library can't be had here): the
 * product bought and the token the store gave the purchase.
 */
public class f_2 {
    private final String productId;
    private final String purchaseToken;

    public f_2(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
