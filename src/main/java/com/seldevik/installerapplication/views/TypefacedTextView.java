package com.seldevik.installerapplication.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldevik.installerapplication.util.AppConstants;

/**
 * TextView in the app's font.
 */
public class TypefacedTextView extends AppCompatTextView {

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this);
    }

    /**
     * Sets the app's font from assets, the bold file where the view's style is bold.
     */
    static void applyFont(TextView view) {
        // Read before replacing it, since the bold or regular choice comes from the current
        // typeface.
        Typeface current = view.getTypeface();
        String font = current != null && current.isBold() ? AppConstants.NUNITO_BOLD : AppConstants.NUNITO_REGULAR;
        // A new Typeface is created from assets for every view this is called on.
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), AppConstants.FONT_PATH + font));
    }
}
