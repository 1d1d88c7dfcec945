/*
 * Shows the driver's statistics screen and lets the driver pick a date range from a popup menu
 * anchored to the action bar's right icon. The base activity gets the layout and presenter from
 * getLayoutId and initViewModel. onActivityStart then sets the action bar and calls the
 * presenter's init, which loads the driver profile and the all-records statistics. Each later menu
 * pick passes its position to loadStatistics.
 */
package com.quaralix.eludriver.menumore.statistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreStatisticsBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.bean.ActionBarBean;

import java.util.Arrays;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.PopupMenuView;

public class StatisticsActivity extends BaseActivity implements StatisticsView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_statistics;
    }

    @Override
    protected StatisticsPresenter initViewModel() {
        return new StatisticsPresenter((ActivityMoreStatisticsBinding) mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(new ActionBarBean(getResources().getString(R.string.title_menu_more_statistics),
                ContextCompat.getDrawable(this, R.drawable.ic_back_white), null, ContextCompat.getDrawable(this, R.drawable.ic_calendar)));
        ((StatisticsPresenter) getmViewModel()).init();
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // A new popup is built on every tap. Item order matters because the position, not the
        // label, picks the range: 0 today, 1 this month, 2 last month, 3 all.
        final PopupMenuView select = new PopupMenuView(getmActivity());
        select.setOrientation(LinearLayout.VERTICAL);
        select.setMenuItems(Arrays.asList(
                new OptionMenu("今天"),
                new OptionMenu("本月"),
                new OptionMenu("上月"),
                new OptionMenu("全部")
        ));
        select.setOnMenuClickListener((position, item) -> onRangeSelected(position, item));
        select.show(mBaseBinding.ivRight);
    }

    private boolean onRangeSelected(int position, OptionMenu item) {
        ((StatisticsPresenter) getmViewModel()).loadStatistics(position);
        // Returns true for every item; the reload has already been queued by then.
        return true;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, StatisticsActivity.class));
    }
}
