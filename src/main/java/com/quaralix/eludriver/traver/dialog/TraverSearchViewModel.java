/*
 * Collects a trip search in a dialog: a start place and an end place, each picked in
 * ChooseAddressActivity, plus a departure-time choice from a radio group. Picked places are
 * written into the private params object and shown in the bound text views through applyStartPoi
 * and applyEndPoi, which take the PoiItem returned for request 1114 or 1115. search copies those
 * values, together with the dialog's record type and the chosen time type, into a new
 * TraverSearchParams. It sends that copy through Messenger and closes the dialog.
 */
package com.quaralix.eludriver.traver.dialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.DialogTraverSearchBinding;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.main.chooseaddress.ChooseAddressActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.traver.bean.TraverSearchParams;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.messenger.Messenger;

public class TraverSearchViewModel extends BasePresenter<DialogTraverSearchBinding, TraverSearchDialog> {

    /**
     * Working copy filled in by the apply methods as places are picked. It is never sent itself,
     * and its fields stay unset until a place is chosen.
     */
    private TraverSearchParams params = new TraverSearchParams();

    //出发地
    public ReplyCommand startCommand = new ReplyCommand(() -> chooseStartAddress());
    //标题栏：关闭
    public ReplyCommand topBarCommand = new ReplyCommand(() -> getmView().dismiss());
    //确定、搜索
    public ReplyCommand confirmCommand = new ReplyCommand(() -> search());
    /**
     * Both buttons run the same search.
     */
    public ReplyCommand searchCommand = new ReplyCommand(() -> search());

    TraverSearchViewModel(DialogTraverSearchBinding binding, TraverSearchDialog dialog) {
        super(binding, dialog);
    }

    /**
     * 出发地在当前定位城市内搜索
     */
    final void chooseStartAddress() {
        AMapLocation location = LocationHolder.getInstance().getmLocation();
        // Without a location fix yet, the picker is started with a null adCode.
        String adCode = location != null ? location.getAdCode() : null;
        ChooseAddressActivity.startForResult(getmView().getmActivity(), adCode, null, 1114);
    }

    /**
     * 市内行程的目的地在出发城市内搜索，城际不限城市
     */
    final void chooseEndAddress() {
        String adCode = null;
        // Only recordType 1 limits the end search. For it, a picked start city wins over the
        // current location, so a start in another city moves the end search there. Any other
        // record type passes null.
        if (getmView().getRecordType() == 1) {
            if (EmptyUtils.isNotEmpty(params.getsAdcode())) {
                adCode = params.getsAdcode();
            } else if (LocationHolder.getInstance().getmLocation() != null) {
                adCode = LocationHolder.getInstance().getmLocation().getAdCode();
            }
        }
        ChooseAddressActivity.startForResult(getmView().getmActivity(), adCode, null, 1115);
    }

    void applyStartPoi(PoiItem poiItem) {
        params.setsAddress(poiItem.getTitle());
        // Stores the code from cityAdcode rather than the place's own code. chooseEndAddress later
        // reads this value.
        params.setsAdcode(cityAdcode(poiItem));
        params.setStartLat(poiItem.getLatLonPoint().getLatitude());
        params.setStartLon(poiItem.getLatLonPoint().getLongitude());
        getmBinding().tvStart.setText(poiItem.getTitle());
    }

    void applyEndPoi(PoiItem poiItem) {
        params.seteAddress(poiItem.getTitle());
        params.seteAdcode(cityAdcode(poiItem));
        params.setEndLat(poiItem.getLatLonPoint().getLatitude());
        params.setEndLon(poiItem.getLatLonPoint().getLongitude());
        getmBinding().tvEnd.setText(poiItem.getTitle());
    }

    /**
     * 城市表中有该区域时用城市编码，否则用地点自身的编码（同列表加载）
     */
    private String cityAdcode(PoiItem poiItem) {
        AMapCityEntity city = DriverDbManager.getInstance().getCityAMapCityEntity(poiItem.getAdCode());
        // For example, a place whose code matches no row in the city table keeps its own adCode.
        return EmptyUtils.isNotEmpty(city) ? city.getAdcode() : poiItem.getAdCode();
    }

    /**
     * 出发时间：1 一小时内，2 今天，3 明天，0 不限
     */
    int getSearchTimeType() {
        int checkedId = getmBinding().rgSearchTimeType.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_oneHour) {
            return 1;
        } else if (checkedId == R.id.rb_today) {
            return 2;
        } else if (checkedId == R.id.rb_tomorrow) {
            return 3;
        }
        // Any other id gives 0, including -1, which RadioGroup returns when nothing is checked.
        return 0;
    }

    final void search() {
        // 每次发送新对象，列表持有的条件不随对话框再修改而变
        TraverSearchParams searchParams = new TraverSearchParams(getmView().getRecordType(),
                params.getsAddress(), params.getsAdcode(), params.geteAddress(), params.geteAdcode(),
                params.getStartLat(), params.getStartLon(), params.getEndLat(), params.getEndLon(),
                getSearchTimeType());
        LogUtils.i(searchParams.toString());
        // 1210 为搜索消息标识，TraverPresenter 按 recordType 接收
        Messenger.getDefault().send(searchParams, 1210);
        // Dismissed only after sending, so the search is out even though the dialog closes.
        getmView().dismiss();
    }
}
