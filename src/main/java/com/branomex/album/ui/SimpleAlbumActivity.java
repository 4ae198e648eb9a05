/*
 * Shows the device's media as albums and month groups, and lets the user select, share and delete
 * items. onCreate checks that the shared SelectionSpec is initialised, builds the title and bottom
 * bars, then asks AlbumCollection to load albums; each load arrives in onAlbumLoad, which picks
 * the current album and hands it to a SimpleMediaSelectionFragment. The fragment and this activity
 * share one SelectedItemCollection, obtained through provideSelectedItemCollection. Check changes
 * come back through onUpdate, which enters edit mode and calls updateBottomToolbar to keep the
 * select-all box and the share and delete labels in step. A non-empty month string from
 * AlbumConstantKt means a single month is open, and back or the back arrow return to the grouped
 * view instead of leaving.
 */
package com.branomex.album.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.branomex.album.R;
import com.branomex.album.constant.AlbumConstantKt;
import com.branomex.album.databinding.ActivitySimpleAlbumBinding;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.model.AlbumCollection;
import com.branomex.album.internal.model.SelectedItemCollection;
import com.branomex.album.internal.ui.AlbumPreviewActivity;
import com.branomex.album.internal.ui.SimpleMediaSelectionFragment;
import com.branomex.album.internal.ui.adapter.AlbumsAdapter;
import com.branomex.album.internal.ui.adapter.SimpleAlbumMediaAdapter;
import com.branomex.album.internal.ui.base.BaseViewBindingActivity;
import com.branomex.album.internal.ui.widget.AlbumsFolderPopWindow;
import com.branomex.album.internal.ui.widget.SelectTypePopWindow;
import com.branomex.album.internal.utils.CustomDialogUtil;
import com.branomex.album.internal.utils.PathUtils;
import com.branomex.album.internal.utils.TouchClickListener;
import com.branomex.album.listener.OnNoticeDialogClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过日期展示相册的界面
 */
public class SimpleAlbumActivity extends BaseViewBindingActivity<ActivitySimpleAlbumBinding> implements AlbumCollection.AlbumCallbacks, AlbumsAdapter.OnAlbumPathItemClickListener, SimpleMediaSelectionFragment.SelectionProvider, View.OnClickListener, SimpleAlbumMediaAdapter.CheckStateListener, SimpleAlbumMediaAdapter.OnMediaClickListener, SelectTypePopWindow.OnSelectListener {
    public static final String TAG = "AlbumActivity";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /**
     * Request code for AlbumPreviewActivity; onActivityResult matches it to tell preview results
     * apart from the code-1000 delete result.
     */
    private static final int REQUEST_CODE_PREVIEW = 23;

    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    /**
     * The selection is shared with the fragment through provideSelectedItemCollection and is saved
     * and restored with the instance state, so it survives recreation.
     */
    private final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    private SimpleMediaSelectionFragment mediaSelectionFragment;
    private AlbumsAdapter mAlbumsAdapter;
    private AlbumsFolderPopWindow mAlbumsFolderPopWindow;
    private AppCompatImageView mImgRight;
    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    /**
     * Starts true so the first load selects an album; onAlbumLoad does nothing beyond swapping the
     * cursor while it is false, and refreshUI sets it.
     */
    private boolean isReloadAlbums = true;
    private View mContainer;
    private View mEmptyView;
    private View deleteAll;
    private Dialog dialog;
    private Album selectedAlbum;
    private View titleBar;
    private View bottomBar;
    private AppCompatTextView mTvShare;
    private AppCompatTextView mTvDelete;
    private AppCompatCheckBox cbSelectAll;
    private ImageView ivLeft;
    /**
     * Mirrors the select-all box; updateBottomToolbar clears or sets it as the selected count
     * moves away from or reaches totalOfEachType.
     */
    private boolean checkedAll = false;
    /**
     * ivLeft's tag holds one of these two values: TAG_DELETE while edit mode shows the close icon,
     * TAG_BACK otherwise.
     */
    private final String TAG_DELETE = "TAG_DELETE";
    private final String TAG_BACK = "TAG_BACK";
    /**
     * Item count of the album chosen in the last load, used as the target for select-all and the
     * number shown when everything is ticked.
     */
    private long totalOfEachType = 0;
    /**
     * Only refreshed when the filter type is 7, so under other filter types it keeps its earlier
     * value, starting at 0.
     */
    private long totalNum = 0;
    private ArrayList<Uri> urisForDelete = new ArrayList<>();
    private SelectTypePopWindow selectTypePopWindow;
    boolean isSelect = false;
    /**
     * Item last opened in the preview; a 10001 result removes just this item from the selection.
     */
    private Item deleteItem;
    /**
     * Pending background delete, kept so dispose can cancel it before a new delete starts or when
     * the activity is destroyed.
     */
    private Disposable deleteObservable;

