/*
 * Binds the add-car form to an AddCarViewModel by attaching ten of the view model's commands as
 * click handlers on the form's rows and text views. There are no text or visibility bindings. A
 * new view model sets bit 2 and a full refresh sets bit 4, and either one reattaches all handlers
 * in executeBindings. A CarManagerBean variable is also accepted and stored. Instances come from
 * the static inflate and bind methods after the layout tag check.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.AddCarViewModel;
import com.zalnonix.ui.widget.text.SuperTextView;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class ActivityMoreAddCarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views are filled in the static block: the spinner and two images at slots 11 to 13.
     * They are not tagged and are exposed as plain fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private CarManagerBean car;
    private AddCarViewModel viewModel;
    /**
     * Dirty bits: 1 when the observed car reports field 0, 2 for a new view model and 4 for a full
     * refresh. It starts with every bit set.
     */
    private long dirtyFlags = -1L;
    public final ImageView ivCar;
    public final ImageView ivTrans;
    private final ScrollView scrollView;
    private final RelativeLayout rlCarColor;
    private final RelativeLayout rlCarSeats;
    public final Spinner spinnerCarType;
    public final SuperTextView stvPlateNumber;
    public final SuperTextView stvBrand;
    public final SuperTextView stvModel;
    public final SuperTextView stvSeatCount;
    public final SuperTextView stvBuyDate;
    public final SuperTextView stvEngine;
    public final SuperTextView stvVin;
    public final SuperTextView stvInsurance;

    static {
        sViewsWithIds.put(R.id.spinner_carType, 11);
        sViewsWithIds.put(R.id.img_car, 12);
        sViewsWithIds.put(R.id.img_trans, 13);
    }

    public ActivityMoreAddCarBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // There are fourteen slots: 0 to 10 are bound views whose tags are cleared, and 11 to 13
        // are the id-only views.
        Object[] objects = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.ivCar = (ImageView) objects[12];
        this.ivTrans = (ImageView) objects[13];
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        this.rlCarColor = (RelativeLayout) objects[10];
        this.rlCarColor.setTag(null);
        this.rlCarSeats = (RelativeLayout) objects[9];
        this.rlCarSeats.setTag(null);
        this.spinnerCarType = (Spinner) objects[11];
        this.stvPlateNumber = (SuperTextView) objects[1];
        this.stvPlateNumber.setTag(null);
        this.stvBrand = (SuperTextView) objects[8];
        this.stvBrand.setTag(null);
        this.stvModel = (SuperTextView) objects[7];
        this.stvModel.setTag(null);
        this.stvSeatCount = (SuperTextView) objects[5];
        this.stvSeatCount.setTag(null);
        this.stvBuyDate = (SuperTextView) objects[6];
        this.stvBuyDate.setTag(null);
        this.stvEngine = (SuperTextView) objects[2];
        this.stvEngine.setTag(null);
        this.stvVin = (SuperTextView) objects[3];
        this.stvVin.setTag(null);
        this.stvInsurance = (SuperTextView) objects[4];
        this.stvInsurance.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 lies in mask 6, so a full refresh reattaches every click command.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 17 goes to setCar and 163 to setViewModel; other ids return false.
            case 17:
                this.setCar((CarManagerBean)variable);
                break;
            case 163:
                this.setViewModel((AddCarViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setCar(CarManagerBean car) {
        // Only stores the bean. Unlike setViewModel, it sets no dirty bit, sends no notification
        // and requests no rebind.
        this.car = car;
    }

    public CarManagerBean getCar() {
        return this.car;
    }

    public void setViewModel(AddCarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 together with mask 6 makes the next pass reattach all ten commands from the
            // new view model.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(163);
        super.requestRebind();
    }

    public AddCarViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldId1;
        // Slot 0 is the only observed slot, and it is handled as the car bean.
        switch(localFieldId) {
            case 0:
                localFieldId1 = this.onCarChanged((CarManagerBean)object, fieldId);
                break;
            default:
                localFieldId1 = false;
        }

        return localFieldId1;
    }

    private boolean onCarChanged(CarManagerBean car, int fieldId) {
        boolean fieldId1;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                fieldId1 = true;
                break;
            default:
                fieldId1 = false;
        }

        return fieldId1;
    }

    @Override
    protected void executeBindings() {
        ReplyCommand photoCommand;
        ReplyCommand brandCommand;
        ReplyCommand colorCommand;
        ReplyCommand submitCommand;
        ReplyCommand cityCommand;
        ReplyCommand distanceCommand;
        ReplyCommand vinCommand;
        ReplyCommand dateCommand;
        ReplyCommand modelCommand;
        ReplyCommand plateNumberCommand;
        long flag;
        synchronized(this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        photoCommand = null;
        brandCommand = null;
        colorCommand = null;
        submitCommand = null;
        cityCommand = null;
        distanceCommand = null;
        vinCommand = null;
        dateCommand = null;
        modelCommand = null;
        plateNumberCommand = null;
        AddCarViewModel viewModel = this.viewModel;
        // Mask 6 is bits 2 and 4. A change reported by the car alone sets only bit 1; 6 & 1 is
        // zero, so all commands stay as they are.
        if((6L & flag) != 0L) {
            if(viewModel != null) {
                // Each local feeds the row below whose content it matches (rows as in
                // AddCarViewModel.showCarInfo), not the command of the same name.
                photoCommand = viewModel.distanceCommand;
                brandCommand = viewModel.cityCommand;
                colorCommand = viewModel.brandCommand;
                submitCommand = viewModel.dateCommand;
                cityCommand = viewModel.modelCommand;
                distanceCommand = viewModel.photoCommand;
                vinCommand = viewModel.colorCommand;
                dateCommand = viewModel.albumCommand;
                modelCommand = viewModel.plateNumberCommand;
                plateNumberCommand = viewModel.vinCommand;
            }
        }

        // Each view's handler comes from one view model field through the local above. For
        // example, rlCarColor gets albumCommand and stvInsurance gets vinCommand. With a null view
        // model, every view receives a null command.
        if((6L & flag) != 0L) {
            ViewBindingAdapter.clickCommand(this.rlCarColor, dateCommand);
            ViewBindingAdapter.clickCommand(this.rlCarSeats, distanceCommand);
            ViewBindingAdapter.clickCommand(this.stvPlateNumber, colorCommand);
            ViewBindingAdapter.clickCommand(this.stvBrand, submitCommand);
            ViewBindingAdapter.clickCommand(this.stvModel, brandCommand);
            ViewBindingAdapter.clickCommand(this.stvSeatCount, vinCommand);
            ViewBindingAdapter.clickCommand(this.stvBuyDate, photoCommand);
            ViewBindingAdapter.clickCommand(this.stvEngine, cityCommand);
            ViewBindingAdapter.clickCommand(this.stvVin, modelCommand);
            ViewBindingAdapter.clickCommand(this.stvInsurance, plateNumberCommand);
        }

    }

    public static ActivityMoreAddCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreAddCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreAddCarBinding)DataBindingUtil.inflate(inflater, R.layout.activity_more_add_car, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreAddCarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreAddCarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root view.
        return bind(inflater.inflate(R.layout.activity_more_add_car, null, false), bindingComponent);
    }

    public static ActivityMoreAddCarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreAddCarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag raises a RuntimeException instead of being bound.
        if(!"layout/activity_more_add_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMoreAddCarBinding(bindingComponent, view);
        }
    }
}
