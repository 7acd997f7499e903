/*
 * Binds the layout_showmxatb_que layout, whose root is a RelativeLayout. inflate creates the tree
 * without attaching it during inflation and passes the root to bind. bind resolves a RadioGroup, a
 * LinearLayout, a nested RelativeLayout and two text views by id, in that order, and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class ShowMaxQuestionBinding {
  /**
   * Unlike most of the other bindings in this package, the root type is RelativeLayout, so getRoot
   * returns that type and bind casts to it.
   */
  private final RelativeLayout rootView;

  public final RadioGroup yesNoGroup;

  public final LinearLayout selectionLayout;

  public final RelativeLayout selectionGroupLayout;

  public final TypefacedTextView questionTextView;

  public final TypefacedTextView questionOneTextView;

  private ShowMaxQuestionBinding(RelativeLayout rootView, RadioGroup yesNoGroup,
      LinearLayout selectionLayout, RelativeLayout selectionGroupLayout,
      TypefacedTextView questionTextView, TypefacedTextView questionOneTextView) {
    this.rootView = rootView;
    this.yesNoGroup = yesNoGroup;
    this.selectionLayout = selectionLayout;
    this.selectionGroupLayout = selectionGroupLayout;
    this.questionTextView = questionTextView;
    this.questionOneTextView = questionOneTextView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShowMaxQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShowMaxQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is given; addView runs only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_showmxatb_que, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShowMaxQuestionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.radiogroup_yes_no;
      RadioGroup yesNoGroup = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGroup == null) {
        break missingId;
      }

      id = R.id.selctionLayout;
      LinearLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.selctionLayoutRadioGroup;
      // selectionGroupLayout is found from the root; bind does not check that yesNoGroup lies
      // inside it.
      RelativeLayout selectionGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionGroupLayout == null) {
        break missingId;
      }

      id = R.id.tvques;
      TypefacedTextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.tvques_one;
      TypefacedTextView questionOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionOneTextView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new ShowMaxQuestionBinding((RelativeLayout) rootView, yesNoGroup, selectionLayout,
          selectionGroupLayout, questionTextView, questionOneTextView);
    }
    // Example: if tvques is present but tvques_one is not, the last assignment left id as
    // R.id.tvques_one, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
