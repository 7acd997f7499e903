/*
 * Binds the view tree of R.layout.fragment_resume_installation, exposing the emptyView layout and
 * the rvResumeInstallation RecyclerView. inflate builds the tree and defers to bind, which throws
 * NullPointerException naming the first required ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.seldevik.installerapplication.R;

public final class ResumeInstallationBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout emptyView;

  public final RelativeLayout contentLayout;

  public final RecyclerView resumeList;

  private ResumeInstallationBinding(RelativeLayout rootView, RelativeLayout emptyView,
      RelativeLayout contentLayout, RecyclerView resumeList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
    this.resumeList = resumeList;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ResumeInstallationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_resume_installation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResumeInstallationBinding bind(View rootView) {
    int id;
    missingId: {
      // emptyView is checked first, so if both IDs are absent the error names emptyView.
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // A cast of the root, not a lookup: contentLayout and the private rootView refer to one
      // RelativeLayout, and a root of another type throws ClassCastException here, after emptyView
      // was already found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rvResumeInstallation;
      RecyclerView resumeList = ViewBindings.findChildViewById(rootView, id);
      if (resumeList == null) {
        break missingId;
      }

      return new ResumeInstallationBinding((RelativeLayout) rootView, emptyView, contentLayout,
          resumeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
