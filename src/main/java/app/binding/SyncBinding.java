/*
 * Binds the fragment_sync layout: a RecyclerView with ID rvSync and a RelativeLayout with ID
 * emptyView, both found under a RelativeLayout root. inflate delegates to bind, which throws
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldevik.installerapplication.R;

import androidx.viewbinding.ViewBindings;

public final class SyncBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * Not a child view: bind sets it to the root itself, so it equals getRootView().
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView syncList;

  private SyncBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout emptyView,
      @NonNull RelativeLayout containerLayout, @NonNull RecyclerView syncList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.containerLayout = containerLayout;
    this.syncList = syncList;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params; attachment, if requested, happens on the next lines
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once emptyView has been found.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.rvSync;
      RecyclerView syncList = ViewBindings.findChildViewById(rootView, id);
      if (syncList == null) {
        break missingId;
      }

      return new SyncBinding((RelativeLayout) rootView, emptyView, containerLayout, syncList);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
