/*
 * Binds one row of the resume-installation list, inflated from resume_install_row_new. bind first
 * casts the root to RelativeLayout and exposes it as rootContainer. It then resolves six required
 * child views and throws with the name of the first one missing. getRoot and rootContainer return
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class ResumeInstallRowBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: it is the root cast to RelativeLayout, not a looked-up child.
   */
  public final RelativeLayout rootContainer;

  public final TypefacedTextView customerCellNumber;

  public final TypefacedTextView customerName;

  public final TypefacedTextView installationAddress;

  public final TypefacedTextView installationType;

  public final RelativeLayout panel1;

  public final RelativeLayout panel2;

  private ResumeInstallRowBinding(RelativeLayout rootView, RelativeLayout rootContainer,
      TypefacedTextView customerCellNumber, TypefacedTextView customerName,
      TypefacedTextView installationAddress, TypefacedTextView installationType,
      RelativeLayout panel1, RelativeLayout panel2) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.customerCellNumber = customerCellNumber;
    this.customerName = customerName;
    this.installationAddress = installationAddress;
    this.installationType = installationType;
    this.panel1 = panel1;
    this.panel2 = panel2;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ResumeInstallRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; a non-null parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.resume_install_row_new, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResumeInstallRowBinding bind(View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-view error can arise.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // id follows each lookup; for example, if only panel2 is missing, every earlier check passes
      // and the error names panel2.
      id = R.id.customer_cell_number;
      TypefacedTextView customerCellNumber =
          ViewBindings.findChildViewById(rootView, id);
      if (customerCellNumber == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TypefacedTextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.installation_address;
      TypefacedTextView installationAddress =
          ViewBindings.findChildViewById(rootView, id);
      if (installationAddress == null) {
        break missingId;
      }

      id = R.id.installation_type;
      TypefacedTextView installationType =
          ViewBindings.findChildViewById(rootView, id);
      if (installationType == null) {
        break missingId;
      }

      id = R.id.panel1;
      RelativeLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.panel2;
      RelativeLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      // All six children are non-null here, so none of the public fields ever hold null.
      return new ResumeInstallRowBinding((RelativeLayout) rootView, rootContainer,
          customerCellNumber, customerName, installationAddress, installationType, panel1, panel2);
    }
    // Reached only through a break; getResourceName gives the ID in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
