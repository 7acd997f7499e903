package com.seldevik.installerapplication.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The class provide users with simple feedback about an operation
 * in a small popup
 */
public class ToastUtils {
    private static final String BLUE = "BLUE";
    private static final String GRAY = "GRAY";
    private static final String RED = "RED";
    private static final String WHITE = "WHITE";

    private ToastUtils() {}

    /**
     * Returns a Toast Message
     *
     * @param message String
     * @param context Context
     * @param colour  Text colour name
     * @return the Toast build
     */
    private static Toast getToast(String message, Context context, String colour) {
        // The colour argument is accepted but not applied; this returns null when context is null.
        Toast toast = null;
        if(context != null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        return toast;
    }

    /**
     * Show a Toast Message
     *
     * @param context Context
     * @param resId   Resource message
     */
    public static void showToast(Context context, int resId) {
        // context is dereferenced before getToast's null check, so a null context throws
        // NullPointerException here.
        getToast(context.getResources().getString(resId), context, WHITE).show();
    }

    /**
     * Show a Toast Message
     *
     * @param context Context
     * @param message Message
     */
    public static void showToast(Context context, String message) {
        // With a null context nothing is shown and no exception is raised.
        if(context != null)
        getToast(message, context, WHITE).show();
    }


}
