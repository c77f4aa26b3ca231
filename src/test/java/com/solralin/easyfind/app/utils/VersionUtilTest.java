package com.solralin.easyfind.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionUtilTest {

    @Test
    public void comparesPartByPart() {
        // Compared as text, 1.2.10 would sort before 1.2.9; compared as numbers, 10 > 9.
        assertTrue(VersionUtil.isNewerVersion("1.2.10", "1.2.9"));
        assertFalse(VersionUtil.isNewerVersion("1.2.9", "1.3.0"));
        assertFalse(VersionUtil.isNewerVersion("1.2.0", "1.2.0"));
    }

    @Test
    public void longerServerVersionIsNewerOnlyWithNonZeroTail() {
        assertTrue(VersionUtil.isNewerVersion("1.2.0.1", "1.2"));
        assertFalse(VersionUtil.isNewerVersion("1.2.0.0", "1.2"));
        assertTrue(VersionUtil.isNewerVersion("2.0", "1"));
    }

    @Test
    public void shorterServerVersionWithSamePrefixIsNotNewer() {
        assertFalse(VersionUtil.isNewerVersion("1.2", "1.2.5"));
        assertTrue(VersionUtil.isNewerVersion("1.3", "1.2.5"));
    }

    @Test
    public void emptyVersionsAreNeverNewer() {
        assertFalse(VersionUtil.isNewerVersion("", "1.0"));
        assertFalse(VersionUtil.isNewerVersion("1.0", null));
    }
}
