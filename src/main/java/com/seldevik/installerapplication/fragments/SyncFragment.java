/*
 * Lists the installations stored on the device for the session's installer and submits a chosen
 * one for verification. LoadCustomersTask reads the store in the background and hands the list to
 * showCustomers, which shows either the list or the empty view. Tapping a row saves that customer
 * in the session and, when online, calls completeInstallation. The reply comes back through
 * onResult, which dispatches on currentViewType. A reply carrying ShardId deletes the stored
 * record, reloads the list and then either opens the Showmax step or toasts and navigates up.
 * Swiping a row deletes it from the adapter and the store. callTracker is created per request and
 * ended by whichever handler processes the reply.
 */
package com.seldevik.installerapplication.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.SwipeToDeleteCallback;
import com.seldevik.installerapplication.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiCallHelper;
import app.api.JsonBodyBuilder;
import app.binding.SyncBinding;
import app.installer.adapter.CustomerDataAdapter;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.storage.CustomerDataStore;

import common.NetworkUtils;
import session.SessionManager;

public class SyncFragment extends BaseFragment {
    /**
     * Kept across view recreation: onCreateView only inflates when this is null, so a returning
     * fragment reuses the same view tree.
     */
    private SyncBinding binding;
    /**
     * Assigned in completeInstallation before the request is sent; each reply handler ends it, so
     * it must be set before any response arrives.
     */
    private CallTracker callTracker = null;
    /**
     * Replaced each time showCustomers gets a non-empty list; the swipe handler reads this field
     * at swipe time, so it always acts on the latest adapter.
     */
    CustomerDataAdapter customerAdapter;

    /**
     * onResult maps currentViewType back to these constants, so a new request kind needs a
     * constant here and a case in that switch.
     */
    private enum ViewType
    {
        COMPLETEINSTALLATION
    }
    /**
     * Holds the ViewType name of the request in flight; completeInstallation sets it before the
     * call is made.
     */
    private String currentViewType = "";
    /**
     * Treats the presence of the ShardId key as success; any other JSON body is reported as a
     * timeout, and a body that is not JSON goes to handleRequestException.
     */
    private void handleVerificationResponse(String res) {
        AppDynamicUtils.reportCallEnded(callTracker);
        try {
            JSONObject json = new JSONObject(res); // convert in JSON object
            if (json.has("ShardId")) {
                // Deletes the record that completeInstallation stored in the session, so the
                // session must still hold the submitted customer when the reply arrives.
                CustomerDataStore.delete(SessionManager.getCustomerData());
                // Reloading sync list
                new LoadCustomersTask().execute();
                // Network availability is checked again after the reply arrives; losing it here
                // skips the Showmax step, and the verified installation is still shown as a success.
                if (NetworkUtils.isNetworkAvailable() && isShowmaxAvailable())
                    {
                        // This path leaves the customer in the session; only the else branch
                        // clears it.
                        showInstallationSuccessDialog();
                    }
                else
                    {
                        ToastUtils.showToast(context,R.string.installation_success);
                        navController.navigateUp();
                        // Cleared only after navigating up, so the next selection starts from an
                        // empty session record.
                        SessionManager.saveCustomerData(null);
                        dismissProgress();
                    }
            } else {
                // A well-formed reply without ShardId is reported as a timeout rather than as a
                // server error.
                showTimeoutError();
            }
        } catch (JSONException e) {
            handleRequestException(e);
        }
    }

    /**
     * Used when the response is unsuccessful or its body is null.
     */
    private void reportServerError() {
        dismissProgress();
        // The tracker records the message text of the resource.
        AppDynamicUtils.reportCallEndedWithException(callTracker, getString(R.string.server_error));
        ToastUtils.showToast(getActivity(), R.string.server_error);
    }

    /**
     * The tracker receives the exception itself, while the user sees the timeout message.
     */
    private void handleRequestException(Exception e) {
        dismissProgress();
        AppDynamicUtils.reportCallEndedWithException(callTracker, e);
        ToastUtils.showToast(getActivity(),R.string.request_time_out_error);
        e.printStackTrace();
    }

    private void showTimeoutError() {
        AppDynamicUtils.reportCallEndedWithException(callTracker, getString(R.string.request_time_out_error));
        ToastUtils.showToast(getActivity(),R.string.request_time_out_error);
        dismissProgress();
    }

    /**
     * The dialog arguments are ignored; the signature only matches the button callback so the
     * lambda can delegate to it.
     */
    private void openShowmaxFragment(DialogInterface dialogInterface, int i) {
        navigateAndToggleNav(R.id.action_syncFragment_to_showmaxAtbFragment, null, null);
    }

    /**
     * Both conditions must hold.
     */
    private boolean isShowmaxAvailable(){
        return SessionManager.getSession().isShowmaxEnabledForCountry() && SessionManager.getSession().isDStvInstaller();
    }
    private void showInstallationSuccessDialog(){
        // Because the dialog is not cancelable, OK is the only way out, and it always leads to the
        // Showmax screen.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.installation_success)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> openShowmaxFragment(dialogInterface, i))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .show();
    }

