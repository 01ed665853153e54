package de.renbedex.satellitefinder;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int borderColor = 2130903151;
        public static final int frameWidth = 2130903555;
        public static final int shapeCircle = 2130904008;
        public static final int showBorder = 2130904014;
    }

    public static final class color {

        private color() {
        }

        public static final int black = 2131034145;
        public static final int dark_gray = 2131034173;
        public static final int dialogHeader = 2131034212;
        public static final int error = 2131034217;
        public static final int light_gray = 2131034224;
        public static final int light_gray2 = 2131034225;
        public static final int lines = 2131034226;
        public static final int purple_200 = 2131034758;
        public static final int purple_500 = 2131034759;
        public static final int purple_700 = 2131034760;
        public static final int roundedLayoutBorder = 2131034763;
        public static final int scaleTextColorHybridView = 2131034764;
        public static final int scaleTextColorNormalView = 2131034765;
        public static final int teal_200 = 2131034776;
        public static final int teal_700 = 2131034777;
        public static final int white = 2131034780;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int calibratinNessecaryTextSize = 2131099732;
        public static final int compassMarginBottom = 2131099737;
        public static final int compassMarginVertical = 2131099738;
        public static final int elevationImageSize = 2131099797;
        public static final int marginElevationHorizontal = 2131100105;
        public static final int marginHorizontal = 2131100106;
        public static final int marginSmallHorizontal = 2131100107;
        public static final int marginSmallVertical = 2131100108;
        public static final int marginVertical = 2131100109;
        public static final int marginVerticalLarge = 2131100110;
        public static final int pegelImageSize = 2131100358;
        public static final int textSizeExtraSmall = 2131100364;
        public static final int textSizeLarge = 2131100365;
        public static final int textSizeMedium = 2131100366;
        public static final int textSizeNormal = 2131100367;
        public static final int textSizeSmall = 2131100368;
        public static final int youTubeImageSize = 2131100377;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int adcover = 2131165304;
        public static final int antenna_d_512_512_black = 2131165307;
        public static final int antenna_d_512_512_white = 2131165308;
        public static final int antenna_d_512_512_white_2 = 2131165309;
        public static final int arrow_back_48px = 2131165310;
        public static final int compass_calibration_48px = 2131165340;
        public static final int ic_launcher_background = 2131165352;
        public static final int ic_launcher_foreground = 2131165353;
        public static final int icons8_bluetooth_verbunden_50 = 2131165362;
        public static final int icons8_breitengrad_30 = 2131165363;
        public static final int icons8_elektrischer_sensor_28_no = 2131165364;
        public static final int icons8_elektrischer_sensor_28_yes = 2131165365;
        public static final int icons8_gps_antenna_120 = 2131165366;
        public static final int icons8_gps_empfang_120_az = 2131165367;
        public static final int icons8_gps_empfang_120_el = 2131165368;
        public static final int icons8_laengengrad_30 = 2131165369;
        public static final int icons8_offline_28 = 2131165370;
        public static final int icons8_online_28 = 2131165371;
        public static final int icons8_proximity_sensor_50_no = 2131165372;
        public static final int icons8_proximity_sensor_50_yes = 2131165373;
        public static final int icons8_satellite_64 = 2131165374;
        public static final int icons8_signal_50_high = 2131165375;
        public static final int icons8_signal_50_low = 2131165376;
        public static final int icons8_signal_50_low_mid = 2131165377;
        public static final int icons8_signal_50_mid = 2131165378;
        public static final int icons8_signal_50_mid_high = 2131165379;
        public static final int icons8_signal_50_no = 2131165380;
        public static final int icons8_signalsendender_satellit_35 = 2131165381;
        public static final int icons8_signalsendender_satellit_36 = 2131165382;
        public static final int icons8_signalsendender_satellit_48 = 2131165383;
        public static final int icons8_signalsendender_satellit_96 = 2131165384;
        public static final int icons8_signalsendender_satellit_white_36 = 2131165385;
        public static final int icons8_signalsendender_satellit_white_48 = 2131165386;
        public static final int icons8_weltweiter_standort_48 = 2131165387;
        public static final int outline_add_box_24 = 2131165459;
        public static final int outline_cancel_24 = 2131165460;
        public static final int outline_cancel_black_18 = 2131165461;
        public static final int outline_cancel_black_20 = 2131165462;
        public static final int outline_cancel_black_24 = 2131165463;
        public static final int outline_cancel_black_36 = 2131165464;
        public static final int outline_cancel_black_48 = 2131165465;
        public static final int outline_help_outline_24 = 2131165466;
        public static final int outline_help_outline_black_18 = 2131165467;
        public static final int outline_help_outline_black_20 = 2131165468;
        public static final int outline_help_outline_black_24 = 2131165469;
        public static final int outline_help_outline_black_36 = 2131165470;
        public static final int outline_help_outline_black_48 = 2131165471;
        public static final int outline_rotate_left_24 = 2131165472;
        public static final int outline_rotate_left_black_18 = 2131165473;
        public static final int outline_rotate_left_black_20 = 2131165474;
        public static final int outline_rotate_left_black_24 = 2131165475;
        public static final int outline_rotate_left_black_36 = 2131165476;
        public static final int outline_rotate_left_black_48 = 2131165477;
        public static final int outline_rotate_right_24 = 2131165478;
        public static final int outline_rotate_right_black_18 = 2131165479;
        public static final int outline_rotate_right_black_20 = 2131165480;
        public static final int outline_rotate_right_black_24 = 2131165481;
        public static final int outline_rotate_right_black_36 = 2131165482;
        public static final int outline_rotate_right_black_48 = 2131165483;
        public static final int outline_shopping_cart_24 = 2131165484;
        public static final int outline_shopping_cart_black_18 = 2131165485;
        public static final int outline_shopping_cart_black_20 = 2131165486;
        public static final int outline_shopping_cart_black_24 = 2131165487;
        public static final int outline_shopping_cart_black_36 = 2131165488;
        public static final int outline_shopping_cart_black_48 = 2131165489;
        public static final int play_circle_48px = 2131165490;
        public static final int rounded = 2131165491;
        public static final int rounded_button = 2131165492;
        public static final int rounded_dialog_fragment_shape = 2131165493;
        public static final int rounded_edit = 2131165494;
        public static final int satelite_dish_2014 = 2131165495;
        public static final int satellite_azimuth = 2131165496;
        public static final int satellite_azimuth_v7 = 2131165497;
        public static final int satellite_dish = 2131165498;
        public static final int satellite_elevation = 2131165499;
        public static final int settings_48px = 2131165500;
        public static final int smiley_gut_640 = 2131165501;
        public static final int smiley_mittel_640 = 2131165502;
        public static final int smiley_schlecht_640 = 2131165503;
        public static final int spitze = 2131165504;
        public static final int spitze_black = 2131165505;
        public static final int youtube_tv_48px = 2131165509;
    }

    public static final class font {

        private font() {
        }

        public static final int cousine = 2131230720;
    }

    public static final class id {

        private id() {
        }

        public static final int action_mainFragment_to_obstaclesFragment = 2131296319;
        public static final int action_obstaclesFragment_to_mainFragment = 2131296325;
        public static final int adView = 2131296329;
        public static final int azimuthRange = 2131296350;
        public static final int betaInfoFragment = 2131296356;
        public static final int bluetoothConnectedContainer = 2131296358;
        public static final int btnAct0 = 2131296369;
        public static final int btnApply = 2131296370;
        public static final int btnBeta = 2131296371;
        public static final int btnCancel = 2131296372;
        public static final int btnClose = 2131296373;
        public static final int btnContinue = 2131296374;
        public static final int btnFinish = 2131296375;
        public static final int btnPurchase = 2131296376;
        public static final int btnSatelliten = 2131296377;
        public static final int btnSetPurchased = 2131296378;
        public static final int btnShowObstacles = 2131296379;
        public static final int button = 2131296380;
        public static final int button2 = 2131296381;
        public static final int calibrateHintAfterResume = 2131296384;
        public static final int calibrateNecessaryContainer = 2131296385;
        public static final int calibrateNecessaryContainerBackground = 2131296386;
        public static final int calibrationConstrainedLayout = 2131296387;
        public static final int cancelPurchase = 2131296389;
        public static final int compassContainer = 2131296411;
        public static final int configWaitIndicator = 2131296414;
        public static final int coordinatenContainer = 2131296422;
        public static final int renbedexBanner = 2131296477;
        public static final int frameLayout = 2131296496;
        public static final int frameLayout2 = 2131296497;
        public static final int frmYouTube = 2131296498;
        public static final int gifImageView = 2131296503;
        public static final int gpsLatitudeContainer = 2131296505;
        public static final int gpsLongitudeContainer = 2131296506;
        public static final int gpsModeContainer = 2131296507;
        public static final int guideline2 = 2131296513;
        public static final int guideline3 = 2131296514;
        public static final int headerContainer = 2131296515;
        public static final int hintToCalibrate = 2131296518;
        public static final int idAccuracy = 2131296527;
        public static final int idAzimuthView = 2131296528;
        public static final int idCompass = 2131296529;
        public static final int idCoordinatenContainer = 2131296530;
        public static final int idLatitude = 2131296531;
        public static final int idLatitudeDesc = 2131296532;
        public static final int idLongitude = 2131296533;
        public static final int idLongitudeDesc = 2131296534;
        public static final int idPegelAndObstacleContainer = 2131296535;
        public static final int idSatSelectConstraintLayout = 2131296536;
        public static final int idScaleView = 2131296537;
        public static final int idimgBreitengrad = 2131296538;
        public static final int idimgLaengengrad = 2131296539;
        public static final int imgBack = 2131296544;
        public static final int imgBackground = 2131296545;
        public static final int imgBackgroundLaunch = 2131296546;
        public static final int imgBluetoothConnected = 2131296547;
        public static final int imgCenterAzimuth = 2131296548;
        public static final int imgHelp = 2131296549;
        public static final int imgLeft = 2131296550;
        public static final int imgManualPosition = 2131296551;
        public static final int imgObstacles = 2131296552;
        public static final int imgPurchase = 2131296553;
        public static final int imgRight = 2131296554;
        public static final int imgSettings = 2131296555;
        public static final int imgSignalLevel = 2131296556;
        public static final int imgVideoTutorial = 2131296557;
        public static final int isUsesContainer = 2131296564;
        public static final int latlongContainer = 2131296571;
        public static final int linearLayout = 2131296580;
        public static final int linearLayout2 = 2131296581;
        public static final int mainConstraintLayout = 2131296587;
        public static final int mainFragment = 2131296588;
        public static final int main_navigation = 2131296589;
        public static final int manualLatitudeContainer = 2131296590;
        public static final int manualLongitudeContainer = 2131296591;
        public static final int manualModeContainer = 2131296592;
        public static final int manualPositionContainer = 2131296593;
        public static final int map = 2131296594;
        public static final int mapTypeChangeView = 2131296595;
        public static final int nav_host_fragment_activity_main = 2131296657;
        public static final int obstacleButtonContainer = 2131296677;
        public static final int obstacleInfoContainer = 2131296678;
        public static final int obstaclesFragment = 2131296679;
        public static final int positionAnPeriodContainer = 2131296703;
        public static final int priceId = 2131296706;
        public static final int productName = 2131296707;
        public static final int purchasePositionContainer = 2131296710;
        public static final int recyclerView = 2131296714;
        public static final int satAzimuthView = 2131296723;
        public static final int satElevationView = 2131296724;
        public static final int satEleveationAzimuthContainer = 2131296725;
        public static final int satSelectCardView = 2131296726;
        public static final int settingsConstraintLayout = 2131296765;
        public static final int signalLevelContainer = 2131296772;
        public static final int smiliyGut = 2131296779;
        public static final int smiliyMittel = 2131296780;
        public static final int smiliySchlecht = 2131296781;
        public static final int spaceForAddImageView = 2131296787;
        public static final int spitzeImageView = 2131296790;
        public static final int swPositionModel = 2131296813;
        public static final int textDebug = 2131296831;
        public static final int textGpsLatitudeDesc = 2131296833;
        public static final int textGpsLatitudeText = 2131296834;
        public static final int textGpsLongitudeDesc = 2131296835;
        public static final int textGpsLongitudeText = 2131296836;
        public static final int textManualLatitudeDesc = 2131296837;
        public static final int textManualLatitudeText = 2131296838;
        public static final int textManualLongitudeDesc = 2131296839;
        public static final int textManualLongitudeText = 2131296840;
        public static final int textView = 2131296845;
        public static final int textView11 = 2131296846;
        public static final int textView12 = 2131296847;
        public static final int textView16 = 2131296848;
        public static final int textView2 = 2131296849;
        public static final int textView4 = 2131296850;
        public static final int textView6 = 2131296851;
        public static final int textView8 = 2131296852;
        public static final int textView9 = 2131296853;
        public static final int turnDisplay = 2131296880;
        public static final int txtAccuracy = 2131296881;
        public static final int txtActivationCount = 2131296882;
        public static final int txtAnweisung = 2131296883;
        public static final int txtAzimuthDesc = 2131296884;
        public static final int txtAzimuthVal = 2131296885;
        public static final int txtBetaFinished = 2131296886;
        public static final int txtBuild = 2131296887;
        public static final int txtCalibrate = 2131296888;
        public static final int txtDegree = 2131296889;
        public static final int txtDeviceID = 2131296890;
        public static final int txtDeviceID2 = 2131296891;
        public static final int txtElevationDesc = 2131296892;
        public static final int txtElevationVal = 2131296893;
        public static final int txtInfoText = 2131296894;
        public static final int txtLockText = 2131296895;
        public static final int txtLockdForDays = 2131296896;
        public static final int txtLockingPeriode = 2131296897;
        public static final int txtLockingTextContainer = 2131296898;
        public static final int txtManualPositionDesc = 2131296899;
        public static final int txtNoConnection = 2131296900;
        public static final int txtObstacles = 2131296901;
        public static final int txtPitch = 2131296902;
        public static final int txtPositionText = 2131296903;
        public static final int txtPurchaseDesc = 2131296904;
        public static final int txtPurchaseDescriptioon = 2131296905;
        public static final int txtPurchaseText = 2131296906;
        public static final int txtPurchased = 2131296907;
        public static final int txtQuality = 2131296908;
        public static final int txtRemainingCount = 2131296909;
        public static final int txtRemainingFreeUsesText = 2131296910;
        public static final int txtSatFilter = 2131296911;
        public static final int txtSatName = 2131296912;
        public static final int txtSatPosition = 2131296913;
        public static final int txtSignalLevel = 2131296914;
        public static final int txtSize = 2131296915;
        public static final int txtVideoTutorialDesc = 2131296916;
        public static final int txtWohin = 2131296917;
        public static final int txtangle = 2131296918;
        public static final int txtdrehen = 2131296919;
        public static final int usesTextContainer = 2131296925;
        public static final int vanModelmaterialDivider = 2131296926;
        public static final int videoTutorialContainer = 2131296928;
        public static final int view_finder = 2131296929;
        public static final int vwObstacleDetection = 2131296938;
        public static final int vwSeperatore = 2131296939;
        public static final int webview = 2131296940;
    }

    public static final class integer {

        private integer() {
        }

        public static final int Accuracy_low = 2131361792;
        public static final int Accuracy_medium = 2131361793;
        public static final int C_45_DegreeLen = 2131361794;
        public static final int C_DegreeLen = 2131361795;
        public static final int C_FontSize = 2131361796;
        public static final int C_FontSizeMedium = 2131361797;
        public static final int C_FontSizeSmall = 2131361798;
        public static final int C_TextAbstand = 2131361799;
        public static final int RADIUS_OFFSET = 2131361800;
        public static final int STROKE_WIDTH = 2131361801;
        public static final int azimutSatImageHybridMap = 2131361805;
        public static final int azimutSatImageNormalMap = 2131361806;
        public static final int compassSpitzeImage = 2131361809;
        public static final int frameLineWidth = 2131361814;
        public static final int obstaceScaleLineStrokeWidth = 2131361866;
        public static final int obstacleScaleLineLength = 2131361867;
        public static final int orientationLinesInnerOffest = 2131361868;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_initial_howto = 2131492892;
        public static final int activity_launch = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int activity_whats_new = 2131492895;
        public static final int activity_you_tube = 2131492896;
        public static final int compass = 2131492900;
        public static final int coordinate_container = 2131492901;
        public static final int fragment_beta_tester_app_info = 2131492918;
        public static final int fragment_calibration = 2131492919;
        public static final int fragment_main = 2131492920;
        public static final int fragment_maunal_position = 2131492921;
        public static final int fragment_obstacles = 2131492922;
        public static final int fragment_satellite_select_fragmnet = 2131492923;
        public static final int fragment_settings = 2131492924;
        public static final int fragment_shopping_cart = 2131492925;
        public static final int map_tools_layout = 2131492931;
        public static final int recycler_satselect_item = 2131492993;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
        public static final int info = 2131623938;
    }

    public static final class navigation {

        private navigation() {
        }

        public static final int main_navigation = 2131689472;
    }

    public static final class raw {

        private raw() {
        }

        public static final int sat_list = 2131820545;
        public static final int short_sat_list = 2131820546;
    }

    public static final class string {

        private string() {
        }

        public static final int Breitengrad = 2131886080;
        public static final int DaysLocked = 2131886081;
        public static final int Drehen_Sie_die_Antenne = 2131886082;
        public static final int ErrorObstacles = 2131886083;
        public static final int FilterSatellites = 2131886084;
        public static final int LosGehts = 2131886085;
        public static final int Längengrad = 2131886086;
        public static final int N = 2131886087;
        public static final int NNO = 2131886088;
        public static final int NNW = 2131886089;
        public static final int NO = 2131886090;
        public static final int NW = 2131886091;
        public static final int O = 2131886092;
        public static final int ONO = 2131886093;
        public static final int OSO = 2131886094;
        public static final int Purchase_check = 2131886095;
        public static final int S = 2131886096;
        public static final int SF4000UsedBefore = 2131886097;
        public static final int SO = 2131886098;
        public static final int SSO = 2131886099;
        public static final int SSW = 2131886100;
        public static final int SW = 2131886101;
        public static final int Satellite_Finder_unlimited = 2131886102;
        public static final int Select_Satellite = 2131886103;
        public static final int W = 2131886104;
        public static final int WNW = 2131886105;
        public static final int WSW = 2131886106;
        public static final int Your_Position = 2131886107;
        public static final int abbrechen = 2131886108;
        public static final int accuracy_bad = 2131886136;
        public static final int accuracy_ok = 2131886137;
        public static final int accuracy_perfect = 2131886138;
        public static final int accuracy_sufficient = 2131886139;
        public static final int app_name = 2131886141;
        public static final int apply = 2131886143;
        public static final int azimuth = 2131886144;
        public static final int banner_home_footer = 2131886145;
        public static final int calibrate = 2131886152;
        public static final int calibrateHintAfterResume = 2131886153;
        public static final int calibrate_medium = 2131886154;
        public static final int calibratehint = 2131886155;
        public static final int cameraProvideRational = 2131886156;
        public static final int choose = 2131886160;
        public static final int close = 2131886162;
        public static final int close_info = 2131886163;
        public static final int compassSpitze = 2131886182;
        public static final int elevation = 2131886184;
        public static final int errorBLEScan = 2131886185;
        public static final int error_msg_no_pos = 2131886188;
        public static final int finishCalibration = 2131886195;
        public static final int first_run = 2131886196;
        public static final int gps = 2131886197;
        public static final int hello_blank_fragment = 2131886198;
        public static final int help_path = 2131886199;
        public static final int info_before_you_start_head = 2131886202;
        public static final int info_before_you_start_text = 2131886203;
        public static final int ist_auf = 2131886204;
        public static final int kalibrieren = 2131886206;
        public static final int kmh = 2131886207;
        public static final int lagnsam_nach_rechts = 2131886208;
        public static final int langsam_nach_links = 2131886209;
        public static final int last_satellite = 2131886210;
        public static final int last_zoom = 2131886211;
        public static final int m = 2131886212;
        public static final int m_s = 2131886224;
        public static final int manage_purchases = 2131886225;
        public static final int manualPosition = 2131886226;
        public static final int nach_links = 2131886311;
        public static final int nach_rechts = 2131886312;
        public static final int no_magnetic_compass_sensor = 2131886318;
        public static final int not_connected_to_playstore = 2131886319;
        public static final int obstacles = 2131886320;
        public static final int openWebError = 2131886328;
        public static final int orbital_position = 2131886329;
        public static final int ost = 2131886330;
        public static final int pegel_strength = 2131886336;
        public static final int perfekt = 2131886337;
        public static final int permission_denied_explanation = 2131886338;
        public static final int permission_rationale = 2131886339;
        public static final int placeHolderAd = 2131886340;
        public static final int purchaseButton = 2131886341;
        public static final int purchaseFor = 2131886342;
        public static final int sat_finder_whatsnew = 2131886350;
        public static final int satfinderSettings = 2131886351;
        public static final int settings = 2131886356;
        public static final int size = 2131886359;
        public static final int strRemainingFreeText = 2131886361;
        public static final int title_activity_initial_howto = 2131886362;
        public static final int title_activity_select_satellite = 2131886363;
        public static final int txtLockdForDays = 2131886364;
        public static final int txtNoConnection = 2131886365;
        public static final int txtPurchaseDescriptioon = 2131886366;
        public static final int txtPurchaseText = 2131886367;
        public static final int txtPurchaseTitle = 2131886368;
        public static final int unknown = 2131886369;
        public static final int video_tutorial = 2131886370;
        public static final int west = 2131886371;
        public static final int whatsNewDir = 2131886372;
        public static final int youtube_api_key = 2131886373;
    }

    public static final class style {

        private style() {
        }

        public static final int Theme_SatelliteFinder50 = 2131952232;
        public static final int Theme_SatelliteFinder50_Body1 = 2131952233;
        public static final int Theme_SatelliteFinder50_Body2 = 2131952234;
        public static final int Theme_SatelliteFinder50_Body3 = 2131952235;
        public static final int Theme_SatelliteFinder50_CalibrationNessecary = 2131952236;
        public static final int Theme_SatelliteFinder50_CenterDegreeText = 2131952237;
        public static final int Theme_SatelliteFinder50_CoordinatenLayout = 2131952238;
        public static final int Theme_SatelliteFinder50_CoordinatenText = 2131952239;
        public static final int Theme_SatelliteFinder50_DialogHeaderLayout = 2131952240;
        public static final int Theme_SatelliteFinder50_Error = 2131952241;
        public static final int Theme_SatelliteFinder50_ExtraSmallTextGrey = 2131952242;
        public static final int Theme_SatelliteFinder50_Headline1 = 2131952243;
        public static final int Theme_SatelliteFinder50_Headline2 = 2131952244;
        public static final int Theme_SatelliteFinder50_Headline3 = 2131952245;
        public static final int Theme_SatelliteFinder50_Headline4 = 2131952246;
        public static final int Theme_SatelliteFinder50_Headline5 = 2131952247;
        public static final int Theme_SatelliteFinder50_Headline6 = 2131952248;
        public static final int Theme_SatelliteFinder50_NoActionBar = 2131952249;
        public static final int Theme_SatelliteFinder50_OutlinedButton = 2131952250;
        public static final int Theme_SatelliteFinder50_SatSelectButton = 2131952251;
        public static final int Theme_SatelliteFinder50_SmallTextGrey = 2131952252;
        public static final int Theme_SatelliteFinder50_Subtitle1 = 2131952253;
        public static final int Theme_SatelliteFinder50_Subtitle2 = 2131952254;
        public static final int Theme_SatelliteFinder50_TextInputLayout_OutlinedBox = 2131952255;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] RoundedLayout = {2130903151, 2130903555, 2130904008, 2130904014};
        public static final int RoundedLayout_borderColor = 0;
        public static final int RoundedLayout_frameWidth = 1;
        public static final int RoundedLayout_shapeCircle = 2;
        public static final int RoundedLayout_showBorder = 3;
    }
}
