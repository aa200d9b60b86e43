/*
 * Adds nothing to BaseViewModel; its @Inject constructor lets ViewModelFactory supply it.
 */
package com.torberix.navi.ui.choosemap

import com.torberix.navi.ui.base.BaseViewModel

import javax.inject.Inject

class ActivityViewModel @Inject constructor(
): BaseViewModel()
