package com.galtetro.qibladirection.qiblafinder;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;
    public static int green_gradient_end = 0x7f050078;
    public static int green_gradient_start = 0x7f050079;
    public static int main_green = 0x7f0501b7;
    public static int purple_200 = 0x7f050259;
    public static int purple_500 = 0x7f05025a;
    public static int purple_700 = 0x7f05025b;
    public static int teal_200 = 0x7f050269;
    public static int teal_700 = 0x7f05026a;
    public static int white = 0x7f050270;

    private color() {}
  }

  public static final class drawable {
    public static int arrow_1 = 0x7f07006a;
    public static int arrow_2 = 0x7f07006b;
    public static int arrow_3 = 0x7f07006c;
    public static int arrow_4 = 0x7f07006d;
    public static int arrow_5 = 0x7f07006e;
    public static int arrow_6 = 0x7f07006f;
    public static int arrow_forward = 0x7f070070;
    public static int bg_exp = 0x7f070073;
    public static int btn_bg = 0x7f070074;
    public static int compass_arrow_1 = 0x7f070090;
    public static int compass_arrow_1_on = 0x7f070091;
    public static int compass_design_1 = 0x7f070093;
    public static int compass_design_2 = 0x7f070094;
    public static int compass_design_3 = 0x7f070095;
    public static int compass_design_4 = 0x7f070096;
    public static int compass_design_5 = 0x7f070097;
    public static int compass_design_6 = 0x7f070098;
    public static int compass_dial_1 = 0x7f070099;
    public static int compass_dial_2 = 0x7f07009a;
    public static int compass_dial_3 = 0x7f07009b;
    public static int compass_dial_4 = 0x7f07009c;
    public static int compass_dial_5 = 0x7f07009d;
    public static int compass_dial_6 = 0x7f07009e;
    public static int compass_needle_1 = 0x7f07009f;
    public static int compass_needle_2 = 0x7f0700a0;
    public static int compass_needle_3 = 0x7f0700a1;
    public static int compass_needle_4 = 0x7f0700a2;
    public static int compass_needle_5 = 0x7f0700a3;
    public static int compass_needle_6 = 0x7f0700a4;
    public static int dialog_bg = 0x7f0700ab;
    public static int drawerimg = 0x7f0700ac;
    public static int exit_dialog_img = 0x7f0700ad;
    public static int exit_ic = 0x7f0700ae;
    public static int gradient_bar_bg = 0x7f0700b4;
    public static int ic_launcher_background = 0x7f0700b7;
    public static int ic_launcher_foreground = 0x7f0700b8;
    public static int ic_menu = 0x7f0700bc;
    public static int icon = 0x7f0700c1;
    public static int kaba_marker = 0x7f0700c2;
    public static int loc_bg = 0x7f0700c3;
    public static int location_ic = 0x7f0700c4;
    public static int mobile_vibration_on = 0x7f0700d7;
    public static int more_apps_ic = 0x7f0700d8;
    public static int policy_ic = 0x7f0700f0;
    public static int premium_ic = 0x7f0700f1;
    public static int rate_ic = 0x7f0700f2;
    public static int ripple_anim = 0x7f0700f3;
    public static int selected_arrow_1 = 0x7f0700f4;
    public static int selected_arrow_2 = 0x7f0700f5;
    public static int selected_arrow_3 = 0x7f0700f6;
    public static int selected_arrow_4 = 0x7f0700f7;
    public static int selected_arrow_5 = 0x7f0700f8;
    public static int selected_arrow_6 = 0x7f0700f9;
    public static int selected_state_layout = 0x7f0700fa;
    public static int share_ic = 0x7f0700fb;
    public static int sound_off = 0x7f0700fc;
    public static int splash_kaba = 0x7f0700fe;
    public static int tab_item_bg = 0x7f0700ff;
    public static int theme_bg = 0x7f070102;
    public static int theme_ic = 0x7f070103;
    public static int unselected_state_layout = 0x7f070107;

    private drawable() {}
  }

  public static final class font {
    public static int inter = 0x7f080000;

    private font() {}
  }

  public static final class id {
    public static int StartButton = 0x7f09000c;
    public static int Title = 0x7f09000f;
    public static int activity_main = 0x7f090048;
    public static int ad_notification_view = 0x7f090049;
    public static int appCompatTextView5 = 0x7f090056;
    public static int arrow = 0x7f090058;
    public static int arrowBtn = 0x7f090059;
    public static int backbtn = 0x7f090061;
    public static int background = 0x7f090062;
    public static int body = 0x7f090069;
    public static int btnRequestPermission = 0x7f090074;
    public static int btns_l = 0x7f090075;
    public static int btnshowQiblaMap = 0x7f090076;
    public static int center_circle = 0x7f09007d;
    public static int changeLang = 0x7f090083;
    public static int compassBtn = 0x7f090093;
    public static int compass_bg = 0x7f090094;
    public static int compass_layout = 0x7f090095;
    public static int compass_needle = 0x7f090096;
    public static int cta = 0x7f0900a2;
    public static int current_degree = 0x7f0900a4;
    public static int drawerLayoutId = 0x7f0900c6;
    public static int drawer_layout = 0x7f0900c7;
    public static int english_date = 0x7f0900d1;
    public static int exit = 0x7f0900d4;
    public static int fragmentContainer = 0x7f0900e2;
    public static int howTo = 0x7f0900f9;
    public static int icon = 0x7f0900fb;
    public static int iconContainer = 0x7f0900fc;
    public static int imageView = 0x7f090103;
    public static int include_id = 0x7f090105;
    public static int islamic_date = 0x7f09010a;
    public static int layout = 0x7f090110;
    public static int linearLayout = 0x7f090118;
    public static int linearLayout4 = 0x7f090119;
    public static int loc_txt = 0x7f09011c;
    public static int main_linear_layout = 0x7f09011e;
    public static int map = 0x7f09011f;
    public static int mapBtn = 0x7f090120;
    public static int media_view = 0x7f090137;
    public static int menuBtn = 0x7f090138;
    public static int menu_share_layout_id = 0x7f090139;
    public static int mymain = 0x7f09015c;
    public static int mymain2 = 0x7f09015d;
    public static int nativeAd = 0x7f09015e;
    public static int native_ad_view = 0x7f09015f;
    public static int noBtn = 0x7f09016a;
    public static int noBtnTv = 0x7f09016b;
    public static int policy = 0x7f090188;
    public static int poloicyCb = 0x7f090189;
    public static int ppoloicy = 0x7f09018c;
    public static int primary = 0x7f09018d;
    public static int proceedButton = 0x7f09018e;
    public static int progressBar = 0x7f09018f;
    public static int qibla_degree = 0x7f090192;
    public static int rate_us_icon_id = 0x7f090194;
    public static int rateus = 0x7f090195;
    public static int rating_bar = 0x7f090196;
    public static int secondary = 0x7f0901b7;
    public static int sensorErrorLayout = 0x7f0901bb;
    public static int shareapp = 0x7f0901bc;
    public static int subTitle = 0x7f0901e1;
    public static int textView = 0x7f0901ff;
    public static int textView2 = 0x7f090200;
    public static int textView28 = 0x7f090201;
    public static int themeIv = 0x7f09020c;
    public static int themeTv = 0x7f09020d;
    public static int theme_btn = 0x7f09020e;
    public static int theme_right = 0x7f09020f;
    public static int themesRv = 0x7f090210;
    public static int toolbarTv = 0x7f090216;
    public static int topLayout = 0x7f090218;
    public static int try_btn = 0x7f090223;
    public static int try_layout = 0x7f090224;
    public static int versionLL = 0x7f09022a;
    public static int versionTv = 0x7f09022b;
    public static int wait_view_anim = 0x7f090234;
    public static int yesBtn = 0x7f09023e;
    public static int yesBtnTv = 0x7f09023f;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 0x7f0c001c;
    public static int activity_permissions = 0x7f0c001d;
    public static int activity_splash = 0x7f0c001e;
    public static int activity_themes = 0x7f0c001f;
    public static int compass_fragment = 0x7f0c0023;
    public static int drawer_items = 0x7f0c0035;
    public static int drawer_main = 0x7f0c0036;
    public static int exit_dialog_layout = 0x7f0c0037;
    public static int fragment_arrow = 0x7f0c0038;
    public static int loading_ad_layout = 0x7f0c003b;
    public static int map_fragment = 0x7f0c003f;
    public static int native_ad_view = 0x7f0c006b;
    public static int theme_item = 0x7f0c0086;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;
    public static int ic_launcher_round = 0x7f0d0001;

    private mipmap() {}
  }

  public static final class raw {
    public static int compasserroranim = 0x7f0f0000;
    public static int loading_anim = 0x7f0f0002;

    private raw() {}
  }

  public static final class string {
    public static int admob_appid = 0x7f10001b;
    public static int app_name = 0x7f10001d;
    public static int appopen_onresume = 0x7f10001f;
    public static int appopen_splash = 0x7f100020;
    public static int arrow_themes = 0x7f100021;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f100029;
    public static int compass_themes = 0x7f10003c;
    public static int default_web_client_id = 0x7f10003e;
    public static int degree = 0x7f10003f;
    public static int device_does_not_support_required_sensors = 0x7f100040;
    public static int gcm_defaultSenderId = 0x7f100049;
    public static int google_api_key = 0x7f10004a;
    public static int google_app_id = 0x7f10004b;
    public static int google_crash_reporting_api_key = 0x7f10004c;
    public static int google_storage_bucket = 0x7f10004d;
    public static int link_policy = 0x7f100051;
    public static int location_not_ready = 0x7f100052;
    public static int map_api_key = 0x7f10006c;
    public static int nativead = 0x7f1000a8;
    public static int project_id = 0x7f1000b8;
    public static int qibla_service_is_not_available = 0x7f1000b9;
    public static int share = 0x7f1000c2;
    public static int show_qibla_on_map = 0x7f1000c3;
    public static int splash_interstid = 0x7f1000c4;

    private string() {}
  }

  public static final class style {
    public static int SplashTheme = 0x7f110167;
    public static int Theme_QiblaFinder = 0x7f11023f;
    public static int tab_text_names = 0x7f1103fd;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f130000;
    public static int data_extraction_rules = 0x7f130001;

    private xml() {}
  }
}
