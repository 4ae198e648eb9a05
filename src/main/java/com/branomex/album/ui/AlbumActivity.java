/*
 * Shows a device media album as a grid. The user can switch folders, filter by document subtype,
 * enter a multi-select mode, and share or delete the selection. onCreate builds the bars, restores
 * the shared selection and starts AlbumCollection loading. Loading reports back through
 * onAlbumLoad, which selects the current album on the main thread, records its counts and creates
 * or refreshes the hosted MediaSelectionFragment. Selection changes arrive in onUpdate, which
 * switches the back button into close mode and recomputes the bottom toolbar. Deletes run on a
 * single-thread executor, sometimes behind a confirmation dialog, and afterDeleteFunction then
 * reloads albums and clears the selection.
 */
package com.branomex.album.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.branomex.album.MimeType;
import com.branomex.album.R;
import com.branomex.album.constant.AlbumConstantKt;
import com.branomex.album.databinding.ActivityAlbumBinding;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.model.AlbumCollection;
import com.branomex.album.internal.model.SelectedItemCollection;
import com.branomex.album.internal.ui.AlbumPreviewActivity;
import com.branomex.album.internal.ui.MediaSelectionFragment;
import com.branomex.album.internal.ui.adapter.AlbumMediaAdapter;
import com.branomex.album.internal.ui.adapter.AlbumsAdapter;
import com.branomex.album.internal.ui.base.BaseViewBindingActivity;
import com.branomex.album.internal.ui.widget.AlbumsFolderPopWindow;
import com.branomex.album.internal.ui.widget.SelectTypePopWindow;
import com.branomex.album.internal.utils.CustomDialogUtil;
import com.branomex.album.internal.utils.PathUtils;
import com.branomex.album.listener.OnNoticeDialogClickListener;
import com.branomex.album.listener.RefreshAlbumListener;
import com.branomex.album.util.GetFilePathFromUri;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册列表页面
 */
