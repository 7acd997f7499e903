/*
 * Gives typed, direct access to the views of the installation-scheduling form, so callers can use
 * them without repeating id lookups. Control enters through inflate, which builds the layout
 * resource and passes its root to bind. bind looks up each required child by id in a fixed order
 * and either calls the private constructor with all of them or throws, naming the first id it
 * could not find. Every field is final and set once, so a binding always refers to the one view
 * tree it was built from. The root of that tree must be a ScrollView, because bind casts it
 * without checking.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Once bind returns, every public field refers to a view that was found in the tree.
 */
public final class ScheduleInstallationBinding {
    /**
     * The view given to bind, cast to ScrollView. It is private and read through getRootView, but
     * the same object is also exposed as the public scrollView field.
     */
    private final ScrollView rootView;

    public final TypefacedTextView alternateCellNumberLabel;

    public final LinearLayout alternateCellNumberLayout;

    public final Spinner alternateCellNumberSpinner;

    public final TypefacedEditText alternateCellNumberValue;

    public final AutoCompleteTextView autoCompleteTextView;

    public final TypefacedButton searchCustomerButton;

    public final TypefacedButton submitButton;

    /**
     * Always the same object as rootView, because bind assigns both from a cast of the same
     * argument and does no separate lookup by id.
     */
    public final ScrollView scrollView;

    /**
     * The error fields are typed as the platform TextView, not a Typefaced subclass. bind's casts
     * rely on these types, so changing a field type here also means changing the matching local in
     * bind.
     */
    public final TextView cellNoError;

    public final TypefacedTextView cellNumberLabel;

    public final LinearLayout cellNumberLayout;

    public final Spinner cellNumberSpinner;

    public final TypefacedEditText cellNumberValue;

    public final RelativeLayout container;

    public final TypefacedTextView customerDetailsLabel;

    public final RelativeLayout customerDetailsLayout;

    public final TypefacedEditText additionalNotes;

    public final TypefacedEditText customerNoSearch;

    public final TextView emailError;

    public final TypefacedTextView emailLabel;

    public final LinearLayout emailLayout;

    public final TypefacedEditText emailValue;

    public final TypefacedTextView firstNameLabel;

    public final LinearLayout firstNameLayout;

    public final TypefacedEditText firstNameValue;

    public final TextView installationDateError;

    public final TypefacedTextView installationDetailsLabel;

    public final RelativeLayout installationDetailsLayout;

    public final LinearLayout installationShomaxatbLayout;

    public final Spinner installationTimeValue;

    public final Spinner installationTypeValue;

    public final TextView lastNameError;

    public final TypefacedTextView lastNameLabel;

    public final LinearLayout lastNameLayout;

    public final TypefacedEditText lastNameValue;

    public final TextView physicalAddressError;

    public final TypefacedTextView physicalAddressLabel;

    public final LinearLayout physicalAddressLayout;

    public final RelativeLayout searchCustomerLayout;

    public final TypefacedImageView timeDateEdit;

    public final TypefacedTextView timeDateLabel;

    public final LinearLayout timeDateLayout;

    public final TypefacedEditText timeDateValue;

