/*
 * Gives a GlobeMapFragment the same view-model pattern as BaseFragment. Since the class already
 * extends GlobeMapFragment, injection is done by hand in onAttach. It also exposes its own
 * DispatchingAndroidInjector so child fragments can be injected through it.
 */
package com.torberix.navi.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.mousebird.maply.GlobeMapFragment

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

abstract class BaseGlobeMapFragment<V: ViewDataBinding, VM : BaseViewModel> : GlobeMapFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>
    lateinit var binding: V
        protected set
    protected val viewModel: VM by lazy {
        ViewModelProvider(this, viewModelFactory).get(viewModelClass)
    }

    /**
     * Injects before super.onAttach, the order DaggerFragment uses, so injected fields are set
     * before any later lifecycle step.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    abstract val viewModelClass: Class<VM>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
    }

    /**
     * Hook run after onViewCreated; unlike BaseFragment's version it observes nothing by default.
     */
    protected open fun bindUi() {

    }
}
