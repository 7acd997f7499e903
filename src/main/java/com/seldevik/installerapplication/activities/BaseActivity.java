/*
 * Base activity for the installer screens. It sets the locale from the session language, builds a
 * credential/biometric prompt that only MainActivity shows, and launches a ZXing scanner whose
 * results return through onActivityResult. Each result is routed by request code to a handler that
 * writes the value into a static StepOneFragment or StepTwoFragment binding and saves it to the
 * CustomerData held by SessionManager. A birthmark scan is also parsed into BirthmarkQRCode
 * fields, locks the decoder inputs, and posts a BirthmarkEvent on the app event bus with hex
 * qualities converted to decimal. Subclasses call startScan with a request code, and the matching
 * handler runs later, when the scanner activity returns.
 */
package com.seldevik.installerapplication.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.seldevik.installerapplication.fragments.StepOneFragment;
import com.seldevik.installerapplication.fragments.StepTwoFragment;
import com.seldevik.installerapplication.models.BirthmarkQRCode;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.util.App;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.Logger;
import com.seldevik.installerapplication.util.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import events.BirthmarkEvent;
import com.google.zxing.integration.android.IntentIntegrator;
import session.SessionManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Kept as a field so the success callback can reach it; assigned in setupBiometricAuth during
     * onCreate.
     */
    private BiometricPrompt biometricPrompt;
    /**
     * Null until a scan with at least 51 fields is parsed; each later valid scan replaces it with
     * a new object.
     */
    public BirthmarkQRCode birthmarkQRCode = null;
    /**
     * In this class it is only ever set to true, after a successful parse, and it is passed into
     * the BirthmarkEvent.
     */
    public boolean birthmarkLoaded = false;

    /**
     * The raw scan is saved to CustomerData before the size check, so a rejected code is still
     * persisted. An exception thrown from birmarkEvent lands in the catch below after the fields
     * have been filled and locked, and in that case no event is posted.
     */
    private void handleBirthmarkScan(String scanContent) {
        try {
            CustomerData customerData = SessionManager.getCustomerData();
            customerData.setBirthMarkQRCode(scanContent);
            SessionManager.saveCustomerData(customerData);

            // The birthmark QR code is a comma separated list of at least 51 fields
            List<String> myList = Arrays.asList(scanContent.split("\\s*,\\s*"));

            // Each index from 0 to 50 maps to one setter in order; any fields beyond index 50 are
            // ignored.
            if (myList.size() >= 51) {

                birthmarkQRCode = new BirthmarkQRCode();
                birthmarkQRCode.setFormatVersion(myList.get(0));
                birthmarkQRCode.setCreationDateTime(myList.get(1));
                birthmarkQRCode.setCurrentPage(myList.get(2));
                birthmarkQRCode.setCurrentPageSize(myList.get(3));
                birthmarkQRCode.setLastPage(myList.get(4));
                birthmarkQRCode.setListSize(myList.get(5));
                birthmarkQRCode.setCheckSum(myList.get(6));
                birthmarkQRCode.setDecoderSerial(myList.get(7));
                birthmarkQRCode.setDecoderModel(myList.get(8));
                birthmarkQRCode.setSmartCardIUC(myList.get(9));
                birthmarkQRCode.setLoadVersion(myList.get(10));
                birthmarkQRCode.setSoftwareStatus(myList.get(11));
                birthmarkQRCode.setTsID1(myList.get(12));
                birthmarkQRCode.setTsIDQuality1(myList.get(13));
                birthmarkQRCode.setTsID2(myList.get(14));
                birthmarkQRCode.setTsIDQuality2(myList.get(15));
                birthmarkQRCode.setTsID3(myList.get(16));
                birthmarkQRCode.setTsIDQuality3(myList.get(17));
                birthmarkQRCode.setTsID4(myList.get(18));
                birthmarkQRCode.setTsIDQuality4(myList.get(19));
                birthmarkQRCode.setLnbType(myList.get(20));
                birthmarkQRCode.setSatellite(myList.get(21));
                birthmarkQRCode.setUserbandTuner1(myList.get(22));
                birthmarkQRCode.setUserbandTuner2(myList.get(23));
                birthmarkQRCode.setUserbandTuner3(myList.get(24));
                birthmarkQRCode.setXtraViewStatus(myList.get(25));
                birthmarkQRCode.setXtraViewPrimary(myList.get(26));
                birthmarkQRCode.setXtraViewSecondary(myList.get(27));
                birthmarkQRCode.setCurrentChannel(myList.get(28));
                birthmarkQRCode.setCAStatus(myList.get(29));
                birthmarkQRCode.setTuner1TS(myList.get(30));
                birthmarkQRCode.setTuner1Quality(myList.get(31));
                birthmarkQRCode.setTuner2TS(myList.get(32));
                birthmarkQRCode.setTuner2Quality(myList.get(33));
                birthmarkQRCode.setTuner3TS(myList.get(34));
                birthmarkQRCode.setTuner3Quality(myList.get(35));
                birthmarkQRCode.settVLinkPower(myList.get(36));
                birthmarkQRCode.setrCModes(myList.get(37));
                birthmarkQRCode.setConnectivityStatus(myList.get(38));
                birthmarkQRCode.setConnectivitySpeed(myList.get(39));
                birthmarkQRCode.setConnectedServices(myList.get(40));
                birthmarkQRCode.setRemoteRecordings(myList.get(41));
                birthmarkQRCode.setUsageMonitoring(myList.get(42));
                birthmarkQRCode.setSecChipNum(myList.get(43));
                birthmarkQRCode.setMacAddress(myList.get(44));
                birthmarkQRCode.setCaNationality(myList.get(45));
                birthmarkQRCode.setHddStatus(myList.get(46));
                birthmarkQRCode.setHddAvailableSpace(myList.get(47));
                birthmarkQRCode.setPgType(myList.get(48));
                birthmarkQRCode.setPgPin(myList.get(49));
                birthmarkQRCode.setChannelBlocking(myList.get(50));

                // Expects StepTwoFragment.binding to hold the live step-two view. The decoder
                // serial from index 7 is shown, and both the field and the scan button are
                // disabled so the serial cannot be edited or rescanned.
                StepTwoFragment.binding.decoderBarcodeEdit.setText(birthmarkQRCode.getDecoderSerial());
                StepTwoFragment.binding.decoderBarcodeEdit.setEnabled(false);
                StepTwoFragment.binding.birthmarkQrCodeButton.setEnabled(false);
                StepTwoFragment.binding.birthmarkQrCodeButton.setAlpha(0.5f);
                birthmarkLoaded = true;
                birmarkEvent();
            } else {
                ToastUtils.showToast(BaseActivity.this, "Please scan valid Birthmark QR Code");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts the signal qualities (hex values converted to decimal, "0" when missing)
    private void birmarkEvent (){
        // Both values default to "0", so the event carries a number even when a quality field is
        // empty or null.
        String signalQuality = "0", tsQuality = "0";
        if (birthmarkQRCode.getTuner1Quality() != null && !birthmarkQRCode.getTuner1Quality().equals("")){
            // Quality fields are read as hex, so "1F" becomes 31 and "A" becomes 10. A non-hex
            // value throws NumberFormatException, which the catch in handleBirthmarkScan absorbs.
            int decimalS = Integer.parseInt(birthmarkQRCode.getTuner1Quality(), 16);
           signalQuality = "" + decimalS;
        }
        if (birthmarkQRCode.getTsIDQuality1() != null && !birthmarkQRCode.getTsIDQuality1().equals("")){
            int decimalT = Integer.parseInt(birthmarkQRCode.getTsIDQuality1(), 16);
         tsQuality = "" + decimalT;
        }
        // The only caller is handleBirthmarkScan, which sets birthmarkLoaded to true just before
        // this call, so the event always reports it as true.
        App.getEventBus().post(new BirthmarkEvent(signalQuality, tsQuality, birthmarkLoaded));
    }


    /**
     * Shows the decoder barcode in step two and saves it to CustomerData, overwriting any earlier
     * value. The handlers below use the same read-modify-save cycle on SessionManager's
     * CustomerData.
     */
    private void handleBarcodeScan(String scanContent) {
        if (scanContent != null) {
            StepTwoFragment.binding.decoderBarcodeEdit.setText(scanContent);
            CustomerData customerData = SessionManager.getCustomerData();
            customerData.setDecoderBarcode(scanContent);
            SessionManager.saveCustomerData(customerData);
        } else {
            ToastUtils.showToast(getApplicationContext(), "Please scan a Barcode");
        }
    }

    /**
     * Same pattern as handleBarcodeScan, but for the dish QR code field and its CustomerData slot.
     */
    private void handleDishQRCodeScan(String scanContent) {
        if (scanContent != null) {
            StepTwoFragment.binding.dishQrCodeEdit.setText(scanContent);
            CustomerData customerData = SessionManager.getCustomerData();
            customerData.setDishQRCode(scanContent);
            SessionManager.saveCustomerData(customerData);
        } else {
            ToastUtils.showToast(getApplicationContext(), "Please scan a QR code");
        }
    }

    /**
     * Same pattern as handleBarcodeScan, but for the LNB QR code field and its CustomerData slot.
     */
    private void handleLnbQRCodeScan(String scanContent) {
        if (scanContent != null) {
            StepTwoFragment.binding.lnbQrCodeEdit.setText(scanContent);
            CustomerData customerData = SessionManager.getCustomerData();
            customerData.setLnbQRCode(scanContent);
            SessionManager.saveCustomerData(customerData);
        } else {
            ToastUtils.showToast(getApplicationContext(), "Please scan a QR code");
        }
    }

    /**
     * Writes to step one's IMEI field. On null it re-enables that field so the IMEI can be typed
     * in instead.
     */
    private void handleImeiScan(String scanContent) {
        if (scanContent != null) {
            StepOneFragment.binding.imeiBarcodeEdit.setText(scanContent);
            CustomerData customerData = SessionManager.getCustomerData();
            customerData.setImeiBarCode(scanContent);
            SessionManager.saveCustomerData(customerData);
        } else {
            StepOneFragment.binding.imeiBarcodeEdit.setEnabled(true);
            ToastUtils.showToast(getApplicationContext(), "Please scan a Barcode");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without a SCAN_RESULT extra is dropped here, so every handler below receives a
        // non-null string. Each branch also requires RESULT_OK, and a request code outside 1 to 5
        // is ignored.
        if (data != null && data.getStringExtra("SCAN_RESULT") != null) {
            String scanContent = data.getStringExtra("SCAN_RESULT");

            // Request codes: 1 birthmark, 2 decoder barcode, 3 dish QR code, 4 LNB QR code, 5 IMEI barcode
            if (requestCode == 1 && resultCode == RESULT_OK) {
                handleBirthmarkScan(scanContent);
            }
            if (requestCode == 3 && resultCode == RESULT_OK) {
                handleDishQRCodeScan(scanContent);
            }

            if (requestCode == 4 && resultCode == RESULT_OK) {
                handleLnbQRCodeScan(scanContent);
            }
            if (requestCode == 5 && resultCode == RESULT_OK) {
                handleImeiScan(scanContent);
            }
            if (requestCode == 2 && resultCode == RESULT_OK) {
                handleBarcodeScan(scanContent);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logging is switched off each time any activity extending this class is created.
        Logger.setLogEnabled(false);
        // Runs inside onCreate, so strings resolved after this point use the session language.
        applyLanguage();
        // The prompt is built for every subclass, but the check inside setupBiometricAuth shows it
        // only for MainActivity.
        setupBiometricAuth();
    }

    @Override
    protected void onDestroy() {
        // Only MainActivity's destruction sets DataLoader.comingFrom to 3; destroying any other
        // screen leaves it unchanged.
        if (this instanceof MainActivity) {
            DataLoader.comingFrom = 3;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * FEATURE_CAMERA_ANY is also true for a front or external camera, not only for a rear one.
     */
    public boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public void setupBiometricAuth() {
        // The main executor runs the callbacks below on the UI thread, where showing toasts and
        // calling finish are allowed.
        Executor executor = ContextCompat.getMainExecutor(this);
        biometricPrompt = new BiometricPrompt(BaseActivity.this,
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Every error ends the prompt unauthenticated (cancel, timeout, lockout, no device
                // credential, hardware unavailable, ...), so every error ends the activity.
                ToastUtils.showToast(getApplicationContext(), "Authentication error: " + errString);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                ToastUtils.showToast(getApplicationContext(), "Authentication failed");
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                biometricPrompt.cancelAuthentication();
            }
        });

        // With DEVICE_CREDENTIAL allowed, the library forbids setting a negative button, so none
        // is set. The user can fall back to PIN, pattern or password.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Installer Authentication")
                .setSubtitle("Log in using your device credential")
                .setAllowedAuthenticators(BiometricManager.Authenticators.DEVICE_CREDENTIAL | BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build();

        int allowedAuthenticators = promptInfo.getAllowedAuthenticators();

        // Only the main screen asks for authentication
        if (this instanceof MainActivity && allowedAuthenticators != 0) {
            biometricPrompt.authenticate(promptInfo);
        }

    }

    /**
     * Only "en", "pt" and "fr", in any letter case, change the configuration; any other code keeps
     * the current locale. Each branch starts from a fresh Configuration. Portuguese uses the
     * Portugal region, while English and French carry no region.
     */
    public void applyLanguage() {
        Configuration conf;

        if (SessionManager.getSession().getLanguageCode().equalsIgnoreCase("en")) {
            conf = new Configuration();
            conf.locale = Locale.ENGLISH;
            getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } else if (SessionManager.getSession().getLanguageCode().equalsIgnoreCase("pt")) {
            conf = new Configuration();
            conf.locale = new Locale("pt", "PT");
            getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } else if (SessionManager.getSession().getLanguageCode().equalsIgnoreCase("fr")) {
            conf = new Configuration();
            conf.locale = Locale.FRENCH;
            getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Discards the placeholder string that startScanner returns; the result is delivered only
     * through onActivityResult.
     */
    public void startScan(int SCAN_FOR) {
        startScanner(SCAN_FOR);
    }

    /**
     * Starts the scanner activity; the result arrives in onActivityResult with the given request code.
     * The returned string is a fixed placeholder, not the scanned data.
     */
    public String startScanner(int SCAN_FOR) {
        // Without any camera, no scanner activity starts, so onActivityResult is never called for
        // this request.
        if (this.hasCamera()) {
            // IntentIntegrator builds the ZXing capture intent, which returns the scanned text in
            // the SCAN_RESULT extra that onActivityResult reads.
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setOrientationLocked(true);
            integrator.setPrompt("");
            integrator.setOrientationLocked(true);
            // With the beep disabled, a scan completes silently.
            integrator.setBeepEnabled(false);
            // SCAN_FOR becomes the request code. It must be 1 to 5 for onActivityResult to route
            // the result to a handler.
            startActivityForResult(integrator.createScanIntent(), SCAN_FOR);
        } else {
            ToastUtils.showToast(this, "Rear Facing Camera Unavailable");
        }
        return "scannedData";
    }

}
