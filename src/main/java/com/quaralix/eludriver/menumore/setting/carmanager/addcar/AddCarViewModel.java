/*
 * Drives an add-or-edit car screen. The binding invokes the public ReplyCommand fields, which open
 * pickers, text dialogs and permission-gated photo flows, and each result is written into carBean
 * and also into one row of the binding. Results from other screens come back in through
 * onBrandSelected, onModelSelected, onCitySelected, onImageSelected and handlePermissionResult. A
 * picked image is uploaded at once, and only the path the server returns is stored in the bean.
 * saveCar checks the bean field by field and posts it, while loadCarTypes fills the type spinner
 * from the server and falls back to the bean's own type name.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.binding.ActivityMoreAddCarBinding;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.db.entity.AMapCityEntityDao;
import com.quaralix.eludriver.main.choosecity.ChooseCityActivity;
import com.quaralix.eludriver.menu.bean.UploadFileBean;
import com.quaralix.eludriver.menumore.bean.CarBrandBean;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.quaralix.eludriver.menumore.bean.CarModelBean;
import com.quaralix.eludriver.menumore.edittext.EditTextDialog;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand.ChooseBrandActivity;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel.ChooseModelActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.util.StringHelper;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.http.upload.lib.core.FileUploader;
import com.zalnonix.http.core.client.upload.UploadRequest;
import com.zalnonix.http.callback.ResponseCallback;
import com.zalnonix.http.image.ThumbnailProcessor;
import com.zalnonix.http.upload.lib.core.request.UploadRequestBuilder;
import com.zalnonix.http.view.ItemView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.widget.picker.wheelpicker.dialog.WheelPickerDialog;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.image.ImageLoader;
import com.zalnonix.utils.permission.PermissionRequest;
import com.zalnonix.utils.permission.check.PermissionChecker;
import com.zalnonix.utils.photo.model.PickedImage;
import com.zalnonix.utils.photo.picker.PhotoPicker;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Every bean field keeps one fixed binding row across showCarInfo and the setters: brand goes to
 * stvPlateNumber, model to stvEngine, plate number to stvVin, VIN to stvInsurance, colour to
 * stvSeatCount, distance to stvBuyDate, registration date to stvBrand and city to stvModel. A
 * change to a row must be made in both places.
 */
public class AddCarViewModel extends BasePresenter<ActivityMoreAddCarBinding, AddCarView> {

    /**
     * Starts as an empty bean so a new car can be filled in; initData replaces it with the bean
     * passed from the previous page when editing. unBind sets it to null, which is why the late
     * callbacks check it before writing.
     */
    private CarManagerBean    carBean       = new CarManagerBean();
    /**
     * This same list object is handed to typeAdapter, so addAll followed by notifyDataSetChanged
     * is enough to update the spinner; it must never be replaced by a new list.
     */
    private List<String>      carTypeNames  = new ArrayList<>();
    private ArrayAdapter      typeAdapter;
    // request code 1113
    private PermissionRequest storagePermission;
    // request code 1111
    private PermissionRequest cameraPermission;
    // 0：车辆图片，1：运输证图片
    private int               pictureType;
    /**
     * These commands are bound from the layout. photoCommand opens the photo flow for slot 0 and
     * albumCommand for slot 1; the camera-or-album choice is made later in the action sheet.
     */
    public  ReplyCommand      dateCommand   = new ReplyCommand<>(this::showDatePicker);
    public  ReplyCommand      distanceCommand
                                            = new ReplyCommand<>(this::showDistancePicker);
    public  ReplyCommand      colorCommand
                                            = new ReplyCommand<>(this::showColorPicker);
    public  ReplyCommand      photoCommand  = new ReplyCommand<>(this::takeCameraPhoto);
    public  ReplyCommand      albumCommand  = new ReplyCommand<>(this::pickAlbumPhoto);
    public  ReplyCommand      cityCommand
                                            = new ReplyCommand<>(this::chooseCity);
    public  ReplyCommand      brandCommand  = new ReplyCommand<>(this::startChooseBrand);
    public  ReplyCommand      modelCommand  = new ReplyCommand<>(this::startChooseModel);
    public  ReplyCommand      plateNumberCommand
                                            = new ReplyCommand<>(this::showPlateNumberInput);
    public  ReplyCommand      vinCommand    = new ReplyCommand<>(this::showVinInput);

