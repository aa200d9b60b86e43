/*
 * Generic base for data-bound fragments backed by a view model of type VM. onCreateView inflates
 * getLayoutId, sets the view lifecycle owner, then lets the subclass bind the view model and fill
 * binding fields. onViewCreated follows with bindUi, which by default passes the view model's
 * navigation events to handleNavigation. viewModel is lazy, so it is built through the injected
 * factory on first access.
 */
package com.torberix.navi.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.torberix.navi.ui.util.observeEvent

import dagger.android.support.DaggerFragment

import javax.inject.Inject

abstract class BaseFragment<V : ViewDataBinding, VM : BaseViewModel> : DaggerFragment(), IOnBackPressed {
    lateinit var binding: V
        protected set

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>

    /**
     * Scoped to this fragment, so it outlives configuration changes; viewModelFactory must be
     * injected before first access.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this, viewModelFactory).get(viewModelClass)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Needed for LiveData in layout expressions to update; they stop with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        bindViewModelToLayout()
        initBindingFields()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
    }

    protected open fun bindUi() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed;
        // overrides must call super to keep navigation working.
        viewModel.navigation.observeEvent(viewLifecycleOwner) { navigateType ->
            handleNavigation(navigateType)
        }
    }

    protected abstract fun bindViewModelToLayout()

    protected abstract fun getLayoutId(): Int

    abstract val viewModelClass: Class<VM>

    protected open fun handleNavigation(navigateType: NavigateType) {}

    protected open fun initBindingFields() {}

    override fun onBackPressed(): Boolean {
        return true //consume to prevent activity back stack
    }
}
