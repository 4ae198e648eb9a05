/*
 * A popup that shows eleven pseudo-color palettes as a horizontally scrolling row of items, each
 * with a live preview drawn in a PseudoTextureView. Construction builds the palette list, then
 * inflates one item per palette, highlights the current one, and calls setSwatch. setSwatch
 * registers a GPU proxy callback that cuts each combined swatch buffer into equal chunks and
 * queues chunk i in ItemBytes for item i. A click moves the highlight and reports the chosen
 * PseudoColorBean. Dismissing the popup turns swatch output off again.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.baselibrary.util.DisplayUtils;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spi.base.bean.PseudoColorBean;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.ui.helper.ItemBytes;
import com.dalvitro.spidualmodule.ui.listener.PseudoColorClickListener;
import com.dalvitro.spidualmodule.ui.weight.PseudoTextureView;
import com.dalvitro.spidualmodule.ui.weight.TextureViewOutlineProvider;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PopPseudoColor extends PopupWindow {
    private static final String TAG = "PopPseudoColor";
    private final Context mContext;
    //联通sdk层颜色设置回调，传递颜色图片
    private GpuDeviceProxy mGpuDeviceProxy;
    /**
     * Filled in the same order as the children of pseudoLayout, so index i in the swatch callback
     * reaches the preview of item i.
     */
    private final ArrayList<PseudoTextureView> pseudoTextureViewList = new ArrayList<>();
    /**
     * The item currently highlighted; first set in initColorLayout and then moved by each click.
     */
    private View lastClickView;
    /**
     * A click on an item already highlighted does nothing visible and reports nothing. Otherwise
     * the new item grows to 60x80 dp with 12sp text and the old one shrinks back to 54x72 dp with
     * 10sp; these sizes must match those used in initColorLayout.
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (lastClickView != v) {

                //本次点击item
                TextView name = v.findViewById(R.id.tvName);
                name.setSelected(true);
                name.setTextSize(12);
                PseudoTextureView texture = v.findViewById(R.id.pseudo_texture_view);
                ViewGroup.LayoutParams layoutParams = texture.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(60);
                layoutParams.height = SizeUtils.dp2px(80);
                texture.setLayoutParams(layoutParams);
                v.findViewById(R.id.layer).setSelected(true);

                if (lastClickView != null) {
                    TextView lastName = lastClickView.findViewById(R.id.tvName);
                    lastName.setSelected(false);
                    lastName.setTextSize(10);

                    PseudoTextureView lastTexture = lastClickView.findViewById(R.id.pseudo_texture_view);
                    ViewGroup.LayoutParams lastLayoutParams = lastTexture.getLayoutParams();
                    lastLayoutParams.width = SizeUtils.dp2px(54);
                    lastLayoutParams.height = SizeUtils.dp2px(72);
                    lastTexture.setLayoutParams(lastLayoutParams);
                    lastClickView.findViewById(R.id.layer).setSelected(false);
                }
                // The analytics event is logged only when a listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemSelected(mPseudoColorBeans.get(pos));
                    AnalyticsEventHelper.getInstance().addEvent(mPseudoColorBeans.get(pos).getPseudoColor().name());
                }

            }
            lastClickView = v;
        }
    };
    /**
     * Compared with each bean position in initData and with the item index in initColorLayout; the
     * two are the same because positions run 0 to 10 in list order.
     */
    private final int mCurrentPseudoColor;
    private ArrayList<PseudoColorBean> mPseudoColorBeans;
    private PseudoColorClickListener mOnItemClickListener;
    private LinearLayout pseudoLayout;

    private boolean isEdit;

    public PopPseudoColor(Context context, int currentPseudoColor, boolean isEdit) {
        super(context);

        mContext = context;
        mCurrentPseudoColor = currentPseudoColor;
        this.isEdit = isEdit;
        // initData must run first, because initColorLayout loops over mPseudoColorBeans and
        // setSwatch uses mGpuDeviceProxy.
        initData();
        initView();
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_pseudo_color, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.color.bg_color_a, null));
        setOutsideTouchable(true);
        // Being focusable, the popup receives key and touch events, and with a background set and
        // outside touches allowed, a tap outside dismisses it through dismiss below.
        setFocusable(true);
        initColorLayout(view);
    }

    public void setOnItemClickListener(PseudoColorClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void initData() {
        mGpuDeviceProxy = SpiCameraGpuEngine.getInstance().getGpuGpuDeviceProxy();
        mPseudoColorBeans = new ArrayList<>();
        // Each position is the list size before the add, so the palettes get positions 0 to 10 in
        // the order listed.
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.WHITE_HOT_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p1), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.BLACK_HOT_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p2), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.RAINBOW_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p3), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.IRONBOW_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p4), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.AURORA_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p5), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.JUNGLE_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p6), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.GLORY_HOT_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p7), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.MEDICAL_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p8), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.NIGHT_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p9), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.SEPIA_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p10), false));
        mPseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.RED_HOT_MODE, mPseudoColorBeans.size(), mContext.getString(R.string.spi_color_p11), false));
        // Only the first matching bean is marked; a value outside 0 to 10 marks none.
        for (PseudoColorBean pseudoColorBean : mPseudoColorBeans) {
            if (pseudoColorBean.getPseudoPosition() == mCurrentPseudoColor) {
                pseudoColorBean.setSelected(true);
                break;
            }
        }
    }

    private void initColorLayout(View view) {
        pseudoLayout = view.findViewById(R.id.pseudo_layout);
        HorizontalScrollView horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        for (int i = 0; i < mPseudoColorBeans.size(); i++) {
            PseudoColorBean pseudoColorBean = mPseudoColorBeans.get(i);
            View viewItemLayout = LayoutInflater.from(mContext).inflate(R.layout.item_pseudo_color, pseudoLayout, false);
            viewItemLayout.setTag(i);
            viewItemLayout.setOnClickListener(listener);
            TextView nameTextView = viewItemLayout.findViewById(R.id.tvName);
            nameTextView.setText(pseudoColorBean.getFilterName());
            PseudoTextureView pseudoTextureView = viewItemLayout.findViewById(R.id.pseudo_texture_view);
            pseudoTextureView.setTag(i);
            // When mCurrentPseudoColor is outside 0 to 10, no item is highlighted and
            // lastClickView stays null, so the first click has no previous item to shrink.
            if (mCurrentPseudoColor == i) {
                //第一次选中时，点击item
                lastClickView = viewItemLayout;

                nameTextView.setTextSize(12);
                nameTextView.setSelected(true);
                viewItemLayout.findViewById(R.id.layer).setSelected(true);
                ViewGroup.LayoutParams layoutParams = pseudoTextureView.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(60);
                layoutParams.height = SizeUtils.dp2px(80);
                pseudoTextureView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = pseudoTextureView.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(54);
                layoutParams.height = SizeUtils.dp2px(72);
                pseudoTextureView.setLayoutParams(layoutParams);
                nameTextView.setTextSize(10);
            }
            // Clips each preview to a rounded outline whose radius is the dp_5 dimension.
            pseudoTextureView.setOutlineProvider(new TextureViewOutlineProvider(mContext.getResources().getDimensionPixelSize(R.dimen.dp_5)));
            pseudoTextureView.setClipToOutline(true);
            pseudoLayout.addView(viewItemLayout);
            pseudoTextureViewList.add(pseudoTextureView);
        }
        // Posted so that it runs after layout. It estimates the offset as 60 dp per item and
        // scrolls only when that offset passes the screen width; at density 3, index 10 gives 180
        // x 10 = 1800 px, which is more than a 1080 px screen.
        horizontalScrollView.post(() -> {
            int left = SizeUtils.dp2px(60) * mCurrentPseudoColor;
            if (DisplayUtils.getScreenWidth(mContext)<left){
                horizontalScrollView.scrollTo(left,0);
            }
        });
        setSwatch();
    }


    /**
     * Public, so it can be called again to rebind the callback and turn swatches on again.
     */
    public void setSwatch(){
        if (pseudoLayout==null){
            initView();
        }
        // Each buffer holds one 270000-byte swatch per item, one after another; item 2 copies from
        // offset 540000. The buffer must hold at least 270000 times the child count, and
        // ItemBytes.dataMap needs a queue for each index, or the copy or the lookup fails.
        mGpuDeviceProxy.setSwatchCallback(bytes -> {
            if (pseudoLayout==null)return;
            for (int i = 0; i < pseudoLayout.getChildCount(); i++) {
                // A fresh array for each frame and item, because the queued array is handed over
                // and reusing one would overwrite frames still waiting.
                byte[] imgBytes = new byte[270000];
                System.arraycopy(bytes, 270000 * i, imgBytes, 0, 270000);
                pseudoTextureViewList.get(i).setPosition(i);
                ItemBytes.getInstance().dataMap.get(i).offer(imgBytes);
            }
        });
        mGpuDeviceProxy.setSubDisplaySize(45 * 55, 300);
        // Turned on here and turned off in dismiss.
        setSwatchEnable(1);
        // Only edit mode also calls onEdit on the proxy.
        if (isEdit){
            LogUtils.d(TAG,"setSwatch: onEdit");
            mGpuDeviceProxy.onEdit();
        }
    }

    public void setSwatchEnable(int enable) {
        mGpuDeviceProxy.setSwatchEnable(enable);
    }

    @Override
    public void dismiss() {
        // Swatch output is switched off after the window closes, while the callback stays
        // registered.
        super.dismiss();
        setSwatchEnable(0);
    }


    /**
     * read is given bytes itself as its buffer, so the first read copies the whole array onto
     * itself and writes it once, and the next read returns -1. An empty array writes nothing; a
     * null array or an I/O failure is printed and swallowed.
     */
    public void writeBytesToFile(byte[] bytes, String file) {
        try (InputStream inputStream = new ByteArrayInputStream(bytes);
             OutputStream outputStream = new FileOutputStream(file)) {
            byte[] data = bytes;
            int read;
            while ((read = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, read);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
