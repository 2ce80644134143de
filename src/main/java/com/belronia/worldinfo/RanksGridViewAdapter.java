/*
 * Binds the RanksRecyclerViewItemModel tiles to card views, each showing an icon and a label in
 * the PTN57F typeface. A tap on a card runs the matching ProcessSortedData sort, chosen by adapter
 * position.
 */
package com.belronia.worldinfo;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RanksGridViewAdapter extends RecyclerView.Adapter<RanksGridViewAdapter.ViewHolder> {

    Typeface font;
    Typeface font2;
    Typeface font3;
    private RankActivity activity;
    private List<RanksRecyclerViewItemModel> items;

    public RanksGridViewAdapter(RankActivity context, List<RanksRecyclerViewItemModel> items) {
        this.activity = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, because RecyclerView attaches the row
        // itself.
        View view = activity.getLayoutInflater().inflate(R.layout.rank_item_grid_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The typeface is loaded from assets again on every bind, reassigning font2 each time.
        font2 = Typeface.createFromAsset(activity.getAssets(),"PTN57F.ttf");

        holder.imageView.setImageResource(items.get(position).getDrawableId());
        holder.textView.setText((items.get(position).getName()));

        holder.textView.setTypeface(font2);

        // position is captured at bind time; 0 to 5 match the tile order in RankActivity.setData,
        // and any other position does nothing. Each tap builds a new ProcessSortedData, which
        // sorts and opens SortedActivity.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position == 0) {

                    new ProcessSortedData(activity).sortDataPopulation();
                } else if (position == 1) {
                    new ProcessSortedData(activity).sortDataGdp();
                }else if (position == 2) {
                    new ProcessSortedData(activity).sortDataPerCapitlal();
                }else if (position == 3) {
                    new ProcessSortedData(activity).sortDataExpectancy();
                }else if (position == 4) {
                    new ProcessSortedData(activity).sortDataArea();
                }else if (position == 5) {
                    new ProcessSortedData(activity).sortDataDensity();
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;

        private TextView textView;

        private ImageView imageView;


        /**
         * Looks up the three child views once per row, so binding does not repeat findViewById.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);

            textView = itemView.findViewById(R.id.text);

            imageView = itemView.findViewById(R.id.image);

        }
    }
}
