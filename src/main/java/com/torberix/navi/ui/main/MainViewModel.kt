package com.torberix.navi.ui.main

import com.torberix.navi.ui.base.BaseViewModel

import javax.inject.Inject

/**
 * The ViewModel associated with the `MainActivity`.
 */
class MainViewModel @Inject constructor() : BaseViewModel()
