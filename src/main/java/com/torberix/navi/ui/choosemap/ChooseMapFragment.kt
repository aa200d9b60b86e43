/*
 * Lets the user frame a rectangle over a pannable map and turns it into a geographic region from
 * which the view model builds a map grid and starts loading it. The selection is held as fractions
 * of the container (0..1 on each axis) in selectionArea. It is bounded by etalonSelArea, which
 * layoutReady derives once the view has its size. Each map move, change of map scale or drag of
 * the overlay runs correctSelectionArea, which projects the fractional corners to geo points,
 * shrinks the rectangle when its ground area exceeds maxAreaSquare km², clips it to the etalon and
 * pushes the result back to the overlay. Saving projects the current selection again, launches the
 * load on the IO dispatcher and finishes the activity.
 */
package com.torberix.navi.ui.choosemap

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.torberix.navi.domain.maps.BoundingPointsGeo
import com.torberix.navi.domain.maps.BoundingPointsGeoR
import com.torberix.navi.domain.maps.BoundingPointsS
import com.torberix.navi.domain.maps.MapZoomRangeOption
import com.torberix.navi.domain.repository.MapType
import com.torberix.navi.domain.util.degToRad
import com.torberix.navi.domain.util.innerPoint
import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseGlobeMapFragment
import com.torberix.navi.ui.base.MapHelper
import com.torberix.navi.ui.base.NavigateType
import com.torberix.navi.ui.databinding.FragmentChooseMapBinding
import com.torberix.navi.ui.util.MenuCoordinator
import com.torberix.navi.ui.util.dpToPx
import com.torberix.navi.ui.util.toPoint2d
import com.torberix.navi.ui.util.toPointD
import com.mousebird.maply.ComponentObject
import com.mousebird.maply.CoordSystem
import com.mousebird.maply.GlobeMapFragment
import com.mousebird.maply.MapController
import com.mousebird.maply.MaplyBaseController
import com.mousebird.maply.Point2d
import com.mousebird.maply.Point3d
import com.mousebird.maply.SelectedObject
import com.mousebird.maply.SphericalMercatorCoordSystem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Builds on BaseGlobeMapFragment, whose mapControl, binding and viewModel are used throughout; the
 * map is shown as a flat Map display.
 */
