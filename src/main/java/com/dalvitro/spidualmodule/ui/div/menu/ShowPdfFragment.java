package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.ShowOffState;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentShowOffNewBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.listener.LeftBackListener;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Shows one of three bundled PDF documents, chosen by the TYPE_KEY argument, with a matching title
 * in the top bar.
 */
public class ShowPdfFragment extends RXBaseFragment<BaseViewModel, FragmentShowOffNewBinding> {

    private GpuDualViewModel mGpuDualViewModel;
    public static final String TAG = "ShowPdfFragment";
    private static final String TYPE_KEY = "TYPE_KEY";

    public static ShowPdfFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        ShowPdfFragment fragment = new ShowPdfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LeftBackListener leftBackListener;

    public void setLeftBackListener(LeftBackListener leftBackListener) {
        this.leftBackListener = leftBackListener;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_show_off_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        setViewModel();
        initView();
    }

    private void setViewModel() {
        // The view model is scoped to the activity, so this fragment shares it with the other
        // settings fragments.
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);

        // A back event raised through the shared view model removes this page the same way the
        // top-bar back button does, but leftBackListener is not called.
        mGpuDualViewModel.clickBackInPdfFragmentEvent.observe(this, integer -> {
            removeSelf();
        });
    }

    private void initView() {
        // If there are no arguments, or the type matches no ShowOffState entry, the title stays
        // empty and no PDF is loaded.
        String type = "";
        if (getArguments() != null) {
            type = getArguments().getString(TYPE_KEY);
        }
        String title = getShowOffTitle(type);
        binding.topBar.titleTv.setText(title);
        // The fragment removes itself first; the listener is optional and is only notified after
        // that.
        binding.topBar.backIv.setOnClickListener(v -> {
            removeSelf();
            if (leftBackListener != null) {
                leftBackListener.back();
            }
        });
    }

    private void removeSelf() {
        // HELP_ABOUT is recorded as the current settings page before this fragment is removed.
        mGpuDualViewModel.currentSettingPage = SettingPage.HELP_ABOUT;
        FragmentUtils.remove(ShowPdfFragment.this);
    }

    private String getShowOffTitle(String type) {
        String title = "";
        // Chinese is chosen by the locale's country, not its language. CN, HK, TW and MO get the
        // Chinese asset, and every other country gets the _en file. For example, language zh with
        // country SG shows English.
        String language = getResources().getConfiguration().locale.getCountry();
        LogUtils.d("languag is " + language);

        boolean isChinese = language.equals("CN") || language.equals("HK") || language.equals("TW") || language.equals("MO");

        // Working out the title also starts loading the matching PDF, so this method has a side
        // effect on the view.
        if (ShowOffState.ABOUT_US.toString().equals(type)) {
            title = getResources().getString(R.string.company_product_introduction);
            if (isChinese){
                initPDF("About_Us_V1.0.pdf");
            }else {
                initPDF("About_Us_V1.0_en.pdf");
            }
        } else if (ShowOffState.HELP_DOC.toString().equals(type)) {
            title = getResources().getString(R.string.help_document);
            if (isChinese){
                initPDF("User_Manual_V2.1.1.pdf");
            }else {
                initPDF("User_Manual_V2.1.1_en.pdf");
            }
        } else if (ShowOffState.USER_AGREEMENT.toString().equals(type)) {
            title = getResources().getString(R.string.disclaimer);
            if (isChinese){
                initPDF("Policy_and_Disclaimer_V1.0.pdf");
            }else {
                initPDF("Policy_and_Disclaimer_V1.0_en.pdf");
            }
        }
        return title;
    }

    private void initPDF(String fileName) {
        // fileName must name a file in the app's assets. Pages scroll vertically from page 0,
        // fitted to the view width, with no gap between them.
        binding.pdfView.fromAsset(fileName)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                // allows to show pdf document if password is needed to view it
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                // fit the document to the width of the view
                .pageFitPolicy(FitPolicy.WIDTH)
                // fit each page to the view (a page big enough may still be wider than the screen)
                .fitEachPage(false)
                .pageSnap(false) // snap pages to screen boundaries
                .pageFling(false) // make a fling change only a single page like ViewPager
                // use a nightmode to easy read the document in low-light environment
                .nightMode(false)
                .load();
    }

    @Override
    public void onDestroyView() {
        // 需要在页面销毁时 recycle ，避免页面内存溢出
        binding.pdfView.recycle();
        super.onDestroyView();
    }
}
