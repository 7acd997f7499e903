/*
 * Shows NotificationsPojo items in a RecyclerView, one inflated row per item, and reports a tapped
 * row's item to a Listener. The Context is taken from the parent in onCreateViewHolder and reused
 * when binding, so a holder must be created before any bind, which RecyclerView does. Each row
 * shows a bold line of installation method and business unit, coloured by unit, plus type and
 * address.
 */
package com.seldevik.installerapplication.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.models.NotificationsPojo;

import java.util.List;


import app.binding.NotificationItemBinding;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * Held as given, not copied; changes to it show only after a notify call.
     */
    private List<NotificationsPojo> notificationsList;
    private Listener listener;
    private Context context;

    public NotificationsAdapter(List<NotificationsPojo> notificationsList, Listener listener) {
        this.notificationsList = notificationsList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return notificationsList != null ? notificationsList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        NotificationsPojo pojo = notificationsList.get(position);
        // A null entry still takes a row but leaves its views as inflated or as bound for an
        // earlier item.
        if (pojo != null) {

            String installationMethod = context.getString
                    (R.string.notification_installation_label,
                            CommonUtils.checkNull(pojo
                                    .getNotificationInstallationMethod()));

            // Only an exact "DStv" match gets the blue colour, and every other value, null
            // included, is shown green.
            if ("DStv".equals(pojo.getNotificationBusinessUnit())) {

                holder.binding.installationRequest.setTextColor(ContextCompat.getColor(context,
                        R.color.colorCongressBlue));

            } else {
                holder.binding.installationRequest.setTextColor(ContextCompat.getColor(context,
                        R.color.colorGreen));

            }
            // The method passes through checkNull but the business unit is added raw, so a null
            // unit shows as the text null.
            holder.binding.installationRequest.setText
                    (CommonUtils.fromHtml("<b>" +
                            installationMethod +
                            " - " + pojo.getNotificationBusinessUnit() + "</b>"));

            holder.binding.installationType.setText(CommonUtils.checkNull
                    (pojo.getNotificationInstallationType()));

            holder.binding.installationAddress.setText
                    (CommonUtils.checkNull(pojo.getNotificationCustomerAddress()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        NotificationItemBinding itemBinding =
                NotificationItemBinding.inflate(LayoutInflater.from(context));
        return new ViewHolder(itemBinding);

    }

    /**
     * Each holder sets itself as click listener on its item layout once, at creation, and looks up
     * the item at tap time from its current adapter position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        NotificationItemBinding binding;

        public ViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            binding.itemLayout.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (view == binding.itemLayout) {
                // getAdapterPosition can be NO_POSITION (-1) during layout changes; such a tap is
                // ignored.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onClickNotification(notificationsList.get(getAdapterPosition()));
                }
            }
        }
    }

    public interface Listener {
        void onClickNotification(NotificationsPojo pojo);
    }
}
