/*
 * Holds one list item's text view, looked up once so AllTempAdapter can set its string on each
 * bind.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.spidualmodule.R;

class AllTempHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView tvTemp;


    public AllTempHolder(@NonNull View view) {
        super(view);
        tvTemp = view.findViewById(R.id.tv_temp);

    }
}
