/*
 * Binds a list of promoted apps to RecyclerView rows inflated from item_nikss_ads. Each row shows
 * the app's name and icon, and a tap opens its store page through Util.openStore with that row's
 * package name. The list is held by reference, so the row count is whatever the list holds when
 * RecyclerView asks.
 */
package sollebex.nikunj.nikads.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import sollebex.nikunj.nikads.view.util.Util;
import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.model.AdsResponce;

/**
 * The promoted apps (icon, name); a tap opens the app's store page.
 */
public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept as is, so changes to it show only after the adapter is told
     * through a notify call.
     */
    private List<AdsResponce> responces;

    public AdsAdapter(Context context, List<AdsResponce> responces) {
        this.context = context;
        this.responces = responces;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nikss_ads, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AdsResponce app = responces.get(position);
        holder.name.setText(app.getName());
        // TextUtils.isEmpty covers null as well as "", and in either case the placeholder is set
        // directly with no Picasso request.
        if (TextUtils.isEmpty(app.getIcon())) {
            holder.icon.setImageResource(R.drawable.nikss_app_placeholder);
        } else {
            // Picasso shows the placeholder until the image arrives and replaces any earlier
            // request on a recycled ImageView, so a reused row does not keep an old icon.
            Picasso.get().load(app.getIcon()).placeholder(R.drawable.nikss_app_placeholder).into(holder.icon);
        }
        // The listener is set again on every bind because holders are reused for other positions;
        // the final app makes the click capture this row's entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.openStore(context, app.getPackagename());
            }
        });
    }

    @Override
    public int getItemCount() {
        return responces.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_nikss_icon);
            name = v.findViewById(R.id.tv_nikss_name);
        }
    }
}
