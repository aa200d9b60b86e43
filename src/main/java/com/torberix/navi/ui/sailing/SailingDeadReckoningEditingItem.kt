/*
 * Pairs a ship movement with a water-flow movement for one dead-reckoning entry; initial() starts
 * both from zeroed movements.
 */
package com.torberix.navi.ui.sailing

import com.torberix.navi.domain.iOSLogic.OBSInputSailingMovement

data class SailingDeadReckoningEditingItem(
    val shipMovement: OBSInputSailingMovement,
    val waterFlowMovement: OBSInputSailingMovement
) {
    companion object {
        fun initial() = SailingDeadReckoningEditingItem(
            OBSInputSailingMovement(0, 0.0),
            OBSInputSailingMovement(0, 0.0)
        )
    }
}
