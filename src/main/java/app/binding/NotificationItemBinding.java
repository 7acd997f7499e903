/*
 * Binds one notification list item: inflate builds notification_item, and bind resolves three
 * required text views, throwing on the first one missing. The root RelativeLayout is stored twice,
 * as the private root and as the public itemLayout field, so both refer to the same view. A
 * one-argument inflate covers the case where there is no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class NotificationItemBinding {
  private final RelativeLayout rootView;

  public final TypefacedTextView installationAddress;

  public final TypefacedTextView installationRequest;

  public final TypefacedTextView installationType;

  public final RelativeLayout itemLayout;

  private NotificationItemBinding(RelativeLayout rootView, TypefacedTextView installationAddress,
      TypefacedTextView installationRequest, TypefacedTextView installationType,
      RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.installationAddress = installationAddress;
    this.installationRequest = installationRequest;
    this.installationType = installationType;
    this.itemLayout = itemLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent and is not
   * attached; the null parent is never used because addView is skipped.
   */
  public static NotificationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; attaching, if asked for, happens once on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationItemBinding bind(View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      // id follows each lookup so the error names the first missing view, checked in the order
      // address, request, type.
      id = R.id.installation_address;
      TypefacedTextView installationAddress =
          ViewBindings.findChildViewById(rootView, id);
      if (installationAddress == null) {
        break missingId;
      }

      id = R.id.installation_request;
      TypefacedTextView installationRequest =
          ViewBindings.findChildViewById(rootView, id);
      if (installationRequest == null) {
        break missingId;
      }

      id = R.id.installation_type;
      TypefacedTextView installationType =
          ViewBindings.findChildViewById(rootView, id);
      if (installationType == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a looked-up child, so it cannot be missing; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new NotificationItemBinding((RelativeLayout) rootView, installationAddress,
          installationRequest, installationType, itemLayout);
    }
    // Reached only through a break; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
