/*
 * Binds a list of MenuState entries to NormalButton menu items, copying name, image, text colours,
 * enabled, selected and marquee flags onto each button on every bind. Tapping a switch-type item
 * flips its selected flag and marks it as the only item whose text marquee restarts. Switching it
 * off instead clears every marquee flag. The whole list is rebound before the state's own listener
 * runs, so the listener sees the new value. updateItemState lets outside code set one item's
 * checked and enabled flags.
 */
package com.dalvitro.spidualmodule.ui.div.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.bean.MenuState;
import com.dalvitro.spidualmodule.ui.click.ViewKt;
import com.dalvitro.spidualmodule.ui.weight.NormalButton;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    private static final String TAG = "MenuAdapter";
    /**
     * Shared by reference with the caller's list; setData and the flag setters change the objects
     * in it directly.
     */
    public ArrayList<MenuState> mList;
    public Context mContext;

    public MenuAdapter(Context context, ArrayList mList) {
        this.mContext = context;
        this.mList = mList;
    }


    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_menu, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        final MenuState menuState = mList.get(position);
        holder.mNormalButton.setButtonText(menuState.getMenuName());
        holder.mNormalButton.setImageBackgroundDrawable(menuState.getMenuImage());
        holder.mNormalButton.setButtonTextColor(menuState.getTextColor(),
                menuState.getTextSelectedColor(), menuState.getTextDisabledColor());
        // The enabled flag drives both the button's activated look and whether it accepts touches.
        holder.mNormalButton.setButtonActivated(menuState.isEnabled());
        holder.mNormalButton.setEnabled(menuState.isEnabled());
        holder.mNormalButton.setButtonSelected(menuState.isSelected());
        // Only an item flagged by startTextMarquee gets selected text, so at most one item
        // restarts its marquee.
        holder.mNormalButton.setTextSelected(menuState.isRestartMarquee());
        // Logs only the item at index 5, the sixth in the list.
        if (position == 5) {
            LogUtils.i("EditMenu name=" + menuState.getMenuName() + " menuState.isEnabled()" + menuState.isEnabled());
        }

        ViewKt.onSingleClick(holder.mNormalButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //att等开关按钮，需要做点击状态处理
                if (menuState.isSwitched()) {
                    // Non-switch items keep their selected state, and only the listener below runs
                    // for them.
                    menuState.setSelected(!menuState.isSelected());
                    mList.set(position, menuState);
                    if (menuState.isSelected()) {
                        startTextMarquee(position);
                    } else {
                        stopTextMarquee();
                    }
                    // Rebinds every item because the marquee flags of other items may have been
                    // cleared as well.
                    notifyDataSetChanged();
                }
                if (menuState.getOnClickListener() != null) {
                    menuState.getOnClickListener().onClick(menuState, MenuAdapter.this, position);
                }

            }
        });


    }


    public void setData(ArrayList<MenuState> arrayList) {
        mList.clear();
        mList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void updateItemState(int position, boolean isChecked, boolean isEnable) {
        // Positions at or past the end of the list are ignored without notifying.
        if (null!=mList && position<mList.size()){
            LogUtils.i("EditMenu updateItemState position=" + position + " ,isChecked=" + isChecked + " ,isEnabled=" + isEnable);
            mList.get(position).setSelected(isChecked);
            mList.get(position).setEnabled(isEnable);
            // A state change from outside also stops every marquee, so no item keeps restarted
            // text.
            stopTextMarquee();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the flag on all items first, then sets it on one. It does not notify, so the caller
     * must rebind, as the click handler does. A position outside the list throws after the flags
     * are already cleared.
     */
    public void startTextMarquee(int position) {
        for (MenuState state : mList) {
            state.setRestartMarquee(false);
        }
        mList.get(position).setRestartMarquee(true);
    }

    public void stopTextMarquee() {
        for (MenuState state : mList) {
            state.setRestartMarquee(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MenuHolder extends RecyclerView.ViewHolder {
        private NormalButton mNormalButton;

        public MenuHolder(@NonNull View view) {
            super(view);
            mNormalButton = view.findViewById(R.id.itemMenuButton);
        }
    }
}
