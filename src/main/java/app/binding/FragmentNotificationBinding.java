/*
 * Gives typed access to the views of the notification fragment layout. inflate builds the layout
 * and passes its root to bind, which looks up each required child by id and throws if one is
 * absent; the root itself doubles as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

public final class FragmentNotificationBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout notificationContainer;

  public final TypefacedTextView noPendingInstallationsLabel;

  public final RecyclerView rvNotification;

  private FragmentNotificationBinding(RelativeLayout rootView, RelativeLayout notificationContainer,
      TypefacedTextView noPendingInstallationsLabel, RecyclerView rvNotification) {
    this.rootView = rootView;
    this.notificationContainer = notificationContainer;
    this.noPendingInstallationsLabel = noPendingInstallationsLabel;
    this.rvNotification = rvNotification;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it; attaching is done by hand only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNotificationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast rather than looked up, so a root that is not a RelativeLayout fails here with
      // ClassCastException before any lookup runs.
      RelativeLayout notificationContainer = (RelativeLayout) rootView;

      id = R.id.no_pending_installations_label;
      TypefacedTextView noPendingInstallationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noPendingInstallationsLabel == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      return new FragmentNotificationBinding((RelativeLayout) rootView, notificationContainer,
          noPendingInstallationsLabel, rvNotification);
    }
    // id still holds the last id tried: if the label is found but the list is not, the message
    // names the rvNotification resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
