/*
 * Turns a pick in a two-column DoublePicker into a call to the static
 * AddCarViewModel.onWheelPicked. It forwards both column lists captured at creation and the two
 * picked indexes.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import com.zalnonix.ui.widget.picker.wheelpicker.picker.DoublePicker;

import java.util.ArrayList;

final class WheelPickedListener implements DoublePicker.OnPickListener {
  private final AddCarViewModel viewModel;

  /**
   * Raw list for the first column; the first index is forwarded with it, so the handler can read
   * the picked entry from this list.
   */
  private final ArrayList firstList;

  private final ArrayList secondList;

  private WheelPickedListener(AddCarViewModel viewModel, ArrayList firstList,
      ArrayList secondList) {
    this.viewModel = viewModel;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  public static DoublePicker.OnPickListener create(AddCarViewModel viewModel,
      ArrayList firstList, ArrayList secondList) {
    return new WheelPickedListener(viewModel, firstList, secondList);
  }

  @Override
  public void onPicked(int firstIndex, int secondIndex) {
    AddCarViewModel.onWheelPicked(viewModel, firstList, secondList, firstIndex, secondIndex);
  }
}
