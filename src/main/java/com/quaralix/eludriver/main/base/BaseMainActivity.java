/*
 * Provides a shared main-screen shell: a drawer layout with a toolbar and a navigation menu. Each
 * subclass's own data-bound layout is inflated into it, and the subclass supplies a view-model.
 * onCreate builds the shell, inserts the content from getLayoutId, and wires the drawer toggle,
 * toolbar and navigation header. It then calls createViewModel and finally onActivityStart, so
 * subclasses can count on views and the view-model existing by then. The MainBaseView setters fill
 * the navigation header, drawer and menu items open other screens, and the view-model is unbound
 * when the activity is destroyed.
 */
package com.quaralix.eludriver.main.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.MainBaseBinding;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.menu.fanli.FanLiActivity;
import com.quaralix.eludriver.menu.modifypwd.ModifyPwdActivity;
import com.quaralix.eludriver.menu.tuijian.TuiJianActivity;
import com.quaralix.eludriver.menu.wallet.WalletActivity;
import com.quaralix.eludriver.menumore.MenuMoreActivity;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.ui.activity.BaseMvvmActivity;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.SnackbarUtils2;
import com.zalnonix.utils.image.ImageLoader;
import com.zalnonix.utils.statusbar.StatusBarHelper;

/**
 * AV is the binding type of the subclass layout from getLayoutId; VM is the presenter returned by
 * createViewModel and unbound in onDestroy.
 */
