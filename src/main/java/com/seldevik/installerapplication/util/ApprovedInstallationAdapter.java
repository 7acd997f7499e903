/*
 * Lists approved installations in a RecyclerView. updateList copies the given rows into the
 * adapter's own list and redraws everything. Each bind fills type, schedule and address and sets a
 * click handler for that row's installation. Taps go to the listener given at construction, if it
 * is not null.
 */
package com.seldevik.installerapplication.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldevik.installerapplication.models.InstallationDetail;

import java.util.ArrayList;

import app.binding.ApprovedInstallationItemBinding;

/**
 * The approved installations of the day picked on the calendar; a tap hands the row's
 * installation to the listener.
 */
public class ApprovedInstallationAdapter extends RecyclerView.Adapter<ApprovedInstallationAdapter.ViewHolder> {
    private final OnInstallationClickListener listener;
    /**
     * The adapter's own copy, so later changes to the caller's list do not show until updateList
     * runs again.
     */
    private final ArrayList<InstallationDetail> installations = new ArrayList<>();

    public ApprovedInstallationAdapter(OnInstallationClickListener listener) {
        this.listener = listener;
    }

    /** Shows the given list; null empties it. */
    public void updateList(ArrayList<InstallationDetail> list) {
        installations.clear();
        if (list != null) installations.addAll(list);
        // Every row is redrawn, since nothing compares the old list with the new one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ApprovedInstallationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InstallationDetail detail = installations.get(position);
        holder.binding.installationType.setText(detail.getInstallationType());
        // checkNull turns a null time into an empty string, leaving just the date and a trailing
        // space.
        holder.binding.installationDate.setText(detail.getInstallationScheduleAt() + " " + CommonUtils.checkNull(detail.getInstallationTime()));
        holder.binding.installationAddress.setText(CommonUtils.checkNull(detail.getCustomerAddress()));
        // Set again on each bind so a recycled row reports its new installation, not the one it
        // showed before.
        holder.binding.layout.setOnClickListener(v -> {
            if (listener != null) listener.onInstallationClick(detail);
        });
    }

    @Override
    public int getItemCount() {
        return installations.size();
    }

    /**
     * Keeps the binding so each bind reaches the views without looking them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ApprovedInstallationItemBinding binding;

        ViewHolder(ApprovedInstallationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnInstallationClickListener {
        void onInstallationClick(InstallationDetail detail);
    }
}
