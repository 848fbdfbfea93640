package c.c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the in-app billing service (the store's billing can't be had here). There is no
 * store to pay, so every purchase comes back unpaid; only a test's own call to payNextPurchase lets
 * the next one go through. Paid products stay owned, kept in this device's preferences, until they
 * are consumed; the store's price list can't be had, so no price is known.
 */
public class BillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    public interface SetupListener {
        void onSetupFinished(boolean success);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(int result, f_2 purchase);
    }

    private static boolean payNext;
    private final SharedPreferences owned;
    private boolean connected;

    public BillingService(Context context) {
        owned = context.getApplicationContext().getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    /** For tests only (the app never calls it): the next purchase is paid. */
    public static void payNextPurchase() {
        payNext = true;
    }

    public boolean isAvailable() {
        return true;
    }

    public void startSetup(SetupListener listener) {
        connected = true;
        listener.onSetupFinished(true);
    }

    public String getPrice(String productId) {
        return null;
    }

    public List<f_2> getPurchases() {
        List<f_2> purchases = new ArrayList<>();
        for (String productId : owned.getStringSet("owned", new HashSet<>())) {
            purchases.add(new f_2(productId, owned.getString(productId, "")));
        }
        return purchases;
    }

    public void purchase(Activity activity, String productId, int requestCode, PurchaseListener listener) {
        if (!connected) throw new IllegalStateException("billing is not set up");
        if (!payNext) {
            listener.onPurchaseFinished(RESULT_USER_CANCELED, null);
            return;
        }
        payNext = false;
        f_2 purchase = new f_2(productId, productId + "." + System.currentTimeMillis());
        Set<String> ids = new HashSet<>(owned.getStringSet("owned", new HashSet<>()));
        ids.add(productId);
        owned.edit().putStringSet("owned", ids).putString(productId, purchase.getPurchaseToken()).apply();
        listener.onPurchaseFinished(RESULT_OK, purchase);
    }

    public void consume(f_2 purchase) {
        Set<String> ids = new HashSet<>(owned.getStringSet("owned", new HashSet<>()));
        ids.remove(purchase.getProductId());
        owned.edit().putStringSet("owned", ids).remove(purchase.getProductId()).apply();
    }

    /** No payment screen is ever opened here, so no activity result is the service's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        connected = false;
    }
}
