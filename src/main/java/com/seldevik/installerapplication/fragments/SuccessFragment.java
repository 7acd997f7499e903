/*
 * Shows the installation success screen and returns the installer to the installer home when they
 * confirm or press back. Confirming clears the in-progress flag, marks sync as successful and
 * replaces the calendar and resume destinations with the installer screen. When online, it may
 * then go on to the Showmax onboarding screen; when offline, it shows a toast and clears the saved
 * customer record.
 */
package com.seldevik.installerapplication.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.ToastUtils;


import app.binding.VerificationSuccessBinding;

import common.NetworkUtils;
import session.SessionManager;

public class SuccessFragment extends BaseFragment {

    private VerificationSuccessBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VerificationSuccessBinding.inflate(inflater, container, false);
        AppDynamicUtils.startTimer("SuccessFragment.java");

        setupToolbar();
        binding.okButton.setOnClickListener(this::onContinueClicked);
        return binding.getRoot();
    }

    //Show max onboarding required
    private boolean isShowmaxRequired(CustomerData customerData) {
        // All four conditions must hold: Showmax is enabled for the country, the session is a DStv
        // installer, the customer's unit is DStv (compared without case), and onboarding is not
        // yet done.
        return SessionManager.getSession().isShowmaxEnabledForCountry() && SessionManager.getSession().isDStvInstaller() && customerData.getBusinessUnit().equalsIgnoreCase("DStv") && !SessionManager.isShowmaxOnboarded();
    }

    private void onContinueClicked(View view) {
        proceedAfterSuccess();
    }

    private boolean onBackKeyPressed(View view, int keyCode, KeyEvent event) {
        // Acts only on key release, so one back tap triggers a single navigation. Returning true
        // consumes the event so the default back handling does not also run.
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            DataLoader.isSyncSuccess = true;
            popToStartDestination();
            navigateAndToggleNav(R.id.installerFragment, null, null);
            return true;
        }
        return false;
    }

    private void setupToolbar() {
        MainActivity.binding.toolbarBinding.headerTextView.setText(R.string.installer_application);
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_installer),
                null, null, null);
        // The offline note is only ever made visible here; nothing in this class hides it again.
        if (!NetworkUtils.isNetworkAvailable()) {
            binding.successOfflineText.setVisibility(View.VISIBLE);
        }
    }

    private void proceedAfterSuccess() {
        SessionManager.setInstallationInProgress(false);
        DataLoader.isSyncSuccess = true;
        navigateReplacing(
            R.id.calendarFragment,
            R.id.installerFragment,
            null
        );
        navigateReplacing(
            R.id.resumeInstallationFragment,
            R.id.installerFragment,
            null
        );
        // Customer data is read only when online. Offline, the session copy is set to null
        // instead, so the Showmax check never runs without a network.
        if (NetworkUtils.isNetworkAvailable()) {
            CustomerData customerData = SessionManager.getCustomerData();
            if (isShowmaxRequired(customerData)) {
                navigateAndToggleNav(R.id.showmaxAtbFragment, null, null);
            }
        } else {
            ToastUtils.showToast(requireActivity(), getString(R.string.no_internet_connection));
            SessionManager.saveCustomerData(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDynamicUtils.stopTimer("SuccessFragment.java");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and hold focus to receive key events; otherwise the back key
        // listener never fires.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener(this::onBackKeyPressed);
        GoogleTrackUtil.screenVisit(getString(R.string.iva_success_screen));
    }
}
