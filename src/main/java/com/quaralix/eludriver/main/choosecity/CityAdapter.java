/*
 * Flattens a pinyin-ordered entity list into one mixed list of String section headers and
 * AMapCityEntity rows, with an optional located group first. The view type of each position
 * follows from the item's runtime class. attach builds its own RecyclerView and adds it to the
 * container, so callers only call setData and setOnItemClickListener. Tapping a row passes its
 * list position and entity to the listener; headers do nothing.
 */
package com.quaralix.eludriver.main.choosecity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.zalnonix.ui.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * City (or district) rows grouped under the first letter of their pinyin, with an optional
 * "current location" row on top. Rows are plain TextViews built in code.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CITY = 1;

    // A String is a section header, an AMapCityEntity a row.
    private final List<Object> items = new ArrayList<>();
    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private OnItemClickListener<AMapCityEntity> onItemClickListener;

    /**
     * Puts a list with a new adapter into the given container (the IndexableLayout).
     */
    static CityAdapter attach(ViewGroup container) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        CityAdapter adapter = new CityAdapter();
        recyclerView.setAdapter(adapter);
        container.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adapter;
    }

    /**
     * @param located the located city, shown first; may be null
     * @param cities  in pinyin order
     */
    public void setData(AMapCityEntity located, List<AMapCityEntity> cities) {
        // Each call replaces the whole content rather than appending to it.
        items.clear();
        if (located != null) {
            items.add("当前定位");
            items.add(located);
        }
        // Starts as null, so the first city always opens a section, even when the located group is
        // present.
        String section = null;
        if (cities != null) {
            for (AMapCityEntity city : cities) {
                // "beijing" gives "B", and a null or empty pinyin gives "#". A header is added
                // only when the letter differs from the previous one, so unsorted input such as B,
                // C, B would produce two B sections.
                String letter = TextUtils.isEmpty(city.getPinyin()) ? "#" : city.getPinyin().substring(0, 1).toUpperCase();
                if (!letter.equals(section)) {
                    section = letter;
                    items.add(letter);
                }
                items.add(city);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<AMapCityEntity> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are the only String items, so instanceof alone decides the view type.
        return items.get(position) instanceof String ? TYPE_HEADER : TYPE_CITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dp(textView, 12);
        if (viewType == TYPE_HEADER) {
            textView.setPadding(padding, dp(textView, 4), padding, dp(textView, 4));
            textView.setBackgroundColor(Color.parseColor("#F0F0F0"));
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        TextView textView = (TextView) holder.itemView;
        if (item instanceof String) {
            textView.setText((String) item);
            // Views are recycled, so a header reusing a row's view must drop that row's click
            // listener.
            textView.setOnClickListener(null);
        } else {
            final AMapCityEntity city = (AMapCityEntity) item;
            textView.setText(city.getName());
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // position counts headers too; with a located city, the first city of the list
                    // is at index 3 (located header, located city, letter header, city).
                    onItemClickListener.onClick(position, city);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; 12dp at density 2.0
     * gives 24px.
     */
    private static int dp(TextView view, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics());
    }
}
