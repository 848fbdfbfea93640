/*
 * Runnable that, when run, shows a complaint on the owning manager's view that the in-app billing
 * service is unavailable.
 */
package com.utils;

class BillingUnavailableTask implements Runnable {

	final BillingManager owner;
	
	BillingUnavailableTask(BillingManager activity) {
		owner = activity;
	}

	@Override
	public void run() {
		owner.view.onComplain("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16.");
	}
}
