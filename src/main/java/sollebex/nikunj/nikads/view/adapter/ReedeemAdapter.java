/*
 * Lists six fixed redemption plans (1, 2, 3, 7, 15 and 30 days) in a RecyclerView, pairing each
 * label with its point cost from the Points object. The row whose label equals subscribedDay shows
 * the subscribed card. Every other row shows a redeem card that passes the label and its cost to
 * the listener when tapped. Labels are matched as exact strings, so subscribedDay must use the
 * same "N Day" text.
 */
package sollebex.nikunj.nikads.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.model.Points;

public class ReedeemAdapter extends RecyclerView.Adapter<ReedeemAdapter.ViewHolder> {
    private static final String TAG = "ReedeemAdapter";
    private Context context;
    private Points points;

    OnItemClickListener listener;
    /**
     * The order of these labels is the row order, positions 0 to 5.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * A value that matches none of the labels marks no row as subscribed, so all six rows show the
     * redeem card.
     */
    String subscribedDay;

    public ReedeemAdapter(Context context,Points points,OnItemClickListener listener,String  subscribedDay) {
        this.context=context;
        this.points=points;
        this.listener=listener;
        strings.add("1 Day");
        strings.add("2 Day");
        strings.add("3 Day");
        strings.add("7 Day");
        strings.add("15 Day");
        strings.add("30 Day");
        this.subscribedDay=subscribedDay;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reedeem, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The cost is chosen by the label text. For example, position 3 is "7 Day", which shows
        // getReedeem_7day().
        holder.daysText.setText(strings.get(position));
        //setting points according to days
        if (strings.get(position).equals("1 Day")) {
            holder.pointsText.setText("" + points.getReedeem_1day());
        } else if (strings.get(position).equals("2 Day")) {
            holder.pointsText.setText("" + points.getReedeem_2day());
        } else if (strings.get(position).equals("3 Day")) {
            holder.pointsText.setText("" + points.getReedeem_3day());
        } else if (strings.get(position).equals("7 Day")) {
            holder.pointsText.setText("" + points.getReedeem_7day());
        } else if (strings.get(position).equals("15 Day")) {
            holder.pointsText.setText("" + points.getReedeem_15day());
        } else if (strings.get(position).equals("30 Day")) {
            holder.pointsText.setText("" + points.getReedeem_30day());
        }

        // Both branches set both cards' visibility because holders are recycled, and a reused row
        // would otherwise keep the previous row's card.
        if(subscribedDay.equals(strings.get(position))){
            holder.subscribedCard.setVisibility(View.VISIBLE);
            holder.reedeemCard.setVisibility(View.GONE);
        }else {
            holder.reedeemCard.setVisibility(View.VISIBLE);
            holder.subscribedCard.setVisibility(View.GONE);
            // The click handler captures the position of this binding. Each rebind of a redeem row
            // installs a new handler.
            holder.reedeemCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks use the same label-to-cost mapping as the displayed text, so the
                    // listener gets the number shown on the row.
                    if (strings.get(position).equals("1 Day")) {
                        listener.onItemClick(strings.get(position),points.getReedeem_1day());
                    } else if (strings.get(position).equals("2 Day")) {
                        listener.onItemClick(strings.get(position),points.getReedeem_2day());
                    } else if (strings.get(position).equals("3 Day")) {
                        listener.onItemClick(strings.get(position),points.getReedeem_3day());
                    } else if (strings.get(position).equals("7 Day")) {
                        listener.onItemClick(strings.get(position),points.getReedeem_7day());
                    } else if (strings.get(position).equals("15 Day")) {
                        listener.onItemClick(strings.get(position),points.getReedeem_15day());
                    } else if (strings.get(position).equals("30 Day")) {
                        listener.onItemClick(strings.get(position),points.getReedeem_30day());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // This count is fixed and must match the size of strings, so adding a plan means changing
        // both.
        return 6;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView daysText, pointsText;
        CardView reedeemCard,subscribedCard;

        public ViewHolder(View v) {
            super(v);
            daysText = (TextView) v.findViewById(R.id.tv_days);
            pointsText = (TextView) v.findViewById(R.id.tv_points);
            reedeemCard=(CardView) v.findViewById(R.id.card_reedeem);
            subscribedCard=(CardView)v.findViewById(R.id.card_subscribed);
        }
    }

    public interface OnItemClickListener {
        /**
         * key is the label text, such as "15 Day", and points is that plan's cost, such as
         * getReedeem_15day().
         */
        void onItemClick(String key,long points);
    }
}
