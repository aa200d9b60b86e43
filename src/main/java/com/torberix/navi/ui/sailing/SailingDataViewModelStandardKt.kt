/*
 * Builds the two mode-specific child view models from one sailing-data value; JvmName fixes the
 * Java class name for these top-level functions.
 */
@file:JvmName("SailingDataViewModelStandardKt")

package com.torberix.navi.ui.sailing

import androidx.lifecycle.LifecycleOwner
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone

/**
 * Besides its own input, the dead-reckoning child receives startedAt and the time zone.
 */
@Throws(Exception::class)
internal fun OBSInputSailingData.toDeadReckoningViewModel(
    timeZone: ObservationsTimeZone, lifecycleOwner: LifecycleOwner
) =
    ANSailingDeadReckoningViewModel(deadReckoning, startedAt, timeZone, lifecycleOwner)

internal fun OBSInputSailingData.toPretendingDistanceViewModel(lifecycleOwner: LifecycleOwner) =
    ANSailingPretendingDistanceViewModel(pretendingDistance, lifecycleOwner)
