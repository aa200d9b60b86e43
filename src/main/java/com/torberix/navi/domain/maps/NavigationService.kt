/*
 * Declares the observable navigation state: the current track, the displayed latitude band, a
 * detected sailed latitude and two observation locations.
 */
package com.torberix.navi.domain.maps

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.OBSObservationLocation
import com.torberix.navi.domain.iOSLogic.OBSOperationLatitude
import com.torberix.navi.domain.iOSLogic.OBSTrack
import com.torberix.navi.domain.model.OBSOperationLatitudeBand

interface NavigationService {
    /**
     * Each member is MutableLiveData, so holders can observe and post values; nullable ones can be
     * cleared with null.
     */
    val navigationTrack: MutableLiveData<OBSTrack?>
    val displayOperationLatitudeBand: MutableLiveData<OBSOperationLatitudeBand>
    val detectedSailedLatitude: MutableLiveData<OBSOperationLatitude?>
    val observation1Location:  MutableLiveData<OBSObservationLocation?>
    val observation2Location:  MutableLiveData<OBSObservationLocation?>
}
