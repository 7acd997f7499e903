/*
 * Holds typed references to the code text, name text and image of the layout_country_drop_down
 * layout. The inflate overloads create the layout and pass its root to bind. bind looks up the
 * three views by id in turn, and either wraps them with the root, which must be a LinearLayout, or
 * throws naming the first id it did not find.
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
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class CountryDropDownBinding {
  /**
   * Set from the cast root in bind, so it is non-null whenever an instance exists.
   */
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedTextView countryCode;

  @NonNull
  public final TypefacedTextView countryName;

  @NonNull
  public final TypefacedImageView image;

  private CountryDropDownBinding(LinearLayout rootView, @NonNull TypefacedTextView countryCode,
      @NonNull TypefacedTextView countryName, @NonNull TypefacedImageView image) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryName = countryName;
    this.image = image;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_country_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryDropDownBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the missing view.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // Lookups run code, name, image. With both country_name and image absent, the message names
      // country_name.
      id = R.id.country_code;
      TypefacedTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_name;
      TypefacedTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.image;
      TypefacedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CountryDropDownBinding((LinearLayout) rootView, countryCode, countryName, image);
    }
    // Converts the id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
