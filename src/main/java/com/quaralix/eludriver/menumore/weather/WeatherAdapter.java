/*
 * Renders the daily forecast list. The first time each item is bound, its raw fields are turned
 * into display text, and the item then goes to the row's data binding. Formatting edits the
 * forecast objects in place, so an identity set records which objects are done. Only the first row
 * shows the down arrow.
 */
package com.quaralix.eludriver.menumore.weather;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemWeatherBinding;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class WeatherAdapter extends BaseRecyclerViewAdapter<LocalDayWeatherForecast> {

    /**
     * Keyed by reference, not equals, so each object is formatted exactly once however
     * LocalDayWeatherForecast compares. Rebinding a recycled row must not append a second suffix,
     * which would turn 3 into 3级级.
     */
    private final Set<LocalDayWeatherForecast> formatted =
            Collections.newSetFromMap(new IdentityHashMap<LocalDayWeatherForecast, Boolean>());

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForecastViewHolder(parent, R.layout.item_weather);
    }

    class ForecastViewHolder extends BaseRecylerViewHolder<LocalDayWeatherForecast, ItemWeatherBinding> {

        public ForecastViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, LocalDayWeatherForecast data) {
            if (formatted.add(data)) {
                data.setDayWindDirection(data.getDayWindDirection() + "风");
                data.setNightWindDirection(data.getNightWindDirection() + "风");
                data.setDayWindPower(data.getDayWindPower() + "级");
                data.setNightWindPower(data.getNightWindPower() + "级");
                data.setDayTemp(data.getDayTemp() + "°");
                data.setNightTemp(data.getNightTemp() + "°");
                data.setWeek(getStandardWeek(data.getWeek()));
            }
            binding.setForecastWeather(data);
            // Both branches are needed because holders are reused; a holder that once showed
            // position 0 would otherwise keep its arrow.
            if (position == 0) {
                binding.ivArrowDown.setVisibility(View.VISIBLE);
            } else {
                binding.ivArrowDown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps week digits 1 to 7 onto Monday-to-Sunday labels, so 3 gives 周三, and any other value
     * gives an empty string. The argument must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    public String getStandardWeek(String week) {
        switch (week) {
            case "1":
                week = "周一";
                break;
            case "2":
                week = "周二";
                break;
            case "3":
                week = "周三";
                break;
            case "4":
                week = "周四";
                break;
            case "5":
                week = "周五";
                break;
            case "6":
                week = "周六";
                break;
            case "7":
                week = "周日";
                break;
            default:
                week = "";
                break;
        }
        return week;
    }
}
