/*
 * Shows the message from PurchaseListener.onRestore in an alert dialog titled Restore with an OK
 * button, on the store's UI thread.
 */
package com.welritia.bluffoffline;

class ShowRestoreRunnable implements Runnable {
      final PurchaseListener listener;
      final String message;
      ShowRestoreRunnable(final PurchaseListener listener, final String message){
         this.listener = listener;
         this.message = message;
      }
      @Override
      public void run() {
         listener.store.showAlertDialog(false, message, "Restore", "OK");
      }
   }
