/*
 * A full-width popup that shows a horizontal scrolling row of strings through an AllTempAdapter.
 * Its content is built once in the constructor. refreshData and clear then replace or empty the
 * adapter's data in place, so the same popup can be kept and shown again with new values.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.baselibrary.util.DividerItemDecoration;
import com.dalvitro.spidualmodule.R;

import java.util.ArrayList;

public class AllTempDataPopWindow extends PopupWindow {
    /**
     * Context
     */
    private final Context mContext;
    private AllTempAdapter adapter;

    public AllTempDataPopWindow(@NonNull Context context, ArrayList<String> arrayList) {
        super(context);
        mContext = context;
        initView(arrayList);
    }


    private void initView(ArrayList<String> arrayList) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes from setWidth and setHeight below
        // rather than from the layout's root parameters.
        View rootView = layoutInflater.inflate(R.layout.pop_all_temp_data, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a transparent background drawable so only the inflated content is drawn.
        setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.color.transparent, null));
        // Touches outside the popup are not delivered to it.
        setOutsideTouchable(false);
        RecyclerView mRecyclerView = rootView.findViewById(R.id.rv_all_temp);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, 0, R.drawable.recycle_item_divider_trans_12);
        mRecyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);

        // The adapter keeps the passed list itself, so later refreshData and clear calls change
        // the caller's list as well.
        adapter = new AllTempAdapter(mContext, arrayList);
        mRecyclerView.setAdapter(adapter);
    }


    public void refreshData(ArrayList<String> arrayList){
        if (null != adapter) {
            adapter.setData(arrayList);
        }
    }

    public void clear(){
        if (null != adapter) {
            adapter.clear();
        }
    }

}
