package c.f.a.logging;

import android.util.Log;

import com.common.toolkit.core.CoreConstants;

public final class Logger {
   /**
    * Volatile so a flag change on one thread is seen by others; logging starts on, debug starts
    * off.
    */
   private static volatile boolean loggingEnabled = true;
   private static volatile boolean debugEnabled;

   /**
    * @param enabled set <code>true</code> to log {@link #debug(String, Object...)} msgs
    */
   public static void setDebugEnabled(boolean enabled) {
      debugEnabled = enabled;
   }

   /**
    * @param text message
    * @param args arguments to apply before printing
    */
   public static void info(String text, Object... args) {
      print(Log.INFO, null, text, args);
   }

   /**
    * @param text message
    * @param args arguments to apply before printing
    */
   public static void warn(String text, Object... args) {
      print(Log.WARN, null, text, args);
   }

   /**
    * @param text message
    * @param args arguments to apply before printing
    * @see #setDebugEnabled(boolean)
    */
   public static void debug(String text, Object... args) {
      // Checked before print so disabled debug calls skip formatting.
      if (!debugEnabled) return;
      print(Log.DEBUG, null, text, args);
   }

   /**
    * @param t print error
    */
   public static void error(Throwable t) {
      // No args are passed, so the text is never formatted here.
      print(Log.ERROR, t, null);
   }

   private static void print(int priority, Throwable t, String format, Object... args) {
      if (!loggingEnabled) return;

      String text = format;
      // With no args the text is printed as is, so a '%' in it needs no escaping.
      if (args.length > 0) {
         text = String.format(format, args);
      }

      if (t != null) {
         // With no text, the throwable's message is used, which may itself be null.
         if (text == null) {
            text = t.getMessage();
         }

         // Message and stack trace are joined by a newline.
         text = String.format("%1$s\n%2$s", text, Log.getStackTraceString(t));
      }

      Log.println(priority, CoreConstants.TAG, text);
   }
}