    /**
     * bind passes its arguments positionally in exactly this order. Many neighbouring parameters
     * share a type, such as the runs of TypefacedEditText and LinearLayout, so swapping two of
     * them would still compile and quietly attach the wrong views to the fields. Keep this list,
     * the field list and the call in bind aligned.
     */
    private ScheduleInstallationBinding(ScrollView rootView, TypefacedTextView alternateCellNumberLabel,
            LinearLayout alternateCellNumberLayout, Spinner alternateCellNumberSpinner,
            TypefacedEditText alternateCellNumberValue, AutoCompleteTextView autoCompleteTextView,
            TypefacedButton searchCustomerButton, TypefacedButton submitButton, ScrollView scrollView,
            TextView cellNoError, TypefacedTextView cellNumberLabel, LinearLayout cellNumberLayout,
            Spinner cellNumberSpinner, TypefacedEditText cellNumberValue, RelativeLayout container,
            TypefacedTextView customerDetailsLabel, RelativeLayout customerDetailsLayout,
            TypefacedEditText additionalNotes, TypefacedEditText customerNoSearch,
            TextView emailError, TypefacedTextView emailLabel, LinearLayout emailLayout,
            TypefacedEditText emailValue, TypefacedTextView firstNameLabel,
            LinearLayout firstNameLayout, TypefacedEditText firstNameValue,
            TextView installationDateError, TypefacedTextView installationDetailsLabel,
            RelativeLayout installationDetailsLayout, LinearLayout installationShomaxatbLayout,
            Spinner installationTimeValue, Spinner installationTypeValue,
            TextView lastNameError, TypefacedTextView lastNameLabel, LinearLayout lastNameLayout,
            TypefacedEditText lastNameValue, TextView physicalAddressError,
            TypefacedTextView physicalAddressLabel, LinearLayout physicalAddressLayout,
            RelativeLayout searchCustomerLayout, TypefacedImageView timeDateEdit,
            TypefacedTextView timeDateLabel, LinearLayout timeDateLayout,
            TypefacedEditText timeDateValue) {
        // No null checks are made here. The guarantee that the fields are non-null comes entirely
        // from bind returning only after every lookup has succeeded.
        this.rootView = rootView;
        this.alternateCellNumberLabel = alternateCellNumberLabel;
        this.alternateCellNumberLayout = alternateCellNumberLayout;
        this.alternateCellNumberSpinner = alternateCellNumberSpinner;
        this.alternateCellNumberValue = alternateCellNumberValue;
        this.autoCompleteTextView = autoCompleteTextView;
        this.searchCustomerButton = searchCustomerButton;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.cellNoError = cellNoError;
        this.cellNumberLabel = cellNumberLabel;
        this.cellNumberLayout = cellNumberLayout;
        this.cellNumberSpinner = cellNumberSpinner;
        this.cellNumberValue = cellNumberValue;
        this.container = container;
        this.customerDetailsLabel = customerDetailsLabel;
        this.customerDetailsLayout = customerDetailsLayout;
        this.additionalNotes = additionalNotes;
        this.customerNoSearch = customerNoSearch;
        this.emailError = emailError;
        this.emailLabel = emailLabel;
        this.emailLayout = emailLayout;
        this.emailValue = emailValue;
        this.firstNameLabel = firstNameLabel;
        this.firstNameLayout = firstNameLayout;
        this.firstNameValue = firstNameValue;
        this.installationDateError = installationDateError;
        this.installationDetailsLabel = installationDetailsLabel;
        this.installationDetailsLayout = installationDetailsLayout;
        this.installationShomaxatbLayout = installationShomaxatbLayout;
        this.installationTimeValue = installationTimeValue;
        this.installationTypeValue = installationTypeValue;
        this.lastNameError = lastNameError;
        this.lastNameLabel = lastNameLabel;
        this.lastNameLayout = lastNameLayout;
        this.lastNameValue = lastNameValue;
        this.physicalAddressError = physicalAddressError;
        this.physicalAddressLabel = physicalAddressLabel;
        this.physicalAddressLayout = physicalAddressLayout;
        this.searchCustomerLayout = searchCustomerLayout;
        this.timeDateEdit = timeDateEdit;
        this.timeDateLabel = timeDateLabel;
        this.timeDateLayout = timeDateLayout;
        this.timeDateValue = timeDateValue;
    }

    /**
     * Returns the root of the inflated or bound tree, which is the same object as scrollView. When
     * inflate was called with attachToParent true, this is the view that was added to the parent.
     */
    public ScrollView getRootView() {
        return rootView;
    }

