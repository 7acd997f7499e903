/*
 * Holds typed references to the views of the approved_installation_item layout, so callers need no
 * lookups of their own. Callers get an instance from an inflate overload, which creates the layout
 * and hands its root to bind, or from bind directly on an existing root. bind looks up three text
 * views by id and either builds the holder or throws, naming the first id it could not find. The
 * root must be a RelativeLayout, and the same object is stored as both rootView and layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class ApprovedInstallationItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypefacedTextView installationAddress;

  @NonNull
  public final TypefacedTextView installationDate;

  @NonNull
  public final TypefacedTextView installationType;

  /**
   * The same object that getRoot returns, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final RelativeLayout layout;

  private ApprovedInstallationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefacedTextView installationAddress,
      @NonNull TypefacedTextView installationDate, @NonNull TypefacedTextView installationType,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.installationAddress = installationAddress;
    this.installationDate = installationDate;
    this.installationType = installationType;
    this.layout = layout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovedInstallationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovedInstallationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching happens in the next
    // step. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.approved_installation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovedInstallationItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it still holds the id of the view that was
    // missing.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.installation_address;
      TypefacedTextView installationAddress = ViewBindings.findChildViewById(rootView, id);
      if (installationAddress == null) {
        break missingId;
      }

      id = R.id.installation_date;
      TypefacedTextView installationDate = ViewBindings.findChildViewById(rootView, id);
      if (installationDate == null) {
        break missingId;
      }

      id = R.id.installation_type;
      TypefacedTextView installationType = ViewBindings.findChildViewById(rootView, id);
      if (installationType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ApprovedInstallationItemBinding((RelativeLayout) rootView, installationAddress,
          installationDate, installationType, layout);
    }
    // getResourceName returns the full name in package:type/entry form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
