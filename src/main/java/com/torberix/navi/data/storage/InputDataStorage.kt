/*
 * Combines the observations and sailing input storage contracts into one interface for a single
 * storage object to implement.
 */
package com.torberix.navi.data.storage

interface InputDataStorage: ObservationsInputDataStorage, SailingInputDataStorage {
}