    /**
     * Package-private, so the screen that owns the binding creates it and then relies on
     * BasePresenter to call initData.
     */
    AddCarViewModel(ActivityMoreAddCarBinding binding,
                    AddCarView addCarView) {
        super(binding, addCarView);
    }

    /**
     * The view model is set on the binding before anything else so the layout's commands are live.
     * When editing, the passed bean is shown before loadCarTypes runs, because loadCarTypes uses
     * carBean.getTypeName() to choose the spinner's starting entry.
     */
    @Override
    protected void initData() {
        //必备
        getmBinding().setViewModel(this);
        //获取前一页传递过来的车辆
        CarManagerBean tmpBean = getmView().getCarManagerBean();
        if (EmptyUtils.isNotEmpty(tmpBean)) {
            carBean = tmpBean;
            showCarInfo(carBean);
        }
        loadCarTypes();
    }


    /**
     * Fills every row from an existing bean. Distance and date are written only when present, and
     * distance gets a " km" suffix, matching what onDistancePicked shows.
     */
    private void showCarInfo(final CarManagerBean bean) {
        getmBinding().stvPlateNumber.setRightString(bean.getBrandName());
        getmBinding().stvEngine.setRightString(bean.getModelName());
        getmBinding().stvVin.setRightString(bean.getPlateNumber());
        getmBinding().stvInsurance.setRightString(bean.getVin());
        getmBinding().stvSeatCount.setRightString(bean.getColor());
        if (EmptyUtils.isNotEmpty(bean.getDistance()))
            getmBinding().stvBuyDate.setRightString(bean.getDistance() + " km");
        if (EmptyUtils.isNotEmpty(bean.getCertifyDateB()))
            getmBinding().stvBrand.setRightString(bean.getCertifyDateB());
        // Looks the bean's county or city adcode up in the local city table and takes the first
        // match. A null code becomes an empty string so the eq clause always has a value. A match
        // goes through onCitySelected, which also copies its adcode into cityCode.
        List<AMapCityEntity> cities = DriverDbManager.getInstance().getmDaoSession()
                .getAMapCityEntityDao()
                .queryBuilder()
                .whereOr(AMapCityEntityDao.Properties.adcode.eq(bean.getCounty() != null ? bean.getCounty() : ""),
                        AMapCityEntityDao.Properties.adcode.eq(bean.getCity() != null ? bean.getCity() : ""))
                .limit(1)
                .list();
        if (EmptyUtils.isNotEmpty(cities)) {
            onCitySelected(cities.get(0));
        }
        // Existing images are shown from the stored picture and transportation paths, with
        // ic_add_pic used while loading or on failure.
        if (EmptyUtils.isNotEmpty(bean.getPicture())) {
            ImageLoader.showImageView(getmView().getmActivity(),
                    bean.getPicture(), R.drawable.ic_add_pic, getmBinding().ivCar);
        }
        if (EmptyUtils.isNotEmpty(bean.getTransportation())) {
            ImageLoader.showImageView(getmView().getmActivity(),
                    bean.getTransportation(), R.drawable.ic_add_pic, getmBinding().ivTrans);
        }
    }

