/*
 * Runs in-app purchases through BillingService. Successful setup leads to loadInventory, which
 * fills prices and remove-ads state before telling the BillingView it is ready. purchaseItem
 * restores or buys, and the activity must forward onActivityResult so a purchase can complete.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;

import c.c.a.a.a.BillingService;
import c.c.a.a.a.f_2;

/**
 * Sells the store's products through the billing service. The arrays share the product index; a
 * product id "Restore" is no product but the restore of remove-ads. Consumable products are
 * consumed once paid so they can be bought again; a remove-ads purchase found or made is recorded
 * as restored.
 */
public class BillingManager {

	/**
	 * Request code for the purchase flow; the service's handleActivityResult reports whether a
	 * result was its own.
	 */
	static final int PURCHASE_REQUEST = 10001;

	public BillingView view;
	public boolean inventoryLoaded = false;
	final Activity activity;
	final String[] productIds;
	final String[] priceLabels;
	boolean restored;
	final boolean[] consumable;
	final boolean[] removeAds;
	final BillingService service;

	public BillingManager(Activity activity, BillingView view, String[] productIds, String[] priceLabels,
			long[] chipRewards, boolean restored, boolean[] consumable, boolean[] removeAds) {
		this.activity = activity;
		this.view = view;
		this.productIds = productIds;
		this.priceLabels = priceLabels;
		this.restored = restored;
		this.consumable = consumable;
		this.removeAds = removeAds;
		service = new BillingService(activity);
		// Without billing, setup is skipped and the view is told on the UI thread instead.
		if (service.isAvailable())
			service.startSetup(new BillingCallback(this));
		else
			activity.runOnUiThread(new BillingUnavailableTask(this));
	}

	void loadInventory() {
		findRemoveAds();
		for (int i = 0; i < productIds.length; i++) {
			String price = service.getPrice(productIds[i]);
			// A null price keeps the label passed in, so the list still shows text for a product
			// the store did not price.
			if (price != null)
				priceLabels[i] = price;
		}
		view.setAdapterData(priceLabels);
		view.setRemoveAdClaimOrNot(restored);
		inventoryLoaded = true;
		view.onBillingReady();
	}

	private void findRemoveAds() {
		for (f_2 purchase : service.getPurchases()) {
			for (int i = 0; i < productIds.length; i++) {
				// Checks every owned purchase against every remove-ads product; restored is only
				// set true here, never cleared.
				if (removeAds[i] && productIds[i].equals(purchase.getProductId())) {
					restored = true;
					PreferenceManager.setRestored(true);
					view.setRemoveAdPurchased(true);
				}
			}
		}
	}

	public void purchaseItem(final int index) {
		// For example, with productIds {"gems", "Restore"}, index 1 re-scans purchases instead of
		// buying, and the view reports success only if remove-ads is owned.
		if ("Restore".equals(productIds[index])) {
			findRemoveAds();
			if (restored)
				view.onRestore(true, "Remove Ads Successfully", "Restore");
			else
				view.onRestore(false, "You have not purchased any Pack", "Restore");
			return;
		}
		service.purchase(activity, productIds[index], PURCHASE_REQUEST, (result, purchase) -> {
			if (result == BillingService.RESULT_USER_CANCELED) {
				view.onPurchaseCancelled("Purchase cancelled.");
			} else if (result != BillingService.RESULT_OK) {
				view.onErrorEvent(false, "The purchase could not be completed.", "Purchase Error");
			} else {
				// A product flagged as both consumable and remove-ads is recorded as restored
				// before it is consumed.
				if (removeAds[index]) {
					restored = true;
					PreferenceManager.setRestored(true);
				}
				if (consumable[index])
					service.consume(purchase);
				view.onSuccessInApp(index, purchase);
			}
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return service.handleActivityResult(requestCode, resultCode, data);
	}

	public void dispose() {
		service.dispose();
	}
}
