/*
 * Drives the second installation step screen, which collects a decoder barcode, dish and LNB QR
 * codes, signal quality and strength readings, a TV screen photo and a GPS fix, and stores them on
 * the session's customer record. On view creation it sets up the toolbar, registers for bus events
 * and shows or hides fields by business unit. It then refills the inputs, first from any failed
 * installation stored under the current installation id and then from the saved customer data.
 * Scan buttons hand off to the host activity, and BirthmarkEvent posts lock or unlock the signal
 * fields. The continue, validate and detach paths all end in saveStepData and differ only in which
 * checks decide the completion flag.
 */
package com.seldevik.installerapplication.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.BaseActivity;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.FailedInstallation;
import com.seldevik.installerapplication.util.App;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.ConversionUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GPSTracker;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.Logger;
import com.seldevik.installerapplication.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.binding.StepTwoBinding;

import org.greenrobot.eventbus.Subscribe;

import events.BirthmarkEvent;

import app.storage.CustomerDataStore;

import session.SessionManager;

public class StepTwoFragment extends BaseFragment {
    private final CallTracker unusedListener = null;
    private final String emptyText = "";
    private CustomerData customerData;
    private GPSTracker gpsTracker;
    /**
     * Set from the last BirthmarkEvent and written to the customer record on every save, so a
     * restored record keeps whether its signal values came from a birthmark scan.
     */
    boolean birthMarkScan = false;

    /**
     * Static, so one binding is shared by every instance of this fragment; each onCreateView
     * replaces it, and every other method here reads it, assuming a view has been created.
     */
    public static StepTwoBinding binding;

    /**
     * The string "0.0" means no GPS fix. Continue and validate refuse to proceed while both still
     * hold it, and initGpsLocation replaces them only as a pair, when both coordinates are
     * nonzero.
     */
    private String latitude = "0.0", longitude = "0.0";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = StepTwoBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    private void decodeLnbImage() {
        if (customerData.getLnbImageString() != null) {
            ConversionUtils.stringToImage(customerData.getLnbImageString());
        }
    }