    /**
     * Nothing is sent unless validateCar passes. On success the server's message is returned to
     * the caller in an extra keyed by Result's class name, together with RESULT_OK, and the screen
     * finishes.
     */
    void saveCar() {
        if (EmptyUtils.isNotEmpty(carBean)) {
            LogUtils.i(carBean.toString());
            if (validateCar()) {
                add(DriverService.Factory.getInstance()
                        .saveOrUpdateCar(carBean.getParams()), new BaseObserver<Result,
                        LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result msgResult) {
                        LogUtils.i(msgResult.toString());
                        Intent i = new Intent();
                        i.putExtra(Result.class.getName(), msgResult.getMsg());
                        getmView().getmActivity().setResult(Activity.RESULT_OK, i);
                        getmView().getmActivity().finish();
                    }
                }, true);
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first one missing, so only one tip shows
     * per attempt. Brand and model use 0 to mean unset. Both image paths are set only by a
     * successful upload, so saving stays blocked until both uploads have returned.
     */
    private boolean validateCar() {
        boolean ret = true;
        if (EmptyUtils.isEmpty(carBean.getType())) {
            getmView().showTip("未添加车辆类型");
            ret = false;
        } else if (carBean.getBrand() == 0) {
            getmView().showTip("未添加品牌");
            ret = false;
        } else if (carBean.getModel() == 0) {
            getmView().showTip("未添加型号");
            ret = false;
        } else if (EmptyUtils.isEmpty(carBean.getPlateNumber())) {
            getmView().showTip("未添加车牌号");
            ret = false;
        } else if (EmptyUtils.isEmpty(carBean.getVin())) {
            getmView().showTip("未添加车架号");
            ret = false;
        } else if (EmptyUtils.isEmpty(carBean.getColor())) {
            getmView().showTip("未添加车身颜色");
            ret = false;
        } else if (EmptyUtils.isEmpty(carBean.getDistance())) {
            getmView().showTip("未添加里程数");
            ret = false;
        } else if (EmptyUtils.isEmpty(carBean.getCityCode())) {
            getmView().showTip("未选择城市");
            ret = false;
        } else if (EmptyUtils.isEmpty(carBean.getCertifyDateB())) {
            getmView().showTip("未添加登记日期");
            ret = false;
        } else if (EmptyUtils.isEmpty(carBean.getPicture())) {
            getmView().showTip("未添加车辆图片");
            ret = false;
        } else if (EmptyUtils.isEmpty(carBean.getTransportation())) {
            getmView().showTip("未添加运输证图片");
            ret = false;
        }
        return ret;
    }

    final void startChooseBrand() {
        ChooseBrandActivity.startActivityForResult(getmView().getmActivity());
    }

    /**
     * Models are fetched for a brand id, so the model picker opens only after a brand is chosen.
     */
    final void startChooseModel() {
        if (carBean.getBrand() != 0)
            ChooseModelActivity.startActivityForResult(getmView().getmActivity(), carBean.getBrand());
        else getmView().showTip("请先选择车辆品牌");
    }

    /**
     * A brand is applied when none is stored, its name is missing, or the id differs. Re-picking
     * the same brand keeps the current model. A new brand clears any stored model id, name and
     * row, because the model was chosen under the old brand id.
     */
    void onBrandSelected(CarBrandBean carBrandBean) {
        if (EmptyUtils.isNotEmpty(carBrandBean)) {
            LogUtils.i(carBrandBean.toString());
            // 如果之前保存的品牌ID和当前保存的品牌ID不一致，这需要将原始的车型信息清除
            if (carBean.getBrand() == 0
                    || EmptyUtils.isEmpty(carBean.getBrandName())
                    || carBean.getBrand() != carBrandBean.getId()) {
                carBean.setBrand(carBrandBean.getId());
                carBean.setBrandName(carBrandBean.getName());
                getmBinding().stvPlateNumber.setRightString(carBrandBean.getName());

                // The model is cleared only if something is stored, which skips a needless reset
                // of an empty row.
                if (carBean.getModel() != 0
                        || EmptyUtils.isNotEmpty(carBean.getModelName())) {
                    carBean.setModel(0);
                    carBean.setModelName(null);
                    getmBinding().stvEngine.setRightString(null);
                }
            }
        }
    }

    /**
     * The same replace rule as for brands applies: the same id with a name already stored leaves
     * the bean and the row unchanged.
     */
    void onModelSelected(CarModelBean carModelBean) {
        if (EmptyUtils.isNotEmpty(carModelBean)) {
            LogUtils.i(carModelBean.toString());
            if (carBean.getModel() == 0
                    || EmptyUtils.isEmpty(carBean.getModelName())
                    || carBean.getModel() != carModelBean.getId()) {
                carBean.setModel(carModelBean.getId());
                carBean.setModelName(carModelBean.getName());
                getmBinding().stvEngine.setRightString(carModelBean.getName());
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so only its callback or its own buttons
     * end it. The hint is set after show().
     */
    final void showPlateNumberInput() {
        EditTextDialog dialog = new EditTextDialog(getmView().getmActivity());
        dialog.setCancelable(false);
        dialog.setCallback(plateNumber -> setPlateNumber(plateNumber));
        dialog.show();
        dialog.setEditHint("请输入车牌号码");
    }

    /**
     * Stores the text exactly as typed, with no trimming or format check, so validateCar only
     * catches an empty value.
     */
    final void setPlateNumber(String plateNumber) {
        carBean.setPlateNumber(plateNumber);
        getmBinding().stvVin.setRightString(plateNumber);
    }

    final void showVinInput() {
        EditTextDialog dialog = new EditTextDialog(getmView().getmActivity());
        dialog.setCancelable(false);
        dialog.setCallback(vin -> setVin(vin));
        dialog.show();
        dialog.setEditHint("请输入车架号码");
    }

    /**
     * As with the plate number, any non-empty text passes validation.
     */
    private void setVin(String vin) {
        carBean.setVin(vin);
        getmBinding().stvInsurance.setRightString(vin);
    }

    /**
     * The colour stored in the bean is the display string from color_string_twelve, not a colour
     * resource. The int array is given only to the adapter for drawing swatches.
     */
    final void showColorPicker() {
        Resources res = getmView().getmActivity().getResources();
        final String[] mItems = res.getStringArray(R.array.color_string_twelve);
        final NormalListDialog dialog = new NormalListDialog(getmView().getmActivity(),
                new CarColorAdapter(getmView().getmActivity(),
                        mItems,
                        new int[]{R.color.color_twelve_black, R.color.color_twelve_white,
                                R.color.color_twelve_silver, R.color.color_twelve_red,
                                R.color.color_twelve_orange, R.color.color_twelve_yellow,
                                R.color.color_twelve_green, R.color.color_twelve_cyan,
                                R.color.color_twelve_blue, R.color.color_twelve_purple,
                                R.color.color_twelve_pink, R.color.color_twelve_brown,
                                R.color.color_twelve_other}));
        dialog.title("请选择车辆颜色").show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            // The bounds check keeps a click position outside mItems from indexing past the end.
            if (EmptyUtils.isNotEmpty(mItems) && mItems.length > position) {
                carBean.setColor(mItems[position]);
                getmBinding().stvSeatCount.setRightString(mItems[position]);
            }
        });
    }

    /**
     * The first wheel gives 0 to 20 and the second 0 to 9; the labels show them as units of ten
     * thousand and of one thousand.
     */
    final void showDistancePicker() {
        // first group
        ArrayList<String> firstValues = new ArrayList<>();
        ArrayList<String> secondValues = new ArrayList<>();

        for (int index = 0; index <= 20; index++) {
            firstValues.add("" + index);
        }
        for (int index = 0; index < 10; index++) {
            secondValues.add("" + index);
        }

        WheelPickerDialog dialog = new WheelPickerDialog(getmView().getmActivity(),
                firstValues, secondValues);
        dialog.setUseWeight(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTopBackgroundColor(ColorUtils.getColor(getmView().getmActivity(),
                R.color.colorPrimaryDark));
        dialog.setSubmitTextColor(ColorUtils.getColor(getmView().getmActivity(),
                R.color.color_text_white));
        dialog.setCancelTextColor(ColorUtils.getColor(getmView().getmActivity(),
                R.color.color_text_white_gray));
        dialog.setDividerColor(ColorUtils.getColor(getmView().getmActivity(),
                R.color.color_white));
        dialog.setTextSize(15);
        dialog.setContentPadding(10, 8);
        // Starts on index 2 of the first wheel and index 1 of the second. Unchanged, these give
        // 20000 + 1000 = 21000 in onDistancePicked.
        dialog.setSelectedIndex(2, 1);
        dialog.setFirstLabel("", "万");
        dialog.setLabelTextColor(ColorUtils.getColor(getmView().getmActivity(),
                R.color.color_text_second));
        dialog.setSecondLabel("", "千 千米");
        dialog.setTextColor(ColorUtils.getColor(getmView().getmActivity(),
                R.color.colorAccent), ColorUtils.getColor(getmView().getmActivity(),
                R.color.color_text_second));
        dialog.setOnPickListener((first, second)
                -> onDistancePicked(firstValues, secondValues, first, second));
        dialog.show();
    }

    /**
     * The indices index back into the same lists the wheels were built from, so Integer.valueOf
     * always gets a digit string. Example: first 3 and second 5 give 3 * 10 * 1000 + 5 * 1000 =
     * 35000, stored as "35000" and shown as "35000 km". The largest value is 20 * 10000 + 9000 =
     * 209000.
     */
    private void onDistancePicked(ArrayList<String> firstValues,
                                  ArrayList<String> secondValues,
                                  int first, int second) {
        String wan = firstValues.get(first);
        String qian = secondValues.get(second);
        int distance = Integer.valueOf(wan) * 10 * 1000 + Integer.valueOf(qian) * 1000;
        String distanceStr = String.valueOf(distance);
        LogUtils.i(distanceStr);
        carBean.setDistance(distanceStr);
        getmBinding().stvBuyDate.setRightString(distanceStr + " km");
    }

    /**
     * Opens the city chooser at the current location held by LocationHolder. The chosen city comes
     * back through the activity result and reaches onCitySelected.
     */
    final void chooseCity() {
        // 初始默认LocationHolder定位位置
        ChooseCityActivity.startForResult(getmView().getmActivity(),
                LocationHolder.getInstance().getmLocation(), true, 1116);
    }

    /**
     * cityCode gets the entity's adcode, which is also the key that showCarInfo uses for its
     * lookup, so an edited car's city can be found again.
     */
    void onCitySelected(AMapCityEntity aMapCityEntity) {
        if (EmptyUtils.isNotEmpty(aMapCityEntity)) {
            carBean.setCityCode(aMapCityEntity.getAdcode());
            getmBinding().stvModel.setRightString(aMapCityEntity.getName());
        }
    }

    /**
     * The date range runs from exactly three years before now up to today, and the dialog opens on
     * today's year, month and day. Adding 0 years leaves maxCalendar at the current time.
     */
    final void showDatePicker() {
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, 0);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -3);//设置最小年份
        DatePickerDialog.Builder dateDialogBuilder = new DatePickerDialog.Builder(this::onDateSelected,
                maxCalendar.get(Calendar.YEAR),
                maxCalendar.get(Calendar.MONTH),
                maxCalendar.get(Calendar.DAY_OF_MONTH));
        dateDialogBuilder.setMaxDate(maxCalendar)
                .setMinDate(minCalendar)
                .setYearRange(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR));
        dateDialogBuilder.setHeaderTextColorSelected(ColorUtils.getColor(getmView()
                        .getmActivity(),
                R.color.color_text_white))
                .setHeaderTextColorUnselected(ColorUtils.getColor(getmView().getmActivity(),
                        R.color.color_text_white_gray))
                .setDayOfWeekHeaderTextColorSelected(ColorUtils.getColor(getmView()
                                .getmActivity(),
                        R.color.color_text_white))
                .setDayOfWeekHeaderTextColorUnselected(ColorUtils.getColor(getmView()
                                .getmActivity(),
                        R.color.color_text_white_gray));
        dateDialogBuilder.setThemeDark(true);
        dateDialogBuilder.setAccentColor(ColorUtils.getColor(getmView().getmActivity(),
                R.color.colorAccent))
                .setBackgroundColor(ColorUtils.getColor(getmView().getmActivity(),
                        R.color.colorPrimaryDark))
                .setHeaderColor(ColorUtils.getColor(getmView().getmActivity(),
                        R.color.colorPrimary));
        dateDialogBuilder.build()
                .show(getmView().getmActivity().getSupportFragmentManager(), "dateDialogBuilder");
    }

