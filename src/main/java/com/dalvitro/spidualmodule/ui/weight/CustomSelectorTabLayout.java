/*
 * A horizontal single-choice tab strip built on a RecyclerView and CustomSelectorAdapter. Style
 * attributes read once at inflation give the strip background, the per-item background resource
 * and a two-color text list. setData stamps those on each item it creates from plain strings. Item
 * clicks are handled inside the adapter; setOnItemSelectorListener only forwards the listener to
 * it.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.spidualmodule.R;

import java.util.ArrayList;

public class CustomSelectorTabLayout extends RelativeLayout {
    private CustomSelectorAdapter mCustomSelectorAdapter;
    private RecyclerView mCustomRecyclerView;
    private int mTextBgDrawable;
    private ColorStateList mColorStateList;

    public CustomSelectorTabLayout(Context context) {
        this(context, null);
    }

    public CustomSelectorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomSelectorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        inflate(context, R.layout.layout_custom_selector, this);
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with an empty list, which setData fills later.
        mCustomSelectorAdapter = new CustomSelectorAdapter(getContext(), new ArrayList<>());
        mCustomRecyclerView.setAdapter(mCustomSelectorAdapter);

        //解析XML中的属性
        if (attrs != null) {
            // Styled attributes are only read when attrs is given; when the view is built in code
            // without it, the item background stays 0 and the color list stays null.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.normal_tab_layout);
            Drawable drawableBg = typedArray.getDrawable(R.styleable.normal_tab_layout_bg_background);
            mTextBgDrawable = typedArray.getResourceId(R.styleable.normal_tab_layout_selector_background,-1);
            // getColor throws for the -1 default, so both text color attributes must be set in
            // XML.
            int textColorNormal = typedArray.getResourceId(R.styleable.normal_tab_layout_text_color_normal, -1);
            int textColorSelected = typedArray.getResourceId(R.styleable.normal_tab_layout_text_color_selected, -1);
            // The selected state comes first because a ColorStateList uses the first matching
            // state set; the empty set matches every state, so it serves as the normal color.
            mColorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            }, new int[]{
                    getContext().getResources().getColor(textColorSelected),
                    getContext().getResources().getColor(textColorNormal)
            });
            if (drawableBg != null){
                mCustomRecyclerView.setBackground(drawableBg);
            }
            // recycle returns the TypedArray for reuse, so it must not be read after this.
            typedArray.recycle();
        }
    }

    /**
     * Marks only the string at whichSelect as selected; for example, [A, B, C] with 1 selects B.
     * An out-of-range or negative whichSelect leaves no item selected. The adapter copies the new
     * items into its own list.
     */
    public void setData(ArrayList<String> dataList, int whichSelect) {
        ArrayList<CustomSelectorAdapter.CustomTextSelector> dataList1 = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            String s = dataList.get(i);
            if (i == whichSelect) {
                dataList1.add(new CustomSelectorAdapter.CustomTextSelector(s, true, mTextBgDrawable, mColorStateList));
            } else {
                dataList1.add(new CustomSelectorAdapter.CustomTextSelector(s, false, mTextBgDrawable, mColorStateList));
            }
        }
        mCustomSelectorAdapter.setData(dataList1);
    }

    public void setOnItemSelectorListener(CustomSelectorAdapter.OnItemSelectorListener onItemSelectorListener){
        mCustomSelectorAdapter.setOnItemSelectorListener(onItemSelectorListener);
    }
}
