package com.branomex.album;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.engine.ImageEngine;
import com.branomex.album.filter.Filter;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.listener.OnImageDetailListener;
import com.branomex.album.listener.OnImageDetailRefreshListener;
import com.branomex.album.listener.OnImageEditListener;
import com.branomex.album.listener.OnImageReportListener;
import com.branomex.album.listener.OnSelectedListener;
import com.branomex.album.listener.OnlyRefreshAlbumListener;
import com.branomex.album.listener.TriggerEventListener;
import com.branomex.album.log.InfiLogInterface;
import com.branomex.album.ui.AlbumActivity;
import com.branomex.album.ui.SimpleAlbumActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fluent API for building an album selection specification.
 */
public final class SelectionCreator {

    private final Album mAlbum;
    private final SelectionSpec mSelectionSpec;


    /**
     * Delegates with the filter button allowed; whether it actually shows still depends on the
     * mask test in the main constructor.
     */
    SelectionCreator(Album album, int... filterTypes) {
        this(album, true, filterTypes);
    }

    /**
     * Every setter below writes into the spec obtained here, and each returns this so calls can be
     * chained.
     */
    SelectionCreator(Album album, boolean filterButtonEnabled, int... filterTypes) {
        this.mAlbum = album;
        mSelectionSpec = SelectionSpec.getCleanInstance();

        // filterType is the OR of all given types; temp ends as the last type in the list. An
        // empty list leaves both at 0.
        int filterType = 0;
        int temp = 0;
        for (int i : filterTypes) {
            temp = i;
            filterType |= i;
        }
        // Show the filter button when more than one type is combined, or when the combined mask is 7
        this.mSelectionSpec.filterButtonShow = filterButtonEnabled && (((filterType & (~temp)) != 0) || (filterType == 7));
        // Stores the combined mask, not the individual types.
        this.mSelectionSpec.setAllFilterType(filterType);
    }

