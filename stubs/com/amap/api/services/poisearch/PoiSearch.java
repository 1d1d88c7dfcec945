// Stand-in for the AMap search SDK's POI search. It searches the small table pois.tsv (class-path
// resource com/amap/api/services/poisearch/pois.tsv, else the file
// stubs/resources/com/amap/api/services/poisearch/pois.tsv under the working directory): a POI
// matches when its name or type contains the keyword, its type contains the category (if given),
// and it lies in the city (if given: city name with or without "市", city code or adcode). Results
// come a page at a time (pages from 1) to the listener on the main looper, code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Nothing goes over the network in this stub: results come only from the local table, whereas the
 * SDK's PoiSearch sends each query to the AMap search service.
 */
public class PoiSearch {

    private static final String RESOURCE = "com/amap/api/services/poisearch/pois.tsv";

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;
        private boolean cityLimit;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return same(queryString, q.queryString) && same(category, q.category) && same(city, q.city)
                    && pageNum == q.pageNum && pageSize == q.pageSize && cityLimit == q.cityLimit;
        }

        @Override
        public int hashCode() {
            int h = queryString != null ? queryString.hashCode() : 0;
            h = 31 * h + (category != null ? category.hashCode() : 0);
            h = 31 * h + (city != null ? city.hashCode() : 0);
            return 31 * (31 * h + pageNum) + pageSize;
        }

        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    private static List<PoiItem> table;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (q == null || isEmpty(q.getQueryString()) && isEmpty(q.getCategory())) {
                    listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                listener.onPoiSearched(search(q), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static PoiResult search(Query q) {
        List<PoiItem> matches = new ArrayList<>();
        for (PoiItem item : table()) {
            // This stub filters by city whenever one is given and never reads cityLimit, unlike
            // the SDK, where the city only ranks the results unless cityLimit is true.
            if (matchesText(item, q.getQueryString()) && matchesCategory(item, q.getCategory())
                    && matchesCity(item, q.getCity())) {
                matches.add(item);
            }
        }
        int size = q.getPageSize() > 0 ? q.getPageSize() : 20;
        int page = Math.max(1, q.getPageNum());
        ArrayList<PoiItem> pageItems = new ArrayList<>();
        for (int i = (page - 1) * size; i < matches.size() && i < page * size; i++) {
            pageItems.add(matches.get(i));
        }
        return new PoiResult(q, pageItems, (matches.size() + size - 1) / size);
    }

    /**
     * Not in the SDK: the reverse geocoding of the location stand-in. The table's POI nearest to
     * the point, if one lies within maxMeters, else null.
     */
    public static PoiItem nearest(double latitude, double longitude, float maxMeters) {
        PoiItem best = null;
        float bestMeters = maxMeters;
        for (PoiItem item : table()) {
            LatLonPoint p = item.getLatLonPoint();
            float meters = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                    new LatLng(p.getLatitude(), p.getLongitude()));
            if (meters <= bestMeters) {
                best = item;
                bestMeters = meters;
            }
        }
        return best;
    }

    private static boolean matchesText(PoiItem item, String keyword) {
        if (isEmpty(keyword)) {
            return true;
        }
        String k = keyword.trim();
        return contains(item.getTitle(), k) || contains(item.getTypeDes(), k) || contains(item.getSnippet(), k);
    }

    private static boolean matchesCategory(PoiItem item, String category) {
        return isEmpty(category) || contains(item.getTypeDes(), category.trim());
    }

    private static boolean matchesCity(PoiItem item, String city) {
        if (isEmpty(city)) {
            return true;
        }
        String c = city.trim();
        String name = item.getCityName() != null ? item.getCityName() : "";
        return c.equals(name) || c.equals(stripCity(name)) || stripCity(c).equals(stripCity(name))
                || c.equals(item.getCityCode()) || c.equals(item.getAdCode())
                || (item.getAdCode() != null && c.length() == 6 && item.getAdCode().startsWith(c.substring(0, 4)));
    }

    private static String stripCity(String s) {
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // Columns: id, name, type, address, latitude, longitude, province, city, city code, adcode, district.
    private static synchronized List<PoiItem> table() {
        if (table == null) {
            List<PoiItem> items = new ArrayList<>();
            try (InputStream in = open()) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.trim().isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        String[] f = line.split("\t", -1);
                        if (f.length < 11) {
                            continue;
                        }
                        PoiItem item = new PoiItem(f[0], new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5])), f[1], f[3]);
                        item.setTypeDes(f[2]);
                        item.setProvinceName(f[6]);
                        item.setCityName(f[7]);
                        item.setCityCode(f[8]);
                        item.setAdCode(f[9]);
                        item.setAdName(f[10]);
                        items.add(item);
                    }
                }
            } catch (IOException | NumberFormatException e) {
                // An unreadable table searches as empty.
            }
            table = items;
        }
        return table;
    }

    private static InputStream open() throws IOException {
        InputStream in = PoiSearch.class.getClassLoader() != null
                ? PoiSearch.class.getClassLoader().getResourceAsStream(RESOURCE) : null;
        if (in == null) {
            File file = new File("stubs/resources/" + RESOURCE);
            if (file.isFile()) {
                in = new FileInputStream(file);
            }
        }
        return in;
    }
}
