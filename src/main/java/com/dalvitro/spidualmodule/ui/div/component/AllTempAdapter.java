/*
 * Shows a list of strings, one per item's text view. setData and clear replace or empty the
 * contents and rebind every item.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.spidualmodule.R;

import java.util.ArrayList;

class AllTempAdapter extends RecyclerView.Adapter<AllTempHolder> {
    /**
     * The same list object the constructor was given, so changes made here also reach the caller's
     * list.
     */
    private final ArrayList<String> mList;

    private final Context mContext;

    public AllTempAdapter(Context mContext, ArrayList<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public AllTempHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_temp, parent, false);
        return new AllTempHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllTempHolder holder, int position) {
        holder.tvTemp.setText(mList.get(position));
    }



    public void setData(ArrayList<String> arrayList) {
        // Copying first means that passing this adapter's own list, as returned by getData, keeps
        // its contents instead of emptying it before the copy is made.
        ArrayList<String> source = new ArrayList<>(arrayList);
        mList.clear();
        mList.addAll(source);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return mList;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }
}
