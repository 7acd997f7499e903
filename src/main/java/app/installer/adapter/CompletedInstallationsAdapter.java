/*
 * Lists completed installations, showing the customer name, the address, and only the part of the
 * scheduled and completed timestamps before the first "T". Any missing or unreadable value is
 * shown as "-".
 */
package app.installer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CompletedInstallationItemBinding;

import com.seldevik.installerapplication.models.CompletedInstallations;

import java.util.ArrayList;

public class CompletedInstallationsAdapter extends RecyclerView.Adapter<CompletedInstallationsAdapter.CompletedInstallationViewHolder> {

    /**
     * Has no null check, so getItemCount needs a non-null list.
     */
    private ArrayList<CompletedInstallations> installations;

    public CompletedInstallationsAdapter(ArrayList<CompletedInstallations> data, Context context) {
        this.installations = data;

    }

    @Override
    public void onBindViewHolder(CompletedInstallationsAdapter.CompletedInstallationViewHolder holder, int position) {
        CompletedInstallations data = installations.get(position);
        // A null name or address becomes "-".
        holder.binding.customerName.setText(data.getCustomerName() != null ? data.getCustomerName() : "-");
        holder.binding.address.setText(data.getAddress() != null ? data.getAddress() : "-");

        // Show only the date part of the timestamps
        try {
            // split keeps the text before the first "T", so "xTy" shows "x". A value with no "T"
            // shows whole. A null timestamp throws inside the try and shows "-".
            String[] dateArr = data.getScheduledAt().split("T");
            String date = dateArr[0];
            holder.binding.scheduledDate.setText(date);
        } catch (Exception e) {
            holder.binding.scheduledDate.setText("-");
        }
        try {
            // This has its own try, so a bad scheduled value does not blank a good completed date.
            String[] dateArr = data.getCompletedAt().split("T");
            String date = dateArr[0];
            holder.binding.completedDate.setText(date);
        } catch (Exception e) {
            holder.binding.completedDate.setText("-");
        }
    }

    @Override
    public CompletedInstallationsAdapter.CompletedInstallationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets layout params come from the
        // RecyclerView, which attaches the row itself.
        CompletedInstallationItemBinding itemBinding = CompletedInstallationItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CompletedInstallationViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return installations.size();
    }

    public class CompletedInstallationViewHolder extends RecyclerView.ViewHolder {
        CompletedInstallationItemBinding binding;
        public CompletedInstallationViewHolder(@NonNull CompletedInstallationItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
