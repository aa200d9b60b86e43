package com.torberix.navi.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.torberix.navi.domain.model.Event
import com.torberix.navi.domain.repository.RepositoryProvider

import javax.inject.Inject

/**
 * Base of the screens' view models; the repository provider is set by the view model's factory
 * after construction.
 */
open class BaseViewModel : ViewModel() {
    /**
     * Reading this in an init block fails, because lateinit throws
     * UninitializedPropertyAccessException until the factory has assigned it after construction.
     */
    @Inject
    lateinit var repositoryProvider: RepositoryProvider

    /**
     * Navigation requests for the owning fragment; each is handled once.
     */
    val navigation = MutableLiveData<Event<NavigateType>>()
}