    /**
     * The store is read off the main thread, and onPostExecute runs on the main thread, so it can
     * touch the views.
     */
    private class LoadCustomersTask extends AsyncTask<Void, Void, ArrayList<CustomerData>> {
        @Override
        protected ArrayList<CustomerData> doInBackground(Void... voids) {
            return CustomerDataStore.getSyncInstallations(SessionManager.getSession().getInstallerId());
        }

        @Override
        protected void onPostExecute(ArrayList<CustomerData> customers) {
            // A null result leaves the current list untouched; an empty list still goes to
            // showCustomers, which then shows the empty view.
            if (customers != null) {
                setupSwipeToDelete(); // Setup swipe-to-delete functionality
                showCustomers(customers); // Show the customers list
            }
        }
    }

    /**
     * For example, a list of three shows syncList with a new adapter, while zero or null shows
     * only emptyView.
     */
    private void showCustomers(ArrayList<CustomerData> customerData) {
        if (customerData != null && customerData.size() > 0) {
            binding.syncList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            // Initialize the adapter with the customer list and a listener
            customerAdapter = new CustomerDataAdapter(customerData, new CustomerDataAdapter.OnCustomerSelectedListener() {
                @Override
                public void onCustomerSelected(CustomerData customer) {
                    // Save the selected customer in the session
                    SessionManager.saveCustomerData(customer);
                    if (NetworkUtils.isNetworkAvailable()) {
                        completeInstallation(customer);
                    } else {
                        ToastUtils.showToast(requireContext(), R.string.no_internet_connection);
                    }
                }
            });
            // Set the adapter on the RecyclerView
            binding.syncList.setAdapter(customerAdapter);
        } else {
            binding.syncList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }
    // Method to set up the swipe-to-delete functionality
    private void setupSwipeToDelete() {
        SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // getAdapterPosition can return NO_POSITION (-1) during layout changes; the swipe
                // is then ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Get the customer at the current position
                CustomerData customer = customerAdapter.getCustomers().get(position);
                // Remove customer from the adapter list (UI)
                customerAdapter.removeItem(position);
                // Delete the customer from the local store
                CustomerDataStore.delete(customer);
                // Show the empty view when no customers are left
                if (customerAdapter.getCustomers().isEmpty()) {
                    binding.syncList.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.syncList.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        };
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.syncList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = SyncBinding.inflate(getLayoutInflater(), container,false);
        }
        // This key must match the one passed to stopTimer in onDestroyView.
        AppDynamicUtils.startTimer("SyncFragment.java");
        // Writes to the shared toolbar through MainActivity's static binding.
        MainActivity.binding.toolbarBinding.headerTextView.setText(R.string.sync);
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_swop_white),
                null, null, null);
        binding.syncList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is reloaded each time the view is created, so records deleted elsewhere
        // disappear on return.
        new LoadCustomersTask().execute(); // Start loading the saved customers
        return binding.getRootView();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppDynamicUtils.stopTimer("SyncFragment.java");
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleTrackUtil.screenVisit(getString(R.string.sync_screen));
    }
    @Override
    public void onResult(app.api.ApiResponse response) {
        dismissProgress();
        // An unsuccessful response is reported as a server error whatever request was made.
        if (response.isSuccessful())
        {
            // currentViewType must hold a ViewType name; "COMPLETEINSTALLATION" from name()
            // upper-cases to itself.
            switch (ViewType.valueOf(currentViewType.toUpperCase()))
            {
                case COMPLETEINSTALLATION:
                    if (response.getBody() != null)
                    {
                        handleVerificationResponse(response.getBody().toString());
                    }else {
                        reportServerError();
                    }
                    break;
            }
        } else {
            reportServerError();
        }
    }

    void completeInstallation(CustomerData customerData) {
        // The steps run in order: show progress, set the view type, save the customer, create the
        // tracker, then send the request.
        showProgress(context);
        currentViewType = ViewType.COMPLETEINSTALLATION.name();
        JsonBodyBuilder jsonBodyBuilder = JsonBodyBuilder.getInstance(getActivity());
        SessionManager.saveCustomerData(customerData);
        // The tracked path ends in installerId/installationId/verifications; for example,
        // installer 42 and installation 7 give a path ending "42/7/verifications".
        callTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + SessionManager.getSession().getInstallerId() + "/" + customerData.getInstallationId() + "/verifications", "SyncFragment.java", "completeInstallation()");
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false)
                .submitVerification(SessionManager.getSession().getInstallerId(),
                        customerData.getInstallationId(),
                        jsonBodyBuilder.buildSubmitInstallation(customerData, customerData.getEvaluationAnswer(), customerData.getSignature(), customerData.getComment(), null));
        // Registers this fragment as the receiver, so the reply arrives in onResult.
        ApiCallHelper.subscribe(jsonResult, this);
    }
}
