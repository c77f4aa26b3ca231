/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager system service, and
 * does nothing when the view is null. Hiding needs the view's window token. Showing uses
 * SHOW_FORCED, which opens the keyboard even without an explicit user request.
 */
package com.solralin.easyfind.app.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