    @Override
    protected ActivitySimpleAlbumBinding getViewBinding() {
        return ActivitySimpleAlbumBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an initialised spec the activity cancels and finishes before touching any view;
        // the return keeps setup from running against missing configuration.
        if (!mSpec.hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // initTitleBar must run first, because the folder popup set up below reads tv_path through
        // titleBar.
        initTitleBar();
        initBottomBar();
        initSelectMode();
        mContainer = findViewById(R.id.container);
        mEmptyView = findViewById(R.id.empty_view);
        deleteAll = findViewById(R.id.deleteAll);
        deleteAll.setOnClickListener(this);
        deleteAll.setOnTouchListener(new TouchClickListener());
        // Restores the saved selection before albums load, so the first grid shows earlier checks.
        mSelectedCollection.onCreate(savedInstanceState);
        // The folder popup exists only when there is more than one folder and the folder layout is
        // enabled; otherwise mAlbumsAdapter and mAlbumsFolderPopWindow stay null, which the null
        // checks further down rely on.
        if (!mSpec.albumFoldersOnlyOne() && mSpec.folderSelectLayoutVisible) {
            mAlbumsAdapter = new AlbumsAdapter(this, null);
            mAlbumsAdapter.setOnAlbumPathItemClickListener(this);
            mAlbumsFolderPopWindow = new AlbumsFolderPopWindow(this);
            mAlbumsFolderPopWindow.setAdapter(mAlbumsAdapter);
            mAlbumsFolderPopWindow.setSelectedTextView((TextView) titleBar.findViewById(R.id.tv_path));
        } else {
            getBinding().topBar.tvPath.setVisibility(View.GONE);
        }
        //这是Activity启动后加载媒体信息列表
        mAlbumCollection.onCreate(this, this);
        mAlbumCollection.loadAlbums();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.top_bar);
        ivLeft = titleBar.findViewById(R.id.iv_back);
        ivLeft.setOnClickListener(this);
        // A back tag marks normal mode; onClick and onAlbumLoad compare it against TAG_DELETE.
        ivLeft.setTag(TAG_BACK);

        // When the spec's channel equals this constant, the back arrow is hidden.
        if ("MOBINOTOUCH".equals(mSpec.channel)) {
            ivLeft.setVisibility(View.GONE);
        }
        TextView tv_title = titleBar.findViewById(R.id.tv_title);
        tv_title.setText(R.string.photo_album);
        mImgRight = titleBar.findViewById(R.id.iv_right);
        mImgRight.setOnClickListener(this);
        mImgRight.setVisibility(View.GONE);
    }

