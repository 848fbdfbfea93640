/*
 * Shows a fixed purchase-failed alert when PurchaseListener.onPurchaseCancelled runs, so the
 * cancellation message it receives is not shown.
 */
package com.welritia.bluffoffline;

class ShowPurchaseFailedRunnable implements Runnable {
      final PurchaseListener listener;
      ShowPurchaseFailedRunnable(final PurchaseListener listener){
         this.listener = listener;
      }
      @Override
      public void run() {
         listener.store.showAlertDialog(false, "Your chips could not be added. Please try again", "Purchased Failed", "OK");
      }
   }
