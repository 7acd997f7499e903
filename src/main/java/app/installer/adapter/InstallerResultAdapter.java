/*
 * Shows installer results with an online or offline icon, a one-to-three star rating taken from
 * the expertise text, a location, a name, and a selected state shown by both background colour and
 * check icon. Selection works like the company list: a flag on each DTO, changed in place by a tap
 * that keeps only the tapped installer selected, notifies the listener, and redraws all rows. The
 * company layout is hidden on every bind.
 */
package app.installer.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PreferredInstallerItemBinding;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.models.InstallerResultDTO;
import com.seldevik.installerapplication.util.App;

import java.util.List;


public class InstallerResultAdapter extends RecyclerView.Adapter<InstallerResultAdapter.InstallerViewHolder> {

    /**
     * When null, taps change no selection.
     */
    private OnInstallerSelectedListener listener;
    /**
     * May be null, in which case getItemCount reports 0.
     */
    private List<InstallerResultDTO> installers;

    public InstallerResultAdapter(List<InstallerResultDTO> installers, String type, OnInstallerSelectedListener listener) {
        this.listener = listener;
        this.installers = installers;
    }


    @NonNull
    @Override
    public InstallerResultAdapter.InstallerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView supplies default layout params when
        // adding the row.
        PreferredInstallerItemBinding binding = PreferredInstallerItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new InstallerViewHolder(binding);
    }

    public class InstallerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        PreferredInstallerItemBinding binding;

        public InstallerViewHolder(@NonNull PreferredInstallerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Attached once per holder, and the tapped position is read when the click happens.
            binding.rootContainer.setOnClickListener(this);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Only the clicked installer stays selected; the layout position stays known for a
                // second tap before the full refresh below is laid out.
                for (int i = 0; i < installers.size(); i++) {
                    installers.get(i).setSelected(i == getLayoutPosition());
                }
                // Flags are set first, so the DTO passed on always reports isSelected() true.
                listener.onInstallerSelected(installers.get(getLayoutPosition()));
                // Redrawing every row moves both the blue check and the background colour off the
                // row that was selected before.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InstallerResultAdapter.InstallerViewHolder holder, int position) {
        InstallerResultDTO data = installers.get(position);

        // The label comes from the static App.context rather than the parent view's context.
        holder.binding.nameLabel.setText(App.context.getText(R.string.name_label));
        holder.binding.statusImage.setVisibility(View.VISIBLE);
        // A true status gives the green online icon, and false the red offline one.
        holder.binding.statusImage.setImageResource(data.isStatus() ? R.drawable.online_green : R.drawable.offline_red);

        holder.binding.ratingLayout.setVisibility(View.VISIBLE);
        // "one" is tested first, so text containing both words gets one star. "two" alone gives
        // two. Anything else, for example "three", gives three. INVISIBLE keeps the hidden stars'
        // space so the row layout does not shift.
        if (data.getExpertise().contains("one")) {
            holder.binding.oneStarImage.setVisibility(View.VISIBLE);
            holder.binding.twoStarImage.setVisibility(View.INVISIBLE);
            holder.binding.threeStarImage.setVisibility(View.INVISIBLE);
        } else if (data.getExpertise().contains("two")) {
            holder.binding.oneStarImage.setVisibility(View.VISIBLE);
            holder.binding.twoStarImage.setVisibility(View.VISIBLE);
            holder.binding.threeStarImage.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.oneStarImage.setVisibility(View.VISIBLE);
            holder.binding.twoStarImage.setVisibility(View.VISIBLE);
            holder.binding.threeStarImage.setVisibility(View.VISIBLE);
        }


        holder.binding.locationLayout.setVisibility(View.VISIBLE);
        holder.binding.locationText.setText(data.getLocation());

        holder.binding.companyLayout.setVisibility(View.GONE);

        // Selected rows use the background colour resource and the rest use white, set on every
        // bind so recycled rows do not keep the old shade.
        holder.binding.rootContainer.setBackgroundColor(data.isSelected() ?
                ContextCompat.getColor(App.context, R.color.background) : ContextCompat.getColor(App.context, R.color.white));

        if (data.isSelected()) {
            holder.binding.checkImage.setImageResource(R.drawable.vector_check_blue);
        } else {
            holder.binding.checkImage.setImageResource(R.drawable.vector_check_grey);
        }

        holder.binding.nameText.setText(data.getName());

        // A null or empty dealer number clears the text, so a recycled row never shows another
        // installer's number.
        if (data.getDealerNo() != null && !data.getDealerNo().isEmpty()) {
            holder.binding.dealerNumberLayout.setVisibility(View.VISIBLE);
            holder.binding.dealerNoValue.setText(data.getDealerNo());
        } else {
            holder.binding.dealerNumberLayout.setVisibility(View.GONE);
            holder.binding.dealerNoValue.setText("");
        }

        holder.binding.companyLayout.setVisibility(View.GONE);
        holder.binding.dealerNumberLayout.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return installers != null ? installers.size() : 0;
    }

    public interface OnInstallerSelectedListener {

        void onInstallerSelected(InstallerResultDTO dto);
    }
}
