/*
 * Shows the map for one nearby category. start passes the chosen title as the "title" extra, and
 * onActivityStart uses it for the action bar and hands it to NearbyMapFrag as its search key. The
 * fragment lives in R.id.frag_map. After recreation, the fragment restored by the fragment manager
 * is looked up again rather than added a second time.
 */
package com.quaralix.eludriver.menumore.nearby.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreNearbyMapBinding;
import com.quaralix.eludriver.menumore.nearby.map.frag.NearbyMapFrag;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class NearbyMapActivity extends BaseActivity implements NearbyMapView {
    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_nearby_map;
    }

    protected NearbyMapViewModel createViewModel() {
        return new NearbyMapViewModel((ActivityMoreNearbyMapBinding) mBinding, NearbyMapActivity.this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(getIntentTitle());
        ((NearbyMapViewModel) getmViewModel()).init();
        // After recreation the fragment manager has already restored the fragment, so adding a new
        // one here would put a second map in the container.
        if (savedInstanceState != null) {
            mapFrag = (NearbyMapFrag) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        }
        if (mapFrag == null) {
            mapFrag = NearbyMapFrag.newInstance(getIntentTitle());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frag_map, mapFrag)
                    .show(mapFrag)
                    .commit();
        }
    }

    public String getIntentTitle() {
        String title = "加油站";
        try {
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
        }
        return title;
    }

    /**
     * The extra key "title" must match the one getIntentTitle reads.
     */
    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, NearbyMapActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Lets onActivityStart tell whether a fragment still needs adding; it is cleared in onDestroy.
     */
    private NearbyMapFrag mapFrag;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapFrag != null) {
            mapFrag = null;
        }
    }
}
