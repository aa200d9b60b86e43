package com.torberix.navi.ui;

public final class R
{
	private R()
	{
	}

	public static final class string
	{
		private string()
		{
		}

		public static int help = 2131689543;
		public static int impossible_observation_times = 2131689546;
		public static int circle_of_position_1 = 2131689521;
		public static int circle_of_position_2 = 2131689522;
		public static int circle_of_position_navigation = 2131689523;
		public static int are_you_sure_start_new_obs = 2131689506;
		public static int confirm_your_entries = 2131689525;
		public static int globe = 2131689542;
		public static int maps = 2131689548;
		public static int download_maps = 2131689536;
		public static int delete_all_maps = 2131689532;
		public static int delete_all_maps_description = 2131689533;
		public static int navigation = 2131689584;
		public static int available_in_pro_version = 2131689507;
		public static int observations = 2131689586;
		public static int settings = 2131689602;
		public static int speed = 2131689606;
		public static int total_sailed_info = 2131689614;
		public static int dead_reckoning = 2131689530;
		public static int tab_reckoning = 2131689611;
		public static int tab_specify = 2131689612;
		public static int start_with_obs_2 = 2131689608;
		public static int add_new_leg = 2131689501;
		public static int course = 2131689529;
		public static int distance = 2131689534;
		public static int time = 2131689613;
		public static int sun_bearing = 2131689610;
		public static int result = 2131689594;
		public static int select_time = 2131689599;
		public static int select_value = 2131689600;
		public static int select_observation_type = 2131689598;
		public static int sextant_reading = 2131689603;
		public static int save = 2131689595;
		public static int cancel = 2131689516;
		public static int accept = 2131689499;
		public static int download_map = 2131689535;
		public static int delete = 2131689531;
		public static int screen_help_message = 2131689596;
		public static int open_play_market = 2131689587;
		public static int index_correction = 2131689547;
		public static int active = 2131689500;
		public static int show_map_frames = 2131689604;
		public static int start = 2131689607;
		public static int content_is_unavailable = 2131689526;
	}

	// Type 0x02, not 0x01: aapt 1 gives the first type id to attr.
	public static final class anim
	{
		private anim()
		{
		}

		public static int open_from_left = 2130837539;
		public static int close_to_left = 2130837530;
		public static int animation_cross_fade_in = 2130837516;
		public static int animation_cross_fade_out = 2130837517;
	}

	public static final class bool
	{
		private bool()
		{
		}

		public static int listenerTagKey = 2130968578;
	}

	public static final class color
	{
		private color()
		{
		}

		public static int colorPrimary = 2131034164;
		public static int colorPrimaryDark = 2131034165;
		public static int white = 2131034332;
		public static int transparent = 2131034331;
		public static int black = 2131034147;
		public static int semiBlack = 2131034318;
		public static int silver = 2131034319;
		public static int ic_launcher_background = 2131034216;
		public static int accent = 2131034137;
		public static int paneGrey = 2131034302;
		public static int gallery = 2131034213;
		public static int alto = 2131034140;
		public static int quickSilver = 2131034311;
		public static int sonicSilver = 2131034320;
		public static int blue = 2131034148;
		public static int yellow = 2131034333;
		public static int lightBlue = 2131034217;
		public static int lightGreen = 2131034218;
		public static int lightGrey = 2131034219;
		public static int lightRed = 2131034220;
		public static int darkRed = 2131034166;
	}

	public static final class drawable
	{
		private drawable()
		{
		}

