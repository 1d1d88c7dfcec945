/*
 * Renders a list of CarBean items in an AdapterView, one item_choose_car row per car, and reuses
 * row views through a ViewHolder kept in the view's tag. The list is held as passed in, so its
 * current size drives getCount when the list view asks again. Type-40 cars show the
 * designated-driving section, while other cars show brand, plate, type name, model and colour.
 */
package com.quaralix.eludriver.main.choosecar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.bean.CarBean;

import java.util.List;

/**
 * Description: <一般的适配器>
 */
public class CarListAdapter extends BaseAdapter {

    private Context context;
    private List<CarBean> cars;


    public CarListAdapter(Context context, List<CarBean> cars) {
        this.context = context;
        this.cars = cars;
    }


    @Override
    public int getCount() {
        // Throws NullPointerException if the constructor was given a null list.
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarBean bean = cars.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout_ attributes in the item layout are not
            // applied here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_car, null, false);

            viewHolder = new ViewHolder();
            viewHolder.layoutDaiJiaYes = (LinearLayout) convertView.findViewById(R.id.ll_daiJia_yes);
            viewHolder.layoutDaiJiaNo = (LinearLayout) convertView.findViewById(R.id.ll_daiJia_no);
            viewHolder.brandView = (TextView) convertView.findViewById(R.id.tv_brand);
            viewHolder.plateNoView = (TextView) convertView.findViewById(R.id.tv_plate_no);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.modelView = (TextView) convertView.findViewById(R.id.tv_model);
            viewHolder.colorView = (TextView) convertView.findViewById(R.id.tv_color);

            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves a recycled row showing the previous car's content.
        if (EmptyUtils.isNotEmpty(bean)) {
            // Only the type text is set in this branch; the other text views are not cleared, so a
            // recycled row keeps the previous car's values in them.
            if (bean.getType() == 40) {
                viewHolder.layoutDaiJiaYes.setVisibility(View.VISIBLE);
                viewHolder.layoutDaiJiaNo.setVisibility(View.GONE);
                viewHolder.typeView.setText("代驾");
            } else {
                viewHolder.layoutDaiJiaYes.setVisibility(View.GONE);
                viewHolder.layoutDaiJiaNo.setVisibility(View.VISIBLE);
                viewHolder.brandView.setText(bean.getBrand());
                viewHolder.plateNoView.setText(bean.getPlate_no());
                viewHolder.typeView.setText(bean.getTypeName());
                viewHolder.modelView.setText(bean.getModel());
                viewHolder.colorView.setText(bean.getColor());
            }
        }


        return convertView;
    }

    /**
     * Caches one row's views after its first inflate.
     */
    private class ViewHolder {
        LinearLayout layoutDaiJiaYes;
        LinearLayout layoutDaiJiaNo;
        TextView brandView;
        TextView plateNoView;
        TextView typeView;
        TextView modelView;
        TextView colorView;
    }
}
