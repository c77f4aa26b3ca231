/*
 * Checks the guide's two ways out: skip, and tapping through to the last page. Each must start
 * MainActivity, clear the first-launch flag and finish the guide, as assertMainStarted checks. The
 * second test also checks page turning: a tap on page 0 moves to page 1, and on the last page skip
 * is hidden and the third dot is selected.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.net.session.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** The guide runs on a first launch (the prefs are cached across tests, so it is set here). */
    @Before
    public void firstLaunch() {
        AppPrefs.getInstance().setFirstEnter(true);
    }

    private static void assertMainStarted(GuideActivity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPrefs.getInstance().isFirstEnter());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensMainAndClearsTheFirstLaunchFlag() {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        activity.btnSkip.performClick();
        assertMainStarted(activity);
    }

    @Test
    public void aTapTurnsThePageAndTheLastPageLeadsToMain() {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        // ViewPager2's first child is its internal RecyclerView, whose view holders are the pages,
        // so a click on a holder's itemView is a tap on that page.
        RecyclerView pages = (RecyclerView) activity.viewPager2.getChildAt(0);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, activity.viewPager2.getCurrentItem());

        // Jumps to the last page without animation; idling lets the page-change work update skip
        // and the dots.
        activity.viewPager2.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // On the last page skip is hidden and the third dot is the selected one.
        assertEquals(View.GONE, activity.btnSkip.getVisibility());
        // getCreatedFromResId names the drawable the dot's background was built from, which shows
        // which dot is selected.
        assertEquals(R.drawable.pronunciation_guide_dot, shadowOf(activity.dotView3.getBackground()).getCreatedFromResId());
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertMainStarted(activity);
    }
}