		public static int bg_splash_layer = 2131165271;
		public static int bnv_tab_item_icon_color = 2131165272;
		public static int btn_radio_off = 2131165277;
		public static int btn_radio_on = 2131165280;
		public static int circular_progress_bar = 2131165283;
		public static int circular_shape = 2131165284;
		public static int custom_btn_radio = 2131165285;
		public static int dashed_texture = 2131165286;
		public static int ic_back_black = 2131165293;
		public static int ic_back_white = 2131165294;
		public static int ic_baseline_close_24 = 2131165295;
		public static int ic_check_active = 2131165302;
		public static int ic_check_inactive = 2131165303;
		public static int ic_compass_255 = 2131165304;
		public static int ic_compass_255px = 2131165305;
		public static int ic_compass_766px = 2131165306;
		public static int ic_compass_pgn_to_svg_com_200px = 2131165307;
		public static int ic_crosshair = 2131165308;
		public static int ic_distance = 2131165309;
		public static int ic_distance_disabled = 2131165310;
		public static int ic_distance_selected = 2131165311;
		public static int ic_gps = 2131165312;
		public static int ic_help = 2131165313;
		public static int ic_help_selected = 2131165314;
		public static int ic_measurer = 2131165315;
		public static int ic_observations = 2131165320;
		public static int ic_observations_selected = 2131165321;
		public static int ic_offline_maps = 2131165322;
		public static int ic_offline_maps_selected = 2131165323;
		public static int ic_right_arrow = 2131165324;
		public static int ic_rotate = 2131165325;
		public static int ic_sailing = 2131165326;
		public static int ic_sailing_selected = 2131165327;
		public static int ic_settings = 2131165328;
		public static int ic_settings_selected = 2131165329;
		public static int ic_sun_green = 2131165330;
		public static int ic_sun_red = 2131165331;
		public static int ic_track_current = 2131165332;
		public static int ic_track_last_determined_point = 2131165333;
		public static int ic_track_start = 2131165334;
		public static int ic_x = 2131165335;
		public static int launch_background = 2131165336;
		public static int rounded_corners = 2131165367;
		public static int splash_logo = 2131165368;
		public static int toggle_selector = 2131165370;
		public static int toggle_widget_background = 2131165371;
	}

	public static final class mipmap
	{
		private mipmap()
		{
		}

		public static int ic_launcher_foreground = 2131558401;
		public static int ic_launcher = 2131558400;
		public static int ic_launcher_round = 2131558402;
	}

	public static final class integer
	{
		private integer()
		{
		}

		public static int orientation = 2131296275;
	}

	public static final class style
	{
		private style()
		{
		}

		public static int DialogTheme = 2131755241;
		public static int AppTheme = 2131755016;
		public static int AppTheme_Splash = 2131755017;
		public static int Rounded = 2131755270;
		public static int Rnd = 2131755269;
		public static int Cut = 2131755238;
		public static int CustomFont = 2131755237;
		public static int MenuHeader = 2131755254;
		public static int VerticalInputs = 2131755537;
		public static int SwitchStyle = 2131755310;
		public static int IncreasedNumPickText = 2131755243;
		public static int ToggleButton_Rounded = 2131755536;
		public static int SailingTextView = 2131755288;
		public static int TextRightSelector = 2131755410;
		public static int DatePickerTheme_ButtonBarNegativeButtonStyle = 2131755239;
		public static int DatePickerTheme_ButtonBarPositiveButtonStyle = 2131755240;
	}

	public static final class id
	{
		private id()
		{
		}

