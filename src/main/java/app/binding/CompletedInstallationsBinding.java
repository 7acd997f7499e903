/*
 * Binds the completed-installations screen: inflate builds fragment_completed_installations, and
 * bind resolves six child views by ID into final fields. Five of them are required, and bind
 * throws with the name of the first one missing. The no_completed_label view is optional, so its
 * field may be null. The RecyclerView and the labels are reached through the fields, and the
 * LinearLayoutCompat root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class CompletedInstallationsBinding {
  private final LinearLayoutCompat rootView;

  public final TypefacedTextView addressLabel;

  public final TypefacedTextView completedDateLabel;

  public final TypefacedTextView customerNameLabel;

  /**
   * Null when the layout has no no_completed_label view, so check it before use.
   */
  public final TypefacedTextView noCompletedLabel;

  public final RecyclerView rvInstallationData;

  public final TypefacedTextView scheduledDateLabel;

  private CompletedInstallationsBinding(LinearLayoutCompat rootView,
      TypefacedTextView addressLabel, TypefacedTextView completedDateLabel,
      TypefacedTextView customerNameLabel, TypefacedTextView noCompletedLabel,
      RecyclerView rvInstallationData, TypefacedTextView scheduledDateLabel) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.completedDateLabel = completedDateLabel;
    this.customerNameLabel = customerNameLabel;
    this.noCompletedLabel = noCompletedLabel;
    this.rvInstallationData = rvInstallationData;
    this.scheduledDateLabel = scheduledDateLabel;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static CompletedInstallationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; a non-null parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_completed_installations, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CompletedInstallationsBinding bind(View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      // id tracks the lookup in progress so the error names the view that failed; for example,
      // with address_label found and completed_date_label missing, the break leaves id at
      // completed_date_label.
      id = R.id.address_label;
      TypefacedTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.completed_date_label;
      TypefacedTextView completedDateLabel =
          ViewBindings.findChildViewById(rootView, id);
      if (completedDateLabel == null) {
        break missingId;
      }

      id = R.id.customer_name_label;
      TypefacedTextView customerNameLabel =
          ViewBindings.findChildViewById(rootView, id);
      if (customerNameLabel == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      TypefacedTextView noCompletedLabel =
          ViewBindings.findChildViewById(rootView, R.id.no_completed_label);

      // id is not updated for the optional lookup above, so when the error is built it only ever
      // holds a required ID.
      id = R.id.rvInstallationData;
      RecyclerView rvInstallationData = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallationData == null) {
        break missingId;
      }

      id = R.id.scheduled_date_label;
      TypefacedTextView scheduledDateLabel =
          ViewBindings.findChildViewById(rootView, id);
      if (scheduledDateLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is of another type.
      return new CompletedInstallationsBinding((LinearLayoutCompat) rootView, addressLabel,
          completedDateLabel, customerNameLabel, noCompletedLabel, rvInstallationData,
          scheduledDateLabel);
    }
    // Reached only through a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
