/*
 * Supplies rows for a colour list, pairing each name in colorNames with the entry at the same
 * index in colorValues. Row views are reused through a view holder kept in each row's tag.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.zalnonix.utils.ColorUtils;

public class CarColorAdapter extends BaseAdapter {

    Context context;
    String[] colorNames;
    /**
     * Read at the same index as colorNames, so it must be at least as long; each entry goes to
     * ColorUtils.getColor with the context.
     */
    int[] colorValues;

    public CarColorAdapter(Context context, String[] colorNames, int[] colorValues) {
        this.context = context;
        this.colorNames = colorNames;
        this.colorValues = colorValues;
    }

    @Override
    public int getCount() {
        // The row count comes from colorNames alone.
        return colorNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every row, so callers must use the position or getItemId to know which
        // colour was chosen.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            ColorViewHolder colorViewHolder;
            String colorName = colorNames[position];
            int colorValue = colorValues[position];
            if (convertView == null) {
                // Inflated with a null parent, so layout parameters on the XML root are not
                // applied to the row.
                view = LayoutInflater.from(context).inflate(R.layout.item_choose_car_color, null, false);
                colorViewHolder = new ColorViewHolder();
                colorViewHolder.colorNameView = (TextView) view.findViewById(R.id.tv_color);
                colorViewHolder.colorSwatch = (ImageView) view.findViewById(R.id.img_color);
                view.setTag(colorViewHolder);
            } else {
                // A recycled row already carries the holder stored in its tag when it was
                // inflated.
                colorViewHolder = (ColorViewHolder) view.getTag();
            }
            // An empty name clears the previous text of a recycled row.
            if (EmptyUtils.isNotEmpty(colorName)) {
                colorViewHolder.colorNameView.setText(colorName);
            } else {
                colorViewHolder.colorNameView.setText("");
            }
            colorViewHolder.colorSwatch.setBackgroundColor(ColorUtils.getColor(context, colorValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class ColorViewHolder {
        TextView colorNameView;
        ImageView colorSwatch;
    }
}