    /**
     * Clearing the image resource to 0 removes whatever was shown before the decoded bitmap is
     * set; validateStepData later reads this bitmap back out of the view.
     */
    private void showTvScreenImage() {
        if (customerData.getTvScreenImageString() != null) {
            Bitmap bitmap = ConversionUtils.stringToImage(customerData.getTvScreenImageString());
            binding.tvImage.setImageResource(0);
            binding.tvImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Accepts the DStv signal fields only when both are filled in and each parses to a whole
     * number from 50 to 100 inclusive, so quality 49 fails and 100 passes. Quality is checked
     * first, and only the toast for the first failing check is shown.
     */
    private boolean validateDStvInputs() {
        try {
            if (binding.signalQualityEdit.getText().toString().isEmpty()) {
                ToastUtils.showToast(getActivity(),
                        getString(R.string.plz_enter_signle_quality_value));
                return false;
            }
            // Non-numeric text throws here and falls to the catch below, which returns false, so
            // such input fails this check.
            if (Integer.parseInt(binding.signalQualityEdit.getText().toString()) < 50 || Integer.parseInt(binding.signalQualityEdit.getText().toString()) > 100) {
                ToastUtils.showToast(getActivity(),
                        getString(R.string.signal_value_limit));
                return false;
            }

            if (binding.signalStrengthEdit.getText().toString().isEmpty()) {
                ToastUtils.showToast(getActivity(),
                        getString(R.string.plz_enter_signal_strength_value));
                return false;
            }
            if (Integer.parseInt(binding.signalStrengthEdit.getText().toString()) < 50 || Integer.parseInt(binding.signalStrengthEdit.getText().toString()) > 100) {
                ToastUtils.showToast(getActivity(),
                        getString(R.string.signal_strength_limit));
                return false;
            }

        } catch (NumberFormatException ex) {
            Logger.debug("NumberFormatException", ex);
            return false;
        }
        return true;
    }

    /**
     * Enables and shows the birthmark, dish and LNB scan controls for the DStv unit and labels the
     * dish field and button for a dish QR code; hideGotennaFields does the reverse for other
     * units.
     */
    private void showDishFields() {
        binding.birthmarkQrCodeButton.setEnabled(true);
        binding.dishQrCodeEdit.setEnabled(true);
        binding.dishQrCodeButton.setEnabled(true);
        binding.lnbQrCodeEdit.setEnabled(true);
        binding.lnbQrCodeButton.setEnabled(true);
        binding.birthmarkQrCodeButton.setVisibility(View.VISIBLE);
        binding.dishQrCodeEdit.setVisibility(View.VISIBLE);
        binding.dishQrCodeButton.setVisibility(View.VISIBLE);
        binding.lnbQrCodeEdit.setVisibility(View.VISIBLE);
        binding.lnbQrCodeButton.setVisibility(View.VISIBLE);
        DataLoader.setAsterisk(null, binding.tvImageTextView,
                getResources().getString(R.string.capture_info_central_screen));
        binding.dishQrCodeEdit.setHint(getString(R.string.dish_qr_code));
        binding.dishQrCodeButton.setText(getString(R.string.scan_dish_qr_code));
    }

    /**
     * A birthmark scan disables the decoder barcode button. When the scan reports nonzero readings
     * it fills the signal fields with them and locks them at 0.4 alpha. When it reports quality
     * "0" and strength "0", the fields are cleared and left editable for manual entry, and the
     * early return skips the final setText calls. A non-birthmark event unlocks the button and
     * both fields and writes the event's values.
     */
    private void applySignalUpdate(BirthmarkEvent event) {
        if (event != null) {
            birthMarkScan = event.isBirthMarkScan();
            if (event.isBirthMarkScan()) {
                binding.decoderBarcodeButton.setAlpha(0.4f);
                binding.decoderBarcodeButton.setEnabled(false);
                // Only the exact pair "0" and "0" counts as no reading. refreshSignalFromCustomer
                // never builds an event with strength "0", because it only runs when the saved
                // strength is nonzero.
                if (event.getSignalQuality().equals("0") && event.getSignalStrength().equals("0")) {
                    binding.signalQualityEdit.setEnabled(true);
                    binding.signalStrengthEdit.setEnabled(true);
                    binding.signalQualityEdit.setAlpha(1f);
                    binding.signalStrengthEdit.setAlpha(1f);
                    binding.signalQualityEdit.setText("");
                    binding.signalStrengthEdit.setText("");
                    return;
                } else {
                    binding.signalQualityEdit.setEnabled(false);
                    binding.signalStrengthEdit.setEnabled(false);
                    binding.signalQualityEdit.setAlpha(0.4f);
                    binding.signalStrengthEdit.setAlpha(0.4f);
                }

            } else {
                binding.decoderBarcodeButton.setAlpha(1f);
                binding.decoderBarcodeButton.setEnabled(true);
                binding.signalQualityEdit.setEnabled(true);
                binding.signalStrengthEdit.setEnabled(true);
                binding.signalQualityEdit.setAlpha(1f);
                binding.signalStrengthEdit.setAlpha(1f);
            }

            binding.signalQualityEdit.setText(event.getSignalQuality());
            binding.signalStrengthEdit.setText(event.getSignalStrength());
        }
    }

    /**
     * Disables and hides the birthmark, dish and LNB scan controls for units other than DStv, and
     * relabels the now hidden dish field and button for a gotenna QR code.
     */
    private void hideGotennaFields() {
        //hide gotenna fields
        binding.birthmarkQrCodeButton.setEnabled(false);
        binding.dishQrCodeEdit.setEnabled(false);
        binding.dishQrCodeButton.setEnabled(false);
        binding.lnbQrCodeEdit.setEnabled(false);
        binding.lnbQrCodeButton.setEnabled(false);

        binding.birthmarkQrCodeButton.setVisibility(View.GONE);
        binding.dishQrCodeEdit.setVisibility(View.GONE);
        binding.dishQrCodeButton.setVisibility(View.GONE);
        binding.lnbQrCodeEdit.setVisibility(View.GONE);
        binding.lnbQrCodeButton.setVisibility(View.GONE);
        DataLoader.setAsterisk(null, binding.tvImageTextView,
                getResources().getString(R.string.capture_info_central_screen));
        binding.dishQrCodeEdit.setHint(getString(R.string.gotenna_qr_code));
        binding.dishQrCodeButton.setText(getString(R.string.scan_gotenna_qr_code));

    }

    /**
     * Sets the activity's static step counter, saves with the completion flag set, then navigates.
     * Callers have already run both the barcode and image check and the signal range check.
     */
    private void goToStepThree() {
        MainActivity.currentStep = 3;
        saveStepData(true);
        navigateAndToggleNav(R.id.stepThreeFragment, null, null);
    }

    /**
     * Each scan button passes its own code to startScan. The host must be a BaseActivity, or the
     * cast throws.
     */
    private void onBirthmarkScanClicked(View view) {
        ((BaseActivity) requireActivity()).startScan(1);
    }

    private void onDecoderBarcodeScanClicked(View view) {
        ((BaseActivity) requireActivity()).startScan(2);
    }

    private void onDishQrCodeScanClicked(View view) {
        ((BaseActivity) requireActivity()).startScan(3);
    }

    private void onLnbQrCodeScanClicked(View view) {
        ((BaseActivity) requireActivity()).startScan(4);
    }

    /**
     * This cast needs the host to be a MainActivity, a narrower type than the scan buttons
     * require.
     */
    private void onTvImageClicked(View view) {
        ((MainActivity) requireActivity()).captureTvScreenImage();
    }

    /**
     * Order matters. The image and barcode checks run first, then the GPS fix. The data is saved
     * as incomplete before the signal range checks run; goToStepThree marks step 2 complete only
     * once they pass.
     */
    private void onContinueClicked(View view) {
        if (validateStepData()) {
            // This blocks only while both coordinates still hold "0.0". Because initGpsLocation
            // sets them as a pair, one never changes without the other.
            if(latitude.equalsIgnoreCase("0.0") && longitude.equalsIgnoreCase("0.0")){
                gpsTracker.showSettingsAlertSMA();
            }else {
                saveStepData(false);
                boolean canGoToStep3 = true;
                // The business unit picks the range rules. DStv needs 50 to 100 for both readings,
                // while any other unit needs quality 80 to 100 and strength 35 to 100.
                if (SessionManager.getSession().getBusinessUnit().equals("DStv")) {
                    canGoToStep3 = validateDStvInputs();
                } else {
                    canGoToStep3 = validateGotvInputs();
                }

                if (canGoToStep3) {
                    goToStepThree();
                }
            }

        }
    }

    /**
     * Runs after restoreFromInstallation, so any non-null value in the saved customer record
     * overwrites what the failed installation filled in. If a setter throws, the catch shows a
     * rescan toast, and the image and signal refresh still run afterwards.
     */
    private void populateFromCustomerData() {
        //get customerData info
        try {
            if (customerData.getDecoderBarcode() != null)
                binding.decoderBarcodeEdit.setText(customerData.getDecoderBarcode());
            if (customerData.getDishQRCode() != null)
                binding.dishQrCodeEdit.setText(customerData.getDishQRCode());
            if (customerData.getLnbQRCode() != null)
                binding.lnbQrCodeEdit.setText(customerData.getLnbQRCode());

        } catch (Exception ex) {
            Logger.debug(ex);
            ToastUtils.showToast(getActivity(), "Please scan again");
        }

        decodeLnbImage();
        showTvScreenImage();
        refreshSignalFromCustomer();
    }

    /**
     * Fills each input from the stored failed installation, using the empty string for any missing
     * value. The TV image comes from the customer record when it has one and otherwise from the
     * installation's stored image, and the returned string is written back to the customer record.
     */
    private void restoreFromInstallation() {
        FailedInstallation failedInstallation = SessionManager.getFailedInstallation(SessionManager.getCustomerData().getInstallationId());
        if (failedInstallation != null) {
            binding.decoderBarcodeEdit.setText(failedInstallation.getInstallation() != null && failedInstallation.getInstallation().getDecoderBarcodeNo() != null ? failedInstallation.getInstallation().getDecoderBarcodeNo() : emptyText);

            binding.signalQualityEdit.setText(failedInstallation.getInstallation() != null && failedInstallation.getInstallation().getSignalQuality() != null ? failedInstallation.getInstallation().getSignalQuality() : emptyText);
            binding.signalStrengthEdit.setText(failedInstallation.getInstallation() != null && failedInstallation.getInstallation().getSignalStrength() != null ? failedInstallation.getInstallation().getSignalStrength() : emptyText);
            binding.dishQrCodeEdit.setText(failedInstallation.getInstallation() != null && failedInstallation.getInstallation().getDishQRCode() != null ? failedInstallation.getInstallation().getDishQRCode() : emptyText);
            binding.lnbQrCodeEdit.setText(failedInstallation.getInstallation() != null && failedInstallation.getInstallation().getLnbQRCode() != null ? failedInstallation.getInstallation().getLnbQRCode() : emptyText);
            if (customerData != null && customerData.getTvScreenImageString() != null)
                customerData.setTvScreenImageString(setImageFromBase64(customerData.getTvScreenImageString(), binding.tvImage));
            else if (failedInstallation.getInstallation() != null && failedInstallation.getInstallation().getTvScreenImageLoc() != null)
                customerData.setTvScreenImageString(setImageFromBase64(failedInstallation.getInstallation().getTvScreenImageLoc(), binding.tvImage));
            // Runs last, so a nonempty birthmark QR value replaces the decoder barcode number set
            // a few lines earlier.
            if (failedInstallation.getInstallation() != null && failedInstallation.getInstallation().getBirthmarkQRCodeInfo() != null && !failedInstallation.getInstallation().getBirthmarkQRCodeInfo().equals(emptyText)) {
                binding.decoderBarcodeEdit.setText(failedInstallation.getInstallation().getBirthmarkQRCodeInfo());
            }
        }
    }

    /**
     * Called from onResume, so the listeners are set again on each resume. Each setOnClickListener
     * call replaces the previous listener, so handlers do not pile up.
     */
    private void setupClickListeners() {
        binding.birthmarkQrCodeButton.setOnClickListener(
                this::onBirthmarkScanClicked);
        binding.decoderBarcodeButton.setOnClickListener(
                this::onDecoderBarcodeScanClicked);
        binding.dishQrCodeButton.setOnClickListener(
                this::onDishQrCodeScanClicked);
        binding.lnbQrCodeButton.setOnClickListener(
                this::onLnbQrCodeScanClicked);
        binding.tvImageButton.setOnClickListener(
                this::onTvImageClicked);
        binding.buttonLayout.nextButton.setOnClickListener(
                this::onContinueClicked);
        binding.buttonLayout.saveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The validate button runs the same GPS and signal checks as continue, but
                        // saves without navigating. The step is saved as complete only with the
                        // barcode and image present.
                        if(latitude.equalsIgnoreCase("0.0") && longitude.equalsIgnoreCase("0.0")){
                            gpsTracker.showSettingsAlertSMA();
                        }else {
                            boolean canGoToStep3 = true;
                            if (SessionManager.getSession().getBusinessUnit().equals("DStv")) {
                                canGoToStep3 = validateDStvInputs();
                            } else {
                                canGoToStep3 = validateGotvInputs();
                            }

                            if (canGoToStep3) {
                                saveStepData(validateStepData());
                            }
                        }


                    }
                });
    }

    /**
     * Runs on detach when auto-save is on. A step that is already complete is not downgraded while
     * a barcode is present. With only an image, completeness follows the signal range check and,
     * as on validate, the barcode and image check. Otherwise the step is saved as incomplete.
     */
    private void autoCompleteStep() {
        if (binding != null) {
            boolean canGoToStep3 = true;
            if (!TextUtils.isEmpty(binding.decoderBarcodeEdit.getText())) {
                if (!customerData.isStep2Completed()) {
                    saveStepData(false);
                }
            } else if (customerData.getTvScreenImageString() != null) {
                if (SessionManager.getSession().getBusinessUnit().equals("DStv")) {
                    canGoToStep3 = validateDStvInputs();
                } else {
                    canGoToStep3 = validateGotvInputs();
                }
                // The && short-circuits. When the signal check fails, validateStepData is skipped,
                // so the image string is not refreshed from the view and only the signal toast
                // appears.
                saveStepData(canGoToStep3 && validateStepData());

            } else if (!customerData.isStep2Completed()) {
                saveStepData(false);
            }
        }
    }

    /**
     * The isRegistered guard is needed because onViewCreated can run again on the same instance,
     * and the event bus rejects a second register call for a subscriber that is already
     * registered.
     */
    private void registerEventBus() {
        if (!App.getEventBus().isRegistered(this))
            App.getEventBus().register(this);
    }

    private void setupBusinessUnitFields() {
        if (SessionManager.getSession().getBusinessUnit().equals("DStv")) {
            showDishFields();
        } else {
            hideGotennaFields();
        }
    }

    /**
     * Writes to MainActivity's static binding, so that activity must already have created its
     * views.
     */
    private void setupToolbarTitle() {
        MainActivity.binding.toolbarBinding.headerTextView.setText(R.string.installer_application);
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_installer),
                null, null, null);
    }

    /**
     * Dims the step one and step three indicators to 0.3 alpha and marks the decoder barcode field
     * as required with an asterisk.
     */
    private void markDecoderBarcodeRequired() {
        binding.installationStepLayout.stepOne.setAlpha(0.3f);
        binding.installationStepLayout.stepThree.setAlpha(0.3f);
        DataLoader.setAsterisk(binding.decoderBarcodeEdit, null,
                getResources().getString(R.string.decoder_barcode_label));
    }

    /**
     * Rebuilds the signal state from saved values by calling the bus handler directly rather than
     * posting an event. A strength of 0 is what saveStepData stores for an empty field, so it is
     * treated as nothing saved. For example, saved quality 70 with strength 0 is skipped, and the
     * fields keep what restoreFromInstallation set.
     */
    private void refreshSignalFromCustomer() {
        if (customerData.getSignalStrength() != 0) {
            String sigStrength = String.valueOf(customerData.getSignalStrength());
            String sigQuality = String.valueOf(customerData.getSignalQuality());
            BirthmarkEvent event = new BirthmarkEvent(sigQuality, sigStrength, customerData.isBirthMarkScan());
            updateSignalQualityAndStrength(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDynamicUtils.stopTimer("StepTwoFragment.java");
    }

    /**
     * Reloads customerData from the session, copies every input onto it, sets the completion flag,
     * and writes the record to both the session and CustomerDataStore. Every save path in this
     * fragment ends here.
     */
    public void saveStepData(boolean isComplete) {
        //save customer data to shared preference
        customerData = SessionManager.getCustomerData();
        // Empty text is stored as 0, which refreshSignalFromCustomer later reads as no saved
        // reading.
        int signalQuality = TextUtils.isEmpty(binding.signalQualityEdit.getText()) ? 0 : Integer.parseInt(binding.signalQualityEdit.getText().toString());
        int signalStrength = TextUtils.isEmpty(binding.signalStrengthEdit.getText()) ? 0 : Integer.parseInt(binding.signalStrengthEdit.getText().toString());
        customerData.setSignalStrength(signalStrength);
        customerData.setSignalQuality(signalQuality);
        customerData.setBirthMarkScan(birthMarkScan);
        customerData.setDecoderBarcode(TextUtils.isEmpty(binding.decoderBarcodeEdit.getText()) ? "" : binding.decoderBarcodeEdit.getText().toString());
        customerData.setDishQRCode(TextUtils.isEmpty(binding.dishQrCodeEdit.getText()) ? "" : binding.dishQrCodeEdit.getText().toString());
        customerData.setLnbQRCode(TextUtils.isEmpty(binding.lnbQrCodeEdit.getText()) ? "" : binding.lnbQrCodeEdit.getText().toString());
        customerData.setStep2GPSLatitude(latitude);
        customerData.setStep2GPSLongitude(longitude);
        customerData.setStep2Completed(isComplete);
        SessionManager.saveCustomerData(customerData);
        CustomerDataStore.save(customerData);
    }

    /**
     * First copies the bitmap shown in the TV image view into the customer record as a string, so
     * a newly captured photo counts. It then passes only when the decoder barcode text is nonempty
     * and the record holds an image string, and it shows a toast for the first item that is
     * missing.
     */
    public boolean validateStepData() {
        if (binding.tvImage.getDrawable() != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) binding.tvImage.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null)
                customerData.setTvScreenImageString(ConversionUtils.imageTOString(bitmap));
        }
        boolean isValidationSuccess = false;

        if (binding.decoderBarcodeEdit.getText().toString().isEmpty()) {
            ToastUtils.showToast(getActivity(), getString(R.string.scan_barcode));

        } else if (customerData.getTvScreenImageString() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.capture_info_central_screen));
        } else
            isValidationSuccess = true;
        return isValidationSuccess;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // customerData is first set in onViewCreated, so a fragment detached before then skips the
        // automatic save.
        if (customerData == null)
            return;
        if (SessionManager.shouldAutoSave())
            autoCompleteStep();
    }

    /**
     * Range rules for units other than DStv: quality must be 80 to 100 and strength 35 to 100, so
     * quality 79 fails while strength 35 passes. The else-if chain stops at the first failing
     * check.
     */
    public boolean validateGotvInputs() {

        if (binding.signalQualityEdit.getText().toString().isEmpty()) {
            ToastUtils.showToast(getActivity(),
                    getString(R.string.plz_enter_signle_quality_value));
            return false;
        } else if (Integer.parseInt(binding.signalQualityEdit.getText().toString()) < 80 || Integer.parseInt(binding.signalQualityEdit.getText().toString()) > 100) {
            ToastUtils.showToast(getActivity(),
                    getString(R.string.signal_value_limit_for_gotv));
            return false;
        } else if (binding.signalStrengthEdit.getText().toString().isEmpty()) {
            ToastUtils.showToast(getActivity(),
                    getString(R.string.plz_enter_signal_strength_value));
            return false;
        } else if (Integer.parseInt(binding.signalStrengthEdit.getText().toString()) < 35 || Integer.parseInt(binding.signalStrengthEdit.getText().toString()) > 100) {
            ToastUtils.showToast(getActivity(),
                    getString(R.string.signal_strength_limit_for_gotv));
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // GPS is read again on every resume, so coming back to this screen retries the fix.
        initGpsLocation();
        GoogleTrackUtil.screenVisit(getString(R.string.iva_step1_screen));
        setupClickListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppDynamicUtils.startTimer("StepTwoFragment.java");
        // customerData must be loaded before restoreFromInstallation and populateFromCustomerData,
        // which both read it. Restore runs first, so saved customer values take precedence over
        // the failed installation.
        customerData = SessionManager.getCustomerData();

        setupToolbarTitle();
        registerEventBus();
        setupBusinessUnitFields();
        markDecoderBarcodeRequired();
        restoreFromInstallation();
        populateFromCustomerData();
    }

    /**
     * Builds a new GPSTracker on each call. The coordinates are compared as strings after
     * concatenation, where a zero double or float becomes "0.0". If either coordinate is zero, the
     * settings alert shows and the stored pair is left unchanged; for example, latitude 6.5 with
     * longitude 0.0 keeps both fields at their previous values.
     */
    void initGpsLocation()
    {
        gpsTracker = new GPSTracker(getActivity());
        String lat = "" + gpsTracker.getLatitude();
        String longt = "" + gpsTracker.getLongitude();
        if(lat.equalsIgnoreCase("0.0") || longt.equalsIgnoreCase("0.0")){
           gpsTracker.showSettingsAlertSMA();
       }else{
            latitude = lat;
            longitude = longt;
        }
    }

    /**
     * The bus delivers this on the main thread because it updates views; refreshSignalFromCustomer
     * also calls it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSignalQualityAndStrength(BirthmarkEvent event) {
        applySignalUpdate(event);
    }


}