    /**
     * Inflates the form and returns its binding. If attachToParent is true, parent must not be
     * null, because it is dereferenced to add the root. If attachToParent is false, the root is
     * returned detached and the caller decides where to place it.
     */
    public static ScheduleInstallationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching is wanted. With true, inflate would return the
        // parent rather than the layout's own root, and bind needs that root, both to cast it to
        // ScrollView and to search beneath it. A non-null parent is still passed so LayoutInflater
        // can generate layout params for the root.
        View root = inflater.inflate(R.layout.fragment_schedule_installation, parent, false);
        if (attachToParent) {
            // The root is added only after inflation, so the parent receives the ScrollView
            // itself, in the same way it would with a plain attaching inflate.
            parent.addView(root);
        }
        // Any required id missing from the inflated layout surfaces here as the
        // NullPointerException thrown by bind.
        return bind(root);
    }

    /**
     * Builds a binding for an already inflated tree, such as one created by inflate or a view
     * handed over by a fragment. rootView must be a ScrollView that contains every required id;
     * otherwise the method throws instead of returning a partial binding.
     */
    public static ScheduleInstallationBinding bind(View rootView) {
        // Each break leaves id holding the resource that could not be found.
        int id;
        // The labeled block lets every failed lookup jump straight past the final return to the
        // error code below, which keeps this long run of checks flat instead of nesting them.
        missingId: {
            // Lookups run in source order and stop at the first failure, so only one missing id is
            // ever reported. For example, if both email_error and last_name_error were absent, the
            // message would name email_error, since it is checked first.
            id = R.id.alternate_cell_number_label;
            // findChildViewById is generic, and the result is cast to the declared local type. If
            // a view with this id exists but has a different class, the failure is a
            // ClassCastException at this assignment, not the missing-view exception below.
            TypefacedTextView alternateCellNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (alternateCellNumberLabel == null) {
                break missingId;
            }

            id = R.id.alternate_cell_number_layout;
            LinearLayout alternateCellNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (alternateCellNumberLayout == null) {
                break missingId;
            }

            id = R.id.alternate_cell_number_spinner;
            Spinner alternateCellNumberSpinner = ViewBindings.findChildViewById(rootView, id);
            if (alternateCellNumberSpinner == null) {
                break missingId;
            }

            id = R.id.alternate_cell_number_value;
            TypefacedEditText alternateCellNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (alternateCellNumberValue == null) {
                break missingId;
            }

            id = R.id.autoCompleteTextView;
            AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextView == null) {
                break missingId;
            }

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

            // The root is cast directly, with no id lookup and no null check. A root of any other
            // type fails here with a ClassCastException, after the first seven lookups have
            // already succeeded.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.cell_no_error;
            TextView cellNoError = ViewBindings.findChildViewById(rootView, id);
            if (cellNoError == null) {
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

            id = R.id.cell_number_spinner;
            Spinner cellNumberSpinner = ViewBindings.findChildViewById(rootView, id);
            if (cellNumberSpinner == null) {
                break missingId;
            }

            id = R.id.cell_number_value;
            TypefacedEditText cellNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (cellNumberValue == null) {
                break missingId;
            }

            // container, customerDetailsLayout, installationDetailsLayout and searchCustomerLayout
            // are all RelativeLayout. The local types must match the real view classes in the
            // layout, or the assignment fails as described for the first lookup.
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.customer_details_label;
            TypefacedTextView customerDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (customerDetailsLabel == null) {
                break missingId;
            }

            id = R.id.customer_details_layout;
            RelativeLayout customerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (customerDetailsLayout == null) {
                break missingId;
            }

            id = R.id.edit_text_additional_notes;
            TypefacedEditText additionalNotes = ViewBindings.findChildViewById(rootView, id);
            if (additionalNotes == null) {
                break missingId;
            }

            id = R.id.edittext_customer_no_search;
            TypefacedEditText customerNoSearch = ViewBindings.findChildViewById(rootView, id);
            if (customerNoSearch == null) {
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
            TypefacedEditText emailValue = ViewBindings.findChildViewById(rootView, id);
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
            TypefacedEditText firstNameValue = ViewBindings.findChildViewById(rootView, id);
            if (firstNameValue == null) {
                break missingId;
            }

            id = R.id.installation_date_error;
            TextView installationDateError = ViewBindings.findChildViewById(rootView, id);
            if (installationDateError == null) {
                break missingId;
            }

            id = R.id.installation_details_label;
            TypefacedTextView installationDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (installationDetailsLabel == null) {
                break missingId;
            }

            id = R.id.installation_details_layout;
            RelativeLayout installationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationDetailsLayout == null) {
                break missingId;
            }

            // Looked up by id like every other child. It is required, so it must appear in the
            // layout for bind to succeed.
            id = R.id.installation_shomaxatb_layout;
            LinearLayout installationShomaxatbLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationShomaxatbLayout == null) {
                break missingId;
            }

            id = R.id.installation_time_value;
            Spinner installationTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (installationTimeValue == null) {
                break missingId;
            }

            id = R.id.installation_type_value;
            Spinner installationTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (installationTypeValue == null) {
                break missingId;
            }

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
            TypefacedEditText lastNameValue = ViewBindings.findChildViewById(rootView, id);
            if (lastNameValue == null) {
                break missingId;
            }

            id = R.id.physical_address_error;
            TextView physicalAddressError = ViewBindings.findChildViewById(rootView, id);
            if (physicalAddressError == null) {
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

            id = R.id.search_customer_layout;
            RelativeLayout searchCustomerLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchCustomerLayout == null) {
                break missingId;
            }

            // The only Typefaced image view in the form. Like the others, a view with this id but
            // a different class fails at the cast rather than being reported as missing.
            id = R.id.time_date_edit;
            TypefacedImageView timeDateEdit = ViewBindings.findChildViewById(rootView, id);
            if (timeDateEdit == null) {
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
            TypefacedEditText timeDateValue = ViewBindings.findChildViewById(rootView, id);
            if (timeDateValue == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument except the root came from a
            // non-null lookup. The root is cast again here, giving the same object that scrollView
            // already holds.
            return new ScheduleInstallationBinding((ScrollView) rootView, alternateCellNumberLabel,
                    alternateCellNumberLayout, alternateCellNumberSpinner, alternateCellNumberValue,
                    autoCompleteTextView, searchCustomerButton, submitButton, scrollView, cellNoError, cellNumberLabel,
                    cellNumberLayout, cellNumberSpinner, cellNumberValue, container, customerDetailsLabel,
                    customerDetailsLayout, additionalNotes, customerNoSearch, emailError, emailLabel, emailLayout,
                    emailValue, firstNameLabel, firstNameLayout, firstNameValue, installationDateError,
                    installationDetailsLabel, installationDetailsLayout, installationShomaxatbLayout,
                    installationTimeValue, installationTypeValue, lastNameError, lastNameLabel, lastNameLayout,
                    lastNameValue, physicalAddressError, physicalAddressLabel, physicalAddressLayout,
                    searchCustomerLayout, timeDateEdit, timeDateLabel, timeDateLayout, timeDateValue);
        }
        // Reached only through a break, so id holds the failing resource. getResourceName returns
        // the full package:type/entry form, such as package:id/time_date_value when
        // time_date_value is the missing view, which makes the message point to the exact layout
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown rather than null returned, so callers never have to null-check
        // the binding. Code that calls bind on a tree that may lack these views must catch the
        // exception itself.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
