/*
 * Contract the view model uses to reach its screen: the photo-taking helper, the CarManagerBean
 * given to the screen, and the photo result callbacks.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.takephoto.app.TakePhoto;

public interface AddCarView extends BaseView, TakePhoto.TakeResultListener {

    TakePhoto getTakePhoto();

    CarManagerBean getCarManagerBean();

}
