/*
 * Binds a RefereeBean to a card item, showing its real name and phone in two text views and
 * exposing the head image. setBean, or a change to either observed property, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes those bits and rewrites only the
 * affected text views. The static inflate and bind methods build the binding from the item_referee
 * layout once its root tag is confirmed.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.bean.RefereeBean;

public class RefereeItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the head image is looked up by id, into slot 3; slots 0 to 2 are the tagged card and
     * two text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivHead;
    private final CardView cardRoot;
    private final TextView tvRealName;
    private final TextView tvPhone;
    private RefereeBean bean;
    /**
     * Bit 0x1 marks the bean, 0x2 the real name, 0x4 the phone and 0x8 a full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.img_head, 3);
    }

    public RefereeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots in all: the three tagged views and the head image.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivHead = (ImageView) bindings[3];
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvRealName = (TextView) bindings[1];
        this.tvRealName.setTag(null);
        this.tvPhone = (TextView) bindings[2];
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Makes the first pass fill both texts, which stay blank until a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used below, 0xb and 0xd, so it refreshes the name and the
            // phone.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        switch (variableId) {
            // bean
            case 12:
                setBean((RefereeBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(RefereeBean bean) {
        // Registers the listener on the new bean as local field 0, the id that onFieldChange
        // handles.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized (this) {
            // 0x1 is in both masks, so a new bean rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public RefereeBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((RefereeBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(RefereeBean Bean, int fieldId) {
        // The phone id sets 0x4 and the real-name id sets 0x2, so each change rewrites one text;
        // true asks for a rebind, and other ids return false.
        switch (fieldId) {
            // whole bean
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // phone
            case 97: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // real_name
            case 111: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quaralix.eludriver.menu.bean.RefereeBean bean = this.bean;
        java.lang.String beanReal_name = null;
        java.lang.String beanPhone = null;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8, 0x4 and 0x1, so the phone is re-read on a full refresh, a new bean or a
            // phone change, but not when only the name changed (0x2).
            if ((dirtyFlags & 0xdL) != 0) {
                if (bean != null) {
                    // read bean.phone
                    beanPhone = bean.getPhone();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (bean != null) {
                    // read bean.real_name
                    beanReal_name = bean.getReal_name();
                }
            }
        }
        // With a null bean both strings stay null and both texts are cleared.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.tvRealName, beanReal_name);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvPhone, beanPhone);
        }
    }

    public static RefereeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RefereeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_referee into the given parent and casts the binding that DataBindingUtil
        // returns for it.
        return (RefereeItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_referee, root, attachToRoot, bindingComponent);
    }

    public static RefereeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RefereeItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the view through bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_referee, null, false), bindingComponent);
    }

    public static RefereeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RefereeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the item_referee root is accepted; any other tag, or none, throws
        // a RuntimeException.
        if (!"layout/item_referee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RefereeItemBinding(bindingComponent, view);
    }
}
