/*
 * Collects typed references to the views of the new-schedule-installation form, so callers can
 * reach each label, input, spinner, button and error text without looking them up. inflate builds
 * the view tree from R.layout.fragment_new_schedule_installation, adds it to a container if asked,
 * and passes the root to bind. bind finds each required child by ID in a fixed order, casts the
 * root to ScrollView and hands every reference to the private constructor, which stores them in
 * final fields. If any required child is absent, bind stops at that lookup and throws a
 * NullPointerException that names the first missing resource ID, so it never returns a partly
 * filled binding.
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

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and is set only by the private constructor, so instances can come only from
 * bind, either directly or through inflate. The fields point at views inside the tree returned by
 * getRootView(). The binding keeps no other state and does no work after it is built: it attaches
 * no listeners, adapters or text.
 */
public final class FragmentNewScheduleInstallationBinding {
    /**
     * Most form rows share one shape: a LinearLayout row, a TypefacedTextView label and a value
     * view. bind looks up each of these separately, so every one needs its own ID in the layout,
     * and removing one, even a label, makes bind throw.
     */
    public final TypefacedTextView additionalNoteLabel;

    public final LinearLayout additionalNoteLayout;

    public final TypefacedEditText additionalNoteValue;

    public final TypefacedTextView alternateCellNumberLabel;

    public final LinearLayout alternateCellNumberLayout;

    /**
     * This row has a Spinner next to alternateCellNumberValue. bind needs both IDs independently,
     * and neither field refers to the other, so code that reads this row must combine the two
     * itself.
     */
    public final Spinner alternateCellNumberSpinner;

    public final TypefacedEditText alternateCellNumberValue;

    public final TypefacedTextView businessUnitLabel;

    public final LinearLayout businessUnitLayout;

    /**
     * Its declared type is TypefacedTextView, not TypefacedEditText as with most other *Value
     * fields, so code that reads or writes it must use the text-view type.
     */
    public final TypefacedTextView businessUnitValue;

    public final TypefacedButton buttonSearchCustomer;

    public final TypefacedButton buttonSubmit;

    /**
     * This is the same object as the private rootView. bind gets it by casting the root rather
     * than by an ID lookup, so it is always non-null once bind has returned.
     */
    public final ScrollView scrollView;

    public final TypefacedTextView cellNumberLabel;

    public final LinearLayout cellNumberLayout;

    public final Spinner cellNumberSpinner;

    public final TypefacedEditText cellNumberValue;

    /**
     * The error views (cellnoError, emailError, installationAddressError, installationDateError,
     * lastNameError) are plain TextView rather than the Typefaced types. bind requires them like
     * every other field, so they must stay in the layout even when they are not shown.
     */
    public final TextView cellnoError;

    public final TypefacedTextView customerDetailsLabel;

    public final TypefacedTextView customerNumberLabel;

    public final LinearLayout customerNumberLayout;

    public final TypefacedEditText customerNumberValue;

    public final TypefacedEditText edittextCustomerNoSearch;

    public final TextView emailError;

    public final TypefacedTextView emailLabel;

    public final LinearLayout emailLayout;

    public final TypefacedEditText emailValue;

    public final TypefacedTextView firstNameLabel;

    public final LinearLayout firstNameLayout;

    public final TypefacedEditText firstNameValue;

    /**
     * This is the only AutoCompleteTextView in the form. Its row container
     * installationAddressLayout is a RelativeLayout rather than a LinearLayout, so any
     * layout-parameter code for this row must use RelativeLayout types.
     */
    public final AutoCompleteTextView installationAddressAutoComplete;

    public final TextView installationAddressError;

    public final TypefacedTextView installationAddressLabel;

    public final RelativeLayout installationAddressLayout;

    public final TextView installationDateError;

    public final TypefacedTextView installationDateLabel;

    public final LinearLayout installationDateLayout;

    /**
     * The date value is a TypefacedTextView, not a TypefacedEditText, unlike the typed fields such
     * as firstNameValue.
     */
    public final TypefacedTextView installationDateValue;

    public final LinearLayout installationPaymentLayout;

    /**
     * The payment, time, installation-type and installer-type controls are Spinners. This class
     * only holds them and sets no adapter or selection, so they are empty until other code fills
     * them.
     */
    public final Spinner installationPaymentValue;

    public final TypefacedTextView installationRefLabel;

    public final LinearLayout installationRefLayout;

    public final TypefacedEditText installationRefValue;