public class AlbumActivity extends BaseViewBindingActivity<ActivityAlbumBinding> implements
        AlbumCollection.AlbumCallbacks, AlbumsAdapter.OnAlbumPathItemClickListener, MediaSelectionFragment.SelectionProvider,
        View.OnClickListener, AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener,
        SelectTypePopWindow.OnSelectListener, RefreshAlbumListener {

    public static final String TAG = "AlbumActivity";

    /**
     * Result keys for the selected URIs and their string paths, filled when the preview screen
     * returns with its apply flag set.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /**
     * Request code for AlbumPreviewActivity; onActivityResult routes preview outcomes by it.
     */
    private static final int REQUEST_CODE_PREVIEW = 23;

    /**
     * Loads the album cursor and keeps the index of the current album, which the refresh paths
     * read and write.
     */
    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    /**
     * Selection shared with the grid fragment through provideSelectedItemCollection and saved
     * across instance state.
     */
    private final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    /**
     * Set lazily in onAlbumSelected, either as a new instance or as the fragment found by tag;
     * cleared in onDestroy.
     */
    private MediaSelectionFragment mediaSelectionFragment;
    private AppCompatImageView mImgRight;
    private View mEmptyView;
    private AppCompatTextView mTvDelete;
    private AppCompatTextView mTvShare;
    private View mContainer;
    private AlbumsAdapter mAlbumsAdapter;
    private AlbumsFolderPopWindow mAlbumsFolderPopWindow;
    /**
     * onAlbumLoad selects and shows an album only while this is true; refreshUI sets it, and every
     * call shown passes true.
     */
    private boolean isReloadAlbums = true;
    private ImageView ivLeft;
    private SelectTypePopWindow selectTypePopWindow;

    private View titleBar;
    private View bottomBar;
    private AppCompatCheckBox cbSelectAll;

    /**
     * Mirrors the select-all checkbox; updateBottomToolbar and recoverBackButton keep the two in
     * step.
     */
    private boolean checkedAll = false;
    /**
     * Main-thread handler for the delayed first load and the posted album selection; nulled in
     * onDestroy.
     */
    private Handler handler;

    /**
     * Tags on the back button: TAG_DELETE marks multi-select mode (close icon), TAG_BACK the
     * normal mode, so one click handler can tell the two apart.
     */
    private final String TAG_DELETE = "TAG_DELETE";
    private final String TAG_BACK = "TAG_BACK";

    private Album selectedAlbum;
    /**
     * Item count of the current album under the active filter; select-all compares the selection
     * size against it.
     */
    private long totalOfEachType = 0;
    /**
     * Album count taken only when the filter type equals the final filter type; a zero here makes
     * onAlbumLoad leave multi-select mode.
     */
    private long totalNum = 0;

    /**
     * Item last opened in preview; removed from the selection when the preview returns result code
     * 10001.
     */
    private Item deleteItem;

    /**
     * Subscription of the confirmed delete; disposed before a new one starts and on destroy.
     */
    private Disposable deleteObservable;

    /**
     * Runs deletes one at a time off the main thread; shut down in onDestroy.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Built once on the first delete click and reused; it reads the selection when it runs, not
     * when it is built.
     */
    private Runnable deleteRunnable;

    @Override
    protected ActivityAlbumBinding getViewBinding() {
        return ActivityAlbumBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an initialized spec the screen ends with RESULT_CANCELED, and the return skips
        // all view and loader setup.
        if (!mSpec.hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        initTitleBar();
        initBottomBar();
        initSelectMode();
        this.mContainer = findViewById(R.id.container);
        this.mEmptyView = findViewById(R.id.empty_view);

        // Restores the selection before any fragment is attached, so the grid sees the saved
        // checks.
        this.mSelectedCollection.onCreate(savedInstanceState);
        // The folder popup is built only when there is more than one folder and the selector is
        // enabled; otherwise mAlbumsAdapter stays null, and the null checks below depend on that.
        if (this.mSpec.albumFoldersOnlyOne() || !this.mSpec.folderSelectLayoutVisible) {
            ((ActivityAlbumBinding) getBinding()).topBar.tvPath.setVisibility(View.GONE);
        } else {
            this.mAlbumsAdapter = new AlbumsAdapter(this, null);
            this.mAlbumsAdapter.setOnAlbumPathItemClickListener(this);
            this.mAlbumsFolderPopWindow = new AlbumsFolderPopWindow(this);
            this.mAlbumsFolderPopWindow.setAdapter(this.mAlbumsAdapter);
            TextView tvPath = titleBar.findViewById(R.id.tv_path);
            this.mAlbumsFolderPopWindow.setSelectedTextView(tvPath);
        }
        // Callbacks must be registered before loadAlbums, or the cursor would have no receiver.
        this.mAlbumCollection.onCreate(this, this);

        // 需要时延迟加载媒体文件
        if (mSpec.needDelayLoad) {
            // With needDelayLoad set, loading starts 500 ms later through the handler; onDestroy
            // removes it if it has not run yet.
            handler.postDelayed(mAlbumCollection::loadAlbums, 500);
        } else {
            mAlbumCollection.loadAlbums();
        }
        // Hands this activity to outside code as a RefreshAlbumListener, so that code can later
        // call refreshAlbumOnly.
        if (mSpec.onlyRefreshAlbumListener != null) {
            mSpec.onlyRefreshAlbumListener.onlyRefreshAlbumCallback(this);
        }

    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.top_bar);
        ivLeft = titleBar.findViewById(R.id.iv_back);
        ivLeft.setOnClickListener(this);
        ivLeft.setTag(TAG_BACK);
        // The back button is hidden for one specific channel value.
        if ("MOBINOTOUCH".equals(mSpec.channel)) {
            ivLeft.setVisibility(View.GONE);
        }
        TextView tvTitle = titleBar.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.photo_album);
        mImgRight = titleBar.findViewById(R.id.iv_right);
        mImgRight.setOnClickListener(this);
        if (mSpec.filterButtonShow) {
            mImgRight.setVisibility(View.VISIBLE);
        } else {
            mImgRight.setVisibility(View.GONE);
        }
    }

    private void initBottomBar() {
        bottomBar = findViewById(R.id.bottom_bar);
        mTvShare = bottomBar.findViewById(R.id.tv_share);
        mTvDelete = bottomBar.findViewById(R.id.tv_delete);
        mTvShare.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

        cbSelectAll = ((ActivityAlbumBinding) getBinding()).bottomBar.cbSelect;
        // The select-all box is shown and wired only when the spec allows it; otherwise it has no
        // click handler.
        if (mSpec.isSelectAll()) {
            cbSelectAll.setVisibility(View.VISIBLE);
            cbSelectAll.setOnClickListener(v -> {
                // The box has already toggled when the click arrives, so its state is the new
                // choice; the labels use the album total, e.g. an album of 12 shows a count of 12.
                checkedAll = cbSelectAll.isChecked();
                if (mediaSelectionFragment != null)
                    mediaSelectionFragment.selectAll(checkedAll);
                if (checkedAll) {
                    showNumShareDelete(totalOfEachType);
                } else {
                    showDefaultShareDelete();
                }
            });
        }
    }

    private void initSelectMode() {
        if (mSpec.showSelectMode()) {
            ((ActivityAlbumBinding) getBinding()).cdFinish.setVisibility(View.VISIBLE);
            ((ActivityAlbumBinding) getBinding()).cdFinish.setOnClickListener(v -> {
                if (mSpec.onSelectedListener != null) {
                    // The finish action fires only with at least one item of the filtered type
                    // selected; otherwise a toast asks the user to pick one.
                    if (mSelectedCollection.countFilterType() > 0) {
                        mSpec.onSelectedListener.onSelected(this, this.mSelectedCollection.asListOfUri(), this.mSelectedCollection.asListOfString());
                    } else {
                        Toast.makeText(this, R.string.select_picture, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            ((ActivityAlbumBinding) getBinding()).cdFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the count into the share and delete format strings and enables both buttons.
     */
    private void showNumShareDelete(long num) {
        mTvShare.setEnabled(true);
        mTvShare.setText(getString(R.string.button_share, num));
        mTvDelete.setEnabled(true);
        mTvDelete.setText(getString(R.string.button_delete, num));
    }

    private void showDefaultShareDelete() {
        mTvShare.setText(R.string.button_share_default);
        mTvShare.setEnabled(true);
        mTvDelete.setText(R.string.button_delete_default);
        mTvDelete.setEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved selection comes back through mSelectedCollection.onCreate on recreation.
        mSelectedCollection.onSaveInstanceState(outState);
    }

    private void dispose() {
        if (deleteObservable != null) {
            deleteObservable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
        // Shutdown lets an already queued delete finish but refuses new ones.
        singleThreadExecutor.shutdown();
        this.mAlbumCollection.onDestroy();
        // Clears the listener on the shared singleton spec so it does not keep this screen's
        // callback.
        this.mSpec.onSelectedListener = null;
        this.mediaSelectionFragment = null;
        if (handler != null) {
            // Drops the pending delayed load and any posted album selection, so none of them runs
            // against a destroyed screen.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // 返回需要重置结果
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000 the list is reloaded on RESULT_OK, or on a cancel while
        // getHasPdfToDelete is set; the loading dialog is hidden in every case.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK || (resultCode == RESULT_CANCELED && AlbumConstantKt.getHasPdfToDelete())) {
                this.afterDeleteFunction();
            }

            hideLoadingDialog();

        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            if (resultCode == RESULT_OK) {
                Bundle resultBundle;
                Intent result;
                // On apply, the selection is rebuilt from the returned bundle, and its URIs and
                // paths are returned to the caller before finishing.
                if (data.getBooleanExtra("extra_result_apply", false)) {
                    resultBundle = data.getBundleExtra("extra_result_bundle");
                    int collectionType = resultBundle.getInt("state_collection_type", 0);
                    result = new Intent();
                    SelectedItemCollection selected = new SelectedItemCollection(this);
                    selected.onCreate(resultBundle);
                    ArrayList<Uri> selectedUris = new ArrayList<>(selected.asListOfUri());
                    ArrayList<String> selectedPaths = new ArrayList<>(selected.asListOfString());

                    result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                    result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    // Without apply, the grid is redrawn to show selection changes made in
                    // preview; a rename also reloads the albums, and the toolbar is recounted.
                    Fragment mediaFragment = getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
                    if (mediaFragment instanceof MediaSelectionFragment) {
                        ((MediaSelectionFragment) mediaFragment).refreshMediaGrid();
                    }
                    boolean isRename = data.getBooleanExtra("extra_result_rename", false);
                    if (isRename) {
                        refreshUI(mAlbumCollection.getCurrentSelection(), true);
                    }
                    updateBottomToolbar();
                }
            } else if (resultCode == 10001) {
                // Removes the item that was opened in preview, then reloads the album list.
                mSelectedCollection.remove(deleteItem);
                refreshUI(mAlbumCollection.getCurrentSelection(), true);

            } else {
                // Any other result empties the selection and reloads.
                mSelectedCollection.overwrite(new ArrayList<>(), 0);
                refreshUI(mAlbumCollection.getCurrentSelection(), true);
            }
        }
    }

    private void afterDeleteFunction() {
        mSpec.logInterface.logD(TAG, "afterDeleteFunction");
        // Reload first, then clear the selection, so the toolbar recount sees zero and disables
        // both buttons.
        refreshUI(mAlbumCollection.getCurrentSelection(), true);
        mSelectedCollection.overwrite(new ArrayList<>(), 0);
        updateBottomToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateBottomToolbar() {
        int selectedCount = mSelectedCollection.countFilterType();
        // The select-all box is kept in step with the selection. It unchecks once the selection
        // falls below the album count, and checks once a non-empty selection equals the album
        // count.
        if (checkedAll) {
            if (selectedCount < totalOfEachType) {
                cbSelectAll.setChecked(false);
                checkedAll = false;
            }
        } else {
            if (selectedCount > 0 && selectedCount == totalOfEachType) {
                cbSelectAll.setChecked(true);
                checkedAll = true;
            }
        }
        // Zero selected disables both buttons; one item in single-selection mode shows plain
        // labels; otherwise the count is shown, e.g. 3 selected gives share and delete labels with
        // 3.
        if (selectedCount == 0) {
            mTvShare.setEnabled(false);
            mTvShare.setText(getString(R.string.button_share_default));
            mTvDelete.setEnabled(false);
            mTvDelete.setText(getString(R.string.button_delete_default));
        } else if (selectedCount == 1 && mSpec.singleSelectionModeEnabled()) {
            showDefaultShareDelete();
        } else {
            showNumShareDelete(selectedCount);
        }

        // The floating finish button shows selected over maximum, e.g. 2 of 9 as "2/9".
        if (mSpec.showSelectMode() && mSpec.isShowSelectFloatButton()) {
            ((ActivityAlbumBinding) getBinding()).cdFinish.setVisibility(View.VISIBLE);
            ((ActivityAlbumBinding) getBinding()).tvNum.setText(selectedCount + "/" + mSpec.maxSelectable);
        } else {
            ((ActivityAlbumBinding) getBinding()).cdFinish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share) {
            mSpec.logInterface.logD(TAG, "onClick share");
            // Only URIs of the current filter subtype are shared; the cast expects the collection
            // to return an ArrayList.
            ArrayList<Uri> selectedUris = (ArrayList<Uri>) mSelectedCollection.asListOfUriFilterType(); // 分享文件的子类型
            if (selectedUris.size() > 0)
                PathUtils.shareMultipleMediaToTimeLine(this, selectedUris);
        } else if (v.getId() == R.id.tv_delete) {
            mSpec.logInterface.logD(TAG, "onClick delete");
            // The loading dialog is shown on the main thread before the delete work is queued.
            showLoadingDialog(this, getString(R.string.deleting));
            if (deleteRunnable == null) {
                deleteRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<Uri> selectedUris = (ArrayList<Uri>) mSelectedCollection.asListOfUriFilterType();

                        if (selectedUris.size() > 0) {
                            List<Uri> selectedUriNoPdf = new ArrayList<>();
                            List<Uri> selectedUriPdf = new ArrayList<>();
                            // On API 33 and above, or for one specific channel, each selected URI
                            // is resolved to a path and sorted into PDF and non-PDF lists.
                            if (Build.VERSION.SDK_INT >= 33 || "v20Pro_133T".equals(SelectionSpec.getInstance().channel)) {  //android高版本删除需要区分是pdf文件和非pdf文件
                                for (int i = 0; i < selectedUris.size(); i++) {
                                    String path = GetFilePathFromUri.getFileAbsolutePath(AlbumActivity.this, selectedUris.get(i));
                                    if (MimeType.isPdf(path))
                                        selectedUriPdf.add(selectedUris.get(i));
                                    else
                                        selectedUriNoPdf.add(selectedUris.get(i));
                                }
                            }
                            Log.i("Delete", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT + " is=" + (Build.VERSION.SDK_INT >= 33));

                            // The confirmation dialog path: taken below API 33 outside that
                            // channel, or when no non-PDF item is selected. The loading dialog is
                            // hidden first because the dialog waits for the user.
                            if ((Build.VERSION.SDK_INT < 33 && !"v20Pro_133T".equals(SelectionSpec.getInstance().channel))
                                    || selectedUriNoPdf.size() <= 0) {
                                hideLoadingDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomDialogUtil.showNoticeDialog(AlbumActivity.this, getString(R.string.hint), getString(R.string.hint_delete), new OnNoticeDialogClickListener() {
                                            @Override
                                            public void onSureClickListener() {
                                                // Disposes any earlier subscription so only one
                                                // confirmed delete is in flight.
                                                dispose();
                                                showLoadingDialog(AlbumActivity.this, getString(R.string.deleting));
                                                deleteObservable = Observable.create(emitter -> {

                                                            // Deletes on the io scheduler and emits the success
                                                            // flag; the subscriber handles it on the main
                                                            // thread.
                                                            boolean isDeleteSuccess = PathUtils.deleteMedia(AlbumActivity.this, selectedUris);

                                                            emitter.onNext(isDeleteSuccess);

                                                        }).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(o -> {

                                                            // The list is reloaded and the selection cleared
                                                            // only on success; the loading dialog is hidden
                                                            // either way.
                                                            if ((Boolean) o) {
                                                                afterDeleteFunction();

                                                            }
                                                            hideLoadingDialog();
                                                        }, throwable -> {
                                                            // On error the dialog is hidden and the throwable is
                                                            // logged with its message.
                                                            hideLoadingDialog();
                                                            mSpec.logInterface.logE(TAG, throwable.getMessage(), throwable);

                                                        });
                                            }

                                            @Override
                                            public void onCancelClickListener() {

                                            }
                                        });
                                    }

                                });
                            } else {
                                // Otherwise the delete runs directly on the executor thread with
                                // no dialog, and the outcome is posted to the UI thread.
                                boolean isDeleteSuccess = PathUtils.deleteMedia(AlbumActivity.this, selectedUris);
                                runOnUiThread(() -> {
                                    if (isDeleteSuccess) {
                                        afterDeleteFunction();
                                    }
                                    hideLoadingDialog();
                                });
                            }
                        }
                    }
                };
            }

            singleThreadExecutor.execute(deleteRunnable);
        } else if (v.getId() == R.id.iv_back) {
            // In multi-select mode the back button leaves that mode instead of closing the screen.
            if (ivLeft.getTag() != null && ivLeft.getTag().toString().equals(TAG_DELETE)) {
                recoverBackButton();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.iv_right) {
            showSelectPop();
        }
    }

    /**
     * Leaves multi-select mode: back icon and tag restored, checkboxes hidden, bottom bar gone,
     * and select-all cleared in both the flag and the fragment.
     */
    private void recoverBackButton() {
        ivLeft.setImageResource(R.drawable.icon_back);
        ivLeft.setTag(TAG_BACK);
        if (mediaSelectionFragment != null)
            mediaSelectionFragment.setShowCheckView(false);
        bottomBar.setVisibility(View.GONE);
        checkedAll = false;
        if (mediaSelectionFragment != null)
            mediaSelectionFragment.selectAll(checkedAll);
    }

    @Override
    public void onAlbumLoad(final Cursor cursor, final int position) {

        mSpec.logInterface.logD(TAG, "onAlbumLoad getCurrentSelection = " + this.mAlbumCollection.getCurrentSelection());
        // 每次加载相册完成时，重置adapter的Cursor
        if (this.mAlbumsAdapter != null)
            this.mAlbumsAdapter.swapCursor(cursor);
        // Work is posted to the handler, so the album is chosen on the main thread after this
        // callback returns.
        if (this.isReloadAlbums) {
            // 选择当前相册显示
            handler.post(() -> {
                // Stores the position from the loader before moving the cursor to it, so the row
                // read below is the current album.
                mAlbumCollection.setStateCurrentSelection(position);
                cursor.moveToPosition(mAlbumCollection.getCurrentSelection());
                if (AlbumActivity.this.mAlbumsAdapter != null) {
                    //目录容器
                    mAlbumsFolderPopWindow.setSelection(this, mAlbumCollection.getCurrentSelection());
                }
                // The row becomes both the local album and selectedAlbum, which refreshUI and
                // onAlbumPathItemClick also replace.
                Album album = selectedAlbum = Album.valueOf(cursor);
                // totalNum changes only when the filter type equals the final filter type;
                // totalOfEachType changes on every load.
                if (SelectionSpec.getInstance().getFilterType() == SelectionSpec.getInstance().getFinalFilterType()) {
                    totalNum = selectedAlbum.getCount();
                }

                totalOfEachType = selectedAlbum.getCount();

                onAlbumSelected(album);

                // If nothing is left while in multi-select mode, that mode ends and the toolbar
                // update is skipped.
                if (totalNum == 0 && ivLeft.getTag() != null && ivLeft.getTag().toString().equals(TAG_DELETE)) {
                    recoverBackButton();
                    return;
                }

                // With select-all on, the labels show the new album total; otherwise the real
                // selection is recounted.
                if (checkedAll) {
                    showNumShareDelete(totalOfEachType);
                } else {
                    updateBottomToolbar();
                }
            });
        }
    }

    @Override
    public void onAlbumReset() {
        // Releases the album cursor from the adapter when the loader resets.
        if (this.mAlbumsAdapter != null)
            this.mAlbumsAdapter.swapCursor(null);
    }

    /**
     * 切换多选状态
     */
    @Override
    public void onUpdate() {
        // The first selection change, with select mode enabled, turns on multi-select mode (close
        // icon, TAG_DELETE, bottom bar); every call recounts the toolbar.
        if (bottomBar.getVisibility() != View.VISIBLE && mSpec.showSelectMode()) {
            ivLeft.setImageResource(R.drawable.icon_close);
            ivLeft.setTag(TAG_DELETE);
            bottomBar.setVisibility(View.VISIBLE);
        }
        updateBottomToolbar();
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        String fileAbsPath = PathUtils.getPath(this, item.getContentUri());
        // A file whose resolved path contains "~" is refused with a toast and no preview opens.
        if (!TextUtils.isEmpty(fileAbsPath) && fileAbsPath.contains("~")) {
            Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_item_position", adapterPosition);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        // Remembered so a preview result of 10001 can drop this item from the selection.
        deleteItem = item;
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return this.mSelectedCollection;
    }

    private void onAlbumSelected(Album album) {
        // Only an empty "all" album shows the empty view; other albums keep the grid visible.
        if (album.isAll() && album.isEmpty()) {
            this.mContainer.setVisibility(View.GONE);
            this.mEmptyView.setVisibility(View.VISIBLE);
        } else {
            this.mContainer.setVisibility(View.VISIBLE);
            this.mEmptyView.setVisibility(View.GONE);

            // The fragment is created once; after that it is found by tag or reused, and only its
            // data is refreshed.
            if (mediaSelectionFragment == null) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment mediaSelFragment = fm.findFragmentByTag("MediaSelectionFragment");
                if (mediaSelFragment == null) {
                    mediaSelectionFragment = MediaSelectionFragment.newInstance(album);
                    // commitAllowingStateLoss lets this commit run even when it comes from a
                    // posted callback after the state was saved.
                    fm.beginTransaction()
                            .replace(R.id.container, mediaSelectionFragment, MediaSelectionFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                } else {
                    mediaSelectionFragment = (MediaSelectionFragment) mediaSelFragment;
                }
            } else {
                mediaSelectionFragment.refreshData(album);
            }
        }
    }

    private void refreshUI(int position, boolean isReloadAlbums) {
        mSpec.logInterface.logD(TAG, "refreshUI");
        // reLoadAlbums triggers onAlbumLoad again, which picks the album at the stored position.
        this.isReloadAlbums = isReloadAlbums;
        mAlbumCollection.reLoadAlbums(null);
        mAlbumCollection.setStateCurrentSelection(position);
        // With a folder adapter, the album is also shown at once from the current adapter cursor;
        // without one, only the reload path selects it.
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter.getCursor().moveToPosition(position);
            selectedAlbum = Album.valueOf(mAlbumsAdapter.getCursor());
            if (selectedAlbum != null)
                onAlbumSelected(selectedAlbum);
        }
    }

    /**
     * 右上角文档子类型过滤
     */
    private void showSelectPop() {
        if (selectTypePopWindow == null) {
            selectTypePopWindow = new SelectTypePopWindow(this);
            selectTypePopWindow.setOnSelectListener(this);
        }
        // Opens the filter popup at the top end, offset 36 px inward and the title bar height plus
        // 60 px down.
        selectTypePopWindow.showAtLocation(mImgRight, Gravity.TOP | Gravity.END, 36, titleBar.getMeasuredHeight() + 60);
    }

    /**
     * 文档子类型选择
     */
    @Override
    public void onSelect(int position) {
        if (mediaSelectionFragment != null) {
            // The grid, the spec filter and then an album reload are updated in turn, so counts
            // match the new subtype.
            mediaSelectionFragment.selectType(position);
        }
        SelectionSpec.getInstance().setFilterType(position);
        this.mAlbumCollection.reLoadAlbums(null);
    }

    /**
     * 监听目录路径的切换
     */
    @Override
    public void onAlbumPathItemClick(int position) {
        mSpec.logInterface.logD(TAG, "onAlbumPathItemClick:" + position);
        // Stores the tapped folder index, moves the popup highlight to it, then refreshes the
        // screen for that folder.
        this.mAlbumCollection.setStateCurrentSelection(position);
        if (this.mAlbumsAdapter != null) {
            mAlbumsAdapter.getCursor().moveToPosition(position);
            selectedAlbum = Album.valueOf(mAlbumsAdapter.getCursor());
            mAlbumsFolderPopWindow.setSelection(this, mAlbumCollection.getCurrentSelection());
        }
        refreshUI(mAlbumCollection.getCurrentSelection(), true);
    }

    /**
     * 刷新相册列表，不刷新媒体文件
     */
    @Override
    public void refreshAlbumOnly() {
        // Refreshes with position 0, so the first album row becomes the current one.
        this.refreshUI(0, true);
    }
}
