package com.torberix.navi.ui.globe

import android.content.Context
import android.graphics.Bitmap

import androidx.core.graphics.drawable.toBitmap

import com.torberix.navi.domain.iOSLogic.OBSCurvePoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint
import com.mousebird.maply.Point2d

private fun OBSCurvePoint.toMapCoordinate() : Point2d = Point2d.FromDegrees(
    this.longitude,
    this.latitude
)

private fun OBSPoint.toMapCoordinate() : Point2d = Point2d.FromDegrees(
    this.longitude,
    this.latitude
)

private fun getResourceImageByName(imageName: String?, context: Context): Bitmap? {
    // Get the resource ID based on the image name
    val resId = context.resources.getIdentifier(imageName, "drawable", context.packageName)
    // getIdentifier returns 0 when no drawable matches the name, so null is returned instead of
    // loading.
    if (resId != 0) {
        val drawable = context.getDrawable(resId)
        // Draw the drawable to a bitmap
        val bitmap = drawable?.toBitmap(50, 50)
        return bitmap
    }
    return null
}


private fun generateHtmlFormattedPropertiesList(
    propList: List<OBSResultProperty>
): String {
    val strVals: MutableList<String> = mutableListOf()
    for  (prop in propList) {
        val colorInt: Int = prop.accentColor?.toInt() ?: 0

        var name = "";

        // A property without a title is shown as its bare value, with no "title: " prefix.
        if(prop.title == null){
            name = ""
        } else {
            name = prop.title + ": "
        }

        val value = prop.value
        strVals.add("$name$value ")
    }
    // Entries are joined with an HTML line break, so the result is meant for HTML display.
    val finalStr = strVals.joinToString("<br> \n")

    return finalStr
}
