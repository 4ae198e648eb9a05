/*
 * Empty activity whose onCreate only calls the base activity's onCreate.
 */
package com.dalvitro.spi.base;

import android.os.Bundle;

import com.zhihu.matisse.internal.ui.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
