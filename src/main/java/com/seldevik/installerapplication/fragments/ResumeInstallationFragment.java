/*
 * Lists the current installer's unfinished installations and lets the user continue one by tapping
 * it or delete one by swiping it away. The list is loaded from CustomerDataStore on a background
 * task each time the fragment resumes. showCustomers builds a fresh adapter for each load and
 * switches between the list and the empty view. setupSwipeToDelete attaches one ItemTouchHelper
 * whose callback reads the current adapter field when a swipe happens. Tapping a row stores that
 * customer and its business unit in SessionManager, then opens the step screens that match its
 * last completed step.
 */
package com.seldevik.installerapplication.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.Session;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.SwipeToDeleteCallback;

import java.util.ArrayList;

import app.installer.adapter.CustomerDataAdapter;
import app.binding.ResumeInstallationBinding;
import app.storage.CustomerDataStore;
import session.SessionManager;

public class ResumeInstallationFragment extends BaseFragment {
    private ResumeInstallationBinding binding;
    CustomerDataAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so a later onCreateView returns the same
        // inflated tree instead of inflating a new one.
        if (binding == null) {
            binding = ResumeInstallationBinding.inflate(getLayoutInflater(), container, false);
        }
        // Paired with stopTimer in onDestroyView under the same key string.
        AppDynamicUtils.startTimer("ResumeInstallationFragment.java");

        MainActivity.binding.toolbarBinding.headerTextView.setText(R.string.resume_installation);
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_resume_installation_white), null, null, null);
        binding.resumeList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Set on every view creation; nothing in this class sets it back.
        SessionManager.setResuming(true);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleTrackUtil.screenVisit(getString(R.string.resume_installation_screen));
        // Runs on every resume, so coming back from a step screen reloads the list and shows rows
        // that were changed or deleted in the meantime.
        new LoadCustomersTask().execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppDynamicUtils.stopTimer("ResumeInstallationFragment.java");
    }

    private void showCustomers(ArrayList<CustomerData> customers) {

        // A null list and an empty list both show the empty view; one or more rows show the list.
        if (customers != null && customers.size() > 0) {
            binding.resumeList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);

            // Each load replaces the previous adapter. The swipe callback reads this field, so it
            // always acts on the list currently shown.
            adapter = new CustomerDataAdapter(customers, customer -> {

                // The customer record and the session's business unit are both saved before any
                // step screen is pushed.
                SessionManager.saveCustomerData(customer);
                Session session = SessionManager.getSession();
                session.setBusinessUnit(customer.getBusinessUnit());
                SessionManager.saveSession(session);

                // Each step screen is pushed in turn, so Back walks through the earlier steps and
                // does not jump straight to this list. Step 3 done opens step 3 with currentStep
                // 4, step 2 done opens it with 3, step 1 done opens step 2 with 2, and none done
                // opens step 1 with 1.
                if (customer.isStep3Completed()) {
                    MainActivity.currentStep = 4;
                    navigateAndToggleNav(R.id.stepOneFragment, null, null);
                    navigateAndToggleNav(R.id.stepTwoFragment, null, null);
                    navigateAndToggleNav(R.id.stepThreeFragment, null, null);
                } else if (customer.isStep2Completed()) {
                    MainActivity.currentStep = 3;
                    navigateAndToggleNav(R.id.stepOneFragment, null, null);
                    navigateAndToggleNav(R.id.stepTwoFragment, null, null);
                    navigateAndToggleNav(R.id.stepThreeFragment, null, null);
                } else if (customer.isStep1Completed()) {
                    MainActivity.currentStep = 2;
                    navigateAndToggleNav(R.id.stepOneFragment, null, null);
                    navigateAndToggleNav(R.id.stepTwoFragment, null, null);
                } else {
                    MainActivity.currentStep = 1;
                    navigateAndToggleNav(R.id.stepOneFragment, null, null);
                }
            });
            binding.resumeList.setAdapter(adapter);
        } else {
            binding.resumeList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }

    }

    private class LoadCustomersTask extends AsyncTask<Void, Void, ArrayList<CustomerData>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ArrayList<CustomerData> doInBackground(Void... voids) {

            // Runs off the main thread and reads only the rows stored for the installer id of the
            // current session.
            return CustomerDataStore.getResumeInstallations(SessionManager.getSession().getInstallerId());
        }

        @Override
        protected void onPostExecute(ArrayList<CustomerData> customers) {
            super.onPostExecute(customers);
            // A null result returns without touching the list or empty view visibility, and no
            // swipe handler is attached.
            if (customers != null) {

                showCustomers(customers);
                // Called after every load, and onResume loads each time, but one ItemTouchHelper
                // is made and attaching it again to the same RecyclerView does nothing.
                setupSwipeToDelete();
            }
        }
    }

    private void setupSwipeToDelete() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // The customer is fetched before removeItem shifts the positions, so the store
                // record deleted matches the swiped row. The store is updated after the list.
                CustomerData customer = adapter.getCustomers().get(position);
                adapter.removeItem(position);
                CustomerDataStore.delete(customer);

                // Visibility is recomputed after each swipe, so removing the last row swaps the
                // list for the empty view.
                if (adapter.getCustomers().isEmpty()) {
                    binding.resumeList.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }else {
                    binding.resumeList.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        };

        // Only the callback built on the first call is ever used. Callbacks built on later calls
        // are dropped, which still works because each one reads the adapter field at swipe time.
        if (itemTouchHelper == null)
            itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(binding.resumeList);
    }
}