public abstract class BaseMainActivity<AV extends ViewDataBinding, VM extends BasePresenter>
        extends BaseMvvmActivity implements MainBaseView {

    /**
     * Binding for the shared shell layout; it is set first in onCreate, so every later step can
     * reach the drawer, toolbar and content container through it.
     */
    protected MainBaseBinding binding;
    /**
     * Stays null when DataBindingUtil.inflate returns null for the subclass layout, and in that
     * case no content is added to the container.
     */
    protected AV contentBinding;

    /**
     * Header views looked up in initNavigationView; they stay null if the navigation view has no
     * header, which is why every header setter checks for null.
     */
    ImageView headerImage;
    TextView userNameView;
    TextView incomeMonthView;
    TextView balanceView;
    // 虚拟基本ViewModel
    private VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_base);
        // Inflated without a parent, so the root gets MATCH_PARENT layout params below before it
        // is added to the content container.
        contentBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        if (contentBinding != null) {
            RelativeLayout.LayoutParams comparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentBinding.getRoot().setLayoutParams(comparams);
            binding.contentContainer.addView(contentBinding.getRoot());
        }
        ImageLoader.showImageView(this, R.drawable.bg_activity_main, R.drawable.bg_activity_main, binding.rootLayout);
        setStatusBarColor();
        initDrawerToggle();
        initToolbar();
        initNavigationView(binding.navigationView);
        setTitleText(ColorUtils.getString(this, R.string.app_name));
        // Created after all views are wired and before onActivityStart, so getmViewModel already
        // returns it inside that callback.
        viewModel = createViewModel();
        onActivityStart(savedInstanceState);
    }

    public VM getmViewModel() {
        return viewModel;
    }

    protected ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    protected abstract int getLayoutId();

    protected abstract VM createViewModel();

    protected void setStatusBarColor() {
        StatusBarHelper.setColorNoTranslucentForDrawerLayout(this, binding.drawerLayout,
                ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }

    private void initDrawerToggle() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolbar, R.string.drawer_open, R.string.drawer_close);
        // syncState matches the indicator to the drawer's current open or closed state, and the
        // listener then keeps it in step as the drawer slides.
        mDrawerToggle.syncState();
        binding.drawerLayout.addDrawerListener(mDrawerToggle);
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getActionBarCompat();
        if (actionBar != null) {
            // Home shows a user icon; its click arrives as android.R.id.home in
            // onOptionsItemSelected, which opens the start drawer.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_main_user);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initNavigationView(NavigationView view) {
        // Index 0 is the first header; if none is inflated the four header fields remain null and
        // the setters do nothing.
        View headerView = view.getHeaderView(0);
        if (headerView != null) {
            headerImage = (ImageView) headerView.findViewById(R.id.iv_header);
            userNameView = (TextView) headerView.findViewById(R.id.tv_userName);
            incomeMonthView = (TextView) headerView.findViewById(R.id.tv_income_month);
            balanceView = (TextView) headerView.findViewById(R.id.tv_balance);
        }
        view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                return onNavigationItemClicked(item);
            }
        });
    }

    /**
     * Every selection, including ids not listed, closes the drawer and returns true, so the item
     * is always reported as handled.
     */
    private boolean onNavigationItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_item_balance:
                WalletActivity.start(this);
                break;
            case R.id.navigation_item_recommended:
                TuiJianActivity.start(this);
                break;
            case R.id.navigation_item_rebates:
                FanLiActivity.start(this);
                break;
            case R.id.navigation_item_reset:
                ModifyPwdActivity.start(this);
                break;
            case R.id.navigation_item_about:
                WebViewActivity.loadUrl(this, "https://provision.example/app/provision?appType=1&provisionType=4",
                        "关于我们");
                break;
            case R.id.navigation_item_login_out:
                onLogout();
                break;
        }
        binding.drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Does nothing by default, so the logout item only closes the drawer unless a subclass
     * overrides this.
     */
    protected void onLogout() {
        return;
    }

    @Override
    public void setUserHeader(String userHeader) {
        // Null or empty values are ignored, so the earlier content stays visible; the three text
        // setters below follow the same rule.
        if (headerImage != null) {
            if (!TextUtils.isEmpty(userHeader))
                ImageLoader.showImageViewToCircle(this, userHeader, R.drawable.ic_head_def, headerImage);
        }
    }

    @Override
    public void setUserName(String userName) {
        if (userNameView != null) {
            if (!TextUtils.isEmpty(userName))
                userNameView.setText(userName);
        }
    }

    @Override
    public void setIncomeMonth(String income) {
        if (incomeMonthView != null) {
            if (!TextUtils.isEmpty(income))
                incomeMonthView.setText(income);
        }
    }

    @Override
    public void setBalance(String balance) {
        if (balanceView != null) {
            if (!TextUtils.isEmpty(balance))
                balanceView.setText(balance);
        }
    }

    protected void setTitleText(String text) {
        binding.titleText.setText(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_base, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home opens the drawer and the more item opens the extra-menu screen; other ids go to the
     * superclass and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                binding.drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.item_more:
                MenuMoreActivity.start(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    @Deprecated
    public void setActionBarBean(ActionBarBean actionBarBean) {
        super.setActionBarBean(actionBarBean);
    }

    /**
     * 是否显示ToolBar
     *
     * @param isShow
     */
    @Override
    public void showToolbar(boolean isShow) {
        if (getSupportActionBar() != null) {
            if (isShow) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    /**
     * 重连
     *
     * @param view
     */
    @Override
    public void errorRefresh(View view) {
        return;
    }

    /**
     * 主题提示
     *
     * @param text
     */
    @Override
    public void showTip(String text) {
        // Anchored on the content container, so the snackbar appears inside the main screen's
        // content area.
        SnackbarUtils2.LongSnackbar(binding.contentContainer, text).show();
    }

    /**
     * Toast提示
     *
     * @param text
     */
    @Override
    public void showToast(String text) {
        ToastUtils.showLong(text);
    }

    /**
     * 返回Activity
     *
     * @return
     */
    @Override
    public AppCompatActivity getmActivity() {
        return this;
    }

    /**
     * 登录过期
     */
    @Override
    public void noAuth() {
        showToast("未登录");
        // The login screen is opened on top; this activity is not finished here.
        LoginAboutActivity.startActivity(this);
    }

    /**
     * 网络变化
     *
     * @param isConnected
     */
    @Override
    public void onNetChange(boolean isConnected) {
        showNetworkSnackbar(binding.contentContainer, isConnected);
    }

    @Override
    public void showContent(int pageNo) {
        return;
    }

    /**
     * 进度条
     *
     * @param loading
     * @param pageNo
     */
    @Override
    public void showProgress(boolean loading, int pageNo) {
        // The loading flag is passed straight through; pageNo is not used.
        if (loading) {
            showLoading(true);
        } else {
            showLoading(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first. Otherwise it sends the user to the home screen instead
        // of finishing, and returning true consumes the key, so this activity stays in its task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawers();
                return false;
            } else {
                // 回到手机桌面
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the superclass teardown; the check covers createViewModel returning null.
        if (viewModel != null) {
            viewModel.unBind();
        }
    }
}
