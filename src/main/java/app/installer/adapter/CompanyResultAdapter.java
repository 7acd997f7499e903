/*
 * Shows company results as rows with a name, a dealer number and a check icon. Selection is kept
 * as a flag on each CompanyResultDTO, and those objects are changed in place. A tap makes the
 * tapped company the only selected one, passes it to the listener, then redraws every row so each
 * icon matches its flag.
 */
package app.installer.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PreferredCompanyItemBinding;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.models.CompanyResultDTO;

import java.util.List;


public class CompanyResultAdapter extends RecyclerView.Adapter<CompanyResultAdapter.CompanyViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0, so no row is bound or clicked.
     */
    private List<CompanyResultDTO> companies;
    /**
     * When null, taps do nothing at all: no selection flags change and nothing is redrawn.
     */
    private final OnCompanySelectedListener listener;

    public CompanyResultAdapter(List<CompanyResultDTO> companies, String type, OnCompanySelectedListener listener) {
        this.listener = listener;
        this.companies = companies;
    }

    @NonNull
    @Override
    public CompanyResultAdapter.CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView gives the row default layout params when
        // it attaches it.
        PreferredCompanyItemBinding binding = PreferredCompanyItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new CompanyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyResultAdapter.CompanyViewHolder holder, int position) {
        CompanyResultDTO data = companies.get(position);
        // Every field is set on each bind because holders are recycled and would otherwise show
        // the previous company.
        holder.binding.companyNameTextView.setText(data.getComapnyName());

        holder.binding.dealerNoValueTextView.setText(data.getDealerNo());

        // Both branches set the icon, so a recycled row that was blue turns grey again when its
        // company is not selected.
        if (data.isSelected()) {
            holder.binding.checkImage.setImageResource(R.drawable.vector_check_blue);
        } else {
            holder.binding.checkImage.setImageResource(R.drawable.vector_check_grey);
        }
    }

    @Override
    public int getItemCount() {
        return companies != null ? companies.size() : 0;
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        PreferredCompanyItemBinding binding;

        public CompanyViewHolder(@NonNull PreferredCompanyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is attached once per holder, and onClick reads the holder's
            // current position at tap time.
            binding.containerLayout.setOnClickListener(this);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Only the clicked company stays selected
                for (int i = 0; i < companies.size(); i++) {
                    // getLayoutPosition is read for each item, so a list of three with the second
                    // clicked ends as false, true, false. Unlike the adapter position, it stays known
                    // for a second tap before the full refresh below is laid out.
                    companies.get(i).setSelected(i == getLayoutPosition());
                }
                // The flags are updated before this call, so the listener always receives a DTO
                // whose isSelected() is true.
                listener.onCompanySelected(companies.get(getLayoutPosition()));
                // A full refresh is needed because the row that was selected before, anywhere in
                // the list, must switch back to the grey icon.
                notifyDataSetChanged();
            }
        }
    }

    public interface OnCompanySelectedListener {
        void onCompanySelected(CompanyResultDTO dto);
    }
}
