/*
 * Popup holding a tab selector for the photo delay, offered as 3, 5 or 10 seconds. The three
 * constants are both the tab labels and the values BottomMenuComponent matches when it starts a
 * countdown, so a label change must keep them in step. Selection changes are passed on through
 * setOnItemSelectorListener.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.weight.CustomSelectorAdapter;
import com.dalvitro.spidualmodule.ui.weight.CustomSelectorTabLayout;

import java.util.ArrayList;

public class PopDelayTakePhoto extends PopupWindow {
    /**
     * These strings are compared by value in BottomMenuComponent's switch, so each must stay
     * identical to its tab text.
     */
    public static final String TIME_3_S = "3s";
    public static final String TIME_5_S = "5s";
    public static final String TIME_10_S = "10s";

    private Context mContext;
    private CustomSelectorTabLayout mCustomSelectorTabLayout;

    public PopDelayTakePhoto(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_delay_take_photo_selector, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup background is set to the transparent color, so the selector's own layout gives
        // its look.
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        // Touches outside the popup do not dismiss it; BottomMenuComponent closes it explicitly.
        setOutsideTouchable(false);

        mCustomSelectorTabLayout = view.findViewById(R.id.customSelectorTabLayout);
        ArrayList<String> items = new ArrayList<>();
        items.add(TIME_3_S);
        items.add(TIME_5_S);
        items.add(TIME_10_S);
        // The list order places 3s first, which matches the "3s" default held by
        // BottomMenuComponent.
        mCustomSelectorTabLayout.setData(items, 0);
    }

    public void setOnItemSelectorListener(CustomSelectorAdapter.OnItemSelectorListener onItemSelectorListener) {
        mCustomSelectorTabLayout.setOnItemSelectorListener(onItemSelectorListener);
    }
}
