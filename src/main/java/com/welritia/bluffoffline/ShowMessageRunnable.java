/*
 * Shows the message and title passed to PurchaseListener.onErrorEvent in an OK alert dialog on the
 * UI thread.
 */
package com.welritia.bluffoffline;

class ShowMessageRunnable implements Runnable {
      final PurchaseListener listener;
      final String message;
      final String title;
      ShowMessageRunnable(final PurchaseListener listener, final String message, final String title){
         this.listener = listener;
         this.message = message;
         this.title = title;
      }
      @Override
      public void run() {
         // Joining with an empty string turns a null message or title into the text "null" instead
         // of passing null.
         listener.store.showAlertDialog(false, message+"", title+"", "OK");
      }
   }
