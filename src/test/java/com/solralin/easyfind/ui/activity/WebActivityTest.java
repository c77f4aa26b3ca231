/*
 * Checks WebActivity's fixed modes, each opened through IntentUtil as the app opens them, for its
 * title and the address its WebView loads. It also checks the custom-address mode, and the file
 * chooser that hands a picked image back to the page.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null url takes openWebPage, which only names a mode; otherwise startWebPage passes the
     * address too. Either way, the queued intent is taken from the application's shadow and the
     * activity is built from it.
     */
    private WebActivity open(int mode, String url) {
        if (url == null) {
            IntentUtil.openWebPage(app, mode);
        } else {
            IntentUtil.startWebPage(app, mode, url);
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void eachModeShowsItsTitleAndLoadsItsAddress() {
        // Each row holds the mode, its title string resource and the address expected to load. The
        // loop fails at the first row whose title or address differs.
        Object[][] modes = {
                {WebActivity.MODE_PRIVACY, R.string.web_title_privacy, "http://www.tracker-home.example/h5/privacy.html"},
                {WebActivity.MODE_AGREEMENT, R.string.web_title_agreement, "http://www.tracker-home.example/h5/agreement.html"},
                {WebActivity.MODE_FEEDBACK, R.string.web_title_feedback, "http://ihoffvpsv7y17rr5.mikecrm.com/0X43jxj"},
                {WebActivity.MODE_DESTROY, R.string.web_title_destroy, "http://www.tracker-guide.example/h5/destroy.html"},
                {WebActivity.MODE_TUTORIAL, R.string.web_title_tutorial, "http://www.tracker-guide.example/h5/tutorial.html"},
                {WebActivity.MODE_PREVENT_SHOOTING, R.string.web_title_prevent_shooting, "http://www.news-portal.example/h5/preventShooting.html"},
                {WebActivity.MODE_FIND_CAMERA, R.string.web_title_find_camera, "http://www.news-portal.example/h5/findCamera.html"},
        };
        for (Object[] mode : modes) {
            WebActivity activity = open((Integer) mode[0], null);
            assertEquals(app.getString((Integer) mode[1]), activity.titleView.getText().toString());
            assertEquals(mode[2], shadowOf(activity.webView).getLastLoadedUrl());
        }
        WebActivity ad = open(WebActivity.MODE_CUSTOM_URL, "http://127.0.0.1/ad.html");
        assertEquals("", ad.titleView.getText().toString());
        assertEquals("http://127.0.0.1/ad.html", shadowOf(ad.webView).getLastLoadedUrl());
    }

    @Test
    public void feedbackFileChooserHandsThePickedImageBack() {
        WebActivity activity = open(WebActivity.MODE_FEEDBACK, null);
        Uri[][] picked = new Uri[1][];
        // Calls the file chooser directly on the client WebActivity installed. The lambda records
        // what the value callback receives, and null is passed as the chooser parameters.
        shadowOf(activity.webView).getWebChromeClient()
                .onShowFileChooser(activity.webView, value -> picked[0] = value, null);

        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Returning RESULT_OK with the image as the intent's data must hand exactly that one Uri
        // to the callback.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }
}