    private void initBottomBar() {
        bottomBar = findViewById(R.id.bottom_bar);
        mTvShare = bottomBar.findViewById(R.id.tv_share);
        mTvDelete = bottomBar.findViewById(R.id.tv_delete);
        mTvShare.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        cbSelectAll = getBinding().bottomBar.cbSelect;
        if (mSpec.isSelectAll()) {
            cbSelectAll.setVisibility(View.VISIBLE);
            // The click has already toggled the box, so isChecked gives the new state; ticking an
            // album of 12 items labels both buttons with 12, while unticking restores the default
            // labels.
            cbSelectAll.setOnClickListener(view -> {
                checkedAll = cbSelectAll.isChecked();
                if (mediaSelectionFragment != null) {
                    mediaSelectionFragment.selectAll(checkedAll);
                }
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
            getBinding().cdFinish.setVisibility(View.VISIBLE);
            // Hands the selection to the listener only when at least one item of the current
            // filter type is chosen; with none it shows a toast, and with no listener the click
            // does nothing.
            getBinding().cdFinish.setOnClickListener(view -> {
                if (mSpec.onSelectedListener != null) {
                    if (mSelectedCollection.countFilterType() > 0) {
                        mSpec.onSelectedListener.onSelected(this, mSelectedCollection.asListOfUri(), mSelectedCollection.asListOfString());
                    } else {
                        Toast.makeText(this, R.string.select_picture, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            getBinding().cdFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the count into the button strings and enables both buttons.
     */
    private void showNumShareDelete(long totalOfEachType) {
        mTvShare.setEnabled(true);
        mTvShare.setText(getString(R.string.button_share, totalOfEachType));
        mTvDelete.setEnabled(true);
        mTvDelete.setText(getString(R.string.button_delete, totalOfEachType));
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
        mSelectedCollection.onSaveInstanceState(outState);
    }

    /**
     * Cancels any running background delete so its result cannot act on views that are gone or
     * overlap a newer delete.
     */
    private void dispose() {
        if (deleteObservable != null) {
            deleteObservable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
        mAlbumCollection.onDestroy();
        // The spec is a shared singleton, so the listener is cleared here to stop it holding this
        // activity after destruction.
        mSpec.onSelectedListener = null;
        mediaSelectionFragment = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While a month is open, back reloads the grouped view instead of leaving; only at the top
        // level does it cancel and close.
        if (!TextUtils.isEmpty(AlbumConstantKt.getMonthStr())) {//回到分组界面
            reloadAlbumByDate(null);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK ends here: code 10001 drops only the previewed item, any other
        // code clears the whole selection, and both reload the current album.
        if (resultCode != RESULT_OK) {
            if (resultCode == 10001) {
                mSelectedCollection.remove(deleteItem);
            } else {
                mSelectedCollection.overwrite(new ArrayList<>(), 0);
            }
            refreshUI(mAlbumCollection.getCurrentSelection(), true);
            return;
        }
        //AlbumsAdapter onDeleteClick
        if (requestCode == 1000) {
            Log.i("TAG", "delete photo ");
            // The empty view is shown first, but refreshUI calls onAlbumSelected, which shows the
            // grid again if the reloaded album still has items.
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            refreshUI(mAlbumCollection.getCurrentSelection(), true);
            mSelectedCollection.overwrite(new ArrayList<>(), 0);
            updateBottomToolbar();
            return;
        }
        if (requestCode == REQUEST_CODE_PREVIEW) {
            // Applying in the preview rebuilds a selection from the returned bundle and returns it
            // as parallel lists of URIs and paths, then closes this screen.
            boolean isApply = data.getBooleanExtra("extra_result_apply", false);
            if (isApply) {
                Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
                resultBundle.getInt("state_collection_type", 0);
                Intent result = new Intent();
                SelectedItemCollection selected = new SelectedItemCollection(this);
                selected.onCreate(resultBundle);
                ArrayList<Uri> selectedUris = new ArrayList<>(selected.asListOfUri());
                ArrayList<String> selectedPaths = new ArrayList<>(selected.asListOfString());
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                setResult(RESULT_OK, result);
                finish();
            } else {
                // Without apply, the existing grid is redrawn in place, and a rename also forces a
                // full album reload so the new name is read.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(SimpleMediaSelectionFragment.class.getSimpleName());
                if (fragment instanceof SimpleMediaSelectionFragment) {
                    ((SimpleMediaSelectionFragment) fragment).refreshMediaGrid();
                }
                boolean isRename = data.getBooleanExtra("extra_result_rename", false);
                if (isRename) {
                    refreshUI(mAlbumCollection.getCurrentSelection(), true);
                }
                updateBottomToolbar();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateBottomToolbar() {
        // Counts only items matching the current filter type, the same count the finish button
        // checks.
        int selectedCount = mSelectedCollection.countFilterType();
        // The select-all box follows the selection. With totalOfEachType 5, four selected items
        // clear it and five tick it.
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

        // Zero selected disables both buttons; one selected in single-selection mode keeps the
        // default labels; otherwise the count is shown, so three items read as share and delete
        // with 3.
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

        // The floating button shows selected over maximum, so two chosen with a limit of 9 reads
        // 2/9.
        if (mSpec.showSelectMode() && mSpec.isShowSelectFloatButton()) {
            getBinding().cdFinish.setVisibility(View.VISIBLE);
            getBinding().tvNum.setText(selectedCount + "/" + mSpec.maxSelectable);
        } else {
            getBinding().cdFinish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_share) {
            //分享
            SelectionSpec.getInstance().logInterface.logD(TAG, "onClick share");
            // Sharing uses only items of the current filter type; an empty list does nothing.
            List<Uri> selectedUris = mSelectedCollection.asListOfUriFilterType();
            if (selectedUris.size() > 0) {
                PathUtils.shareMultipleMediaToTimeLine(this, (ArrayList<Uri>) selectedUris);
            }
        } else if (view.getId() == R.id.tv_delete) {
            //删除
            SelectionSpec.getInstance().logInterface.logD(TAG, "onClick delete");
            List<Uri> selectedUris = mSelectedCollection.asListOfUriFilterType();
            if (selectedUris.size() > 0) {
                CustomDialogUtil.showNoticeDialog(this, getString(R.string.hint), getString(R.string.hint_delete), new OnNoticeDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        // Cancels any earlier delete before starting another, then deletes on an
                        // io thread and returns to the main thread to hide the loading dialog.
                        dispose();
                        showLoadingDialog(SimpleAlbumActivity.this, getString(R.string.deleting));
                        deleteObservable = Observable.create(emitter -> {
                            PathUtils.deleteMedia(SimpleAlbumActivity.this, (ArrayList<Uri>) selectedUris);
                            emitter.onNext(true);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                    hideLoadingDialog();
                                    // The grid is reloaded and the selection cleared here only
                                    // below Android R.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        refreshUI(mAlbumCollection.getCurrentSelection(), true);
                                        mSelectedCollection.overwrite(new ArrayList<>(), 0);
                                        updateBottomToolbar();
                                    }
                                }, e -> {
                                    hideLoadingDialog();
                                    SelectionSpec.getInstance().logInterface.logE(TAG, e.getMessage(), e);
                                });
                    }

                    @Override
                    public void onCancelClickListener() {
                    }
                });
            }
        } else if (view.getId() == R.id.iv_back) {
            // The back arrow first leaves month view, then leaves edit mode, and only then
            // finishes, without setting a result, unlike onBackPressed.
            if (!TextUtils.isEmpty(AlbumConstantKt.getMonthStr())) {//回到分组界面
                reloadAlbumByDate(null);
            } else {
                if (ivLeft.getTag() != null && ivLeft.getTag().toString().equals(TAG_DELETE)) {
                    recoverBackButton();
                } else {
                    finish();
                }
            }
        } else if (view.getId() == R.id.iv_right) {
            showSelectPop();
        } else if (view.getId() == R.id.deleteAll) {
            deleteAllOperate();
        }
    }

    /**
     * Leaves edit mode: restores the back icon and tag, hides check boxes and the bottom bar, and
     * unticks everything.
     */
    private void recoverBackButton() {
        ivLeft.setImageResource(R.drawable.icon_back);
        ivLeft.setTag(TAG_BACK);
        if (mediaSelectionFragment != null) {
            mediaSelectionFragment.setShowCheckView(false);
        }
        bottomBar.setVisibility(View.GONE);
        //至此，此次编辑操作结束
        checkedAll = false;
        //如果是已经选中的，这还原成未选中
        if (mediaSelectionFragment != null) {
            mediaSelectionFragment.selectAll(false);
        }
    }

    /**
     * Deletes every media item found under the DCIM folder named by defaultFolderName; unlike the
     * share-bar delete, this runs on the calling thread inside the confirm callback.
     */
    private void deleteAllOperate() {
        dialog = CustomDialogUtil.showNoticeDialog(this, null, getString(R.string.hint_delete),
                Color.GRAY, Color.BLUE, new OnNoticeDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        showLoadingDialog(SimpleAlbumActivity.this, getString(R.string.deleting));
                        urisForDelete.clear();
                        // getUris' return value replaces the list, so the cleared list is handed
                        // over and whatever it returns is used.
                        urisForDelete = PathUtils.getUris(SimpleAlbumActivity.this, urisForDelete, new File(getAlbumFolderPath(mSpec.defaultFolderName)));
                        if (urisForDelete.size() > 0) {
                            PathUtils.deleteMedia(SimpleAlbumActivity.this, urisForDelete);
                            // As with the other delete, the view is refreshed here only below
                            // Android R.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                mContainer.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                                refreshUI(mAlbumCollection.getCurrentSelection(), true);
                                mSelectedCollection.overwrite(new ArrayList<>(), 0);
                                updateBottomToolbar();
                            }
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onCancelClickListener() {
                    }
                });
        // 监听对话框点击事件 key
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0,
                                 int keyCode, KeyEvent event) {
                SelectionSpec.getInstance().logInterface.logD(TAG, "dialogInterface keyEvent = " + event);
                // On a menu key release, clicks whichever dialog view has focus; returning false
                // leaves normal key handling to the dialog.
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    if (dialog != null) {
                        if (dialog.getCurrentFocus() != null) {
                            dialog.getCurrentFocus().performClick();
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onAlbumLoad(final Cursor cursor, int currentSelection) {
        // Each reload lands here; the adapter always gets the new cursor, but the selected album
        // is recomputed only when isReloadAlbums is set.
        SelectionSpec.getInstance().logInterface.logD(TAG, "onAlbumLoad getCurrentSelection = " + mAlbumCollection.getCurrentSelection() + " isReloadAlbums=" + isReloadAlbums);
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter.swapCursor(cursor);
        }
        // select default album.
        if (isReloadAlbums) {
            // Posted to the main looper so album selection and fragment changes run after this
            // loader callback has returned.
            new Handler(Looper.getMainLooper()).post(() -> {
                mAlbumCollection.setStateCurrentSelection(currentSelection);
                cursor.moveToPosition(mAlbumCollection.getCurrentSelection());
                // The adapter and the folder popup are created together, so a non-null adapter
                // means the popup exists too.
                if (mAlbumsAdapter != null) {
                    mAlbumsFolderPopWindow.setSelection(this, mAlbumCollection.getCurrentSelection());
                }
                selectedAlbum = Album.valueOf(cursor);
                SelectionSpec.getInstance().logInterface.logD("AlbumLoader", "AlbumLoader: selectedAlbum=" + selectedAlbum.getDisplayName(this));
                // totalOfEachType always follows the selected album, while totalNum is taken only
                // under filter type 7.
                if (SelectionSpec.getInstance().getFilterType() == 7) {
                    totalNum = selectedAlbum.getCount();
                }
                totalOfEachType = selectedAlbum.getCount();
                onAlbumSelected(selectedAlbum);

                //没有数据时，直接返回主页面
                if (totalNum == 0 && ivLeft.getTag() != null && ivLeft.getTag().toString().equals(TAG_DELETE)) {
                    recoverBackButton();
                } else {
                    if (checkedAll) {
                        showNumShareDelete(totalOfEachType);
                    } else {
                        updateBottomToolbar();
                    }
                }
            });
        }
    }

    @Override
    public void onAlbumReset() {
        // Releases the old cursor from the adapter when the loader resets.
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter.swapCursor(null);
        }
    }

    @Override
    public void onUpdate() {
        // The first check, with select mode on, enters edit mode: close icon, TAG_DELETE tag and
        // the bottom bar shown; later checks only refresh the toolbar.
        if (bottomBar.getVisibility() != View.VISIBLE && mSpec.showSelectMode()) {
            ivLeft.setImageResource(R.drawable.icon_close);
            ivLeft.setTag(TAG_DELETE);
            bottomBar.setVisibility(View.VISIBLE);
        }
        updateBottomToolbar();
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        // A path containing a tilde shows an error toast and opens no preview.
        String path = PathUtils.getPath(this, item.getContentUri());

        // compatible issue.
        if (!TextUtils.isEmpty(path) && path.contains("~")) {
            Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_item_position", adapterPosition);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        // Recorded after the preview starts so a 10001 result can remove this item.
        deleteItem = item;
    }

    @Override
    public void onMonthDirectoryClick(Album album, String date) {
        reloadAlbumByDate(date);
    }

    private void reloadAlbumByDate(String date) {
        // A null or empty date means the grouped view, where delete-all is offered; a month date
        // hides it. The reload result comes back in onAlbumLoad.
        if (TextUtils.isEmpty(date)) {//回到分组界面
            deleteAll.setVisibility(View.VISIBLE);
        } else {
            deleteAll.setVisibility(View.GONE);
        }
        AlbumConstantKt.setMonthStr(date);
        mAlbumCollection.reLoadAlbums(null);
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }

    private void onAlbumSelected(Album album) {
        Log.i("TAG", "isAll=" + album.isAll() + " ,isEmpty=" + album.isEmpty());
        // An empty album hides the grid and delete-all and shows the empty view.
        if (album.isEmpty()) {
            mContainer.setVisibility(View.GONE);
            deleteAll.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            deleteAll.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // Only the first non-empty album creates or finds the fragment; later albums reuse it
            // through refreshData.
            if (mediaSelectionFragment == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                String tag = SimpleMediaSelectionFragment.class.getSimpleName();
                // A fragment already held by the manager under this tag, such as after recreation,
                // is reused instead of adding a second one.
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    mediaSelectionFragment = SimpleMediaSelectionFragment.newInstance(album);
                    // commitAllowingStateLoss lets the replace go through even if it runs after
                    // the state has been saved, which a posted callback can do.
                    fragmentManager.beginTransaction().replace(R.id.container, mediaSelectionFragment, SimpleMediaSelectionFragment.class.getSimpleName()).commitAllowingStateLoss();
                } else {
                    mediaSelectionFragment = (SimpleMediaSelectionFragment) fragment;
                }
            } else {
                mediaSelectionFragment.refreshData(album);
            }
        }
    }

    private void refreshUI(int currentSelection, boolean isReloadAlbums) {
        mSpec.logInterface.logD(TAG, "refreshUI");
        // Starts a reload and, at once, shows the album at the given position from the adapter's
        // current cursor; the reloaded data follows in onAlbumLoad.
        this.isReloadAlbums = isReloadAlbums;
        mAlbumCollection.reLoadAlbums(null);
        mAlbumCollection.setStateCurrentSelection(currentSelection);
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter.getCursor().moveToPosition(currentSelection);
            selectedAlbum = Album.valueOf(mAlbumsAdapter.getCursor());
            if (selectedAlbum != null) {
                onAlbumSelected(selectedAlbum);
            }
        }
    }

    private void showSelectPop() {
        // The type popup is built once and reused; it appears 36 pixels from the end and 60 pixels
        // below the title bar's measured height.
        if (selectTypePopWindow == null) {
            selectTypePopWindow = new SelectTypePopWindow(this);
            selectTypePopWindow.setOnSelectListener(this);
        }
        selectTypePopWindow.showAtLocation(mImgRight, Gravity.TOP | Gravity.END, 36, titleBar.getMeasuredHeight() + 60);
    }

    @Override
    public void onSelect(int type) {
        // The new filter type goes to the fragment and the shared spec before reloading, so the
        // reloaded counts use it.
        if (mediaSelectionFragment != null) {
            mediaSelectionFragment.selectType(type);
        }
        SelectionSpec.getInstance().setFilterType(type);
        isSelect = true;
        mAlbumCollection.reLoadAlbums(null);
    }

    @Override
    public void onAlbumPathItemClick(int position) {
        SelectionSpec.getInstance().logInterface.logD(TAG, "onAlbumPathItemClick:" + position);
        // Moves the adapter cursor to the tapped folder and marks it in the popup before refreshUI
        // reloads it.
        mAlbumCollection.setStateCurrentSelection(position);
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter.getCursor().moveToPosition(position);
            selectedAlbum = Album.valueOf(mAlbumsAdapter.getCursor());
            mAlbumsFolderPopWindow.setSelection(this, mAlbumCollection.getCurrentSelection());
        }
        refreshUI(mAlbumCollection.getCurrentSelection(), true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to the fragment first and still reaches the default handling at the
        // end.
        if (mediaSelectionFragment != null) {
            mediaSelectionFragment.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Releasing the menu key while delete-all has focus opens the same confirm dialog as
            // tapping it.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && deleteAll.isFocused()) {
                deleteAllOperate();
            }
        } else {
            // Camera key events other than release are passed to the trigger listener when one is
            // set.
            if (event.getKeyCode() == KeyEvent.KEYCODE_CAMERA && SelectionSpec.getInstance().triggerEventListener != null) {
                SelectionSpec.getInstance().triggerEventListener.triggerEvent(event);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private String getAlbumFolderPath(String albumName) {
        // Joins the public DCIM directory and the album name with the file separator, so a name of
        // Photos gives a path ending in DCIM/Photos.
        File rootDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String folderPath = rootDirectory.toString() + File.separator + albumName;
        return folderPath;
    }
}