    /**
     * Use this name as it stands. Like the other row layouts it is a required LinearLayout, and
     * bind fails if its ID is absent.
     */
    public final LinearLayout installationShomaxatbLayout;

    public final LinearLayout installationTimeLayout;

    public final Spinner installationTimeValue;

    public final LinearLayout installationTypeLayout;

    public final Spinner installationTypeValue;

    public final LinearLayout installerTypeLayout;

    public final Spinner installerTypeValue;

    /**
     * Declared among the fields in this position, but it is the last constructor parameter and the
     * first view bind looks up. Constructor arguments are matched by position, so any change to
     * the parameter order must be matched at the call in bind.
     */
    public final TypefacedTextView installationHeader;

    public final TextView lastNameError;

    public final TypefacedTextView lastNameLabel;

    public final LinearLayout lastNameLayout;

    public final TypefacedEditText lastNameValue;

    /**
     * A required LinearLayout that bind finds by R.id.llResultFields. The binding keeps no
     * reference to the views inside it except through the other fields.
     */
    public final LinearLayout llResultFields;

    public final TypefacedTextView physicalAddressLabel;

    public final LinearLayout physicalAddressLayout;

    public final TypefacedTextView physicalAddressValue;

    public final TypefacedTextView quoteNumberLabel;

    public final LinearLayout quoteNumberLayout;

    public final TypefacedEditText quoteNumberValue;

    /**
     * Like installationAddressLayout, this container is a RelativeLayout. bind's assignment throws
     * ClassCastException if the layout changes it to another ViewGroup type.
     */
    public final RelativeLayout searchCustomerLayout;

    public final TypefacedTextView smartCardLabel;

    public final TypefacedEditText smartcardIucValue;

    public final LinearLayout smartcardLayout;

    /**
     * Private and exposed only through getRootView(). It is the same ScrollView instance as the
     * public scrollView field, because bind passes that one value for both arguments.
     */
    private final ScrollView rootView;



