/*
 * Wraps the navigation activity layout: the constructor maps the root RelativeLayout and the map
 * view into fields, and the static inflate and bind methods are the ways to build one. It declares
 * no variables, so a binding pass only clears the dirty flag and never touches the views.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.navi.AMapNaviView;
import com.quaralix.eludriver.R;

public class ActivityAmapNavBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps R.id.navi_view to binding slot 1; slot 0 is the root, which mapBindings finds by its
	 * layout tag, and no layouts are included.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.navi_view, 1);
	}

	public final AMapNaviView naviView;
	private final RelativeLayout mboundView0;
	
	/**
	 * Starts with every bit set, so hasPendingBindings is true even before the constructor's
	 * invalidateAll narrows the value to 0x1.
	 */
	private long mDirtyFlags = -1L;

	public ActivityAmapNavBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 0);
		// The count 2 sizes the returned array: index 0 holds the root and index 1 the map view.
		final Object[] bindings = mapBindings(bindingComponent, root, 2,
				sIncludes, sViewsWithIds);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
		// Clears the layout tag that bind() checked, before setRootTag attaches this binding to
		// the root.
		this.mboundView0.setTag(null);
		this.naviView = ((AMapNaviView) bindings[1]);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
		// No variable ids exist here, so every call reports the variable as unused.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Only resets the flags so hasPendingBindings turns false; there are no expressions to
			// push into views.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static ActivityAmapNavBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	public static ActivityAmapNavBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return (ActivityAmapNavBinding) DataBindingUtil.<ActivityAmapNavBinding> inflate(
				inflater, com.quaralix.eludriver.R.layout.activity_amap_nav,
				root, attachToRoot, bindingComponent);
	}

	public static ActivityAmapNavBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityAmapNavBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(
				com.quaralix.eludriver.R.layout.activity_amap_nav, null, false),
				bindingComponent);
	}

	public static ActivityAmapNavBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityAmapNavBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A view inflated from another layout, or one without a tag, fails here with a
		// RuntimeException that names the tag it has.
		if (!"layout/activity_amap_nav_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ActivityAmapNavBinding(bindingComponent, view);
	}
}
