package com.torberix.navi.ui.help

import com.torberix.navi.ui.base.BaseViewModel

import javax.inject.Inject

/**
 * The ViewModel associated with the `HelpFragment`.
 */
class HelpViewModel @Inject constructor() : BaseViewModel()
