/*
 * Binds a Toolbar root holding one header text view; bind looks up header_image_text and throws a
 * NullPointerException naming it if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class ToolbarHeaderBinding {
  private final Toolbar rootView;

  public final TypefacedTextView headerTextView;

  public final Toolbar toolbar;

  private ToolbarHeaderBinding(Toolbar rootView, TypefacedTextView headerTextView, Toolbar toolbar) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  public static ToolbarHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_image_text;
      TypefacedTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // toolbar and rootView are the same view, both cast from the root. The cast runs only after
      // the lookup succeeds, so a non-Toolbar root that has the header throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarHeaderBinding((Toolbar) rootView, headerTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
