package com.utils;

import c.c.a.a.a.f_2;

/**
 * What the store screen is told by BillingManager: prices, readiness, purchases, restores and
 * errors.
 */
public interface BillingView {
	void onComplain(String message);

	void onPurchaseCancelled(String message);

	void setAdapterData(String[] priceLabels);

	void setRemoveAdClaimOrNot(boolean claimed);

	void onRestore(boolean restored, String message, String title);

	void onErrorEvent(boolean b, String message, String title);

	/** index is the product's place in the store's product arrays. */
	void onSuccessInApp(int index, f_2 purchase);

	void setRemoveAdPurchased(boolean purchased);

	void onBillingReady();
}
