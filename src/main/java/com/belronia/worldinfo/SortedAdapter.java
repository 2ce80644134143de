/*
 * Binds ranking entries to rows, each showing the country name, its value as preformatted text and
 * a flag image fetched by country code. onCreateViewHolder inflates a row, ViewHolder looks up its
 * three views once, and onBindViewHolder fills them for a given position. The adapter keeps the
 * list object it is given, so the row count is that list's size at each call.
 */
package com.belronia.worldinfo;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class SortedAdapter extends RecyclerView.Adapter<SortedAdapter.ViewHolder>{
    private Activity activity;
    private List<DataSortModel> items;
    Typeface font2,font3,font;

    public SortedAdapter(Activity activity, ArrayList<DataSortModel> items) {
        this.activity = activity;
        this.items = items;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the row is not attached because the RecyclerView
        // attaches it itself.
        View v = activity.getLayoutInflater().inflate(R.layout.item_list_sorted_row,
                parent, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The typeface is created from assets again on every bind, then applied to both text views
        // at 16 sp.
        font2 = Typeface.createFromAsset(activity.getAssets(), "PTN57F.ttf");
        holder.viewCountryName.setText(items.get(position).getCountryName());
        holder.viewValue.setText(items.get(position).getStringValue());

        holder.viewCountryName.setTextSize(16);
        holder.viewValue.setTextSize(16);
        holder.viewCountryName.setTypeface(font2);
        holder.viewValue.setTypeface(font2);

        // The URL is a fixed base path plus the item's country code and ".png", so each code must
        // match a file name under that path.
        String path = "https://raw.githubusercontent.com/sample-owner/country-flags/master/png250px/"+items.get(position).getCountryCode()+".png";


        // Both the network and memory caches are bypassed, so every bind downloads the flag again.
        // Corners are rounded with radius 10 and margin 10 pixels.
        Picasso.with(activity).load(path).networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).transform(new RoundedCornersTransformation(10,10)).into(holder.viewFlag);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView viewCountryName;
        private TextView viewValue;
        private ImageView viewFlag;

        public ViewHolder(View itemView) {
            super(itemView);

            viewCountryName = itemView.findViewById(R.id.countryName);
            viewValue = itemView.findViewById(R.id.sortedNumber);
            viewFlag = itemView.findViewById(R.id.flagImage);
        }
    }
}