    /**
     * The picker's month is passed straight into Calendar.MONTH, the same zero-based field the
     * builder was fed, so the two agree. Only the date part is formatted: a four-digit year,
     * two-digit month and two-digit day joined by hyphens, stored as certifyDateB and shown in its
     * row.
     */
    private void onDateSelected(DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        LogUtils.i(date);
        getmBinding().stvBrand.setRightString(date);
        carBean.setCertifyDateB(date);
    }

    /**
     * Slot 0 is the car picture, per the pictureType field comment; the method name does not
     * decide camera or album.
     */
    final void takeCameraPhoto() {
        showPhotoSourceDialog(0);
    }

    /**
     * Slot 1 is the transport certificate picture.
     */
    final void pickAlbumPhoto() {
        showPhotoSourceDialog(1);
    }

    /**
     * The sheet lists camera first and album second. The tapped position (0 or 1) later chooses
     * the source in onStoragePermissionGranted, while requestCode here carries the slot.
     */
    private void showPhotoSourceDialog(int requestCode) {
        String[] items = new String[]{
                ColorUtils.getString(getmView().getmActivity(), R.string.photo_camera),
                ColorUtils.getString(getmView().getmActivity(), R.string.photo_album)
        };
        ActionSheetDialog dialog = new ActionSheetDialog(getmView().getmActivity(), items, null);
        dialog.setCancelable(false);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view, position, id)
                -> onPhotoSourceSelected(requestCode, dialog, parent, view, position, id));
    }

    /**
     * The slot is recorded before permissions are requested, so onImageSelected knows which
     * preview to update when the picker returns.
     */
    private void onPhotoSourceSelected(int requestCode, ActionSheetDialog dialog,
                                       AdapterView<?> parent, View view, int position,
                                       long id) {
        pictureType = requestCode;
        requestCameraPermission(position);
        dialog.dismiss();
    }

    /**
     * Camera permission is asked first, and only its grant moves on to the storage request. Denial
     * at either step ends the flow with a tip. The PermissionRequest is kept so
     * handlePermissionResult can hand it the system result.
     */
    private void requestCameraPermission(int requestCode) {
        cameraPermission = PermissionChecker.checkCameraPermission(getmView().getmActivity(),
                (code, grantedPermissions) -> requestStoragePermission(requestCode, code, grantedPermissions),
                (code, deniedPermissions) -> onCameraPermissionDenied(code, deniedPermissions));
    }

    /**
     * requestCode here is still the sheet position and is passed through unchanged to
     * onStoragePermissionGranted.
     */
    private void requestStoragePermission(int requestCode, int failureTipResId,
                                          List extraNeededPermissions) {
        storagePermission = PermissionChecker.checkStoragePermission(getmView().getmActivity(),
                (code, grantedPermissions) -> onStoragePermissionGranted(requestCode, code,
                        grantedPermissions),
                (code, deniedPermissions) -> onStoragePermissionDenied(code, deniedPermissions));
    }

    /**
     * Position 0 captures and crops into IMAGE_DIR under a millisecond-timestamped name ending
     * "_car.jpg", so successive captures do not overwrite each other. Position 1 opens the
     * gallery. Either way the result comes back through the view and reaches onImageSelected.
     */
    final void onStoragePermissionGranted(int requestCode, int failureTipResId,
                                          List extraNeededPermissions) {
        switch (requestCode) {
            case 0:
                PhotoPicker.onPickFromCaptureWithCrop(getmView().getTakePhoto(),
                        AppPaths.IMAGE_DIR + File.separator + System.currentTimeMillis() + "_car.jpg");
                break;
            case 1:
                PhotoPicker.onPickFromGallery(getmView().getTakePhoto());
                break;
        }
    }

    /**
     * Both denial paths show the same tip and do not ask again.
     */
    final void onCameraPermissionDenied(int requestCode, List deniedPermissions) {
        getmView().showTip("已拒绝权限，请在权限管理中打开需要的权限");
    }

    final void onStoragePermissionDenied(int requestCode, List deniedPermissions) {
        getmView().showTip("已拒绝权限，请在权限管理中打开需要的权限");
    }

    /**
     * Routes system permission results by request code to the matching pending request, which must
     * already have been created by requestStoragePermission or requestCameraPermission. Any other
     * code is ignored.
     */
    void handlePermissionResult(int requestCode,
                                @NonNull String[] permissions,
                                @NonNull int[] grantResults) {
        if (requestCode == 1113) {
            storagePermission.onRequestPermissionsResult(requestCode, permissions,
                    grantResults, getmView()
                    .getmActivity());
        } else if (requestCode == 1111) {
            cameraPermission.onRequestPermissionsResult(requestCode, permissions,
                    grantResults, getmView()
                    .getmActivity());
        }
    }

    /**
     * The preview and the upload both come from the local file path. The bean is not changed here;
     * uploadFile stores the path the server returns only after the upload succeeds.
     */
    void onImageSelected(PickedImage pickedImage) {
        if (EmptyUtils.isNotEmpty(pickedImage.getImage())
                && EmptyUtils.isNotEmpty(pickedImage.getImage().getPath())) {
            switch (pictureType) {
                case 0:
                    ImageLoader.showImageView(getmView().getmActivity(),
                            new File(pickedImage.getImage().getPath()),
                            R.drawable.ic_add_pic, getmBinding().ivCar);
                    break;
                case 1:
                    ImageLoader.showImageView(getmView().getmActivity(),
                            new File(pickedImage.getImage().getPath()),
                            R.drawable.ic_add_pic, getmBinding().ivTrans);
                    break;
            }
            Log.e("fdfdfdef", pickedImage.getImage().getPath());
            uploadFile(pickedImage.getImage().getPath());
        } else getmView().showTip("未获取到图片");
    }

    /**
     * Each call shows its own progress dialog, from 0 to 100, which is dismissed in both the error
     * and the success callback.
     */
    private void uploadFile(final String path) {
        // The slot is taken when the upload starts, so a later pick cannot redirect this path.
        final int uploadPictureType = pictureType;
        final ProgressDialog progressDialog = new ProgressDialog(getmView().getmActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.show();

        // The ItemView passed to the uploader only forwards progress to the dialog; its other
        // members just log and return fixed values.
        FileUploader.getInstance().uploadFile(new ItemView() {
            @Override
            public int getId() {
                LogUtils.i();
                return 0;
            }

            @Override
            public boolean isCollected() {
                LogUtils.i();
                return false;
            }

            @Override
            public boolean setProgress(int progress) {
                LogUtils.i(progress);
                if (progressDialog != null)
                    progressDialog.setProgress(progress);
                return false;
            }

            @Override
            public View getWrappedView() {
                LogUtils.i();
                return null;
            }

            @Override
            public void setVisibility(int visibility) {
                LogUtils.i(visibility);
            }
        }, null, path, path, "multipart/form-data",
                "https://upload.example/file",
                new ResponseCallback<Result>() {
                    @Override
                    public void onError(UploadRequest request, int code, String error) {
                        LogUtils.i(code);
                        LogUtils.i(error);
                        ToastUtils.showLongSafe("上传文件失败");
                        if (null != progressDialog && progressDialog.isShowing()) progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(UploadRequest request, Result result) {
                        if (null != progressDialog && progressDialog.isShowing()) progressDialog.dismiss();
                        LogUtils.i(result.toString());
                        LogUtils.i(request.getId());
                        // The response data is parsed as JSON into UploadFileBean. An empty
                        // response or empty data shows the failure toast. A parsed bean with no
                        // path leaves the bean untouched and shows no toast.
                        if (EmptyUtils.isNotEmpty(result)
                                && EmptyUtils.isNotEmpty(result.getData())) {
                            UploadFileBean bean = JSON.parseObject(result.getData().toString(), UploadFileBean.class);
                            LogUtils.i(bean.toString());
                            if (EmptyUtils.isNotEmpty(bean)
                                    && EmptyUtils.isNotEmpty(bean.getPath())) {
                                if (EmptyUtils.isNotEmpty(carBean)) {
                                    // The slot is the pictureType captured when the upload
                                    // started, so picking for the other slot before this
                                    // returns does not move the path.
                                    switch (uploadPictureType) {
                                        case 0:
                                            carBean.setPicture(bean.getPath());
                                            break;
                                        case 1:
                                            carBean.setTransportation(bean.getPath());
                                            break;
                                    }
                                }
                            }

                        } else ToastUtils.showLongSafe("上传文件失败");

                    }
                },
                new UploadRequestBuilder()
                        .setPreProcessor(new ThumbnailProcessor(new File(AppPaths.IMAGE_DIR), 1280, 720))
                        .build());
    }

    /**
     * Clears the shared list and then rebuilds the adapter and listener on that same list, so
     * calling this again does not stack old names.
     */
    void loadCarTypes() {
        if (null != carTypeNames) {
            carTypeNames.clear();
        }
        getmView().showContent(0);
        typeAdapter = new ArrayAdapter<>(getmView().getmActivity(),
                android.R.layout.simple_spinner_item,
                carTypeNames);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getmBinding().spinnerCarType.setAdapter(typeAdapter);
        getmBinding().spinnerCarType.setOnItemSelectedListener(new AdapterView
                .OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i(position);
                if (EmptyUtils.isNotEmpty(carBean)) {
                    if (EmptyUtils.isNotEmpty(carTypeNames) && carTypeNames.size() > position) {
                        String typeName = carTypeNames.get(position);
                        int carType = StringHelper.getCarTypeForAddCar(typeName);
                        LogUtils.i(carType + typeName);
                        if (carType != 0) {
                            carBean.setType(String.valueOf(carType));
                            carBean.setTypeName(typeName);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The response data string is turned into display names. If the bean's type name is among
        // them that entry is selected, otherwise the first; for example, with names A, B, C and a
        // stored name of B, index 1 is selected.
        add(DriverService.Factory.getInstance().getDriverType(),
                new BaseObserver<Result, LoadView>
                        (getmView()) {
                    @Override
                    protected void onSuccess(Result msgResult) {
                        LogUtils.i(msgResult.toString());
                        if (EmptyUtils.isNotEmpty(msgResult.getData())) {
                            String typeBeans = msgResult.getData().toString();
                            if (EmptyUtils.isNotEmpty(typeBeans)) {
                                List<String> carTypes = StringHelper.getCarTypesTextForAddCar(typeBeans);
                                carTypeNames.addAll(carTypes);
                                typeAdapter.notifyDataSetChanged();

                                if (EmptyUtils.isNotEmpty(carTypeNames)) {
                                    if (EmptyUtils.isNotEmpty(carBean)
                                            && EmptyUtils.isNotEmpty(carBean.getTypeName())
                                            && carTypeNames.contains(carBean.getTypeName())) {
                                        int index = carTypeNames.indexOf(carBean.getTypeName());
                                        if (getmBinding().spinnerCarType.getCount() > index) {
                                            getmBinding().spinnerCarType.setSelection(index, true);
                                        }
                                    } else
                                        getmBinding().spinnerCarType.setSelection(0, true);
                                    getmView().showContent(1);
                                } else {
                                    // A response that yields no names is handled like an error:
                                    // the screen falls back to the bean's own type name.
                                    useCarTypeFallback();
                                }
                            } else useCarTypeFallback();
                        } else useCarTypeFallback();
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        useCarTypeFallback();
                    }
                });
    }

    /**
     * Offers only the bean's existing type name so an edited car keeps its type when the list
     * cannot be loaded. If there is no name either, showContent gets 2 instead of 1.
     */
    private void useCarTypeFallback() {
        if (EmptyUtils.isNotEmpty(carBean) && EmptyUtils.isNotEmpty(carBean.getTypeName())) {
            carTypeNames.add(carBean.getTypeName());
            typeAdapter.notifyDataSetChanged();
            if (getmBinding().spinnerCarType.getCount() > 0)
                getmBinding().spinnerCarType.setSelection(0, true);
            getmView().showContent(1);
        } else getmView().showContent(2);
    }

    /**
     * Releases the shared list, the adapter and the bean after the base unbind. Callbacks that run
     * later find carBean null and skip their writes.
     */
    @Override
    public void unBind() {
        super.unBind();
        if (null != carTypeNames) {
            carTypeNames.clear();
        }
        typeAdapter = null;
        carBean = null;
    }

}
