/*
 * Wraps one view tree built from R.layout.fragment_pending_approval and exposes its child views as
 * typed, final fields. A caller either hands a LayoutInflater to inflate, which builds the tree
 * and forwards it to bind, or calls bind directly on an existing tree. bind looks up each required
 * child ID in a fixed order and stops at the first one that is absent, throwing with that ID's
 * resource name. Otherwise it passes every found view to the private constructor. The object keeps
 * no other state, and getRoot returns the top-level ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedTextView;

/**
 * Instances come only from bind, since the constructor is private; once built, every public field
 * refers to a view in the tree under getRoot(), and none is null because bind refuses to construct
 * the object if any lookup fails.
 */
public final class PendingApprovalBinding {
  /**
   * Kept private and exposed through getRoot(); it is the same object as the public rootView1
   * field, since both are the argument of bind cast to ScrollView.
   */
  private final ScrollView rootView;

  /**
   * Most detail rows repeat one shape: a label text, a value text, a LinearLayout and a plain
   * View, each found by its own ID in bind. Adding a row means adding the field, the constructor
   * parameter, the assignment and the lookup in matching positions.
   */
  public final TypefacedTextView additionalNotesLabel;

  public final LinearLayout additionalNotesLayout;

  public final TypefacedTextView additionalNotesValue;

  public final View additionalNotesView;

  /**
   * Bound to R.id.button_accept and R.id.button_decline; the field names differ from the ID names,
   * so search by ID when tracing these buttons in the layout.
   */
  public final TypefacedButton acceptButton;

  public final TypefacedButton declineButton;

  /**
   * Not found by ID: bind fills it by casting the root itself, so it always equals the private
   * rootView and gives public access to the same ScrollView.
   */
  public final ScrollView rootView1;

  public final View captureInstallationView;

  public final TypefacedTextView cellNumberLabel;

  public final LinearLayout cellNumberLayout;

  public final TypefacedTextView cellNumberValue;

  public final View cellNumberView;

  /**
   * The company row has label, value and view fields but no companyLayout field, unlike the
   * neighbouring rows.
   */
  public final TypefacedTextView companyLabel;

  public final TypefacedTextView companyValue;

  public final View companyView;

  public final TypefacedTextView emailLabel;

  public final LinearLayout emailLayout;

  public final TypefacedTextView emailValue;

  public final View emailView;

  public final TypefacedTextView firstNameLabel;

  public final LinearLayout firstNameLayout;

  public final TypefacedTextView firstNameValue;

  public final View firstNameView;

  public final LinearLayout installationCompanyLayout;

  public final TypefacedTextView installationPaymentLabel;

  public final LinearLayout installationPaymentLayout;

  public final TypefacedTextView installationPaymentValue;

  public final View installationPaymentView;

  public final TypefacedTextView installationTimeLabel;

  public final LinearLayout installationTimeLayout;

  public final TypefacedTextView installationTimeValue;

  public final View installationTimeView;

  public final TypefacedTextView lastNameLabel;

  public final LinearLayout lastNameLayout;

  public final TypefacedTextView lastNameValue;

  public final View lastNameView;

  /**
   * This label, pendingApprovalLabel and timeRemainingLabel stand alone, with no paired value,
   * layout or view field.
   */
  public final TypefacedTextView noteLabel;

  public final TypefacedTextView pendingApprovalLabel;

  public final RelativeLayout pendingInstallationLayout;

  public final TypefacedTextView physicalAddressLabel;

  public final LinearLayout physicalAddressLayout;

  public final TypefacedTextView physicalAddressValue;

  public final View physicalAddressView;

  public final TypefacedTextView requestDetailsLabel;

  public final LinearLayout requestDetailsLayout;

  public final TypefacedTextView requestDetailsValue;

  public final View requestDetailsView;

  public final TypefacedTextView timeDateLabel;

  public final LinearLayout timeDateLayout;

  public final TypefacedTextView timeDateValue;

  public final View timeDateView;

  public final TypefacedTextView timeRemainingLabel;

