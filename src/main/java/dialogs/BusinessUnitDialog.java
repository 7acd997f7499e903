/*
 * Dialog with two choices. Tapping one records it, turns its check icon blue and turns the other
 * grey. OK passes the recorded choice to the listener.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.seldevik.installerapplication.R;

import app.binding.DialogBusinessUnitBinding;

/**
 * Lets the user pick the business unit, "DStv" or "GOtv"; OK hands the pick to the listener.
 */
public class BusinessUnitDialog extends DialogFragment {
    private OnBusinessUnitSelectedListener listener;
    /**
     * Null until a choice is tapped, and OK does nothing while it is null.
     */
    private String businessUnit;

    public void setOnBusinessUnitSelectedListener(OnBusinessUnitSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogBusinessUnitBinding binding = DialogBusinessUnitBinding.inflate(inflater, container, false);
        binding.dstvTextView.setOnClickListener(v -> select(binding, "DStv"));
        binding.gotvTextView.setOnClickListener(v -> select(binding, "GOtv"));
        binding.okButton.setOnClickListener(v -> {
            // The dialog does not dismiss itself here; closing it is left to the listener or the
            // host.
            if (businessUnit != null && listener != null) listener.onBusinessUnitSelected(businessUnit);
        });
        return binding.getRoot();
    }

    private void select(DialogBusinessUnitBinding binding, String bu) {
        businessUnit = bu;
        // Both icons are set on every tap, so only the chosen one is blue.
        binding.dstvTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, "DStv".equals(bu) ? R.drawable.vector_check_blue : R.drawable.vector_check_grey, 0);
        binding.gotvTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, "GOtv".equals(bu) ? R.drawable.vector_check_blue : R.drawable.vector_check_grey, 0);
    }

    public interface OnBusinessUnitSelectedListener {
        void onBusinessUnitSelected(String bu);
    }
}
