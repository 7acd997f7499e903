/*
 * Holds typed references to every view of the installer-search layout: the name and company
 * inputs, the search and send buttons, and the result section with its list. inflate creates the
 * layout and passes its root to bind, which looks up each child by id in a fixed order and either
 * returns a fully populated instance or throws naming the first id that could not be found. The
 * root RelativeLayout is exposed both through getRoot and as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedTextView;

public final class SearchInstallerTypeInstallationBinding {
  private final RelativeLayout rootView;

  public final TypefacedButton btnSendToInstallerLabel;

  public final TypefacedButton btnSearchCustomer;

  /**
   * Same object as the root view: bind assigns the cast root here and to rootView, so no separate
   * child is looked up for it.
   */
  public final RelativeLayout container;

  public final TypefacedTextView customerDetailsLabel;

  public final TypefacedEditText etCompanyName;

  public final TypefacedEditText etInstallerName;

  public final TypefacedEditText etInstallerSurname;

  public final TypefacedTextView resultLabel;

  public final RelativeLayout resultView;

  public final RelativeLayout rlBtnSendToInstaller;

  public final RecyclerView rvResult;

  public final LinearLayout searchSection;

  /**
   * Private so instances only come from bind, after each view passed in has been found non-null.
   */
  private SearchInstallerTypeInstallationBinding(RelativeLayout rootView,
      TypefacedButton btnSendToInstallerLabel, TypefacedButton btnSearchCustomer,
      RelativeLayout container, TypefacedTextView customerDetailsLabel,
      TypefacedEditText etCompanyName, TypefacedEditText etInstallerName,
      TypefacedEditText etInstallerSurname, TypefacedTextView resultLabel,
      RelativeLayout resultView, RelativeLayout rlBtnSendToInstaller, RecyclerView rvResult,
      LinearLayout searchSection) {
    this.rootView = rootView;
    this.btnSendToInstallerLabel = btnSendToInstallerLabel;
    this.btnSearchCustomer = btnSearchCustomer;
    this.container = container;
    this.customerDetailsLabel = customerDetailsLabel;
    this.etCompanyName = etCompanyName;
    this.etInstallerName = etInstallerName;
    this.etInstallerSurname = etInstallerSurname;
    this.resultLabel = resultLabel;
    this.resultView = resultView;
    this.rlBtnSendToInstaller = rlBtnSendToInstaller;
    this.rvResult = rvResult;
    this.searchSection = searchSection;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchInstallerTypeInstallationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is off so the inflater can build layout params from it;
    // attaching is then done by hand when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.search_installer_type_installation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchInstallerTypeInstallationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; findChildViewById searches the root's descendants, and each id
      // is stored in id before its lookup so a break reports exactly that one.
      id = R.id.btnSendToInstallerLabel;
      TypefacedButton btnSendToInstallerLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToInstallerLabel == null) {
        break missingId;
      }

      id = R.id.button_search_customer;
      TypefacedButton btnSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCustomer == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a RelativeLayout fails with
      // ClassCastException, after the two button lookups above have already succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.customer_details_label;
      TypefacedTextView customerDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsLabel == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TypefacedEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etInstallerName;
      TypefacedEditText etInstallerName = ViewBindings.findChildViewById(rootView, id);
      if (etInstallerName == null) {
        break missingId;
      }

      id = R.id.etInstallerSurname;
      TypefacedEditText etInstallerSurname = ViewBindings.findChildViewById(rootView, id);
      if (etInstallerSurname == null) {
        break missingId;
      }

      id = R.id.result_label;
      TypefacedTextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.resultView;
      RelativeLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.rlBtnSendToInstaller;
      RelativeLayout rlBtnSendToInstaller = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnSendToInstaller == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.searchSection;
      LinearLayout searchSection = ViewBindings.findChildViewById(rootView, id);
      if (searchSection == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast again for the private
      // rootView field.
      return new SearchInstallerTypeInstallationBinding((RelativeLayout) rootView,
          btnSendToInstallerLabel, btnSearchCustomer, container, customerDetailsLabel,
          etCompanyName, etInstallerName, etInstallerSurname, resultLabel, resultView,
          rlBtnSendToInstaller, rvResult, searchSection);
    }
    // For example, if every view exists except etInstallerName, the block breaks at that lookup
    // and the message gives its full resource name, package and type included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
