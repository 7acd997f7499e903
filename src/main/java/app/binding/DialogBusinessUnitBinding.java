/*
 * Binds the dialog_select_business_unit layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the button and two text views by id and throws as soon as
 * one is absent. containerLayout is not looked up: it is the root LinearLayout itself, so it and
 * getRoot return the same object.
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

public final class DialogBusinessUnitBinding {
  private final LinearLayout rootView;

  public final TypefacedButton okButton;

  public final LinearLayout containerLayout;

  public final TypefacedTextView dstvTextView;

  public final TypefacedTextView gotvTextView;

  private DialogBusinessUnitBinding(LinearLayout rootView, TypefacedButton okButton,
      LinearLayout containerLayout, TypefacedTextView dstvTextView,
      TypefacedTextView gotvTextView) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.containerLayout = containerLayout;
    this.dstvTextView = dstvTextView;
    this.gotvTextView = gotvTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogBusinessUnitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; the view is added by hand
    // when attachToParent is set, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_select_business_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBusinessUnitBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break leaves with the id assigned last. If btnOk is found but tvDstv is not, id holds
    // R.id.tvDstv and tvGotv is never searched.
    missingId: {
      id = R.id.btnOk;
      TypefacedButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvDstv;
      TypefacedTextView dstvTextView = ViewBindings.findChildViewById(rootView, id);
      if (dstvTextView == null) {
        break missingId;
      }

      id = R.id.tvGotv;
      TypefacedTextView gotvTextView = ViewBindings.findChildViewById(rootView, id);
      if (gotvTextView == null) {
        break missingId;
      }

      return new DialogBusinessUnitBinding((LinearLayout) rootView, okButton, containerLayout,
          dstvTextView, gotvTextView);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
