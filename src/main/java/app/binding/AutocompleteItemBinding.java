/*
 * Wraps the autocomplete_list_item layout, whose root is itself the one text view, so getRoot and
 * itemText return the same object. Both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

public final class AutocompleteItemBinding {
  private final TypefacedTextView rootView;

  public final TypefacedTextView itemText;

  private AutocompleteItemBinding(TypefacedTextView rootView, TypefacedTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  public TypefacedTextView getRoot() {
    return rootView;
  }

  public static AutocompleteItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AutocompleteItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.autocomplete_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutocompleteItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here; a root that is not a TypefacedTextView throws
    // ClassCastException at this cast.
    TypefacedTextView itemText = (TypefacedTextView) rootView;

    return new AutocompleteItemBinding((TypefacedTextView) rootView, itemText);
  }
}
