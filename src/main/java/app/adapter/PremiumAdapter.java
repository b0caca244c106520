/*
 * Shows the title of each BillingPremium in a plain TextView built in code, one row per list
 * entry; the list is held as given, so later changes to it appear only after the adapter is
 * notified.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import engine.app.server.v2.BillingPremium;

import java.util.ArrayList;

/** The premium benefits of the theme 2 page, one text row each. */
public class PremiumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<BillingPremium> list;

    public PremiumAdapter(ArrayList<BillingPremium> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract and nothing beyond
        // itemView is needed.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).title);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
