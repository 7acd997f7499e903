/*
 * Binds the fragment_step_two layout to typed references for its required children and two
 * included layouts. inflate builds the tree and passes its root to bind. bind performs sixteen
 * lookups in a fixed order, wraps installationStep in StepIndicatorBinding and ll_button in
 * NavigationButtonsBinding, then calls the private constructor. Any missing ID aborts with an
 * exception naming the first one absent, so a partially filled binding never exists. The root must
 * be a ScrollView and also backs the scrollView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;

import androidx.viewbinding.ViewBindings;

public final class StepTwoBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TypefacedButton lnbQrCodeButton;

  @NonNull
  public final TypefacedButton birthmarkQrCodeButton;

  @NonNull
  public final TypefacedButton decoderBarcodeButton;

  @NonNull
  public final TypefacedButton dishQrCodeButton;

  @NonNull
  public final TypefacedButton tvImageButton;

  @NonNull
  public final TypefacedEditText signalStrengthEdit;

  @NonNull
  public final TypefacedEditText decoderBarcodeEdit;

  @NonNull
  public final TypefacedEditText dishQrCodeEdit;

  @NonNull
  public final TypefacedEditText lnbQrCodeEdit;

  @NonNull
  public final TypefacedEditText signalQualityEdit;

  @NonNull
  public final TypefacedImageView tvImage;

  /**
   * Bound from ID installationStep, not ll_step as in the other step bindings, yet wrapped in the
   * same StepIndicatorBinding type.
   */
  @NonNull
  public final StepIndicatorBinding installationStepLayout;

  /**
   * Binding object for the included layout with ID ll_button.
   */
  @NonNull
  public final NavigationButtonsBinding buttonLayout;

  @NonNull
  public final LinearLayout signalValuesLayout;

  /**
   * Filled by casting the root, so it is identical to getRootView().
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TypefacedTextView tvImageTextView;

  @NonNull
  public final TypefacedTextView signalValuesTextView;

  /**
   * Several parameters share a type (five buttons and five edit fields), so the order used in bind
   * must match this list exactly or views get bound to the wrong fields.
   */
  private StepTwoBinding(@NonNull ScrollView rootView, @NonNull TypefacedButton lnbQrCodeButton,
      @NonNull TypefacedButton birthmarkQrCodeButton,
      @NonNull TypefacedButton decoderBarcodeButton, @NonNull TypefacedButton dishQrCodeButton,
      @NonNull TypefacedButton tvImageButton, @NonNull TypefacedEditText signalStrengthEdit,
      @NonNull TypefacedEditText decoderBarcodeEdit, @NonNull TypefacedEditText dishQrCodeEdit,
      @NonNull TypefacedEditText lnbQrCodeEdit, @NonNull TypefacedEditText signalQualityEdit,
      @NonNull TypefacedImageView tvImage, @NonNull StepIndicatorBinding installationStepLayout,
      @NonNull NavigationButtonsBinding buttonLayout, @NonNull LinearLayout signalValuesLayout,
      @NonNull ScrollView scrollView, @NonNull TypefacedTextView tvImageTextView,
      @NonNull TypefacedTextView signalValuesTextView) {
    this.rootView = rootView;
    this.lnbQrCodeButton = lnbQrCodeButton;
    this.birthmarkQrCodeButton = birthmarkQrCodeButton;
    this.decoderBarcodeButton = decoderBarcodeButton;
    this.dishQrCodeButton = dishQrCodeButton;
    this.tvImageButton = tvImageButton;
    this.signalStrengthEdit = signalStrengthEdit;
    this.decoderBarcodeEdit = decoderBarcodeEdit;
    this.dishQrCodeEdit = dishQrCodeEdit;
    this.lnbQrCodeEdit = lnbQrCodeEdit;
    this.signalQualityEdit = signalQualityEdit;
    this.tvImage = tvImage;
    this.installationStepLayout = installationStepLayout;
    this.buttonLayout = buttonLayout;
    this.signalValuesLayout = signalValuesLayout;
    this.scrollView = scrollView;
    this.tvImageTextView = tvImageTextView;
    this.signalValuesTextView = signalValuesTextView;
  }

  /**
   * Returns the root ScrollView, the same instance as scrollView.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is invoked on it.
   */
  @NonNull
  public static StepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires;
    // parent only shapes its layout params here.
    View root = inflater.inflate(R.layout.fragment_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree of this layout. There are seventeen public fields but sixteen
   * lookups, because scrollView is the cast root.
   */
  @NonNull
  public static StepTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order decides which ID is reported. For example, if both button_tv_image and
      // edittext_lnb_qr_code are missing, the buttons are checked first, so the error names
      // button_tv_image only.
      id = R.id.btn_lnb_qr_code_scan;
      TypefacedButton lnbQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (lnbQrCodeButton == null) {
        break missingId;
      }

      id = R.id.button_birthmark_qrcode_scan;
      TypefacedButton birthmarkQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (birthmarkQrCodeButton == null) {
        break missingId;
      }

      id = R.id.button_decoder_barcode_scan;
      TypefacedButton decoderBarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (decoderBarcodeButton == null) {
        break missingId;
      }

      id = R.id.button_dish_qr_code_scan;
      TypefacedButton dishQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (dishQrCodeButton == null) {
        break missingId;
      }

      id = R.id.button_tv_image;
      TypefacedButton tvImageButton = ViewBindings.findChildViewById(rootView, id);
      if (tvImageButton == null) {
        break missingId;
      }

      id = R.id.edit_text_signal_strength;
      TypefacedEditText signalStrengthEdit = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthEdit == null) {
        break missingId;
      }

      id = R.id.edittext_decoder_barcode;
      TypefacedEditText decoderBarcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (decoderBarcodeEdit == null) {
        break missingId;
      }

      id = R.id.edittext_dish_qr_code;
      TypefacedEditText dishQrCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (dishQrCodeEdit == null) {
        break missingId;
      }

      id = R.id.edittext_lnb_qr_code;
      TypefacedEditText lnbQrCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (lnbQrCodeEdit == null) {
        break missingId;
      }

      id = R.id.edittext_signal_quality;
      TypefacedEditText signalQualityEdit = ViewBindings.findChildViewById(rootView, id);
      if (signalQualityEdit == null) {
        break missingId;
      }

      id = R.id.imageview_tv_image;
      TypefacedImageView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.installationStep;
      View installationStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (installationStepLayout == null) {
        break missingId;
      }
      // The null check above guarantees a non-null view before it is wrapped in its binding.
      StepIndicatorBinding binding_installationStepLayout = StepIndicatorBinding.bind(installationStepLayout);

      id = R.id.ll_button;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // Wraps the navigation-buttons include the same way StepOneBinding does.
      NavigationButtonsBinding binding_buttonLayout = NavigationButtonsBinding.bind(buttonLayout);

      id = R.id.signal_values_layout;
      LinearLayout signalValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalValuesLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView; this happens before the last
      // two text views are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.text_view_tv_image;
      TypefacedTextView tvImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTextView == null) {
        break missingId;
      }

      id = R.id.textview_signal_values;
      TypefacedTextView signalValuesTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalValuesTextView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded, so every constructor argument is
      // non-null.
      return new StepTwoBinding((ScrollView) rootView, lnbQrCodeButton, birthmarkQrCodeButton,
          decoderBarcodeButton, dishQrCodeButton, tvImageButton, signalStrengthEdit,
          decoderBarcodeEdit, dishQrCodeEdit, lnbQrCodeEdit, signalQualityEdit, tvImage,
          binding_installationStepLayout, binding_buttonLayout, signalValuesLayout, scrollView,
          tvImageTextView, signalValuesTextView);
    }
    // Looks up the resource name of the failing ID for the message; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
