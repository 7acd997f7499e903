/*
 * Shows a long-duration snackbar, anchored either to an activity's content view or to a given
 * view, with text from a string resource or a literal string. Null activity or null text is
 * skipped silently; the View-with-resource variant has no null check.
 */
package com.seldevik.installerapplication.util;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    public static synchronized void showSnackBar(Activity activity, int resId) {
        try {
            if (activity != null) {
                Snackbar.make(activity.findViewById(android.R.id.content), resId, Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static synchronized void showSnackBar(Activity activity, String text) {
        if (text != null && activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * A null view here throws, unlike the String overload below.
     */
    public static synchronized void showSnackBar(View view, int resId) {
        Snackbar.make(view, view.getContext().getString(resId), Snackbar.LENGTH_LONG).show();
    }

    public static synchronized void showSnackBar(View view, String text) {
        if (text != null && view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        }
    }

}