		public static int textView = 2131231212;
		public static int flChooseMapContainer = 2131230917;
		public static int mainContainer = 2131230984;
		public static int progressBar = 2131231084;
		public static int rlMeasuring = 2131231113;
		public static int rlMeasureScaling = 2131231112;
		public static int pageOverlayContainer = 2131231067;
		public static int ivCompass = 2131230954;
		public static int tvShipCourseValue = 2131231280;
		public static int tvShipSpeedValue = 2131231281;
		public static int ivDistance = 2131230955;
		public static int tvTestMode = 2131231283;
		public static int tvTotalSailedInfo = 2131231285;
		public static int menuItemGlobe = 2131230991;
		public static int menuItemMaps = 2131230992;
		public static int menuItemDeadReckoning = 2131230990;
		public static int menuItemObservations = 2131230993;
		public static int menuItemSettings = 2131230994;
		public static int ll2 = 2131230980;
		public static int tvTitle = 2131231284;
		public static int ll1 = 2131230979;
		public static int tvObservationsResult = 2131231266;
		public static int bCancel = 2131230807;
		public static int npFractionalPart = 2131231042;
		public static int bSave = 2131230808;
		public static int npFractionalMetres = 2131231041;
		public static int npFractionalIndex = 2131231040;
		public static int npWholePart = 2131231045;
		public static int npWholeMetres = 2131231044;
		public static int npWholeIndex = 2131231043;
		public static int tvDistanceValue = 2131231250;
		public static int tvLatitudeValue = 2131231256;
		public static int tvIndex2 = 2131231254;
		public static int tvCircleOfPosition1 = 2131231242;
		public static int tvCircleOfPosition2 = 2131231243;
		public static int tvPositionDate2 = 2131231271;
		public static int tvPositionDate1 = 2131231270;
		public static int tvIndexCorrection = 2131231255;
		public static int tvAddNewLeg = 2131231240;
		public static int scTestingMode = 2131231128;
		public static int scShowFrames = 2131231127;
		public static int scSextantType = 2131231126;
		public static int deadReckoningContainer = 2131230869;
		public static int tvUnitsTitle = 2131231286;
		public static int launchNavigationBtn = 2131230969;
		public static int tvMeasureScaling = 2131231263;
		public static int middayHemisphereContainer1 = 2131230996;
		public static int tgMode = 2131231223;
		public static int btnDownloadMap = 2131230822;
		public static int rvSpeedItemsList = 2131231120;
		public static int pbItemCircularProgress = 2131231076;
		public static int tvCircularProgressText = 2131231244;
		public static int tvMapItemInfo = 2131231257;
		public static int tvMapItemName = 2131231259;
		public static int tvMapItemLatLng = 2131231258;
		public static int btnDeleteMaps = 2131230821;
		public static int rvMapItems = 2131231119;
		public static int flow = 2131230924;
		public static int np_latitude_degree = 2131231051;
		public static int np_latitude_minute = 2131231052;
		public static int rgApproximateLatitude = 2131231103;
		public static int rbApproximateLatitudeN = 2131231089;
		public static int rbApproximateLatitudeS = 2131231090;
		public static int np_degree = 2131231047;
		public static int np_min_whole_part = 2131231055;
		public static int np_min_fractional_part = 2131231054;
		public static int np_sec = 2131231056;
		public static int np_second_digit = 2131231057;
		public static int np_first_digit = 2131231048;
		public static int np_third_digit = 2131231058;
		public static int np_int_part = 2131231050;
		public static int np_dec_part = 2131231046;
		public static int np_hour = 2131231049;
		public static int seconds_wrapper = 2131231146;
		public static int rgAstroBodyEdge = 2131231104;
		public static int rbAstroBodyEdgeUpper = 2131231092;
		public static int tvAstroBodyLimb = 2131231241;
		public static int rbAstroBodyEdgeLower = 2131231091;
		public static int np_min = 2131231053;
		public static int rgMetallicSextantIndexCorrectionSign = 2131231105;
		public static int tvSextantIndexCorrectionValue = 2131231279;
		public static int rgMiddayHemisphereSegmentCtrl1 = 2131231106;
		public static int middayHemisphereContainer2 = 2131230997;
		public static int rgMiddayHemisphereSegmentCtrl2 = 2131231107;
		public static int tvValueIndexCorrection1 = 2131231287;
		public static int tvValueIndexCorrection2 = 2131231288;
		public static int llMapButtons = 2131230983;
		public static int llButtonsContainer = 2131230981;
		public static int flGlobeContainer = 2131230918;
		public static int flMeasuringPane = 2131230921;
		public static int flGlobeFragmentContainer = 2131230919;
		public static int flMapContainer = 2131230920;
		public static int llContainer = 2131230982;
		public static int tvDRnoContent = 2131231249;
		public static int tvDRSeaCourseValue = 2131231246;
		public static int tvDRSeaSpeedValue = 2131231247;
		public static int tvObsHeightValue = 2131231265;
		public static int tvDRSpeedValue = 2131231248;
		public static int tvDRCourseValue = 2131231245;
		public static int tvMeasureDistance = 2131231262;
		public static int tvNoContent = 2131231264;
		public static int btnMinus = 2131230823;
		public static int btnPlus = 2131230825;
		public static int rbMetallicSextantIndexCorrectionMinus = 2131231093;
		public static int rbMetallicSextantIndexCorrectionPlus = 2131231094;
		public static int tvSextant1 = 2131231277;
		public static int tvSextant2 = 2131231278;
		public static int scPositionActive1 = 2131231124;
		public static int scPositionActive2 = 2131231125;
		public static int tvSelectSextant1 = 2131231273;
		public static int tvSelectSextant2 = 2131231274;
		public static int tvSelectTime1 = 2131231275;
		public static int tvSelectTime2 = 2131231276;
		public static int tvPDCourseValue = 2131231267;
		public static int tvPDDistanceValue = 2131231268;
		public static int tvPDnoContent = 2131231269;
		public static int tgIndexSignGroup = 2131231222;
		public static int rbMiddayHemiNorth1 = 2131231095;
		public static int rbMiddayHemiSouth1 = 2131231097;
		public static int rbMiddayHemiNorth2 = 2131231096;
		public static int rbMiddayHemiSouth2 = 2131231098;
		public static int btnReckoning = 2131230826;
		public static int btnSpecify = 2131230827;
		public static int tvRouteResult = 2131231272;
		public static int relativeLayout = 2131231100;
		public static int signLayout = 2131231156;
		public static int tvDurationValue = 2131231251;
		public static int rlMapFramesPanel = 2131231111;
		public static int tvMeasureCourse = 2131231260;
		public static int tvMeasureCourseLabel = 2131231261;
		public static int btnDRAddSpeedEvent = 2131230820;
		public static int resultContainer = 2131231101;
		public static int rlTitleActionCaller1 = 2131231115;
		public static int rlTitleActionCaller2 = 2131231116;
		public static int tvEastObservation = 2131231252;
		public static int tvWestObservation = 2131231289;
		public static int launchInfoWebView = 2131230968;
		public static int ivObservations = 2131230958;
		public static int ivDownloadMaps = 2131230956;
		public static int tvStartedAtValue = 2131231282;
		public static int clContentContainer = 2131230848;
		public static int ivSettings = 2131230959;
		public static int ivHelp = 2131230957;
		public static int launchHelpBtn = 2131230965;
		public static int launchInfoCloseBtn = 2131230966;
		public static int launchInfoPane = 2131230967;
		public static int menuBackgroundLayer = 2131230989;
		public static int tvImpossibleTimes = 2131231253;
		public static int launchPane = 2131230970;
		public static int iv_sailing = 2131230960;
		public static int wvHelp = 2131231309;
		public static int btnPdAccept = 2131230824;
		public static int rlProgressPanel = 2131231114;
		public static int prlSelectionArea = 2131231083;
		public static int pretendingDistanceContainer = 2131231082;
		public static int sidenaviFragmentContainer = 2131231155;
	}

	public static final class layout
	{
		private layout()
		{
		}

		public static int activity_choose_map = 2131427356;
		public static int activity_main = 2131427357;
		public static int fragment_choose_map = 2131427374;
		public static int fragment_globe = 2131427375;
		public static int fragment_help = 2131427376;
		public static int fragment_observations = 2131427377;
		public static int fragment_offline_maps = 2131427378;
		public static int fragment_sailing = 2131427379;
		public static int fragment_settings = 2131427380;
		public static int fragment_sidenavi = 2131427381;
		public static int row_item_map = 2131427427;
		public static int row_item_speed = 2131427428;
		public static int widget_degree_picker = 2131427446;
		public static int widget_direction = 2131427447;
		public static int widget_eye_level = 2131427448;
		public static int widget_flow = 2131427449;
		public static int widget_latitude_picker = 2131427450;
		public static int widget_number_picker = 2131427451;
		public static int widget_sextant_level = 2131427452;
		public static int widget_time_picker = 2131427453;
	}

	public static final class menu
	{
		private menu()
		{
		}

		public static int bottom_navigation_menu = 2131492864;
	}
}
