/*
 * Fetches one type of order history and hands the result to the fragment's list. Both failure
 * paths, an exception and an error message, still call setRecyclerData with null after the base
 * handling, so the list is told about the failure either way.
 */
package com.quaralix.eludriver.menumore.history.fragment;

import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.bean.HistoryBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.BaseViewModel;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;

import java.util.List;

class HistoryFragPresenter extends BasePresenter<BaseViewModel, HistoryFragView> {

    HistoryFragPresenter(BaseViewModel binding, HistoryFragView view) {
        super(binding, view);
    }

    /**
     * serviceType 0：全部服务类型
     */
    void loadHistory(int type) {
        // type comes from HistoryFrag.getType, for example 2 for the cancelled tab, while the
        // service type is always passed as 0.
        add(DriverService.Factory.getInstance().orderHistory(type, 0),
                new BaseObserver<Result<List<HistoryBean>>, LoadView>(getmView(), false, true) {
                    @Override
                    protected void onSuccess(Result<List<HistoryBean>> result) {
                        LogUtils.i(result.toString());
                        getmView().setRecyclerData(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so the base observer's own error handling happens
                        // before the list is cleared.
                        super.onError(e);
                        getmView().setRecyclerData(null);
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        getmView().setRecyclerData(null);
                    }
                });
    }
}
