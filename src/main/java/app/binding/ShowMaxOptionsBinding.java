/*
 * Binds an already inflated tree whose root LinearLayout holds a questionnaire layout, two radio
 * buttons, a RadioGroup, a category label, and a layout with yes and no text views. Only bind is
 * offered, so the caller must inflate the tree first. bind resolves eight descendants by id in a
 * fixed order and throws for the first absent one. containerLayout is the root itself, obtained by
 * cast.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedRadioButton;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class ShowMaxOptionsBinding {
  private final LinearLayout rootView;

  public final LinearLayout QuestionnairesLayout;

  public final LinearLayout containerLayout;

  public final TypefacedTextView noTextView;

  /**
   * acceptedRadioButton and rejectedRadioButton are found from the root independently of
   * radioGroup, so bind does not check that they sit inside that group.
   */
  public final TypefacedRadioButton acceptedRadioButton;

  public final TypefacedRadioButton rejectedRadioButton;

  public final RadioGroup radioGroup;

  public final TypefacedTextView categoryLabel;

  public final LinearLayout yesNoLayout;

  public final TypefacedTextView yesTextView;

  private ShowMaxOptionsBinding(LinearLayout rootView, LinearLayout QuestionnairesLayout,
      LinearLayout containerLayout, TypefacedTextView noTextView,
      TypefacedRadioButton acceptedRadioButton, TypefacedRadioButton rejectedRadioButton,
      RadioGroup radioGroup, TypefacedTextView categoryLabel, LinearLayout yesNoLayout,
      TypefacedTextView yesTextView) {
    this.rootView = rootView;
    this.QuestionnairesLayout = QuestionnairesLayout;
    this.containerLayout = containerLayout;
    this.noTextView = noTextView;
    this.acceptedRadioButton = acceptedRadioButton;
    this.rejectedRadioButton = rejectedRadioButton;
    this.radioGroup = radioGroup;
    this.categoryLabel = categoryLabel;
    this.yesNoLayout = yesNoLayout;
    this.yesTextView = yesTextView;
  }

  public static ShowMaxOptionsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a tree holding none of the ids reports QuestionnairesLayout.
      id = R.id.QuestionnairesLayout;
      LinearLayout QuestionnairesLayout = ViewBindings.findChildViewById(rootView, id);
      if (QuestionnairesLayout == null) {
        break missingId;
      }

      // This cast needs no id and cannot fail the null check; a root of another type throws
      // ClassCastException here, after QuestionnairesLayout has been found.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.noTxtView;
      TypefacedTextView noTextView = ViewBindings.findChildViewById(rootView, id);
      if (noTextView == null) {
        break missingId;
      }

      id = R.id.radio_show_max_accepted;
      TypefacedRadioButton acceptedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptedRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_show_max_rejected;
      TypefacedRadioButton rejectedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectedRadioButton == null) {
        break missingId;
      }

      id = R.id.radiogroup_show_max;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.show_max_category_label;
      TypefacedTextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.yesNoLayout;
      // Found from the root, not from inside yesNoLayout, like every other lookup here.
      LinearLayout yesNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesNoLayout == null) {
        break missingId;
      }

      id = R.id.yesTxtView;
      TypefacedTextView yesTextView = ViewBindings.findChildViewById(rootView, id);
      if (yesTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and containerLayout end up as
      // the same object.
      return new ShowMaxOptionsBinding((LinearLayout) rootView, QuestionnairesLayout, containerLayout,
          noTextView, acceptedRadioButton, rejectedRadioButton, radioGroup, categoryLabel,
          yesNoLayout, yesTextView);
    }
    // Example: with every view present except yesTxtView, the block breaks after seven successful
    // lookups and the message names yesTxtView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
