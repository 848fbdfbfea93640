/*
 * Holds an application Context with connection and read timeouts, defaulting to 5 * 1000 and 20 *
 * 1000.
 */
package c.f.a.b.client;

import android.content.Context;

public class TimeoutClient implements ClientOptions {

   protected final int connectTimeout, readTimeout;

   protected final Context context;

   public TimeoutClient(Context context) {
      this(context, 5 * 1000, 20 * 1000);
   }

   public TimeoutClient(Context context,int connectTimeout, int readTimeout) {
      // Keeps the application context instead of the given one, so context must not be null.
      this.context = context.getApplicationContext();
      this.connectTimeout = connectTimeout;
      this.readTimeout = readTimeout;
   }
}
