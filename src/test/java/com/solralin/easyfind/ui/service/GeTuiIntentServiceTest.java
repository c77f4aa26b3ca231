/*
 * Hands three UTF-8 JSON payloads to h.transmit, each of which must return true. After each one it
 * checks the force-update flag in AppPrefs: forceUpdate 1 sets it, a payload without the key
 * leaves it set, and 0 clears it.
 */
package com.solralin.easyfind.ui.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solralin.easyfind.net.session.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import d.d.c.b.h;

@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {

    private static void push(String payload) {
        assertTrue(h.transmit(payload.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void pushedForceUpdateSetsAndClearsTheFlag() {
        push("{\"forceUpdate\":1}");
        assertTrue(AppPrefs.getInstance().isForceUpdate());

        push("{\"title\":\"news\"}");
        assertTrue(AppPrefs.getInstance().isForceUpdate());

        push("{\"forceUpdate\":0}");
        assertFalse(AppPrefs.getInstance().isForceUpdate());
    }
}
