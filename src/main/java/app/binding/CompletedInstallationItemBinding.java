/*
 * Holds typed references to the four text views of the item_completed_installation layout, under a
 * LinearLayoutCompat root. inflate creates the layout and hands the root to bind, or callers call
 * bind on an existing root. bind looks up each view by id in a fixed order and builds the holder
 * only if all are found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class CompletedInstallationItemBinding {
  /**
   * Always set from the cast root in bind, so it is never null, even though it lacks the
   * annotation the other fields carry.
   */
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TypefacedTextView address;

  @NonNull
  public final TypefacedTextView completedDate;

  @NonNull
  public final TypefacedTextView customerName;

  @NonNull
  public final TypefacedTextView scheduledDate;

  private CompletedInstallationItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TypefacedTextView address, @NonNull TypefacedTextView completedDate,
      @NonNull TypefacedTextView customerName, @NonNull TypefacedTextView scheduledDate) {
    this.rootView = rootView;
    this.address = address;
    this.completedDate = completedDate;
    this.customerName = customerName;
    this.scheduledDate = scheduledDate;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. Callers with no parent pass null and false.
   */
  @NonNull
  public static CompletedInstallationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_completed_installation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedInstallationItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it names the view that was
    // missing.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // Lookups run address, completed date, customer name, scheduled date. If both tvAddress and
      // tvScheduledDate are missing, only tvAddress is reported.
      id = R.id.tvAddress;
      TypefacedTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tvCompletedDate;
      TypefacedTextView completedDate = ViewBindings.findChildViewById(rootView, id);
      if (completedDate == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TypefacedTextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.tvScheduledDate;
      TypefacedTextView scheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new CompletedInstallationItemBinding((LinearLayoutCompat) rootView, address,
          completedDate, customerName, scheduledDate);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
