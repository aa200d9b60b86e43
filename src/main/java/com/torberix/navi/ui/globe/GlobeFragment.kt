/*
 * Shows the globe and draws navigation data on it: saved map frames, east and west observation
 * results, the operation latitude band, and the track with its current-position marker.
 * onCreateView places the base fragment's globe view inside the data-bound layout, and
 * onViewCreated wires LiveData from the measuring and maps services. Once the controller is ready,
 * controlHasStarted adds the tile layers, restores the saved camera and binds the view model. Each
 * bind method keeps its own list of added components and removes them before it draws a new value.
 * Camera movement refreshes the scale label and the measuring centre.
 */
package com.torberix.navi.ui.globe

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.torberix.navi.domain.iOSLogic.OBSCurvePoint
import com.torberix.navi.domain.iOSLogic.OBSTrack
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMilesFormattedValue
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMiles_unitsDesignation
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint
import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.torberix.navi.domain.maps.AreaSelectionService
import com.torberix.navi.domain.maps.BoundingPointsGeoR
import com.torberix.navi.domain.maps.RemoteMapObjectInfo
import com.torberix.navi.domain.model.OBSOperationLatitudeBand
import com.torberix.navi.domain.repository.MapType
import com.torberix.navi.domain.services.MeasuringService
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.domain.util.degToRad
import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseGlobeMapFragment
import com.torberix.navi.ui.base.MapHelper
import com.torberix.navi.ui.databinding.FragmentGlobeBinding
import com.torberix.navi.ui.util.getDpToPx
import com.torberix.navi.ui.util.toPointD
import com.mousebird.maply.ComponentObject
import com.mousebird.maply.CoordSystem
import com.mousebird.maply.GlobeController
import com.mousebird.maply.GlobeMapFragment
import com.mousebird.maply.LabelInfo
import com.mousebird.maply.MaplyBaseController
import com.mousebird.maply.Marker
import com.mousebird.maply.MarkerInfo
import com.mousebird.maply.Point2d
import com.mousebird.maply.Point3d
import com.mousebird.maply.QuadImageTileLayer
import com.mousebird.maply.ScreenLabel
import com.mousebird.maply.ScreenMarker
import com.mousebird.maply.SelectedObject
import com.mousebird.maply.SphericalMercatorCoordSystem
import com.mousebird.maply.VectorObject
import com.mousebird.maply.WideVectorInfo
import javax.inject.Inject

/**
 * Point2d.FromDegrees takes longitude first, so x is longitude and y is latitude.
 */
private fun OBSCurvePoint.toMapCoordinate() : Point2d = Point2d.FromDegrees(
    this.longitude,
    this.latitude
)

private fun OBSPoint.toMapCoordinate() : Point2d = Point2d.FromDegrees(
    this.longitude,
    this.latitude
)

/**
 * Rasterizes a drawable found by resource name to a 50 by 50 bitmap; returns null when no drawable
 * has that name, because getIdentifier then yields 0.
 */
private fun getResourceImageByName(imageName: String?, context: Context): Bitmap? {
    // Get the resource ID based on the image name
    val resId = context.resources.getIdentifier(imageName, "drawable", context.packageName)
    if (resId != 0) {
        val drawable = context.getDrawable(resId)
        // Draw the drawable to a bitmap
        return drawable?.toBitmap(50, 50)
    }
    return null
}


/**
 * Builds one line per property in the form font color="#RRGGBB" holding "title: value ", and joins
 * the lines with br tags. A property without a title shows only its value. For example, an accent
 * of 0xFFFF0000 is masked to 0xFF0000 and written as #FF0000.
 */
