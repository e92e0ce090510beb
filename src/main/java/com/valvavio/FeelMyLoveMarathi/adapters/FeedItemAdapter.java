/*
 * Binds a list of feed items to RecyclerView rows built from one layout. Each row's image loads
 * from the item's image URL through the application's image loader. Name and status are always
 * filled in, then shown or hidden by the showText flag fixed at construction.
 */
package com.valvavio.FeelMyLoveMarathi.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.KannadaSMSCollections.R;

import java.util.List;

/**
 * Shows each feed item's image, and its name and status when showText is set. It keeps the list
 * it is given, so the fragments change that list and then notify.
 */
public class FeedItemAdapter extends RecyclerView.Adapter<FeedItemAdapter.Holder> {
    private final Context context;
    private final List<FeedItem> items;
    private final boolean showText;

    /**
     * Looks up the three views once, when the row is made, so binding only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final NetworkImageView image;
        final TextView name;
        final TextView status;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.feed_image);
            name = view.findViewById(R.id.feed_name);
            status = view.findViewById(R.id.feed_status);
        }
    }

    protected FeedItemAdapter(Context context, List<FeedItem> items, boolean showText) {
        this.context = context;
        this.items = items;
        this.showText = showText;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.feed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FeedItem item = items.get(position);
        holder.image.setImageUrl(item.getImage(), ApplicationContext.getInstance().getImageLoader());
        holder.name.setText(item.getName());
        holder.status.setText(item.getStatus());
        // Visibility is set on every bind because rows are recycled between items.
        holder.name.setVisibility(showText ? View.VISIBLE : View.GONE);
        holder.status.setVisibility(showText ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }
}
