/*
 * Lists customers, with each row showing a bold full name, a bracketed cell number with its
 * business unit, the installation type and the address. A tap hands that row's CustomerData to the
 * listener. removeItem drops an entry from the same list the caller passed in. Text colour depends
 * on the business unit, using a Context captured when rows are inflated.
 */
package app.installer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ResumeInstallRowBinding;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.util.CommonUtils;

import java.util.ArrayList;


public class CustomerDataAdapter extends RecyclerView.Adapter<CustomerDataAdapter.CustomerViewHolder> {
    private OnCustomerSelectedListener listener;
    private ArrayList<CustomerData> customers;
    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs for a holder before any bind, so it
     * is set by the time the colour lookups need it.
     */
    private Context context;

    public CustomerDataAdapter(ArrayList<CustomerData> data, OnCustomerSelectedListener listener){
        this.customers = data;
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list object, so changes the caller makes show up in rows once the
     * adapter is notified.
     */
    public ArrayList<CustomerData> getCustomers() {
        return this.customers;
    }

    @Override
    public void onBindViewHolder( CustomerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CustomerData data = customers.get(position);
        // Null entries are not bound.
        if (data != null){
            holder.binding.customerName.setText(CommonUtils.fromHtml("<b>" + CommonUtils.getFullName(data.getFirstName(), data.getLastName()) + "</b>"));
            // A number that already contains "+" is shown as is. Otherwise one is prefixed, so
            // "123" with unit "X" becomes "(+123) - X" in bold.
            if (data.getCellNumber().contains("+")){
                holder.binding.customerCellNumber.setText(CommonUtils.fromHtml("<b>(" + data.getCellNumber() + ") - " + data.getBusinessUnit() + "</b>"));
            } else {
                String cellNum = "+"+data.getCellNumber();
                holder.binding.customerCellNumber.setText(CommonUtils.fromHtml("<b>("+ cellNum+ ") - " + data.getBusinessUnit() + "</b>"));
            }

            // The null check comes first, so a null business unit falls to the green branch rather
            // than throwing.
            if (data.getBusinessUnit() != null && data.getBusinessUnit().equals("DStv")){
                holder.binding.customerName.setTextColor(ContextCompat.getColor(context, R.color.colorCongressBlue));
                holder.binding.customerCellNumber.setTextColor(ContextCompat.getColor(context, R.color.colorCongressBlue));
            } else {
                holder.binding.customerName.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                holder.binding.customerCellNumber.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            }

            holder.binding.installationType.setText(CommonUtils.checkNull(data.getInstallationType()));
            holder.binding.installationAddress.setText(CommonUtils.checkNull(data.getAddress()));

            // A new listener is set on each bind and looks up the customer by the position passed
            // to that bind.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerSelected(customers.get(position));
                    }
                }
            });
        }
    }

    @Override
    public CustomerViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // The context field is set as a side effect of building the inflater.
        ResumeInstallRowBinding binding = ResumeInstallRowBinding.inflate(LayoutInflater.from(context=parent.getContext()), parent, false);
        return new CustomerViewHolder(binding);
    }

    /**
     * Position must be from 0 to size-1, or ArrayList.remove throws IndexOutOfBoundsException
     * before any notify runs.
     */
    public void removeItem(int position) {
        customers.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return customers != null ? customers.size() : 0;
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        ResumeInstallRowBinding binding;
        public CustomerViewHolder(ResumeInstallRowBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    public interface OnCustomerSelectedListener {
        void onCustomerSelected(CustomerData data);
    }
}
