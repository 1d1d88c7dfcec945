/*
 * Maps the views of the dialog_net_change layout, a RelativeLayout root with a warning image and a
 * text view found by id, and gives callers typed access to them. It has no variables and no
 * observed fields, so binding does nothing but clear the dirty flag. Its only state is the single
 * full-refresh bit that invalidateAll sets.
 */
package com.zalnonix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonix.ui.R;

/**
 * Binds the bar shown while the network is down. Tapping it opens the network settings. It has
 * no variables.
 */
public class DialogNetChangeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    public final ImageView ivNetWarn;
    public final RelativeLayout rlNetChange;
    public final TextView tvNetChange;

    static {
        // No includes. The image and text views are listed by id at indices 1 and 2, and the root
        // sits at 0.
        sIncludes = null;
        // Views listed here are found by id, not by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_net_warn, 1);
        sViewsWithIds.put(R.id.tv_net_change, 2);
    }

    public DialogNetChangeBinding(DataBindingComponent bindingComponent, View root) {
        // No observer slots, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        // Three entries: the root at 0 and the two id-listed views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivNetWarn = (ImageView) bindings[1];
        this.rlNetChange = (RelativeLayout) bindings[0];
        // Only the root was found by tag, so it is the only view whose binding tag is cleared.
        this.rlNetChange.setTag(null);
        this.tvNetChange = (TextView) bindings[2];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag. It keeps hasPendingBindings true until the next pass clears
            // it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is no field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing the flags is the whole pass: there are no expressions, so no view is
            // written.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static DialogNetChangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogNetChangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns the binding for its root
        // view.
        return (DialogNetChangeBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_net_change, root, attachToRoot, bindingComponent);
    }

    public static DialogNetChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogNetChangeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.dialog_net_change, null, false), bindingComponent);
    }

    public static DialogNetChangeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogNetChangeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws, with the found tag in the message.
        if(!"layout/dialog_net_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DialogNetChangeBinding(bindingComponent, view);
        }
    }
}
