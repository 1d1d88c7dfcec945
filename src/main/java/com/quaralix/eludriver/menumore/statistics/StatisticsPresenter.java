/*
 * Loads what the statistics screen shows: the driver's profile and the totals for a time window.
 * Both are fetched through DriverService and written straight into the data binding. init runs
 * both requests. The activity calls loadStatistics again each time a range is picked, so each call
 * sends a fresh request whose result replaces the bound bean.
 */
package com.quaralix.eludriver.menumore.statistics;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityMoreStatisticsBinding;
import com.quaralix.eludriver.main.bean.DriverMember;
import com.quaralix.eludriver.menumore.bean.StatisticsBean;
import com.quaralix.eludriver.util.DateTimeHelper;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.image.ImageLoader;

public class StatisticsPresenter extends BasePresenter<ActivityMoreStatisticsBinding, StatisticsView> {

    public StatisticsPresenter(ActivityMoreStatisticsBinding binding, StatisticsView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        loadDriverInfo();
        // Type 3 keeps the default window, so the screen opens on all records.
        loadStatistics(3);
    }

    void loadDriverInfo() {
        add(DriverService.Factory.getInstance().member(), new BaseObserver<Result<DriverMember>, LoadView>(getmView(), false) {

            @Override
            protected void onSuccess(Result<DriverMember> data) {
                LogUtils.i(data.getData().toString());
                // The real name arrives encrypted and is decrypted with CryptoUtils.decryptHttp
                // before display. The head portrait is drawn as a circle, with ic_head_def passed
                // as the default drawable.
                getmBinding().nameView.setText(CryptoUtils.decryptHttp(data.getData().getReal_name()));
                ImageLoader.showImageViewToCircle(getmView().getmActivity(), data.getData().getHead_portrait(),
                        R.drawable.ic_head_def, getmBinding().picView);
            }
        });
    }

    // 0: today, 1: this month, 2: last month, anything else: all records
    void loadStatistics(final int type) {
        // Type 3 and any unlisted type keep this default window, from this fixed start up to now.
        // For example, type 1 replaces both ends with the start and end of the current month, and
        // type 2 passes 1 to the helpers to get the previous month.
        long startMills = 1392515067621L;
        long completeMills = System.currentTimeMillis();
        switch (type) {
            case 0:
                startMills = DateTimeHelper.getDayStartMills(0);
                completeMills = DateTimeHelper.getDayEndMills(0);
                break;
            case 1:
                startMills = DateTimeHelper.getMonthStartMills(0);
                completeMills = DateTimeHelper.getMonthEndMills(0);
                break;
            case 2:
                startMills = DateTimeHelper.getMonthStartMills(1);
                completeMills = DateTimeHelper.getMonthEndMills(1);
                break;
            case 3:
                break;

        }

        add(DriverService.Factory.getInstance().statistics(startMills, completeMills),
                new BaseObserver<Result<StatisticsBean>, LoadView>(getmView(), false) {

            @Override
            protected void onSuccess(Result<StatisticsBean> data) {
                getmBinding().setBean(data.getData());
            }
        }, true);
    }

}
