/*
 * Hosts the main map screen. The fragment inflates frag_main_map, builds a MapViewModel around the
 * binding and itself, and hands most work to that view model. On start it puts the view model into
 * the layout, initializes the map with the saved state, and only then attaches listeners.
 * Permission results and callbacks go straight to the view model. The MapView in the binding is
 * told about resume, pause, state saving and destroy, each time after the superclass call.
 */
package com.quaralix.eludriver.main.map;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FragMainMapBinding;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.fragment.BaseFragment;

import java.lang.reflect.Field;
import java.util.List;

public class MapFrag extends BaseFragment implements MapFragContract {
    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    public int setContentResId() {
        return R.layout.frag_main_map;
    }

    /**
     * Overridable factory that initViewModel delegates to. The cast of mBinding to
     * FragMainMapBinding holds because setContentResId supplies frag_main_map.
     */
    protected MapViewModel createViewModel() {
        return new MapViewModel((FragMainMapBinding) mBinding, this);
    }

    @Override
    public void onFragStart(Bundle savedInstanceState) {
        ((FragMainMapBinding) mBinding).setViewModel((MapViewModel) getmViewModel());
        ((MapViewModel) getmViewModel()).initMap(savedInstanceState);
        ((MapViewModel) getmViewModel()).bindListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The superclass gets the raw result first, then the view model receives the same arrays
        // unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((MapViewModel) getmViewModel()).handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ((MapViewModel) getmViewModel()).handlePermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ((MapViewModel) getmViewModel()).handlePermissionsDenied(requestCode, perms);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FragMainMapBinding) mBinding).mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((FragMainMapBinding) mBinding).mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((FragMainMapBinding) mBinding).mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FragMainMapBinding) mBinding).mapView.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, reflection sets the support Fragment's private
            // mChildFragmentManager field to null, so this instance keeps no child manager from
            // its old host. A missing field or denied access is rethrown unchecked, so the app
            // crashes instead of running on with the stale manager.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
