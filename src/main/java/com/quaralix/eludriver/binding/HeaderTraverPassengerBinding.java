/*
 * Fills a passenger header card from one TraverExecutionBean. The start and end views each show a
 * city, a separator string resource, then an address. Three amount views show text from
 * StringHelper.getTraverAmountOneLines with type codes 0x1, 0x2 and 0x3, and each is hidden when
 * its amount is exactly 0.0. setBean and whole-bean change notices set dirty bit 0x1 and
 * invalidateAll sets bit 0x2; executeBindings takes and clears those bits and rewrites every bound
 * view when either is set. tvDisTime and llAmount are only exposed for callers, and no binding
 * writes them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.traver.bean.TraverExecutionBean;
import com.quaralix.eludriver.util.StringHelper;

public class HeaderTraverPassengerBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Views held only by id: tv_dis_time goes to slot 6 and ll_amount to slot 7, while slots 0
		// to 5 are found by tag.
		sViewsWithIds.put(R.id.tv_dis_time, 6);
		sViewsWithIds.put(R.id.ll_amount, 7);
	}

	public final LinearLayout llAmount;
	private final CardView cardView;
	private final TextView tvStartAddress;
	private final TextView tvEndAddress;
	public final TextView tvBaoCheAmount;
	public final TextView tvDisTime;
	public final TextView tvJiHuoAmount;
	public final TextView tvPinCheAmount;
	/**
	 * The bean currently bound; it may be null, in which case every read in executeBindings keeps
	 * its default.
	 */
	private TraverExecutionBean mBean;

	/**
	 * Bit 0x1 marks the bean as changed and bit 0x2 a full refresh; -1 makes hasPendingBindings
	 * true until the first pass.
	 */
	private long mDirtyFlags = -1L;

	public HeaderTraverPassengerBinding(DataBindingComponent bindingComponent,
			View root) {
		// The 1 reserves one observable slot, slot 0, which setBean uses for the bean.
		super(bindingComponent, root, 1);
		// Eight slots: 0 card, 1 start address, 2 end address, 3 pinChe amount, 4 baoChe amount, 5
		// jiHuo amount, 6 dis time, 7 amount layout.
		final Object[] bindings = mapBindings(bindingComponent, root, 8,
				sIncludes, sViewsWithIds);
		this.llAmount = ((LinearLayout) bindings[7]);
		this.cardView = ((CardView) bindings[0]);
		this.cardView.setTag(null);
		this.tvStartAddress = ((TextView) bindings[1]);
		this.tvStartAddress.setTag(null);
		this.tvEndAddress = ((TextView) bindings[2]);
		this.tvEndAddress.setTag(null);
		this.tvBaoCheAmount = ((TextView) bindings[4]);
		this.tvBaoCheAmount.setTag(null);
		this.tvDisTime = ((TextView) bindings[6]);
		this.tvJiHuoAmount = ((TextView) bindings[5]);
		this.tvJiHuoAmount.setTag(null);
		this.tvPinCheAmount = ((TextView) bindings[3]);
		this.tvPinCheAmount.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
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
		// Only variable id 12 is accepted; any other id returns false, and a value of the wrong
		// type fails the cast with ClassCastException.
		switch (variableId) {
		// bean
		case 12:
			setBean((TraverExecutionBean) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}

	public void setBean(TraverExecutionBean Bean) {
		// Moves the change listener from the previous bean to this one in slot 0, so that later
		// notices from the bean arrive in onFieldChange.
		updateRegistration(0, Bean);
		this.mBean = Bean;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Tells listeners on this binding that variable 12 changed; the views themselves update
		// only in the rebind requested next.
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	public TraverExecutionBean getBean() {
		return mBean;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// Slot 0 is the only observed object, so any other slot is ignored.
		switch (localFieldId) {
		case 0:
			return onBeanChanged((TraverExecutionBean) object, fieldId);
		}
		return false;
	}

	private boolean onBeanChanged(TraverExecutionBean Bean, int fieldId) {
		// Only field id 0, the whole-object notice, marks the bean dirty; a notice for a single
		// property returns false and leaves the views as they are until the next whole-object
		// notice, setBean or invalidateAll.
		switch (fieldId) {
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
		// Flags are copied and cleared under the lock, so a change arriving during this pass sets
		// fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String TraverExecutionBeanStartAddress = null;
		java.lang.String TraverExecutionBeanStartCity = null;
		double TraverExecutionBeanJiHuoAmount = 0.0;
		double TraverExecutionBeanPinCheAmount = 0.0;
		double TraverExecutionBeanBaoCheAmount = 0.0;
		android.text.SpannableString TraverAmountOneLinesTraverExecutionBeanBaoCheAmount = null;
		int TraverExecutionBeanPinCheAmountVisibility = 0;
		int TraverExecutionBeanJiHuoAmountVisibility = 0;
		java.lang.String TraverExecutionBeanEndAddress = null;
		android.text.SpannableString TraverAmountOneLinesTraverExecutionBeanJiHuoAmount = null;
		android.text.SpannableString TraverAmountOneLinesTraverExecutionBeanPinCheAmount = null;
		int TraverExecutionBeanBaoCheAmountVisibility = 0;
		java.lang.String TraverExecutionBeanEndCity = null;
		java.lang.String TraverExecutionBeanStartCityTvStartAddressGetResources = null;
		java.lang.String TraverExecutionBeanEndCityTvEndAddressGetResources = null;
		// All reads in this pass use this one reference, even if setBean replaces mBean meanwhile.
		TraverExecutionBean Bean = mBean;

		// 0x3 covers both the bean bit and the full-refresh bit, so either one recomputes every
		// value below.
		if ((dirtyFlags & 0x3L) != 0) {

			// With a null bean the strings stay null and the amounts stay 0.0, so each address
			// line reads "null", separator, "null" and all three amount views are hidden.
			if (Bean != null) {
				// read Bean.startAddress
				TraverExecutionBeanStartAddress = Bean.getStartAddress();
				// read Bean.startCity
				TraverExecutionBeanStartCity = Bean.getStartCity();
				// read Bean.jiHuoAmount
				TraverExecutionBeanJiHuoAmount = Bean.getJiHuoAmount();
				// read Bean.pinCheAmount
				TraverExecutionBeanPinCheAmount = Bean.getPinCheAmount();
				// read Bean.baoCheAmount
				TraverExecutionBeanBaoCheAmount = Bean.getBaoCheAmount();
				// read Bean.endAddress
				TraverExecutionBeanEndAddress = Bean.getEndAddress();
				// read Bean.endCity
				TraverExecutionBeanEndCity = Bean.getEndCity();
			}

			// read Bean.startCity + @string/symbol_hengGang_center + Bean.startAddress
			TraverExecutionBeanStartCityTvStartAddressGetResources = TraverExecutionBeanStartCity
					+ tvStartAddress.getResources().getString(
							R.string.symbol_hengGang_center)
					+ TraverExecutionBeanStartAddress;
			// read 0.0 == Bean.jiHuoAmount ? View.GONE : View.VISIBLE
			TraverExecutionBeanJiHuoAmountVisibility = ((TraverExecutionBeanJiHuoAmount == 0.0) ? android.view.View.GONE
					: android.view.View.VISIBLE);
			// read [] StringHelper.getTraverAmountOneLines(0x3,
			// TraverExecutionBean.jiHuoAmount)
			TraverAmountOneLinesTraverExecutionBeanJiHuoAmount = StringHelper
					.getTraverAmountOneLines(0x3, TraverExecutionBeanJiHuoAmount);
			// read 0.0 == Bean.pinCheAmount ? View.GONE : View.VISIBLE
			TraverExecutionBeanPinCheAmountVisibility = ((0.0 == TraverExecutionBeanPinCheAmount) ? android.view.View.GONE
					: android.view.View.VISIBLE);
			// read 0.0 == Bean.baoCheAmount ? View.GONE : View.VISIBLE
			TraverExecutionBeanBaoCheAmountVisibility = ((0.0 == TraverExecutionBeanBaoCheAmount) ? android.view.View.GONE
					: android.view.View.VISIBLE);
			// read [] StringHelper.getTraverAmountOneLines(0x1,
			// TraverExecutionBean.pinCheAmount)
			TraverAmountOneLinesTraverExecutionBeanPinCheAmount = StringHelper
					.getTraverAmountOneLines(0x1, TraverExecutionBeanPinCheAmount);
			// read [] StringHelper.getTraverAmountOneLines(0x2,
			// TraverExecutionBean.baoCheAmount)
			TraverAmountOneLinesTraverExecutionBeanBaoCheAmount = StringHelper
					.getTraverAmountOneLines(0x2,
							TraverExecutionBeanBaoCheAmount);
			// read Bean.endCity + @string/symbol_hengGang_center + Bean.endAddress
			TraverExecutionBeanEndCityTvEndAddressGetResources = TraverExecutionBeanEndCity
					+ tvEndAddress.getResources().getString(
							R.string.symbol_hengGang_center)
					+ TraverExecutionBeanEndAddress;
		}
		// Each view's text and visibility are written together; for example a baoCheAmount of 0.0
		// gives GONE, while 12.5 gives VISIBLE with whatever text getTraverAmountOneLines(0x2,
		// 12.5) returns.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.tvEndAddress,
					TraverExecutionBeanEndCityTvEndAddressGetResources);
			TextViewBindingAdapter.setText(this.tvStartAddress,
					TraverExecutionBeanStartCityTvStartAddressGetResources);
			TextViewBindingAdapter.setText(this.tvBaoCheAmount,
					TraverAmountOneLinesTraverExecutionBeanBaoCheAmount);
			this.tvBaoCheAmount
					.setVisibility(TraverExecutionBeanBaoCheAmountVisibility);
			TextViewBindingAdapter.setText(this.tvJiHuoAmount,
					TraverAmountOneLinesTraverExecutionBeanJiHuoAmount);
			// The test is exact equality, so -0.0 also hides the view, while a small nonzero
			// amount such as 0.001 keeps it visible.
			this.tvJiHuoAmount.setVisibility(TraverExecutionBeanJiHuoAmountVisibility);
			TextViewBindingAdapter.setText(this.tvPinCheAmount,
					TraverAmountOneLinesTraverExecutionBeanPinCheAmount);
			this.tvPinCheAmount
					.setVisibility(TraverExecutionBeanPinCheAmountVisibility);
		}
	}

	public static HeaderTraverPassengerBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	public static HeaderTraverPassengerBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		// The parent supplies layout params, and with attachToRoot true the inflated view is also
		// added to root.
		return (HeaderTraverPassengerBinding) DataBindingUtil.<HeaderTraverPassengerBinding> inflate(
				inflater, R.layout.header_traver_passenger, root, attachToRoot,
				bindingComponent);
	}

	public static HeaderTraverPassengerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static HeaderTraverPassengerBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflates with no parent, so the root gets no parent layout params, then bind checks the
		// tag.
		return bind(inflater.inflate(R.layout.header_traver_passenger, null,
				false), bindingComponent);
	}

	public static HeaderTraverPassengerBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static HeaderTraverPassengerBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A view not inflated from header_traver_passenger carries another tag and makes this
		// throw.
		if (!"layout/header_traver_passenger_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new HeaderTraverPassengerBinding(bindingComponent, view);
	}
}
