/*
 * Runnable that, when run, reports a billing setup failure as an error event on its owner's
 * manager view.
 */
package com.utils;

class BillingInitTask implements Runnable {

	final BillingCallback owner;
	
	BillingInitTask(BillingCallback activity) {
		owner = activity;
	}

	@Override
	public void run() {
		owner.manager.view.onErrorEvent(false, "There is some problem to initialize Billing process.", "Purchase Error");
	}
}
