/*
 * Holds typed references to a next button and a save button inside a LinearLayout root, which is
 * also exposed as container. The class offers only bind, so callers must pass an existing root.
 * bind casts the root first, then looks up the two buttons in order, throwing with the name of the
 * first id it does not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;

import androidx.viewbinding.ViewBindings;

public final class NavigationButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, because bind assigns the cast root to it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TypefacedButton nextButton;

  @NonNull
  public final TypefacedButton saveButton;

  private NavigationButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TypefacedButton nextButton,
      @NonNull TypefacedButton saveButton) {
    this.rootView = rootView;
    this.container = container;
    this.nextButton = nextButton;
    this.saveButton = saveButton;
  }

  @NonNull
  public static NavigationButtonsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it naming the missing button.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before either button is checked.
      LinearLayout container = (LinearLayout) rootView;

      // The next button is checked first. If both buttons are absent, only button_next is
      // reported.
      id = R.id.button_next;
      TypefacedButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      TypefacedButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new NavigationButtonsBinding((LinearLayout) rootView, container, nextButton,
          saveButton);
    }
    // Converts the id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
