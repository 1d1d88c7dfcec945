package com.quaralix.eludriver.start.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.binding.ActivityAdBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splash ad screen: pages through the ad images AdManager downloaded into AppPaths.AD_DIR. Skip
 * and enter close it with RESULT_OK; the launcher then routes on from onActivityResult. With no
 * image on disk it closes at once.
 */
public class AdActivity extends BaseActivity<ActivityAdBinding, BaseView, BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected BasePresenter initViewModel() {
        return null;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        showToolbar(false);
        List<String> paths = adImagePaths();
        if (paths.isEmpty()) {
            close(null);
            return;
        }
        mBinding.banner.setData(paths, null);
        mBinding.tvSkip.setOnClickListener(this::close);
        mBinding.btnEnter.setOnClickListener(this::close);
    }

    /**
     * Downloaded files only: AdManager also leaves empty placeholder files in the folder.
     */
    private static List<String> adImagePaths() {
        List<String> paths = new ArrayList<>();
        List<File> files = FileUtils.listFilesInDir(AppPaths.AD_DIR, true);
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.length() > 0) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        Collections.sort(paths);
        return paths;
    }

    final void close(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AdActivity.class), requestCode);
    }
}
