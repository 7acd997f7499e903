/*
 * Binds an already inflated tree whose root LinearLayout holds three step text views. Only bind is
 * offered, so inflation happens elsewhere. bind resolves the steps by id and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class StepIndicatorBinding {
  private final LinearLayout rootView;

  public final LinearLayout stepsLayout;

  public final TypefacedTextView stepOne;

  public final TypefacedTextView stepThree;

  public final TypefacedTextView stepTwo;

  private StepIndicatorBinding(LinearLayout rootView, LinearLayout stepsLayout,
      TypefacedTextView stepOne, TypefacedTextView stepThree, TypefacedTextView stepTwo) {
    this.rootView = rootView;
    this.stepsLayout = stepsLayout;
    this.stepOne = stepOne;
    this.stepThree = stepThree;
    this.stepTwo = stepTwo;
  }

  public static StepIndicatorBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // stepsLayout is the root itself, taken by cast before any lookup, so a root of another type
      // throws ClassCastException before any id is checked.
      LinearLayout stepsLayout = (LinearLayout) rootView;

      // Lookup order is one, three, two, matching the constructor's parameter order; if step_three
      // and step_two are both missing, the message names step_three.
      id = R.id.step_one;
      TypefacedTextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_three;
      TypefacedTextView stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.step_two;
      TypefacedTextView stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      return new StepIndicatorBinding((LinearLayout) rootView, stepsLayout, stepOne, stepThree,
          stepTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
