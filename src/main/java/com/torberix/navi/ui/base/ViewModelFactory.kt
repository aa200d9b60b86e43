/*
 * Lets ViewModelProvider get its ViewModel from an injected Provider<R>; create ignores
 * modelClass, so R must be the requested class.
 */
package com.torberix.navi.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory<R> @Inject constructor(
  private val viewModelProvider: Provider<R>,
) :
  ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    viewModelProvider.get() as T
}
