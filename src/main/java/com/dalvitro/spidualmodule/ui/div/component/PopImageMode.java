/*
 * Shows a horizontal popup list of image modes, with the entries chosen by the operate mode, and
 * keeps the selected entry in step with mMixMode. The constructor inflates the layout and calls
 * initData, which builds a fresh ImageModeState list and a new ImageModeAdapter. That list always
 * starts with MIX selected, so every path that rebuilds it first resets mMixMode to MIX. A tap on
 * an entry, or an outside call to updateImageMode, moves the selected flag from the current mode's
 * entry to the target's and hands the list back to the adapter. Taps then notify the
 * OnImageModeClickListener and log an analytics event.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.bean.ImageModeState;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.OperateMode;
import com.dalvitro.spidualmodule.ui.div.adapter.ImageModeAdapter;

import java.util.ArrayList;

public class PopImageMode extends PopupWindow {

    private Context mContext;
    private RecyclerView mImageModeRecyclerView;
    /**
     * Recreated on every initData call. updateImageMode reads and writes its data, so it must
     * exist before any mode update; the constructor's initData is what first sets it.
     */
    private ImageModeAdapter mImageModeAdapter;
    /**
     * Optional. Each entry's click checks it for null, so taps made before it is set still move
     * the selection and log the event.
     */
    private OnImageModeClickListener mOnImageModeClickListener;
    //当前操作模式
    private OperateMode mOperateMode = OperateMode.NORMAL;
    //当前图像模式
    private MixMode mMixMode = MixMode.MIX;

    /**
     * The operate mode passed here picks which entries initData builds, and the popup is fully
     * built by the time the constructor returns.
     */
    public PopImageMode(Context context, OperateMode operateMode) {
        super(context);
        mContext = context;
        mOperateMode = operateMode;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflaterStat = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflaterStat.inflate(R.layout.pop_image_mode, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(false);
        mImageModeRecyclerView = view.findViewById(R.id.imageModeRecyclerView);
        LinearLayoutManager layoutManagerModel = new LinearLayoutManager(mContext);
        // Entries are laid out side by side. The layout manager is set once here and stays when
        // initData swaps in a new adapter.
        layoutManagerModel.setOrientation(RecyclerView.HORIZONTAL);
        mImageModeRecyclerView.setLayoutManager(layoutManagerModel);
        initData();
    }

    /**
     * Builds the entry list for mOperateMode: SINGLE_IR, SINGLE_VL and MIX for NORMAL, and
     * SINGLE_IR, SINGLE_VL, SCREEN_IN_SCREEN_1, MIX and SPO_MODE for PROFESSIONAL. In both lists
     * MIX is the only entry created selected. A new adapter replaces the old one, so any earlier
     * selection is dropped, and callers reset mMixMode to MIX first so it matches.
     */
    private void initData() {
        //图像模式列表数据
        ArrayList<ImageModeState> imageModeStateList = new ArrayList<>();
        switch (mOperateMode) {
            case NORMAL -> {
                imageModeStateList.add(new ImageModeState(MixMode.SINGLE_IR, ContextCompat.getDrawable(mContext, R.drawable.icon_ir), false, new ImageModeState.OnImageModeClickListener() {
                    @Override
                    public void onClick(ImageModeState imageModeState) {
                        // The selection moves before the listener runs, so the callback sees
                        // mMixMode already set to SINGLE_IR.
                        updateImageMode(mMixMode, MixMode.SINGLE_IR);
                        if (mOnImageModeClickListener != null)
                            mOnImageModeClickListener.onSingleIrClick(imageModeState);
                        //事件统计
                        AnalyticsEventHelper.getInstance().addEvent("popImageMode_single_ir");
                    }
                }));

                imageModeStateList.add(new ImageModeState(MixMode.SINGLE_VL, ContextCompat.getDrawable(mContext, R.drawable.icon_rgb), false, new ImageModeState.OnImageModeClickListener() {
                    @Override
                    public void onClick(ImageModeState imageModeState) {
                        updateImageMode(mMixMode, MixMode.SINGLE_VL);
                        if (mOnImageModeClickListener != null)
                            mOnImageModeClickListener.onSingleVlClick(imageModeState);
                        //事件统计
                        AnalyticsEventHelper.getInstance().addEvent("popImageMode_single_vl");
                    }
                }));

                // MIX is the only entry created selected, which matches the initial mMixMode of
                // MIX.
                imageModeStateList.add(new ImageModeState(MixMode.MIX, ContextCompat.getDrawable(mContext, R.drawable.icon_mix), true, new ImageModeState.OnImageModeClickListener() {
                    @Override
                    public void onClick(ImageModeState imageModeState) {
                        updateImageMode(mMixMode, MixMode.MIX);
                        if (mOnImageModeClickListener != null)
                            mOnImageModeClickListener.onMixModeClick(imageModeState);
                        //事件统计
                        AnalyticsEventHelper.getInstance().addEvent("popImageMode_mix");
                    }
                }));
                // A fresh adapter is made on each build, so the old list and its selection flags
                // are no longer shown.
                mImageModeAdapter = new ImageModeAdapter(mContext, imageModeStateList);
                mImageModeRecyclerView.setAdapter(mImageModeAdapter);
            }
            case PROFESSIONAL -> {
                imageModeStateList.add(new ImageModeState(MixMode.SINGLE_IR, ContextCompat.getDrawable(mContext, R.drawable.icon_ir), false, new ImageModeState.OnImageModeClickListener() {
                    @Override
                    public void onClick(ImageModeState imageModeState) {
                        updateImageMode(mMixMode, MixMode.SINGLE_IR);
                        if (mOnImageModeClickListener != null)
                            mOnImageModeClickListener.onSingleIrClick(imageModeState);
                        //事件统计
                        AnalyticsEventHelper.getInstance().addEvent("popImageMode_single_ir");
                    }
                }));

                // This is the same SINGLE_VL entry as in the NORMAL list, but its tap logs the
                // event "popImageMode_rgb" instead of "popImageMode_single_vl".
                imageModeStateList.add(new ImageModeState(MixMode.SINGLE_VL, ContextCompat.getDrawable(mContext, R.drawable.icon_rgb), false, new ImageModeState.OnImageModeClickListener() {
                    @Override
                    public void onClick(ImageModeState imageModeState) {
                        updateImageMode(mMixMode, MixMode.SINGLE_VL);
                        if (mOnImageModeClickListener != null)
                            mOnImageModeClickListener.onSingleVlClick(imageModeState);
                        //事件统计
                        AnalyticsEventHelper.getInstance().addEvent("popImageMode_rgb");
                    }
                }));

                // The SCREEN_IN_SCREEN_1 and SPO_MODE entries exist only in this list, so
                // onScreenInScreenClick and onSPOClick are reached only in PROFESSIONAL mode.
                imageModeStateList.add(new ImageModeState(MixMode.SCREEN_IN_SCREEN_1, ContextCompat.getDrawable(mContext, R.drawable.icon_pip), false, new ImageModeState.OnImageModeClickListener() {
                    @Override
                    public void onClick(ImageModeState imageModeState) {
                        updateImageMode(mMixMode, MixMode.SCREEN_IN_SCREEN_1);
                        if (mOnImageModeClickListener != null)
                            mOnImageModeClickListener.onScreenInScreenClick(imageModeState);
                        //事件统计
                        AnalyticsEventHelper.getInstance().addEvent("popImageMode_pip");
                    }
                }));

                // MIX sits fourth in this list but is still the one entry created selected.
                imageModeStateList.add(new ImageModeState(MixMode.MIX, ContextCompat.getDrawable(mContext, R.drawable.icon_mix), true, new ImageModeState.OnImageModeClickListener() {
                    @Override
                    public void onClick(ImageModeState imageModeState) {
                        updateImageMode(mMixMode, MixMode.MIX);
                        if (mOnImageModeClickListener != null)
                            mOnImageModeClickListener.onMixModeClick(imageModeState);
                        //事件统计
                        AnalyticsEventHelper.getInstance().addEvent("popImageMode_mix");
                    }
                }));

                imageModeStateList.add(new ImageModeState(MixMode.SPO_MODE, ContextCompat.getDrawable(mContext, R.drawable.icon_spo), false, new ImageModeState.OnImageModeClickListener() {
                    @Override
                    public void onClick(ImageModeState imageModeState) {
                        updateImageMode(mMixMode, MixMode.SPO_MODE);
                        if (mOnImageModeClickListener != null)
                            mOnImageModeClickListener.onSPOClick(imageModeState);
                        //事件统计
                        AnalyticsEventHelper.getInstance().addEvent("popImageMode_spo");
                    }
                }));

                mImageModeAdapter = new ImageModeAdapter(mContext, imageModeStateList);
                mImageModeRecyclerView.setAdapter(mImageModeAdapter);
            }
        }

    }

    /**
     * Holds a single listener. A later call replaces the earlier one, and passing null turns
     * notifications off.
     */
    public void setOnImageModeClickListener(OnImageModeClickListener onImageModeClickListener) {
        mOnImageModeClickListener = onImageModeClickListener;
    }

    /**
     * 更新图像模式
     *
     * @param mixMode 目标模式（红外/可见/双光/...）
     */
    public void updateImageMode(MixMode mixMode) {
        // Skips the call when the mode is already current. Unlike a tap, this path notifies no
        // listener and logs no event.
        if (mixMode != mMixMode) {
            updateImageMode(mMixMode, mixMode);
        }
    }

    /**
     * 更新图像模式
     * 示例：（单光）可见光——>（单光）红外，此时前一个模式为可见光，目标模式为红外
     *
     * @param originMixMode 起始模式（红外/可见/双光/...）
     * @param targetMixMode 目标模式（红外/可见/双光/...）
     */
    private void updateImageMode(MixMode originMixMode, MixMode targetMixMode) {
        // With equal modes the same entry would be cleared and then set again, so returning early
        // leaves every flag as it is.
        if (originMixMode == targetMixMode)
            return;
        // The entries are the same objects the adapter holds, so their flags change in place.
        // tempStateList is a new list holding those same objects, and it is what gets passed to
        // setData.
        ArrayList<ImageModeState> imageModeStateList = mImageModeAdapter.getData();
        ArrayList<ImageModeState> tempStateList = new ArrayList<>();
        // Example: going from MIX to SINGLE_IR sets the MIX entry to false and the SINGLE_IR entry
        // to true, and leaves the rest alone. If the target has no entry in this list, such as
        // SPO_MODE under NORMAL, the origin entry is cleared and none is set, yet mMixMode still
        // becomes the target.
        for (ImageModeState imageModeState : imageModeStateList) {
            if (imageModeState.getMixMode() == originMixMode)
                imageModeState.setSelected(false);
            if (imageModeState.getMixMode() == targetMixMode)
                imageModeState.setSelected(true);
            tempStateList.add(imageModeState);
        }
        mMixMode = targetMixMode;
        mImageModeAdapter.setData(tempStateList);
    }

    /**
     * 切换操作模式
     * 普通模式/专业模式
     *
     * @param operateMode 操作模式
     */
    public void switchOperateMode(OperateMode operateMode) {
        // When the mode is the same, nothing changes and the current selection is kept.
        if (mOperateMode == operateMode)//操作模式相同，无需切换
            return;
        //设置默认图像模式，恢复初始状态
        mMixMode = MixMode.MIX;
        mOperateMode = operateMode;
        // Rebuilds the list with the new mode's entries. Since a new list always marks MIX
        // selected, mMixMode was reset to MIX just above to match.
        initData();
    }

    /**
     * 恢复默认图像模式---双光融合
     */
    public void recoverMix() {
        // Acts only in NORMAL mode; in PROFESSIONAL mode the current selection is kept.
        if (mOperateMode != OperateMode.NORMAL)
            return;
        if (mMixMode == MixMode.MIX)
            return;
        mMixMode = MixMode.MIX;
        // Rebuilding the list, rather than calling updateImageMode, gives a fresh list in which
        // MIX is the only selected entry.
        initData();
    }

    /**
     * One callback per kind of entry, each called after the selection has moved. onSingleIrClick,
     * onSingleVlClick and onMixModeClick are fired from both lists.
     */
    public interface OnImageModeClickListener {
        void onSingleIrClick(ImageModeState imageModeState);

        void onSingleVlClick(ImageModeState imageModeState);

        void onMixModeClick(ImageModeState imageModeState);

        void onScreenInScreenClick(ImageModeState imageModeState);

        void onSPOClick(ImageModeState imageModeState);

        void onDYEClick(ImageModeState imageModeState);
    }

}
