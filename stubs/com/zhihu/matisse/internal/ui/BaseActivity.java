// Stand-in for Matisse's internal BaseActivity (not served): the base of spi.base.TestActivity,
// which calls only onCreate.
package com.zhihu.matisse.internal.ui;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
