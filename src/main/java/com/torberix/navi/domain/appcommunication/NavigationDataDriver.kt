package com.torberix.navi.domain.appcommunication

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.maps.NavigationService

/**
 * Contains the drivers used in the app which are in charge of navigation data.
 */
interface NavigationDataDriver {

    /**
     * Live data object that allows components to observe when active navigation data has changed.
     */
    val navigationData: MutableLiveData<NavigationData>

    /**
     * Utility class for performing navigation calculation. This class holds all methods
     * provided by application that should be used by other components (eg. sailing) to get different
     * navigation activities performed.
     */
    val navigationService: NavigationService
}
