/*
 * A toolbar popup of region tools for point, line, rectangle and circle, plus a check toggle and a
 * delete action. The four shape buttons act as one exclusive group: a click clears all four,
 * reselects the clicked one if it was turned on, and records the tool in mCurrentOperateState. The
 * check button toggles on its own and leaves the shape buttons as they are. Each click reports the
 * resulting state and a flag to the OnProMenuClickListener. unSelectCheckButton and
 * resetButtonStatus let callers clear selections from outside.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.weight.NormalButton;

public class PopProfessionalMenu extends PopupWindow {
    
    private Context mContext;
    private NormalButton mPointButton;
    private NormalButton mLineButton;
    private NormalButton mRectButton;
    private NormalButton mCircleButton;
    private NormalButton mCheckButton;
    private NormalButton mDeleteButton;
    private OnProMenuClickListener mOnProMenuClickListener;

    /**
     * Null until the first shape, check or reset call sets it, so a listener may receive null only
     * through paths that report it before it is set.
     */
    private ProOperateState mCurrentOperateState;
    public enum ProOperateState{
        NONE, POINT, LINE, RECT, CIRCLE, CHECK,DELETE
    }
    public PopProfessionalMenu(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_professional_menu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(false);

        mPointButton = view.findViewById(R.id.proPointMenu);
        mLineButton = view.findViewById(R.id.proLineMenu);
        mRectButton = view.findViewById(R.id.proRectMenu);
        mCircleButton = view.findViewById(R.id.proCircleMenu);
        mCheckButton = view.findViewById(R.id.proCheckMenu);
        mDeleteButton = view.findViewById(R.id.proDeleteMenu);

        // Each shape button toggles itself and switches the exclusive group through
        // regionSelectionEvent, and then logs an analytics event.
        mPointButton.setOnClickListener(v -> {
            regionSelectionEvent(mPointButton,ProOperateState.POINT);
            AnalyticsEventHelper.getInstance().addEvent("mPointButton");
        });

        mLineButton.setOnClickListener(v -> {
            regionSelectionEvent(mLineButton,ProOperateState.LINE);
            AnalyticsEventHelper.getInstance().addEvent("mLineButton");
        });

        mRectButton.setOnClickListener(v -> {
            regionSelectionEvent(mRectButton,ProOperateState.RECT);
            AnalyticsEventHelper.getInstance().addEvent("mRectButton");
        });

        mCircleButton.setOnClickListener(v -> {
            regionSelectionEvent(mCircleButton,ProOperateState.CIRCLE);
            AnalyticsEventHelper.getInstance().addEvent("mCircleButton");
        });

        mCheckButton.setOnClickListener(v -> {
            regionSelectionEvent(mCheckButton,ProOperateState.CHECK);
            AnalyticsEventHelper.getInstance().addEvent("mCheckButton");
        });

        // Delete toggles nothing and leaves mCurrentOperateState alone; it always reports DELETE
        // with FLAG_UNSELECTED.
        mDeleteButton.setOnClickListener(v -> {
            if (mOnProMenuClickListener!=null){
                mOnProMenuClickListener.onProClick(ProOperateState.DELETE, OnProMenuClickListener.FLAG_UNSELECTED);
            }
            AnalyticsEventHelper.getInstance().addEvent("mDeleteButton");
        });
    }

    /**
     * With POINT on, a LINE click flips LINE to true, updateButtonStatus clears all four and sets
     * LINE, then LINE is reselected and the listener gets (LINE, FLAG_SELECTED); a second LINE
     * click reports (NONE, FLAG_UNSELECTED). The group is cleared before the clicked button is
     * set; in the other order the click would clear itself.
     */
    private void regionSelectionEvent(NormalButton button, ProOperateState operateState) {
        boolean buttonSelected = button.getButtonSelected();
        buttonSelected = !buttonSelected;
        updateButtonStatus(operateState, buttonSelected);
        button.setButtonSelected(buttonSelected);
        if (mOnProMenuClickListener!=null){
            mOnProMenuClickListener.onProClick(mCurrentOperateState,buttonSelected?
                    OnProMenuClickListener.FLAG_SELECTED :OnProMenuClickListener.FLAG_UNSELECTED);
        }
    }

    /**
     * For CHECK the state becomes CHECK even when it is being turned off, and isSelected is
     * ignored. Other states clear all four shape buttons but set none, so a caller must select the
     * button itself.
     */
    public void updateButtonStatus(ProOperateState operateState,boolean isSelected){

        // 单独处理 check button
        if (operateState==ProOperateState.CHECK){
            mCurrentOperateState = operateState;
            return;
        }

        mPointButton.setButtonSelected(false);
        mLineButton.setButtonSelected(false);
        mRectButton.setButtonSelected(false);
        mCircleButton.setButtonSelected(false);

        if ((isSelected)){
            mCurrentOperateState = operateState;
        }else {
            mCurrentOperateState = ProOperateState.NONE;
        }
    }

    /**
     * Clears check without a click and reports it with FLAG_UNSELECTED_CHECK, which tells this
     * apart from a user click, since that sends CHECK with FLAG_UNSELECTED.
     */
    public void unSelectCheckButton(){
        mCheckButton.setButtonSelected(false);
        mCurrentOperateState = ProOperateState.CHECK;
        if (mOnProMenuClickListener!=null){
            mOnProMenuClickListener.onProClick(mCurrentOperateState,OnProMenuClickListener.FLAG_UNSELECTED_CHECK);
        }
    }

    /**
     * Clears only the shape group; the check button is left as it is and no listener is told.
     */
    public void resetButtonStatus(){
        mPointButton.setButtonSelected(false);
        mLineButton.setButtonSelected(false);
        mRectButton.setButtonSelected(false);
        mCircleButton.setButtonSelected(false);
        mCurrentOperateState = ProOperateState.NONE;
    }

    /*******************************监听事件**************************************************/

    public void setOnProMenuClickListener(OnProMenuClickListener onProMenuClickListener){
        mOnProMenuClickListener = onProMenuClickListener;
    }

    /**
     * Flag values 1, 2 and 3 tell selected, unselected, and check cleared by unSelectCheckButton
     * apart.
     */
    public interface OnProMenuClickListener{
        int FLAG_SELECTED = 1;
        int FLAG_UNSELECTED = 2;
        int FLAG_UNSELECTED_CHECK = 3;
        void onProClick(ProOperateState state, int selectedFlag);
    }
}
