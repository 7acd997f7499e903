/*
 * Binds the capture-installation fragment layout to typed view references. inflate builds the view
 * tree and passes its root to bind. bind looks up every required child by resource ID in a fixed
 * order and stores each one in a public final field. The root must be a ScrollView, and it is kept
 * both privately for getRootScrollView and as the public scrollView field. Any absent child stops
 * binding with an exception that names the first missing ID, so a constructed object never holds a
 * null view reference.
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

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references captured at construction. The constructor is private,
 * so instances come only from bind, either directly or through inflate.
 */
public final class CaptureInstallationBinding {
    /**
     * Root of the bound hierarchy, reachable only through getRootScrollView. It is the same object
     * as the public scrollView field, because bind passes the cast root for both.
     */
    private final ScrollView rootScrollView;
    /**
     * Most form rows come as groups of label, layout, value and view: alternate cell number, cell
     * number, email, first name, last name, installation payment, and time and date. The plain
     * View member of each group is typed only as View, so callers must cast it to use anything
     * beyond the View API. The physical address row has a label, layout and view but no value
     * field.
     */
    public final TypefacedTextView alternateCellNumberLabel;
    public final LinearLayout alternateCellNumberLayout;
    public final TypefacedEditText alternateCellNumberValue;
    public final View alternateCellNumberView;
    /**
     * Typed as the platform AutoCompleteTextView rather than one of the Typefaced text types
     * around it, so that class's adapter and suggestion methods are available without a cast.
     */
    public final AutoCompleteTextView autoCompleteTextView;
    /**
     * All four buttons must exist for binding to succeed. This class attaches no click listeners,
     * so the owning screen has to wire every button itself.
     */
    public final TypefacedButton buttonCancel;
    public final TypefacedButton buttonContinue;
    public final TypefacedButton buttonGetDirections;
    public final TypefacedButton buttonUpdate;
    /**
     * Public alias of the root. Changes made through this field act on the same hierarchy that
     * getRootScrollView returns.
     */
    public final ScrollView scrollView;
    public final TypefacedTextView cellNumberLabel;
    public final LinearLayout cellNumberLayout;
    public final TypefacedEditText cellNumberValue;
    public final View cellNumberView;
    /**
     * Section header and container pairs. The containers are RelativeLayouts, so the positioning
     * of their children comes from the layout resource, not from this class.
     */
    public final TypefacedTextView customerDetailsLabel;
    public final RelativeLayout customerDetailsLayout;
    /**
     * This class never reads or sets text on either note field; their content and input behaviour
     * are set by the layout and the owning code.
     */
    public final TypefacedEditText editTextAdditionalNotes;
    public final TypefacedEditText editTextNoteHistory;
    public final TypefacedTextView emailLabel;
    public final LinearLayout emailLayout;
    public final TypefacedEditText emailValue;
    public final View emailView;
    public final TypefacedTextView firstNameLabel;
    public final LinearLayout firstNameLayout;
    public final TypefacedEditText firstNameValue;
    public final View firstNameView;
    public final TypefacedTextView installationDetailsLabel;
    public final RelativeLayout installationDetailsLayout;
    public final TypefacedTextView installationPaymentLabel;
    public final LinearLayout installationPaymentLayout;
    public final TypefacedEditText installationPaymentValue;
    public final View installationPaymentView;
    /**
     * No adapter is set on either spinner here, so their selectable items must come from the
     * layout or from the owning code.
     */
    public final Spinner installationTimeValue;
    public final Spinner installationTypeValue;
    public final TypefacedTextView lastNameLabel;
    public final LinearLayout lastNameLayout;
    public final TypefacedEditText lastNameValue;
    public final View lastNameView;
    public final TypefacedTextView physicalAddressLabel;
    public final LinearLayout physicalAddressLayout;
    public final View physicalAddressView;
    /**
     * The only image-typed field, grouped with the time-and-date label, value, layout and view.
     */
    public final TypefacedImageView timeDateEdit;
    public final TypefacedTextView timeDateLabel;
    public final LinearLayout timeDateLayout;
    public final TypefacedEditText timeDateValue;
    public final View timeDateView;

