/*
 * Holds the album picker's configuration as one process-wide mutable object: listeners, display
 * flags, selection limits, the image engine and folder and filter state. getInstance returns the
 * lazily created singleton; getCleanInstance returns that same object after reset restores
 * defaults, so every existing reference sees the change. Small query methods derive selection
 * behaviour from the fields.
 */
package com.branomex.album.internal.entity;

import android.content.pm.ActivityInfo;

import androidx.annotation.StyleRes;

import com.branomex.album.R;
import com.branomex.album.constant.AlbumConstantKt;
import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.engine.ImageEngine;
import com.branomex.album.engine.impl.GlideEngine;
import com.branomex.album.filter.Filter;
import com.branomex.album.listener.OnImageDetailListener;
import com.branomex.album.listener.OnImageDetailRefreshListener;
import com.branomex.album.listener.OnImageEditListener;
import com.branomex.album.listener.OnImageReportListener;
import com.branomex.album.listener.OnSelectedListener;
import com.branomex.album.listener.OnlyRefreshAlbumListener;
import com.branomex.album.listener.TriggerEventListener;
import com.branomex.album.log.InfiLog;
import com.branomex.album.log.InfiLogInterface;

import java.util.List;

public final class SelectionSpec {

    public boolean customDetail;
    public String extDetailContent;
    public List<Filter> filters;
    public TriggerEventListener triggerEventListener;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public boolean filterButtonShow;
    public DisplayDateMode displayDateMode;
    public OnImageDetailListener onImageDetailListener;
    public OnImageDetailRefreshListener onImageDetailRefreshListener;
    public OnImageEditListener onImageEditListener;
    public OnImageEditListener onRGBImageEditListener;
    public OnImageReportListener onImageReportListener;
    public OnlyRefreshAlbumListener onlyRefreshAlbumListener;
    public boolean isShowEdit;
    public boolean isShowRGBImageEdit;
    public boolean isShowReport;
    public boolean isShowSelectAll;
    public boolean selectMode;
    public boolean needDelayLoad;
    public boolean showAllPhonesMedia;
    public int orientation;
    public boolean hasInited;
    public boolean showPreview;
    public boolean folderSelectLayoutVisible;
    public String PHOTE_TAG_MAKE;
    public String defaultFolderName;
    public String channel;
    public int maxSelectable;
    // gallery span count
    public int spanCount;
    public boolean countable;
    public boolean showVideoDurationInThumbnail;
    public @StyleRes
    int themeId;
    public boolean isSimpleMode;
    public boolean isDebugMode;
    public InfiLogInterface logInterface;
    public boolean isHideStatusBar;
    public String savePath;
    /**
     * filterType is the current filter and finalFilterType its baseline; both start at 7, and only
     * setAllFilterType moves them together.
     */
    private int filterType = 7;
    private int finalFilterType = 7;
    private String[] folderNames;
    public boolean showsSelectFloatButton;

    /**
     * Only some defaults are set here; imageEngine stays null, and thumbnailScale, themeId and
     * orientation stay 0 until reset runs through getCleanInstance.
     */
    private SelectionSpec() {
        logInterface = new InfiLog();
        filterButtonShow = true;
        displayDateMode = DisplayDateMode.DISPLAY_NONE;
        maxSelectable = 9;
        spanCount = 4;
        channel = "";
        isSimpleMode = false;
        isHideStatusBar = false;
        isDebugMode = false;
        showAllPhonesMedia = false;
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean needOrientationRestriction() {
        // UNSPECIFIED is -1, so the field default 0 before any reset already counts as a
        // restriction, and so does the portrait value set by reset.
        return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        // The shared instance is reset in place rather than replaced, so earlier references also
        // see the defaults.
        selectionSpec.reset();
        return selectionSpec;
    }

    /**
     * Listeners, channel, PHOTE_TAG_MAKE and flags such as isShowEdit, isShowReport,
     * isShowSelectAll, isSimpleMode and showsSelectFloatButton are not touched and keep values
     * from earlier use.
     */
    private void reset() {
        filters = null;
        thumbnailScale = 0.5f;
        // A new default GlideEngine replaces any custom engine; thumbnailScale is stored
        // separately and not passed to it.
        imageEngine = new GlideEngine();
        hasInited = true;
        showPreview = true;
        finalFilterType = 7;
        filterType = 7;
        filterButtonShow = true;
        displayDateMode = DisplayDateMode.DISPLAY_NONE;
        folderNames = null;
        defaultFolderName = "";
        folderSelectLayoutVisible = false;
        showVideoDurationInThumbnail = false;
        themeId = R.style.Theme_Zalrania;
        countable = false;
        maxSelectable = 9;
        spanCount = 4;
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        logInterface = new InfiLog();
        selectMode = false;
        savePath = AlbumConstantKt.getINFI_SAVE_DIR();
        customDetail = false;
        extDetailContent = "";
        needDelayLoad = false;
        showAllPhonesMedia = false;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getFinalFilterType() {
        return finalFilterType;
    }

    public void setAllFilterType(int filterType) {
        // The chained assignment sets both to one value; setAllFilterType(3) makes both getters
        // return 3, whereas setFilterType changes only the current one.
        finalFilterType = this.filterType = filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public String[] getAlbumFolderNames() {
        return folderNames;
    }

    public boolean albumFoldersOnlyOne() {
        // A null array counts as empty but not as a single folder, so albumFoldersIsEmpty returns
        // true and this returns false.
        if (folderNames != null) {
            return folderNames.length == 1;
        }
        return false;
    }

    public boolean albumFoldersIsEmpty() {
        if (folderNames != null) {
            return folderNames.length == 0;
        }
        return true;
    }

    public void setFolderNames(String[] folderNames) {
        this.folderNames = folderNames;
    }

    public boolean isSelectAll() {
        // Select-all is signalled by maxSelectable equal to Integer.MAX_VALUE, not by a separate
        // flag.
        return maxSelectable == Integer.MAX_VALUE;
    }

    public boolean singleSelectionModeEnabled() {
        // Both conditions are needed: countable with a limit of 1 returns false.
        return !countable && maxSelectable == 1;
    }

    public boolean showSelectMode() {
        // selectMode alone is not enough; counting or select-all must also be on.
        return (countable || isShowSelectAll) && selectMode;
    }

    public boolean isShowSelectFloatButton() {
        return showsSelectFloatButton;
    }

    private static final class InstanceHolder {
        /**
         * The instance is created on first use of getInstance, and class initialization guarantees
         * that happens once.
         */
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