    /**
     * Private, so every argument it receives has already passed bind's null check. The parameters
     * are matched by position and many share a type, such as TypefacedTextView, LinearLayout or
     * Spinner, so swapping two of the same type in bind's call would still compile and silently
     * tie fields to the wrong views.
     */
    private FragmentNewScheduleInstallationBinding(ScrollView rootView,
            TypefacedTextView additionalNoteLabel,
            LinearLayout additionalNoteLayout,
            TypefacedEditText additionalNoteValue,
            TypefacedTextView alternateCellNumberLabel,
            LinearLayout alternateCellNumberLayout,
            Spinner alternateCellNumberSpinner,
            TypefacedEditText alternateCellNumberValue,
            TypefacedTextView businessUnitLabel,
            LinearLayout businessUnitLayout,
            TypefacedTextView businessUnitValue,
            TypefacedButton buttonSearchCustomer,
            TypefacedButton buttonSubmit,
            ScrollView scrollView,
            TypefacedTextView cellNumberLabel,
            LinearLayout cellNumberLayout,
            Spinner cellNumberSpinner,
            TypefacedEditText cellNumberValue,
            TextView cellnoError,
            TypefacedTextView customerDetailsLabel,
            TypefacedTextView customerNumberLabel,
            LinearLayout customerNumberLayout,
            TypefacedEditText customerNumberValue,
            TypefacedEditText edittextCustomerNoSearch,
            TextView emailError,
            TypefacedTextView emailLabel,
            LinearLayout emailLayout,
            TypefacedEditText emailValue,
            TypefacedTextView firstNameLabel,
            LinearLayout firstNameLayout,
            TypefacedEditText firstNameValue,
            AutoCompleteTextView installationAddressAutoComplete,
            TextView installationAddressError,
            TypefacedTextView installationAddressLabel,
            RelativeLayout installationAddressLayout,
            TextView installationDateError,
            TypefacedTextView installationDateLabel,
            LinearLayout installationDateLayout,
            TypefacedTextView installationDateValue,
            LinearLayout installationPaymentLayout,
            Spinner installationPaymentValue,
            TypefacedTextView installationRefLabel,
            LinearLayout installationRefLayout,
            TypefacedEditText installationRefValue,
            LinearLayout installationShomaxatbLayout,
            LinearLayout installationTimeLayout,
            Spinner installationTimeValue,
            LinearLayout installationTypeLayout,
            Spinner installationTypeValue,
            LinearLayout installerTypeLayout,
            Spinner installerTypeValue,
            TextView lastNameError,
            TypefacedTextView lastNameLabel,
            LinearLayout lastNameLayout,
            TypefacedEditText lastNameValue,
            LinearLayout llResultFields,
            TypefacedTextView physicalAddressLabel,
            LinearLayout physicalAddressLayout,
            TypefacedTextView physicalAddressValue,
            TypefacedTextView quoteNumberLabel,
            LinearLayout quoteNumberLayout,
            TypefacedEditText quoteNumberValue,
            RelativeLayout searchCustomerLayout,
            TypefacedTextView smartCardLabel,
            TypefacedEditText smartcardIucValue,
            LinearLayout smartcardLayout,
            TypefacedTextView installationHeader) {
        // The constructor only assigns references. It does not change any view, so building a
        // binding has no visible effect on the form.
        this.rootView = rootView;
        this.additionalNoteLabel = additionalNoteLabel;
        this.additionalNoteLayout = additionalNoteLayout;
        this.additionalNoteValue = additionalNoteValue;
        this.alternateCellNumberLabel = alternateCellNumberLabel;
        this.alternateCellNumberLayout = alternateCellNumberLayout;
        this.alternateCellNumberSpinner = alternateCellNumberSpinner;
        this.alternateCellNumberValue = alternateCellNumberValue;
        this.businessUnitLabel = businessUnitLabel;
        this.businessUnitLayout = businessUnitLayout;
        this.businessUnitValue = businessUnitValue;
        this.buttonSearchCustomer = buttonSearchCustomer;
        this.buttonSubmit = buttonSubmit;
        // scrollView and rootView receive the same object here, so changing one's state, such as
        // scroll position, is seen through both.
        this.scrollView = scrollView;
        this.cellNumberLabel = cellNumberLabel;
        this.cellNumberLayout = cellNumberLayout;
        this.cellNumberSpinner = cellNumberSpinner;
        this.cellNumberValue = cellNumberValue;
        this.cellnoError = cellnoError;
        this.customerDetailsLabel = customerDetailsLabel;
        this.customerNumberLabel = customerNumberLabel;
        this.customerNumberLayout = customerNumberLayout;
        this.customerNumberValue = customerNumberValue;
        this.edittextCustomerNoSearch = edittextCustomerNoSearch;
        this.emailError = emailError;
        this.emailLabel = emailLabel;
        this.emailLayout = emailLayout;
        this.emailValue = emailValue;
        this.firstNameLabel = firstNameLabel;
        this.firstNameLayout = firstNameLayout;
        this.firstNameValue = firstNameValue;
        this.installationAddressAutoComplete = installationAddressAutoComplete;
        this.installationAddressError = installationAddressError;
        this.installationAddressLabel = installationAddressLabel;
        this.installationAddressLayout = installationAddressLayout;
        this.installationDateError = installationDateError;
        this.installationDateLabel = installationDateLabel;
        this.installationDateLayout = installationDateLayout;
        this.installationDateValue = installationDateValue;
        this.installationPaymentLayout = installationPaymentLayout;
        this.installationPaymentValue = installationPaymentValue;
        this.installationRefLabel = installationRefLabel;
        this.installationRefLayout = installationRefLayout;
        this.installationRefValue = installationRefValue;
        this.installationShomaxatbLayout = installationShomaxatbLayout;
        this.installationTimeLayout = installationTimeLayout;
        this.installationTimeValue = installationTimeValue;
        this.installationTypeLayout = installationTypeLayout;
        this.installationTypeValue = installationTypeValue;
        this.installerTypeLayout = installerTypeLayout;
        this.installerTypeValue = installerTypeValue;
        this.lastNameError = lastNameError;
        this.lastNameLabel = lastNameLabel;
        this.lastNameLayout = lastNameLayout;
        this.lastNameValue = lastNameValue;
        this.llResultFields = llResultFields;
        this.physicalAddressLabel = physicalAddressLabel;
        this.physicalAddressLayout = physicalAddressLayout;
        this.physicalAddressValue = physicalAddressValue;
        this.quoteNumberLabel = quoteNumberLabel;
        this.quoteNumberLayout = quoteNumberLayout;
        this.quoteNumberValue = quoteNumberValue;
        this.searchCustomerLayout = searchCustomerLayout;
        this.smartCardLabel = smartCardLabel;
        this.smartcardIucValue = smartcardIucValue;
        this.smartcardLayout = smartcardLayout;
        // installationHeader is assigned last because that is its place in the parameter list, not
        // in the field declarations.
        this.installationHeader = installationHeader;
    }

