/*
 * Fills a passenger header card from one ZhuanXianExecutionBean: a line name, start and end lines
 * built from a city, a separator string resource and an address, and three amounts formatted by
 * StringHelper.getTraverAmountTwoLines with type codes 0x1, 0x2 and 0x3. setBean registers the
 * bean in observable slot 0, sets dirty bit 0x1 and requests a rebind, and a whole-object notice
 * from the bean sets the same bit. invalidateAll sets bit 0x2. executeBindings takes and clears
 * the bits and, when either is set, rewrites text and visibility for the line name, both addresses
 * and all three amounts. tvTake, tvDisTime and llAmount are only exposed for callers and are never
 * written here.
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

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean;
import com.quaralix.eludriver.util.StringHelper;

public class HeaderZhuanxianPassengerBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Views held only by id land in slots 7, 8 and 9; every other mapped view is found by its
		// tag.
		sViewsWithIds.put(R.id.tv_take, 7);
		sViewsWithIds.put(R.id.tv_dis_time, 8);
		sViewsWithIds.put(R.id.ll_amount, 9);
	}

	public final LinearLayout llAmount;
	private final CardView cardView;
	private final TextView tvLineName;
	private final TextView tvStartAddress;
	private final TextView tvEndAddress;
	public final TextView tvBaoCheAmount;
	public final TextView tvDisTime;
	public final TextView tvJiHuoAmount;
	public final TextView tvPinCheAmount;
	public final TextView tvTake;
	/**
	 * The bound bean, possibly null; executeBindings reads it once per pass.
	 */
	private ZhuanXianExecutionBean mBean;

	/**
	 * Bit 0x1 means the bean changed and bit 0x2 a full refresh; the initial -1 keeps
	 * hasPendingBindings true until the first pass clears it.
	 */
	private long mDirtyFlags = -1L;

	public HeaderZhuanxianPassengerBinding(
			DataBindingComponent bindingComponent, View root) {
		// One observable slot, slot 0, is reserved for the bean.
		super(bindingComponent, root, 1);
		// Ten slots: 0 card, 1 line name, 2 start address, 3 end address, 4 pinChe amount, 5
		// baoChe amount, 6 jiHuo amount, 7 take, 8 dis time, 9 amount layout.
		final Object[] bindings = mapBindings(bindingComponent, root, 10,
				sIncludes, sViewsWithIds);
		this.llAmount = ((LinearLayout) bindings[9]);
		this.cardView = ((CardView) bindings[0]);
		this.cardView.setTag(null);
		this.tvLineName = ((TextView) bindings[1]);
		this.tvLineName.setTag(null);
		this.tvStartAddress = ((TextView) bindings[2]);
		this.tvStartAddress.setTag(null);
		this.tvEndAddress = ((TextView) bindings[3]);
		this.tvEndAddress.setTag(null);
		this.tvBaoCheAmount = ((TextView) bindings[5]);
		this.tvBaoCheAmount.setTag(null);
		this.tvDisTime = ((TextView) bindings[8]);
		this.tvJiHuoAmount = ((TextView) bindings[6]);
		this.tvJiHuoAmount.setTag(null);
		this.tvPinCheAmount = ((TextView) bindings[4]);
		this.tvPinCheAmount.setTag(null);
		this.tvTake = ((TextView) bindings[7]);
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
		// Variable id 12 is the only one this layout binds; other ids return false, and a value of
		// another type fails the cast.
		switch (variableId) {
		// bean
		case 12:
			setBean((ZhuanXianExecutionBean) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}

	public void setBean(ZhuanXianExecutionBean Bean) {
		// Unhooks the listener from any earlier bean and hooks it to this one, so notices from the
		// new bean reach onFieldChange with slot 0.
		updateRegistration(0, Bean);
		this.mBean = Bean;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Notifies observers of this binding about variable 12 before the rebind is requested.
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	public ZhuanXianExecutionBean getBean() {
		return mBean;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// Only slot 0 is observed, so notices from any other slot are dropped.
		switch (localFieldId) {
		case 0:
			return onBeanChanged((ZhuanXianExecutionBean) object, fieldId);
		}
		return false;
	}

	private boolean onBeanChanged(ZhuanXianExecutionBean Bean, int fieldId) {
		// Field id 0 is the whole-object notice and marks bit 0x1; a single-property notice
		// returns false, so views stay stale until the next whole-object notice, setBean or
		// invalidateAll.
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
		// Swapping the flags out under the lock lets changes that arrive during this pass be
		// picked up by the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String ZhuanXianExecutionBeanStartAddress = null;
		java.lang.String ZhuanXianExecutionBeanStartCity = null;
		android.text.SpannableString TraverAmountTwoLinesZhuanXianExecutionBeanBaoCheAmount = null;
		double ZhuanXianExecutionBeanJiHuoAmount = 0.0;
		double ZhuanXianExecutionBeanPinCheAmount = 0.0;
		double ZhuanXianExecutionBeanBaoCheAmount = 0.0;
		java.lang.String ZhuanXianExecutionBeanEndAddress = null;
		java.lang.String ZhuanXianExecutionBeanLineName = null;
		int ZhuanXianExecutionBeanJiHuoAmountVisibility = 0;
		java.lang.String ZhuanXianExecutionBeanEndCity = null;
		int UtilsIsNotEmptyZhuanXianExecutionBeanLineName = 0;
		int ZhuanXianExecutionBeanPinCheAmountVisibility = 0;
		android.text.SpannableString TraverAmountTwoLinesZhuanXianExecutionBeanPinCheAmount = null;
		int ZhuanXianExecutionBeanBaoCheAmountVisibility = 0;
		android.text.SpannableString TraverAmountTwoLinesZhuanXianExecutionBeanJiHuoAmount = null;
		java.lang.String ZhuanXianExecutionBeanStartCityTvStartAddressGetResources = null;
		java.lang.String ZhuanXianExecutionBeanEndCityTvEndAddressGetResources = null;
		// A single snapshot of the bean, so every value in this pass comes from the same object.
		ZhuanXianExecutionBean Bean = mBean;

		// Mask 0x3 matches either the bean bit or the full-refresh bit, and either one recomputes
		// all values.
		if ((dirtyFlags & 0x3L) != 0) {

			// For a null bean every string stays null and every amount 0.0, so the address lines
			// become "null", separator, "null" and the three amounts are hidden.
			if (Bean != null) {
				// read Bean.startAddress
				ZhuanXianExecutionBeanStartAddress = Bean.getStartAddress();
				// read Bean.startCity
				ZhuanXianExecutionBeanStartCity = Bean.getStartCity();
				// read Bean.lineName
				ZhuanXianExecutionBeanLineName = Bean.getLineName();
				// read Bean.jiHuoAmount
				ZhuanXianExecutionBeanJiHuoAmount = Bean.getJiHuoAmount();
				// read Bean.pinCheAmount
				ZhuanXianExecutionBeanPinCheAmount = Bean.getPinCheAmount();
				// read Bean.baoCheAmount
				ZhuanXianExecutionBeanBaoCheAmount = Bean.getBaoCheAmount();
				// read Bean.endAddress
				ZhuanXianExecutionBeanEndAddress = Bean.getEndAddress();
				// read Bean.endCity
				ZhuanXianExecutionBeanEndCity = Bean.getEndCity();
			}

			// read Bean.startCity + @string/symbol_hengGang_center + Bean.startAddress
			ZhuanXianExecutionBeanStartCityTvStartAddressGetResources = ZhuanXianExecutionBeanStartCity
					+ tvStartAddress.getResources().getString(
							R.string.symbol_hengGang_center)
					+ ZhuanXianExecutionBeanStartAddress;
			// read [] StringHelper.getTraverAmountTwoLines(0x3,
			// ZhuanXianExecutionBean.jiHuoAmount)
			TraverAmountTwoLinesZhuanXianExecutionBeanJiHuoAmount = StringHelper
					.getTraverAmountTwoLines(0x3,
							ZhuanXianExecutionBeanJiHuoAmount);
			// read [] StringHelper.getTraverAmountTwoLines(0x1,
			// ZhuanXianExecutionBean.pinCheAmount)
			TraverAmountTwoLinesZhuanXianExecutionBeanPinCheAmount = StringHelper
					.getTraverAmountTwoLines(0x1,
							ZhuanXianExecutionBeanPinCheAmount);
			// read 0.0 == Bean.jiHuoAmount ? View.GONE : View.VISIBLE
			ZhuanXianExecutionBeanJiHuoAmountVisibility = ((ZhuanXianExecutionBeanJiHuoAmount == 0.0) ? android.view.View.GONE
					: android.view.View.VISIBLE);
			// read EmptyUtils.isNotEmpty(Bean.lineName) ? View.VISIBLE :
			// View.INVISIBLE
			UtilsIsNotEmptyZhuanXianExecutionBeanLineName = ((EmptyUtils
					.isNotEmpty(ZhuanXianExecutionBeanLineName)) ? android.view.View.VISIBLE
					: android.view.View.INVISIBLE);
			// read 0.0 == Bean.pinCheAmount ? View.GONE : View.VISIBLE
			ZhuanXianExecutionBeanPinCheAmountVisibility = ((0.0 == ZhuanXianExecutionBeanPinCheAmount) ? android.view.View.GONE
					: android.view.View.VISIBLE);
			// read 0.0 == Bean.baoCheAmount ? View.GONE : View.VISIBLE
			ZhuanXianExecutionBeanBaoCheAmountVisibility = ((0.0 == ZhuanXianExecutionBeanBaoCheAmount) ? android.view.View.GONE
					: android.view.View.VISIBLE);
			// read [] StringHelper.getTraverAmountTwoLines(0x2,
			// ZhuanXianExecutionBean.baoCheAmount)
			TraverAmountTwoLinesZhuanXianExecutionBeanBaoCheAmount = StringHelper
					.getTraverAmountTwoLines(0x2,
							ZhuanXianExecutionBeanBaoCheAmount);
			// read Bean.endCity + @string/symbol_hengGang_center + Bean.endAddress
			ZhuanXianExecutionBeanEndCityTvEndAddressGetResources = ZhuanXianExecutionBeanEndCity
					+ tvEndAddress.getResources().getString(
							R.string.symbol_hengGang_center)
					+ ZhuanXianExecutionBeanEndAddress;
		}
		// Text and visibility of each view are set together from values computed above; for
		// example a pinCheAmount of 30.0 shows getTraverAmountTwoLines(0x1, 30.0), and 0.0 hides
		// the view with GONE.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.tvEndAddress,
					ZhuanXianExecutionBeanEndCityTvEndAddressGetResources);
			TextViewBindingAdapter.setText(this.tvStartAddress,
					ZhuanXianExecutionBeanStartCityTvStartAddressGetResources);
			TextViewBindingAdapter.setText(this.tvBaoCheAmount,
					TraverAmountTwoLinesZhuanXianExecutionBeanBaoCheAmount);
			this.tvBaoCheAmount
					.setVisibility(ZhuanXianExecutionBeanBaoCheAmountVisibility);
			TextViewBindingAdapter.setText(this.tvJiHuoAmount,
					TraverAmountTwoLinesZhuanXianExecutionBeanJiHuoAmount);
			// The zero test uses exact equality, so only 0.0 or -0.0 hides an amount; any other
			// value, however small, stays visible.
			this.tvJiHuoAmount
					.setVisibility(ZhuanXianExecutionBeanJiHuoAmountVisibility);
			TextViewBindingAdapter.setText(this.tvPinCheAmount,
					TraverAmountTwoLinesZhuanXianExecutionBeanPinCheAmount);
			this.tvPinCheAmount
					.setVisibility(ZhuanXianExecutionBeanPinCheAmountVisibility);
			// The line name is set even when null or empty; the visibility set next decides
			// whether it shows.
			TextViewBindingAdapter.setText(this.tvLineName,
					ZhuanXianExecutionBeanLineName);
			// An empty or null name makes the view INVISIBLE rather than GONE, so it keeps its
			// space in the card, while hidden amounts use GONE and give up theirs.
			this.tvLineName
					.setVisibility(UtilsIsNotEmptyZhuanXianExecutionBeanLineName);
		}
	}

	public static HeaderZhuanxianPassengerBinding inflate(
			LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	public static HeaderZhuanxianPassengerBinding inflate(
			LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		// The parent supplies layout params, and attachToRoot true also adds the new view to root.
		return (HeaderZhuanxianPassengerBinding) DataBindingUtil.<HeaderZhuanxianPassengerBinding> inflate(
				inflater, R.layout.header_zhuanxian_passenger, root,
				attachToRoot, bindingComponent);
	}

	public static HeaderZhuanxianPassengerBinding inflate(
			LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static HeaderZhuanxianPassengerBinding inflate(
			LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflates with no parent, then relies on bind to verify the tag before building the
		// binding.
		return bind(inflater.inflate(R.layout.header_zhuanxian_passenger, null,
				false), bindingComponent);
	}

	public static HeaderZhuanxianPassengerBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static HeaderZhuanxianPassengerBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Only a view inflated from header_zhuanxian_passenger has this tag; anything else throws
		// RuntimeException.
		if (!"layout/header_zhuanxian_passenger_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new HeaderZhuanxianPassengerBinding(bindingComponent, view);
	}
}