    /**
     * Add a filter to an item before it shows in the UI.
     *
     * @param filter {@link Filter}
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator addFilter(Filter filter) {
        // The list is created before the null check, so a rejected null still leaves an empty list
        // in place.
        if (mSelectionSpec.filters == null) {
            mSelectionSpec.filters = new ArrayList<>();
        }
        // Null is rejected here so the filter list never holds a null.
        if (filter == null) throw new IllegalArgumentException("filter cannot be null");
        mSelectionSpec.filters.add(filter);
        return this;
    }

    /**
     * Start to select media and wait for result.
     *
     * @param requestCode Identity of the request Activity or Fragment.
     */
    public void forResult(int requestCode) {
        // Without a live activity there is nothing to launch from, so the call does nothing and no
        // result will arrive.
        Activity activity = mAlbum.getActivity();
        if (activity == null) {
            return;
        }


        Intent intent;
        // The screen is chosen from isSimpleMode on SelectionSpec.getInstance(), so set simple
        // mode before calling this.
        if (SelectionSpec.getInstance().isSimpleMode) {
            intent = new Intent(activity, SimpleAlbumActivity.class);
        } else {
            intent = new Intent(activity, AlbumActivity.class);
        }


        // Starting from the fragment delivers the result to the fragment's onActivityResult rather
        // than the host activity's.
        Fragment fragment = mAlbum.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Set whether the preview is shown.
     *
     * @return InfiAlbum build
     */
    public SelectionCreator showPreview(boolean previewEnable) {
        mSelectionSpec.showPreview = previewEnable;
        return this;
    }


    /**
     * Set the photo tag make value.
     *
     * @return InfiAlbum build
     */
    public SelectionCreator setPhotoTagMake(String make) {
        mSelectionSpec.PHOTE_TAG_MAKE = make;
        return this;
    }

    /**
     * Set whether image editing is shown and its listener.
     *
     * @return InfiAlbum build
     */
    public SelectionCreator setOnImageEdit(boolean isShowEdit, OnImageEditListener imageEditListener) {

        mSelectionSpec.isShowEdit = isShowEdit;
        mSelectionSpec.onImageEditListener = imageEditListener;
        return this;
    }


    /**
     * Set whether RGB image editing is shown and its listener.
     *
     * @return InfiAlbum build
     */
    public SelectionCreator setOnRGBImageEdit(boolean isShowEdit, OnImageEditListener imageEditListener) {

        mSelectionSpec.isShowRGBImageEdit = isShowEdit;
        mSelectionSpec.onRGBImageEditListener = imageEditListener;
        return this;
    }

    /**
     * Set whether image reporting is shown and its listener.
     *
     * @return InfiAlbum build
     */
    public SelectionCreator setOnImageReport(boolean isShowReport, OnImageReportListener onImageReportListener) {

        mSelectionSpec.isShowReport = isShowReport;
        mSelectionSpec.onImageReportListener = onImageReportListener;
        return this;
    }


    /**
     * Set the {@link DisplayDateMode}.
     *
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator setDisplayDateMode(DisplayDateMode displayDateMode) {
        mSelectionSpec.displayDateMode = displayDateMode;
        return this;
    }

    /**
     * Folder names are passed straight to the spec and are not checked here.
     */
    public SelectionCreator setAlbumsFolderName(String... folderNames) {
        mSelectionSpec.setFolderNames(folderNames);
        return this;
    }


    public SelectionCreator setAlbumsFolderNameAndDefault(String defaultFolderName, String... folderNames) {
        // The default must be one of folderNames. Checking first means a bad default throws before
        // either field is changed.
        if (!Arrays.asList(folderNames).contains(defaultFolderName)) {
            throw new InfiAlbumThrowable("'defaultFolderName' is not in 'folderNames' array");
        }
        mSelectionSpec.defaultFolderName = defaultFolderName;
        mSelectionSpec.setFolderNames(folderNames);
        return this;
    }


    /**
     * folder select变更按钮是否显示
     *
     * @param folderSelectLayoutVisible
     * @return
     */
    public SelectionCreator folderSelectLayoutVisible(boolean folderSelectLayoutVisible) {
        mSelectionSpec.folderSelectLayoutVisible = folderSelectLayoutVisible;
        return this;
    }


    /**
     * 展示视频时长
     *
     * @param showVideoDurationInThumbnail
     * @return
     */
    public SelectionCreator showVideoDurationInThumbnail(boolean showVideoDurationInThumbnail) {
        mSelectionSpec.showVideoDurationInThumbnail = showVideoDurationInThumbnail;
        return this;
    }

    /**
     * Theme for media selecting Activity.
     *
     * @param themeId theme resource id.
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator theme(int themeId) {
        mSelectionSpec.themeId = themeId;
        return this;
    }

    /**
     * Show a number on the item to indicate selection order or not.
     *
     * @param countable true for a number on the item to indicate selection order, false for a check mark.
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator countable(boolean countable) {
        // With an unlimited maximum, numbering stays off. Since maxSelectable(Integer.MAX_VALUE)
        // also clears it, the result is the same whichever is called first.
        if (mSelectionSpec.maxSelectable == Integer.MAX_VALUE) {
            mSelectionSpec.countable = false;
        } else {
            mSelectionSpec.countable = countable;
        }

        return this;
    }

    /**
     * Maximum selectable count.
     *
     * @param maxSelectable Maximum selectable count.
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {

        // Valid values are 1 through 99, or exactly Integer.MAX_VALUE for no limit. For example,
        // 100 throws and 0 throws.
        if (maxSelectable < 1) {
            throw new InfiAlbumThrowable("maxSelectable must be greater than or equal to one");
        }
        if (maxSelectable > 99) {
            if (maxSelectable == Integer.MAX_VALUE) {
                //取消显示具体个数
                mSelectionSpec.countable = false;
            } else {
                throw new InfiAlbumThrowable("maxSelectable must be less than 100");
            }
        }

        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * Texture Cell for grid
     *
     * @param spanCount
     * @return
     */
    public SelectionCreator spanCount(int spanCount) {
        // The grid needs at least one column, so 0 and negatives are rejected.
        if (spanCount < 1) {
            throw new InfiAlbumThrowable("spanCount cannot be less than 1");
        }

        mSelectionSpec.spanCount = spanCount;
        return this;
    }

    /**
     * Restrict the screen orientation of the album activity.
     *
     * @param orientation Screen orientation user wants. For instance, {@link android.content.pm.ActivityInfo#SCREEN_ORIENTATION_LANDSCAPE}.
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator restrictOrientation(int orientation) {
        mSelectionSpec.orientation = orientation;
        return this;
    }


    /**
     * 是否使用简单模式
     *
     * @param isSimpleMode
     * @return
     */
    public SelectionCreator setIsSimpleMode(boolean isSimpleMode) {
        mSelectionSpec.isSimpleMode = isSimpleMode;
        return this;
    }


    /**
     * 隐藏状态栏
     *
     * @param isHideStatusBar
     * @return
     */
    public SelectionCreator setHideStatusBar(boolean isHideStatusBar) {
        mSelectionSpec.isHideStatusBar = isHideStatusBar;
        return this;
    }


    /**
     * 监听事件
     *
     * @param triggerEventListener
     * @return
     */
    public SelectionCreator setTriggerEventListener(TriggerEventListener triggerEventListener) {
        mSelectionSpec.triggerEventListener = triggerEventListener;
        return this;
    }

    /**
     * 设置频道参数
     *
     * @param channel
     * @return
     */
    public SelectionCreator setChannel(String channel) {
        mSelectionSpec.channel = channel;
        return this;
    }

    /**
     * 注册log
     *
     * @param log
     * @return
     */
    public SelectionCreator registerLog(InfiLogInterface log) {
        mSelectionSpec.logInterface = log;
        return this;
    }

    /**
     * 设置选择模式并注册选择监听
     *
     * @param selectMode 多选 单选
     * @return
     */
    public SelectionCreator setOnSelectedListener(boolean selectMode, OnSelectedListener onSelectedListener) {
        // The same flag sets both the select mode and the floating select button, so they cannot
        // be set apart here.
        mSelectionSpec.selectMode = selectMode;
        mSelectionSpec.showsSelectFloatButton = selectMode;
        mSelectionSpec.onSelectedListener = onSelectedListener;
        return this;
    }

    /**
     * Provide an image engine.
     *
     * @param imageEngine {@link ImageEngine}
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSelectionSpec.imageEngine = imageEngine;
        return this;
    }

    /**
     * Set the save directory, creating it if it does not exist.
     *
     * @param path
     * @return
     */
    public SelectionCreator setSavePath(String path) {
        // Null and "" are both rejected by TextUtils.isEmpty.
        if (TextUtils.isEmpty(path)) throw new InfiAlbumThrowable("Path cannot empty");
        File file = new File(path);
        // mkdirs also creates missing parent directories. A false result means the path was not
        // created, so it is not stored.
        if (!file.exists()) {
            boolean b = file.mkdirs();
            if (!b) throw new InfiAlbumThrowable("Creation failed,please check your input path");
        }

        // Stored only after the path exists or was created.
        mSelectionSpec.savePath = path;
        return this;
    }


    /**
     * set ImageDetail callback
     *
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator setOnImageDetail(boolean showDetail, OnImageDetailListener listener) {
        // customDetail is shared with setOnImageDetailRefresh, so the flag from whichever is
        // called last wins.
        mSelectionSpec.customDetail = showDetail;
        mSelectionSpec.onImageDetailListener = listener;
        return this;
    }


    /**
     * set ImageDetail and Refresh callback
     *
     * @return {@link SelectionCreator} for fluent API.
     */
    public SelectionCreator setOnImageDetailRefresh(boolean showDetail, OnImageDetailRefreshListener listener) {
        // Writes the same customDetail flag as setOnImageDetail, while keeping a separate
        // listener.
        mSelectionSpec.customDetail = showDetail;
        mSelectionSpec.onImageDetailRefreshListener = listener;
        return this;
    }

    /**
     * extDetailContent
     *
     * @param ext
     * @return
     */
    public SelectionCreator extDetailContent(String ext) {
        mSelectionSpec.extDetailContent = ext;
        return this;
    }

    /**
     * needDelayLoad
     *
     * @param needDelayLoad
     * @return
     */
    public SelectionCreator needDelayLoad(boolean needDelayLoad) {
        mSelectionSpec.needDelayLoad = needDelayLoad;
        return this;
    }

    /**
     * showAllPhonesMedia 是否展示全部的文件
     *
     * @param showAllPhonesMedia
     * @return
     */
    public SelectionCreator showAllPhonesMedia(boolean showAllPhonesMedia) {
        mSelectionSpec.showAllPhonesMedia = showAllPhonesMedia;
        return this;
    }

    /**
     * 开启confirm之后是否刷新沙盒列表
     *
     * @param mOnlyRefreshAlbumListener
     * @return
     */
    public SelectionCreator needRefreshAlbum(OnlyRefreshAlbumListener mOnlyRefreshAlbumListener) {
        mSelectionSpec.onlyRefreshAlbumListener = mOnlyRefreshAlbumListener;
        return this;
    }

    /**
     * 是否开启全选
     * @param isShowSelectAll
     * @return
     */
    public SelectionCreator showSelectAllMenu(boolean isShowSelectAll) {
        mSelectionSpec.isShowSelectAll = isShowSelectAll;
        return this;
    }
    /**
     * 是否调试模式
     * @param isDebugMode
     * @return
     */
    public SelectionCreator setIsDebugMode(boolean isDebugMode) {
        mSelectionSpec.isDebugMode = isDebugMode;
        return this;
    }

}
