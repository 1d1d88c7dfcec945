// Stand-in for the AMap search SDK's weather search. It answers from the small table weather.tsv
// (class-path resource com/amap/api/services/weather/weather.tsv, else the file
// stubs/resources/com/amap/api/services/weather/weather.tsv under the working directory) for the
// query's city, given as name (with or without "市") or adcode: live weather, or a 4-day forecast
// dated from today. The listener gets the result on the main looper with code 1000, or a result
// without weather and code 1901 when the city is not in the table.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherSearch {

    private static final String RESOURCE = "com/amap/api/services/weather/weather.tsv";

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private static List<String[]> table;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final OnWeatherSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null || q == null) {
                    return;
                }
                String[] live = findLive(q.getCity());
                if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                    LocalWeatherForecast forecast = live != null ? forecast(live) : null;
                    target.onWeatherForecastSearched(new LocalWeatherForecastResult(q, forecast),
                            forecast != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                } else {
                    LocalWeatherLive result = live != null ? live(live) : null;
                    target.onWeatherLiveSearched(new LocalWeatherLiveResult(q, result),
                            result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                }
            }
        });
    }

    // live row: live, city, adcode, province, weather, temperature, wind direction, wind power, humidity
    private static String[] findLive(String city) {
        if (city == null || city.trim().isEmpty()) {
            return null;
        }
        String c = strip(city.trim());
        for (String[] row : table()) {
            if ("live".equals(row[0]) && row.length >= 9 && (c.equals(strip(row[1])) || c.equals(row[2]))) {
                return row;
            }
        }
        return null;
    }

    private static LocalWeatherLive live(String[] row) {
        LocalWeatherLive live = new LocalWeatherLive();
        live.setCity(row[1]);
        live.setAdCode(row[2]);
        live.setProvince(row[3]);
        live.setWeather(row[4]);
        live.setTemperature(row[5]);
        live.setWindDirection(row[6]);
        live.setWindPower(row[7]);
        live.setHumidity(row[8]);
        // The report time is the moment the stub answers, not the publish time the AMap weather
        // service reports, so two searches a second apart give different times.
        live.setReportTime(now());
        return live;
    }

    // day row: day, adcode, day offset, day weather, night weather, day temp, night temp,
    // day wind direction, night wind direction, day wind power, night wind power
    private static LocalWeatherForecast forecast(String[] liveRow) {
        List<LocalDayWeatherForecast> days = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (String[] row : table()) {
            if (!"day".equals(row[0]) || row.length < 11 || !row[1].equals(liveRow[2])) {
                continue;
            }
            // Each forecast date is the device's today plus the row's day offset, so the days move
            // with the clock instead of coming from a service; an offset of 1 searched on a Sunday
            // gives Monday, whose DAY_OF_WEEK 2 becomes week "1".
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(row[2]));
            LocalDayWeatherForecast day = new LocalDayWeatherForecast();
            day.setDate(dateFormat.format(cal.getTime()));
            int dow = cal.get(Calendar.DAY_OF_WEEK); // Sunday = 1
            day.setWeek(String.valueOf(dow == Calendar.SUNDAY ? 7 : dow - 1));
            day.setDayWeather(row[3]);
            day.setNightWeather(row[4]);
            day.setDayTemp(row[5]);
            day.setNightTemp(row[6]);
            day.setDayWindDirection(row[7]);
            day.setNightWindDirection(row[8]);
            day.setDayWindPower(row[9]);
            day.setNightWindPower(row[10]);
            days.add(day);
        }
        if (days.isEmpty()) {
            return null;
        }
        LocalWeatherForecast forecast = new LocalWeatherForecast();
        forecast.setCity(liveRow[1]);
        forecast.setAdCode(liveRow[2]);
        forecast.setProvince(liveRow[3]);
        forecast.setReportTime(now());
        forecast.setWeatherForecast(days);
        return forecast;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String strip(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /**
     * The table is loaded on first use and kept for the life of the process, so edits to
     * weather.tsv are seen only after a restart; a missing or unreadable file leaves an empty
     * table.
     */
    private static synchronized List<String[]> table() {
        if (table == null) {
            List<String[]> rows = new ArrayList<>();
            try (InputStream in = open()) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.trim().isEmpty() && !line.startsWith("#")) {
                            rows.add(line.split("\t", -1));
                        }
                    }
                }
            } catch (IOException e) {
                // An unreadable table knows no city.
            }
            table = rows;
        }
        return table;
    }

    private static InputStream open() throws IOException {
        InputStream in = WeatherSearch.class.getClassLoader() != null
                ? WeatherSearch.class.getClassLoader().getResourceAsStream(RESOURCE) : null;
        if (in == null) {
            File file = new File("stubs/resources/" + RESOURCE);
            if (file.isFile()) {
                in = new FileInputStream(file);
            }
        }
        return in;
    }
}
