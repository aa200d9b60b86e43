package com.torberix.navi.domain.iOSLogic
