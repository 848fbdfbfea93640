package com.utils;

import c.c.a.a.a.BillingService;

/**
 * Hears the end of the billing set-up: the inventory loads, or the failure is reported.
 */
class BillingCallback implements BillingService.SetupListener {

	final BillingManager manager;

	BillingCallback(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSetupFinished(boolean success) {
		if (success)
			manager.loadInventory();
		else
			manager.activity.runOnUiThread(new BillingInitTask(this));
	}
}
