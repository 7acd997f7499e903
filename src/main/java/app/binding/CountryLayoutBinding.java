/*
 * Holds typed references to the image and code text of the layout_country layout. The inflate
 * overloads create the layout and pass its root to bind, which looks up the image first and then
 * the code text. bind either wraps both with the LinearLayout root or throws, naming the first id
 * it could not find.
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

public final class CountryLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedImageView image;

  @NonNull
  public final TypefacedTextView countryCode;

  private CountryLayoutBinding(@NonNull LinearLayout rootView, @NonNull TypefacedImageView image,
      @NonNull TypefacedTextView countryCode) {
    this.rootView = rootView;
    this.image = image;
    this.countryCode = countryCode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The image is checked before the code text. If both are absent, only the image id appears
      // in the message.
      id = R.id.image;
      TypefacedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TypefacedTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CountryLayoutBinding((LinearLayout) rootView, image, countryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
