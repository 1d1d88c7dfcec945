/*
 * Binds the QR-code dialog layout to typed view fields. The static inflate and bind methods check
 * the root's layout tag and then run the constructor, which pulls the root and the three id-listed
 * views out of the inflated tree. The binding declares no variables and watches no objects, so
 * setVariable and onFieldChange always return false. A rebind only reads and clears the single
 * dirty flag that invalidateAll sets.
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
import android.widget.LinearLayout;

import com.quaralix.eludriver.R;

public class QrCodeDialogBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings only collects the root and the views listed in
     * sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * these slots start at 1, and the array size passed in the constructor (4) must exceed the
     * highest slot, 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_qrCode, 1);
        sViewsWithIds.put(R.id.iv_qrCode, 2);
        sViewsWithIds.put(R.id.ll_loading, 3);
    }

    // views
    public final ImageView ivQrCode;
    public final LinearLayout llLoading;
    public final LinearLayout llQrCode;
    private final LinearLayout rootLayout;

    public QrCodeDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument 0 reserves no observer slots, which matches onFieldChange ignoring
        // every change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast must match the view type at that slot in the layout, or construction fails
        // with ClassCastException.
        this.ivQrCode = (ImageView) bindings[2];

        this.llLoading = (LinearLayout) bindings[3];


        this.llQrCode = (LinearLayout) bindings[1];


        this.rootLayout = (LinearLayout) bindings[0];

        // Clears the layout tag on the root now that mapBindings has read it; bind checks against
        // this same tag.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the only dirty bit and schedules a first pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; it replaces the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flags under the lock; nothing is written to the views from the
            // value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping

        flag 0 (0x1L): null
    flag mapping end*/

    public static QrCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QrCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the given parent and attachToRoot choice are honoured.
        return (QrCodeDialogBinding) DataBindingUtil.<QrCodeDialogBinding>inflate(inflater, R.layout.dialog_qrcode, root, attachToRoot, bindingComponent);
    }

    public static QrCodeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QrCodeDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.dialog_qrcode, null, false), bindingComponent);
    }

    public static QrCodeDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QrCodeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal tolerates a null tag. A view from another layout, or one
        // with no tag, falls through to the exception, whose message then includes "null".
        if ("layout/dialog_qrcode_0".equals(view.getTag())) {
            return new QrCodeDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
