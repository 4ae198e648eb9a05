/*
 * Callback that passes on the PseudoColorBean of a selected item.
 */
package com.dalvitro.spidualmodule.ui.listener;

import com.dalvitro.spi.base.bean.PseudoColorBean;

public interface PseudoColorClickListener {
    void onItemSelected(PseudoColorBean bean);
}
