// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see BaseApplication).
package com.zzk.rxmvvmbase.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * Activity that inflates its data-binding layout, makes its ViewModel (initViewModel() or the
 * generic type), binds it as the layout's variable and hands it this lifecycle, then calls
 * initData() and initViewObservable().
 */
public abstract class BaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    public DB binding;
    public VM viewModel;
    protected AppCompatActivity thisActivity;

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ViewModels.<VM>typeArgument(getClass(), BaseActivity.class, 0));
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        viewModel.getFinishEvent().observe(this, ignored -> finish());
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) getLifecycle().removeObserver(viewModel);
        if (binding != null) binding.unbind();
    }
}
