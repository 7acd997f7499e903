/*
 * Holds typed references to the required views of the fragment_step_one layout so callers reach
 * its buttons, edit fields, images and labels without repeated lookups. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each child by resource ID in a
 * fixed order, wraps the two included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. A binding is created only when every lookup succeeds;
 * otherwise bind throws and names the first absent ID. The root must be a ScrollView, and it is
 * reachable both through getRootView and through the scrollView field.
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

/**
 * Instances come only from inflate or bind, because the constructor is private; every field is
 * final and set once.
 */
public final class StepOneBinding {
  /**
   * Outermost view of the layout; bind stores the same object in scrollView as well.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound to ID btnCaptureModemSignalIndicatorImage. Field names here do not mirror the layout
   * IDs, so use bind to map a field to its ID before editing the layout.
   */
  @NonNull
  public final TypefacedButton captureModemSignalButton;

  @NonNull
  public final TypefacedButton captureUsageMonitoringButton;

  @NonNull
  public final TypefacedButton dishImageButton;

  @NonNull
  public final TypefacedButton multiplugImageButton;

  @NonNull
  public final TypefacedButton imeiBarcodeScanButton;

  @NonNull
  public final TypefacedButton signalMeterImageButton;

  @NonNull
  public final TypefacedEditText imeiBarcodeEdit;

  @NonNull
  public final TypefacedEditText modemMacAddressEdit;

  @NonNull
  public final TypefacedEditText simCardNumberEdit;

  @NonNull
  public final TypefacedImageView dishScreenImage;

  @NonNull
  public final TypefacedImageView multiplugScreenImage;

  @NonNull
  public final TypefacedImageView signalMeterImage;

  @NonNull
  public final TypefacedImageView captureModemSignalImage;

  @NonNull
  public final TypefacedImageView captureUsageMonitoringImage;

  @NonNull
  public final TypefacedTextView captureModemSignalLabel;

  @NonNull
  public final TypefacedTextView captureMultiplugLabel;

  @NonNull
  public final TypefacedTextView captureUsageMonitoringLabel;

  @NonNull
  public final TypefacedTextView enterModemMacLabel;

  @NonNull
  public final TypefacedTextView enterSimCardLabel;

  @NonNull
  public final LinearLayout dstviGotviLayout;

  /**
   * Binding object for the included layout with ID ll_button, built by
   * NavigationButtonsBinding.bind rather than stored as a plain view.
   */
  @NonNull
  public final NavigationButtonsBinding buttonLayout;

  /**
   * Binding object for the included layout with ID ll_step.
   */
  @NonNull
  public final StepIndicatorBinding stepLayout;

