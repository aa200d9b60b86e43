package com.torberix.navi.ui.sidenavi

import com.torberix.navi.ui.base.BaseViewModel
import javax.inject.Inject

/**
 * Category: UI
 * <p>
 * Purpose: The ViewModel associated with the `SidenaviFragment`.
 */
class SidenaviViewModel @Inject constructor(): BaseViewModel()
