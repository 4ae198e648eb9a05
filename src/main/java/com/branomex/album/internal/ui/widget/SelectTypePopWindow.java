/*
 * Shows a popup of radio buttons for filtering the album by media type. Which buttons appear
 * depends on bit flags in the shared SelectionSpec filter type: 1 picture, 2 video, 4 PDF and 8
 * GIF. Checking a button reports that flag to the listener and dismisses the popup, with the all
 * button reporting the spec's final filter type instead. setOnSelectListener must be called before
 * the user can pick, because the callback is invoked without a null check.
 */
package com.branomex.album.internal.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.branomex.album.R;
import com.branomex.album.databinding.PopSelectBinding;
import com.branomex.album.internal.entity.SelectionSpec;

public class SelectTypePopWindow extends PopupWindow {

    private final Context mContext;
    private PopSelectBinding binding;

    private OnSelectListener onSelectListener;


    public interface OnSelectListener {
        void onSelect(int type);
    }

    public SelectTypePopWindow(@NonNull Context context) {
        super(context, null, R.attr.listPopupWindowStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = PopSelectBinding.inflate(inflater);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景
        setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.color.transparent, null));
        setOutsideTouchable(true);

        initLayoutItem();
        initRadioButton();
    }

    /**
     * The all button appears when any of bits 1, 2 or 4 is set (mask 7); GIF alone does not show
     * it. For example, filter type 9 shows all, picture and GIF.
     */
    private void initLayoutItem() {
        int filterType = SelectionSpec.getInstance().getFilterType();
        if ((filterType & 7) != 0) {
            binding.rbSelectAll.setVisibility(View.VISIBLE);
        }

        if ((filterType & 1) != 0) {
            binding.rbSelectPic.setVisibility(View.VISIBLE);
        }

        if ((filterType & 2) != 0) {
            binding.rbSelectVideo.setVisibility(View.VISIBLE);
        }

        if ((filterType & 4) != 0) {
            binding.rbSelectPdf.setVisibility(View.VISIBLE);
        }

        if ((filterType & 8) != 0) {
            binding.rbSelectGif.setVisibility(View.VISIBLE);
        }
    }

    private void initRadioButton() {
        // Fires on every change of the checked button, so each pick reports at once and closes the
        // popup.
        binding.rgSelect.setOnCheckedChangeListener((group, checkId) -> {
            int finalCheckId;
            if (checkId == R.id.rb_select_pic) {
                finalCheckId = 1;
            } else if (checkId == R.id.rb_select_video) {
                finalCheckId = 2;
            } else if (checkId == R.id.rb_select_pdf) {
                finalCheckId = 4;
            } else if (checkId == R.id.rb_select_gif) {
                finalCheckId = 8;
            } else {
                // Any id other than the four typed buttons, including the all button, reports the
                // spec's final filter type rather than a single flag.
                finalCheckId = SelectionSpec.getInstance().getFinalFilterType();
            }

            onSelectListener.onSelect(finalCheckId);
            dismiss();
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
