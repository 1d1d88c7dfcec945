/*
 * Shows one LocalDayWeatherForecast from the AMap weather search API in an expandable item,
 * copying ten string getters unchanged into ten TextViews. The forecast is not observed: super
 * gets zero observable slots, the setter registers nothing, and onFieldChange always returns
 * false. Changes made inside the object therefore show only after setForecastWeather is called
 * again or after invalidateAll. The arrow, the divider views and tvTemp carry no expressions and
 * are exposed only as fields. Dirty bits, the lock and the rebind order follow the same pattern as
 * the other item bindings.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;

public class ItemWeatherBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 16; slots 0 to 10 hold the root layout and the ten bound
     * TextViews.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_arrow_down, 11);
        sViewsWithIds.put(R.id.tv_divide_weather, 12);
        sViewsWithIds.put(R.id.tv_temp, 13);
        sViewsWithIds.put(R.id.tv_divide_Temp, 14);
        sViewsWithIds.put(R.id.tv_divide_Wind, 15);
        sViewsWithIds.put(R.id.tv_divide_WindPower, 16);
    }
    // views
    public final android.widget.ImageView ivArrowDown;
    private final com.zalnonix.ui.widget.expandlayout.ExpandableLayout expandableLayout;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDayTemp;
    public final android.widget.TextView tvDayWeather;
    public final android.widget.TextView tvDayWindDirection;
    public final android.widget.TextView tvDayWindPower;
    public final android.widget.TextView tvDivideTemp;
    public final android.widget.TextView tvDivideWeather;
    public final android.widget.TextView tvDivideWind;
    public final android.widget.TextView tvDivideWindPower;
    public final android.widget.TextView tvNightTemp;
    public final android.widget.TextView tvNightWeather;
    public final android.widget.TextView tvNightWindDirection;
    public final android.widget.TextView tvNightWindPower;
    public final android.widget.TextView tvTemp;
    public final android.widget.TextView tvWeek;
    // variables
    private com.amap.api.services.weather.LocalDayWeatherForecast forecastWeather;

    private long mDirtyFlags = -1L;

    public ItemWeatherBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because the forecast type is never registered for change
        // callbacks.
        super(bindingComponent, root, 0);
        // Returns an array for slots 0 to 16; each cast below depends on the slot order in
        // item_weather.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivArrowDown = (android.widget.ImageView) bindings[11];
        // The ExpandableLayout is the root, at slot 0, and is kept private because no caller
        // reaches it through this class.
        this.expandableLayout = (com.zalnonix.ui.widget.expandlayout.ExpandableLayout) bindings[0];
        this.expandableLayout.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[1];
        this.tvDate.setTag(null);
        this.tvDayTemp = (android.widget.TextView) bindings[6];
        this.tvDayTemp.setTag(null);
        this.tvDayWeather = (android.widget.TextView) bindings[4];
        this.tvDayWeather.setTag(null);
        this.tvDayWindDirection = (android.widget.TextView) bindings[7];
        this.tvDayWindDirection.setTag(null);
        this.tvDayWindPower = (android.widget.TextView) bindings[10];
        this.tvDayWindPower.setTag(null);
        this.tvDivideTemp = (android.widget.TextView) bindings[14];
        this.tvDivideWeather = (android.widget.TextView) bindings[12];
        this.tvDivideWind = (android.widget.TextView) bindings[15];
        this.tvDivideWindPower = (android.widget.TextView) bindings[16];
        this.tvNightTemp = (android.widget.TextView) bindings[5];
        this.tvNightTemp.setTag(null);
        this.tvNightWeather = (android.widget.TextView) bindings[3];
        this.tvNightWeather.setTag(null);
        this.tvNightWindDirection = (android.widget.TextView) bindings[8];
        this.tvNightWindDirection.setTag(null);
        this.tvNightWindPower = (android.widget.TextView) bindings[9];
        this.tvNightWindPower.setTag(null);
        this.tvTemp = (android.widget.TextView) bindings[13];
        this.tvWeek = (android.widget.TextView) bindings[2];
        this.tvWeek.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so all ten TextViews are written even when no forecast is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. A pending 0x1 bit is dropped, but 0x2 still passes the
            // 0x3 test in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 47 is accepted; any other id returns false.
            case 47 :
                setForecastWeather((com.amap.api.services.weather.LocalDayWeatherForecast) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike the other item setters, this one calls no updateRegistration, so only this call or
     * invalidateAll marks the forecast dirty.
     */
    public void setForecastWeather(com.amap.api.services.weather.LocalDayWeatherForecast forecastWeather) {
        this.forecastWeather = forecastWeather;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of id 47, then schedules a pass instead of binding at once.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public com.amap.api.services.weather.LocalDayWeatherForecast getForecastWeather() {
        return forecastWeather;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is registered and no field callback can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a set call made during this pass sets
        // a new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String forecastWeatherDayWindDirection = null;
        java.lang.String forecastWeatherDate = null;
        java.lang.String forecastWeatherDayWeather = null;
        // One read of the field keeps all ten values from the same forecast object.
        com.amap.api.services.weather.LocalDayWeatherForecast forecastWeather = this.forecastWeather;
        java.lang.String forecastWeatherNightTemp = null;
        java.lang.String forecastWeatherDayTemp = null;
        java.lang.String forecastWeatherNightWindPower = null;
        java.lang.String forecastWeatherNightWindDirection = null;
        java.lang.String forecastWeatherNightWeather = null;
        java.lang.String forecastWeatherWeek = null;
        java.lang.String forecastWeatherDayWindPower = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null forecast, every local stays null and setText below empties each
                // TextView that held text.
                if (forecastWeather != null) {
                    // read forecastWeather.dayWindDirection
                    forecastWeatherDayWindDirection = forecastWeather.getDayWindDirection();
                    // read forecastWeather.date
                    forecastWeatherDate = forecastWeather.getDate();
                    // read forecastWeather.dayWeather
                    forecastWeatherDayWeather = forecastWeather.getDayWeather();
                    // read forecastWeather.nightTemp
                    forecastWeatherNightTemp = forecastWeather.getNightTemp();
                    // read forecastWeather.dayTemp
                    forecastWeatherDayTemp = forecastWeather.getDayTemp();
                    // read forecastWeather.nightWindPower
                    forecastWeatherNightWindPower = forecastWeather.getNightWindPower();
                    // read forecastWeather.nightWindDirection
                    forecastWeatherNightWindDirection = forecastWeather.getNightWindDirection();
                    // read forecastWeather.nightWeather
                    forecastWeatherNightWeather = forecastWeather.getNightWeather();
                    // read forecastWeather.week
                    forecastWeatherWeek = forecastWeather.getWeek();
                    // read forecastWeather.dayWindPower
                    forecastWeatherDayWindPower = forecastWeather.getDayWindPower();
                }
        }

        // All ten texts are written in one pass whenever bit 0x1 or 0x2 was set. There is no
        // formatting or fallback, and setText skips any view whose text is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, forecastWeatherDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDayTemp, forecastWeatherDayTemp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDayWeather, forecastWeatherDayWeather);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDayWindDirection, forecastWeatherDayWindDirection);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDayWindPower, forecastWeatherDayWindPower);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNightTemp, forecastWeatherNightTemp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNightWeather, forecastWeatherNightWeather);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNightWindDirection, forecastWeatherNightWindDirection);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNightWindPower, forecastWeatherNightWindPower);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeek, forecastWeatherWeek);
        }
    }

    public static ItemWeatherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWeatherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast is valid because DataBindingUtil chooses the binding class registered for
        // item_weather.
        return (ItemWeatherBinding) DataBindingUtil.inflate(inflater, R.layout.item_weather, root, attachToRoot, bindingComponent);
    }

    public static ItemWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWeatherBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the tag check below also applies
        // here.
        return bind(inflater.inflate(R.layout.item_weather, null, false), bindingComponent);
    }

    public static ItemWeatherBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWeatherBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or a root whose tag an earlier bind already cleared, makes
        // this throw a RuntimeException.
        if (!"layout/item_weather_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWeatherBinding(bindingComponent, view);
    }
}
