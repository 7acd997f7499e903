package widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box for the answers added at run time to a questionnaire.
 */
public class CheckBoxView extends AppCompatCheckBox {

    /**
     * Only a Context constructor, so XML layouts cannot inflate this view; create it in code.
     */
    public CheckBoxView(Context context) {
        super(context);
    }
}
