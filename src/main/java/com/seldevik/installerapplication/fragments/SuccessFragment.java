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

import helpers.ViewClickHelper;

import databinding.SuccessBinding;

import core.NetworkUtils;
import core.SessionManager;

/**
 * Final screen after an installation: continue or back returns to the installer home, and some
 * DStv installs go on to Showmax onboarding.
 */
public class SuccessFragment extends BaseFragment {

    private SuccessBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SuccessBinding.inflate(inflater, container, false);
        AppDynamicUtils.startTimer("SuccessFragment.java");

        setupToolbar();
        ViewClickHelper.setOnClickListener(binding.continueButton, this::onContinueClicked);
        return binding.getRootView();
    }

    //Show max onboarding required
    private boolean isShowmaxRequired(CustomerData customerData) {
        // All four must hold: country enabled, DStv installer, DStv customer, and not yet
        // onboarded.
        return SessionManager.getInstaller().isShowmaxEnabledForCountry() && SessionManager.getInstaller().isDStvInstaller() && customerData.getBusinessUnit().equalsIgnoreCase("DStv") && !SessionManager.isShowmaxOnboarded();
    }

    private void onContinueClicked(View view) {
        proceedAfterSuccess();
    }

    /**
     * Only the key-up event is handled, so a single back press does not navigate twice.
     */
    private boolean onBackKeyPressed(View view, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            DataLoader.isSyncSuccess = true;
            popToStartDestination();
            navigateAndToggleNav(R.id.installerFragment, null, null);
            return true;
        }
        return false;
    }

    private void setupToolbar() {
        MainActivity.binding.toolbar.toolbarTitle.setText(R.string.installer_application);
        MainActivity.binding.toolbar.toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_installer),
                null, null, null);
        if (!NetworkUtils.isConnected()) {
            binding.syncStatusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The calendar and resume screens are replaced by the installer home so back navigation cannot
     * return into the finished flow.
     */
    private void proceedAfterSuccess() {
        SessionManager.setInstallationActive(false);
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
        if (NetworkUtils.isConnected()) {
            CustomerData customerData = SessionManager.getCustomerData();
            if (isShowmaxRequired(customerData)) {
                navigateAndToggleNav(R.id.showmaxAtbFragment, null, null);
            }
        } else {
            ToastUtils.showToast(z1(), a0(R.string.no_internet_connection));
            SessionManager.saveCustomerData(null);
        }
    }

    @Override
    public void E0() {
        super.E0();
        AppDynamicUtils.stopTimer("SuccessFragment.java");
    }

    @Override
    public void U0() {
        super.U0();
        // The root view must be focusable and focused to receive the back key events.
        B1().setFocusableInTouchMode(true);
        B1().requestFocus();
        B1().setOnKeyListener(this::onBackKeyPressed);
        GoogleTrackUtil.screenVisit(a0(R.string.iva_success_screen));
    }
}
