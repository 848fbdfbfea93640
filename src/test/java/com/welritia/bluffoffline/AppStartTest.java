package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a launcher does: the Application, Login, then the dashboard, and prints what
 * the dashboard shows (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsThroughLoginToTheDashboard() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PreferenceManager);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoardScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        ActivityController<DashBoardScreen> controller = Robolectric.buildActivity(DashBoardScreen.class, next).setup();
        DashBoardScreen dashboard = controller.get();
        String name = ((TextView) dashboard.findViewById(R.id.txt_name)).getText().toString();
        String chips = ((TextView) dashboard.findViewById(R.id.txt_chips)).getText().toString();
        System.out.println("Dashboard: player " + name + ", chips " + chips);
        assertEquals("Guest", name);
        assertEquals("10,000", chips);
        assertNotNull(DashBoardScreen.uiHandler);

        controller.destroy();
        assertNull(DashBoardScreen.uiHandler);
    }
}