  /**
   * Only bind calls this, and it receives its arguments purely by position; many neighbouring
   * parameters share a type, so swapping two in the call compiles yet binds the wrong views. The
   * parameter order, the assignments below and the argument list in bind must stay aligned.
   */
  private PendingApprovalBinding(ScrollView rootView, TypefacedTextView additionalNotesLabel,
      LinearLayout additionalNotesLayout, TypefacedTextView additionalNotesValue,
      View additionalNotesView, TypefacedButton acceptButton, TypefacedButton declineButton,
      ScrollView rootView1, View captureInstallationView, TypefacedTextView cellNumberLabel,
      LinearLayout cellNumberLayout, TypefacedTextView cellNumberValue, View cellNumberView,
      TypefacedTextView companyLabel, TypefacedTextView companyValue, View companyView,
      TypefacedTextView emailLabel, LinearLayout emailLayout, TypefacedTextView emailValue,
      View emailView, TypefacedTextView firstNameLabel, LinearLayout firstNameLayout,
      TypefacedTextView firstNameValue, View firstNameView, LinearLayout installationCompanyLayout,
      TypefacedTextView installationPaymentLabel, LinearLayout installationPaymentLayout,
      TypefacedTextView installationPaymentValue, View installationPaymentView,
      TypefacedTextView installationTimeLabel, LinearLayout installationTimeLayout,
      TypefacedTextView installationTimeValue, View installationTimeView,
      TypefacedTextView lastNameLabel, LinearLayout lastNameLayout,
      TypefacedTextView lastNameValue, View lastNameView, TypefacedTextView noteLabel,
      TypefacedTextView pendingApprovalLabel, RelativeLayout pendingInstallationLayout,
      TypefacedTextView physicalAddressLabel, LinearLayout physicalAddressLayout,
      TypefacedTextView physicalAddressValue, View physicalAddressView,
      TypefacedTextView requestDetailsLabel, LinearLayout requestDetailsLayout,
      TypefacedTextView requestDetailsValue, View requestDetailsView,
      TypefacedTextView timeDateLabel, LinearLayout timeDateLayout,
      TypefacedTextView timeDateValue, View timeDateView, TypefacedTextView timeRemainingLabel) {
    this.rootView = rootView;
    this.additionalNotesLabel = additionalNotesLabel;
    this.additionalNotesLayout = additionalNotesLayout;
    this.additionalNotesValue = additionalNotesValue;
    this.additionalNotesView = additionalNotesView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.rootView1 = rootView1;
    this.captureInstallationView = captureInstallationView;
    this.cellNumberLabel = cellNumberLabel;
    this.cellNumberLayout = cellNumberLayout;
    this.cellNumberValue = cellNumberValue;
    this.cellNumberView = cellNumberView;
    this.companyLabel = companyLabel;
    this.companyValue = companyValue;
    this.companyView = companyView;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.emailValue = emailValue;
    this.emailView = emailView;
    this.firstNameLabel = firstNameLabel;
    this.firstNameLayout = firstNameLayout;
    this.firstNameValue = firstNameValue;
    this.firstNameView = firstNameView;
    this.installationCompanyLayout = installationCompanyLayout;
    this.installationPaymentLabel = installationPaymentLabel;
    this.installationPaymentLayout = installationPaymentLayout;
    this.installationPaymentValue = installationPaymentValue;
    this.installationPaymentView = installationPaymentView;
    this.installationTimeLabel = installationTimeLabel;
    this.installationTimeLayout = installationTimeLayout;
    this.installationTimeValue = installationTimeValue;
    this.installationTimeView = installationTimeView;
    this.lastNameLabel = lastNameLabel;
    this.lastNameLayout = lastNameLayout;
    this.lastNameValue = lastNameValue;
    this.lastNameView = lastNameView;
    this.noteLabel = noteLabel;
    this.pendingApprovalLabel = pendingApprovalLabel;
    this.pendingInstallationLayout = pendingInstallationLayout;
    this.physicalAddressLabel = physicalAddressLabel;
    this.physicalAddressLayout = physicalAddressLayout;
    this.physicalAddressValue = physicalAddressValue;
    this.physicalAddressView = physicalAddressView;
    this.requestDetailsLabel = requestDetailsLabel;
    this.requestDetailsLayout = requestDetailsLayout;
    this.requestDetailsValue = requestDetailsValue;
    this.requestDetailsView = requestDetailsView;
    this.timeDateLabel = timeDateLabel;
    this.timeDateLayout = timeDateLayout;
    this.timeDateValue = timeDateValue;
    this.timeDateView = timeDateView;
    this.timeRemainingLabel = timeRemainingLabel;
  }