    /**
     * Only stores references and performs no checks of its own. bind has already null-checked
     * every argument before calling it, which is why the constructor is private.
     */
    private CaptureInstallationBinding(ScrollView rootScrollView, TypefacedTextView alternateCellNumberLabel, LinearLayout alternateCellNumberLayout, TypefacedEditText alternateCellNumberValue, View alternateCellNumberView, AutoCompleteTextView autoCompleteTextView, TypefacedButton buttonCancel, TypefacedButton buttonContinue, TypefacedButton buttonGetDirections, TypefacedButton buttonUpdate, ScrollView scrollView, TypefacedTextView cellNumberLabel, LinearLayout cellNumberLayout, TypefacedEditText cellNumberValue, View cellNumberView, TypefacedTextView customerDetailsLabel, RelativeLayout customerDetailsLayout, TypefacedEditText editTextAdditionalNotes, TypefacedEditText editTextNoteHistory, TypefacedTextView emailLabel, LinearLayout emailLayout, TypefacedEditText emailValue, View emailView, TypefacedTextView firstNameLabel, LinearLayout firstNameLayout, TypefacedEditText firstNameValue, View firstNameView, TypefacedTextView installationDetailsLabel, RelativeLayout installationDetailsLayout, TypefacedTextView installationPaymentLabel, LinearLayout installationPaymentLayout, TypefacedEditText installationPaymentValue, View installationPaymentView, Spinner installationTimeValue, Spinner installationTypeValue, TypefacedTextView lastNameLabel, LinearLayout lastNameLayout, TypefacedEditText lastNameValue, View lastNameView, TypefacedTextView physicalAddressLabel, LinearLayout physicalAddressLayout, View physicalAddressView, TypefacedImageView timeDateEdit, TypefacedTextView timeDateLabel, LinearLayout timeDateLayout, TypefacedEditText timeDateValue, View timeDateView) {
        this.rootScrollView = rootScrollView;
        this.alternateCellNumberLabel = alternateCellNumberLabel;
        this.alternateCellNumberLayout = alternateCellNumberLayout;
        this.alternateCellNumberValue = alternateCellNumberValue;
        this.alternateCellNumberView = alternateCellNumberView;
        this.autoCompleteTextView = autoCompleteTextView;
        this.buttonCancel = buttonCancel;
        this.buttonContinue = buttonContinue;
        this.buttonGetDirections = buttonGetDirections;
        this.buttonUpdate = buttonUpdate;
        // Receives the same ScrollView instance that was stored in rootScrollView.
        this.scrollView = scrollView;
        this.cellNumberLabel = cellNumberLabel;
        this.cellNumberLayout = cellNumberLayout;
        this.cellNumberValue = cellNumberValue;
        this.cellNumberView = cellNumberView;
        this.customerDetailsLabel = customerDetailsLabel;
        this.customerDetailsLayout = customerDetailsLayout;
        this.editTextAdditionalNotes = editTextAdditionalNotes;
        this.editTextNoteHistory = editTextNoteHistory;
        this.emailLabel = emailLabel;
        this.emailLayout = emailLayout;
        this.emailValue = emailValue;
        this.emailView = emailView;
        this.firstNameLabel = firstNameLabel;
        this.firstNameLayout = firstNameLayout;
        this.firstNameValue = firstNameValue;
        this.firstNameView = firstNameView;
        this.installationDetailsLabel = installationDetailsLabel;
        this.installationDetailsLayout = installationDetailsLayout;
        this.installationPaymentLabel = installationPaymentLabel;
        this.installationPaymentLayout = installationPaymentLayout;
        this.installationPaymentValue = installationPaymentValue;
        this.installationPaymentView = installationPaymentView;
        this.installationTimeValue = installationTimeValue;
        this.installationTypeValue = installationTypeValue;
        this.lastNameLabel = lastNameLabel;
        this.lastNameLayout = lastNameLayout;
        this.lastNameValue = lastNameValue;
        this.lastNameView = lastNameView;
        this.physicalAddressLabel = physicalAddressLabel;
        this.physicalAddressLayout = physicalAddressLayout;
        this.physicalAddressView = physicalAddressView;
        this.timeDateEdit = timeDateEdit;
        this.timeDateLabel = timeDateLabel;
        this.timeDateLayout = timeDateLayout;
        this.timeDateValue = timeDateValue;
        this.timeDateView = timeDateView;
    }

