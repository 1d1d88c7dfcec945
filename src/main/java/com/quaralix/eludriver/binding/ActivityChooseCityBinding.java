/*
 * Binds the choose-city screen's layout to a ChooseCityViewModel and passes the model's two
 * commands to the search field and a TextView. The constructor maps the layout's views into fields
 * and schedules a first rebind. setViewModel stores the model and sets dirty bit 0x1.
 * executeBindings then reads clickCommand and afterTextChangedCommand from the model and hands
 * them to mvvmlight binding adapters. Dirty bits are read and cleared under the object's lock, so
 * a setter that races with a rebind pass doesn't lose its flag.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.choosecity.ChooseCityViewModel;
import com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

import me.yokeyword.indexablerv.IndexableLayout;

public class ActivityChooseCityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // indexLayout has an id but no binding expression, so it is looked up by id and placed in
        // slot 3, after the three expression-bound views in slots 0 to 2.
        sViewsWithIds.put(R.id.indexLayout, 3);
    }

    public final AppCompatEditText etSearch;
    public final IndexableLayout indexLayout;
    private final LinearLayout mboundView0;
    public final TextView mboundView1;
    private ChooseCityViewModel mViewModel;
    /**
     * -1 sets every bit, so a binding is pending from construction; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityChooseCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots; each cast below reads the slot index that mapBindings assigned to that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etSearch = (AppCompatEditText) bindings[2];
        // Views bound by expression have their lookup tag cleared once mapped; indexLayout, found
        // by id, keeps its tag.
        this.etSearch.setTag(null);
        this.indexLayout = (IndexableLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; executeBindings tests the mask 0x3, so 2 & 3 = 2
            // passes and both adapters are re-applied even when no view model is set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value, 0x1 from setViewModel or 0x2 from invalidateAll, means
            // executeBindings hasn't yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 163 is accepted; any other id returns false, so the caller knows the
            // variable doesn't belong to this layout. A value of another type throws
            // ClassCastException at the cast.
            case 163:
                setViewModel((ChooseCityViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChooseCityViewModel ViewModel) {
        // The model isn't registered for change notices (the super constructor was given 0 local
        // fields), so replacing its command fields later doesn't trigger a rebind; only calling
        // this setter again does.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public ChooseCityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand viewModelClickCommand = null;
        ReplyCommand<String> viewModelAfterTextChangedCommand = null;
        com.quaralix.eludriver.main.choosecity.ChooseCityViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both commands stay null and are still passed on, so the adapters
            // receive null rather than the previous model's commands.
            if (viewModel != null) {
                // read viewModel.clickCommand
                viewModelClickCommand = viewModel.clickCommand;
                // read viewModel.afterTextChangedCommand
                viewModelAfterTextChangedCommand = viewModel.afterTextChangedCommand;
            }

            // Only the last command slot is filled; the first two are passed as null.
            ViewBindingAdapter.editTextCommand(this.etSearch, (ReplyCommand) null, (ReplyCommand) null, viewModelAfterTextChangedCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView1, viewModelClickCommand);
        }
    }

    public static ActivityChooseCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so root and attachToRoot are honoured; the overloads taking
        // only a LayoutInflater inflate with no parent and call bind directly.
        return DataBindingUtil.<ActivityChooseCityBinding>inflate(inflater, R.layout.activity_choose_city, root, attachToRoot, bindingComponent);
    }

    public static ActivityChooseCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseCityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_choose_city, null, false), bindingComponent);
    }

    public static ActivityChooseCityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag with suffix _0; any other view throws before any
        // field is cast, with the actual tag in the message.
        if (!"layout/activity_choose_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseCityBinding(bindingComponent, view);
    }
}
