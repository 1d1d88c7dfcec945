/*
 * Binds a NotificationBean to a card item, showing its title, creation time and content in three
 * text views and exposing the container and arrow views. setNotification, and each property change
 * the bean reports, set bits in mDirtyFlags and request a rebind. executeBindings takes a copy of
 * the bits, clears them and updates only the matching text views. The static inflate and bind
 * methods create the binding from the item_notification layout after checking its root tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.bean.NotificationBean;

public class NotificationItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the container and the arrow are found by id, into slots 4 and 5; slots 0 to 3 are the
     * tagged card and three text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cardRoot;
    public final ImageView ivArrowDown;
    public final LinearLayout llContainer;
    private final TextView tvTitle;
    private final TextView tvCreateTime;
    public final TextView tvContent;
    private NotificationBean notification;
    /**
     * Bit 0x1 marks the bean, 0x2 the title, 0x4 the creation time, 0x8 the content and 0x10 a
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_container, 4);
        sViewsWithIds.put(R.id.iv_arrow_down, 5);
    }

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six slots: four tagged views plus the two views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.ivArrowDown = (ImageView) bindings[5];
        this.llContainer = (LinearLayout) bindings[4];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvCreateTime = (TextView) bindings[2];
        this.tvCreateTime.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContent.setTag(null);
        setRootTag(root);
        // Makes the first binding pass run and fill all texts, which stay blank while no
        // notification is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in 0x13, 0x15 and 0x19, the masks for title, time and content, so it
            // refreshes all three.
            mDirtyFlags = 0x10L;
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
            // notification
            case 75:
                setNotification((NotificationBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setNotification(NotificationBean notification) {
        // Registers the listener on the new bean as local field 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, notification);
        this.notification = notification;
        synchronized (this) {
            // 0x1 sits in all three masks, so replacing the notification rewrites every text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    public NotificationBean getNotification() {
        return notification;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNotification((NotificationBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNotification(NotificationBean Notification, int fieldId) {
        // Maps each reported property id to its own view's bit and returns true to ask for a
        // rebind; unmatched ids return false.
        switch (fieldId) {
            // whole bean
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // content
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // screate_time
            case 125: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // title
            case 150: {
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
            // The flags are read and reset together under the lock, so a change arriving mid-pass
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationContent = null;
        java.lang.String notificationScreate_time = null;
        java.lang.String notificationTitle = null;
        com.quaralix.eludriver.menumore.bean.NotificationBean notification = this.notification;

        // 0x1f covers all five bits; with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (notification != null) {
                    // read notification.content
                    notificationContent = notification.getContent();
                }
            }
            // Example: a creation-time change sets only 0x4; 0x4 & 0x15 is nonzero while 0x4 &
            // 0x13 and 0x4 & 0x19 are zero, so only the time is read and tvCreateTime updated.
            if ((dirtyFlags & 0x15L) != 0) {
                if (notification != null) {
                    // read notification.screate_time
                    notificationScreate_time = notification.getScreate_time();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (notification != null) {
                    // read notification.title
                    notificationTitle = notification.getTitle();
                }
            }
        }
        // A null notification leaves every string null, clearing the texts.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, notificationTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.tvCreateTime, notificationScreate_time);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, notificationContent);
        }
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_notification into the given parent and casts the binding that
        // DataBindingUtil returns for it.
        return (NotificationItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_notification, root, attachToRoot, bindingComponent);
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the view through bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_notification, null, false), bindingComponent);
    }

    public static NotificationItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not the item_notification root tag, a null tag included, is
        // rejected with a RuntimeException.
        if (!"layout/item_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationItemBinding(bindingComponent, view);
    }
}
