/*
 * Hosts MCCameraFragment in the container once camera permission is available. initData either
 * shows the fragment at once or asks for the permission with request code 1.
 * onRequestPermissionsResult then shows the fragment if permission is granted, or closes the
 * activity if it is not.
 */
package com.solralin.easyfind.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.ui.fragment.MCCameraFragment;

public class MCCameraActivity extends BaseToolbarActivity {

    @BindView(R.id.container)
    FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mc_camera;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // it's time to check the permissions
        if (hasCameraPermission()) {
            // The fragment is created only on a fresh start; after a recreate the fragment manager
            // restores the one already added.
            if (savedInstanceState == null) {
                showCameraFragment();
            }
        } else {
            requestCameraPermission();
        }
    }

    private boolean hasCameraPermission() {
        // Below Android 6.0 the permission is granted at install, so the runtime check applies
        // only from M onwards.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{ Manifest.permission.CAMERA }, 1);
        }
    }

    private void showCameraFragment() {
        Fragment fragment = new MCCameraFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1) {
            // Exactly one granted result is required. An empty result array from a cancelled
            // request counts as a denial and finishes the activity.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraFragment();
            } else {
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
