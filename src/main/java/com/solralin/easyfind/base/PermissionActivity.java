/*
 * Makes sure the location permissions (and, before Android 13, the storage permissions) are held
 * and the GPS provider is on, then calls onLocationReady, which subclasses override.
 * requestPermissions checks the set first: if it is already held, it goes straight to the GPS
 * check; otherwise it asks through EasyPermissions. The results come back through
 * onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied. A denial shows a
 * dialog that leads to the app's settings page. A disabled GPS shows a dialog that opens the
 * location settings and checks GPS again when that screen returns with request code 1.
 */
package com.solralin.easyfind.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.LogUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Replaced in onCreate on Android 13 and later, so code that reads it must run after onCreate.
     */
    public String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every permission in the array must be granted for hasPermissions to pass. Background
        // location is left out: asked for with the others it is refused from Android 11, and the
        // user may allow location only while in use. From Android 13 the storage permissions are
        // never granted to an app that targets it, so the set is location alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
    }

    /**
     * Reports for every permission that no rationale should be shown, so the empty rationale text
     * passed in requestPermissions is not put in front of the user before the system request.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }

    private void checkLocationAndProceed() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network location being on does not pass this check.
        boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (providerEnabled) {
            onLocationReady();
        } else {
            showGpsDisabledDialog();
        }
    }

    private void showGpsDisabledDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_title);
        builder.setMessage("GPS位置服务没有开启");
        // The dialog cannot be cancelled and has only this button, so the user leaves it only by
        // opening the location settings.
        builder.setPositiveButton("马上开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openLocationSettings();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_title);
        builder.setMessage(R.string.permission_msg);
        // Cancel just closes the dialog; the location flow stops until requestPermissions is
        // called again.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.permission_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();

        // The width is changed after show() and applied to the shown dialog's window, e.g. a 1080
        // px wide display gives a 1026 px dialog.
        Window dialogWindow = dialog.getWindow();

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the details settings screen at this app.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    private void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 1 is what onActivityResult matches to run the GPS check again once the user
        // comes back.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen gives no useful result, so the provider state itself is checked
        // again; if GPS is still off, the dialog appears again.
        if (requestCode == 1) {
            checkLocationAndProceed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the results to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean isLocationReady() {
        boolean permission = EasyPermissions.hasPermissions(this, permissions);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // True only when every permission in the current set is held and the GPS provider is on;
        // nothing is requested here.
        return permission && providerEnabled;
    }

    public void requestPermissions() {
        boolean permission = EasyPermissions.hasPermissions(this, permissions);
        if (permission) {
            checkLocationAndProceed();
        } else {
            // Uses request code 0 and an empty rationale; the outcome arrives in the two callbacks
            // below.
            EasyPermissions.requestPermissions(this, "", 0, permissions);
        }
    }

    public void onLocationReady() {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtil.debugLog("devlog", new Gson().toJson(perms));
        showPermissionDeniedDialog();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.debugLog("devlog1", new Gson().toJson(perms));
        // Continues only when the whole set is granted; with any of it denied, onPermissionsDenied
        // shows its dialog instead.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            checkLocationAndProceed();
        }
    }
}
