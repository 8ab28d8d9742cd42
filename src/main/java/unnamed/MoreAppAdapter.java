/*
 * Feeds a RecyclerView from a list of MoreAppItem. onCreateViewHolder inflates one lvrows cell,
 * and onBindViewHolder writes the item's name into it and makes the whole cell start an
 * ACTION_VIEW intent for the item's link. The adapter keeps the caller's list reference, so later
 * changes to that list show only once the caller notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.fmradio.R;

import java.util.ArrayList;

/**
 * Shows the promoted apps, a cell each with its name; a tap opens the app's link.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {
    public ArrayList<MoreAppItem> apps;
    public Context context;

    public MoreAppAdapter(ArrayList<MoreAppItem> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.lvrows, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures this position's item as a final local, so a recycled holder that
        // is rebound gets a new listener for its new item.
        final MoreAppItem app = apps.get(position);
        holder.name.setText(app.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