class ChooseMapFragment :
    BaseGlobeMapFragment<FragmentChooseMapBinding, ChooseMapViewModel>() {

    val TAG = "ChooseMapFragment"
    override val viewModelClass = ChooseMapViewModel::class.java

    /**
     * Overlay that draws the selection; it is taken from the binding in onCreateView and is null
     * before then.
     */
    private var selAreaLayout: ChooseMapSelectionAreaLayout? = null

    /**
     * Set to true once layoutReady has computed contentBounds and the etalon area.
     */
    private var isAreaConfigured = false

    /**
     * Outer limit that correctSelectionArea clips the selection to; it starts as the default and
     * is replaced in computeEtalonArea once the view height and bottom offset are known.
     */
    private var etalonSelArea: BoundingPointsS = defaultSelectionArea()
    /**
     * Current selection in container fractions, reassigned by configureSelectionArea,
     * computeEtalonArea and correctSelectionArea.
     */
    private var selectionArea: BoundingPointsS = defaultSelectionArea()

    /**
     * The default rectangle spans 2% to 98% horizontally and 2% to 80% vertically, so its centre,
     * the midpoint, is (0.5, 0.41).
     */
    private fun defaultSelectionArea(): BoundingPointsS {
        val ul = PointD(0.02, 0.02)
        val lr = PointD(0.98, 0.8)
        return BoundingPointsS(ul, lr, PointD(ul.x + (lr.x - ul.x) / 2, ul.y + (lr.y - ul.y) / 2))
    }

    /**
     * Only the upper bound is read, as the reference value for modify.
     */
    private val selectionZoomRange = 0.0015f..0.043f
    /**
     * Lower and upper bounds passed to setZoomLimits in configureContent.
     */
    private val zoomRange = 0.0015..0.8
    /**
     * Largest allowed ground area of the selection, in km² as returned by planarPolygonAreaKm2.
     */
    private val maxAreaSquare = 300000.0

    /**
     * Whole view rectangle in pixels with its origin at 0,0; it is null until layoutReady runs,
     * and each !! use below depends on that.
     */
    private var contentBounds: RectF? = null
    /**
     * Pixels at the bottom of the container that the etalon leaves out.
     */
    private var selectionBottomOffset = 0f

    private var mapHelper = MapHelper()
    private var vectorsComponent: ComponentObject? = null
    private var magnifyingVectorsComponent: ComponentObject? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        inState: Bundle?
    ): View? {
        // The base class builds the map view, which is placed inside this fragment's own layout so
        // that the selection overlay can sit above it.
        val fragView = super.onCreateView(inflater, container, inState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_choose_map, container, false
        )

        binding.flChooseMapContainer.addView(fragView)
        selAreaLayout = binding.prlSelectionArea
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated")

        // When the user drags the overlay, the reported rectangle is corrected against the
        // overlay's own frame and selectionArea is written back to the overlay, so it shows the
        // clamped result.
        binding.prlSelectionArea.onBoundingPoints = { boundingPoints ->
            val wholeFrame = RectF(
                0f,
                0f,
                selAreaLayout!!.width.toFloat(),
                selAreaLayout!!.height.toFloat()
            )
            correctSelectionArea(
                wholeFrame,
                boundingPoints,
                mapControl
            )
            selAreaLayout?.configureArea(
                boundingPoints = selectionArea
            )
        }

        viewModel.load(binding)
        viewModel.loadData()
    }

    override fun bindUi() {
        val mainView = requireView()

        // layoutReady needs real widths and heights, so it runs now if the view is already
        // measured and otherwise on the first layout change.
        if (ViewCompat.isLaidOut(mainView) && !mainView.isLayoutRequested) {
            layoutReady()
        } else {
            mainView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Only the first layout pass is needed
                    mainView.removeOnLayoutChangeListener(this)

                    layoutReady()
                }
            })
        }

        binding.bSave.setOnClickListener {
            callViewModelDownloadMap()
        }
        binding.bCancel.setOnClickListener {
            closeView()
        }
    }

    /**
     * Adds the tile layers, then derives contentBounds and the etalon from the measured view, then
     * fits the selection to the etalon; configureSelectionArea must come after computeEtalonArea
     * because it reads etalonSelArea.
     */
    private fun layoutReady() {
        Log.i(TAG, "layoutReady")

        fillMapLayers()

        val mainView = requireView()
        selectionBottomOffset = calculateBottomOffset(mainView)

        contentBounds =
            RectF(0f, 0f, mainView.width.toFloat(), mainView.height.toFloat())
        computeEtalonArea(contentBounds!!)
        configureSelectionArea()

        isAreaConfigured = true
    }

    override fun chooseDisplayType(): GlobeMapFragment.MapDisplayType {
        return GlobeMapFragment.MapDisplayType.Map
    }

    fun fillMapLayers() {
        Log.i(TAG, "__controlHasStarted")

        val coordSystem: CoordSystem = SphericalMercatorCoordSystem()

        // Layers are added local database first, then cache, then remote; when the helper returns
        // null for a source, that layer is simply left out.
        mapHelper.createLocalDbLayer(requireContext(), mapControl, coordSystem, null)?.let {
            mapControl.addLayer(it)
        }

        mapHelper.createCachedLayer(requireContext(), mapControl, coordSystem)
            ?.let {
                mapControl.addLayer(it)
            }

        mapHelper.createRemoteLayer(requireContext(), mapControl, coordSystem, null)
            ?.let {
                mapControl.addLayer(it)
            }
    }

    /**
     * Runs when the map control starts; configureContent reads contentBounds with !!, so
     * layoutReady must already have run.
     */
    override fun controlHasStarted() {
        Log.i(TAG, "controlHasStarted")
        configureContent()
    }

    private fun callViewModelDownloadMap() {
        // The name comes from the current epoch seconds, for example 1234567890123 ms gives "Map
        // 1234567890".
        val mapName = "Map ${System.currentTimeMillis() / 1000}"

        if (mapControl == null) {
            return
        }

        val mainView = requireView()

        // Unlike contentBounds, this rectangle uses the view's left, top, right and bottom, which
        // are in its parent's coordinates.
        val mapContainerRect =
            RectF(
                mainView.left.toFloat(),
                mainView.top.toFloat(),
                mainView.right.toFloat(),
                mainView.bottom.toFloat()
            )

        val correctedSelArea = selectionArea

        // The corners and their midpoint are turned from fractions into pixels and then into geo
        // coordinates, the same path correctSelectionArea uses to measure the area.
        val p0 = mapContainerRect.innerPoint(correctedSelArea.ul)
        val p1 = mapContainerRect.innerPoint(correctedSelArea.lr)
        val p2 = PointD((p0.x + p1.x) / 2, (p0.y + p1.y) / 2)

        val point0 = mapControl.geoPointFromScreen(p0.toPoint2d())
        val point1 = mapControl.geoPointFromScreen(p1.toPoint2d())
        val point2 = mapControl.geoPointFromScreen(p2.toPoint2d())

        // The height sent is the camera's z plus 0.005, capped at 0.05: a z of 0.02 gives 0.025,
        // and a z of 0.08 gives 0.05.
        val zoom = mapControl.positionGeo.z.toFloat()

        val geoPoints = BoundingPointsGeoR(
            point0.toPointD(),
            point1.toPointD(),
            point2.toPointD(),
            min(0.05, (zoom + 0.005).toDouble())
        )

        val zoomOption = MapZoomRangeOption.small

        // The grid is created off the main thread; closeView runs right after the launch and does
        // not wait for it.
        lifecycleScope.launch(Dispatchers.IO) {
            Thread.currentThread().name = "Create-Map"
            viewModel.createRemoteGridAndStartLoad(mapName, geoPoints, zoomOption)
        }

        closeView()
    }

    /**
     * modify with the range's upper bound gives a scale of 1, so this rebuilds the etalon around
     * its centre at the same size and hands it to the overlay.
     */
    private fun configureSelectionArea() {
        selectionArea = modify(
            etalonSelArea, (selectionZoomRange.endInclusive)
        )

        binding.prlSelectionArea.configureArea(selectionArea)
    }

    private fun configureContent() {
        // Panning is bounded to ±4 horizontally and ±85° vertically, the latter converted to
        // radians.
        var arpDeg = 85.0

        mapControl.setViewExtents(
            Point2d(-4.0, -1 * arpDeg.degToRad),
            Point2d(4.0, 1 * arpDeg.degToRad)
        )
        mapControl.setClearColor(Color.BLACK)
        mapControl.frameInterval = 2
        mapControl.allowPan = true
        mapControl.setZoomLimits(zoomRange.start, zoomRange.endInclusive)

        // Restores the last saved camera as x, y and z; without one the map starts at 0,0 with a
        // height of 0.05.
        val lastViewPoint = viewModel.mapsService.mapsSettingsStorage.getViewPoint(MapType.Map)

        mapControl.setPositionGeo(
            lastViewPoint?.get(0) ?: 0.0,
            lastViewPoint?.get(1) ?: 0.0,
            lastViewPoint?.get(2) ?: 0.05
        )

        // Used only by the two diagnostic log lines below.
        val viewRectGeo = mapControl.currentViewGeo
        val viewMidGeo = Point2d(
            mapControl.positionGeo.x,
            mapControl.positionGeo.y
        )

        Log.d("chooseMapFragment", "calc_height: ${mapControl.findHeightToViewBounds(viewRectGeo, viewMidGeo)}")
        Log.d("chooseMapFragment", "calc_zoom: ${mapControl.currentMapZoom(viewMidGeo)}")

        // mapDidMove fits the selection again on each move callback; mapDidStopMoving also saves
        // the camera so that the next opening restores it.
        mapControl.gestureDelegate = object : MapController.GestureDelegate {
            override fun mapDidMove(
                mapController: MapController?,
                corners: Array<out Point3d>?,
                userMotion: Boolean
            ) {
                // Relies on contentBounds having been set by layoutReady.
                correctSelectionArea(contentBounds!!, selectionArea, mapController!!)
                selAreaLayout?.configureArea(
                    boundingPoints = selectionArea
                )
                updateZoom()
            }

            override fun mapDidStartMoving(mapController: MapController?, userMotion: Boolean) {}
            override fun mapDidStopMoving(
                mapController: MapController?,
                corners: Array<out Point3d>?,
                userMotion: Boolean
            ) {
                updateZoom()

                viewModel.mapsService.mapsSettingsStorage.setViewPoint(
                    MapType.Map,
                    arrayOf(
                        mapController!!.positionGeo.x,
                        mapController.positionGeo.y,
                        mapController.positionGeo.z
                    )
                )
            }

            override fun userDidLongPress(
                vc: MapController?,
                selectedObjs: Array<out SelectedObject>?,
                loc: Point2d?,
                onScreen: Point2d?,
            ) {
            }

            override fun userDidSelect(
                mapController: MapController?,
                objs: Array<out SelectedObject>?,
                loc: Point2d?,
                onScreen: Point2d?
            ) {
            }

            override fun userDidTap(
                mapController: MapController?,
                loc: Point2d?,
                onScreen: Point2d?
            ) {
            }
        }

        val mapsLiveData = viewModel.mapsService.mapsLiveData

        // Each emission replaces the previous vector overlay: the old component is removed before
        // the new vectors for the maps are added, so they are not drawn twice.
        mapsLiveData.observe(viewLifecycleOwner) { maps ->
            if(vectorsComponent != null)
                mapControl.removeObject(vectorsComponent, MaplyBaseController.ThreadMode.ThreadCurrent)

            val vectors = mapHelper.createVectorsFromMaps(maps, false)
            vectorsComponent = mapControl.addVectors(vectors, mapHelper.getVectorDescription(), MaplyBaseController.ThreadMode.ThreadCurrent)
        }

        // Initial fit for the restored camera, before any gesture arrives.
        correctSelectionArea(contentBounds!!, selectionArea, mapControl)
        selAreaLayout?.configureArea(
            boundingPoints = selectionArea
        )
    }

    /**
     * Keeps the default top-left corner and right edge but moves the bottom edge to the fraction
     * of height above the offset; for example, a height of 2000 px and an offset of 360 px give k
     * = 0.82, so lr is (0.98, 0.82) and the centre (0.5, 0.42). Also resets selectionArea to the
     * default.
     */
    private fun computeEtalonArea(containerFrame: RectF) {
        selectionArea = defaultSelectionArea()

        val k = (containerFrame.height() - selectionBottomOffset) / containerFrame.height()

        etalonSelArea = BoundingPointsS(
            selectionArea.ul,
            PointD(selectionArea.lr.x, k.toDouble()),
            PointD(
                (selectionArea.ul.x + PointD(
                    selectionArea.lr.x,
                    k.toDouble()
                ).x
                ) / 2,
                (selectionArea.ul.y + PointD(
                    selectionArea.lr.x,
                    k.toDouble()
                ).y
                ) / 2
            )
        )
    }

    /**
     * Scales the half-extents about the centre by s = 0.043 / max(zoomValue, 0.043), so any value
     * at or below 0.043 keeps the size and 0.086 halves it; since s never exceeds 1, the result
     * can only shrink.
     */
    private fun modify(selectionArea: BoundingPointsS, zoomValue: Float): BoundingPointsS {
        val s = selectionZoomRange.endInclusive / max(zoomValue, selectionZoomRange.endInclusive)

        val dx = s * (selectionArea.width() / 2)
        val dy = s * (selectionArea.height() / 2)

        return BoundingPointsS(
            PointD((selectionArea.center.x - dx), (selectionArea.center.y - dy)),
            PointD((selectionArea.center.x + dx), (selectionArea.center.y + dy)),
            selectionArea.center
        )
    }

    /**
     * Measures the selection's ground area at the current camera and stores a fitted copy in
     * this.selectionArea; the parameter shadows the property, so reads use the passed rectangle
     * and only the final assignment writes the field.
     */
    private fun correctSelectionArea(
        containerFrame: RectF,
        selectionArea: BoundingPointsS,
        mapController: MapController,
        isCheckOutCondition: Boolean = true
    ) {
        // Fractions become pixels within containerFrame and then geo points; the height comes from
        // the current map scale.
        val corrUl = containerFrame.innerPoint(selectionArea.ul)
        val corrLr = containerFrame.innerPoint(selectionArea.lr)

        val cp = PointD((corrUl.x + corrLr.x) / 2, (corrUl.y + corrLr.y) / 2)

        val ul = mapController.geoPointFromScreen(corrUl.toPoint2d())
        val lr = mapController.geoPointFromScreen(corrLr.toPoint2d())
        val centerPoint = mapController.geoPointFromScreen(cp.toPoint2d())
        val height = mapController.heightForMapScale(mapController.currentMapScale())


        val selectArea = BoundingPointsGeoR(
            ul.toPointD(),
            lr.toPointD(),
            centerPoint.toPointD(),
            height
        )

        val selectAreaSquare = BoundingPointsGeo.planarPolygonAreaKm2(selectArea.polygon)

        // Within the limit, the passed rectangle is kept as it is.
        val newSelectArea = if (selectAreaSquare <= maxAreaSquare) {
            selectionArea
        } else {
            // With isCheckOutCondition set (the default, and no call here passes false) and the
            // passed rectangle's own polygon within the limit, the method returns early and
            // this.selectionArea stays unchanged.
            if (isCheckOutCondition && BoundingPointsGeo.planarPolygonAreaKm2(
                    selectionArea.polygon
                ) <= maxAreaSquare
            ) {
                return
            }

            // Each side shrinks by the square root of the area ratio, so the footprint becomes
            // maxAreaSquare. For example, 1200000 km² gives 0.5, halving each side.
            val diminisher = sqrt(maxAreaSquare / selectAreaSquare)

            // Half-sizes are measured from the centre to the top-left corner, so the new rectangle
            // is symmetric about the centre even if the old one was not.
            val halfSize = SizeF(
                (abs(selectionArea.center.x - selectionArea.ul.x) * (diminisher)).toFloat(),
                (abs(selectionArea.center.y - selectionArea.ul.y) * (diminisher)).toFloat()
            )

            var pul = PointD(
                selectionArea.center.x - halfSize.width,
                selectionArea.center.y - halfSize.height
            )

            var plr = PointD(
                selectionArea.center.x + halfSize.width,
                selectionArea.center.y + halfSize.height
            )

            BoundingPointsS(pul, plr, selectionArea.center)
        }

        // Intersects the result with the etalon: the top-left corner takes the larger and the
        // bottom-right the smaller coordinate, so an ul of (0.0, 0.1) becomes (0.02, 0.1). The
        // centre is copied from the input rather than recomputed.
        this.selectionArea = BoundingPointsS(
            PointD(
                max(newSelectArea.ul.x, etalonSelArea.ul.x),
                max(newSelectArea.ul.y, etalonSelArea.ul.y)
            ),
            PointD(
                min(newSelectArea.lr.x, etalonSelArea.lr.x),
                min(newSelectArea.lr.y, etalonSelArea.lr.y)
            ),
            selectionArea.center
        )
    }

    /**
     * 120 dp in portrait and 60 dp in landscape, converted to pixels.
     */
    private fun calculateBottomOffset(v: View): Float {
        return if (v.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            120f.dpToPx
        } else {
            60f.dpToPx
        }
    }

    /**
     * Last map scale handled by updateZoom; it is -1 before the first call.
     */
    private var prevZoom = -1.0

    /**
     * Fits the selection again only when the map scale differs from the last value seen, so
     * repeated calls at the same scale do nothing.
     */
    private fun updateZoom() {
        val cs = mapControl.currentMapScale()

        if (cs == prevZoom) {
            return
        }

        prevZoom = cs
        correctSelectionArea(contentBounds!!, selectionArea, mapControl)

        selAreaLayout?.configureArea(
            boundingPoints = selectionArea
        )
    }

    /**
     * Sets the menu state to OFFLINE_MAPS before finishing the hosting activity.
     */
    private fun closeView() {
        MenuCoordinator.selectedFragmentState.value = NavigateType.OFFLINE_MAPS
        requireActivity().finish()
    }
}