  /**
   * Not a separate child view: bind fills it by casting the root itself, so it is the same
   * instance getRootView returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TypefacedTextView signalMeterTextView;

  @NonNull
  public final TypefacedTextView dishScreenTextView;

  /**
   * Only stores its arguments. All lookups and null checks happen in bind before this runs, so
   * each field is non-null by construction.
   */
  private StepOneBinding(@NonNull ScrollView rootView,
      @NonNull TypefacedButton captureModemSignalButton,
      @NonNull TypefacedButton captureUsageMonitoringButton,
      @NonNull TypefacedButton dishImageButton, @NonNull TypefacedButton multiplugImageButton,
      @NonNull TypefacedButton imeiBarcodeScanButton,
      @NonNull TypefacedButton signalMeterImageButton, @NonNull TypefacedEditText imeiBarcodeEdit,
      @NonNull TypefacedEditText modemMacAddressEdit, @NonNull TypefacedEditText simCardNumberEdit,
      @NonNull TypefacedImageView dishScreenImage,
      @NonNull TypefacedImageView multiplugScreenImage,
      @NonNull TypefacedImageView signalMeterImage,
      @NonNull TypefacedImageView captureModemSignalImage,
      @NonNull TypefacedImageView captureUsageMonitoringImage,
      @NonNull TypefacedTextView captureModemSignalLabel,
      @NonNull TypefacedTextView captureMultiplugLabel,
      @NonNull TypefacedTextView captureUsageMonitoringLabel,
      @NonNull TypefacedTextView enterModemMacLabel, @NonNull TypefacedTextView enterSimCardLabel,
      @NonNull LinearLayout dstviGotviLayout, @NonNull NavigationButtonsBinding buttonLayout,
      @NonNull StepIndicatorBinding stepLayout, @NonNull ScrollView scrollView,
      @NonNull TypefacedTextView signalMeterTextView,
      @NonNull TypefacedTextView dishScreenTextView) {
    this.rootView = rootView;
    this.captureModemSignalButton = captureModemSignalButton;
    this.captureUsageMonitoringButton = captureUsageMonitoringButton;
    this.dishImageButton = dishImageButton;
    this.multiplugImageButton = multiplugImageButton;
    this.imeiBarcodeScanButton = imeiBarcodeScanButton;
    this.signalMeterImageButton = signalMeterImageButton;
    this.imeiBarcodeEdit = imeiBarcodeEdit;
    this.modemMacAddressEdit = modemMacAddressEdit;
    this.simCardNumberEdit = simCardNumberEdit;
    this.dishScreenImage = dishScreenImage;
    this.multiplugScreenImage = multiplugScreenImage;
    this.signalMeterImage = signalMeterImage;
    this.captureModemSignalImage = captureModemSignalImage;
    this.captureUsageMonitoringImage = captureUsageMonitoringImage;
    this.captureModemSignalLabel = captureModemSignalLabel;
    this.captureMultiplugLabel = captureMultiplugLabel;
    this.captureUsageMonitoringLabel = captureUsageMonitoringLabel;
    this.enterModemMacLabel = enterModemMacLabel;
    this.enterSimCardLabel = enterSimCardLabel;
    this.dstviGotviLayout = dstviGotviLayout;
    this.buttonLayout = buttonLayout;
    this.stepLayout = stepLayout;
    this.scrollView = scrollView;
    this.signalMeterTextView = signalMeterTextView;
    this.dishScreenTextView = dishScreenTextView;
  }

  /**
   * Returns the ScrollView that inflate created or that was passed to bind.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it.
   */
  @NonNull
  public static StepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent. The inflater then returns the layout's own root instead of parent, and bind needs
    // that root; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. Lookups run in the order below, so when
   * several views are missing only the first one is reported. A root that is not a ScrollView
   * fails with ClassCastException at the cast, and only after every earlier lookup has succeeded.
   */
  @NonNull
  public static StepOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that
      // failed.
      id = R.id.btnCaptureModemSignalIndicatorImage;
      // findChildViewById searches below rootView; a view whose ID was renamed or moved to another
      // layout yields null here.
      TypefacedButton captureModemSignalButton = ViewBindings.findChildViewById(rootView, id);
      if (captureModemSignalButton == null) {
        break missingId;
      }

      id = R.id.btnCaptureUsageMonitoringScreenImage;
      TypefacedButton captureUsageMonitoringButton = ViewBindings.findChildViewById(rootView, id);
      if (captureUsageMonitoringButton == null) {
        break missingId;
      }

      id = R.id.btn_dish_image;
      TypefacedButton dishImageButton = ViewBindings.findChildViewById(rootView, id);
      if (dishImageButton == null) {
        break missingId;
      }

      id = R.id.btn_multiplug_screen_image;
      TypefacedButton multiplugImageButton = ViewBindings.findChildViewById(rootView, id);
      if (multiplugImageButton == null) {
        break missingId;
      }

      id = R.id.button_imei_barcode_scan;
      TypefacedButton imeiBarcodeScanButton = ViewBindings.findChildViewById(rootView, id);
      if (imeiBarcodeScanButton == null) {
        break missingId;
      }

      id = R.id.button_signal_meter_image;
      TypefacedButton signalMeterImageButton = ViewBindings.findChildViewById(rootView, id);
      if (signalMeterImageButton == null) {
        break missingId;
      }

      id = R.id.etImeiBarcode;
      TypefacedEditText imeiBarcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (imeiBarcodeEdit == null) {
        break missingId;
      }

      id = R.id.etModemMACAddress;
      TypefacedEditText modemMacAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (modemMacAddressEdit == null) {
        break missingId;
      }

