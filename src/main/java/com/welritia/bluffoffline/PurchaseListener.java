/*
 * Receives billing callbacks and turns them into store screen work. Error, cancellation, restore
 * and message callbacks post a runnable to the store's UI thread that shows an alert dialog, and a
 * successful purchase posts one that grants chips. New price labels are copied into the shared
 * scaler's priceLabels array and onto the store's rupee text views. The restore callback also sets
 * several preference flags when the preferences report a restore.
 */
package com.welritia.bluffoffline;

import android.annotation.SuppressLint;

import c.c.a.a.a.f_2;

import com.utils.BillingView;
import com.utils.Logger;
import com.utils.PreferenceManager;

class PurchaseListener implements BillingView {
   final Store store;

   PurchaseListener(final Store store) {
      this.store = store;
   }
   
   @Override
	public void onComplain(final String message) {
		store.runOnUiThread(new ShowErrorRunnable(this, message));
		System.out.println("<< complain");
	}
	
	@Override
	public void onPurchaseCancelled(final String message) {
		store.runOnUiThread(new ShowPurchaseFailedRunnable(PurchaseListener.this));
		System.out.println("<< Cancelled");		
	}	
	
	@SuppressLint("SetTextI18n")
	@Override
	public void setAdapterData(final String[] PriceLabel) {
		System.out.println("<< setAdapterData");
		// The incoming array sets the loop length, so scaler.priceLabels must have at least
		// PriceLabel.length slots or an ArrayIndexOutOfBoundsException is thrown.
		for (int GetPrice = 0; GetPrice < PriceLabel.length; GetPrice++) {
									
			System.out.println("<< setAdapterData 111 "+ store.scaler.priceLabels[GetPrice]);
			store.scaler.priceLabels[GetPrice] = PriceLabel[GetPrice];																					 
			System.out.println("<< setAdapterData 222 "+ store.scaler.priceLabels[GetPrice]);							
			
				// only packs shown on screen get their price label updated
				if (GetPrice<store.packLayouts.length){	
					// Guarded by packLayouts.length, so with 6 labels and 4 layouts only
					// rupeeTexts 0 to 3 are updated and labels 4 and 5 are only stored.
					store.rupeeTexts[GetPrice].setText(store.scaler.priceLabels[GetPrice]+"");
					System.out.println("<< setAdapterData 333 "+ store.scaler.priceLabels[GetPrice]);
				}
			}
	}
			
	@Override
	public void setRemoveAdClaimOrNot(boolean b) {
		System.out.println("<< SetRemoveAdClaimOrNot");
		
	}
	
	@Override
	public void onRestore(boolean b, final String message, String title) {
		// The dialog is queued first, and the flags below are then written on the calling thread.
		// They depend on PreferenceManager.isRestored(), not on the b argument.
		store.runOnUiThread(new ShowRestoreRunnable(this, message));
		
		if (PreferenceManager.isRestored()) {
			PreferenceManager.setRemoveAdPurchased(true);
			PreferenceManager.setRestoreBtnClicked(true);
			PreferenceManager.setRemoveAdPackPurchased(true);
			Logger.logPrimary(">>>>>>>  u already purchased this");
			PreferenceManager.setQuestRemoveAds(1);
			PreferenceManager.setQuestRemoveAdsClaimLife(1);
		}
	}
	
	@Override
	public void onErrorEvent(boolean b, final String message, String messagetitle) {		
		store.runOnUiThread(new ShowMessageRunnable(this,message,messagetitle));
		System.out.println("<< ErrorEvent1");
	}

	@Override
	public void onSuccessInApp(final int chips, f_2 mPurcahse) {		
		store.runOnUiThread(new SuccessInAppRunnable(this, chips));	
		System.out.println("<< SuccessInApp");
	}
	
	
	@Override
	public void setRemoveAdPurchased(boolean b) {
		System.out.println("<< SetremoveAdPurchased");
		
	}

	@Override
	public void onBillingReady() {
		
	}		
    
}
