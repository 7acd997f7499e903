/*
 * A button that switches to the app's font asset when inflated from a layout.
 */
package com.seldevik.installerapplication.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the app's font.
 */
public class TypefacedButton extends AppCompatButton {

    public TypefacedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the bold style from attrs is already set and decides which font
        // file is used.
        TypefacedTextView.applyFont(this);
    }
}
