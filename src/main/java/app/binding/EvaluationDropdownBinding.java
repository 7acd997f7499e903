/*
 * Binds the evaluation_dropdown layout, a LinearLayout root holding a question text view and a
 * Spinner. inflate creates the views and passes the root to bind, which finds both children by id
 * in a fixed order and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class EvaluationDropdownBinding {
  private final LinearLayout rootView;

  public final TypefacedTextView questionDropdownTextView;

  public final Spinner answerSpinner;

  private EvaluationDropdownBinding(LinearLayout rootView,
      TypefacedTextView questionDropdownTextView, Spinner answerSpinner) {
    this.rootView = rootView;
    this.questionDropdownTextView = questionDropdownTextView;
    this.answerSpinner = answerSpinner;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EvaluationDropdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EvaluationDropdownBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added; addView runs only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluation_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EvaluationDropdownBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evaluation_question_dropdown;
      // Looked up first, so if both ids are absent the error names evaluation_question_dropdown.
      TypefacedTextView questionDropdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionDropdownTextView == null) {
        break missingId;
      }

      id = R.id.evaluation_spinner;
      Spinner answerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (answerSpinner == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new EvaluationDropdownBinding((LinearLayout) rootView, questionDropdownTextView,
          answerSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
