/*
 * Injectable view model whose only state is a nullable LiveData of sailing data, null until
 * assigned.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.ui.base.BaseViewModel
import javax.inject.Inject

class SailingViewModel @Inject constructor(

) : BaseViewModel() {

    var sailingDataViewModel: MutableLiveData<SailingDataViewModel>? = null

}
