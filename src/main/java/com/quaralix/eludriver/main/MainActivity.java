/*
 * Home screen activity that mostly relays Android callbacks to its MainPresenter. Start binds the
 * presenter and resume checks the online status; new intents, activity results, permission
 * results, the back key and logout are all forwarded to it. It also registers a receiver for an
 * order-cancel broadcast in onActivityStart and unregisters it in onDestroy, passing the cancelled
 * OrderBean found in the intent's bundle to the presenter. Request code 1113 returns
 * CreateOrderParams for createOrder, and 1118 triggers goOnline.
 */
package com.quaralix.eludriver.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMainBinding;
import com.quaralix.eludriver.main.base.BaseMainActivity;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.main.bean.params.CreateOrderParams;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;

import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseMainActivity implements MainView {

    //接收 订单被取消广播
    private BroadcastReceiver orderCancelReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            LogUtils.i(action);
            if(action.equals("PushManagerConstants_PUSH_ORDER_CANCEL")){
                // Returns quietly when the bundle is missing or holds no OrderBean under
                // OrderBean's class name.
                if (intent.getBundleExtra("bundle") == null)return;
                OrderBean model = (OrderBean) intent.getBundleExtra("bundle").getSerializable(OrderBean.class.getName());
                if (model == null)return;
                ((MainPresenter)getmViewModel()).onOrderCancelled(model);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createViewModel() {
        // contentBinding is cast to the binding for activity_main, so getLayoutId and this cast
        // must stay in step.
        return new MainPresenter((ActivityMainBinding) contentBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        ((MainPresenter)getmViewModel()).bind();
        // Registered only after bind has run, so a cancel broadcast reaches a bound presenter.
        registerOrderCancelReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((MainPresenter)getmViewModel()).onNewIntent(intent);
    }

    /**
     * Opens the home screen and finishes the calling activity, so back does not return to it.
     */
    public static void startActivity(Activity activity){
        activity.startActivity(new Intent(activity,MainActivity.class));
        activity.finish();
    }

    /**
     * 注册 订单被取消 广播
     */
    private void registerOrderCancelReceiver(){
        //注册订单取消 广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("PushManagerConstants_PUSH_ORDER_CANCEL");
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app or the system reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderCancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderCancelReceiver,filter);
        }
    }

    private void unregisterOrderCancelReceiver(){
        // The null check plus clearing the field make a second call a no-op instead of an
        // unregisterReceiver failure.
        if(orderCancelReceiver != null) {
            unregisterReceiver(orderCancelReceiver);
            orderCancelReceiver = null;
        }
    }

    @Override
    protected void onLogout() {
        ((MainPresenter)getmViewModel()).showLogoutDialog();
    }

    @Override
    public FragmentManager getmSupportFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onResume() {
        // Online status is rechecked on every resume.
        super.onResume();
        ((MainPresenter)getmViewModel()).checkOnlineStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only unregistered here, so it stays active while the activity is
        // stopped.
        unregisterOrderCancelReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When back is pressed and the presenter's onBackPressed returns false, false is returned
        // without calling super; any other key, or back when it returns true, gets the default
        // handling, and onBackPressed is only consulted for the back key.
        return keyCode == KeyEvent.KEYCODE_BACK && !((MainPresenter)getmViewModel()).onBackPressed() ? false : super.onKeyDown(keyCode,event);
    }

    /**
     * activity处理返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //创建订单回调
        if (resultCode==RESULT_OK&&requestCode==1113) {
            // data is read without a null check, so the launched screen must return an intent
            // holding CreateOrderParams under its class name along with RESULT_OK.
            CreateOrderParams params = (CreateOrderParams) data.getSerializableExtra(CreateOrderParams.class.getName());
            ((MainPresenter)getmViewModel()).createOrder(params);
        } else if (resultCode==RESULT_OK&&requestCode==1118) {//添加车辆后重新上线
            ((MainPresenter)getmViewModel()).goOnline();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed on unchanged, so the presenter decides what each request code means.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((MainPresenter)getmViewModel()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ((MainPresenter)getmViewModel()).onPermissionsGranted(requestCode,perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ((MainPresenter)getmViewModel()).onPermissionsDenied(requestCode,perms);
    }
}