  /**
   * Returns the ScrollView captured in bind; the same object is also reachable through rootView1.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds the view tree from R.layout.fragment_pending_approval and binds it; parent may be null
   * only when attachToParent is false, because attaching calls parent.addView.
   */
  public static PendingApprovalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, LayoutInflater can still use a non-null parent to produce the
    // root's layout parameters, while attaching is left to the explicit addView below. The
    // returned View is the layout's own root, not parent, which bind needs for its cast to
    // ScrollView to succeed.
    View root = inflater.inflate(R.layout.fragment_pending_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when attachToParent is true a missing ID throws with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Finds each required child by ID under rootView and builds the binding, or throws
   * NullPointerException naming the first ID not found; rootView must be a ScrollView, otherwise
   * the cast below throws ClassCastException.
   */
  public static PendingApprovalBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // failed lookup for the error message.
    int id;
    // Breaking out of this block is the only way to reach the throw below; a pass through all 51
    // lookups ends in the return inside the block.
    missingId: {
      // Each step stores the ID first and only then looks it up, so at a break id is always the
      // one just tried. Example: if additional_notes_label is found but additional_notes_layout is
      // not, id holds R.id.additional_notes_layout when the second check breaks.
      id = R.id.additional_notes_label;
      TypefacedTextView additionalNotesLabel = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID was found under rootView; checks run in this
      // fixed order, so when several IDs are absent only the first in the sequence is reported.
      if (additionalNotesLabel == null) {
        break missingId;
      }

      id = R.id.additional_notes_layout;
      LinearLayout additionalNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalNotesLayout == null) {
        break missingId;
      }

      id = R.id.additional_notes_value;
      TypefacedTextView additionalNotesValue = ViewBindings.findChildViewById(rootView, id);
      if (additionalNotesValue == null) {
        break missingId;
      }

      id = R.id.additional_notes_view;
      View additionalNotesView = ViewBindings.findChildViewById(rootView, id);
      if (additionalNotesView == null) {
        break missingId;
      }

      id = R.id.button_accept;
      TypefacedButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.button_decline;
      TypefacedButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, and the cast sits after the button
      // checks, so a tree missing one of the earlier IDs reports that ID before a wrong root type
      // can raise ClassCastException.
      ScrollView rootView1 = (ScrollView) rootView;

      id = R.id.capture_installation_view;
      View captureInstallationView = ViewBindings.findChildViewById(rootView, id);
      if (captureInstallationView == null) {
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

      id = R.id.cell_number_view;
      View cellNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cellNumberView == null) {
        break missingId;
      }

      id = R.id.company_label;
      TypefacedTextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.company_value;
      TypefacedTextView companyValue = ViewBindings.findChildViewById(rootView, id);
      if (companyValue == null) {
        break missingId;
      }

      id = R.id.company_view;
      View companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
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

      id = R.id.email_view;
      View emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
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

      id = R.id.first_name_view;
      View firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = R.id.installation_company_layout;
      LinearLayout installationCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (installationCompanyLayout == null) {
        break missingId;
      }

      id = R.id.installation_payment_label;
      TypefacedTextView installationPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (installationPaymentLabel == null) {
        break missingId;
      }

      id = R.id.installation_payment_layout;
      LinearLayout installationPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (installationPaymentLayout == null) {
        break missingId;
      }

      id = R.id.installation_payment_value;
      TypefacedTextView installationPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (installationPaymentValue == null) {
        break missingId;
      }

      id = R.id.installation_payment_view;
      View installationPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (installationPaymentView == null) {
        break missingId;
      }

      id = R.id.installation_time_label;
      TypefacedTextView installationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (installationTimeLabel == null) {
        break missingId;
      }

      id = R.id.installation_time_layout;
      LinearLayout installationTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (installationTimeLayout == null) {
        break missingId;
      }

      id = R.id.installation_time_value;
      TypefacedTextView installationTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (installationTimeValue == null) {
        break missingId;
      }

      id = R.id.installation_time_view;
      View installationTimeView = ViewBindings.findChildViewById(rootView, id);
      if (installationTimeView == null) {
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

      id = R.id.last_name_view;
      View lastNameView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameView == null) {
        break missingId;
      }

      id = R.id.note_label;
      TypefacedTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.pending_approval_label;
      TypefacedTextView pendingApprovalLabel = ViewBindings.findChildViewById(rootView, id);
      if (pendingApprovalLabel == null) {
        break missingId;
      }

      id = R.id.pending_installation_layout;
      // findChildViewById infers its return type from the assignment, so if the view with this ID
      // is not a RelativeLayout, the error is a ClassCastException here rather than a missing-ID
      // report; the same holds for each typed lookup above and below.
      RelativeLayout pendingInstallationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingInstallationLayout == null) {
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

      id = R.id.physical_address_view;
      View physicalAddressView = ViewBindings.findChildViewById(rootView, id);
      if (physicalAddressView == null) {
        break missingId;
      }

      id = R.id.request_details_label;
      TypefacedTextView requestDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsLabel == null) {
        break missingId;
      }