    /**
     * Inflates the layout with attachment forced off, then adds the root to parent only if
     * attachToParent is true. parent must be non-null when attachToParent is true, otherwise
     * addView throws a NullPointerException.
     */
    public static CaptureInstallationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets LayoutInflater resolve the root's layout
        // parameters against parent but keep the tree detached. The call therefore returns the
        // inflated root itself, not the parent it would return when attaching, and bind needs that
        // root.
        View root = inflater.inflate(R.layout.fragment_capture_installation, parent, false);
        // Attaching manually here keeps the value handed to bind the same whether or not the root
        // is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If a required view is missing, the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Walks the required IDs in a fixed order, with each step nested inside the previous null
     * check. The constructor therefore runs only when every lookup succeeds, and any failure falls
     * through to the code after the nest. The variable id always holds the ID tried most recently,
     * which on fall-through is the first one that came back null. rootView must be non-null and
     * must be a ScrollView.
     */
    public static CaptureInstallationBinding bind(View rootView) {
        // id is reassigned before every lookup so the error message can name the exact view that
        // failed. Reordering the lookups changes which ID is reported when several views are
        // absent.
        int id = R.id.alternate_cell_number_label;
        // findChildViewById searches the descendants of rootView and returns null when nothing
        // matches. A matching view of the wrong class is not caught by the null check; it fails at
        // this assignment with a ClassCastException. Visibility does not affect the search, so a
        // view marked gone in the layout is still found, while deleting it breaks binding.
        TypefacedTextView alternateCellNumberLabel = ViewBindings.findChildViewById(rootView, id);
        // Example: if the layout lacked alternate_cell_number_label, this test fails while id
        // still equals R.id.alternate_cell_number_label. bind then throws, naming that ID, and
        // looks up nothing else.
        if (alternateCellNumberLabel != null) {
            id = R.id.alternate_cell_number_layout;
            LinearLayout alternateCellNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (alternateCellNumberLayout != null) {
                id = R.id.alternate_cell_number_value;
                TypefacedEditText alternateCellNumberValue = ViewBindings.findChildViewById(rootView, id);
                if (alternateCellNumberValue != null) {
                    id = R.id.alternate_cell_number_view;
                    View alternateCellNumberView = ViewBindings.findChildViewById(rootView, id);
                    if (alternateCellNumberView != null) {
                        // This ID is camel case, unlike the snake_case IDs around it. The layout's
                        // ID and this reference must be renamed together, or binding fails at this
                        // step.
                        id = R.id.autoCompleteTextView;
                        AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
                        if (autoCompleteTextView != null) {
                            id = R.id.button_cancel;
                            TypefacedButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
                            if (buttonCancel != null) {
                                id = R.id.button_continue;
                                TypefacedButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
                                if (buttonContinue != null) {
                                    id = R.id.button_get_directions;
                                    TypefacedButton buttonGetDirections = ViewBindings.findChildViewById(rootView, id);
                                    if (buttonGetDirections != null) {
                                        id = R.id.button_update;
                                        TypefacedButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
                                        if (buttonUpdate != null) {
                                            // The cast comes after the button lookups, so a layout
                                            // missing a button reports that button before a wrong
                                            // root type can raise a ClassCastException. The cast
                                            // leaves id unchanged and plays no part in the
                                            // missing-view message.
                                            ScrollView scrollView = (ScrollView) rootView;
                                            id = R.id.cell_number_label;
                                            // From here the lookups cover the form rows. Each row
                                            // needs every one of its pieces to be present, so
                                            // removing any single piece of a row from the layout
                                            // breaks binding for the whole screen.
                                            TypefacedTextView cellNumberLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (cellNumberLabel != null) {
                                                id = R.id.cell_number_layout;
                                                LinearLayout cellNumberLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (cellNumberLayout != null) {
                                                    id = R.id.cell_number_value;
                                                    TypefacedEditText cellNumberValue = ViewBindings.findChildViewById(rootView, id);
                                                    if (cellNumberValue != null) {
                                                        id = R.id.cell_number_view;
                                                        View cellNumberView = ViewBindings.findChildViewById(rootView, id);
                                                        if (cellNumberView != null) {
                                                            id = R.id.customer_details_label;
                                                            TypefacedTextView customerDetailsLabel = ViewBindings.findChildViewById(rootView, id);
                                                            if (customerDetailsLabel != null) {
                                                                id = R.id.customer_details_layout;
                                                                RelativeLayout customerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (customerDetailsLayout != null) {
                                                                    id = R.id.edit_text_additional_notes;
                                                                    // The additional-notes and note-history fields are
                                                                    // looked up separately, so both must exist in the
                                                                    // layout even if the screen uses only one.
                                                                    TypefacedEditText editTextAdditionalNotes = ViewBindings.findChildViewById(rootView, id);
                                                                    if (editTextAdditionalNotes != null) {
                                                                        id = R.id.edit_text_note_history;
                                                                        TypefacedEditText editTextNoteHistory = ViewBindings.findChildViewById(rootView, id);
                                                                        if (editTextNoteHistory != null) {
                                                                            id = R.id.email_label;
                                                                            TypefacedTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
                                                                            if (emailLabel != null) {
                                                                                id = R.id.email_layout;
                                                                                LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (emailLayout != null) {
                                                                                    id = R.id.email_value;
                                                                                    TypefacedEditText emailValue = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (emailValue != null) {
                                                                                        id = R.id.email_view;
                                                                                        View emailView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (emailView != null) {
                                                                                            id = R.id.first_name_label;
                                                                                            TypefacedTextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (firstNameLabel != null) {
                                                                                                id = R.id.first_name_layout;
                                                                                                LinearLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (firstNameLayout != null) {
                                                                                                    id = R.id.first_name_value;
                                                                                                    TypefacedEditText firstNameValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (firstNameValue != null) {
                                                                                                        id = R.id.first_name_view;
                                                                                                        View firstNameView = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (firstNameView != null) {
                                                                                                            // The installation section begins here: its header,
                                                                                                            // its container, the payment row and then both
                                                                                                            // spinners.
                                                                                                            id = R.id.installation_details_label;
                                                                                                            TypefacedTextView installationDetailsLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (installationDetailsLabel != null) {
                                                                                                                id = R.id.installation_details_layout;
                                                                                                                RelativeLayout installationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (installationDetailsLayout != null) {
                                                                                                                    id = R.id.installation_payment_label;
                                                                                                                    TypefacedTextView installationPaymentLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (installationPaymentLabel != null) {
                                                                                                                        id = R.id.installation_payment_layout;
                                                                                                                        LinearLayout installationPaymentLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (installationPaymentLayout != null) {
                                                                                                                            id = R.id.installation_payment_value;
                                                                                                                            TypefacedEditText installationPaymentValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (installationPaymentValue != null) {
                                                                                                                                id = R.id.installation_payment_view;
                                                                                                                                View installationPaymentView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (installationPaymentView != null) {
                                                                                                                                    id = R.id.installation_time_value;
                                                                                                                                    // Spinners follow the same rule as the text views.
                                                                                                                                    // If either is absent binding throws, so a layout
                                                                                                                                    // variant without them cannot be bound by this
                                                                                                                                    // class.
                                                                                                                                    Spinner installationTimeValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (installationTimeValue != null) {
                                                                                                                                        id = R.id.installation_type_value;
                                                                                                                                        Spinner installationTypeValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (installationTypeValue != null) {
                                                                                                                                            id = R.id.last_name_label;
                                                                                                                                            TypefacedTextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (lastNameLabel != null) {
                                                                                                                                                id = R.id.last_name_layout;
                                                                                                                                                LinearLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (lastNameLayout != null) {
                                                                                                                                                    id = R.id.last_name_value;
                                                                                                                                                    TypefacedEditText lastNameValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (lastNameValue != null) {
                                                                                                                                                        id = R.id.last_name_view;
                                                                                                                                                        View lastNameView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (lastNameView != null) {
                                                                                                                                                            // The physical address row looks up only a label, a
                                                                                                                                                            // layout and a view. No value field is fetched for
                                                                                                                                                            // this row.
                                                                                                                                                            id = R.id.physical_address_label;
                                                                                                                                                            TypefacedTextView physicalAddressLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (physicalAddressLabel != null) {
                                                                                                                                                                id = R.id.physical_address_layout;
                                                                                                                                                                LinearLayout physicalAddressLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (physicalAddressLayout != null) {
                                                                                                                                                                    id = R.id.physical_address_view;
                                                                                                                                                                    View physicalAddressView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (physicalAddressView != null) {
                                                                                                                                                                        id = R.id.time_date_edit;
                                                                                                                                                                        // The image view is required just like the text
                                                                                                                                                                        // fields. A layout without it fails here even if
                                                                                                                                                                        // every text field exists.
                                                                                                                                                                        TypefacedImageView timeDateEdit = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (timeDateEdit != null) {
                                                                                                                                                                            id = R.id.time_date_label;
                                                                                                                                                                            TypefacedTextView timeDateLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (timeDateLabel != null) {
                                                                                                                                                                                id = R.id.time_date_layout;
                                                                                                                                                                                LinearLayout timeDateLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (timeDateLayout != null) {
                                                                                                                                                                                    id = R.id.time_date_value;
                                                                                                                                                                                    TypefacedEditText timeDateValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (timeDateValue != null) {
                                                                                                                                                                                        id = R.id.time_date_view;
                                                                                                                                                                                        // Last required lookup; only when it succeeds does
                                                                                                                                                                                        // control reach the constructor.
                                                                                                                                                                                        View timeDateView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (timeDateView != null) {
                                                                                                                                                                                            // scrollView is passed twice, first as the private
                                                                                                                                                                                            // root and again as the public scrollView field, so
                                                                                                                                                                                            // both references point to the same object.
                                                                                                                                                                                            return new CaptureInstallationBinding(scrollView, alternateCellNumberLabel, alternateCellNumberLayout, alternateCellNumberValue, alternateCellNumberView, autoCompleteTextView, buttonCancel, buttonContinue, buttonGetDirections, buttonUpdate, scrollView, cellNumberLabel, cellNumberLayout, cellNumberValue, cellNumberView, customerDetailsLabel, customerDetailsLayout, editTextAdditionalNotes, editTextNoteHistory, emailLabel, emailLayout, emailValue, emailView, firstNameLabel, firstNameLayout, firstNameValue, firstNameView, installationDetailsLabel, installationDetailsLayout, installationPaymentLabel, installationPaymentLayout, installationPaymentValue, installationPaymentView, installationTimeValue, installationTypeValue, lastNameLabel, lastNameLayout, lastNameValue, lastNameView, physicalAddressLabel, physicalAddressLayout, physicalAddressView, timeDateEdit, timeDateLabel, timeDateLayout, timeDateValue, timeDateView);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its full resource name in package:id/entry form. For example, a missing time_date_view
        // gives a name ending in id/time_date_view.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException carries the message, so callers are not forced to
        // catch it. Only the first missing view is named: with both email_value and
        // time_date_value absent, only email_value is reported, because it is checked earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the bound root, the same object as the scrollView field. When inflate was called
     * without attaching, this is the view the caller must place into a hierarchy itself.
     */
    public ScrollView getRootScrollView() {
        return rootScrollView;
    }
}
