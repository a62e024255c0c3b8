package com.zallalio.ayb;

/** Application resource IDs, organized by resource type. */
public final class R {
  private R() {} // Prevent instantiation

  public static final class color {
    private color() {} // Prevent instantiation
    public static final int black = 2131034145;
    public static final int black_overlay = 2131034146;
    public static final int color33 = 2131034160;
    public static final int color66 = 2131034161;
    public static final int colorAccent = 2131034162;
    public static final int colorBlack = 2131034163;
    public static final int colorBlue = 2131034164;
    public static final int colorE8 = 2131034165;
    public static final int colorGray = 2131034166;
    public static final int colorLink = 2131034167;
    public static final int colorOrange = 2131034168;
    public static final int colorPrimary = 2131034169;
    public static final int colorPrimaryDark = 2131034170;
    public static final int colorWhite = 2131034171;
    public static final int light_blue_600 = 2131034234;
    public static final int light_blue_900 = 2131034235;
    public static final int light_blue_A200 = 2131034236;
    public static final int light_blue_A400 = 2131034237;
    public static final int purple_200 = 2131034333;
    public static final int purple_500 = 2131034334;
    public static final int purple_700 = 2131034335;
    public static final int teal_200 = 2131034349;
    public static final int teal_700 = 2131034350;
    public static final int transparent = 2131034355;
    public static final int white = 2131034356;
  }

  public static final class drawable {
    private drawable() {} // Prevent instantiation
    public static final int bitmap_splash = 2131165272;
    public static final int button_plat_bg = 2131165281;
    public static final int button_round5_bg = 2131165282;
    public static final int button_round_bg = 2131165283;
    public static final int dialog_round_bg = 2131165308;
    public static final int ic_launcher_background = 2131165313;
    public static final int ic_launcher_foreground = 2131165314;
    public static final int progress_bg = 2131165361;
  }

  public static final class id {
    private id() {} // Prevent instantiation
    public static final int BtnView = 2131230723;
    public static final int btnIgnore = 2131230815;
    public static final int btnUpgrade = 2131230816;
    public static final int btn_back = 2131230817;
    public static final int btn_enter = 2131230819;
    public static final int btn_exit = 2131230820;
    public static final int btn_setting = 2131230823;
    public static final int clMain = 2131230842;
    public static final int imageNoNetwork = 2131230934;
    public static final int ll_btn_bottom = 2131230959;
    public static final int magicView = 2131230960;
    public static final int progressBar = 2131231047;
    public static final int textView = 2131231142;
    public static final int textView2 = 2131231143;
    public static final int textViewTitle = 2131231144;
    public static final int tvContent = 2131231172;
    public static final int tvContent1 = 2131231173;
    public static final int tvContent2 = 2131231174;
    public static final int tvCurVersion = 2131231175;
    public static final int tvNewVersion = 2131231176;
    public static final int tvSubTitle1 = 2131231178;
    public static final int tvSubTitle2 = 2131231179;
    public static final int tvTitle = 2131231180;
    public static final int tv_content = 2131231181;
    public static final int tv_title = 2131231182;
    public static final int webView = 2131231194;
  }

  public static final class layout {
    private layout() {} // Prevent instantiation
    public static final int activity_app_upgrade = 2131427356;
    public static final int activity_main = 2131427358;
    public static final int activity_no_network = 2131427359;
    public static final int activity_pop_web_view = 2131427360;
    public static final int activity_privacy_policy = 2131427361;
    public static final int activity_splash = 2131427362;
  }

  public static final class mipmap {
    private mipmap() {} // Prevent instantiation
    public static final int ic_launcher = 2131492864;
    public static final int ic_launcher_desktop = 2131492865;
    public static final int ic_share = 2131492866;
    public static final int no_network = 2131492867;
    public static final int splash_bg = 2131492868;
  }

  public static final class string {
    private string() {} // Prevent instantiation
    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E =
        2131623963;
    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 =
        2131623964;
    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 =
        2131623965;
    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 =
        2131623966;
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F =
        2131623967;
    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 =
        2131623968;
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA =
        2131623969;
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E =
        2131623970;
    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD =
        2131623971;
    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 =
        2131623972;
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 =
        2131623973;
    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 =
        2131623974;
    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 =
        2131623975;
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 =
        2131623976;
    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 =
        2131623977;
    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 =
        2131623978;
    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB =
        2131623979;
    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 =
        2131623980;
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 =
        2131623981;
    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B =
        2131623982;
    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F =
        2131623983;
    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B =
        2131623984;
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E =
        2131623985;
    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 =
        2131623986;
    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 =
        2131623987;
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 =
        2131623988;
    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 =
        2131623989;
    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 =
        2131623990;
    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 =
        2131623991;
    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 =
        2131623992;
    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD =
        2131623993;
    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 =
        2131623994;
    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB =
        2131623995;
    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F =
        2131623996;
    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 =
        2131623997;
    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA =
        2131623998;
    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 =
        2131623999;
    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B =
        2131624000;
    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C =
        2131624001;
    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 =
        2131624002;
    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 =
        2131624003;
    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 =
        2131624004;
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B =
        2131624005;
    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E =
        2131624006;
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC =
        2131624007;
    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D =
        2131624008;
    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 =
        2131624009;
    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 =
        2131624010;
    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E =
        2131624011;
    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 =
        2131624012;
    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB =
        2131624013;
    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 =
        2131624014;
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F =
        2131624015;
    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 =
        2131624016;
    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 =
        2131624017;
    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D =
        2131624018;
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 =
        2131624019;
    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 =
        2131624020;
    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 =
        2131624021;
    public static final int app_name = 2131624022;
    public static final int no_network_content1 = 2131624125;
    public static final int no_network_content2 = 2131624126;
    public static final int no_network_title1 = 2131624127;
    public static final int no_network_title2 = 2131624128;
    public static final int privacy_agree = 2131624134;
    public static final int privacy_exit = 2131624135;
    public static final int title_activity_app_start = 2131624140;
    public static final int title_activity_splash = 2131624141;
  }

  public static final class style {
    private style() {} // Prevent instantiation
    public static final int Theme_AppCompat_NoActionBar_Fullscreen = 2131689886;
    public static final int Theme_Zallalio = 2131689887;
    public static final int Widget_Theme_AppCompat_NoActionBar_ActionBar_Fullscreen = 2131690198;
    public static final int Widget_Theme_AppCompat_NoActionBar_ButtonBar_Fullscreen = 2131690199;
    public static final int startTheme = 2131690200;
  }

  public static final class xml {
    private xml() {} // Prevent instantiation
    public static final int backup_rules = 2131820544;
    public static final int data_extraction_rules = 2131820545;
    public static final int file_paths = 2131820546;
    public static final int network_security_config = 2131820547;
  }
}
