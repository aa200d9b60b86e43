package com.torberix.navi.domain.iOSLogic

interface ANIntersectionDetectable {
        /**
         * Both curves must be resolved first; sailing may be null, and null is returned when the
         * curves give no intersection.
         */
        fun observationsIntersection(
            curve1: ANObservationCurveDescription,
            curve2: ANObservationCurveDescription,
            sailing: ANSailing?,
            operationLatitude: ANOperationLatitude
        ): ANObservationsIntersection?
}
