package com.torberix.navi.domain.iOSLogic

interface ANIntersectionDetectable {
        /**
         * Unlike the composer, every argument here is non-null, so callers must resolve both
         * curves and sailing first.
         */
        fun observationsIntersection(
            curve1: ANObservationCurveDescription,
            curve2: ANObservationCurveDescription,
            sailing: ANSailing,
            operationLatitude: ANOperationLatitude
        ): ANObservationsIntersection
}
