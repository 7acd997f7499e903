/*
 * Holds typed references to a label and a value text view inside a LinearLayout root. The class
 * offers only bind, so callers must pass a root that already exists. bind finds the label, then
 * the value, and throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class InstallerIdBinding {
  /**
   * Set from the cast root in bind. No accessor returns it.
   */
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedTextView installerIdLabel;

  @NonNull
  public final TypefacedTextView installerIdValue;

  private InstallerIdBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedTextView installerIdLabel, @NonNull TypefacedTextView installerIdValue) {
    this.rootView = rootView;
    this.installerIdLabel = installerIdLabel;
    this.installerIdValue = installerIdValue;
  }

  @NonNull
  public static InstallerIdBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id, so after a break it names the view that was not found.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The label is checked first. If both views are absent, only installer_id_label is reported.
      id = R.id.installer_id_label;
      TypefacedTextView installerIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (installerIdLabel == null) {
        break missingId;
      }

      id = R.id.installer_id_value;
      TypefacedTextView installerIdValue = ViewBindings.findChildViewById(rootView, id);
      if (installerIdValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new InstallerIdBinding((LinearLayout) rootView, installerIdLabel, installerIdValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
