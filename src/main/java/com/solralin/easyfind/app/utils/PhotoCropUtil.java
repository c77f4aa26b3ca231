/*
 * Builds the system crop intent, asking for a square 300 by 300 JPEG written to a fixed file in
 * the external cache. It also records that file's path in cropPath for the caller to read after
 * the crop returns.
 */
package com.solralin.easyfind.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.solralin.easyfind.MainApp;

import java.io.File;

/**
 * Builds the system crop request for a picked image; the crop is written to cropPath.
 */
public class PhotoCropUtil {
    /**
     * Null until the first buildCropIntent call; each call sets it again.
     */
    public static String cropPath;

    public static Intent buildCropIntent(Uri uri) {
        // The file name is fixed, so each crop overwrites the one before.
        File file = new File(MainApp.getApplication().getExternalCacheDir(), "avatar_crop.jpg");
        cropPath = file.getPath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the crop is written to EXTRA_OUTPUT instead of coming back as a
        // bitmap in the result.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }
}
