/*
 * Binds the evaluation_radio layout, which holds a question text view, a LinearLayout and two
 * buttons with ids radio_no and radio_yes. inflate creates the tree and passes its root to bind.
 * bind resolves the four children in the order question, layout, no, yes and throws for the first
 * absent one, so the caller gets either a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class EvaluationRadioBinding {
  private final LinearLayout rootView;

  public final TypefacedTextView questionTextView;

  public final LinearLayout radioLayout;

  public final TypefacedButton noButton;

  public final TypefacedButton yesButton;

  private EvaluationRadioBinding(LinearLayout rootView, TypefacedTextView questionTextView,
      LinearLayout radioLayout, TypefacedButton noButton, TypefacedButton yesButton) {
    this.rootView = rootView;
    this.questionTextView = questionTextView;
    this.radioLayout = radioLayout;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EvaluationRadioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EvaluationRadioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached; parent only supplies layout params, and addView runs when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluation_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EvaluationRadioBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evaluation_question_radio;
      TypefacedTextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.evaluation_radio_layout;
      // radioLayout and both buttons are each found from the root, not from radioLayout, so bind
      // does not check that the buttons sit inside it.
      LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.radio_no;
      TypefacedButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      TypefacedButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new EvaluationRadioBinding((LinearLayout) rootView, questionTextView, radioLayout,
          noButton, yesButton);
    }
    // id holds the resource id assigned just before the failing break, for example R.id.radio_yes
    // when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
