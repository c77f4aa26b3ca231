package com.solralin.easyfind;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.activity.GuideActivity;
import com.solralin.easyfind.ui.activity.SplashActivity;
import com.solralin.easyfind.ui.view.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README: mvn -q test -Dtest=AppStart): starts the backend stand-in, launches
 * the launcher activity (SplashActivity) on a fresh install with GPS on and the permissions
 * granted, agrees to the privacy notice, and follows every page the app opens, printing each
 * screen's name and saving its screenshot under target/screens/. On the guide it taps through the
 * pages as a user would, which leads on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final File dir = new File("target/screens");
    private int screens = 0;

    @Test
    public void start() throws Exception {
        int port = BackendServer.ensureStarted();
        System.out.println("Backend stand-in on 127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        dir.mkdirs();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof PrivacyPolicyDialog && dialog.isShowing()) {
            screen(controller.get(), "SplashActivity (privacy notice)", dialog);
            dialog.findViewById(R.id.btn_privacy_agree).performClick();
        }
        while (controller != null && screens < 8) {
            Activity activity = controller.get();
            settle(activity);
            if (!(activity instanceof SplashActivity)) {
                screen(activity, activity.getClass().getSimpleName(), null);
            }
            if (activity instanceof GuideActivity && shadowOf(activity).peekNextStartedActivity() == null) {
                tapThroughGuide((GuideActivity) activity);
            }
            controller = next(controller);
        }
        System.out.println("Settled after " + screens + " screens; screenshots in " + dir.getPath());
        BackendServer.stop();
    }

    /** Runs the main looper (and gives the backend's answers time to come) until a page is opened, at most 6 s. */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void tapThroughGuide(GuideActivity activity) {
        RecyclerView pages = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.vp_guide_pager)).getChildAt(0);
        for (int page = 0; page < 3 && shadowOf(activity).peekNextStartedActivity() == null; page++) {
            System.out.println("  tap guide page " + (page + 1));
            pages.findViewHolderForAdapterPosition(page).itemView.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Opens the page the activity started, if it is one of the app's, and closes the old one. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> next(ActivityController<? extends Activity> current) throws Exception {
        Intent intent = shadowOf(current.get()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
        if (current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
        return next;
    }

    private void screen(Activity activity, String name, Dialog dialog) throws Exception {
        screens++;
        System.out.println("Screen " + screens + ": " + name);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            // The dialog has its own window: drawn dimmed and centred over the page.
            canvas.drawARGB(0x99, 0, 0, 0);
            View panel = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - panel.getWidth()) / 2f, (decor.getHeight() - panel.getHeight()) / 2f);
            panel.draw(canvas);
        }
        File file = new File(dir, String.format("%02d-%s.png", screens, name.replaceAll("[^A-Za-z]+", "-").replaceAll("-$", "")));
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
