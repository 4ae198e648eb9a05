/*
 * Shows and edits the view settings: two switches and three numeric values, all kept in the
 * default MMKV store under fixed string keys. The switches are reloaded from MMKV when the
 * fragment is shown again, and every toggle writes back through onCheckedChanged. A tap on a
 * numeric value fires a ViewSetViewModel command, which sets a SingleLiveEvent. The fragment
 * observes that event, opens a range edit dialog seeded with the label text, and on confirm
 * updates the label, stores the float and posts it on LiveEventBus under the same key.
 */
package com.dalvitro.settingmodule.ui.setting.viewset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentViewsetBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

public class ViewSetFragment extends RXBaseFragment<ViewSetViewModel, FragmentViewsetBinding> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Obtained the same way as in ViewSetViewModel. Each key written here, such as
     * VIEW_BRIGHTNESS, is also used as a LiveEventBus channel name below.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    public static ViewSetFragment newInstance() {
        Bundle args = new Bundle();
        ViewSetFragment fragment = new ViewSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return R.layout.fragment_viewset;
    }

    @Override
    public int initVariableId() {

        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * init is private and called only from here, so the switches and labels are refreshed from
     * MMKV each time a show/hide transaction makes the fragment visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            init();
        }
    }

    private void init(){
        //超分
        binding.sbSuperResoPhoto.setChecked(mmkv.decodeBool("SUPER_RESO_PHOTO", false));
        // The listener is attached after setChecked, so the first load writes nothing. On later
        // calls the listener is already set, but setChecked with the stored value can only write
        // that same value back.
        binding.sbSuperResoPhoto.setOnCheckedChangeListener(this);
        //高性能成像
        binding.sbHighPerformImg.setChecked(mmkv.decodeBool("HIGH_PERFORM_IMG", false));
        binding.sbHighPerformImg.setOnCheckedChangeListener(this);

        // A key that was never written falls back to its Constant default. The value is then
        // rendered through the shared decimalFormat0 formatter before it is shown.
        String brightValue = DecimalFormatUtils.getInstance().decimalFormat0.format(mmkv.decodeFloat("VIEW_BRIGHTNESS", Constant.VIEW_BRIGHTNESS_DEF));
        binding.tvBright.setText(brightValue);
        String contrastValue = DecimalFormatUtils.getInstance().decimalFormat0.format(mmkv.decodeFloat("VIEW_CONTRAST", Constant.VIEW_CONTRAST_DEF));
        binding.tvContrast.setText(contrastValue);
        String strokeValue = DecimalFormatUtils.getInstance().decimalFormat0.format(mmkv.decodeFloat("STROKE_STRENGTH", Constant.STROKE_STRENGTH_DEF));
        binding.tvStokeStrength.setText(strokeValue);
    }

    /**
     * The Boolean payload is ignored, because each event only signals a tap. Observers are bound
     * to this fragment as lifecycle owner. Each dialog is seeded from its label text, so the label
     * doubles as the current value.
     */
    @Override
    public void initViewObservable() {

        //亮度
        viewModel.uc.brightClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                DialogUtil.showRangeEditDialog(getActivity(), getString(R.string.view_set_bright),
                        binding.tvBright.getText().toString(), "0", "100", "0", false, new DialogUtil.OnEditDialogClickListener() {
                            @Override
                            public void onSureClickListener(String value) {
                                // The label, the stored float and the bus post all carry the
                                // confirmed string. For input "55", the label shows 55, MMKV holds
                                // 55.0f and subscribers to VIEW_BRIGHTNESS receive 55.0f.
                                // Float.parseFloat throws on a non-numeric string, so this relies
                                // on the dialog returning a number.
                                binding.tvBright.setText(value);
                                mmkv.encode("VIEW_BRIGHTNESS", Float.parseFloat(value));
                                LiveEventBus.get("VIEW_BRIGHTNESS").post(Float.parseFloat(value));
                            }

                            @Override
                            public void onCancelClickListener() {
                            }
                        });
            }
        });
        //对比度
        viewModel.uc.contrastClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                DialogUtil.showRangeEditDialog(getActivity(), getString(R.string.view_set_contrast),
                        binding.tvContrast.getText().toString(), "0", "100", "0", false, new DialogUtil.OnEditDialogClickListener() {
                            @Override
                            public void onSureClickListener(String value) {
                                // Same flow as brightness, with VIEW_CONTRAST as both storage key
                                // and bus channel.
                                binding.tvContrast.setText(value);
                                mmkv.encode("VIEW_CONTRAST", Float.parseFloat(value));
                                LiveEventBus.get("VIEW_CONTRAST").post(Float.parseFloat(value));
                            }

                            @Override
                            public void onCancelClickListener() {
                            }
                        });
            }
        });
        //加强强度
        viewModel.uc.strokeClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                DialogUtil.showRangeEditDialog(getActivity(), getString(R.string.view_set_stroke_strength),
                        binding.tvStokeStrength.getText().toString(), "0", "20", "0", false, new DialogUtil.OnEditDialogClickListener() {
                            @Override
                            public void onSureClickListener(String value) {
                                // Same flow under STROKE_STRENGTH, except that this dialog
                                // receives "20" where the other two receive "100".
                                binding.tvStokeStrength.setText(value);
                                mmkv.encode("STROKE_STRENGTH", Float.parseFloat(value));
                                LiveEventBus.get("STROKE_STRENGTH").post(Float.parseFloat(value));
                            }

                            @Override
                            public void onCancelClickListener() {
                            }
                        });
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches share this listener, so the view id picks the MMKV key. A toggle from any
        // other view writes nothing.
        if(buttonView.getId() == R.id.sbSuperResoPhoto){
            //超分
            mmkv.encode("SUPER_RESO_PHOTO", isChecked);
        } else if (buttonView.getId() == R.id.sbHighPerformImg){
            //高性能成像
            mmkv.encode("HIGH_PERFORM_IMG", isChecked);
        }
    }
}
