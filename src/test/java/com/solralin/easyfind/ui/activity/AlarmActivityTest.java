package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;

import com.solralin.easyfind.R;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test
    public void helpSendsTheAlarmWithThePositionToTheContacts() throws Exception {
        String me = "15700001801";
        String token = Backend.loginApp(me);
        Backend.call("v3/contacts/set", "token", token, "mobile", "15700001802");
        UsuallyActivityTest.fix(31.5, 121.25, "8 Hill Street");
        AlarmActivity activity = Robolectric.setupActivity(AlarmActivity.class);

        activity.findViewById(R.id.btn_help).performClick();

        // The toast comes only after the server answers on another thread, so the test idles until
        // one appears.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alarm_sent), ShadowToast.getTextOfLatestToast());
        Map<String, Object> alarm = BackendServer.alarms(me).get(0);
        assertEquals(31.5, alarm.get("latitude"));
        assertEquals("8 Hill Street", alarm.get("address"));
        assertEquals("[15700001802]", alarm.get("contacts").toString());
    }
}
