/*
 * A base activity that builds its ViewBinding lazily from the subclass's getViewBinding and sets
 * that binding's root as the content view in onCreate.
 */
package com.branomex.album.internal.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * ViewBinding，可直接访问
     */
    val binding: VB by lazy {
        getViewBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * 创建ViewBinding实例
     */
    protected abstract fun getViewBinding(): VB
}
