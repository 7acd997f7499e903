/*
 * Holds a typed reference to the logo image of the activity_splash layout, under a
 * ConstraintLayout root. The inflate overloads create the layout and pass its root to bind, which
 * finds the logo by id and throws if it is absent. Otherwise bind wraps the logo with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedImageView;

import androidx.viewbinding.ViewBindings;

public final class SplashActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefacedImageView logo;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefacedImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // With a single view, one direct check replaces the labelled block; the field is named logo,
    // but it looks up the multichoice_logo id.
    TypefacedImageView logo = ViewBindings.findChildViewById(rootView, R.id.multichoice_logo);
    if (logo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.multichoice_logo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new SplashActivityBinding((ConstraintLayout) rootView, logo);
  }
}
