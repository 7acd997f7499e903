/*
 * Binds the list_item_preferred_company layout to typed fields. inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind, which resolves seven descendants by
 * id and throws a NullPointerException naming the first missing one. The root LinearLayout is
 * exposed twice, through getRoot and containerLayout, since the latter is the root cast rather
 * than a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class PreferredCompanyItemBinding {
  private final LinearLayout rootView;

  public final RelativeLayout companyLayout;

  /**
   * Typed as a plain View, so any widget carrying id first_name_view satisfies the lookup.
   */
  public final View firstNameView;

  public final TypefacedImageView checkImage;

  /**
   * Same object as rootView; set by casting, never by id lookup.
   */
  public final LinearLayout containerLayout;

  public final TypefacedTextView companyNameTextView;

  public final TypefacedTextView dealerNoLabelTextView;

  public final TypefacedTextView dealerNoValueTextView;

  public final TypefacedTextView labelCompanyNameTextView;

  private PreferredCompanyItemBinding(LinearLayout rootView, RelativeLayout companyLayout,
      View firstNameView, TypefacedImageView checkImage, LinearLayout containerLayout,
      TypefacedTextView companyNameTextView, TypefacedTextView dealerNoLabelTextView,
      TypefacedTextView dealerNoValueTextView, TypefacedTextView labelCompanyNameTextView) {
    this.rootView = rootView;
    this.companyLayout = companyLayout;
    this.firstNameView = firstNameView;
    this.checkImage = checkImage;
    this.containerLayout = containerLayout;
    this.companyNameTextView = companyNameTextView;
    this.dealerNoLabelTextView = dealerNoLabelTextView;
    this.dealerNoValueTextView = dealerNoValueTextView;
    this.labelCompanyNameTextView = labelCompanyNameTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PreferredCompanyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferredCompanyItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is not attached during inflation; parent, if given, only provides layout
    // params, and addView runs when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_preferred_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreferredCompanyItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order: companyLayout, first_name_view, ivCheck, then the four text
      // views. The first null ends the block with id naming that view.
      id = R.id.companyLayout;
      RelativeLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.first_name_view;
      View firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      TypefacedImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // Sits between lookups but cannot fail a null check; if the root is not a LinearLayout, this
      // cast throws ClassCastException before any text view is searched.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvCompanyName;
      TypefacedTextView companyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTextView == null) {
        break missingId;
      }

      id = R.id.tvDealerNoLabel;
      TypefacedTextView dealerNoLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealerNoLabelTextView == null) {
        break missingId;
      }

      id = R.id.tvDealerNoValue;
      TypefacedTextView dealerNoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealerNoValueTextView == null) {
        break missingId;
      }

      id = R.id.tvLabelCompanyName;
      TypefacedTextView labelCompanyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelCompanyNameTextView == null) {
        break missingId;
      }

      return new PreferredCompanyItemBinding((LinearLayout) rootView, companyLayout, firstNameView,
          checkImage, containerLayout, companyNameTextView, dealerNoLabelTextView,
          dealerNoValueTextView, labelCompanyNameTextView);
    }
    // Example: if the item holds companyLayout, first_name_view and ivCheck but no tvCompanyName,
    // id is R.id.tvCompanyName and the three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
