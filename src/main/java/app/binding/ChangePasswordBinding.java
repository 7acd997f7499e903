/*
 * Binds the change-password screen's views to typed fields so callers can reach them without
 * repeated lookups. inflate builds the fragment_change_password layout and passes its root to
 * bind. bind looks up thirteen child views by ID and hands them, with the root, to the private
 * constructor. Every child view here is required, so bind stops at the first one it cannot find
 * and throws instead of returning a partly filled binding. All fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedImageView;

import androidx.viewbinding.ViewBindings;

public final class ChangePasswordBinding {
  /**
   * Kept private and typed as LinearLayoutCompat; bind casts the root to this type, so the
   * layout's top element must be one.
   */
  private final LinearLayoutCompat rootView;

  public final TypefacedButton buttonSubmit;

  public final RelativeLayout changePasswordLayout;

  public final ScrollView changePasswordScrollView;

  public final FrameLayout confirmNewPasswordLayout;

  public final TypefacedEditText editTextConfirmNewPassword;

  public final TypefacedEditText editTextNewPassword;

  public final TypefacedEditText editTextOldPassword;

  public final TypefacedEditText editTextUsername;

  public final TypefacedImageView ivShowHideConfirmPassword;

  public final TypefacedImageView ivShowHideNewPassword;

  public final TypefacedImageView ivShowHideOldPassword;

  public final FrameLayout newPasswordLayout;

  public final FrameLayout oldPasswordLayout;

  /**
   * Called only from bind, after every argument has been checked for null, so none of the public
   * fields ever hold null.
   */
  private ChangePasswordBinding(LinearLayoutCompat rootView, TypefacedButton buttonSubmit,
      RelativeLayout changePasswordLayout, ScrollView changePasswordScrollView,
      FrameLayout confirmNewPasswordLayout, TypefacedEditText editTextConfirmNewPassword,
      TypefacedEditText editTextNewPassword, TypefacedEditText editTextOldPassword,
      TypefacedEditText editTextUsername, TypefacedImageView ivShowHideConfirmPassword,
      TypefacedImageView ivShowHideNewPassword, TypefacedImageView ivShowHideOldPassword,
      FrameLayout newPasswordLayout, FrameLayout oldPasswordLayout) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.changePasswordLayout = changePasswordLayout;
    this.changePasswordScrollView = changePasswordScrollView;
    this.confirmNewPasswordLayout = confirmNewPasswordLayout;
    this.editTextConfirmNewPassword = editTextConfirmNewPassword;
    this.editTextNewPassword = editTextNewPassword;
    this.editTextOldPassword = editTextOldPassword;
    this.editTextUsername = editTextUsername;
    this.ivShowHideConfirmPassword = ivShowHideConfirmPassword;
    this.ivShowHideNewPassword = ivShowHideNewPassword;
    this.ivShowHideOldPassword = ivShowHideOldPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.oldPasswordLayout = oldPasswordLayout;
  }

  /**
   * Returns the top element of the view tree, the same view that was passed to bind.
   */
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the root is added at most once, by the lines below; a
    // non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  public static ChangePasswordBinding bind(View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed;
      // the checks run in this order, so if both new_password_layout and old_password_layout were
      // missing, the error would name new_password_layout.
      id = R.id.button_submit;
      TypefacedButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.change_password_layout;
      RelativeLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.change_password_scroll_view;
      ScrollView changePasswordScrollView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordScrollView == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_layout;
      FrameLayout confirmNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_confirm_new_password;
      TypefacedEditText editTextConfirmNewPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_new_password;
      TypefacedEditText editTextNewPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_old_password;
      TypefacedEditText editTextOldPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (editTextOldPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_username;
      TypefacedEditText editTextUsername =
          ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_confirm_password;
      TypefacedImageView ivShowHideConfirmPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (ivShowHideConfirmPassword == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_new_password;
      TypefacedImageView ivShowHideNewPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (ivShowHideNewPassword == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_old_password;
      TypefacedImageView ivShowHideOldPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (ivShowHideOldPassword == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      FrameLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.old_password_layout;
      FrameLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, and it is
      // reached only after all thirteen lookups have succeeded.
      return new ChangePasswordBinding((LinearLayoutCompat) rootView, buttonSubmit,
          changePasswordLayout, changePasswordScrollView, confirmNewPasswordLayout,
          editTextConfirmNewPassword, editTextNewPassword, editTextOldPassword, editTextUsername,
          ivShowHideConfirmPassword, ivShowHideNewPassword, ivShowHideOldPassword, newPasswordLayout,
          oldPasswordLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate also get this exception when the layout lacks any of the IDs checked
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