    /**
     * Returns the ScrollView at the top of the inflated tree. Use this object wherever the whole
     * form's view is needed, for example as a fragment's content view. It is identical to the
     * scrollView field.
     */
    public ScrollView getRootView() {
        return rootView;
    }

    /**
     * Inflates the form layout and binds it. When attachToParent is true, container must be
     * non-null, because addView is called on it. When it is false, container may be null, and the
     * inflater only uses it to work out layout parameters. The suppression silences IDE nullness
     * inspections and has no effect at runtime.
     */
    @SuppressWarnings("ConstantConditions")
    public static FragmentNewScheduleInstallationBinding inflate(
            LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root itself. With true, the
        // inflater would return container instead, and bind would then search the wrong view and
        // could fail the ScrollView cast.
        View root = inflater.inflate(R.layout.fragment_new_schedule_installation, container, false);
        // Adding root by hand after inflation gives the same hierarchy as the inflater's own
        // attach, while root, not container, is still what gets passed to bind.
        if (attachToParent) {
            container.addView(root);
        }
        // Returns whatever bind builds. Any exception from bind, such as a missing ID or a wrong
        // view type, reaches the caller unchanged.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ScrollView and whose descendants carry every required ID
     * with a matching view type. Otherwise it throws a NullPointerException for a missing ID or a
     * ClassCastException for a wrong type. The suppression only silences IDE nullness inspections.
     */
    @SuppressWarnings("ConstantConditions")
    public static FragmentNewScheduleInstallationBinding bind(View rootView) {
        // Declared outside the labeled block so that its last value survives a break and can be
        // reported after the block.
        int id;
        // The labeled block gives one shared exit. Each failed check does break missingId, which
        // jumps past the return to the error code below. When every check passes, the block ends
        // in a return, so the error code runs only after a break.
        missingId: {
            // Each step sets id before its lookup, so at any break id holds exactly the ID that
            // was not found. If several views are absent, only the first one in this order is
            // reported, and the message changes if the steps are reordered.
            id = R.id.Installationheader;
            // ViewBindings.findChildViewById searches under rootView. Its result is assigned
            // straight to the declared type, so a view whose ID matches but whose class is
            // different throws ClassCastException here. It does not take the missing-ID path.
            TypefacedTextView installationHeader = ViewBindings.findChildViewById(rootView, id);
            // If rootView is not a ViewGroup, findChildViewById has no children to search and
            // returns null. This first check then fails and the error names
            // R.id.Installationheader.
            if (installationHeader == null) break missingId;
            id = R.id.additional_note_label;
            TypefacedTextView additionalNoteLabel = ViewBindings.findChildViewById(rootView, id);
            if (additionalNoteLabel == null) {
                break missingId;
            }

            // If the layout holds two views with the same ID, the lookup returns the first match
            // in the hierarchy traversal, so only that one is bound and the other cannot be
            // reached through this class.
            id = R.id.additional_note_layout;
            LinearLayout additionalNoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (additionalNoteLayout == null) {
                break missingId;
            }

            id = R.id.additional_note_value;
            TypefacedEditText additionalNoteValue = ViewBindings.findChildViewById(rootView, id);
            if (additionalNoteValue == null) {
                break missingId;
            }

            id = R.id.alternate_cell_number_label;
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

            id = R.id.business_unit_label;
            TypefacedTextView businessUnitLabel = ViewBindings.findChildViewById(rootView, id);
            if (businessUnitLabel == null) {
                break missingId;
            }

            id = R.id.business_unit_layout;
            LinearLayout businessUnitLayout = ViewBindings.findChildViewById(rootView, id);
            if (businessUnitLayout == null) {
                break missingId;
            }

            id = R.id.business_unit_value;
            TypefacedTextView businessUnitValue = ViewBindings.findChildViewById(rootView, id);
            if (businessUnitValue == null) {
                break missingId;
            }

            id = R.id.button_search_customer;
            TypefacedButton buttonSearchCustomer = ViewBindings.findChildViewById(rootView, id);
            if (buttonSearchCustomer == null) {
                break missingId;
            }

            // The root cast comes after this check, so a tree missing any view up to this point
            // reports that ID rather than failing the cast.
            id = R.id.button_submit;
            TypefacedButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            // The root of this layout is itself the ScrollView
            ScrollView scrollView = (ScrollView) rootView;

            // Lookups resume after the root cast. If the root was not a ScrollView, a
            // ClassCastException has already left bind and none of the views from here on were
            // checked. findChildViewById skips the root itself, which is why the root comes from a
            // cast and not an ID search.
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

            // The error views are looked up like inputs. If their declared type is TextView, any
            // TextView subclass in the layout is accepted, but a non-TextView with this ID throws.
            id = R.id.cellno_error;
            TextView cellnoError = ViewBindings.findChildViewById(rootView, id);
            if (cellnoError == null) {
                break missingId;
            }

            id = R.id.customer_details_label;
            TypefacedTextView customerDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (customerDetailsLabel == null) {
                break missingId;
            }

            id = R.id.customer_number_label;
            TypefacedTextView customerNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (customerNumberLabel == null) {
                break missingId;
            }

            id = R.id.customer_number_layout;
            LinearLayout customerNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (customerNumberLayout == null) {
                break missingId;
            }

            id = R.id.customer_number_value;
            TypefacedEditText customerNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (customerNumberValue == null) {
                break missingId;
            }

            // The search edit field is separate from customerNumberValue. Both are required, and
            // they are distinct views even though both hold a customer number.
            id = R.id.edittext_customer_no_search;
            TypefacedEditText edittextCustomerNoSearch = ViewBindings.findChildViewById(rootView, id);
            if (edittextCustomerNoSearch == null) {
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

            // The ID constants mix naming styles, such as installationAddressAutoComplete,
            // installationAddress_error and installation_address_label. Each R.id constant must be
            // used exactly as spelled in the layout, or this lookup will not find the view.
            id = R.id.installationAddressAutoComplete;
            AutoCompleteTextView installationAddressAutoComplete = ViewBindings.findChildViewById(rootView, id);
            if (installationAddressAutoComplete == null) {
                break missingId;
            }

            id = R.id.installationAddress_error;
            TextView installationAddressError = ViewBindings.findChildViewById(rootView, id);
            if (installationAddressError == null) {
                break missingId;
            }

            id = R.id.installation_address_label;
            TypefacedTextView installationAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (installationAddressLabel == null) {
                break missingId;
            }

            // A RelativeLayout lookup. If the layout changes this container to a LinearLayout, the
            // assignment throws ClassCastException instead of taking the missing-ID path.
            id = R.id.installation_address_layout;
            RelativeLayout installationAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationAddressLayout == null) {
                break missingId;
            }

            id = R.id.installation_date_error;
            TextView installationDateError = ViewBindings.findChildViewById(rootView, id);
            if (installationDateError == null) {
                break missingId;
            }

            id = R.id.installation_date_label;
            TypefacedTextView installationDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (installationDateLabel == null) {
                break missingId;
            }

            id = R.id.installation_date_layout;
            LinearLayout installationDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationDateLayout == null) {
                break missingId;
            }

            id = R.id.installation_date_value;
            TypefacedTextView installationDateValue = ViewBindings.findChildViewById(rootView, id);
            if (installationDateValue == null) {
                break missingId;
            }

            id = R.id.installation_payment_layout;
            LinearLayout installationPaymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationPaymentLayout == null) {
                break missingId;
            }

            id = R.id.installation_payment_value;
            Spinner installationPaymentValue = ViewBindings.findChildViewById(rootView, id);
            if (installationPaymentValue == null) {
                break missingId;
            }

            id = R.id.installation_ref_label;
            TypefacedTextView installationRefLabel = ViewBindings.findChildViewById(rootView, id);
            if (installationRefLabel == null) {
                break missingId;
            }

            id = R.id.installation_ref_layout;
            LinearLayout installationRefLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationRefLayout == null) {
                break missingId;
            }

