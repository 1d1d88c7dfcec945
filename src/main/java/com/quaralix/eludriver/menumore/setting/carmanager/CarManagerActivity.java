/*
 * Screen that lists cars and lets the user add them: it builds a CarManagerPresenter over its
 * layout binding and sets up an action bar with a back icon and a right-side delete icon. It then
 * initialises the presenter in onActivityStart. The delete icon broadcasts a Messenger message
 * instead of acting directly. When the add-car screen returns OK for request code 1118, it shows
 * any returned message and asks the presenter to refresh the list.
 */
package com.quaralix.eludriver.menumore.setting.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreCarManagerBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.http.model.Result;
import com.kelin.mvvmlight.messenger.Messenger;

public class CarManagerActivity extends BaseActivity implements CarManagerView {

  @Override
  protected BasePresenter initViewModel() {
    return createViewModel();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more_car_manager;
  }

  protected CarManagerPresenter createViewModel() {
    return new CarManagerPresenter((ActivityMoreCarManagerBinding) mBinding, this);
  }

  @Override
  public void onActivityStart(Bundle savedInstanceState) {
    setActionBarBean(new ActionBarBean(
        ColorUtils.getString(this, R.string.title_menu_more_car_manager),
        ColorUtils.getDrawable(this, R.drawable.ic_back_white),
        null,
        ColorUtils.getDrawable(this, R.drawable.ic_delete)));
    // The view model comes from initViewModel as a BasePresenter, so it is cast back to
    // CarManagerPresenter to reach init.
    CarManagerPresenter managerPresenter = (CarManagerPresenter) getmViewModel();
    managerPresenter.init();
  }

  @Override
  protected void onRightClick(View v) {
    super.onRightClick(v);
    // Sends true under token 1209 to Messenger subscribers; this activity performs no deletion
    // itself.
    Messenger.getDefault().send(true, 1209);
  }

  public static void start(Activity mActivity){
    Intent starter = new Intent(mActivity, CarManagerActivity.class);
    mActivity.startActivity(starter);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1118 matches the request code CarManagerPresenter passes to AddCarActivity.start, so only
    // results from that screen trigger a refresh.
    if (resultCode == RESULT_OK && requestCode == 1118) {
      String result = data.getStringExtra(Result.class.getName());
      if (EmptyUtils.isNotEmpty(result)) showTip(result);
      ((CarManagerPresenter) getmViewModel()).refreshCars();
    }
  }
}
