/*
 * Shows album media items full screen in a ViewPager and lets the user delete, share, edit,
 * report, rename or inspect the item on screen. Each page change calls updateSize, which caches
 * the item, uri, path and name parts, sets the title and picks which buttons show. The click
 * handlers and the rename chain then read those cached fields. A rename runs through
 * editFileNameCompareVersion, an optional MediaStore consent request through
 * activityResultLauncher, and editFileName, which may also rename the file on disk and rescan it.
 * Results go back to the caller through setResult, and in simple mode a key-driven side menu with
 * chained focus replaces the bottom bar.
 */
package com.branomex.album.internal.ui;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.branomex.album.MimeType;
import com.branomex.album.R;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.ui.adapter.PreviewPagerAdapter;
import com.branomex.album.internal.ui.base.BaseActivity;
import com.branomex.album.internal.utils.CustomDialogUtil;
import com.branomex.album.internal.utils.DateUtils;
import com.branomex.album.internal.utils.FileUtils;
import com.branomex.album.internal.utils.IJpegInfoUtils;
import com.branomex.album.internal.utils.PathUtils;
import com.branomex.album.internal.utils.TouchClickListener;
import com.branomex.album.listener.FragmentKeyEventListener;
import com.branomex.album.listener.OnEditDialogClickListener;
import com.branomex.album.listener.OnFragmentInteractionListener;
import com.branomex.album.listener.OnNoticeDialogClickListener;
import com.branomex.album.listener.OnRefreshAlbumListener;
import com.branomex.album.listener.RenameFileResultListener;
import com.branomex.album.util.GetFilePathFromUri;

import java.io.File;
import java.util.ArrayList;

/**
 * Album preview.
 */

