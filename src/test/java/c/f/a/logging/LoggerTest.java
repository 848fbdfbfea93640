/*
 * Checks through Robolectric's ShadowLog that Logger writes info, warn and error under
 * CoreConstants.TAG and writes debug lines only while debug is enabled. Also checks that
 * Comparators.caseInsensitiveOrder sorts names ignoring case.
 */
package c.f.a.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.common.toolkit.core.CoreConstants;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

   @Test
   public void levelsReachTheLogUnderTheTagAndDebugOnlyOnceEnabled() {
      // Cleared so log lines from earlier work don't count in the totals below.
      ShadowLog.clear();
      Logger.info("info %d", 1);
      Logger.warn("warn");
      Logger.error(new IllegalStateException("boom"));
      Logger.debug("hidden");
      Logger.setDebugEnabled(true);
      Logger.debug("shown");
      // Reset so later tests start with debug off.
      Logger.setDebugEnabled(false);

      List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(CoreConstants.TAG);
      // Four lines, not five, because "hidden" was logged while debug was off.
      assertEquals(4, items.size());
      assertEquals(Log.INFO, items.get(0).type);
      assertEquals("info 1", items.get(0).msg);
      assertEquals(Log.WARN, items.get(1).type);
      assertEquals(Log.ERROR, items.get(2).type);
      // The error line starts with the exception's message and a newline, with the stack trace
      // after it.
      assertTrue(items.get(2).msg.startsWith("boom\n"));
      assertEquals("shown", items.get(3).msg);
   }

   @Test
   public void caseInsensitiveOrderIgnoresCase() {
      List<String> names = Arrays.asList("beta", "Alpha", "ALPHA2", "Gamma");
      names.sort(Comparators.caseInsensitiveOrder());
      // "Alpha" comes before "ALPHA2" because it is a prefix of it once case is ignored.
      assertEquals(Arrays.asList("Alpha", "ALPHA2", "beta", "Gamma"), names);
   }
}
