/*
 * Shows yesterday's and today's income strings from a YEAmount in two text views and exposes the
 * root layout for callers. Unlike the header bindings it tracks each property separately: field id
 * 170 sets bit 0x2, field id 151 sets bit 0x4, a whole-object notice or setBean sets 0x1, and
 * invalidateAll sets 0x8. executeBindings then rewrites only the views whose bits are set, using
 * mask 0xb for the yesterday view and 0xd for the today view.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.bean.YEAmount;

public class IncludeMainIncomeBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// No views are held by id alone; all three mapped views are found by tag.
		sViewsWithIds = null;
	}

	public final LinearLayout rootLayout;
	private final TextView tvYesterdayAmount;
	private final TextView tvTodayAmount;
	private YEAmount mBean;

	/**
	 * All bits set until the constructor's invalidateAll replaces them with 0x8, so the binding
	 * reports pending work from the start.
	 */
	private long mDirtyFlags = -1L;

	public IncludeMainIncomeBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 1);
		// Three slots: 0 root layout, 1 yesterday amount, 2 today amount.
		final Object[] bindings = mapBindings(bindingComponent, root, 3,
				sIncludes, sViewsWithIds);
		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.tvYesterdayAmount = ((TextView) bindings[1]);
		this.tvYesterdayAmount.setTag(null);
		this.tvTodayAmount = ((TextView) bindings[2]);
		this.tvTodayAmount.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
			setBean((YEAmount) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Registers the bean in slot 0 and marks bit 0x1, which both view masks include, so replacing
	 * the bean refreshes both texts.
	 */
	public void setBean(YEAmount Bean) {
		updateRegistration(0, Bean);
		this.mBean = Bean;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	public YEAmount getBean() {
		return mBean;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		switch (localFieldId) {
		case 0:
			return onBeanChanged((YEAmount) object, fieldId);
		}
		return false;
	}

	private boolean onBeanChanged(YEAmount Bean, int fieldId) {
		// Example: a notice with field id 170 sets only bit 0x2, and a later pass then rewrites
		// the yesterday text and leaves the today text alone.
		switch (fieldId) {
		// yesterday
		case 170: {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		// today
		case 151: {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		default:
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Copying and clearing under the lock keeps a notice that arrives mid-pass for the
			// next pass.
			mDirtyFlags = 0;
		}
		java.lang.String YEAmountYesterday = null;
		java.lang.String YEAmountToday = null;
		YEAmount Bean = mBean;

		// 0xf covers all four bits; with none set nothing is read or written.
		if ((dirtyFlags & 0xfL) != 0) {

			// 0xd is 0x8, 0x4 and 0x1 together: a full refresh, a today change or a new bean; a
			// null bean leaves the value null.
			if ((dirtyFlags & 0xdL) != 0 && Bean != null) {
				// read Bean.today
				YEAmountToday = Bean.getToday();
			}
			if ((dirtyFlags & 0xbL) != 0 && Bean != null) {
				// read Bean.yesterday
				YEAmountYesterday = Bean.getYesterday();
			}
		}
		// With dirty bits 0x2, 0xb & 0x2 is nonzero so yesterday is rewritten, while 0xd & 0x2 is
		// zero so the today view keeps its text.
		if ((dirtyFlags & 0xbL) != 0) {
			TextViewBindingAdapter.setText(this.tvYesterdayAmount,
					YEAmountYesterday);
		}
		// Today's text updates only on bit 0x8, 0x4 or 0x1, matching the read guarded by the same
		// mask above.
		if ((dirtyFlags & 0xdL) != 0) {
			TextViewBindingAdapter.setText(this.tvTodayAmount,
					YEAmountToday);
		}
	}

	public static IncludeMainIncomeBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	public static IncludeMainIncomeBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return (IncludeMainIncomeBinding) DataBindingUtil.<IncludeMainIncomeBinding> inflate(
				inflater, R.layout.include_main_income, root, attachToRoot,
				bindingComponent);
	}

	public static IncludeMainIncomeBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static IncludeMainIncomeBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.include_main_income, null, false),
				bindingComponent);
	}

	public static IncludeMainIncomeBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static IncludeMainIncomeBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A view from any other layout, or one with no tag, throws here instead of being bound.
		if (!"layout/include_main_income_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new IncludeMainIncomeBinding(bindingComponent, view);
	}
}