            id = R.id.installation_ref_value;
            TypefacedEditText installationRefValue = ViewBindings.findChildViewById(rootView, id);
            if (installationRefValue == null) {
                break missingId;
            }

            // Use the ID name as it stands. The lookup is the same as the other required layouts,
            // and the view is not optional.
            id = R.id.installation_shomaxatb_layout;
            LinearLayout installationShomaxatbLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationShomaxatbLayout == null) {
                break missingId;
            }

            id = R.id.installation_time_layout;
            LinearLayout installationTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationTimeLayout == null) {
                break missingId;
            }

            id = R.id.installation_time_value;
            Spinner installationTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (installationTimeValue == null) {
                break missingId;
            }

            id = R.id.installation_type_layout;
            LinearLayout installationTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (installationTypeLayout == null) {
                break missingId;
            }

            id = R.id.installation_type_value;
            Spinner installationTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (installationTypeValue == null) {
                break missingId;
            }

            id = R.id.installer_type_layout;
            LinearLayout installerTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (installerTypeLayout == null) {
                break missingId;
            }

            id = R.id.installer_type_value;
            Spinner installerTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (installerTypeValue == null) {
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

            // The ID here is spelled R.id.llResultFields, exactly like the field, unlike the
            // snake_case IDs around it.
            id = R.id.llResultFields;
            LinearLayout llResultFields = ViewBindings.findChildViewById(rootView, id);
            if (llResultFields == null) {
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

            id = R.id.quote_number_label;
            TypefacedTextView quoteNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (quoteNumberLabel == null) {
                break missingId;
            }

            id = R.id.quote_number_layout;
            LinearLayout quoteNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (quoteNumberLayout == null) {
                break missingId;
            }

            id = R.id.quote_number_value;
            TypefacedEditText quoteNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (quoteNumberValue == null) {
                break missingId;
            }

            // The second RelativeLayout container among the lookups. Its type must stay compatible
            // with RelativeLayout for the assignment to succeed.
            id = R.id.search_customer_layout;
            RelativeLayout searchCustomerLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchCustomerLayout == null) {
                break missingId;
            }

            id = R.id.smart_card_label;
            TypefacedTextView smartCardLabel = ViewBindings.findChildViewById(rootView, id);
            if (smartCardLabel == null) {
                break missingId;
            }

            id = R.id.smartcard_iuc_value;
            TypefacedEditText smartcardIucValue = ViewBindings.findChildViewById(rootView, id);
            if (smartcardIucValue == null) {
                break missingId;
            }

            // This is the last lookup. Passing this check means every required ID was found and
            // the block will return.
            id = R.id.smartcard_layout;
            LinearLayout smartcardLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartcardLayout == null) {
                break missingId;
            }

            // scrollView is passed twice: first as rootView and again as the public scrollView
            // field. installationHeader goes last to match the constructor's parameter order. All
            // arguments are non-null at this point because each one passed its null check or came
            // from the root cast.
            return new FragmentNewScheduleInstallationBinding(scrollView,
                    additionalNoteLabel, additionalNoteLayout, additionalNoteValue,
                    alternateCellNumberLabel, alternateCellNumberLayout, alternateCellNumberSpinner,
                    alternateCellNumberValue, businessUnitLabel, businessUnitLayout,
                    businessUnitValue, buttonSearchCustomer, buttonSubmit, scrollView, cellNumberLabel,
                    cellNumberLayout, cellNumberSpinner, cellNumberValue, cellnoError,
                    customerDetailsLabel, customerNumberLabel, customerNumberLayout,
                    customerNumberValue, edittextCustomerNoSearch, emailError, emailLabel,
                    emailLayout, emailValue, firstNameLabel, firstNameLayout, firstNameValue,
                    installationAddressAutoComplete, installationAddressError,
                    installationAddressLabel, installationAddressLayout, installationDateError,
                    installationDateLabel, installationDateLayout, installationDateValue,
                    installationPaymentLayout, installationPaymentValue, installationRefLabel,
                    installationRefLayout, installationRefValue, installationShomaxatbLayout,
                    installationTimeLayout, installationTimeValue, installationTypeLayout,
                    installationTypeValue, installerTypeLayout, installerTypeValue, lastNameError,
                    lastNameLabel, lastNameLayout, lastNameValue, llResultFields,
                    physicalAddressLabel, physicalAddressLayout, physicalAddressValue,
                    quoteNumberLabel, quoteNumberLayout, quoteNumberValue, searchCustomerLayout,
                    smartCardLabel, smartcardIucValue, smartcardLayout,installationHeader);
        }
        // Reached only through a break. getResourceName returns the full "package:type/entry"
        // name. For example, if additional_note_label is absent but the header exists, id is
        // R.id.additional_note_label and the name ends in ":id/additional_note_label". If the ID
        // has no resource name, getResourceName throws Resources.NotFoundException, and that
        // exception escapes instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning a binding with a null field. For
        // the example above, the message reads "Missing required view with ID: " followed by the
        // full name, such as "<package>:id/additional_note_label".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
