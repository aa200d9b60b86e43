/*
 * Declares an empty class with no properties or methods.
 */
package com.torberix.navi.domain.appcommunication

class NavigationDataCommunicationRules
