/*
 * Holds typed references to the views of the activity_main layout: a fragment container, a toolbar
 * area and a nested holder for the included toolbar layout. The inflate overloads create the
 * layout and pass its root to bind. bind looks up each id in order, binds the included toolbar
 * through its own holder, and throws naming the first id it cannot find. The root must be a
 * LinearLayout, and it is also exposed as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.seldevik.installerapplication.R;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * The same object as the root, because bind assigns the cast root to it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holder for the included toolbar layout. The views inside it are reached through this holder.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbarBinding;

  @NonNull
  public final LinearLayout toolbarLayout;

  private MainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull LinearLayout contentLayout,
      @NonNull ToolbarHeaderBinding toolbarBinding, @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.contentLayout = contentLayout;
    this.toolbarBinding = toolbarBinding;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.myNavHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException here, after myNavHostFragment is found but before toolbar is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // This id marks the included layout. It is found as a plain View and then bound by the
      // nested holder.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the included view as
      // its root.
      ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new MainActivityBinding((LinearLayout) rootView, navHostFragment, contentLayout,
          toolbarBinding, toolbarLayout);
    }
    // Builds the exception message from the full resource name of the first id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
