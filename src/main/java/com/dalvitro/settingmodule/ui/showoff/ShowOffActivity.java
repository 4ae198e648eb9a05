/*
 * Displays one of three bundled PDF documents with a matching title, chosen by the ShowOffState in
 * the launching Intent. initData first lets ARouter inject that state. Then getShowOffTitle picks
 * the title and, as a side effect, loads the PDF, choosing the Chinese or English variant by the
 * locale's country code.
 */
package com.dalvitro.settingmodule.ui.showoff;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.baselibrary.global.ShowOffState;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.ActivityShowOffBinding;
import com.tencent.mmkv.MMKV;

@Route(path = "/setting/ShowOffActivity")
public class ShowOffActivity extends RXBaseActivity<ShowOffViewModel, ActivityShowOffBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_show_off;
    }

    @Override
    public int initVariableId() {

        return BR.viewModel;
    }

    /**
     * The field is package-visible so the injector in the same package can assign it, and it stays
     * null until inject runs.
     */
    com.dalvitro.baselibrary.global.ShowOffState showOffState;

    private MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public void initData() {
        super.initData();
        // This must run before the title lookup, which reads showOffState.
        ARouter.getInstance().inject(this);

        binding.tvTitle.setText(getShowOffTitle(showOffState));

    }

    @Override
    public void onRefresh(int brightness) {
        super.onRefresh(brightness);
    }

    private String getShowOffTitle(ShowOffState state) {
        String title = "";
        boolean isZh = false;
        // The choice goes by country, not language. CN, HK, TW and MO select the Chinese files, so
        // a Chinese-language locale with any other or empty country gets the English ones.
        String language = getResources().getConfiguration().locale.getCountry();
        LogUtils.d("languag is " + language);
        if (language.equals("CN") || language.equals("HK") || language.equals("TW") || language.equals("MO")) {
            isZh = true;
        }

        // Any other state, including null, returns an empty title and loads no PDF.
        if (ShowOffState.ABOUT_US == state) {
            title = getResources().getString(R.string.about_us1);
            if (isZh) {
                initPDF("aboutus.pdf");
            } else {
                initPDF("aboutus_en.pdf");
            }
        } else if (ShowOffState.HELP_DOC == state) {
            title = getResources().getString(R.string.help);
            if (isZh) {
                initPDF("help.pdf");
            } else {
                initPDF("help_en.pdf");
            }
        } else if (ShowOffState.USER_AGREEMENT == state) {
            title = getResources().getString(R.string.user_xieyi);
            if (isZh) {
                initPDF("private_policy.pdf");
            } else {
                initPDF("private_policy_en.pdf");
            }
        }
        return title;
    }

    private void initPDF(String pdfName) {
        // Opens the named asset as a vertically scrolling document starting at the first page.
        // Pages are fitted to the view width, with no spacing, snapping or fling.
        binding.pdfView.fromAsset(pdfName)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();
    }

}