public abstract class BasePreviewActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener,
        OnRefreshAlbumListener {
    private final String TAG = "BasePreviewActivity";
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";
    /**
     * The key is shared by two outcomes: a successful rename and a PDF created by a launched
     * activity, both held in renameOrPdfSuccess.
     */
    public static final String EXTRA_RESULT_RENAME_OR_PDF = "extra_result_rename";

    protected ViewPager mPager;
    protected PreviewPagerAdapter mAdapter;
    protected SelectionSpec mSpec;
    /**
     * Stays -1 until the first onPageSelected. That call only records the position, so updateSize
     * must be called elsewhere for the first page, or currentUri and currentPath stay null.
     */
    protected int mPreviousPos = -1;
    private ImageView ivBack;
    private TextView tvTitle;
    private AppCompatImageView mImgRight;
    private FrameLayout flInfo;
    /**
     * The fields from here to currentUri are written by updateSize and by the rename steps, and
     * read by every action on the shown item.
     */
    private Item currentItem;
    private String currentPath;
    private String currentPathDir;
    private String fileNameWithoutExtend;
    /**
     * Kept so the activityResultLauncher callback can retry editFileName with the same name after
     * the user grants write access.
     */
    private String editFileNameWithoutExtend;
    private String fileNameExtend;
    private Uri currentUri;
    private Dialog dialog;
    private RenameFileResultListener renameFileResultListener;
    /**
     * Reported to the caller by sendBackResult and set by both editFileName and onActivityResult.
     */
    private boolean renameOrPdfSuccess;
    /**
     * Target path of an on-disk rename. The scan callback compares it with the scanned path to
     * pick which callback to act on.
     */
    private String newPath;
    private String strImgTagMake = "";
    /*简易模式菜单*/
    private View icTempMenu;
    public View imgTempDelete;
    private View imgTempInfo;
    private View imgTempRgb;
    private TextView tvInfo;
    /*标记分享、编辑...*/
    private View bottomBar;
    /*建议提交*/
    protected AppCompatTextView tvReport;
    /*编辑*/
    protected AppCompatTextView tvEdit;
    /**
     * Message code used only to move focus to the simple-mode delete button after a delay.
     */
    private final int MESSAGE_DEF_REQUEST_FOCUS = 1000;
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MESSAGE_DEF_REQUEST_FOCUS) {
                imgTempDelete.requestFocus();
            }
        }
    };

    /**
     * Single slot that gets every key-up event in simple mode after the activity has handled it.
     */
    private FragmentKeyEventListener fragmentKeyEventListener;
    /**
     * Shared by the Android 11+ write request and the RecoverableSecurityException path. On
     * RESULT_OK both retry editFileName.
     */
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the shared spec was never filled, the activity cancels and finishes before inflating
        // any view, because every later step reads mSpec.
        if (!SelectionSpec.getInstance().hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_base_preview);
        mSpec = SelectionSpec.getInstance();


        flInfo = findViewById(R.id.fl_info);
        flInfo.setOnClickListener(this);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first selection only records the position. A later change to a different
                // page resets the previous page's fragment and refreshes the cached item for the
                // new page.
                if (mPreviousPos != -1 && mPreviousPos != position) {
                    ((PreviewItemFragment) mAdapter.instantiateItem(mPager, mPreviousPos)).resetView();
                    Item item = mAdapter.getMediaItem(position);
                    updateSize(item);
                }
                mPreviousPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);

        icTempMenu = findViewById(R.id.icTempMenu);
        imgTempDelete = findViewById(R.id.imgTempDelete);
        imgTempInfo = findViewById(R.id.imgTempInfo);
        tvInfo = findViewById(R.id.tvInfo);
        imgTempRgb = findViewById(R.id.imgTempRgb);
        imgTempDelete.setOnClickListener(this);
        imgTempInfo.setOnClickListener(this);
        imgTempRgb.setOnClickListener(this);
        // One TouchClickListener instance is shared by all three simple-mode buttons.
        TouchClickListener touchClickListener = new TouchClickListener();
        imgTempDelete.setOnTouchListener(touchClickListener);
        imgTempInfo.setOnTouchListener(touchClickListener);
        imgTempRgb.setOnTouchListener(touchClickListener);

        // Must run before the next step, because ivBack is only assigned inside initTitleBar.
        initTitleBar();
        initBottomBar();

        // Pressing D-pad down from the back button moves focus into the simple-mode menu.
        ivBack.setNextFocusDownId(R.id.imgTempDelete);
        if (mSpec.isSimpleMode) {
            // Focus is requested through the handler after 50 ms instead of directly inside
            // onCreate.
            mHandler.sendEmptyMessageDelayed(MESSAGE_DEF_REQUEST_FOCUS, 50);
        }

        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so the launcher is created here and not when a rename begins.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                //用户授权后重新执行重命名
                editFileName(editFileNameWithoutExtend);
            }

        });
    }

    private void initTitleBar() {
        View topBar = findViewById(R.id.pre_top_bar);
        ivBack = (ImageView) topBar.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        // For one channel value, the back button is hidden.
        if ("MOBINOTOUCH".equals(mSpec.channel)) {
            ivBack.setVisibility(View.GONE);
        }
        tvTitle = (TextView) topBar.findViewById(R.id.tv_title);
        mImgRight = (AppCompatImageView) topBar.findViewById(R.id.iv_right);
        mImgRight.setImageResource(R.drawable.icon_pic_info);
        mImgRight.setOnClickListener(this);
        // The info icon is only made visible outside simple mode. Simple mode uses imgTempInfo
        // instead.
        if (!mSpec.isSimpleMode) {
            mImgRight.setVisibility(View.VISIBLE);
        }


    }

    private void initBottomBar() {
        bottomBar = findViewById(R.id.pre_bottom_bar);
        bottomBar.findViewById(R.id.tv_share).setOnClickListener(this);
        bottomBar.findViewById(R.id.tv_delete).setOnClickListener(this);
        tvReport = bottomBar.findViewById(R.id.tv_report);
        tvEdit = bottomBar.findViewById(R.id.tv_edit);
        tvReport.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        // The share, delete, edit and report bar is hidden in selection mode and in simple mode.
        if (mSpec.showSelectMode() || mSpec.isSimpleMode) {
            bottomBar.setVisibility(View.GONE);

        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives the
        // rename/PDF flag with apply set to false.
        sendBackResult(false);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        renameOrPdfSuccess = false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every action works on the single item cached by updateSize,
        // wrapped in a one-element list where the API takes a list.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_delete) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(currentUri);
            String absolutePath = GetFilePathFromUri.getFileAbsolutePath(this, currentUri);
            //13.0及以上系统或 v20Pro_133T 渠道直接删除，pdf 及其他情况先弹确认框
            Log.i("Delete", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT + " is=" + (Build.VERSION.SDK_INT >= 33));
            // On API 33+ or one specific channel, a non-PDF item is deleted without confirmation.
            // PDFs and all other cases go through a confirmation dialog. If deleteMedia returns
            // false, nothing more happens here. onActivityResult also finishes as deleted when
            // request code 1000 returns RESULT_OK.
            if ((Build.VERSION.SDK_INT >= 33 || "v20Pro_133T".equals(SelectionSpec.getInstance().channel)) && !MimeType.isPdf(absolutePath)) {
                if (PathUtils.deleteMedia(BasePreviewActivity.this, uris)) {
                    afterDeleteFunction();
                }
            } else {
                CustomDialogUtil.showNoticeDialog(BasePreviewActivity.this, getString(R.string.hint), getString(R.string.hint_delete),
                        new OnNoticeDialogClickListener() {
                            @Override
                            public void onSureClickListener() {
                                if (PathUtils.deleteMedia(BasePreviewActivity.this, uris)) {
                                    afterDeleteFunction();
                                }
                            }

                            @Override
                            public void onCancelClickListener() {

                            }
                        });
            }
        } else if (v.getId() == R.id.iv_right) {
            // Toggles the info panel. In customDetail mode both configured listeners are called,
            // and the built-in panel is not shown. The refresh listener receives this activity as
            // its OnRefreshAlbumListener, which leads back into refreshAlbum.
            if (flInfo.getVisibility() == View.VISIBLE) {
                flInfo.setVisibility(View.GONE);
            } else if (mSpec.customDetail) {
                if (mSpec.onImageDetailListener != null) {
                    mSpec.onImageDetailListener.onImageDetail(currentUri, currentPath);
                }
                if (mSpec.onImageDetailRefreshListener != null) {
                    mSpec.onImageDetailRefreshListener.onImageDetailRefresh(this, currentUri, currentPath, this);
                }
            } else {
                showImgInfo();
                flInfo.setVisibility(View.VISIBLE);
            }


        } else if (v.getId() == R.id.fl_info) {
            // Tapping the info overlay itself closes it.
            flInfo.setVisibility(View.GONE);

        } else if (v.getId() == R.id.tv_share) { //分享
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(currentUri);
            PathUtils.shareMultipleMediaToTimeLine(BasePreviewActivity.this, uris);
        } else if (v.getId() == R.id.tv_edit) { //编辑
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(currentUri);
            // Hands the current uri list and the cached file path to the edit listener configured
            // in the spec.
            mSpec.onImageEditListener.onImageEdit(uris, currentPath);
        } else if (v.getId() == R.id.tv_report) { //建议提交
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(currentUri);
            mSpec.onImageReportListener.onImageReport(uris, currentPath);
        } else if (v.getId() == R.id.imgTempDelete) {
            // In simple mode, deletion always asks for confirmation, whatever the API level or
            // file type.
            ArrayList<Uri> collectionUriList = new ArrayList<>();
            collectionUriList.add(currentUri);

            // The dialog is kept in a field so its key listener can reach the focused button.
            dialog = CustomDialogUtil.showNoticeDialog(BasePreviewActivity.this, null, getString(R.string.hint_delete), Color.GRAY, Color.BLUE, new OnNoticeDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    if (PathUtils.deleteMedia(BasePreviewActivity.this, collectionUriList)) {
                        afterDeleteFunction();
                    }
                }

                @Override
                public void onCancelClickListener() {

                }
            });
            // Releasing the MENU key clicks whichever dialog button has focus, so MENU works as a
            // confirm key. Returning false leaves all other key handling to the dialog.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    if (dialog != null && dialog.getCurrentFocus() != null) {
                        dialog.getCurrentFocus().performClick();
                    }
                }
                return false;
            });
        } else if (v.getId() == R.id.imgTempInfo) {
            // Same toggle logic as the title-bar info icon, for the simple-mode menu.
            if (flInfo.getVisibility() == View.VISIBLE) {
                flInfo.setVisibility(View.GONE);
            } else if (mSpec.customDetail) {
                if (mSpec.onImageDetailListener != null) {
                    mSpec.onImageDetailListener.onImageDetail(currentUri, currentPath);
                }
                if (mSpec.onImageDetailRefreshListener != null) {
                    mSpec.onImageDetailRefreshListener.onImageDetailRefresh(this, currentUri, currentPath, this);
                }
            } else {
                showImgInfo();
                flInfo.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.imgTempRgb) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(currentUri);
            // Passes the current item to the listener that handles the RGB image edit action.
            mSpec.onRGBImageEditListener.onImageEdit(uris, currentPath);
        }
    }

    /**
     * No-op implementation required by OnFragmentInteractionListener.
     */
    @Override
    public void onClick() {

    }

    protected void updateSize(Item item) {
        this.currentItem = item;
        // The name is split on literal dots. "a.jpg" gives two parts, while "a" or "a.b.jpg" does
        // not, and the method returns early. currentItem, uri and path are already replaced at
        // that point, so delete and share act on the page shown, but title and buttons keep their
        // previous values.
        String[] split = item.name.split("\\.");
        if (mSpec.isDebugMode) {
            mSpec.logInterface.logD(TAG, "updateSize->name = " + currentItem.name);
        }
        this.currentUri = currentItem.getContentUri();
        this.currentPath = currentItem.getPath();
        if (split.length != 2) {
            return;
        }
        fileNameWithoutExtend = split[0];
        fileNameExtend = split[1];
        tvTitle.setText(fileNameWithoutExtend);
        // For a name like "photo.jpg" the title becomes "photo", and a path of
        // "/sdcard/DCIM/photo.jpg" gives a currentPathDir of "/sdcard/DCIM/".
        currentPathDir = currentPath.replace(currentItem.name, "");
        if (mSpec.isDebugMode) {
            mSpec.logInterface.logD(TAG, "updateSize->fileNameWithoutExten = " + fileNameWithoutExtend + "\n" + "fileNameExten = " + fileNameExtend + "\n" + "currentPath = " + currentPath + "\n" + "currentPathDir = " + currentPathDir);
        }
        // Reads the image's Make tag. Edit and report are shown only for images whose tag equals
        // one of two fixed values or the tag configured in the spec.
        strImgTagMake = IJpegInfoUtils.strImgTagMake(currentPath);
        //只有 Make 标签匹配的图片才显示编辑和建议提交
        if (currentItem.isImage() &&
                (strImgTagMake.equals("ZalraNia")
                        || strImgTagMake.equals("ZalraNia_Thermometer")
                        || strImgTagMake.equals(mSpec.PHOTE_TAG_MAKE))) {
            tvEdit.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
            tvReport.setVisibility(View.GONE);
        }

        // Builds the D-pad chain back, delete, info, and RGB when shown. The last visible button
        // points down to itself, so focus cannot leave the menu downward. The info label switches
        // between the image and video text.
        if (mSpec.isSimpleMode) {
            icTempMenu.setVisibility(View.VISIBLE);
            imgTempDelete.setNextFocusUpId(R.id.iv_back);
            imgTempDelete.setNextFocusDownId(R.id.imgTempInfo);
            imgTempInfo.setNextFocusUpId(R.id.imgTempDelete);
            if (currentItem.isImage() && mSpec.isShowRGBImageEdit) {
                imgTempRgb.setVisibility(View.VISIBLE);
                imgTempInfo.setNextFocusDownId(R.id.imgTempRgb);
                tvInfo.setText(getResources().getString(R.string.image_info_album));
                imgTempRgb.setNextFocusUpId(R.id.imgTempInfo);
                imgTempRgb.setNextFocusDownId(R.id.imgTempRgb);
            } else {
                imgTempRgb.setVisibility(View.GONE);
                imgTempInfo.setNextFocusDownId(R.id.imgTempInfo);
                tvInfo.setText(getResources().getString(R.string.video_info_album));

            }
        } else {
            icTempMenu.setVisibility(View.GONE);
        }

    }

    /**
     * Always returns RESULT_OK. The apply flag and the rename/PDF flag tell the caller what
     * happened.
     */
    protected void sendBackResult(boolean applyResult) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_APPLY, applyResult);
        intent.putExtra(EXTRA_RESULT_RENAME_OR_PDF, renameOrPdfSuccess);
        setResult(RESULT_OK, intent);
    }

    /**
     * Implemented by subclasses. Called with mPreviousPos after a rename, so the current page can
     * reload with the new name or uri.
     */
    abstract void refreshUI(int position);

    /**
     * Starts an Intent that carries only the parsed uri as data. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it.
     */
    private void router(Context context, String nextUrl) {
        Intent intent = new Intent();
        Uri uri = Uri.parse(nextUrl);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Fills the info panel with a thumbnail, the editable name, a size and date line from
     * MediaStore, and extra detail text for images.
     */
    private void showImgInfo() {
        View includeInfo = findViewById(R.id.include_info);
        TextView tvName = (TextView) includeInfo.findViewById(R.id.tv_name);
        tvName.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tvSizeTime = (TextView) includeInfo.findViewById(R.id.tv_size);
        TextView tvMoreInfo = (TextView) includeInfo.findViewById(R.id.tv_more_info);
        tvMoreInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        mSpec.imageEngine.loadThumbnailByFilePath(this,
                ((ImageView) includeInfo.findViewById(R.id.iv_image)),
                currentPath, 10);
        tvName.setText(fileNameWithoutExtend);
        // The edit icon opens a dialog prefilled with the current base name. On confirm, the panel
        // shows the new name at once, before the rename has finished.
        includeInfo.findViewById(R.id.iv_edit).setOnClickListener((view) -> {
            CustomDialogUtil.showEditTextDialog(BasePreviewActivity.this, getString(R.string.edit_name),
                    fileNameWithoutExtend, "", 100, new OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String name) {
                            tvName.setText(name);
                            editFileNameCompareVersion(name);
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    });
        });

        String size = "";
        String time = "";

        ContentResolver contentResolver = getContentResolver();
        Uri uri = currentUri;

        // A null uri means updateSize has not run yet, so no details can be queried.
        if (uri == null) {
            Toast.makeText(BasePreviewActivity.this, getString(R.string.open_detail_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // A null projection asks the provider for all columns of the item's row.
        Cursor cursor = contentResolver.query(uri, null,
                null,
                null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Each row overwrites size and time, so with several rows the last one is shown.
                do {
                    size = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                    long size_l = Long.parseLong(size);
                    time = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
                    long time_l = Long.parseLong(time);
                    // DATE_ADDED is in seconds, so it is scaled to milliseconds. For example, 60
                    // becomes 60000 before formatting.
                    time = DateUtils.getStringDateTime(time_l * 1000L);
                    size = PathUtils.FormetFileSize(size_l);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // If the query returns no row, both parts stay empty and the line reads only " · ".
        tvSizeTime.setText(size + " · " + time);
        if (currentItem.isImage()) {
            tvMoreInfo.setVisibility(View.VISIBLE);
            tvMoreInfo.setText(mSpec.extDetailContent);
        } else {
            tvMoreInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 重命名前校验版本
     */
    private void editFileNameCompareVersion(String name) {
        // Stored before any consent request, because the launcher callback has no other way to get
        // the requested name.
        editFileNameWithoutExtend = name;
        String absolutePath = GetFilePathFromUri.getFileAbsolutePath(this, currentUri);
        // PDFs skip the MediaStore write request and are renamed directly.
        if (MimeType.isPdf(absolutePath)) {
            //PDF文件不需要使用该方式重命名
            editFileName(name);
        } else {
            //android11以上，先通过 createWriteRequest 申请写入权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> uris = new ArrayList<Uri>() {{
                    add(currentUri);
                }};
                // On API 30+ the system asks the user to allow writing to this uri. Approval
                // reaches the launcher callback, which then calls editFileName. Without a
                // launcher, the listener is told the rename failed.
                PendingIntent pendingIntent = MediaStore.createWriteRequest(getContentResolver(), uris);
                IntentSenderRequest request = new IntentSenderRequest.Builder(pendingIntent).build();
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(request);
                } else if (renameFileResultListener != null) {
                    //activityResultLauncher未初始化，回调失败
                    renameFileResultListener.renameFileFail(name);
                }
            } else {
                editFileName(name);
            }
        }
    }

    /**
     * Renames through the ContentResolver, updates the title, path and page, and then tries an
     * on-disk rename. The listener hears success here only when that on-disk rename did not
     * happen. Otherwise success is reported from the media-scan callback, so it is reported once
     * either way.
     */
    private void editFileName(String name) {
        try {
            ContentValues values = new ContentValues();
            // DISPLAY_NAME receives the base name without its extension.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            getContentResolver().update(currentUri, values, null, null);

            tvTitle.setText(name);
            renameOrPdfSuccess = true;
            this.fileNameWithoutExtend = name;//更新名称

            // The path is read again from the uri, so the on-disk rename and later actions use the
            // value after the update.
            currentPath = PathUtils.getPath(this, currentUri);

            refreshUI(mPreviousPos);

            if (!needRenameFileAndroid9(name)) {
                if (renameFileResultListener != null) {
                    renameFileResultListener.renameFileSuccess(name);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            mSpec.logInterface.logE(TAG, "update fail  = " + e);

            // On API 29+ a RecoverableSecurityException carries a consent action. Launching it and
            // returning skips the failure report, and approval retries editFileName through the
            // launcher callback. Every other security failure goes to renameFileFail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e instanceof RecoverableSecurityException) {
                    if (activityResultLauncher != null) {
                        RecoverableSecurityException recoverableSecurityException
                                = (RecoverableSecurityException) e;

                        IntentSender intentSender = recoverableSecurityException
                                .getUserAction()
                                .getActionIntent()
                                .getIntentSender();
                        activityResultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                        return;
                    }
                }
            }
            if (renameFileResultListener != null) {
                renameFileResultListener.renameFileFail(name);
            }

        }
    }

    /**
     * android9需要修改的部分
     */
    private boolean needRenameFileAndroid9(String name) {
        // Keeps the current file's extension. For example, name "trip" and path "/x/a.jpg" give
        // "trip.jpg". Returns true only when FileUtils.rename succeeded, and only then starts the
        // rescan.
        mSpec.logInterface.logD(TAG, "currentPath: " + currentPath);
        String allFileName = name + "." + FileUtils.getFileExtension(currentPath);
        mSpec.logInterface.logD(TAG, "allFileName: " + allFileName);
        boolean rename = FileUtils.rename(currentPath, allFileName);
        if (rename) {
            initMediaScannerConnection(allFileName);
            return true;
        }
        return false;
    }

    /**
     * 适配android9 文件重命名
     */
    private void initMediaScannerConnection(String allFileName) {
        // Replaces everything after the last separator. For example, "/x/y/a.jpg" with "trip.jpg"
        // gives "/x/y/trip.jpg".
        newPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator)) + File.separator + allFileName;
        mSpec.logInterface.logD(TAG, "onMediaScannerConnected newPath: " + newPath);
        MediaScannerConnection.MediaScannerConnectionClient mMSC = new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {

            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                SelectionSpec.getInstance().logInterface.logD(TAG, "onScanCompleted path: " + path + "--uri：" + uri);
                // Only the callback for the new path updates the uri and path and reports success.
                // The scan of the old path is ignored, so the listener hears success once per
                // rename. The scanner calls back on its own thread, so the update runs on the UI
                // thread.
                if (newPath.equals(path)) runOnUiThread(() -> {
                    currentPath = newPath;
                    currentUri = uri;
                    refreshUI(mPreviousPos);
                    if (renameFileResultListener != null) {
                        renameFileResultListener.renameFileSuccess(allFileName);
                    }
                });
            }
        };
        // Scans both the old and the new path. The null MIME array lets the scanner infer each
        // type from the file extension.
        MediaScannerConnection.scanFile(this, new String[]{currentPath, newPath}, null, mMSC);
    }

    /**
     * 设置重命名结果回调并重命名
     */

    @Override
    public void refreshAlbum(String name, RenameFileResultListener listener) {
        // Entry point for outside code handed this activity as an OnRefreshAlbumListener. It
        // stores the result listener first, so every later step of the rename chain can report to
        // it.
        this.renameFileResultListener = listener;
        editFileNameCompareVersion(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A PDF-creation result sets the flag whatever the request code was.
        if (data != null && data.getBooleanExtra("EXTRA_CREATE_PDF_SUCCESS", false)) {
            renameOrPdfSuccess = true;
        }
        // Request code 1000 returning RESULT_OK is treated as a finished deletion of the current
        // item.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            afterDeleteFunction();
        }
    }

    private void afterDeleteFunction() {
        // Result code 10001 tells the caller the item was deleted, and the preview closes at once.
        setResult(10001);
        finish();
    }

    /**
     * Holds one listener, and a new registration replaces the previous one.
     */
    public void registerKeyEventListener(FragmentKeyEventListener fragmentKeyEventListener) {
        this.fragmentKeyEventListener = fragmentKeyEventListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up events in simple mode are handled. MENU clicks the focused view, BACK closes
        // an open info panel, CAMERA goes to the spec's trigger listener, and every such event is
        // then forwarded to the fragment listener.
        if (event.getAction() == KeyEvent.ACTION_UP && mSpec.isSimpleMode) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                if (getWindow().getCurrentFocus() != null) {
                    getWindow().getCurrentFocus().performClick();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (flInfo.getVisibility() == View.VISIBLE) {
                    flInfo.setVisibility(View.GONE);
                }
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_CAMERA) {
                if (mSpec.triggerEventListener != null) {
                    mSpec.triggerEventListener.triggerEvent(event);
                }
            }
            if (fragmentKeyEventListener != null) {
                fragmentKeyEventListener.keyEvent(event);
            }
        }
        // Every event still passes to super, so normal key handling, including BACK, runs after
        // the steps above.
        return super.dispatchKeyEvent(event);
    }
}
