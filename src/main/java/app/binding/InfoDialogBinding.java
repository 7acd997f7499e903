/*
 * Binds the info dialog layout, whose root is a LinearLayout holding five required text views, to
 * typed fields. inflate creates the tree and hands its root to bind, which casts the root, finds
 * each text view by ID and throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class InfoDialogBinding {
    public final TypefacedTextView appInfo;
    public final TypefacedTextView appVersion;
    public final LinearLayout containerLayout;
    public final TypefacedTextView installerServiceUsed;
    public final TypefacedTextView smaServiceUsed;
    public final TypefacedTextView stsServiceUsed;
    /**
     * The same object as containerLayout, because bind passes the cast root for both.
     */
    private final LinearLayout rootLayout;

    private InfoDialogBinding(LinearLayout rootLayout, LinearLayout containerLayout, TypefacedTextView appInfo, TypefacedTextView appVersion, TypefacedTextView installerServiceUsed, TypefacedTextView smaServiceUsed, TypefacedTextView stsServiceUsed) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.appInfo = appInfo;
        this.appVersion = appVersion;
        this.installerServiceUsed = installerServiceUsed;
        this.smaServiceUsed = smaServiceUsed;
        this.stsServiceUsed = stsServiceUsed;
    }

    /**
     * Inflates with no parent and no attachment, so any layout_ attributes on the root element are
     * ignored.
     */
    public static InfoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately below so that bind always receives the inflated root, not
        // the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.multichoice_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoDialogBinding bind(View rootView) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // before any missing-ID check runs.
        LinearLayout containerLayout = (LinearLayout) rootView;
        int id = R.id.tv_app_info;
        TypefacedTextView appInfo = ViewBindings.findChildViewById(rootView, id);
        if (appInfo != null) {
            id = R.id.tv_app_version;
            TypefacedTextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion != null) {
                id = R.id.tv_installer_service_used;
                TypefacedTextView installerServiceUsed = ViewBindings.findChildViewById(rootView, id);
                if (installerServiceUsed != null) {
                    id = R.id.tv_sma_service_used;
                    TypefacedTextView smaServiceUsed = ViewBindings.findChildViewById(rootView, id);
                    if (smaServiceUsed != null) {
                        id = R.id.tv_sts_service_used;
                        TypefacedTextView stsServiceUsed = ViewBindings.findChildViewById(rootView, id);
                        if (stsServiceUsed != null) {
                            // containerLayout fills both the private root and the public container
                            // field.
                            return new InfoDialogBinding(
                                    containerLayout,
                                    containerLayout,
                                    appInfo,
                                    appVersion,
                                    installerServiceUsed,
                                    smaServiceUsed,
                                    stsServiceUsed
                            );
                        }
                    }
                }
            }
        }
        // id holds the first ID whose lookup returned null. For example, if tv_sma_service_used is
        // missing, the message names that ID and tv_sts_service_used is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the cast root, which is identical to containerLayout.
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
