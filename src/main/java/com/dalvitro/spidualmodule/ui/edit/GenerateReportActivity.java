/*
 * Collects report fields, a logo image and six include or exclude choices, then builds a PDF
 * report on a background thread. Text fields feed getGenerateReportInfoBean, which falls back to
 * each field's hint when a field is left blank. The radio groups toggle bits in the retained mask,
 * which is passed along with the field values. The worker thread posts its success flag to a
 * main-looper handler; on success the handler indexes the file, opens a preview, returns a result
 * flag to the caller and finishes. pdfPath is fixed once in onCreate, so every attempt in one
 * activity instance writes the same file name.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.branomex.album.internal.utils.DateUtils;
import com.branomex.album.internal.utils.PathUtils;
import com.branomex.album.ui.PdfPreviewActivity;
import com.dalvitro.baselibrary.bean.GenerateReportInfoBean;
import com.dalvitro.baselibrary.util.AlbumUtil;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.baselibrary.util.EmojiFilter;
import com.dalvitro.baselibrary.util.LanguageUtil;
import com.dalvitro.baselibrary.util.PdfItextUtil;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.debug.MyApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

@Route(path = "/spidual/GenerateReportActivity")
public class GenerateReportActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Result extra set to true when a PDF was created, for the caller of this activity to read.
     */
    public static final String EXTRA_CREATE_PDF_SUCCESS = "EXTRA_CREATE_PDF_SUCCESS";
    public static final int REQUEST_PICTURE = 1000;
    private String logoPath = "";
    private AppCompatImageView ivLogo;
    private WeakReference<Context> reference;
    private boolean isForceEnglish;
    private AppCompatEditText etTitle, etPhotoPerson, etReporter, etDate,
            etDiagnosticAnalysis, etConcludingRemarks, etContactInformation;
    /**
     * Bit mask of report sections to include, one bit per radio group (1, 2, 4, 8, 16, 32); 63
     * means all six are on until a choice clears a bit.
     */
    private int retained = 63;
    private String pdfPath;
    private GenerateReportInfoBean generateReportInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = new WeakReference<>(this);
        // When a forced language is applied here, onDestroy restores the system language.
        isForceEnglish= LanguageUtil.forceEnglish(reference);
        setContentView(R.layout.activity_generate_report);
        // Timestamped output name under the app save directory; the directory is created next so
        // the PDF writer has a place to write.
        pdfPath = MyApplication.getInstance().DALVITRO_SAVE_DIR + File.separator +
                DateUtils.getDateUseInPdfName() + ".pdf";
        FileUtils.createOrExistsDir(MyApplication.getInstance().DALVITRO_SAVE_DIR);
        initView();

    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_head_title))
                .setText(com.dalvitro.reslibrary.R.string.title_generate_analysis_report);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivLogo = findViewById(R.id.iv_logo);
        ivLogo.setOnClickListener(this);
        etTitle = findViewById(R.id.et_title);
        // Every text field except the date gets this same emoji-rejecting filter.
        etTitle.setFilters(
                new InputFilter[]{inputFilter});
        etPhotoPerson = findViewById(R.id.et_photo_person);
        etPhotoPerson.setFilters(
                new InputFilter[]{inputFilter});

        etReporter = findViewById(R.id.et_reporter);
        etReporter.setFilters(
                new InputFilter[]{inputFilter});

        etDate = findViewById(R.id.et_date);
        etDiagnosticAnalysis = findViewById(R.id.et_diagnostic_analysis);
        etConcludingRemarks = findViewById(R.id.et_concluding_remarks);
        etContactInformation = findViewById(R.id.et_contact_information);

        etDiagnosticAnalysis.setFilters(
                new InputFilter[]{inputFilter});
        etConcludingRemarks.setFilters(
                new InputFilter[]{inputFilter});
        etContactInformation.setFilters(
                new InputFilter[]{inputFilter});

        // The hint doubles as the default value: an empty date field yields the current report
        // date through getStringValue.
        etDate.setHint(DateUtils.getDateUseInReport());
        initRadioGroup();

    }

    private void initRadioGroup() {
        ((RadioGroup) findViewById(R.id.rg_swatches)).setOnCheckedChangeListener(this);
        ((RadioGroup) findViewById(R.id.rg_emissivity)).setOnCheckedChangeListener(this);
        ((RadioGroup) findViewById(R.id.rg_ambient_temperature)).setOnCheckedChangeListener(this);
        ((RadioGroup) findViewById(R.id.rg_target_distance)).setOnCheckedChangeListener(this);
        ((RadioGroup) findViewById(R.id.rg_photo_address)).setOnCheckedChangeListener(this);
        ((RadioGroup) findViewById(R.id.rg_temp_data)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            //生成报告
            LogUtils.i("generateReport tv_sure");

            generateReport();
            AnalyticsEventHelper.getInstance().addEvent("GenerateReportActivity_tv_sure");
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_logo) {
            //图片
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The chosen image comes back in onActivityResult under REQUEST_PICTURE.
            startActivityForResult(intent, REQUEST_PICTURE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // Shows the picked image, with the default logo as a placeholder while it loads, and
            // stores its file path for the report; until a pick succeeds, logoPath stays empty.
            Glide.with(this).load(uri).placeholder(R.mipmap.infinsense_logo).into(ivLogo);
            logoPath = PathUtils.getPath(GenerateReportActivity.this, uri);
        }
    }

    private GenerateReportInfoBean getGenerateReportInfoBean() {
        //生成报告
        boolean isLan = LanguageUtil.getSystemLanguage().getLanguage().contains("zh");
        LogUtils.i("pdfPath = " +pdfPath);
        // Argument order must match the bean constructor: the mask first, then the field values,
        // the source image path from the launching intent, a fixed .docx path in the app's
        // Pictures directory, the language code and the PDF path.
        GenerateReportInfoBean bean = new GenerateReportInfoBean(retained, getStringValue(etTitle),
                logoPath, getStringValue(etPhotoPerson), getStringValue(etReporter),
                getStringValue(etDate), getStringValue(etDiagnosticAnalysis),
                getStringValue(etConcludingRemarks),getStringValue(etContactInformation),
                getIntent().getStringExtra("IMAGE_PATH"),
                getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                        + "分析报告.docx", isLan ? "zh" : "", pdfPath);
        return bean;
    }

    private String getStringValue(AppCompatEditText appCompatEditText) {
        // Trimmed text wins; blank or whitespace-only input falls back to the trimmed hint, so "
        // " in etDate gives the hint date.
        return TextUtils.isEmpty(appCompatEditText.getText().toString().trim())
                ? appCompatEditText.getHint().toString().trim() : appCompatEditText.getText().toString().trim();
    }

    /**
     * 生成报告
     */
    private void generateReport() {
        LogUtils.i("generateReport 1");
        // The loading dialog stays up until the handler receives the result.
        showLoadingDialog(this, getString(R.string.report_in_progress));
        generateReportInfoBean = getGenerateReportInfoBean();
        LogUtils.i("generateReport 2");
        // PDF creation runs off the main thread; the result is boxed as a Boolean in msg.obj with
        // what = 0 and handed to the main-looper handler.
        new Thread(() -> {
            boolean isSuccess = PdfItextUtil.getInstance().createPdf(GenerateReportActivity.this, generateReportInfoBean);
            Message msg = Message.obtain(handler, 0, isSuccess);
            handler.sendMessage(msg);
        }).start();
        LogUtils.i("generateReport 3");
    }

    /**
     * Rejects any inserted chunk that contains an emoji. Returning "" drops the whole insertion,
     * so a pasted "ok😀" adds nothing, while returning null keeps the input as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[^a-zA-Z0-9\\u4e00-\\u9fa5\\u3002\\uff0c\\uff1a\\uff08\\uff09\\uff1f\\u201c\\u201d\\u3001\\uff01,/.!:()?_\"\"\\u2014-]");

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            if (EmojiFilter.containsEmoji(charSequence.toString())) {
                ToastUtils.showShort(R.string.report_input_noemoji);
                return "";
            }
            return null;
        }
    };
    //region handler
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                boolean isSuccess = (boolean) msg.obj;
                hideLoadingDialog();
                if (isSuccess) {
                    // Scanning the new file makes it visible to media apps before the preview
                    // opens.
                    MediaScannerConnection.scanFile(
                            GenerateReportActivity.this,
                            new String[]{pdfPath},
                            null,
                            null);
                    AlbumUtil.refreshAlbumOnly();
                    // The preview reads the path from the bean, which was built with pdfPath.
                    startActivity(new Intent(GenerateReportActivity.this, PdfPreviewActivity.class).putExtra(
                            "PDF_PATH", generateReportInfoBean.getOutputPdfPath()));
                    setResult(Activity.RESULT_OK,
                            new Intent().putExtra(EXTRA_CREATE_PDF_SUCCESS, true));
                    finish();
                } else {
                    // On failure the activity stays open, so the user can change the input and
                    // generate again.
                    ToastUtils.showShort(R.string.photo_desc_not_recognize_report);
                }
            }
        }
    };
    //endregion handler

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps the changed group to its bit; for example, rg_emissivity gives 2.
        int left;
        int i = radioGroup.getId();
        if (i == R.id.rg_swatches) {
            left = 1;
        } else if (i == R.id.rg_emissivity) {
            left = 2;
        } else if (i == R.id.rg_ambient_temperature) {
            left = 4;
        } else if (i == R.id.rg_target_distance) {
            left = 8;
        } else if (i == R.id.rg_photo_address) {
            left = 16;
        } else if (i == R.id.rg_temp_data) {
            left = 32;
        } else {
            // An unrecognised group targets all six bits at once.
            left = 63;
        }
        // The button with index 0 in any group sets that group's bit, and any other button clears
        // it. Example: with retained at 63, switching rg_emissivity off gives ~2 & 63 = 61, and
        // switching it back gives 2 | 61 = 63.
        if (checkedId == R.id.rbSwatches0 || checkedId == R.id.rbEmissivity0 ||
                checkedId == R.id.rbAmbientTemperature0 || checkedId == R.id.rbTargetDistance0 ||
                checkedId == R.id.rbPhotoAddress0 || checkedId == R.id.rbTempData0) {
            retained = left | retained;
        } else {
            int right = ~left;
            retained = right & retained;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only undoes the language switch that onCreate applied.
        if (isForceEnglish) {
            LanguageUtil.resetSystemLanguage(reference);
        }
    }
}