      id = R.id.etSimCardNumber;
      TypefacedEditText simCardNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (simCardNumberEdit == null) {
        break missingId;
      }

      id = R.id.imageview_dish_screen;
      TypefacedImageView dishScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (dishScreenImage == null) {
        break missingId;
      }

      id = R.id.imageview_multiplug_screen;
      TypefacedImageView multiplugScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (multiplugScreenImage == null) {
        break missingId;
      }

      id = R.id.imageview_signal_meter;
      TypefacedImageView signalMeterImage = ViewBindings.findChildViewById(rootView, id);
      if (signalMeterImage == null) {
        break missingId;
      }

      id = R.id.ivCaptureModemSignalIndicatorImage;
      TypefacedImageView captureModemSignalImage = ViewBindings.findChildViewById(rootView, id);
      if (captureModemSignalImage == null) {
        break missingId;
      }

      id = R.id.ivCaptureUsageMonitoringScreenImage;
      TypefacedImageView captureUsageMonitoringImage = ViewBindings.findChildViewById(rootView, id);
      if (captureUsageMonitoringImage == null) {
        break missingId;
      }

      id = R.id.labelCaptureModemSignalIndicatorImage;
      TypefacedTextView captureModemSignalLabel = ViewBindings.findChildViewById(rootView, id);
      if (captureModemSignalLabel == null) {
        break missingId;
      }

      id = R.id.labelCaptureMultiplugImage;
      TypefacedTextView captureMultiplugLabel = ViewBindings.findChildViewById(rootView, id);
      if (captureMultiplugLabel == null) {
        break missingId;
      }

      id = R.id.labelCaptureUsageMonitoringScreenImage;
      TypefacedTextView captureUsageMonitoringLabel = ViewBindings.findChildViewById(rootView, id);
      if (captureUsageMonitoringLabel == null) {
        break missingId;
      }

      id = R.id.labelEnterModemMacAddress;
      TypefacedTextView enterModemMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterModemMacLabel == null) {
        break missingId;
      }

      id = R.id.labelEnterSimCardNumber;
      TypefacedTextView enterSimCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterSimCardLabel == null) {
        break missingId;
      }

      id = R.id.layoutDstviGotvi;
      LinearLayout dstviGotviLayout = ViewBindings.findChildViewById(rootView, id);
      if (dstviGotviLayout == null) {
        break missingId;
      }

      id = R.id.ll_button;
      // The included layout is found as a plain View first and then wrapped by its own binding
      // class. The null check has to come before that bind call.
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_buttonLayout = NavigationButtonsBinding.bind(buttonLayout);

      id = R.id.ll_step;
      View stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }
      StepIndicatorBinding binding_stepLayout = StepIndicatorBinding.bind(stepLayout);

      // The root doubles as the scrollView field; this cast throws ClassCastException if the
      // layout root is another kind of view.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.text_view_signal_meter_image;
      TypefacedTextView signalMeterTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalMeterTextView == null) {
        break missingId;
      }

      id = R.id.textview_dish_screen;
      TypefacedTextView dishScreenTextView = ViewBindings.findChildViewById(rootView, id);
      if (dishScreenTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly: many parameters share a type, so a swap would still compile and
      // bind the wrong view.
      return new StepOneBinding((ScrollView) rootView, captureModemSignalButton,
          captureUsageMonitoringButton, dishImageButton, multiplugImageButton, imeiBarcodeScanButton,
          signalMeterImageButton, imeiBarcodeEdit, modemMacAddressEdit, simCardNumberEdit,
          dishScreenImage, multiplugScreenImage, signalMeterImage, captureModemSignalImage,
          captureUsageMonitoringImage, captureModemSignalLabel, captureMultiplugLabel,
          captureUsageMonitoringLabel, enterModemMacLabel, enterSimCardLabel, dstviGotviLayout,
          binding_buttonLayout, binding_stepLayout, scrollView, signalMeterTextView,
          dishScreenTextView);
    }
    // getResourceName turns the integer ID into its full resource name. For example, a missing
    // etSimCardNumber is reported by that entry name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that guards against layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
