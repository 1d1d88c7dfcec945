/*
 * Binds the settings screen layout to a SettingPresenter. Five rows get click commands read from
 * the presenter, and three further rows are only exposed as views. setViewModel stores the
 * presenter and sets bit 0x1 in dirtyFlags, and invalidateAll sets bit 0x2; both then request a
 * rebind. executeBindings takes and clears those bits under the lock and reattaches the commands.
 * Instances come from the bind and inflate factories, and bind rejects any root whose tag does not
 * name this layout.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.setting.SettingPresenter;
import com.zalnonix.ui.widget.text.SuperTextView;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class ActivityMoreSettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the three rows that carry no binding expression to slots 6, 7 and 8 of the
     * array that mapBindings fills, so the constructor can pick them out by index.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Of the four public rows only rowFive receives a command in executeBindings; traverView,
     * vibrateView and voiceView are looked up by id and left for callers to configure.
     */
    @NonNull
    public final SuperTextView traverView;
    @NonNull
    public final SuperTextView rowFive;
    @NonNull
    public final SuperTextView vibrateView;
    @NonNull
    public final SuperTextView voiceView;
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final SuperTextView rowOne;
    @NonNull
    private final SuperTextView rowThree;
    @NonNull
    private final SuperTextView rowFour;
    @NonNull
    private final SuperTextView rowTwo;
    // variables
    @Nullable
    private SettingPresenter viewModel;
    // status bit
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stv_voice, 6);
        sViewsWithIds.put(R.id.stv_vibrate, 7);
        sViewsWithIds.put(R.id.stv_traver, 8);
    }

    /**
     * mapBindings splits the inflated tree into nine views: the scroll view, the five bound rows
     * and the three id-only rows. The 0 passed to the superclass means no observable objects are
     * tracked.
     */
    public ActivityMoreSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[0];
        // Tags are cleared only on views the binding found through their tags; the three id-only
        // rows keep theirs.
        this.scrollView.setTag(null);
        this.rowOne = (SuperTextView) bindings[1];
        this.rowOne.setTag(null);
        this.rowTwo = (SuperTextView) bindings[2];
        this.rowTwo.setTag(null);
        this.rowThree = (SuperTextView) bindings[3];
        this.rowThree.setTag(null);
        this.rowFour = (SuperTextView) bindings[4];
        this.rowFour.setTag(null);
        this.traverView = (SuperTextView) bindings[8];
        this.rowFive = (SuperTextView) bindings[5];
        this.rowFive.setTag(null);
        this.vibrateView = (SuperTextView) bindings[7];
        this.voiceView = (SuperTextView) bindings[6];
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Replaces the initial -1 with bit 0x2, so the first pass attaches every command even
        // before any presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing can only drop bit 0x1, and the 0x3 mask in
            // executeBindings treats both bits the same, so nothing is lost.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a 0x1 left by setViewModel that no pass has
            // consumed yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 163 is the same id that setViewModel announces; the cast throws
            // ClassCastException for anything that is not a SettingPresenter, and any other id
            // returns false.
            case 163:
                setViewModel((SettingPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The presenter is not observed, so the commands change only when setViewModel is called.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setViewModel that arrives during
        // this pass sets a fresh bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingPresenter viewModel = this.viewModel;
        ReplyCommand viewModelRowOneCommand = null;
        ReplyCommand viewModelRowTwoCommand = null;
        ReplyCommand viewModelRowFiveCommand = null;
        ReplyCommand viewModelRowThreeCommand = null;
        ReplyCommand viewModelRowFourCommand = null;
        // Either bit, 0x1 for a new presenter or 0x2 for a full refresh, triggers the reads; with
        // a null presenter every command stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.rowOneCommand
            viewModelRowOneCommand = (viewModel != null) ? viewModel.rowOneCommand : null;
            // read viewModel.rowTwoCommand
            viewModelRowTwoCommand = (viewModel != null) ? viewModel.rowTwoCommand : null;
            // read viewModel.rowFiveCommand
            viewModelRowFiveCommand = (viewModel != null) ? viewModel.rowFiveCommand : null;
            // read viewModel.rowThreeCommand
            viewModelRowThreeCommand = (viewModel != null) ? viewModel.rowThreeCommand : null;
            // read viewModel.rowFourCommand
            viewModelRowFourCommand = (viewModel != null) ? viewModel.rowFourCommand : null;
        }
        // Each row receives exactly the command read above, null included, so replacing the
        // presenter replaces all five click handlers together.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.clickCommand(this.rowOne, viewModelRowOneCommand);
            ViewBindingAdapter.clickCommand(this.rowTwo, viewModelRowTwoCommand);
            ViewBindingAdapter.clickCommand(this.rowThree, viewModelRowThreeCommand);
            ViewBindingAdapter.clickCommand(this.rowFour, viewModelRowFourCommand);
            ViewBindingAdapter.clickCommand(this.rowFive, viewModelRowFiveCommand);
        }
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application-wide default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and is then passed through bind, so the tag check
        // also guards this path.
        return bind(inflater.inflate(R.layout.activity_more_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout; the cast assumes it is this class.
        return (ActivityMoreSettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreSettingBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        ActivityMoreSettingBinding binding = null;
        // The root tag
        Object tag = view.getTag();
        // A root inflated from any other layout, or one with no tag, is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_more_setting_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        binding = new ActivityMoreSettingBinding(bindingComponent, view);
        return binding;
    }

    /**
     * Get the ViewModel.
     *
     * @return SettingPresenter
     */
    @Nullable
    public SettingPresenter getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable SettingPresenter viewModel) {
        // The presenter is stored before the bit is set, so the rebind requested below reads the
        // new value.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under id 163 to callbacks registered on this binding, then
        // schedules the rebind.
        notifyPropertyChanged(163);
        super.requestRebind();
    }
}
