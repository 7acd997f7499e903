/*
 * Binds the evaluation_free_text layout: a LinearLayout root with an editable answer field and a
 * question label. inflate creates the tree and defers to bind, which resolves the answer field
 * before the question, so that order decides which id an error reports.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class EvaluationFreeTextBinding {
  private final LinearLayout rootView;

  public final TypefacedEditText answerEditText;

  public final TypefacedTextView questionTextView;

  private EvaluationFreeTextBinding(LinearLayout rootView, TypefacedEditText answerEditText,
      TypefacedTextView questionTextView) {
    this.rootView = rootView;
    this.answerEditText = answerEditText;
    this.questionTextView = questionTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EvaluationFreeTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EvaluationFreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added with addView
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.evaluation_free_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EvaluationFreeTextBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edittext_answer;
      // findChildViewById searches the root's descendants and returns null instead of throwing,
      // which is what lets each null check route to the shared error path.
      TypefacedEditText answerEditText = ViewBindings.findChildViewById(rootView, id);
      if (answerEditText == null) {
        break missingId;
      }

      id = R.id.evaluation_question_free_text;
      TypefacedTextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      return new EvaluationFreeTextBinding((LinearLayout) rootView, answerEditText,
          questionTextView);
    }
    // Example: with edittext_answer present but evaluation_question_free_text absent, the message
    // ends with the full resource name of evaluation_question_free_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
