/*
 * Two-way binds the login form to a LoginViewModel. Username and password flow from the view
 * model's LoginParams into the two edit texts. Typed text flows back through two
 * InverseBindingListeners that call setUsername and setPassword. LoginParams is observed as local
 * field 0, so its property changes reach onLoginParamsChange, which raises one of five dirty bits;
 * executeBindings then re-reads only the values whose masks match. The login, register and
 * reset-password commands are attached as click commands whenever the view model changes.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.loginabout.bean.LoginParams;
import com.quaralix.eludriver.loginabout.login.LoginViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

public class FragLoginBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These four views are reached only by ID, at indices 6 to 9. Indices 0 to 5 are the tagged
    // views that the constructor clears.
    sViewsWithIds.put(R.id.rl_register, 6);
    sViewsWithIds.put(R.id.rl_reset_pwd, 7);
    sViewsWithIds.put(R.id.cb_pwd, 8);
    sViewsWithIds.put(R.id.cb_agreement, 9);
  }
  // views
  @NonNull
  public final android.widget.Button btnLogin;
  @NonNull
  public final android.support.v7.widget.AppCompatCheckBox cbAgreement;
  @NonNull
  public final android.support.v7.widget.AppCompatCheckBox cbPwd;
  @NonNull
  private final android.support.v7.widget.AppCompatEditText etUsername;
  @NonNull
  private final android.support.v7.widget.AppCompatEditText etPassword;
  @NonNull
  private final android.widget.TextView tvRegister;
  @NonNull
  private final android.widget.TextView tvResetPwd;
  @NonNull
  public final android.widget.RelativeLayout rlRegister;
  @NonNull
  public final android.widget.RelativeLayout rlResetPwd;
  @NonNull
  public final android.widget.ScrollView svRoot;
  // variables
  @Nullable
  private LoginViewModel mViewModel;
  // Inverse Binding Event Handlers
  private android.databinding.InverseBindingListener etUsernameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
      // Runs when the username text changes and writes the text into mViewModel.loginParams. If
      // either the view model or its LoginParams is null, nothing is stored, so text typed before
      // a view model is set is dropped.
      @Override
      public void onChange() {
          // Inverse of mViewModel.loginParams.username
          //         is mViewModel.loginParams.setUsername((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
          // mViewModel != null
          boolean mViewModelJavaLangObjectNull = false;
          // mViewModel.loginParams
          com.quaralix.eludriver.loginabout.bean.LoginParams mViewModelLoginParams = null;
          // mViewModel.loginParams != null
          boolean mViewModelLoginParamsJavaLangObjectNull = false;
          // mViewModel
          com.quaralix.eludriver.loginabout.login.LoginViewModel mViewModel = FragLoginBinding.this.mViewModel;



          mViewModelJavaLangObjectNull = (mViewModel) != (null);
          if (mViewModelJavaLangObjectNull) {


              mViewModelLoginParams = mViewModel.loginParams;

              mViewModelLoginParamsJavaLangObjectNull = (mViewModelLoginParams) != (null);
              if (mViewModelLoginParamsJavaLangObjectNull) {




                  mViewModelLoginParams.setUsername(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Follows the same path as the username listener, but reads etPassword and writes through
   * setPassword, with the same null checks on the view model and LoginParams.
   */
  private android.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of mViewModel.loginParams.password
          //         is mViewModel.loginParams.setPassword((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
          // mViewModel
          com.quaralix.eludriver.loginabout.login.LoginViewModel mViewModel = FragLoginBinding.this.mViewModel;
          // mViewModel != null
          boolean mViewModelJavaLangObjectNull = false;
          // mViewModel.loginParams
          com.quaralix.eludriver.loginabout.bean.LoginParams mViewModelLoginParams = null;
          // mViewModel.loginParams != null
          boolean mViewModelLoginParamsJavaLangObjectNull = false;



          mViewModelJavaLangObjectNull = (mViewModel) != (null);
          if (mViewModelJavaLangObjectNull) {


              mViewModelLoginParams = mViewModel.loginParams;

              mViewModelLoginParamsJavaLangObjectNull = (mViewModelLoginParams) != (null);
              if (mViewModelLoginParamsJavaLangObjectNull) {




                  mViewModelLoginParams.setPassword(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };

  public FragLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one observed local field. That field is LoginParams, which executeBindings
    // registers as id 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.btnLogin = (android.widget.Button) bindings[3];
    this.btnLogin.setTag(null);
    this.cbAgreement = (android.support.v7.widget.AppCompatCheckBox) bindings[9];
    this.cbPwd = (android.support.v7.widget.AppCompatCheckBox) bindings[8];
    this.etUsername = (android.support.v7.widget.AppCompatEditText) bindings[1];
    this.etUsername.setTag(null);
    this.etPassword = (android.support.v7.widget.AppCompatEditText) bindings[2];
    this.etPassword.setTag(null);
    this.tvRegister = (android.widget.TextView) bindings[4];
    this.tvRegister.setTag(null);
    this.tvResetPwd = (android.widget.TextView) bindings[5];
    this.tvResetPwd.setTag(null);
    this.rlRegister = (android.widget.RelativeLayout) bindings[6];
    this.rlResetPwd = (android.widget.RelativeLayout) bindings[7];
    this.svRoot = (android.widget.ScrollView) bindings[0];
    this.svRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the all bit, and every mask in executeBindings includes it. A pass started from
        // here re-runs each step, including attaching the text watchers, which no other bit
        // triggers.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      switch (variableId) {
        // viewModel
        case 163 :
          setViewModel((LoginViewModel) variable);
        break;
        default:
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 drives the command mask 0x12. Because every text mask also contains 0x2, a new view
      // model also leads to LoginParams being re-registered and both texts re-read.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the LoginParams registered through updateRegistration(0, ...). Any
            // other local id returns false.
            return onLoginParamsChange((com.quaralix.eludriver.loginabout.bean.LoginParams) object, fieldId);
    }
    return false;
  }
  private boolean onLoginParamsChange(LoginParams LoginParams, int fieldId) {
      // Field 0 is a whole-object change and sets 0x1, which both text masks include. Username
      // (162) sets only 0x4 and password (89) sets only 0x8, so just that one text is refreshed.
      // Any other field returns false and schedules nothing.
      switch (fieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        // username
        case 162 :
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        // password
        case 89 :
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quaralix.eludriver.loginabout.bean.LoginParams loginParams = null;
    com.quaralix.eludriver.loginabout.login.LoginViewModel viewModel = mViewModel;
    java.lang.String loginParamsUsername = null;
    java.lang.String loginParamsPassword = null;
    com.kelin.mvvmlight.command.ReplyCommand viewModelRegisterCommand = null;
    com.kelin.mvvmlight.command.ReplyCommand viewModelLoginCommand = null;
    com.kelin.mvvmlight.command.ReplyCommand viewModelResetPwdCommand = null;

    // 0x1f is the union of all five bits, so any pending change enters here. Example: a
    // password-only change sets 0x8. Then 0x8 & 0x17 is 0, so the username is neither read nor
    // set, while 0x8 & 0x1b is 8, so the password is re-read and pushed into etPassword.
    if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x12L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.registerCommand
                        viewModelRegisterCommand = viewModel.registerCommand;
                        // read viewModel.loginCommand
                        viewModelLoginCommand = viewModel.loginCommand;
                        // read viewModel.resetPwdCommand
                        viewModelResetPwdCommand = viewModel.resetPwdCommand;
                    }
            }

            // loginParams is read whenever any bit is set, because updateRegistration needs the
            // current object. It moves observation to a replaced LoginParams, and it is passed
            // null when the view model or its LoginParams is missing.
            if (viewModel != null) {
                // read viewModel.loginParams
                loginParams = viewModel.loginParams;
            }
            updateRegistration(0, loginParams);


            if ((dirtyFlags & 0x17L) != 0) {

                    if (loginParams != null) {
                        // read viewModel.loginParams.username
                        loginParamsUsername = loginParams.getUsername();
                    }
            }
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (loginParams != null) {
                        // read viewModel.loginParams.password
                        loginParamsPassword = loginParams.getPassword();
                    }
            }
    }
    // The commands depend only on the view model. A change to LoginParams alone (0x1, 0x4 or 0x8)
    // leaves the click commands untouched.
    if ((dirtyFlags & 0x12L) != 0) {

        ViewBindingAdapter.clickCommand(this.btnLogin, viewModelLoginCommand);
        ViewBindingAdapter.clickCommand(this.tvRegister, viewModelRegisterCommand);
        ViewBindingAdapter.clickCommand(this.tvResetPwd, viewModelResetPwdCommand);
    }
    if ((dirtyFlags & 0x17L) != 0) {

        // Pushing text into the field fires the inverse listener, which writes the same value back
        // through setUsername. The write is skipped when the view model or its LoginParams is
        // null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, loginParamsUsername);
    }
    // The watchers are attached only on an all-bit pass, which the constructor's invalidateAll
    // ensures, and not on each text change.
    if ((dirtyFlags & 0x10L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUsernameandroidTextAttrChanged);
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x1bL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, loginParamsPassword);
    }
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragLoginBinding) DataBindingUtil.inflate(inflater, R.layout.frag_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.frag_login, null, false), bindingComponent);
  }

  @NonNull
  public static FragLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged "layout/frag_login_0" is accepted; any other root throws a
    // RuntimeException.
    if (!"layout/frag_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragLoginBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loginParams
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): loginParams.username
      flag 3 (0x8L): loginParams.password
      flag 4 (0x10L): all
    flag mapping end*/
}
