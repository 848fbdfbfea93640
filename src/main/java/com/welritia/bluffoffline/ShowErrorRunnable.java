/*
 * Runnable that PurchaseListener.onComplain posts to the UI thread to show the complaint message
 * in an alert titled ERROR with an OK button.
 */
package com.welritia.bluffoffline;

class ShowErrorRunnable implements Runnable {
      final PurchaseListener listener;
      final String message;
      ShowErrorRunnable(final PurchaseListener listener, final String message){
         this.listener = listener;
         this.message = message;
      }
      @Override
      public void run() {
         listener.store.showAlertDialog(false,message,"ERROR","OK");
      }
   }
