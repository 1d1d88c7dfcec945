/*
 * Binds the more-weather screen: a live weather report fills seven text views and a forecast fills
 * one report-time text view. The layout's other identified views are exposed as fields for the
 * activity to drive. Callers pass data in through setLiveWeather, setForecast or setVariable; each
 * setter records a dirty bit and requests a rebind. executeBindings later reads the bits under the
 * lock, clears them and updates only the views tied to dirty inputs. Instances come from the
 * static inflate and bind methods, which accept only a view tagged as this layout's root.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherLive;
import com.quaralix.eludriver.R;

public class ActivityMoreWeatherBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Views that carry an id but no binding expression, mapped to slots 9 to 13 of the bindings
     * array; slots 0 to 8 hold the root and the bound text views.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_live, 9);
        viewsWithIds.put(R.id.tv_reportTime_live, 10);
        viewsWithIds.put(R.id.ll_forecast, 11);
        viewsWithIds.put(R.id.tv_reportTime_forecast, 12);
        viewsWithIds.put(R.id.rv_forecast, 13);
    }

    public final LinearLayout forecastLayout;
    public final RecyclerView forecastList;
    public final TextView forecastReportTime;
    public final TextView liveReportTime;
    public final LinearLayout liveLayout;
    /**
     * Bit 1 marks the live weather dirty, bit 2 the forecast, and bit 4 requests a full rebind of
     * both; zero means nothing is pending.
     */
    private long mDirtyFlags;
    private LocalWeatherForecast mForecast;
    private LocalWeatherLive mLiveWeather;
    private final ScrollView rootLayout;
    private final TextView cityText;
    private final TextView reportTimeText;
    private final TextView weatherText;
    private final TextView temperatureText;
    private final TextView windDirectionText;
    private final TextView windPowerText;
    private final TextView humidityText;
    private final TextView forecastReportTimeText;

    public ActivityMoreWeatherBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observed local fields, zero here because neither
        // weather object is watched for changes made inside it.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // mapBindings fills 14 slots, one per bound or identified view, found by walking the tree
        // under root.
        Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        this.forecastLayout = (LinearLayout) bindings[11];
        this.liveLayout = (LinearLayout) bindings[9];
        this.rootLayout = (ScrollView) bindings[0];
        // Bound views are located through tags placed on them in the processed layout; once
        // mapped, those tags are cleared, while views kept only for their ids are left alone.
        this.rootLayout.setTag(null);
        this.cityText = (TextView) bindings[1];
        this.cityText.setTag(null);
        this.reportTimeText = (TextView) bindings[2];
        this.reportTimeText.setTag(null);
        this.weatherText = (TextView) bindings[3];
        this.weatherText.setTag(null);
        this.temperatureText = (TextView) bindings[4];
        this.temperatureText.setTag(null);
        this.windDirectionText = (TextView) bindings[5];
        this.windDirectionText.setTag(null);
        this.windPowerText = (TextView) bindings[6];
        this.windPowerText.setTag(null);
        this.humidityText = (TextView) bindings[7];
        this.humidityText.setTag(null);
        this.forecastReportTimeText = (TextView) bindings[8];
        this.forecastReportTimeText.setTag(null);
        this.forecastList = (RecyclerView) bindings[13];
        this.forecastReportTime = (TextView) bindings[12];
        this.liveReportTime = (TextView) bindings[10];
        setRootTag(root);
        // invalidateAll replaces the initial -1 with bit 4 so the first executeBindings fills
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing drops individual bits, but bit 4 alone already selects
            // both the live and forecast groups.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter running during the view
            // updates sets fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        String liveWeatherCity = null;
        String liveWeatherWeather = null;
        String liveWeatherHumidity = null;
        String liveWeatherWindDirection = null;
        String liveWeatherWindPower = null;
        LocalWeatherLive liveWeather = this.mLiveWeather;
        LocalWeatherForecast forecast = this.mForecast;
        String forecastReportTime = null;
        String temperature = null;
        String reportTime = null;
        // Mask 5 selects the live bit or the full-rebind bit. For example, after only setForecast
        // the flags are 2 and 5 & 2 is 0, so the live views keep their text; after invalidateAll
        // the flags are 4 and both masks match.
        if ((5 & dirtyFlags) != 0 && liveWeather != null) {
            temperature = liveWeather.getTemperature();
            reportTime = liveWeather.getReportTime();
            liveWeatherHumidity = liveWeather.getHumidity();
            liveWeatherCity = liveWeather.getCity();
            liveWeatherWindDirection = liveWeather.getWindDirection();
            liveWeatherWindPower = liveWeather.getWindPower();
            liveWeatherWeather = liveWeather.getWeather();
        }
        if ((6 & dirtyFlags) != 0 && forecast != null) {
            forecastReportTime = forecast.getReportTime();
        }
        // When the live group is dirty but the live object is null, every live text view receives
        // null and is cleared.
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.cityText, liveWeatherCity);
            TextViewBindingAdapter.setText(this.reportTimeText, reportTime);
            TextViewBindingAdapter.setText(this.weatherText, liveWeatherWeather);
            TextViewBindingAdapter.setText(this.temperatureText, temperature);
            TextViewBindingAdapter.setText(this.windDirectionText, liveWeatherWindDirection);
            TextViewBindingAdapter.setText(this.windPowerText, liveWeatherWindPower);
            TextViewBindingAdapter.setText(this.humidityText, liveWeatherHumidity);
        }
        // Mask 6 selects the forecast bit or the full-rebind bit; a null forecast clears the text.
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.forecastReportTimeText, forecastReportTime);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Id 46 routes to setForecast and 58 to setLiveWeather. A value of the wrong type fails
        // the cast with ClassCastException, and any other id returns false, so the caller learns
        // this layout has no such variable.
        switch (variableId) {
            case 46:
                setForecast((LocalWeatherForecast) variable);
                break;
            case 58:
                setLiveWeather((LocalWeatherLive) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * The reference is stored before the lock is taken, and the bit set inside it makes the next
     * executeBindings reread the live object. Later changes inside the same object are not noticed
     * until it is set again.
     */
    public void setLiveWeather(LocalWeatherLive LiveWeather) {
        this.mLiveWeather = LiveWeather;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public LocalWeatherLive getLiveWeather() {
        return this.mLiveWeather;
    }

    /**
     * Same sequence as setLiveWeather, using bit 2 and id 46.
     */
    public void setForecast(LocalWeatherForecast Forecast) {
        this.mForecast = Forecast;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public LocalWeatherForecast getForecast() {
        return this.mForecast;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ActivityMoreWeatherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout under the given parent, attached or not, and creates the
     * binding through the given component.
     */
    public static ActivityMoreWeatherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreWeatherBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_weather, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreWeatherBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the resulting root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_more_weather, null, false), bindingComponent);
    }

    public static ActivityMoreWeatherBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreWeatherBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag written on the processed layout's root identifies this layout; any other view,
        // including one with a null tag, throws RuntimeException.
        if ("layout/activity_more_weather_0".equals(view.getTag())) {
            return new ActivityMoreWeatherBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
