package com.seldevik.installerapplication.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Converts images to and from base64 strings (JPEG).
 */
public class ConversionUtils {

    /** Returns null for a null, empty or undecodable string. */
    public static Bitmap stringToImage(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            // Throws IllegalArgumentException on bad base64. decodeByteArray gives null for bytes
            // that are not an image.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Returns null for a null bitmap. */
    public static String imageTOString(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Lossy JPEG at quality 90, so transparency and exact pixels are not kept through a round
        // trip.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP gives one line with no breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
