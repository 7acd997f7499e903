/*
 * Holds typed references to the views of the atbshowmax layout: customer search controls, labelled
 * result rows, error texts, an email entry row and a nested holder for an included options layout.
 * Callers get an instance from inflate, which creates the layout and passes its root to bind, or
 * from bind directly on an existing root. bind walks the ids in a fixed order and stops at the
 * first one it cannot find, throwing with that id's name. So a holder exists only when every
 * listed view was found. The root itself must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class AtbShowmaxBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedButton searchCustomerButton;

  @NonNull
  public final TypefacedButton submitButton;

  /**
   * A descendant found by id, not the root; the root is the LinearLayout that getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TypefacedTextView cellNumberLabel;

  @NonNull
  public final LinearLayout cellNumberLayout;

  @NonNull
  public final TypefacedTextView cellNumberValue;

  @NonNull
  public final TypefacedTextView customerDetailsLabel;

  /**
   * This and showmaxEmailAddressValue are the only edit-text fields; every other text field is a
   * display view.
   */
  @NonNull
  public final TypefacedEditText customerNoSearchEdit;

  /**
   * Declared as a plain TextView, as lastNameError is. The lookup's result is cast to the declared
   * type when it is assigned, so the layout must put a TextView or one of its subclasses under
   * this id.
   */
  @NonNull
  public final TextView emailError;

  @NonNull
  public final TypefacedTextView emailLabel;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TypefacedTextView emailValue;

  @NonNull
  public final TypefacedTextView firstNameLabel;

  @NonNull
  public final LinearLayout firstNameLayout;

  @NonNull
  public final TypefacedTextView firstNameValue;

  /**
   * Holder for the included options layout. The views inside that layout are reached through this
   * holder, not through fields of this class.
   */
  @NonNull
  public final ShowMaxOptionsBinding showmaxBinding;

  @NonNull
  public final TextView lastNameError;

  @NonNull
  public final TypefacedTextView lastNameLabel;

  @NonNull
  public final LinearLayout lastNameLayout;

  @NonNull
  public final TypefacedTextView lastNameValue;

  @NonNull
  public final LinearLayout resultFieldsLayout;

  @NonNull
  public final LinearLayout showmaxLayout;

  @NonNull
  public final TypefacedTextView physicalAddressLabel;

  @NonNull
  public final LinearLayout physicalAddressLayout;

  @NonNull
  public final TypefacedTextView physicalAddressValue;

  @NonNull
  public final LinearLayout searchCustomerLayout;

  @NonNull
  public final TypefacedTextView showmaxEmailAddressLabel;

  @NonNull
  public final LinearLayout showmaxEmailAddressLayout;

  @NonNull
  public final TypefacedEditText showmaxEmailAddressValue;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private AtbShowmaxBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedButton searchCustomerButton, @NonNull TypefacedButton submitButton,
      @NonNull NestedScrollView scrollView, @NonNull TypefacedTextView cellNumberLabel,
      @NonNull LinearLayout cellNumberLayout, @NonNull TypefacedTextView cellNumberValue,
      @NonNull TypefacedTextView customerDetailsLabel,
      @NonNull TypefacedEditText customerNoSearchEdit, @NonNull TextView emailError,
      @NonNull TypefacedTextView emailLabel, @NonNull LinearLayout emailLayout,
      @NonNull TypefacedTextView emailValue, @NonNull TypefacedTextView firstNameLabel,
      @NonNull LinearLayout firstNameLayout, @NonNull TypefacedTextView firstNameValue,
      @NonNull ShowMaxOptionsBinding showmaxBinding, @NonNull TextView lastNameError,
      @NonNull TypefacedTextView lastNameLabel, @NonNull LinearLayout lastNameLayout,
      @NonNull TypefacedTextView lastNameValue, @NonNull LinearLayout resultFieldsLayout,
      @NonNull LinearLayout showmaxLayout, @NonNull TypefacedTextView physicalAddressLabel,
      @NonNull LinearLayout physicalAddressLayout,
      @NonNull TypefacedTextView physicalAddressValue,
      @NonNull LinearLayout searchCustomerLayout,
      @NonNull TypefacedTextView showmaxEmailAddressLabel,
      @NonNull LinearLayout showmaxEmailAddressLayout,
      @NonNull TypefacedEditText showmaxEmailAddressValue) {
    this.rootView = rootView;
    this.searchCustomerButton = searchCustomerButton;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.cellNumberLabel = cellNumberLabel;
    this.cellNumberLayout = cellNumberLayout;
    this.cellNumberValue = cellNumberValue;
    this.customerDetailsLabel = customerDetailsLabel;
    this.customerNoSearchEdit = customerNoSearchEdit;
    this.emailError = emailError;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.emailValue = emailValue;
    this.firstNameLabel = firstNameLabel;
    this.firstNameLayout = firstNameLayout;
    this.firstNameValue = firstNameValue;
    this.showmaxBinding = showmaxBinding;
    this.lastNameError = lastNameError;
    this.lastNameLabel = lastNameLabel;
    this.lastNameLayout = lastNameLayout;
    this.lastNameValue = lastNameValue;
    this.resultFieldsLayout = resultFieldsLayout;
    this.showmaxLayout = showmaxLayout;
    this.physicalAddressLabel = physicalAddressLabel;
    this.physicalAddressLayout = physicalAddressLayout;
    this.physicalAddressValue = physicalAddressValue;
    this.searchCustomerLayout = searchCustomerLayout;
    this.showmaxEmailAddressLabel = showmaxEmailAddressLabel;
    this.showmaxEmailAddressLayout = showmaxEmailAddressLayout;
    this.showmaxEmailAddressValue = showmaxEmailAddressValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here. Callers without a parent pass null and false.
   */
  @NonNull
  public static AtbShowmaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.atbshowmax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtbShowmaxBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The checks run in this order, so when several views are missing only the first in the
      // sequence is reported. For example, with both button_submit and email_error absent, the
      // message names button_submit.
      id = R.id.button_search_customer;
      TypefacedButton searchCustomerButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomerButton == null) {
        break missingId;
      }

      id = R.id.button_submit;
      TypefacedButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The scroll view is looked up like any other child. A layout that drops it fails here, even
      // if everything after it is present.
      id = R.id.capture_installation_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.cell_number_label;
      TypefacedTextView cellNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellNumberLabel == null) {
        break missingId;
      }

      id = R.id.cell_number_layout;
      LinearLayout cellNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellNumberLayout == null) {
        break missingId;
      }

      id = R.id.cell_number_value;
      TypefacedTextView cellNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cellNumberValue == null) {
        break missingId;
      }

      id = R.id.customer_details_label;
      TypefacedTextView customerDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsLabel == null) {
        break missingId;
      }

      // The id carries an _atb suffix that the field name lacks; a layout change must keep this
      // exact id.
      id = R.id.edittext_customer_no_search_atb;
      TypefacedEditText customerNoSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (customerNoSearchEdit == null) {
        break missingId;
      }

      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.email_label;
      TypefacedTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_value;
      TypefacedTextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TypefacedTextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      LinearLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.first_name_value;
      TypefacedTextView firstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      // This id marks the included layout. It is first found as a plain View, and only then is it
      // bound as a nested holder.
      id = R.id.installation_shomaxatb;
      View showmaxBinding = ViewBindings.findChildViewById(rootView, id);
      if (showmaxBinding == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is always given a non-null root,
      // namely the included view itself.
      ShowMaxOptionsBinding binding_showmaxBinding = ShowMaxOptionsBinding.bind(showmaxBinding);

      id = R.id.last_name_error;
      TextView lastNameError = ViewBindings.findChildViewById(rootView, id);
      if (lastNameError == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TypefacedTextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      LinearLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_value;
      TypefacedTextView lastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      // Ids from here on use a different naming style (llResultFields, llshowmax). The lookup
      // matches them exactly as written.
      id = R.id.llResultFields;
      LinearLayout resultFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultFieldsLayout == null) {
        break missingId;
      }

      id = R.id.llshowmax;
      LinearLayout showmaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (showmaxLayout == null) {
        break missingId;
      }

      id = R.id.physical_address_label;
      TypefacedTextView physicalAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (physicalAddressLabel == null) {
        break missingId;
      }

      id = R.id.physical_address_layout;
      LinearLayout physicalAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (physicalAddressLayout == null) {
        break missingId;
      }

      id = R.id.physical_address_value;
      TypefacedTextView physicalAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (physicalAddressValue == null) {
        break missingId;
      }

      id = R.id.search_customer_layout;
      LinearLayout searchCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomerLayout == null) {
        break missingId;
      }

      id = R.id.showmax_email_address_label;
      TypefacedTextView showmaxEmailAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (showmaxEmailAddressLabel == null) {
        break missingId;
      }

      id = R.id.showmax_email_address_layout;
      LinearLayout showmaxEmailAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (showmaxEmailAddressLayout == null) {
        break missingId;
      }

      // The last check. If only this view is missing, every earlier lookup has already succeeded,
      // and the message still names just this id.
      id = R.id.showmax_email_address_value;
      TypefacedEditText showmaxEmailAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (showmaxEmailAddressValue == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AtbShowmaxBinding((LinearLayout) rootView, searchCustomerButton, submitButton,
          scrollView, cellNumberLabel, cellNumberLayout, cellNumberValue, customerDetailsLabel,
          customerNoSearchEdit, emailError, emailLabel, emailLayout, emailValue, firstNameLabel,
          firstNameLayout, firstNameValue, binding_showmaxBinding, lastNameError, lastNameLabel,
          lastNameLayout, lastNameValue, resultFieldsLayout, showmaxLayout, physicalAddressLabel,
          physicalAddressLayout, physicalAddressValue, searchCustomerLayout,
          showmaxEmailAddressLabel, showmaxEmailAddressLayout, showmaxEmailAddressValue);
    }
    // Builds the message from the full resource name of the first id that was not found, then
    // throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
