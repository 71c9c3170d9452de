/*
 * Adapts a list of DeviceItem rows for a RecyclerView. onCreateViewHolder inflates an item_device
 * row and keeps its two TextViews in a ViewHolder. onBindViewHolder then fills those views from
 * the item at the given position, so recycled rows are refilled rather than inflated again.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.DeviceItem;

import rca.smart.tv.remote.R;

/**
 * One row per DeviceItem, showing its name and model. The list is the caller's own object, not a
 * copy, so the caller adds rows to it and then notifies this adapter.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<DeviceItem> items;

    public DeviceAdapter(Context context, ArrayList<DeviceItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are read against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is below getItemCount(), which is items.size(), so this get stays in range only
        // while the caller notifies the adapter after each change to the shared list.
        DeviceItem item = items.get(position);
        // Each bind overwrites both texts, so a recycled holder never shows the previous row's
        // name or model.
        holder.nameText.setText(item.name);
        holder.modelText.setText(item.model);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView modelText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookups run once per holder, not once per bind.
            nameText = itemView.findViewById(R.id.tv_device_name);
            modelText = itemView.findViewById(R.id.tv_device_model);
        }
    }
}
