/*
 * Holds a typed reference to the single image view in the autocomplete_google_logo layout. The
 * inflate overloads create the layout and pass its root to bind, which finds the image by id,
 * throws if it is absent, and otherwise wraps it together with the root, which must be a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedImageView;

import androidx.viewbinding.ViewBindings;

public final class AutocompleteGoogleLogoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedImageView image;

  private AutocompleteGoogleLogoBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteGoogleLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteGoogleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.autocomplete_google_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteGoogleLogoBinding bind(@NonNull View rootView) {
    // With only one view, a direct check replaces the labelled block used in the other holders.
    // The field is named image, but the id it looks up is imageView.
    TypefacedImageView image = ViewBindings.findChildViewById(rootView, R.id.imageView);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new AutocompleteGoogleLogoBinding((LinearLayout) rootView, image);
  }
}
