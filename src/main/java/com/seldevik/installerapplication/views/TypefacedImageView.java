package com.seldevik.installerapplication.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView of the app's layouts; it has no text, so no font.
 */
public class TypefacedImageView extends AppCompatImageView {

    /**
     * Behaves as a plain AppCompatImageView; no font is applied.
     */
    public TypefacedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
