/*
 * Binds the layout_signature layout: a LinearLayout root holding clear, done and go-back buttons
 * and a SignaturePad drawing view from the signaturepad library. inflate builds the tree and
 * passes its root to bind, which resolves the four children by id in that order and throws on the
 * first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;

import androidx.viewbinding.ViewBindings;

public final class SignatureLayoutBinding {
  private final LinearLayout rootView;

  public final TypefacedButton clearButton;

  public final TypefacedButton doneButton;

  public final TypefacedButton goBackButton;

  public final SignaturePad signaturePad;

  private SignatureLayoutBinding(LinearLayout rootView, TypefacedButton clearButton,
      TypefacedButton doneButton, TypefacedButton goBackButton, SignaturePad signaturePad) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.doneButton = doneButton;
    this.goBackButton = goBackButton;
    this.signaturePad = signaturePad;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SignatureLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignatureLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params; the root is added by addView
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignatureLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_clear;
      TypefacedButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.button_done;
      TypefacedButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.button_go_back;
      TypefacedButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      // findChildViewById is generic, so the result is typed by the assignment; a view with this
      // id but of another class throws ClassCastException here rather than returning null.
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      return new SignatureLayoutBinding((LinearLayout) rootView, clearButton, doneButton,
          goBackButton, signaturePad);
    }
    // Example: if only signature_pad is absent, all three buttons are found first and the message
    // names signature_pad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
