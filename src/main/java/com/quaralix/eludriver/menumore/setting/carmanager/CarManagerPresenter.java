/*
 * Presenter for the car screen. init hooks the add-car button to open AddCarActivity for a result
 * with request code 1118, and refreshCars asks the car list fragment to reload.
 */
package com.quaralix.eludriver.menumore.setting.carmanager;

import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreCarManagerBinding;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.AddCarActivity;
import com.quaralix.eludriver.menumore.setting.carmanager.fragment.CarManagerFrag;
import com.zalnonix.ui.presenter.BasePresenter;

class CarManagerPresenter extends BasePresenter<ActivityMoreCarManagerBinding, CarManagerView> {

  private CarManagerFrag carFragment;

  CarManagerPresenter(ActivityMoreCarManagerBinding mBinding, CarManagerView mView) {
    super(mBinding, mView);
  }

  final void openAddCar(View view) {
    AddCarActivity.start(getmView().getmActivity(),null, 1118);
  }

  @Override
  protected void init() {
    getmBinding().tvAddCar.setOnClickListener(view -> openAddCar(view));
  }

  /**
   * Finds the fragment by id on first use and caches it. If the layout holds no such fragment, the
   * call does nothing and a later call looks it up again.
   */
  void refreshCars() {
    if (carFragment == null)
      carFragment = (CarManagerFrag) getmView()
          .getmActivity().getSupportFragmentManager()
          .findFragmentById(R.id.frag_car_manager);
    if (carFragment != null)carFragment.refreshCarList();
  }
}
