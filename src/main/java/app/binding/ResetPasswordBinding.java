/*
 * Binds the view tree of R.layout.fragment_reset_password, exposing a submit button, an inner
 * RelativeLayout and an email input as non-null final fields. inflate builds the tree and
 * delegates to bind, which looks up each ID in order and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;

public final class ResetPasswordBinding {
  private final RelativeLayout rootView;

  public final TypefacedButton submitButton;

  public final RelativeLayout changePasswordLayout;

  public final TypefacedEditText emailField;

  private ResetPasswordBinding(RelativeLayout rootView, TypefacedButton submitButton,
      RelativeLayout changePasswordLayout, TypefacedEditText emailField) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.changePasswordLayout = changePasswordLayout;
    this.emailField = emailField;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast happens only at the return, after all three
   * lookups succeed, so a missing ID is reported before a wrong root type.
   */
  public static ResetPasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_submit;
      TypefacedButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.change_password_layout;
      RelativeLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TypefacedEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      return new ResetPasswordBinding((RelativeLayout) rootView, submitButton, changePasswordLayout, emailField);
    }
    // Reached only by a break, when id still holds the ID just looked up and not found, for
    // example R.id.edit_text_email if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