private fun generateHtmlFormattedPropertiesList(
    propList: List<OBSResultProperty>
): String {
    val strVals: MutableList<String> = mutableListOf()
    for  (prop in propList) {
        // A missing accent color becomes 0, which renders as #000000.
        val colorInt: Int = prop.accentColor?.toInt() ?: 0

        var name = "";

        if(prop.title == null){
            name = ""
        } else {
            name = prop.title + ": "
        }

        val value = prop.value
        // Masking with 0xFFFFFF drops the alpha byte, which keeps the hex code at six digits.
        strVals.add("<font color=\"${String.format("#%06X", colorInt and 0xFFFFFF)}\">$name$value </font>")
    }
    return strVals.joinToString("<br> \n")
}


class GlobeFragment : BaseGlobeMapFragment<FragmentGlobeBinding, GlobeViewModel>() {

    @Inject
    lateinit var areaSelectionService: AreaSelectionService
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var measuringService: MeasuringService
    /**
     * Holds the scale-row text, where null hides the row; it is posted from calculateDistance.
     */
    lateinit var mapToDisplayScaling: MutableLiveData<String?>
    /**
     * Handle of the frame vectors now on the globe, which lets redrawVectors remove them before
     * adding new ones.
     */
    private var vectorsComponent: ComponentObject? = null
    override val viewModelClass = GlobeViewModel::class.java
    private var shouldShowFrames = true
    private var mapObjectInfoList = ArrayList<RemoteMapObjectInfo>()
    private var mapHelper: MapHelper = MapHelper()
    private val unsailedTrackMaxMapVisibleDistance = 0.1.toFloat()
    /**
     * Created on first use, which must come after globeControl exists. The 1x50 bitmap wraps along
     * V so that it repeats into dashes along the line, and the texture is registered with the
     * controller only once.
     */
    private val dashedLineTexture by lazy {
        val settings = MaplyBaseController.TextureSettings()
        settings.imageFormat = QuadImageTileLayer.ImageFormat.MaplyImageIntRGBA
        settings.wrapV = true;
        settings.wrapU = false;
        settings.filterType = MaplyBaseController.TextureSettings.FilterType.FilterLinear;

        val dashedTexture = requireContext().getDrawable(R.drawable.dashed_texture)!!
        val bitmapDashes = dashedTexture.toBitmap(1,50)

        globeControl.addTexture(bitmapDashes, settings, MaplyBaseController.ThreadMode.ThreadCurrent)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        inState: Bundle?
    ): View? {
        // The base class builds the globe view; it is nested in flGlobeContainer so the binding's
        // overlays sit beside it.
        val globeLayout = super.onCreateView(inflater, container, inState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_globe, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = this

        binding.flGlobeContainer.addView(globeLayout)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        measuringService = UserServices.getInstance().measuringService
        mapToDisplayScaling = MutableLiveData(null)
        // These three observers use the fragment as owner rather than viewLifecycleOwner, so they
        // stay registered until the fragment itself is destroyed.
        measuringService.statsDriver.observe(this) {
            if (it != null) {
                binding.tvMeasureDistance.text = it.distance
                binding.tvMeasureCourse.text = it.course
            }
        }
        measuringService.isMeasuringStarted.observe(this) {
            binding.flMeasuringPane.isVisible = it
        }
        // The scale row is shown only while a label exists, and a null label hides it.
        mapToDisplayScaling.observe(this) {
            if (it != null) {
                if (!binding.rlMeasureScaling.isVisible) {
                    binding.rlMeasureScaling.isVisible = true
                }
                binding.tvMeasureScaling.text = it
            }
            else if (!binding.rlMeasureScaling.isGone) {
                binding.rlMeasureScaling.isVisible = false
            }
        }

        // Moves the camera to the centre of a newly selected area over one second, using the
        // area's height as the camera height.
        areaSelectionService.selectionAreaLive.observe(viewLifecycleOwner) {
            if (it != null) {
                globeControl.animatePositionGeo(
                    it.center.x,
                    it.center.y,
                    it.height!!.toDouble(),
                    1.0
                )
            }
        }

        viewModel.mapsService.mapSettingsLiveData.observe(viewLifecycleOwner) {
                // Only a change in the frames flag triggers a redraw; other settings updates are
                // ignored here.
                if (shouldShowFrames != it.shouldShowFrames) {
                    shouldShowFrames = it.shouldShowFrames
                    redrawVectors()
                }
        }
        // Replaces the maps whose frames are drawn and redraws them.
        viewModel.mapsService.mapsLiveData.observe(viewLifecycleOwner) {
            mapObjectInfoList = it

            redrawVectors()
        }
        // Data is requested only after the observers above are registered, so the first result
        // reaches them.
        viewModel.mapsService.loadMapsData()


        // Sets the minimum and maximum camera heights allowed when zooming.
        globeControl.setZoomLimits(0.0015, 1.2);

        globeControl.gestureDelegate = object : GlobeController.GestureDelegate {
            // Runs during every movement, so the scale label and the measuring centre follow the
            // view continuously.
            override fun globeDidMove(globeController: GlobeController?, corners: Array<Point3d>?, userMotion: Boolean) {
                calculateDistance()
            }

            override fun globeDidStopMoving(globeControl: GlobeController?, corners: Array<Point3d>?, userMotion: Boolean) {
                if (globeControl == null) return

                // Stores only a fully defined position, so a NaN on any axis is never saved and
                // later restored as the start view.
                if (!globeControl.positionGeo.x.isNaN() && !globeControl.positionGeo.y.isNaN() && !globeControl.positionGeo.z.isNaN()) {
                    viewModel.mapsService.mapsSettingsStorage.setViewPoint(
                        MapType.Globe, arrayOf(globeControl.positionGeo.x, globeControl.positionGeo.y, globeControl.positionGeo.z))
                }
            }

            override fun userDidSelect(
                globeControl: GlobeController?,
                selObjs: Array<out SelectedObject>?,
                loc: Point2d?,
                screenLoc: Point2d?
            ) {
                println("userDidSelect")
            }

            override fun userDidLongPress(
                globeControl: GlobeController?,
                selObjs: Array<out SelectedObject>?,
                loc: Point2d?,
                screenLoc: Point2d?
            ) {
            }

            override fun globeDidStartMoving(globeControl: GlobeController?, userMotion: Boolean) {
            }

            override fun userDidTap(globeControl: GlobeController?, loc: Point2d?, screenLoc: Point2d?) {
            }

            override fun userDidTapOutside(globeControl: GlobeController?, loc: Point2d?) {
            }

        }
    }

    /**
     * Sends the geo point under the view centre to the measuring service, then formats the scale
     * distance. Values above 0 and up to 10 get one decimal, so 3.24 becomes "3.2" plus the unit.
     * Values above 10 and below 51 are truncated, so 27.8 becomes "27". Zero, negative values and
     * 51 or more hide the label.
     */
    private fun calculateDistance() {
        mapBoundingPoints(true)?.let {
            measuringService.coordinateInputs.value = it
        }

        val distance = getDpWidthBoundingPointsFromCenter()

        if (distance > 0.0 && distance <= 10.0) mapToDisplayScaling.postValue(String.format("%.1f %s", distance, OBSNauticalMiles_unitsDesignation(
            OBSNauticalMilesFormattedValue.distance)))
        else if (distance > 10.0 && distance < 51.0)
            mapToDisplayScaling.postValue(distance.toInt().toString() + " " + OBSNauticalMiles_unitsDesignation(OBSNauticalMilesFormattedValue.distance))
        else mapToDisplayScaling.postValue(null);
    }

    /**
     * Projects the container's corners and centre to geo points, measuring screen coordinates from
     * the container's own top-left rather than from the screen's. With onlyCenter all three points
     * are the centre, and a null controller returns null.
     */
    private fun mapBoundingPoints(onlyCenter: Boolean = false): BoundingPointsGeoR? {
        val location = IntArray(2)
        binding.flGlobeContainer.getLocationOnScreen(location)

        val topLeftPoint = Point2d(0.0, 0.0)
        val bottomRightPoint = Point2d(
            topLeftPoint.x + binding.flGlobeContainer.width,
            topLeftPoint.y + binding.flGlobeContainer.height
        )
        val centerPoint = Point2d(
            topLeftPoint.x + (bottomRightPoint.x - topLeftPoint.x) / 2,
            topLeftPoint.y + (bottomRightPoint.y - topLeftPoint.y) / 2
        )

        val boundingArea = 0.05

        if (onlyCenter) {
            val centerPointGeo = globeControl?.geoPointFromScreen(centerPoint) ?: return null
            return BoundingPointsGeoR(centerPointGeo.toPointD(), centerPointGeo.toPointD(), centerPointGeo.toPointD(), boundingArea)
        }
        else {
            val topLeftPointGeo = globeControl.geoPointFromScreen(topLeftPoint)
            val bottomRightPointGeo = globeControl.geoPointFromScreen(bottomRightPoint)
            val centerPointGeo = globeControl.geoPointFromScreen(centerPoint)

            return BoundingPointsGeoR(
                topLeftPointGeo.toPointD(),
                bottomRightPointGeo.toPointD(),
                centerPointGeo.toPointD(),
                boundingArea
            )
        }
    }

    /**
     * Returns the distance between two points 50 dp to the left and right of the container's
     * centre after both are projected onto the globe. This is the ground length that 100 dp of
     * screen width currently spans.
     */
    private fun getDpWidthBoundingPointsFromCenter(): Double {
        val location = IntArray(2)
        binding.flGlobeContainer.getLocationOnScreen(location)

        val topLeftPoint = PointD(0.0, 0.0)
        val bottomRightPoint = PointD(
            topLeftPoint.x + binding.flGlobeContainer.width,
            topLeftPoint.y + binding.flGlobeContainer.height
        )
        val centerPoint = PointD(
            topLeftPoint.x + (bottomRightPoint.x - topLeftPoint.x) / 2,
            topLeftPoint.y + (bottomRightPoint.y - topLeftPoint.y) / 2
        )

        // Converting from dp to pixels keeps the probed span the same physical width on every
        // screen density.
        val separatorDp = getDpToPx(50f).toDouble()

        val leftPoint = Point2d(centerPoint.x - separatorDp, centerPoint.y)
        val rightPoint = Point2d(centerPoint.x + separatorDp, centerPoint.y)

        val leftPointGeo = globeControl.geoPointFromScreen(leftPoint)
        val rightPointGeo = globeControl.geoPointFromScreen(rightPoint)

        val distanceInNm = measuringService.calculateDistanceInNM(leftPointGeo.toPointD(), rightPointGeo.toPointD())

        return distanceInNm
    }

    override fun bindUi() {
        viewModel.composeObservationsResultViewModel(viewLifecycleOwner)
    }

    /**
     * Removing the previous frames first means that toggling frames off leaves none on the globe
     * and that redraws never duplicate them.
     */
    private fun redrawVectors() {
        if (vectorsComponent != null)
            globeControl.removeObject(vectorsComponent, MaplyBaseController.ThreadMode.ThreadCurrent)
        if (shouldShowFrames) {
            val vectorDescription = mapHelper.getVectorDescription()
            val vectorsObjects = mapHelper.createVectorsFromMaps(mapObjectInfoList, false)
            vectorsComponent = globeControl.addVectors(
                vectorsObjects,
                vectorDescription,
                MaplyBaseController.ThreadMode.ThreadCurrent
            )
        }
    }

    override fun chooseDisplayType(): GlobeMapFragment.MapDisplayType {
        return GlobeMapFragment.MapDisplayType.Globe
    }

    /**
     * Runs once the controller is ready; data binding waits until this point because every bind
     * method draws through globeControl.
     */
    override fun controlHasStarted() {
        bindData()

        // All three tile layers share one spherical Mercator coordinate system.
        val coordSystem: CoordSystem = SphericalMercatorCoordSystem()
        val localLayer = mapHelper.createLocalDbLayer(requireContext(), globeControl, coordSystem, null)
        globeControl.addLayer(localLayer)
        val cachedLayer = mapHelper.createCachedLayer(requireContext(), globeControl, coordSystem)
        globeControl.addLayer(cachedLayer)
        val remoteLayer = mapHelper.createRemoteLayer(requireContext(), globeControl, coordSystem, null)
        globeControl.addLayer(remoteLayer)

        val startPosition = viewModel.mapsService.mapsSettingsStorage.getViewPoint(MapType.Globe)
        if (startPosition != null) {
            globeControl.setPositionGeo(startPosition[0], startPosition[1], startPosition[2])
            globeControl.animatePositionGeo(startPosition[0] + 0.0001, startPosition[1] + 0.0001, startPosition[2] + 0.0001, 1.0)
        }
        else {
            // With no saved view, the camera is placed at (0.01, 0.01) and keeps its current
            // height.
            globeControl.setPositionGeo(0.01, 0.01, globeControl.positionGeo.z)
        }

        // Computes the scale label once for the starting view, before any gesture happens.
        calculateDistance()
    }

    private fun bindData() {
        bindObservationResult(viewModel.eastObservation, binding.tvEastObservation)
        bindObservationResult(viewModel.westObservation, binding.tvWestObservation)
        // Only the current track's description writes here; the previous track's is let go.
        viewModel.navigationTrack.switchMap { it?.navigationTrackDescription ?: MutableLiveData(null) }
            .observe(viewLifecycleOwner) {
                binding.tvObservationsResult.text = it?.toAttributedString() ?: ""
            }
        bindOperationLatitude(viewModel.operationLatitude)
        bindTrack(viewModel.navigationTrack)
        viewModel.isTestingMode.observe(viewLifecycleOwner) { isTesting ->
            binding.tvTestMode.isVisible = isTesting
        }
        viewModel.isTimeImpossible.observe(viewLifecycleOwner) { isImpossible ->
            binding.tvImpossibleTimes.isVisible = isImpossible
        }
    }

    /**
     * Registers two observers on the same LiveData. The first replaces the drawings: a solid
     * sailed vector with a centre image and a dashed unsailed vector. The second fills the text
     * view with the HTML property list. Because the components list is created anew in each call,
     * every result's drawings are removed when the next result arrives.
     */
    private fun bindObservationResult(observationResult: MutableLiveData<ObservationResultViewModel?>, propertiesOutputTextView: TextView) {
        val components = arrayListOf<ComponentObject>()
        resources.getResourceName(propertiesOutputTextView.id)
        observationResult.observe(viewLifecycleOwner) {
            globeControl.removeObjects(components, MaplyBaseController.ThreadMode.ThreadCurrent)
            components.clear()

            val centerLocation = it?.centerLocation
            // The centre marker is drawn only when the result has a centre location; its drawable
            // name comes from centerImage.
            val center = if (it != null && centerLocation != null) Pair(centerLocation, it.centerImage) else null
            val sailedVectorsAndImageAdded =
                addObservationVector(observationResult.value?.sailedVector, observationResult.value?.sailedAccentColor, vectorCenter =  center)
            val unsailedVectorsAdded =
                addObservationVector(observationResult.value?.unsailedVector, observationResult.value?.unsailedAccentColor, dashed = true, maxMapVisibleDistance = unsailedTrackMaxMapVisibleDistance)
            components.addAll(sailedVectorsAndImageAdded)
            components.addAll(unsailedVectorsAdded)
        }

        observationResult.observe(viewLifecycleOwner) {
            if (it != null) {
                val generatedPropertiesList = generateHtmlFormattedPropertiesList(it.properties ?: listOf())
                propertiesOutputTextView.text = Html.fromHtml(generatedPropertiesList)
            }
            else propertiesOutputTextView.text = ""
        }
    }

    /**
     * Draws the band as a gray line at priority 50, below the default of 100 used by the other
     * vectors, so those vectors draw over it.
     */
    private fun bindOperationLatitude(operationsParams: MutableLiveData<OBSOperationLatitudeBand>) {
        val components = arrayListOf<ComponentObject>()
        operationsParams.observe(viewLifecycleOwner) {
            globeControl.removeObjects(components, MaplyBaseController.ThreadMode.ThreadCurrent)
            components.clear()

            val latitudeBandVector = addObservationVector(it?.latitudeLocations, Color.GRAY, vectorWidth = 6F, vectorPriority = 50)
            components.addAll(latitudeBandVector)
        }

    }

    /**
     * Draws the track: determined locations as a solid line, supposed locations as a dashed line,
     * the current location as a course-rotated marker, plus the total-sailed text. Each new track
     * value removes everything listed in components, then registers nested observers on that
     * track's own LiveData fields.
     */
    private fun bindTrack(track: MutableLiveData<OBSTrack?>) {
        val components = arrayListOf<ComponentObject>()
        val unsailedDistance = unsailedTrackMaxMapVisibleDistance
        track.observe(viewLifecycleOwner) {
            globeControl.removeObjects(components, MaplyBaseController.ThreadMode.ThreadCurrent)
            components.clear()

            val color = Color.argb(0xFF, 0x9D, 0xD8, 0xF3)

            val trackVectorAdded = addObservationVector(it?.determinedLocations?.map { it.toOBSCurvePoint() }, color,  maxMapVisibleDistance = unsailedDistance, dashed = false)
            components.addAll(trackVectorAdded)

            // The whole dashed path is replaced on each update, and it is also removed from
            // components so that the list matches what is on the globe.
            var trackSupposedPathVectors: List<ComponentObject> =  arrayListOf()
            (it?.supposedLocations ?: MutableLiveData(listOf()))
                .observe(viewLifecycleOwner) { points ->
                    globeControl.removeObjects(trackSupposedPathVectors, MaplyBaseController.ThreadMode.ThreadCurrent)
                    components.removeAll(trackSupposedPathVectors)

                    trackSupposedPathVectors = addObservationVector(points.map { it.toOBSCurvePoint() }, color, maxMapVisibleDistance = unsailedDistance, dashed = true)
                    components.addAll(trackSupposedPathVectors)
                }

            var trackPointsComponents: ArrayList<ComponentObject> = arrayListOf()
            // The camera follows the current location only the first time it is reported
            var firstTime = true
            (it?.currentLocation ?: MutableLiveData(null)).observe(viewLifecycleOwner) {
                globeControl?.removeObjects(trackPointsComponents, MaplyBaseController.ThreadMode.ThreadCurrent)
                components.removeAll(trackPointsComponents)

                // The marker is 100 by 100 and rotated by the ship course; a null location
                // produces no marker.
                trackPointsComponents = addPoint(it?.location, "ic_track_current", it?.shipCourse?.toInt(), Point2d(100.0, 100.0))
                components.addAll(trackPointsComponents)

                if (it != null && firstTime) {
                    val point = it.location.toMapCoordinate()
                    // Keeps the current height, or 1.0 when the position is null, and flies to the
                    // point in 0.1 seconds.
                    globeControl.animatePositionGeo(point.x, point.y, globeControl.positionGeo?.z ?: 1.0, 0.1)
                    firstTime = false
                }
            }

            view!!.findViewById<TextView>(R.id.tvTotalSailedInfo)!!.let { tvTotalSailed ->
                (it?.totalSailedInfoPrettyPrintDescription ?: MutableLiveData(null)).observe(viewLifecycleOwner) {
                    // A missing description clears the text.
                    if (it != null) tvTotalSailed.text = it
                    else tvTotalSailed.text = ""
                }
            }

            // Each new supposed location adds only the segment from the previous last point to the
            // new one, not the whole path. Those segments are kept in components so the next track
            // value removes them.
            it?.trackAddedNewSupposedLocationEvent?.observe(viewLifecycleOwner) {
                listOf(it.previousLastLocation, it.newLocation).map { it.toOBSCurvePoint() }
                    .let {
                        val supposedVectors = addObservationVector(it, color, maxMapVisibleDistance = unsailedDistance, dashed = true)
                        components.addAll(supposedVectors)
                    }
            }
        }
    }

    /**
     * Draws a polyline as a wide vector and returns every component it added: the line, an
     * optional label at the first point and an optional marker at vectorCenter. Null or empty
     * input, or a null controller, adds nothing and returns an empty list.
     */
    private fun addObservationVector(vector: List<OBSCurvePoint>?,
                                     @ColorInt color: Int?,
                                     vectorName: String? = null,
                                     maxMapVisibleDistance: Float? = null,
                                     vectorWidth: Float = 6.0f,
                                     vectorPriority: Int = 100,
                                     dashed: Boolean = false,
                                     vectorCenter: Pair<OBSPoint, String>? = null)
    : List<ComponentObject> {
        if (vector == null || vector.size == 0) return ArrayList()

        val mappedPoints = vector.map { it.toMapCoordinate() }

        val newVector = VectorObject().apply {
            addLinear(mappedPoints.toTypedArray())
        }

        val newVectorInfo = WideVectorInfo().apply {
            // A null color becomes -1, which as ARGB is opaque white.
            setColor(color ?: -1)

            setLineWidth(vectorWidth)
            setDrawPriority(vectorPriority)

            if (dashed && dashedLineTexture != null) {
                setTextureRepeatLength(50.0)
                setTexture(dashedLineTexture)
            }
        }

        val vectorComponent = globeControl?.addWideVectors(listOf(newVector), newVectorInfo, MaplyBaseController.ThreadMode.ThreadCurrent)
            ?: return ArrayList()

        val components = mutableListOf(vectorComponent)

        val startPoint = vector.firstOrNull()?.toMapCoordinate()
        if (vectorName != null && startPoint != null) {
            components.add(
                ScreenLabel().let {
                    it.text = vectorName
                    it.loc = startPoint
                    it.selectable = false

                    globeControl.addScreenLabels(listOf(it), LabelInfo(), MaplyBaseController.ThreadMode.ThreadCurrent)
                }
            )
        }

        vectorCenter?.let { (point, image) ->
            Marker()
                .also {
                    it.image = getResourceImageByName(image, requireContext())
                    it.loc = point.toMapCoordinate()
                    // The size is fixed at 0.075 on both axes, whatever the size of the bitmap.
                    it.size = Point2d(0.075, 0.075)
                }.let {
                    globeControl?.addMarkers(listOf(it), MarkerInfo(), MaplyBaseController.ThreadMode.ThreadCurrent)
                }?.let {
                    components.add(it)
                }
        }

        return components
    }

    /**
     * Adds a screen marker at point using the named drawable; without a drawable or a point,
     * nothing is added and the returned list is empty.
     */
    private fun addPoint(point: OBSPoint?, imageName: String, rotateByCourse: Int? = null, imageSize: Point2d? = null, maxMapVisibleDistance: Float? = null) : ArrayList<ComponentObject> {

        val components: ArrayList<ComponentObject> = ArrayList()

        val image = getResourceImageByName(imageName, requireContext())

        if (image != null && point != null) {
            ScreenMarker()
                .also {
                    it.image = image
                    // The course in degrees is converted to radians and negated, so a course of 90
                    // gives about -1.571.
                    it.rotation = -1 * (rotateByCourse?.let { rotateByCourse.toDouble().degToRad } ?: 0.0)
                    it.loc = point.toMapCoordinate()
                    // Without an explicit size, the bitmap's own 50 by 50 size is used, since
                    // getResourceImageByName always rasterizes at that size.
                    it.size = imageSize ?: Point2d(image.width.toDouble(), image.height.toDouble())
                }.let {
                    globeControl?.addScreenMarker(it, MarkerInfo().apply {
                        // A visibility range, from 0 up to the given limit, is set only when a
                        // limit is passed.
                        maxMapVisibleDistance?.let {
                            setMinVis(0f)
                            setMaxVis(maxMapVisibleDistance)
                        }
                    }, MaplyBaseController.ThreadMode.ThreadCurrent)
                }?.let {
                    components.add(it)
                }
        }
        return components
    }
}
