package com.solralin.easyfind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import d.d.c.b.h;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    @Test
    public void onCreateRunsThroughAndSetsUpTheSdks() {
        // The manifest's application is MainApp, so Robolectric has already run its onCreate.
        assertSame(RuntimeEnvironment.getApplication(), MainApp.getApplication());
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.getPageCollectionMode());
        // The push was initialized, so a message reaches the manifest's intent service.
        assertTrue(h.transmit("{}".getBytes(StandardCharsets.UTF_8)));
    }
}
