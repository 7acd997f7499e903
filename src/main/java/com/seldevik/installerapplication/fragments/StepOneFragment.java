/*
 * Runs step one of an installation: it collects signal meter, dish and multiplug photos, and for
 * DStv_i and GOtv_i installs also a SIM number, IMEI, modem MAC and two more photos. onCreateView
 * marks the required labels and calls restoreStep. restoreStep either fills the views from session
 * data or first downloads a failed installation, which onResult caches before it fills them.
 * onResume gets a GPS fix and binds the buttons, and both Save and Next refuse to act while the
 * coordinates are still "0.0". Next runs validateAndProceed, which encodes the shown bitmaps into
 * customerData, checks them, saves through saveStepOne and moves to step two. customerData is
 * shared with SessionManager and reloaded from it at several points, so changes only survive once
 * they are saved back.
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
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.ConversionUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GPSTracker;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.Logger;
import com.seldevik.installerapplication.util.SnackbarUtils;
import com.seldevik.installerapplication.util.ToastUtils;

import java.util.Objects;

import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.binding.StepOneBinding;
import app.storage.CustomerDataStore;
import common.NetworkUtils;
import session.SessionManager;
import com.appdynamics.eumagent.runtime.CallTracker;

public class StepOneFragment extends BaseFragment {

    /**
     * Working copy of the session's customer record; validateAndProceed and saveStepOne replace it
     * with a fresh read from SessionManager, dropping any change not saved there first.
     */
    private CustomerData customerData;
    private GPSTracker gpsTracker;
    /**
     * "0.0" in both fields means no GPS fix yet; these stay unchanged until requestGpsLocation
     * gets a non-zero reading.
     */
    private String latitude = "0.0", longitude = "0.0";
    /**
     * Static, so it holds the binding of the most recently created instance of this fragment.
     */
    public static StepOneBinding binding;
    /**
     * Names the request whose answer onResult expects; it is turned into a ViewType constant
     * there.
     */
    private String viewType = "";
    private CallTracker callTracker = null;

    /**
     * The step counter is set before saving, and step one is stored as complete before navigation
     * starts.
     */
    private void navigateToStepTwo() {
        MainActivity.currentStep = 4;
        saveStepOne(true);
        navigateAndToggleNav(R.id.stepTwoFragment, null, null);
    }

      /**
       * A server fetch happens only when the install is flagged failed (getIsFailed() == 1), step
       * one is not complete and no failed installation is cached for this id; otherwise the views
       * are filled from the session straight away.
       */
      private void restoreStep() {
    if (customerData.getIsFailed() == 1 && !customerData.isStep1Completed() && SessionManager.getFailedInstallation(customerData.getInstallationId()) == null) {
    fetchFailedInstallation();
        } else {
    loadSavedInstallation();
        }
}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StepOneBinding.inflate(inflater, container, false);
        AppDynamicUtils.startTimer("StepOneFragment.java");
        // Step two and three markers are shown dimmed while this step is active.
        binding.stepLayout.stepTwo.setAlpha(0.3f);
        binding.stepLayout.stepThree.setAlpha(0.3f);
        customerData = SessionManager.getCustomerData();
        // Without a birth-mark scan the signal meter and dish photos are required, so their labels
        // get asterisks.
        if (!customerData.isBirthMarkScan()) {
            DataLoader.setAsterisk(null, binding.signalMeterTextView, getResources().getString(R.string.capture_signal_meter_reading));
            DataLoader.setAsterisk(null, binding.dishScreenTextView, getResources().getString(R.string.capture_dish_image));
        }
        // Runs after the block above, so for any business unit other than "Dstv" (compared
        // ignoring case) the dish label shows the gotenna text instead.
        if (!SessionManager.getSession().getBusinessUnit().equalsIgnoreCase("Dstv")) {
            DataLoader.setAsterisk(null, binding.dishScreenTextView, getResources().getString(R.string.capture_gotenna_image));
        }

        String installTypeCode = customerData.getInstallationTypeCode();
        // The four modem labels get asterisks for any non-empty type code, while their layout is
        // visible only for DStv_i and GOtv_i.
        if (!TextUtils.isEmpty(installTypeCode)) {
            switch (installTypeCode) {
                case "DStv_i":
                case "GOtv_i":
                    binding.dstviGotviLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    binding.dstviGotviLayout.setVisibility(View.GONE);
                    break;

            }
            DataLoader.setAsterisk(null, binding.captureUsageMonitoringLabel, getResources().getString(R.string.capture_usage_monitoring_screen_image));
            DataLoader.setAsterisk(null, binding.captureModemSignalLabel, getResources().getString(R.string.capture_modem_signal_indicator_image));
            DataLoader.setAsterisk(null, binding.enterModemMacLabel, getResources().getString(R.string.enter_modem_mac_address));
            DataLoader.setAsterisk(null, binding.imeiBarcodeScanButton, getResources().getString(R.string.scan_imei_barcode));
        }

        // Runs after inflation because loadSavedInstallation writes into the bound views.
        restoreStep();
        return binding.getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The key must match the one passed to startTimer in onCreateView.
        AppDynamicUtils.stopTimer("StepOneFragment.java");
    }

    private void onImeiScanClick(View view) {
        ((BaseActivity) requireActivity()).startScan(5);
    }

    private void onSignalMeterImageClick(View view) {
        ((MainActivity) requireActivity()).captureSignalMeterImage();
    }

    private void onDishImageClick(View view) {
        ((MainActivity) requireActivity()).captureDishImage();
    }

    private void onMultiplugImageClick(View view) {
        ((MainActivity) requireActivity()).captureMultiplugImage();
    }

    private void onModemSignalImageClick(View view) {
        ((MainActivity) requireActivity()).captureModemSignalImage();
    }

    private void onUsageMonitoringImageClick(View view) {
        ((MainActivity) requireActivity()).captureUsageMonitoringImage();
    }

    private void onProceedClick(View view) {
        validateAndProceed();
    }

    private void onSaveClick(View view) {
        // Both coordinates still "0.0" opens the location settings alert; otherwise step one is
        // stored as complete without the checks in validateAndProceed.
        if (latitude.equalsIgnoreCase("0.0") && longitude.equalsIgnoreCase("0.0")) {
            gpsTracker.showSettingsAlertSMA();
        } else {
            saveStepOne(true);
        }
    }



    //restores captured values from the session or from a failed installation
    private void loadSavedInstallation() {
        // Values already in customerData always take priority. The failed installation fills a
        // field only when customerData has nothing for it. Fields filled this way are saved to the
        // session at the end, so saveStepOne, which reloads from there, keeps them.
        FailedInstallation failedInstallation = SessionManager.getFailedInstallation(customerData.getInstallationId());
        // One exception skips every field after it, but the session save after the catch still
        // runs with whatever was filled so far.
        try {
            //dish image
            if (customerData.getDishImageString() != null) {
                binding.dishScreenImage.setImageBitmap(ConversionUtils.stringToImage(customerData.getDishImageString()));
            } else if (failedInstallation != null && failedInstallation.getInstallation().getDishInstallationImageLoc() != null) {
                customerData.setDishImageString(setImageFromBase64(failedInstallation.getInstallation().getDishInstallationImageLoc(), binding.dishScreenImage));
            }

            //signal meter image
            if (customerData.getSignalMeterImageString() != null)
                binding.signalMeterImage.setImageBitmap(ConversionUtils.stringToImage(customerData.getSignalMeterImageString()));
            else if (failedInstallation != null && failedInstallation.getInstallation().getSignalMeterImageLoc() != null) {
                customerData.setSignalMeterImageString(setImageFromBase64(failedInstallation.getInstallation().getSignalMeterImageLoc(), binding.signalMeterImage));
            }

            //sim card number
            if (customerData.getSimcardNumber() != null)
                binding.simCardNumberEdit.setText(customerData.getSimcardNumber());
            else if (failedInstallation != null && failedInstallation.getInstallation().getSimCardNumber() != null) {
                // Text fields taken from the failed installation are written both to the view and
                // to customerData, so the final session save keeps them.
                binding.simCardNumberEdit.setText(failedInstallation.getInstallation().getSimCardNumber());
                customerData.setSimcardNumber(failedInstallation.getInstallation().getSimCardNumber());
            }

            //multiplug image
            if (customerData.getMultiplugImageString() != null)
                binding.multiplugScreenImage.setImageBitmap(ConversionUtils.stringToImage(customerData.getMultiplugImageString()));
            else if (failedInstallation != null && failedInstallation.getInstallation().getMultiplugImageLoc() != null) {
                customerData.setMultiplugImageString(setImageFromBase64(failedInstallation.getInstallation().getMultiplugImageLoc(), binding.multiplugScreenImage));
            }

            //imei number
            if (customerData.getImeiBarCode() != null)
                binding.imeiBarcodeEdit.setText(customerData.getImeiBarCode());
            else if (failedInstallation != null && failedInstallation.getInstallation().getImei() != null) {
                binding.imeiBarcodeEdit.setText(failedInstallation.getInstallation().getImei());
                customerData.setImeiBarCode(failedInstallation.getInstallation().getImei());
            }

            //mac address
            if (customerData.getMacAddress() != null)
                binding.modemMacAddressEdit.setText(customerData.getMacAddress());
            else if (failedInstallation != null && failedInstallation.getInstallation().getModernMacAddress() != null) {
                binding.modemMacAddressEdit.setText(failedInstallation.getInstallation().getModernMacAddress());
                // The MAC is read back from the edit field and trimmed, whereas the SIM and IMEI
                // are copied as received.
                customerData.setMacAddress(Objects.requireNonNull(binding.modemMacAddressEdit.getText()).toString().trim());
            }

            //signal indicator image
            if (customerData.getSignalIndicatorImage() != null)
                binding.captureModemSignalImage.setImageBitmap(ConversionUtils.stringToImage(customerData.getSignalIndicatorImage()));
            else if (failedInstallation != null && failedInstallation.getInstallation().getModelSignImgLoc() != null) {
                customerData.setSignalIndicatorImage(setImageFromBase64(failedInstallation.getInstallation().getModelSignImgLoc(), binding.captureModemSignalImage));
            }

            //usage monitoring image
            if (customerData.getUsageMonitoringImage() != null) {
                Bitmap src = ConversionUtils.stringToImage(customerData.getUsageMonitoringImage());
                binding.captureUsageMonitoringImage.setImageBitmap(src);
            } else if (failedInstallation != null && failedInstallation.getInstallation().getUsageMonitorImgLoc() != null) {
                customerData.setUsageMonitoringImage(setImageFromBase64(failedInstallation.getInstallation().getUsageMonitorImgLoc(), binding.captureUsageMonitoringImage));
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
        // Outside the try, so fields filled before an exception are still persisted.
        SessionManager.saveCustomerData(customerData);
    }

    /**
     * Called from every onResume; setOnClickListener replaces the previous listener, so repeated
     * resumes do not stack handlers.
     */
    private void bindClickListeners() {
        binding.imeiBarcodeScanButton.setOnClickListener(this::onImeiScanClick);
        binding.signalMeterImageButton.setOnClickListener(this::onSignalMeterImageClick);
        binding.dishImageButton.setOnClickListener(this::onDishImageClick);
        binding.multiplugImageButton.setOnClickListener(this::onMultiplugImageClick);
        binding.captureModemSignalButton.setOnClickListener(this::onModemSignalImageClick);
        binding.captureUsageMonitoringButton.setOnClickListener(this::onUsageMonitoringImageClick);
        binding.buttonLayout.nextButton.setOnClickListener(this::onProceedClick);
        binding.buttonLayout.saveButton.setOnClickListener(this::onSaveClick);
    }

    private void validateAndProceed() {
        // Reloaded from the session, so earlier unsaved edits to this object are lost and session
        // data is the starting point.
        customerData = SessionManager.getCustomerData();
        if (latitude.equalsIgnoreCase("0.0") && longitude.equalsIgnoreCase("0.0"))
            gpsTracker.showSettingsAlertSMA();
        else {

            // Exact match on "DStv" here; with a birth-mark scan only the DStv_i or GOtv_i inputs
            // are checked and no photo is required.
            if (SessionManager.getSession().getBusinessUnit().equals("DStv")) {
                if (customerData.isBirthMarkScan()) {
                    if (customerData.getInstallationTypeCode().equals("DStv_i") || customerData.getInstallationTypeCode().equals("GOtv_i"))
                        if (!validateInputs())
                            return;

                } else {

                    // Each photo is taken from its ImageView, encoded with ConversionUtils and
                    // stored; the cast requires the drawable to be a BitmapDrawable.
                    if (binding.signalMeterImage.getDrawable() != null) {
                        Bitmap image = ((BitmapDrawable) binding.signalMeterImage.getDrawable()).getBitmap();
                        if (image != null)
                            customerData.setSignalMeterImageString(ConversionUtils.imageTOString(image));
                    }

                    if (binding.dishScreenImage.getDrawable() != null) {
                        Bitmap imageDish = ((BitmapDrawable) binding.dishScreenImage.getDrawable()).getBitmap();
                        if (imageDish != null)
                            customerData.setDishImageString(ConversionUtils.imageTOString(imageDish));
                    }

                    if (binding.multiplugScreenImage.getDrawable() != null) {
                        Bitmap imageMultiplug = ((BitmapDrawable) binding.multiplugScreenImage.getDrawable()).getBitmap();
                        if (imageMultiplug != null)
                            customerData.setMultiplugImageString(ConversionUtils.imageTOString(imageMultiplug));
                    }

                    // Saved before the checks, so captured photos persist even when a check below
                    // returns early.
                    SessionManager.saveCustomerData(customerData);

                    if (customerData.getSignalMeterImageString() == null) {
                        ToastUtils.showToast(getActivity(), getString(R.string.capture_signal_meter_reading));
                        return;
                    }

                    // Because this branch is only reached for "DStv", the ignore-case test is
                    // always true here and the dish message is shown.
                    if (customerData.getDishImageString() == null) {
                        if (SessionManager.getSession().getBusinessUnit().equalsIgnoreCase("Dstv"))
                            ToastUtils.showToast(getActivity(), getString(R.string.capture_dish_image));
                        else
                            ToastUtils.showToast(getActivity(), getString(R.string.capture_gotenna_image));

                        return;
                    }

                    if (customerData.getInstallationTypeCode().equals("DStv_i") || customerData.getInstallationTypeCode().equals("GOtv_i"))
                        if (!validateInputs())
                            return;
                }
            } else {
                // Other business units need only the signal meter and dish photos; the multiplug
                // photo is neither read nor required.
                if (binding.signalMeterImage.getDrawable() != null) {
                    Bitmap image = ((BitmapDrawable) binding.signalMeterImage.getDrawable()).getBitmap();
                    if (image != null)
                        customerData.setSignalMeterImageString(ConversionUtils.imageTOString(image));
                }

                if (binding.dishScreenImage.getDrawable() != null) {
                    Bitmap imageDish = ((BitmapDrawable) binding.dishScreenImage.getDrawable()).getBitmap();
                    if (imageDish != null)
                        customerData.setDishImageString(ConversionUtils.imageTOString(imageDish));
                }

                SessionManager.saveCustomerData(customerData);

                if (customerData.getSignalMeterImageString() == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.capture_signal_meter_reading));
                    return;
                }

                if (customerData.getDishImageString() == null) {
                    if (SessionManager.getSession().getBusinessUnit().equalsIgnoreCase("Dstv"))
                        ToastUtils.showToast(getActivity(), getString(R.string.capture_dish_image));
                    else
                        ToastUtils.showToast(getActivity(), getString(R.string.capture_gotenna_image));

                    return;
                }

                if (customerData.getInstallationTypeCode().equals("DStv_i") || customerData.getInstallationTypeCode().equals("GOtv_i")) {
                    if (!validateInputs())
                        return;
                }
            }

            // Reached only after every check that applies to this business unit and install type
            // has passed.
            navigateToStepTwo();
        }
    }

    /**
     * Checks run in a fixed order and the first failure decides the single toast shown. The two
     * modem photos are encoded into customerData only in memory; persisting them is left to the
     * caller.
     */
    private boolean validateInputs() {
        String simCard = Objects.requireNonNull(binding.simCardNumberEdit.getText()).toString().trim();
        int messageRes;

        // The SIM number is optional, but a non-empty trimmed value must be at least 18
        // characters; "12345" (length 5) fails, while an empty field passes on to the IMEI check.
        if (!simCard.isEmpty() && simCard.length() < 18) {
            messageRes = R.string.sim_card_length_should_be;
        } else if (Objects.requireNonNull(binding.imeiBarcodeEdit.getText()).toString().trim().isEmpty()) {
            messageRes = R.string.please_scan_valid_imei_barcode;
        } else if (Objects.requireNonNull(binding.modemMacAddressEdit.getText()).toString().trim().isEmpty()) {
            messageRes = R.string.please_enter_valid_mac_address;
        } else {
            if (binding.captureModemSignalImage.getDrawable() != null) {
                Bitmap image = ((BitmapDrawable) binding.captureModemSignalImage.getDrawable()).getBitmap();
                if (image != null)
                    customerData.setSignalIndicatorImage(ConversionUtils.imageTOString(image));
            }

            if (binding.captureUsageMonitoringImage.getDrawable() != null) {
                Bitmap image = ((BitmapDrawable) binding.captureUsageMonitoringImage.getDrawable()).getBitmap();
                if (image != null)
                    customerData.setUsageMonitoringImage(ConversionUtils.imageTOString(image));
            }

            if (customerData.getSignalIndicatorImage() == null) {
                messageRes = R.string.please_capture_signal_indicator_image;
            } else if (customerData.getUsageMonitoringImage() == null) {
                messageRes = R.string.please_capture_usage_monitoring_image;
            } else {
                return true; // All valid
            }
        }

        // Display toast once
        ToastUtils.showToast(requireActivity(), getString(messageRes));
        // Reached for any failed check after its message is shown.
        return false;
    }


    /**
     * Recomputes the step-one completion flag: both main photos present gives true, or the result
     * of validateInputs for DStv_i and GOtv_i; either photo missing gives false. validateInputs
     * may show a toast while this runs.
     */
    private void updateStepOneStatus() {
        boolean dStvOnly = SessionManager.getSession().getBusinessUnit().equals("DStv");

        if (customerData.getSignalMeterImageString() != null && customerData.getDishImageString() != null) {
            if (!dStvOnly || customerData.isBirthMarkScan()) {
                if (customerData.getInstallationTypeCode().equals("DStv_i") || customerData.getInstallationTypeCode().equals("GOtv_i")) {
                    saveStepOne(validateInputs());
                } else {
                    saveStepOne(true);
                }
            } else {
                if (customerData.getInstallationTypeCode().equals("DStv_i") || customerData.getInstallationTypeCode().equals("GOtv_i")) {
                    saveStepOne(validateInputs());
                } else {
                    saveStepOne(true);
                }
            }
        } else {
            saveStepOne(false);
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Null when onCreateView never ran for this instance, so there is nothing to update.
        if (customerData == null)
            return;

        // Completion is re-evaluated only when the session asks for a step refresh.
        if (SessionManager.isStepRefreshRequired()) {
            updateStepOneStatus();
        }
    }

    /**
     * A new tracker is made on each call; if either coordinate reads "0.0" the settings alert is
     * shown and the previous latitude and longitude are kept. The Save and Next checks fail only
     * when both are "0.0".
     */
    void requestGpsLocation(){
        gpsTracker = new GPSTracker(requireActivity());
        String latitudeTemp = String.valueOf(gpsTracker.getLatitude());
        String longitudeTemp = String.valueOf(gpsTracker.getLongitude());
        if (latitudeTemp.equalsIgnoreCase("0.0") || longitudeTemp.equalsIgnoreCase("0.0")) {
            gpsTracker.showSettingsAlertSMA();
        } else {
            latitude = latitudeTemp;
            longitude = longitudeTemp;
        }
    }

    /**
     * Starts from the session copy and overwrites only the flag, the GPS values and, for DStv_i or
     * GOtv_i, the three text fields. An empty field leaves the stored value as it was, so clearing
     * a field does not erase it. The record goes to both SessionManager and CustomerDataStore.
     */
    public void saveStepOne(boolean isComplete) {
        try {
            customerData = SessionManager.getCustomerData();
            customerData.setStep1Completed(isComplete);
            customerData.setStep1GPSLatitude(latitude);
            customerData.setStep1GPSLongitude(longitude);

            if ((customerData.getInstallationTypeCode().equals("DStv_i") || customerData.getInstallationTypeCode().equals("GOtv_i"))) {
                if (!TextUtils.isEmpty(binding.simCardNumberEdit.getText())) {
                    customerData.setSimcardNumber(binding.simCardNumberEdit.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(binding.imeiBarcodeEdit.getText())) {
                    customerData.setImeiBarCode(binding.imeiBarcodeEdit.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(binding.modemMacAddressEdit.getText())) {
                    customerData.setMacAddress(binding.modemMacAddressEdit.getText().toString().trim());
                }
            }

            SessionManager.saveCustomerData(customerData);
            CustomerDataStore.save(customerData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleTrackUtil.screenVisit(getString(R.string.iva_step2_screen));
        // The GPS fix is requested again each time the screen resumes, so latitude and longitude
        // can change between saves.
        requestGpsLocation();
        bindClickListeners();
    }

    /**
     * Starts the download of the failed installation; the answer comes back through onResult,
     * which is matched by viewType.
     */
    public void fetchFailedInstallation() {
        callTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + "iva/installation/" + customerData.getInstallationId() + "/?lang=" + SessionManager.getSession().getLanguageCode(), "CaptureInstallationFragment.java", "FailedInstallation()");
        viewType = "FAILEDINSTALLATION";
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress(context);
            // The cached entry is cleared before the request, so a failed call leaves no stale
            // data behind.
            SessionManager.saveFailedInstallation(customerData.getInstallationId(), null);
            jsonResult = apiClientFactory.getInstallerService(getActivity(), false).getInstallationById(customerData.getInstallationId(), SessionManager.getSession().getLanguageCode());
            ApiCallHelper.subscribe(jsonResult, this);
        } else {
            SnackbarUtils.showSnackBar(requireActivity(), R.string.no_internet_connection);
            // With no network the user is told and sent back, because this step cannot be restored
            // without the data.
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onResult(ApiResponse result) {
        // Context may be null if the fragment was detached while the request ran.
        if (context != null) {
            dismissProgress();
        }
        try {
            if (result.isSuccessful() && result.getBody() != null) {
                // viewType is upper-cased and mapped to the enum; a value with no matching
                // constant throws, which the catch handles like a failed call.
                switch (ViewType.valueOf(viewType.toUpperCase())) {
                    case FAILEDINSTALLATION:
                        AppDynamicUtils.reportCallEnded(callTracker);
                        // The body is cached under the installation id before
                        // loadSavedInstallation runs, because that method reads it back through
                        // getFailedInstallation.
                        SessionManager.saveFailedInstallation(customerData.getInstallationId(), result.getBody().toString());
                        loadSavedInstallation();
                        break;
                }
            } else {
                // An unsuccessful response or an empty body shows an error and leaves for the
                // calendar instead of showing empty fields.
                showSomethingWentWrong();
                navigateToCalendar();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showSomethingWentWrong();
            navigateToCalendar();
        }
    }

    /**
     * Lists the requests this fragment can receive results for; viewType must hold one of these
     * names.
     */
    private enum ViewType {
        FAILEDINSTALLATION
    }
}
