/*
 * Binds the fragment_step_three layout to typed fields for its required children, including a
 * nested step-indicator binding. inflate creates the tree and delegates to bind. bind checks each
 * required ID in order, wraps ll_step in StepIndicatorBinding, and only then constructs the
 * binding. The root must be a ScrollView, and it is also exposed as scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class StepThreeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TypefacedButton captureSignatureButton;

  @NonNull
  public final TypefacedButton evaluationFinishButton;

  @NonNull
  public final TypefacedEditText additionalCommentsEdit;

  @NonNull
  public final LinearLayout evaluationQuestionsLayout;

  @NonNull
  public final TypefacedImageView signatureImage;

  /**
   * Wraps the included ll_step layout, the same ID StepOneBinding uses for its indicator.
   */
  @NonNull
  public final StepIndicatorBinding stepLayout;

  @NonNull
  public final TypefacedTextView noConnectivityLabel;

  /**
   * Same object as the root, not a nested scroll view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TypefacedTextView evaluationTextView;

  /**
   * Assigns only. Nullness of every argument is settled by bind before this is called.
   */
  private StepThreeBinding(@NonNull ScrollView rootView,
      @NonNull TypefacedButton captureSignatureButton,
      @NonNull TypefacedButton evaluationFinishButton,
      @NonNull TypefacedEditText additionalCommentsEdit,
      @NonNull LinearLayout evaluationQuestionsLayout,
      @NonNull TypefacedImageView signatureImage, @NonNull StepIndicatorBinding stepLayout,
      @NonNull TypefacedTextView noConnectivityLabel, @NonNull ScrollView scrollView,
      @NonNull TypefacedTextView evaluationTextView) {
    this.rootView = rootView;
    this.captureSignatureButton = captureSignatureButton;
    this.evaluationFinishButton = evaluationFinishButton;
    this.additionalCommentsEdit = additionalCommentsEdit;
    this.evaluationQuestionsLayout = evaluationQuestionsLayout;
    this.signatureImage = signatureImage;
    this.stepLayout = stepLayout;
    this.noConnectivityLabel = noConnectivityLabel;
    this.scrollView = scrollView;
    this.evaluationTextView = evaluationTextView;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Calling with attachToParent true and a null parent fails at addView.
   */
  @NonNull
  public static StepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params; the tree is attached
    // separately below.
    View root = inflater.inflate(R.layout.fragment_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // There are nine public fields but only eight lookups, because scrollView comes from casting
      // the root rather than from findChildViewById.
      id = R.id.button_capture_signature;
      TypefacedButton captureSignatureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureSignatureButton == null) {
        break missingId;
      }

      id = R.id.button_evaluation_finish;
      TypefacedButton evaluationFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (evaluationFinishButton == null) {
        break missingId;
      }

      id = R.id.edit_text_additional_comments;
      TypefacedEditText additionalCommentsEdit = ViewBindings.findChildViewById(rootView, id);
      if (additionalCommentsEdit == null) {
        break missingId;
      }

      id = R.id.evaluation_questions_layout;
      LinearLayout evaluationQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationQuestionsLayout == null) {
        break missingId;
      }

      id = R.id.imageview_signature;
      TypefacedImageView signatureImage = ViewBindings.findChildViewById(rootView, id);
      if (signatureImage == null) {
        break missingId;
      }

      id = R.id.ll_step;
      View stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check passes, so StepIndicatorBinding.bind never receives null
      // from here.
      StepIndicatorBinding binding_stepLayout = StepIndicatorBinding.bind(stepLayout);

      id = R.id.no_connectivity;
      TypefacedTextView noConnectivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (noConnectivityLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ScrollView, before
      // textview_evaluation is even checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.textview_evaluation;
      TypefacedTextView evaluationTextView = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; the two buttons share a type
      // and could be swapped silently.
      return new StepThreeBinding((ScrollView) rootView, captureSignatureButton,
          evaluationFinishButton, additionalCommentsEdit, evaluationQuestionsLayout, signatureImage,
          binding_stepLayout, noConnectivityLabel, scrollView, evaluationTextView);
    }
    // Converts the failing integer ID into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
