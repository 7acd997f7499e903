/*
 * Gives typed access to the views of the verification success layout. inflate builds the tree and
 * calls bind. bind checks each required child id in order and throws naming the first missing one.
 * The root is stored twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class VerificationSuccessBinding {
    /**
     * bind casts the view it is given to RelativeLayout, so a root of any other class fails with a
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final TypefacedButton okButton;

    public final TypefacedTextView installationLabel;

    public final TypefacedTextView newInstallationLabel;

    public final RelativeLayout container;

    /**
     * Kept as a plain View, so any view class under that id is accepted.
     */
    public final View newInstallationView;

    public final TypefacedImageView successIcon;

    public final TypefacedTextView successLabel;

    public final TypefacedTextView successOfflineText;

    private VerificationSuccessBinding(RelativeLayout rootView,
                                       TypefacedButton okButton, TypefacedTextView installationLabel,
                                       TypefacedTextView newInstallationLabel,
                                       RelativeLayout container, View newInstallationView,
                                       TypefacedImageView successIcon, TypefacedTextView successLabel,
                                       TypefacedTextView successOfflineText) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.installationLabel = installationLabel;
        this.newInstallationLabel = newInstallationLabel;
        this.container = container;
        this.newInstallationView = newInstallationView;
        this.successIcon = successIcon;
        this.successLabel = successLabel;
        this.successOfflineText = successOfflineText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static VerificationSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is passed without attaching so that layout params fit it; the addView below
        // attaches the view only when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_verification_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VerificationSuccessBinding bind(View rootView) {
        // A missing view leaves the block with its id for the error below
        int id;
        missingId:
        {
            id = R.id.button_ok;
            TypefacedButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.installation_label;
            TypefacedTextView installationLabel = ViewBindings.findChildViewById(rootView, id);
            if (installationLabel == null) {
                break missingId;
            }

            id = R.id.new_installation_label;
            TypefacedTextView newInstallationLabel = ViewBindings.findChildViewById(rootView, id);
            if (newInstallationLabel == null) {
                break missingId;
            }

            // The container is the root itself, taken by a cast rather than looked up, because
            // findChildViewById searches only below the root. This cast runs before the remaining
            // lookups, so a root that is not a RelativeLayout fails here with a ClassCastException
            // even if later views are also missing.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.new_installation_view;
            View newInstallationView = ViewBindings.findChildViewById(rootView, id);
            if (newInstallationView == null) {
                break missingId;
            }

            id = R.id.success_icon;
            TypefacedImageView successIcon = ViewBindings.findChildViewById(rootView, id);
            if (successIcon == null) {
                break missingId;
            }

            id = R.id.success_label;
            TypefacedTextView successLabel = ViewBindings.findChildViewById(rootView, id);
            if (successLabel == null) {
                break missingId;
            }

            id = R.id.text_view_success_offline;
            TypefacedTextView successOfflineText = ViewBindings.findChildViewById(rootView, id);
            if (successOfflineText == null) {
                break missingId;
            }

            // The same cast as for container, so rootView and container end up as the same object.
            return new VerificationSuccessBinding((RelativeLayout) rootView, okButton,
                    installationLabel, newInstallationLabel, container, newInstallationView, successIcon,
                    successLabel, successOfflineText);
        }
        // Reached only after a break, with id holding the first missing view; getResourceName
        // gives its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
