/*
 * Binds each Billing plan to a row of engine_billing_item, showing its offer text and price.
 * selectedPosition is the only shared state: the row at that index gets a pale tint and is
 * reported to the listener. A tap on any row moves the index and redraws the whole list, so the
 * old row loses its tint and the new one gains it.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import com.example.more_tools.R;
import engine.app.server.v2.Billing;

import java.util.ArrayList;

/** The plan list of the premium page: one row a plan, the chosen one marked; a tap chooses. */
public class BillingAdapter extends RecyclerView.Adapter<BillingAdapter.PlanHolder> {
    public Activity activity;
    public ArrayList<Billing> billingList = new ArrayList<>();
    public ItemClickListener listener;
    /**
     * Starts at 0, so the first plan is the chosen one until a tap; with an empty list no row
     * matches and the listener is never called.
     */
    public int selectedPosition = 0;

    /**
     * This form leaves listener null, so one must be set before a non-empty list is bound, because
     * binding the chosen row calls it.
     */
    public BillingAdapter() {
    }

    public BillingAdapter(Activity activity, ArrayList<Billing> billingList, ItemClickListener listener) {
        this.activity = activity;
        this.billingList = billingList;
        this.listener = listener;
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final TextView offer, price;

        PlanHolder(View view) {
            super(view);
            offer = view.findViewById(R.id.billing_item_offer);
            price = view.findViewById(R.id.billing_item_price);
        }
    }

    @NonNull
    @Override
    public PlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.engine_billing_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlanHolder holder, int position) {
        Billing billing = billingList.get(position);
        holder.offer.setText(billing.product_offer_text);
        holder.price.setText(billing.product_price);
        boolean selected = position == selectedPosition;
        holder.itemView.setBackgroundColor(selected ? Color.parseColor("#FFE0F2F1") : Color.WHITE);
        if (selected) {
            // Runs on every bind of the chosen row, including after each notifyDataSetChanged, so
            // the listener may hear the same position more than once.
            listener.onItemBind(position, holder.itemView);
            listener.bindTrialDescription(position);
        }
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time, since the bound position can be stale after
            // the list changes; the full redraw then leaves only the new row tinted.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return billingList.size();
    }
}
