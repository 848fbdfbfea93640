/*
 * Carries the chip count from a successful in-app purchase to the UI thread, where run hands it to
 * the store's grantChips.
 */
package com.welritia.bluffoffline;

class SuccessInAppRunnable implements Runnable {
      final PurchaseListener listener;
      final int chips;
      SuccessInAppRunnable(final PurchaseListener listener, final int chips){
         this.listener = listener;
         this.chips = chips;
      }

      @Override
      public void run() {
         listener.store.grantChips(chips);

      }
   }
