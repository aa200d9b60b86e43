package com.torberix.navi.ui.observations