      id = R.id.request_details_layout;
      LinearLayout requestDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsLayout == null) {
        break missingId;
      }

      id = R.id.request_details_value;
      TypefacedTextView requestDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsValue == null) {
        break missingId;
      }

      id = R.id.request_details_view;
      View requestDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsView == null) {
        break missingId;
      }

      id = R.id.time_date_label;
      TypefacedTextView timeDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeDateLabel == null) {
        break missingId;
      }

      id = R.id.time_date_layout;
      LinearLayout timeDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeDateLayout == null) {
        break missingId;
      }

      id = R.id.time_date_value;
      TypefacedTextView timeDateValue = ViewBindings.findChildViewById(rootView, id);
      if (timeDateValue == null) {
        break missingId;
      }

      id = R.id.time_date_view;
      View timeDateView = ViewBindings.findChildViewById(rootView, id);
      if (timeDateView == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all 51 child IDs resolved and the constructor
      // call below is reached.
      id = R.id.time_remaining_label;
      TypefacedTextView timeRemainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingLabel == null) {
        break missingId;
      }

      // Arguments are passed positionally in the constructor's order; the root appears twice, once
      // for the private field and once as rootView1.
      return new PendingApprovalBinding((ScrollView) rootView, additionalNotesLabel,
          additionalNotesLayout, additionalNotesValue, additionalNotesView, acceptButton,
          declineButton, rootView1, captureInstallationView, cellNumberLabel, cellNumberLayout,
          cellNumberValue, cellNumberView, companyLabel, companyValue, companyView, emailLabel,
          emailLayout, emailValue, emailView, firstNameLabel, firstNameLayout, firstNameValue,
          firstNameView, installationCompanyLayout, installationPaymentLabel, installationPaymentLayout,
          installationPaymentValue, installationPaymentView, installationTimeLabel,
          installationTimeLayout, installationTimeValue, installationTimeView, lastNameLabel,
          lastNameLayout, lastNameValue, lastNameView, noteLabel, pendingApprovalLabel,
          pendingInstallationLayout, physicalAddressLabel, physicalAddressLayout,
          physicalAddressValue, physicalAddressView, requestDetailsLabel, requestDetailsLayout,
          requestDetailsValue, requestDetailsView, timeDateLabel, timeDateLayout, timeDateValue,
          timeDateView, timeRemainingLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name of the form package:id/entry, so in the example traced above the message ends in
    // id/additional_notes_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than as a null field, so code holding
    // a binding can rely on every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
