/*
 * Hosts a subclass layout inside a shared frame that also holds an error page and a loading page,
 * and switches among the three by a state code. The frame's beans are bound in onCreateView, the
 * presenter comes from initViewModel once the activity exists, and the presenter's subscriptions
 * are released in onDestroy through unBind.
 */
package com.zalnonix.ui.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonix.ui.binding.BaseContentBinding;
import com.zalnonix.ui.binding.FragBaseBinding;
import com.zalnonix.ui.presenter.BasePresenter;

/**
 * Base fragment of a page with the library's error and loading pages around the subclass layout
 * (frag_base). The presenter is created in onActivityCreated, then onFragStart and lazyLoad run.
 *
 * @param <P> presenter of the page
 */
public abstract class BaseFragment<P extends BasePresenter> extends BaseMvvmFragment {

    protected FragBaseBinding mBaseBinding;
    //子类布局
    protected ViewDataBinding mBinding;

    private P mViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseBinding = FragBaseBinding.inflate(inflater, container, false);
        // attachToRoot is true, so the subclass layout becomes a child of flContent, and mBinding
        // gives the subclass its own views.
        mBinding = DataBindingUtil.inflate(inflater, setContentResId(), mBaseBinding.layoutContent.flContent, true);
        // Must come before setError and setLoad, which would otherwise bind null beans.
        initPageBeans();
        mBaseBinding.setError(errorBean);
        mBaseBinding.setLoad(loadBean);
        mBaseBinding.layoutContent.llError.setOnClickListener(this::errorRefresh);
        return mBaseBinding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = (P) initViewModel();
        // Set before onFragStart and lazyLoad, so from now on a later setUserVisibleHint(true)
        // also calls lazyLoad.
        isPrepared = true;
        onFragStart(savedInstanceState);
        lazyLoad();
    }

    /**
     * 创建 presenter，在 onFragStart 之前调用
     */
    protected abstract BasePresenter initViewModel();

    public P getmViewModel() {
        return mViewModel;
    }

    /**
     * @param what 0 加载中, 2 加载失败, 其他 显示内容
     */
    @Override
    public void showContent(int what) {
        BaseContentBinding content = mBaseBinding.layoutContent;
        // Example: what 1 leaves only flContent visible. What 0 and what 2 keep flContent
        // INVISIBLE, so it still holds its size, and show the loading page or the error page
        // instead.
        content.flContent.setVisibility(what == 0 || what == 2 ? View.INVISIBLE : View.VISIBLE);
        content.llError.setVisibility(what == 2 ? View.VISIBLE : View.GONE);
        content.layoutLoad.getRoot().setVisibility(what == 0 ? View.VISIBLE : View.GONE);
        toggleLoadingAnimation(what == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before onActivityCreated ran.
        if (mViewModel != null) {
            mViewModel.unBind();
        }
    }
}
