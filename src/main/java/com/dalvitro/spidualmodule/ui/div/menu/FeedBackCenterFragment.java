/*
 * Collects a feedback report made of a required problem description, an optional email, up to four
 * picked images or videos, and answers to a questionnaire built from a JSON asset, then uploads it
 * all as one multipart form. initData gets the activity-scoped view model and builds the views.
 * The questionnaire becomes checkbox rows and essay inputs, whose state lives in
 * answerOptionChoices, answerInputs and answers. On submit, the answers are folded into one string
 * and written with an event into a JSON file, and that file is posted with the text part and the
 * chosen media files. The back icon, a successful upload and an ON_BACK_PRESSED bus event all
 * reset the page through clearPage.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.branomex.album.Album;
import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.constant.MimeType;
import com.branomex.album.engine.impl.GlideEngine;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.QuestionnaireBean;
import com.dalvitro.baselibrary.http.Api;
import com.dalvitro.baselibrary.http.TtitCallback;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.DisplayUtils;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentFeedbackCenterBinding;
import com.dalvitro.spidualmodule.debug.MyApplication;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.helper.PropertyJsonHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zzk.rxmvvmbase.base.BaseViewModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackCenterFragment extends RXBaseFragment<BaseViewModel, FragmentFeedbackCenterBinding> {

    /**
     * Comes from the hosting activity's ViewModelProvider, so it is the instance that activity
     * holds; here it is used only to leave this page through backSettingPage.
     */
    private GpuDualViewModel mGpuDualViewModel;
    /**
     * Passed to the picker's forResult; onActivityResult does nothing with it beyond calling
     * super.
     */
    private int REQUEST_CODE_CHOOSE = 1001;
    /**
     * Limit of attached files. The picker may select canSelectNum minus currentImageNum, so with
     * one file attached it allows three more.
     */
    private int canSelectNum = 4;
    /**
     * Number of thumbnails now in llImgList. It is also the index where the next thumbnail is
     * inserted.
     */
    private int currentImageNum = 0;
    /**
     * Created afresh in each submitFeedBack. addInfoPart, addImages and addEventInfo append to it,
     * so they must run only after it is created.
     */
    private MultipartBody.Builder builder;
    /**
     * Files sent as "files" parts, kept in step with the thumbnails. Deletion removes an entry by
     * an equal File built from the same path.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Trimmed text kept by the problem watcher. It is null until the first edit and empty after
     * clearPage; both cases fail the submit check.
     */
    private String problemDescription;
    private String emailAddress;
    /**
     * One params object is shared by the add icon and every thumbnail frame. It stays null until
     * setImgLayoutParams first runs.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Zero until the first add-picture click measures the list, which is what triggers that
     * measurement.
     */
    private int containerWidth;
    /**
     * Null when the asset could not be read. No questionnaire views are then built, and the answer
     * string is empty.
     */
    private QuestionnaireBean questionnaireBean;
    /**
     * Indexed by question position. Empty lists pad earlier slots before a choice question's list
     * is inserted at its index, so questions (essay, choice) give [[], [A, B, C]].
     */
    private ArrayList<ArrayList<CheckBox>> answerOptionChoices = new ArrayList<>();
    /**
     * Every essay input, plus the option-row inputs of needInput questions, so that clearPage can
     * empty them all.
     */
    private ArrayList<EditText> answerInputs = new ArrayList<>();
    private EditText etOptionInput;
    private String optionExtraInput;
    private String[] answers;
    /**
     * Written by dealEventJson and then read back by addEventInfo as an upload part.
     */
    private final String EVENT_JSON_SAVE_PATH = MyApplication.DEVICE_DATA_SAVE_DIR + File.separator + "EventInfo.json";
    /**
     * True only while clearPage unchecks the boxes, so the checkbox listeners return early and
     * neither the radio handling nor the input toggling runs.
     */
    private boolean isClearPage = false;


    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static FeedBackCenterFragment newInstance() {
        Bundle args = new Bundle();
        FeedBackCenterFragment fragment = new FeedBackCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feedback_center;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The view model is fetched before initView wires the back icon that uses it.
        super.initData();
        setViewModel();
        initView();
    }

    private void setViewModel() {
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
    }

    private void initView() {
        binding.topBar.titleTv.setText(getString(R.string.user_feedback));
        binding.topBar.backIv.setOnClickListener(v -> backPrePage());
        binding.topBar.tvSubmit.setVisibility(View.VISIBLE);
        // The submit text and the add icon share one listener and are told apart by view id.
        binding.topBar.tvSubmit.setOnClickListener(noDoubleClickListener);
        binding.imgAddPic.setOnClickListener(noDoubleClickListener);
        binding.etProblemInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter shows the raw length, while problemDescription is trimmed. "  ab "
                // shows 5/500 but stores "ab".
                setProblemDescriptionNum(charSequence == null ? 0 : charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                problemDescription = editable.toString().trim();
            }
        });

        binding.etEmailAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                emailAddress = editable.toString().trim();
            }
        });

        // The observer is bound to this fragment as lifecycle owner.
        LiveEventBus.get("ON_BACK_PRESSED", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.i("ON_BACK_PRESSED");
                clearPage();
            }
        });
        initQuestionnaire();
    }

    private void backPrePage() {
        // The page is cleared before the view model is told to leave the USER_FEEDBACK page.
        clearPage();
        mGpuDualViewModel.backSettingPage(SettingPage.USER_FEEDBACK);
    }

    /**
     * Builds the questionnaire views in question order inside questionnaireContainer. Types other
     * than 0 and 1 get no view.
     */
    private void initQuestionnaire() {
        questionnaireBean = getQuestionnaireBean();
        if (questionnaireBean == null) {
            return;
        }
        answerInputs.clear();
        List<QuestionnaireBean.QuestionsBean> questionsBeans = questionnaireBean.getQuestions();
        // One slot per question, but only essay questions write to it. A slot stays null until its
        // text changes, and is then sent as an empty answer.
        answers = new String[questionsBeans.size()];
        for (int i = 0; i < questionsBeans.size(); i++) {
            QuestionnaireBean.QuestionsBean questionsBean = questionsBeans.get(i);
            if (questionsBean.getType() == 0) {
                TextView textView = new TextView(getActivity());
                textView.setTextColor(getActivity().getResources().getColor(R.color.headbar_title));
                // The value from sp2px is passed to setTextSize, which reads it as sp.
                textView.setTextSize(ConvertUtils.sp2px(5f));
                textView.setText(questionsBean.getTitle());
                binding.questionnaireContainer.addView(textView);
                ArrayList<CheckBox> cbChoices = new ArrayList<>();
                for (int j = 0; j < questionsBean.getOption().size(); j++) {
                    String cbChoice = questionsBean.getOption().get(j);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_questionnaire_choice, null);
                    CheckBox cbOption = view.findViewById(R.id.cbChoice);
                    cbOption.setText(cbChoice);
                    cbChoices.add(cbOption);
                    binding.questionnaireContainer.addView(view);
                    // For needInput questions every option row's input is tagged on its checkbox.
                    // Only the row whose letter matches needInputOption ever has its visibility
                    // toggled.
                    if (questionsBean.isNeedInput()) {
                        etOptionInput = view.findViewById(R.id.etOptionInput);
                        cbOption.setTag(etOptionInput);
                        answerInputs.add(etOptionInput);
                    }
                }
                // Example: if question 0 is essay and question 1 is choice, one empty list is
                // added and cbChoices then lands at index 1.
                while (answerOptionChoices.size() < i) {
                    answerOptionChoices.add(new ArrayList<>());
                }
                answerOptionChoices.add(i, cbChoices);
                addCheckBoxOnCheckedListener(questionsBean, cbChoices);
            } else if (questionsBean.getType() == 1) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_questionnaire_essay, null);
                TextView tvEssayTitle = view.findViewById(R.id.tvEssayTitle);
                EditText etEssayInput = view.findViewById(R.id.etEssayInput);
                tvEssayTitle.setText(questionsBean.getTitle());
                // Effectively final copy of i, so each watcher writes to its own answers slot.
                int index=i;
                etEssayInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Stored untrimmed, unlike the problem and email fields.
                        answers[index] = editable.toString();
                    }
                });
                answerInputs.add(etEssayInput);
                binding.questionnaireContainer.addView(view);
            }
        }
    }

    /**
     * Enforces a single choice by checking only selectIndex. Listeners are detached first, so
     * these setChecked calls do not re-enter onCheckedChanged. Unchecking the chosen box also
     * lands here and checks it again, so a radio question keeps its choice once one is made.
     * Tapping index 2 of four leaves only the third box checked.
     */
    private void dealCheckBoxChoice(int selectIndex, ArrayList<CheckBox> cbChoices, QuestionnaireBean.QuestionsBean questionsBean) {
        for (int i = 0; i < cbChoices.size(); i++) {
            CheckBox checkBox = cbChoices.get(i);
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selectIndex == i);
        }
        //Re-add listener
        addCheckBoxOnCheckedListener(questionsBean, cbChoices);
    }

    /**
     * Gives each box a fresh listener that captures its own index and shares the question and the
     * list.
     */
    private void addCheckBoxOnCheckedListener(QuestionnaireBean.QuestionsBean questionsBean, ArrayList<CheckBox> cbChoices) {
        for (int i = 0; i < cbChoices.size(); i++) {
            final int selectIndex = i;
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (isClearPage) {
                        return;
                    }
                    if (questionsBean.isRadio()) {
                        dealCheckBoxChoice(selectIndex, cbChoices, questionsBean);
                    }
                    if (questionsBean.isNeedInput()) {
                        // Option letter from position: 0 gives 'A', 2 gives 'C'.
                        char c = (char) (selectIndex + 'A');
                        // Each option row's input is stored as the tag of its checkbox.
                        EditText optionInput = (EditText) compoundButton.getTag();
                        if (optionInput != null) {
                            // With needInputOption "D", only the fourth row's input is shown or
                            // hidden as that box toggles.
                            if (String.valueOf(c).equals(questionsBean.getNeedInputOption())) {
                                optionInput.setVisibility(b ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }
            };
            cbChoices.get(i).setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * Checks the description first, then the email only if one was typed, so an empty email
     * passes. The loading dialog is hidden in both callbacks. On success backPrePage clears the
     * page and leaves.
     */
    private void submitFeedBack() {
        if (TextUtils.isEmpty(problemDescription)) {
            ToastUtils.showShort(thisActivity.getString(R.string.feedback_problem_cannot_null));
            return;
        }

        if (!TextUtils.isEmpty(emailAddress)) {
            if (!AppUtil.checkEmail(emailAddress)) {
                ToastUtils.showShort(thisActivity.getString(R.string.feedback_emai_wrong));
                return;
            }
        }

        showLoadingDialog(thisActivity, Utils.getApp().getString(com.dalvitro.baselibrary.R.string.uploading));
        builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Must come before addEventInfo, because it writes the JSON file that the later call
        // reads.
        dealEventJson();
        addInfoPart();
        addImages(imageFiles);
        addEventInfo(EVENT_JSON_SAVE_PATH);
        Api.api.postRequest(new TtitCallback() {
            @Override
            public void onSuccess(String res) {
                ToastUtils.showShort(thisActivity.getString(R.string.upload_success));
                hideLoadingDialog();
                backPrePage();
                LogUtils.i("上传成功！！！" + res);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShort(thisActivity.getString(R.string.upload_fail));
                hideLoadingDialog();
                e.printStackTrace();
                LogUtils.i("上传失败！！！" + e.toString());
            }
        }, builder.build());
    }

    public void addInfoPart() {
        String message = problemDescription;
        if (!TextUtils.isEmpty(emailAddress)) {
            message += ("|email:" + emailAddress);
        }
        builder.addFormDataPart("message", message);
        builder.addFormDataPart("uuid", message);
    }


    /**
     * One "files" part per file, named after the file, with a type chosen by extension.
     */
    public void addImages(List<File> imageFiles) {
        for (File file : imageFiles) {
            RequestBody body = RequestBody.create(getUploadMediaType(file), file);
            builder.addFormDataPart("files", file.getName(), body);
        }
    }

    /**
     * Matches on the lower-cased name, so "CLIP.MP4" gives video/mp4. A .jpg, .jpeg or any other
     * name falls back to image/jpeg.
     */
    private MediaType getUploadMediaType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4")) {
            return MediaType.parse("video/mp4");
        }
        if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        }
        return MediaType.parse("image/jpeg");
    }

    private void selectFromAlbum() {
        // A JUMP_ALBUM event is posted on the bus before the picker opens.
        LiveEventBus.get("JUMP_ALBUM").post(true);
        Album.from(getActivity())
                .chooseAndShow(MimeType.PIC, MimeType.VIDEO)
                .setDisplayDateMode(DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR)
                .setAlbumsFolderNameAndDefault("zalrania", "zalrania")
                .folderSelectLayoutVisible(true)
                .theme(com.dalvitro.baselibrary.R.style.Theme_Night_Album)
                .showVideoDurationInThumbnail(true)
                .countable(true)
                .maxSelectable(canSelectNum - currentImageNum)
                .spanCount(4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setOnSelectedListener(true, (activity, uriList, pathList) -> {
                    LogUtils.i("setOnSelectedListener: uriList=" + uriList + " pathList = " + pathList);
                    // The picker activity is finished before the chosen paths are turned into
                    // thumbnails.
                    activity.finish();
                    showPhotoUserSelect(pathList, uriList);
                })
                .imageEngine(new GlideEngine())
                .setOnImageDetailRefresh(false, (context, uri, imagePath, refreshListener) -> {
                    LogUtils.i("setOnImageDetail: uri=" + uri + " imagePath = " + imagePath);
                    LogUtils.i("setOnImageDetail：imagePath = " + imagePath);
                })
                .setPhotoTagMake("ZalraNia")
                .setOnImageEdit(false, (uriList, imagePath) -> {
                    LogUtils.i("setOnImageEdit：imagePath = " + imagePath);
                })
                .setOnImageReport(false, (uriList, imagePath) -> {
                    LogUtils.i("setOnImageReport：imagePath = " + imagePath);
                })
                .forResult(REQUEST_CODE_CHOOSE);
    }

    private void dealEventJson() {
        // The questionnaire answer string and an event stamped with the current time in
        // milliseconds are added to the shared helper. The helper's JSON is then saved to the
        // event file.
        PropertyJsonHelper.getInstance().addProperty("questionnaire", getQuestionnaireAnswer());
        PropertyJsonHelper.getInstance().addEvent("event", "1000", "time", System.currentTimeMillis() + "");
        File2Gallery.saveStringToFile(PropertyJsonHelper.getInstance().getJson(), EVENT_JSON_SAVE_PATH);
    }

    /**
     * The parameter has the same name as the field and is always passed that field. OkHttp streams
     * the file content when the request body is written.
     */
    public void addEventInfo(String EVENT_JSON_SAVE_PATH) {
        File file = new File(EVENT_JSON_SAVE_PATH);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), file);
        builder.addFormDataPart("files", file.getName(), body);
    }


    private void setImgLayoutParams() {
        // Leaves room for a 6 dp left and right margin on each of four slots. At a width of 1000
        // px and 18 px per 6 dp, 1000 - 144 = 856, and 856 / 4 = 214 px squares. Each slot then
        // takes 214 + 36 = 250 px.
        containerWidth = binding.llImgList.getWidth() - DisplayUtils.dip2px(thisActivity, 6) * 8;
        layoutParams = new LinearLayout.LayoutParams(containerWidth / 4, containerWidth / 4);
        layoutParams.leftMargin = DisplayUtils.dip2px(thisActivity, 6);
        layoutParams.rightMargin = DisplayUtils.dip2px(thisActivity, 6);
        binding.imgAddPic.setLayoutParams(layoutParams);
    }

    /**
     * Adds a thumbnail with a delete badge for each picked path. The loop stops at the first empty
     * path, wrong type or oversized file, so later picks are dropped. [a.jpg, b.gif, c.png] adds
     * only a.jpg and shows the type toast.
     */
    private void showPhotoUserSelect(List<String> mSelected, List<Uri> uriList) {
        if (mSelected == null) return;


        for (int i = 0; i < mSelected.size(); i++) {
            String filePath = mSelected.get(i);
            if (TextUtils.isEmpty(filePath)) break;
            if (!checkFileType(filePath)) {
                ToastUtils.showShort(thisActivity.getString(R.string.feedback_file_type_wrong));
                break;
            }

            if (!checkFileSize(filePath)) {
                ToastUtils.showShort(thisActivity.getString(R.string.feedback_file_size_wrong));
                break;
            }

            FrameLayout frameLayout = new FrameLayout(thisActivity);
            // Uses the shared size computed on the first add-picture click, which always comes
            // before a pick.
            frameLayout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(getActivity());
            // The top margin leaves the delete badge room at the frame's top-right corner.
            imgLayoutParams.topMargin = DisplayUtils.dip2px(getActivity(), 8);
            imageView.setLayoutParams(imgLayoutParams);
            Glide.with(this).load(new File(filePath)).into(imageView);
            frameLayout.addView(imageView);
            FrameLayout.LayoutParams deleteImgLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            deleteImgLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            ImageView deleteImageView = new ImageView(thisActivity);
            deleteImageView.setLayoutParams(deleteImgLayoutParams);
            deleteImageView.setImageResource(R.mipmap.delete_img);
            frameLayout.addView(deleteImageView);
            deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Undoes the add: the frame is removed, the file is dropped, the count is
                    // lowered and the add icon shown again.
                    binding.llImgList.removeView(frameLayout);
                    imageFiles.remove(new File(filePath));
                    currentImageNum--;
                    setAddPhotoIcon();
                }
            });
            // The add-picture icon stays last in llImgList. currentImageNum is raised for each
            // added file, so each new thumbnail goes before the icon.
            binding.llImgList.addView(frameLayout, currentImageNum);
            // The list entry is a new File built from the same path, which is what the delete
            // handler removes by equality.
            imageFiles.add(new File(filePath));
            currentImageNum++;
        }
        // Runs after the loop, so the icon hides once the fourth file is in.
        setAddPhotoIcon();
    }

    private void setAddPhotoIcon() {
        // Visible below four files and hidden at four.
        if (currentImageNum < 4) {
            binding.imgAddPic.setVisibility(View.VISIBLE);
        } else {
            binding.imgAddPic.setVisibility(View.GONE);
        }
    }

    private void setProblemDescriptionNum(int count) {
        // The 500 appears here only as label text; this method enforces no limit.
        binding.tvProblemLength.setText(count + "/500");
    }

    /**
     * Accepts only all-lowercase or all-uppercase extensions, so "photo.Jpg" is rejected.
     */
    private boolean checkFileType(String filePath) {
        return filePath.endsWith(".mp4") || filePath.endsWith(".MP4")
                || filePath.endsWith(".jpg") || filePath.endsWith(".JPG") || filePath.endsWith(".jpeg") || filePath.endsWith(".JPEG")
                || filePath.endsWith(".png") || filePath.endsWith(".PNG");
    }

    private boolean checkFileSize(String filePath) {
        LogUtils.i("checkFileSize length=" + FileUtils.getLength(new File(filePath)));
        // 20 * 1024 * 1024 = 20,971,520 bytes; a file of exactly that size passes.
        return FileUtils.getLength(new File(filePath)) <= 20 * 1024 * 1024;
    }

    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            if (view.getId() == R.id.imgAddPic) {
                // The list width is read at the first click rather than in initView, since
                // getWidth returns 0 before the view is laid out.
                if (containerWidth <= 0) {
                    setImgLayoutParams();
                }
                selectFromAlbum();
            } else if (view.getId() == R.id.tvSubmit) {
                submitFeedBack();
            }
        }
    };

    /**
     * Reads the whole asset with lines joined without separators, which is harmless for JSON. It
     * parses the text with Gson and returns null when the read throws an IOException.
     */
    private QuestionnaireBean getQuestionnaireBean() {
        QuestionnaireBean questionnaireBean = null;
        try {
            //load json data
            InputStreamReader inputStreamReader = new InputStreamReader(getActivity().getAssets().open(AppUtil.getQuestionnairePath()), "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            inputStreamReader.close();
            //parsing data
            questionnaireBean = new Gson().fromJson(builder.toString(), QuestionnaireBean.class);
            LogUtils.i("questionnaireBean size=" + questionnaireBean.getQuestions().size());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return questionnaireBean;
    }

    /**
     * Builds "number:answer" entries joined by "; ", with no separator after the last. Choice 1
     * with A and C checked, essay 2 never typed, and essay 3 "fine" give "1:AC; 2:; 3:fine".
     */
    private String getQuestionnaireAnswer() {
        if (questionnaireBean == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < questionnaireBean.getQuestions().size(); i++) {
            QuestionnaireBean.QuestionsBean questionsBean = questionnaireBean.getQuestions().get(i);
            if (questionsBean.getType() == 0) {//选择题
                // CheckBox
                ArrayList<CheckBox> cbChoices = answerOptionChoices.get(i);
                // answer choice
                StringBuffer stringBuffer1 = new StringBuffer();
                for (int j = 0; j < cbChoices.size(); j++) {
                    CheckBox cbChoice = cbChoices.get(j);
                    if (cbChoice.isChecked()) {
                        char c = (char) ('A' + j);
                        stringBuffer1.append(c);
                    }
                }
                if (questionsBean.isNeedInput()) {
                    // The text of the needInputOption row is appended right after the letters,
                    // whether or not that row is checked.
                    optionExtraInput = getOptionInputText(cbChoices, questionsBean.getNeedInputOption());
                } else {
                    optionExtraInput = "";
                }
                stringBuffer.append((i + 1) + ":" + stringBuffer1 + optionExtraInput + (i == questionnaireBean.getQuestions().size() - 1 ? "" : "; "));
            } else {// 问答题
                // A slot still null because its essay was never edited is sent as an empty answer.
                stringBuffer.append((i + 1) + ":" + (answers[i] == null ? "" : answers[i]) + (i == questionnaireBean.getQuestions().size() - 1 ? "" : "; "));
            }
        }
        LogUtils.i("finalAnswer=" + stringBuffer);
        return stringBuffer.toString();
    }

    /**
     * Returns the text of the input tagged on the box whose letter equals needInputOption. It
     * returns "" when no letter matches or the box has no EditText tag.
     */
    private String getOptionInputText(ArrayList<CheckBox> cbChoices, String needInputOption) {
        for (int j = 0; j < cbChoices.size(); j++) {
            Object tag = cbChoices.get(j).getTag();
            if (String.valueOf((char) ('A' + j)).equals(needInputOption) && tag instanceof EditText) {
                return ((EditText) tag).getText().toString();
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picked files arrive through the picker's selection callback, not here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void clearPage() {
        // Work goes through runOnUiThread, which runs at once when already on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isClearPage = true;
                currentImageNum = 0;
                binding.imgAddPic.setVisibility(View.VISIBLE);
                imageFiles.clear();
                problemDescription = "";
                emailAddress = "";
                // Clearing the text fires the watchers, so the counter shows 0/500 and edited
                // essay slots become "".
                binding.etEmailAddressInput.setText("");
                binding.etProblemInput.setText("");
                binding.etProblemInput.setText("");
                binding.llImgList.removeAllViews();
                // The add icon is again the only child at index 0, which matches currentImageNum
                // of 0.
                binding.llImgList.addView(binding.imgAddPic);
                for (int i = 0; i < answerOptionChoices.size(); i++) {
                    ArrayList<CheckBox> cbChoices = answerOptionChoices.get(i);
                    for (CheckBox cbChoice : cbChoices) {
                        cbChoice.setChecked(false);
                    }
                }

                for (int i = 0; i < answerInputs.size(); i++) {
                    // Option inputs are hidden. All of them are emptied.
                    if (answerInputs.get(i).getId() == R.id.etOptionInput) {
                        answerInputs.get(i).setVisibility(View.GONE);
                    }
                    answerInputs.get(i).setText("");
                }
               // Listeners respond again only after every box has been unchecked.
               isClearPage=false;
            }
        });

    }
}
