/*
 * Holds 1014 public static final int constants, each tying one name to one fixed ten-digit number,
 * and nothing else. There are no methods, no instance fields and no initialization logic, so the
 * class does no work at runtime. Other code refers to these numbers by name. Every field is a
 * constant variable set from a literal, so javac copies the value into each class that reads it,
 * and readers depend on the numbers themselves rather than on this class being loaded. Names that
 * belong together often hold neighbouring values, but the declarations are not listed in value
 * order.
 */
package net.torletor;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and an instance would carry no state because every member is static. `$`
 * is an ordinary identifier character in Java, so code reads a value as `R$id.title`. Every
 * literal here has ten digits beginning with 2131, which stays below Integer.MAX_VALUE of
 * 2147483647, so no value is negative and none needs a long. Because the values are compile-time
 * constants, they can serve as switch case labels. If two labels in one switch hold the same
 * number, that switch will not compile.
 */
public final class R$id {
    /**
     * Button01 to Button05 take five consecutive values, 2131231386 through 2131231390, so for
     * these five ButtonN equals Button01 + (N - 1). For example, Button04 is 2131231386 + 3 =
     * 2131231389. Nothing in the class enforces this spacing, and editing one literal would break
     * any arithmetic built on it while the named constant would still compile.
     */
    public static final int Button01 = 2131231386;
    public static final int Button02 = 2131231387;
    public static final int Button03 = 2131231388;
    public static final int Button04 = 2131231389;
    public static final int Button05 = 2131231390;
    /**
     * CropWindow holds 2131231092, which is lower than Button01 just above it. This is one of many
     * places where declaration order and numeric order part ways, so the listing order cannot
     * stand in for sorted values.
     */
    public static final int CropWindow = 2131231092;
    /**
     * a_content, a_text and a_div hold 2131231596, 2131231597 and 2131231598, in that numeric
     * order rather than the declared content, div, text order. The same three-value pattern
     * repeats for the e_, k_, r_ and x_ prefixes. Together the five groups of three fill the
     * unbroken run from 2131231596 to 2131231610, so in each group the _div value is the _content
     * value plus 2, for example e_div 2131231601 = e_content 2131231599 + 2.
     */
    public static final int a_content = 2131231596;
    public static final int a_div = 2131231598;
    public static final int a_text = 2131231597;
    public static final int about_version_code = 2131230735;
    public static final int abstract_body = 2131230762;
    public static final int abstract_menu = 2131230763;
    /**
     * The four activity_balance_sheet_ constants climb in the order stock_name 2131230771,
     * stock_id 2131230772, sliding_tabs 2131230773, pager 2131230774. balance_sheet_top_title_bar
     * comes just before them at 2131230770, so the five form one consecutive run that is declared
     * in a different order.
     */
    public static final int activity_balance_sheet_pager = 2131230774;
    public static final int activity_balance_sheet_sliding_tabs = 2131230773;
    public static final int activity_balance_sheet_stock_id = 2131230772;
    public static final int activity_balance_sheet_stock_name = 2131230771;
    /**
     * The activity_company_profit_ group repeats the balance sheet's five-step order:
     * top_title_bar 2131230794, stock_name 2131230795, stock_id 2131230796, sliding_tabs
     * 2131230797, pager 2131230798. So pager minus top_title_bar is 4 here, as it is for the
     * balance sheet group (2131230774 - 2131230770).
     */
    public static final int activity_company_profit_pager = 2131230798;
    public static final int activity_company_profit_sliding_tabs = 2131230797;
    public static final int activity_company_profit_stock_id = 2131230796;
    public static final int activity_company_profit_stock_name = 2131230795;
    public static final int activity_company_profit_top_title_bar = 2131230794;
    /**
     * The activity_crash_flow_ group follows the same order from top_title_bar 2131230839 to pager
     * 2131230843, again 4 apart. It starts 41 above the company profit top title bar (2131230839 -
     * 2131230798 = 41 from that group's pager), so the three groups share a shape but not a fixed
     * offset between them.
     */
    public static final int activity_crash_flow_pager = 2131230843;
    public static final int activity_crash_flow_sliding_tabs = 2131230842;
    public static final int activity_crash_flow_stock_id = 2131230841;
    public static final int activity_crash_flow_stock_name = 2131230840;
    public static final int activity_crash_flow_top_title_bar = 2131230839;
    /**
     * These three are consecutive, balance_sheet 2131230866, crash_flow_statement 2131230867 and
     * profit 2131230868. They match the order of foreign_company_info_balance_sheet,
     * foreign_company_info_crash_flow_statement and foreign_company_profit_and_loss further down
     * at 2131231335 to 2131231337. The difference between matching members is 469 in each case,
     * for example 2131231335 - 2131230866.
     */
    public static final int activity_torletor_company_info_balance_sheet = 2131230866;
    public static final int activity_torletor_company_info_crash_flow_statement = 2131230867;
    public static final int activity_torletor_company_info_profit = 2131230868;
    /**
     * activity_firansir_company_introduce_tv holds 2131230873 and company_introduce_tv holds
     * 2131231338. Names that end alike are still separate numbers, and one cannot be used in place
     * of the other.
     */
    public static final int activity_firansir_company_introduce_tv = 2131230873;
    public static final int add_com = 2131231615;
    public static final int add_contact_btn = 2131231443;
    public static final int add_fri = 2131231614;
    public static final int add_good_friend = 2131231585;
    public static final int add_list_friends = 2131231269;
    /**
     * add_target_name 2131231116, add_target_id 2131231117 and add_target_add 2131231118 are
     * consecutive in the reverse of their declared order. add_target_table and
     * add_target_viewpager sit well away from them at 2131231286 and 2131231287.
     */
    public static final int add_target_add = 2131231118;
    public static final int add_target_id = 2131231117;
    public static final int add_target_name = 2131231116;
    public static final int add_target_table = 2131231286;
    public static final int add_target_viewpager = 2131231287;
    public static final int address = 2131231029;
    public static final int addresslist_layout = 2131230975;
    public static final int album_btn = 2131230966;
    public static final int album_btn_divider = 2131230965;
    public static final int album_image = 2131231432;
    public static final int album_layout = 2131231148;
    public static final int album_list_view = 2131231149;
    /**
     * alert_title 2131231123 starts an unbroken run of twelve values through alert_all_count
     * 2131231134. In between come alert_content, alert_cancel_button, alert_ok_button,
     * alert_dialog_title, alert_dialog_content, alert_confirm_button, loading, tips,
     * alert_button_one and alert_button_two. loading and tips, declared far apart from the alert_
     * names, take 2131231130 and 2131231131 inside that run.
     */
    public static final int alert_all_count = 2131231134;
    public static final int alert_button_one = 2131231132;
    public static final int alert_button_two = 2131231133;
    public static final int alert_cancel_button = 2131231125;
    public static final int alert_confirm_button = 2131231129;
    public static final int alert_content = 2131231124;
    public static final int alert_dialog_content = 2131231128;
    public static final int alert_dialog_title = 2131231127;
    public static final int alert_ok_button = 2131231126;
    public static final int alert_title = 2131231123;
    public static final int alisa = 2131231027;
    public static final int all = 2131231711;
    public static final int analyst_icon = 2131231612;
    public static final int analyst_tag = 2131231613;
    /**
     * announcer_item_icon 2131231140, nickname 2131231141, field 2131231142, add_friend 2131231143
     * and add_fav 2131231144 are consecutive. The three balance_sheet_item_adapter_ constants
     * continue the run without a gap: rl 2131231145, name 2131231146, value 2131231147.
     */
    public static final int announcer_item_add_fav = 2131231144;
    public static final int announcer_item_add_friend = 2131231143;
    public static final int announcer_item_field = 2131231142;
    public static final int announcer_item_icon = 2131231140;
    public static final int announcer_item_nickname = 2131231141;
    public static final int application_item = 2131231273;
    public static final int area = 2131230831;
    public static final int area_list_view = 2131231629;
    public static final int area_rank = 2131230832;
    public static final int arrow_img = 2131231504;
    public static final int ask_btn = 2131231035;
    public static final int at_person_btn = 2131230781;
    public static final int at_person_line = 2131230782;
    public static final int at_stock_btn = 2131230779;
    public static final int at_stock_line = 2131230780;
    /**
     * auto_focus 2131230722 is followed one by one by decode, decode_failed, decode_succeeded,
     * encode_failed, encode_succeeded, launch_product_query, quit, restart_preview,
     * return_scan_result, search_book_contents_failed and search_book_contents_succeeded, ending
     * at 2131230733. gridview 2131230720 and webview 2131230721 sit directly before auto_focus.
     */
    public static final int auto_focus = 2131230722;
    public static final int avatar = 2131231103;
    public static final int avatar_container = 2131231277;
    public static final int average = 2131230804;
    public static final int balance_sheet_item_adapter_name = 2131231146;
    public static final int balance_sheet_item_adapter_rl = 2131231145;
    public static final int balance_sheet_item_adapter_value = 2131231147;
    public static final int balance_sheet_list_view = 2131231288;
    public static final int balance_sheet_rl = 2131231459;
    public static final int balance_sheet_top_title_bar = 2131230770;
    public static final int bar_bottom = 2131230878;
    public static final int base_head = 2131230799;
    public static final int blurred_view = 2131231365;
    /**
     * both 2131230739 and non 2131230740 open an unbroken run through open at 2131230761. The run
     * also holds pullDownFromTop, pullUpFromBottom, center, left, right, none, triangle,
     * underline, bottom, top, disabled, manualOnly, pullFromEnd, pullFromStart, flip, rotate,
     * doubleRipple, rectangle, simpleRipple and close. non and none differ by 6 (2131230746 -
     * 2131230740), so a comparison against one never matches the other.
     */
    public static final int both = 2131230739;
    public static final int bottom = 2131230749;
    public static final int bottom_bar = 2131230964;
    public static final int bottom_tool_bar = 2131231151;
    /**
     * The broadcast_item_ group runs from frist_img 2131231484 to checkbox_comment 2131231495,
     * with broadcast_ll_imgs at 2131231485 inside it. The telecast_item_ group further on has the
     * same suffixes but not a fixed offset from these. icon differs by 20 (2131231511 -
     * 2131231491), nickname by 19 and field by 21, because field comes before nickname here but
     * after it in the telecast group.
     */
    public static final int broadcast_item_checkbox_comment = 2131231495;
    public static final int broadcast_item_create_time = 2131231494;
    public static final int broadcast_item_field = 2131231492;
    public static final int broadcast_item_frist_img = 2131231484;
    public static final int broadcast_item_fulltext = 2131231489;
    public static final int broadcast_item_icon = 2131231491;
    public static final int broadcast_item_nickname = 2131231493;
    public static final int broadcast_item_one_img = 2131231486;
    public static final int broadcast_item_three_img = 2131231488;
    public static final int broadcast_item_two_img = 2131231487;
    public static final int broadcast_item_view_logo = 2131231490;
    public static final int broadcast_list_id = 2131230977;
    public static final int broadcast_ll_imgs = 2131231485;
    /**
     * btnCancel 2131231415, tvTitle 2131231416 and btnSubmit 2131231417 are consecutive, with
     * tvTitle between the two buttons numerically even though it is declared far from them.
     */
    public static final int btnCancel = 2131231415;
    public static final int btnSubmit = 2131231417;
    public static final int btn_card = 2131230893;
    public static final int btn_confirm = 2131231043;
    public static final int btn_container = 2131230891;
    public static final int btn_container_conversation = 2131231532;
    public static final int btn_conversation = 2131231533;
    /**
     * root_layout 2131230877 begins a long consecutive run of values. It goes through bar_bottom,
     * rl_bottom, btn_set_mode_voice, btn_set_mode_keyboard, btn_press_to_speak, edittext_layout,
     * et_sendmessage, iv_emoticons_normal, btn_more 2131230886, btn_send 2131230887, more_layout,
     * expression_container, expression_view_pager, btn_container, btn_stock, btn_card and
     * btn_picture 2131230894. It then continues to recording_hint 2131230900.
     */
    public static final int btn_more = 2131230886;
    public static final int btn_picture = 2131230894;
    public static final int btn_press_to_speak = 2131230882;
    public static final int btn_save = 2131231047;
    public static final int btn_send = 2131230887;
    public static final int btn_set_mode_keyboard = 2131230881;
    public static final int btn_set_mode_voice = 2131230880;
    public static final int btn_skip = 2131231048;
    public static final int btn_stock = 2131230892;
    public static final int bubble = 2131231225;
    public static final int button_avatar = 2131231439;
    /**
     * stock_name_tv 2131231496, buy_sell_before_tv 2131231497, buy_sell_after_tv 2131231498,
     * stock_id_tv 2131231499, reference_price_before_tv 2131231500, reference_price_after_tv
     * 2131231501, line_tv 2131231502, date_tv 2131231503 and arrow_img 2131231504 fill the gap
     * between the last broadcast_item_ value and telecast_item_title. In each before/after pair,
     * after is one higher.
     */
    public static final int buy_sell_after_tv = 2131231498;
    public static final int buy_sell_before_tv = 2131231497;
    public static final int cancel_btn = 2131231696;
    public static final int cancel_care = 2131231584;
    public static final int care = 2131231367;
    public static final int catalog = 2131230981;
    public static final int center = 2131230743;
    public static final int charge_btn = 2131231036;
    public static final int chat_menu_container = 2131231248;
    public static final int chat_swipe_layout = 2131230895;
    /**
     * The five chatting_ constants occupy 2131231234 to 2131231238 in the order content_iv,
     * video_data_area, size_iv, length_iv, status_btn. That is not their alphabetical declared
     * order, so length_iv 2131231237 is above size_iv 2131231236 even though it is declared first.
     */
    public static final int chatting_content_iv = 2131231234;
    public static final int chatting_length_iv = 2131231237;
    public static final int chatting_size_iv = 2131231236;
    public static final int chatting_status_btn = 2131231238;
    public static final int chatting_video_data_area = 2131231235;
    public static final int choose_Pic = 2131230787;
    public static final int choose_country_view_drop = 2131231293;
    public static final int choose_from_album = 2131231051;
    public static final int clear_cache = 2131231071;
    public static final int clear_record = 2131230960;
    public static final int clear_record_layout = 2131230959;
    public static final int close = 2131230760;
    public static final int colloction_search_fitlebar = 2131231628;
    public static final int color_item_right_c = 2131231024;
    /**
     * comb_jzc_c 2131231620, comb_jzc 2131231621, comb_jzc_ds 2131231622, comb_name 2131231623,
     * comb_fans 2131231624 and comb_add_to 2131231625 are consecutive. The _c variant sits one
     * below comb_jzc and the _ds variant one above it.
     */
    public static final int comb_add_to = 2131231625;
    public static final int comb_fans = 2131231624;
    public static final int comb_foot = 2131231173;
    public static final int comb_jzc = 2131231621;
    public static final int comb_jzc_c = 2131231620;
    public static final int comb_jzc_ds = 2131231622;
    public static final int comb_name = 2131231623;
    /**
     * combchart_hangye_ref 2131231169, combchart_region_ref 2131231170 and combchart_tag_ref
     * 2131231171 are consecutive. The matching combchart_cricle, combchart_info and combchart_tag
     * come later at 2131231177 to 2131231179. In between come expand_list, comb_foot and the
     * type_order_ yield, fans and time constants.
     */
    public static final int combchart_cricle = 2131231177;
    public static final int combchart_hangye_ref = 2131231169;
    public static final int combchart_info = 2131231178;
    public static final int combchart_region_ref = 2131231170;
    public static final int combchart_tag = 2131231179;
    public static final int combchart_tag_ref = 2131231171;
    /**
     * combcreate_step_1 2131230789, combcreate_step_2 2131230790 and combcreate_step_1content
     * 2131230791 are consecutive. combcreate_step_2content is 2131230768, which is 23 below
     * step_1content. So the second content value cannot be reached from the first by adding 1.
     */
    public static final int combcreate_step_1 = 2131230789;
    public static final int combcreate_step_1content = 2131230791;
    public static final int combcreate_step_2 = 2131230790;
    public static final int combcreate_step_2content = 2131230768;
    /**
     * The twelve combdetail_ constants run without a gap from tp 2131231188 to tab 2131231199, in
     * the order tp, total_price, wan, fans, aerf, bert, ryj, day, mouth, ji, createtime, tab.
     */
    public static final int combdetail_aerf = 2131231192;
    public static final int combdetail_bert = 2131231193;
    public static final int combdetail_createtime = 2131231198;
    public static final int combdetail_day = 2131231195;
    public static final int combdetail_fans = 2131231191;
    public static final int combdetail_ji = 2131231197;
    public static final int combdetail_mouth = 2131231196;
    public static final int combdetail_ryj = 2131231194;
    public static final int combdetail_tab = 2131231199;
    public static final int combdetail_total_price = 2131231189;
    public static final int combdetail_tp = 2131231188;
    public static final int combdetail_wan = 2131231190;
    public static final int combination_layout = 2131231544;
    /**
     * oldpwd 2131231074, newpwd 2131231075, comfirm_pwd 2131231076 and udpate_pwd_ok 2131231077
     * form one consecutive block. comform_password is a separate number, 2131231099.
     */
    public static final int comfirm_pwd = 2131231076;
    public static final int comform_password = 2131231099;
    public static final int comingsrc = 2131231121;
    public static final int comment_btn = 2131230815;
    public static final int comment_layout = 2131231410;
    public static final int company_info_back = 2131230869;
    public static final int company_info_id = 2131230871;
    public static final int company_info_name = 2131230870;
    public static final int company_introduce_tv = 2131231338;
    public static final int confirm = 2131231101;
    /**
     * constact_side_bar 2131230941 and constact_side_dialog 2131230940 are distinct from
     * contact_side_bar 2131231058 and contact_side_dialog 2131231057. In both pairs the dialog
     * value is one below the bar value.
     */
    public static final int constact_side_bar = 2131230941;
    public static final int constact_side_dialog = 2131230940;
    public static final int contact_list = 2131231215;
    public static final int contact_list_view = 2131230939;
    public static final int contact_person_catalog = 2131231437;
    public static final int contact_side_bar = 2131231058;
    public static final int contact_side_dialog = 2131231057;
    public static final int containOfcheck = 2131230989;
    public static final int container = 2131230786;
    public static final int contanorOfNumber = 2131231093;
    public static final int content = 2131230844;
    public static final int content_container = 2131231214;
    public static final int content_listview = 2131231064;
    public static final int content_other = 2131231042;
    public static final int content_stock = 2131231039;
    public static final int content_wv = 2131231085;
    public static final int continent_list_view = 2131231631;
    public static final int continent_txt = 2131231202;
    /**
     * country_calender_switch 2131231290 begins a consecutive run through country_data,
     * teday_news, choose_country_view_drop, filter_by_area, sort_by_gdp_total,
     * sort_by_gdp_percent, sort_by_area, sort_by_population, star, time, former_value,
     * forecast_value and fact_value at 2131231303.
     */
    public static final int country_calender_switch = 2131231290;
    public static final int country_data = 2131231291;
    public static final int country_div = 2131231136;
    public static final int country_grid = 2131231611;
    public static final int country_img = 2131231203;
    public static final int country_info = 2131231135;
    public static final int country_lvcountry = 2131230983;
    public static final int country_news_head_icon = 2131231119;
    /**
     * country_properties 2131230825 through pageListView 2131230838 is consecutive. Each ranked
     * figure sits one below its _rank partner: population 2131230829 and population_rank
     * 2131230830, area 2131230831 and area_rank 2131230832, gdp 2131230833 and gdp_rank
     * 2131230834, liabilities 2131230835 and liabilities_rank 2131230836.
     */
    public static final int country_properties = 2131230825;
    public static final int country_txt = 2131231204;
    public static final int create_combination_btn = 2131231555;
    public static final int create_name_edit = 2131231181;
    public static final int create_name_ic = 2131231182;
    public static final int create_stock_edit = 2131231184;
    public static final int create_stock_fragment = 2131231185;
    public static final int create_stock_ic = 2131231104;
    public static final int create_stock_search = 2131231186;
    public static final int create_time = 2131231052;
    public static final int create_yourname = 2131231180;
    public static final int create_yourstock = 2131231183;
    public static final int crop_img_view = 2131231154;
    public static final int currency = 2131230801;
    public static final int currentValue = 2131231055;
    public static final int current_price = 2131231463;
    public static final int current_value = 2131231469;
    public static final int date = 2131230805;
    /**
     * date_btn 2131231315 and date_radio_group 2131231316 precede date_1 to date_7 at 2131231317
     * to 2131231323. So date_N equals 2131231316 + N for N from 1 to 7; for example, date_5 is
     * 2131231316 + 5 = 2131231321.
     */
    public static final int date_1 = 2131231317;
    public static final int date_2 = 2131231318;
    public static final int date_3 = 2131231319;
    public static final int date_4 = 2131231320;
    public static final int date_5 = 2131231321;
    public static final int date_6 = 2131231322;
    public static final int date_7 = 2131231323;
    public static final int date_btn = 2131231315;
    public static final int date_picker = 2131231695;
    public static final int date_radio_group = 2131231316;
    public static final int date_tv = 2131231503;
    /**
     * year 2131231570, day 2131231571, hour 2131231572 and min 2131231573 are consecutive, but
     * month is 2131231425, far from them. The _wv names go year_wv 2131231698, month_wv
     * 2131231699, then tvContent 2131231700, then day_wv 2131231701, so day_wv is two above
     * month_wv.
     */
    public static final int day = 2131231571;
    public static final int dayTradingVolume = 2131231670;
    public static final int day_wv = 2131231701;
    public static final int decode = 2131230723;
    public static final int decode_failed = 2131230724;
    public static final int decode_succeeded = 2131230725;
    public static final int delete = 2131231053;
    public static final int delete_conversation = 2131231734;
    public static final int delete_friend_btn = 2131230947;
    public static final int delete_msg = 2131231587;
    public static final int description = 2131230807;
    public static final int description_ll = 2131231449;
    public static final int description_scroll_view = 2131230806;
    public static final int detail_click_financial_ref = 2131231003;
    public static final int detail_scroll = 2131231002;
    public static final int dialog = 2131230984;
    public static final int disabled = 2131230751;
    public static final int div = 2131231187;
    public static final int doubleRipple = 2131230757;
    public static final int dyield = 2131231671;
    public static final int dyield_btn = 2131231552;
    public static final int e_content = 2131231599;
    public static final int e_div = 2131231601;
    public static final int e_text = 2131231600;
    public static final int edit_note = 2131231271;
    public static final int edittext_layout = 2131230883;
    public static final int emojicon = 2131231217;
    public static final int emojicon_menu_container = 2131231252;
    public static final int encode_failed = 2131230726;
    public static final int encode_succeeded = 2131230727;
    public static final int end_time = 2131230811;
    public static final int end_time_layout = 2131230810;
    public static final int et_comment = 2131230915;
    public static final int et_content = 2131230845;
    public static final int et_sendmessage = 2131230884;
    public static final int exit = 2131231072;
    public static final int expand_list = 2131231172;
    public static final int expression_container = 2131230889;
    public static final int expression_view_pager = 2131230890;
    /**
     * extend_menu_container 2131231250 is one below extend_menu 2131231251, while
     * primary_menu_container 2131231249 is 33 above primary_menu 2131231216. So a name and its
     * _container form share no fixed numeric relation. emojicon_menu_container, at 2131231252,
     * follows extend_menu directly.
     */
    public static final int extend_menu = 2131231251;
    public static final int extend_menu_container = 2131231250;
    public static final int fact_value = 2131231303;
    public static final int fans_list_view = 2131230949;
    public static final int favorite_btn = 2131231090;
    public static final int fcircle = 2131230976;
    public static final int female = 2131231069;
    public static final int fensi = 2131231369;
    public static final int filter_bar_array = 2131231285;
    public static final int filter_bar_content = 2131231284;
    public static final int filter_bar_icon = 2131231283;
    public static final int filter_by_area = 2131231294;
    public static final int filter_by_area_layout = 2131230837;
    public static final int filter_edit = 2131230982;
    public static final int finance_name = 2131231460;
    public static final int finance_value = 2131231461;
    public static final int financial_calendar_list_view = 2131231324;
    public static final int financial_list_view = 2131231339;
    /**
     * financial_sliding_tabs 2131231000 and financial_pager 2131231001 head a consecutive run
     * through detail_scroll, detail_click_financial_ref, stock_detail_k_tab, fragment_container,
     * fragment_container_click, fragment_container_progress and stock_detail_sub_frament. The run
     * continues into the stock_chart_detail_ title, base, fenshi, kinfo and close constants at
     * 2131231009 to 2131231013.
     */
    public static final int financial_pager = 2131231001;
    public static final int financial_sliding_tabs = 2131231000;
    public static final int torletor_id = 2131230944;
    public static final int first_image_iv = 2131231451;
    public static final int first_line_tv = 2131231450;
    public static final int fl_error_item = 2131231059;
    public static final int fl_fragment = 2131231332;
    public static final int fl_inner = 2131231593;
    public static final int fl_shares = 2131230934;
    public static final int flip = 2131230755;
    public static final int floating_header = 2131231257;
    public static final int focus = 2131231713;
    public static final int focus_btn = 2131230945;
    public static final int focus_item = 2131231274;
    public static final int folder_view = 2131231716;
    public static final int forecast_value = 2131231302;
    public static final int foreign_company_info_balance_sheet = 2131231335;
    public static final int foreign_company_info_crash_flow_statement = 2131231336;
    public static final int foreign_company_info_pager = 2131230999;
    public static final int foreign_company_profit_and_loss = 2131231337;
    public static final int foreign_companyinfo_sliding_tabs = 2131230998;
    public static final int former_value = 2131231301;
    public static final int fquan = 2131231371;
    public static final int fragment_container = 2131231005;
    public static final int fragment_container_click = 2131231006;
    public static final int fragment_container_progress = 2131231007;
    public static final int fragment_list_view = 2131231522;
    public static final int fragment_tab = 2131230765;
    public static final int fragment_title = 2131231521;
    public static final int friend = 2131231712;
    public static final int friend_publish_note_expression_container = 2131230968;
    public static final int friend_publish_note_expression_view_pager = 2131230969;
    public static final int friend_publish_note_ib_emoticons_normal = 2131230967;
    public static final int friendlist_body = 2131231087;
    public static final int gdp = 2131230833;
    public static final int gdp_rank = 2131230834;
    public static final int give_btn = 2131231034;
    public static final int goBack = 2131231200;
    public static final int go_back = 2131230995;
    public static final int good_layout = 2131231706;
    /**
     * gridchart_bs_name 2131231392, price 2131231393 and count 2131231394 come first. The sale
     * constants then count down toward the buy constants: sale5 is 2131231395 and sale1 is
     * 2131231399, while buy1 is 2131231400 and buy5 is 2131231404. So saleN is 2131231400 - N and
     * buyN is 2131231399 + N; for example, sale3 gives 2131231397 and buy3 gives 2131231402.
     */
    public static final int gridchart_bs_count = 2131231394;
    public static final int gridchart_bs_name = 2131231392;
    public static final int gridchart_bs_price = 2131231393;
    public static final int gridchart_bufuquan = 2131231406;
    public static final int gridchart_buy1 = 2131231400;
    public static final int gridchart_buy2 = 2131231401;
    public static final int gridchart_buy3 = 2131231402;
    public static final int gridchart_buy4 = 2131231403;
    public static final int gridchart_buy5 = 2131231404;
    public static final int gridchart_chengjiaoliang = 2131231408;
    public static final int gridchart_fuc_fs = 2131231635;
    public static final int gridchart_fuc_k = 2131231634;
    public static final int gridchart_houfuquan = 2131231407;
    public static final int gridchart_macd = 2131231409;
    /**
     * gridchart_qianfuquan 2131231405, bufuquan 2131231406, houfuquan 2131231407, chengjiaoliang
     * 2131231408 and macd 2131231409 continue directly after buy5. gridchart_fuc_k 2131231634 and
     * gridchart_fuc_fs 2131231635 stand apart, with fuc_k one lower.
     */
    public static final int gridchart_qianfuquan = 2131231405;
    public static final int gridchart_sale1 = 2131231399;
    public static final int gridchart_sale2 = 2131231398;
    public static final int gridchart_sale3 = 2131231397;
    public static final int gridchart_sale4 = 2131231396;
    public static final int gridchart_sale5 = 2131231395;
    public static final int gridview = 2131230720;
    public static final int group_introduce = 2131230938;
    public static final int group_item = 2131231275;
    public static final int group_list_id = 2131230962;
    public static final int group_member_grid_id = 2131230950;
    public static final int group_name = 2131230937;
    public static final int group_name_layout = 2131230954;
    public static final int group_portrait = 2131230952;
    public static final int group_portrait_layout = 2131230951;
    public static final int group_switch = 2131230957;
    public static final int growth = 2131231056;
    public static final int growth_range = 2131231470;
    public static final int growth_rate = 2131231314;
    public static final int gv_imgs = 2131230908;
    public static final int gxl_fitleprgsbar = 2131231684;
    public static final int hangye_div = 2131231138;
    public static final int hangye_grid_view = 2131231630;
    public static final int hangye_info = 2131231137;
    public static final int head = 2131230775;
    public static final int headIcon = 2131231021;
    public static final int head_date = 2131231289;
    public static final int head_right_btn = 2131231201;
    public static final int header = 2131231220;
    public static final int high_price = 2131231474;
    public static final int highest = 2131230802;
    public static final int hour = 2131231572;
    public static final int icon = 2131231374;
    public static final int icon_right_arrow = 2131231376;
    public static final int icon_writer = 2131231453;
    public static final int id_or_phone_tv = 2131231582;
    public static final int image = 2131231108;
    public static final int imageView1 = 2131230986;
    public static final int image_back = 2131231715;
    public static final int image_gv = 2131231456;
    public static final int image_indicater_layout = 2131231414;
    public static final int image_view = 2131231421;
    public static final int images = 2131231458;
    public static final int imgs = 2131231704;
    public static final int indicator = 2131231155;
    public static final int indicator_view = 2131231260;
    public static final int info_div = 2131231014;
    public static final int input_menu = 2131231210;
    public static final int invite_message_list_view = 2131230963;
    public static final int item_circle_content_image = 2131231419;
    public static final int item_circle_content_txt = 2131231420;
    public static final int item_content = 2131231580;
    public static final int item_friend_circle_layout = 2131231452;
    public static final int item_layout = 2131231422;
    public static final int item_menu = 2131231476;
    public static final int item_scroll = 2131231462;
    public static final int item_telecaset_nickname_tv = 2131231517;
    public static final int item_telecaset_note_tv = 2131231519;
    public static final int item_telecaset_portrait = 2131231516;
    public static final int item_telecaset_time_tv = 2131231518;
    public static final int iv_addattend = 2131230928;
    public static final int iv_addfriend = 2131230931;
    public static final int iv_back = 2131230918;
    public static final int iv_delete = 2131231441;
    public static final int iv_emoj = 2131230916;
    public static final int iv_emoticons_normal = 2131230885;
    public static final int iv_expression = 2131231218;
    public static final int iv_face_checked = 2131231255;
    public static final int iv_face_normal = 2131231254;
    public static final int iv_head = 2131230901;
    public static final int iv_icon = 2131231245;
    public static final int iv_img = 2131231435;
    public static final int iv_load_result = 2131231205;
    public static final int iv_portrait = 2131231440;
    public static final int iv_search = 2131231331;
    public static final int iv_select = 2131231334;
    public static final int iv_sendPicture = 2131231445;
    public static final int iv_single = 2131230909;
    public static final int iv_unread_voice = 2131231241;
    /**
     * iv_uploadN steps by two from 2131230847, so iv_uploadN equals 2131230847 + 2N. For example,
     * N = 9 gives 2131230847 + 18 = 2131230865. The odd slots between them belong to the rl_upload
     * constants, so adding 1 per index would land on an rl_upload value, not the next iv_upload.
     */
    public static final int iv_upload0 = 2131230847;
    public static final int iv_upload1 = 2131230849;
    public static final int iv_upload2 = 2131230851;
    public static final int iv_upload3 = 2131230853;
    public static final int iv_upload4 = 2131230855;
    public static final int iv_upload5 = 2131230857;
    public static final int iv_upload6 = 2131230859;
    public static final int iv_upload7 = 2131230861;
    public static final int iv_upload8 = 2131230863;
    public static final int iv_upload9 = 2131230865;
    public static final int iv_user_header = 2131231073;
    public static final int iv_userhead = 2131231224;
    public static final int iv_voice = 2131231239;
    public static final int iv_write = 2131231333;
    public static final int k_content = 2131231602;
    public static final int k_div = 2131231604;
    public static final int k_text = 2131231603;
    public static final int key = 2131230970;
    public static final int label = 2131230973;
    public static final int label_tv = 2131231702;
    public static final int labels = 2131231703;
    public static final int launch_product_query = 2131230728;
    public static final int layout_friend_circle_share = 2131231723;
    public static final int layout_friend_share = 2131231722;
    public static final int layout_scan = 2131231709;
    public static final int layout_search = 2131231710;
    public static final int left = 2131230744;
    public static final int leftTxt = 2131231023;
    public static final int leftTxt1 = 2131231068;
    public static final int left_button = 2131231412;
    /**
     * left_layout 2131231264, left_image 2131231265, right_layout 2131231266 and right_image
     * 2131231267 are consecutive, with each _image one above its _layout. left and right, at
     * 2131230744 and 2131230745, are unrelated values.
     */
    public static final int left_image = 2131231265;
    public static final int left_layout = 2131231264;
    public static final int liabilities = 2131230835;
    public static final int liabilities_rank = 2131230836;
    public static final int line_tv = 2131231502;
    public static final int linearLayout1 = 2131231100;
    public static final int lingyu = 2131231363;
    public static final int list = 2131231060;
    public static final int listWrap = 2131231373;
    public static final int list_itease_layout = 2131231418;
    public static final int list_search = 2131230972;
    /**
     * ll_addattend 2131230927, iv_addattend 2131230928 and tv_addattend 2131230929 form a
     * three-step group. ll_addfriend, iv_addfriend and tv_addfriend repeat it at 2131230930 to
     * 2131230932, so each tv_ is its ll_ value plus 2. ll_attend and ll_fans only pair with a tv_
     * one above, at 2131230922/2131230923 and 2131230924/2131230925.
     */
    public static final int ll_addattend = 2131230927;
    public static final int ll_addfriend = 2131230930;
    public static final int ll_attend = 2131230922;
    public static final int ll_bottom = 2131230914;
    public static final int ll_face_container = 2131231258;
    public static final int ll_fans = 2131230924;
    public static final int ll_group = 2131231281;
    public static final int ll_head = 2131230919;
    public static final int ll_loading = 2131231232;
    public static final int ll_other = 2131230910;
    /**
     * ll_selectN is 2131231574 + 2N and v_selectN is that plus 1, for N from 0 to 2. For example,
     * ll_select2 is 2131231578 and v_select2 is 2131231579.
     */
    public static final int ll_select0 = 2131231574;
    public static final int ll_select1 = 2131231576;
    public static final int ll_select2 = 2131231578;
    public static final int ll_user = 2131231272;
    public static final int ll_zan = 2131230911;
    public static final int loading = 2131231130;
    public static final int loginBtn_container = 2131230992;
    public static final int login_btn_login = 2131230994;
    public static final int login_txt_forget_pwd = 2131230991;
    public static final int low_price = 2131231475;
    public static final int lowest = 2131230803;
    public static final int lv_circle = 2131230936;
    public static final int lv_comment = 2131230913;
    public static final int lv_shares = 2131230935;
    public static final int lv_zan = 2131230912;
    public static final int mChart = 2131230812;
    /**
     * main_tab_radio_group 2131231526 is followed by menu_countrydata, menu_optional, menu_news,
     * menu_fans and menu_my at 2131231527 to 2131231531. That numeric order differs from the
     * declared order countrydata, fans, my, news, optional.
     */
    public static final int main_tab_radio_group = 2131231526;
    public static final int male = 2131231066;
    public static final int manualOnly = 2131230752;
    public static final int marketValue = 2131231673;
    public static final int market_net_rate = 2131231468;
    public static final int market_rate = 2131231467;
    public static final int market_stock_index_cur_value = 2131231354;
    /**
     * For the index constants, each _layout value is one below its value constant:
     * cur_value_layout 2131231353 and cur_value 2131231354, growth_range_layout 2131231355 and
     * growth_range 2131231356. The title_area_p, title_area and title_scroll constants come before
     * them at 2131231350 to 2131231352.
     */
    public static final int market_stock_index_cur_value_layout = 2131231353;
    public static final int market_stock_index_growth_range = 2131231356;
    public static final int market_stock_index_growth_range_layout = 2131231355;
    public static final int market_stock_index_list = 2131231357;
    public static final int market_stock_index_title_area = 2131231351;
    public static final int market_stock_index_title_area_p = 2131231350;
    public static final int market_stock_index_title_scroll = 2131231352;
    public static final int market_stock_list = 2131231349;
    /**
     * Each _p title constant sits one below its plain partner. For example,
     * market_stock_title_area_p is 2131231340 and market_stock_title_area is 2131231341, and the
     * cur, ud and value pairs do the same at 2131231343/4, 2131231345/6 and 2131231347/8.
     * market_stock_title_scroll takes 2131231342 between the area and cur pairs, and
     * market_stock_list follows at 2131231349.
     */
    public static final int market_stock_title_area = 2131231341;
    public static final int market_stock_title_area_p = 2131231340;
    public static final int market_stock_title_cur = 2131231344;
    public static final int market_stock_title_cur_p = 2131231343;
    public static final int market_stock_title_scroll = 2131231342;
    public static final int market_stock_title_ud = 2131231346;
    public static final int market_stock_title_ud_p = 2131231345;
    public static final int market_stock_title_value = 2131231348;
    public static final int market_stock_title_value_p = 2131231347;
    public static final int market_value = 2131231465;
    public static final int menu_countrydata = 2131231527;
    public static final int menu_fans = 2131231530;
    public static final int menu_my = 2131231531;
    public static final int menu_news = 2131231529;
    public static final int menu_optional = 2131231528;
    public static final int message = 2131231279;
    public static final int message_layout = 2131230974;
    public static final int message_list = 2131231211;
    public static final int message_list_id = 2131230896;
    public static final int message_switch_divider = 2131230958;
    public static final int message_switch_layout = 2131230956;
    public static final int mic_animate = 2131230899;
    public static final int mic_image = 2131231268;
    public static final int mic_layout = 2131230898;
    public static final int min = 2131231573;
    public static final int mine = 2131231714;
    public static final int mine_fcoin_contact_search_edit = 2131231534;
    public static final int mine_fcoin_search = 2131231535;
    public static final int mine_item_list = 2131231372;
    public static final int mobileNumber = 2131231094;
    public static final int money_content = 2131231105;
    public static final int money_content_edit = 2131231106;
    public static final int money_current_value = 2131230874;
    public static final int money_exc = 2131231107;
    public static final int money_get = 2131230876;
    public static final int money_tv = 2131231032;
    public static final int money_zheng = 2131230875;
    public static final int month = 2131231425;
    public static final int month_wv = 2131231699;
    public static final int more_layout = 2131230888;
    public static final int motto = 2131231364;
    public static final int msg_state = 2131231278;
    public static final int msg_status = 2131231242;
    /**
     * my_collection_news 2131231078, posts 2131231079 and combs 2131231080 come first, then
     * title_bottom_layout 2131231081, then the _bottom constants in the same order. So each
     * X_bottom equals X + 4; for example, posts_bottom is 2131231079 + 4 = 2131231083.
     */
    public static final int my_collection_combs = 2131231080;
    public static final int my_collection_combs_bottom = 2131231084;
    public static final int my_collection_news = 2131231078;
    public static final int my_collection_news_bottom = 2131231082;
    public static final int my_collection_posts = 2131231079;
    public static final int my_collection_posts_bottom = 2131231083;
    /**
     * The my_comb_ constants run name 2131231161, id 2131231162, value_cur 2131231163, updown
     * 2131231164, count 2131231165, tab 2131231166. They come directly after optional_comb_name,
     * total_price, yield and retracement at 2131231157 to 2131231160.
     */
    public static final int my_comb_count = 2131231165;
    public static final int my_comb_dosale = 2131231540;
    public static final int my_comb_id = 2131231162;
    public static final int my_comb_name = 2131231161;
    public static final int my_comb_tab = 2131231166;
    public static final int my_comb_updown = 2131231164;
    public static final int my_comb_value_cur = 2131231163;
    /**
     * mycomb_foot_cash 2131231537 and cash_pre 2131231538 come before mycomb_foot_buy 2131231539
     * numerically, although buy is declared first. The run carries on through my_comb_dosale,
     * type_order_hot, optional_comb_value_cur, optional_comb_updown and more, up to
     * title_btn_right 2131231556.
     */
    public static final int mycomb_foot_buy = 2131231539;
    public static final int mycomb_foot_cash = 2131231537;
    public static final int mycomb_foot_cash_pre = 2131231538;
    public static final int mycomb_fragment = 2131231086;
    public static final int myrqImage = 2131231030;
    public static final int name = 2131230818;
    public static final int nation_layout = 2131230826;
    public static final int national_flag = 2131230827;
    public static final int national_name = 2131230828;
    public static final int network_images = 2131231479;
    public static final int new_value = 2131231423;
    public static final int newpwd = 2131231075;
    public static final int newsContent = 2131231482;
    public static final int news_comment_list_view = 2131231088;
    public static final int news_content = 2131231120;
    public static final int news_detail_pageview_btn = 2131230824;
    public static final int news_item_pageview_btn = 2131231481;
    public static final int news_list_id = 2131231377;
    public static final int news_pageview_btn = 2131231089;
    public static final int news_search_fitlebar = 2131231633;
    public static final int news_time = 2131231122;
    /**
     * nickName 2131231065, nick_name 2131230943, nickname_tv 2131231062, userNickname 2131231360
     * and user_nickname 2131231478 are five different numbers. A caller must use the exact name it
     * means, because names that look alike never share a value here.
     */
    public static final int nickName = 2131231065;
    public static final int nick_name = 2131230943;
    public static final int nickname_tv = 2131231062;
    public static final int non = 2131230740;
    public static final int none = 2131230746;
    public static final int note_btn = 2131231312;
    public static final int note_content = 2131230821;
    public static final int note_field = 2131230819;
    public static final int note_time_format = 2131230820;
    public static final int note_tv = 2131231455;
    public static final int ok_btn = 2131231697;
    public static final int old_value = 2131231424;
    public static final int oldpwd = 2131231074;
    public static final int one_key_share = 2131230814;
    public static final int open = 2131230761;
    public static final int open_price = 2131231473;
    public static final int optional_comb_name = 2131231157;
    public static final int optional_comb_retracement = 2131231160;
    /**
     * The three optional_comb_title_ _p constants are consecutive at 2131231523 to 2131231525 in
     * the order cur_p, ud_p, value_p. main_tab_radio_group follows at 2131231526.
     */
    public static final int optional_comb_title_cur_p = 2131231523;
    public static final int optional_comb_title_ud_p = 2131231524;
    public static final int optional_comb_title_value_p = 2131231525;
    public static final int optional_comb_total_price = 2131231158;
    public static final int optional_comb_updown = 2131231543;
    public static final int optional_comb_value_cur = 2131231542;
    public static final int optional_comb_yield = 2131231159;
    public static final int optional_search_btn = 2131231549;
    public static final int optional_tab = 2131231548;
    public static final int optional_ticket_list = 2131231382;
    public static final int optional_title = 2131231547;
    /**
     * optionspicker 2131231565 directly precedes options1 to options3, so optionsN equals
     * 2131231565 + N; for example, options3 is 2131231568. timepicker follows at 2131231569.
     */
    public static final int options1 = 2131231566;
    public static final int options2 = 2131231567;
    public static final int options3 = 2131231568;
    public static final int optionspicker = 2131231565;
    public static final int other = 2131231375;
    public static final int other_layout = 2131231546;
    public static final int outmost_container = 2131231520;
    public static final int pageList = 2131231054;
    public static final int pageListView = 2131230838;
    public static final int pageViewC = 2131230813;
    public static final int pager = 2131230793;
    public static final int pager_view = 2131231259;
    /**
     * The paper_ values do not run in a row: one 2131231037, two 2131231038, three 2131231040,
     * four 2131231041, five 2131231049, six 2131231050. content_stock 2131231039 sits between two
     * and three, and content_other 2131231042 sits after four.
     */
    public static final int paper_five = 2131231049;
    public static final int paper_four = 2131231041;
    public static final int paper_one = 2131231037;
    public static final int paper_six = 2131231050;
    public static final int paper_three = 2131231040;
    public static final int paper_two = 2131231038;
    public static final int password = 2131230988;
    public static final int pb_load_local = 2131231109;
    public static final int pb_loading = 2131231206;
    public static final int pb_sending = 2131231447;
    public static final int pbr = 2131231674;
    public static final int pbr_btn = 2131231551;
    public static final int pe = 2131231672;
    public static final int pe_ratio = 2131231466;
    public static final int percentage = 2131231233;
    public static final int person_icon = 2131230817;
    public static final int person_info = 2131230816;
    public static final int photo_grid_view = 2131231150;
    public static final int pop_nations_item_txt = 2131231583;
    public static final int population = 2131230829;
    public static final int population_rank = 2131230830;
    public static final int portrait = 2131230942;
    public static final int praise_btn = 2131230823;
    public static final int pre_close = 2131231472;
    public static final int preview_button = 2131231152;
    public static final int preview_view = 2131230978;
    public static final int priceToSales = 2131231550;
    public static final int price_up_down = 2131231464;
    public static final int primary_menu = 2131231216;
    public static final int primary_menu_container = 2131231249;
    public static final int progressBar = 2131231446;
    public static final int progress_bar = 2131231227;
    public static final int publish_bottom_bar = 2131230778;
    public static final int publish_content = 2131230777;
    public static final int publish_emotion = 2131230783;
    public static final int publish_expression_container = 2131230784;
    public static final int publish_expression_view_pager = 2131230785;
    public static final int publish_top_line = 2131230776;
    /**
     * pull_to_refresh_text_layout 2131231588 begins a consecutive run: text 2131231589, time
     * 2131231590, progress 2131231591, image 2131231592, then fl_inner 2131231593, then
     * pull_to_refresh_sub_text 2131231594. So sub_text is five above text, not one.
     */
    public static final int pull_to_refresh_image = 2131231592;
    public static final int pull_to_refresh_progress = 2131231591;
    public static final int pull_to_refresh_sub_text = 2131231594;
    public static final int pull_to_refresh_text = 2131231589;
    public static final int pull_to_refresh_text_layout = 2131231588;
    public static final int pull_to_refresh_time = 2131231590;
    public static final int pullDownFromTop = 2131230741;
    public static final int pullFromEnd = 2131230753;
    public static final int pullFromStart = 2131230754;
    public static final int pullUpFromBottom = 2131230742;
    public static final int query = 2131231246;
    public static final int quit = 2131230729;
    public static final int quit_btn = 2131230961;
    public static final int r_content = 2131231605;
    public static final int r_div = 2131231607;
    public static final int r_text = 2131231606;
    public static final int rate = 2131231426;
    public static final int reason = 2131231442;
    public static final int recording_container = 2131230897;
    public static final int recording_hint = 2131230900;
    public static final int rectangle = 2131230758;
    public static final int reference_price_after_tv = 2131231501;
    public static final int reference_price_before_tv = 2131231500;
    public static final int register = 2131230993;
    public static final int register_next_step = 2131231097;
    public static final int rememberpwd = 2131230990;
    public static final int remove = 2131231436;
    public static final int remove_collection = 2131231586;
    public static final int restart_preview = 2131230730;
    public static final int return_scan_result = 2131230731;
    public static final int right = 2131230745;
    public static final int rightImage = 2131231026;
    public static final int rightImage_left = 2131231168;
    public static final int rightTxt = 2131231167;
    public static final int right_button = 2131231413;
    public static final int right_image = 2131231267;
    public static final int right_layout = 2131231266;
    public static final int rl_bottom = 2131230879;
    public static final int rl_face = 2131231253;
    public static final int rl_item = 2131231427;
    public static final int rl_picture = 2131231448;
    /**
     * rl_tabN is 2131231325 + 2N and v_tabN is that plus 1, so rl_tab1 is 2131231327 and v_tab1 is
     * 2131231328. The same interleaving shape is used by the ll_select and v_select pairs.
     */
    public static final int rl_tab0 = 2131231325;
    public static final int rl_tab1 = 2131231327;
    public static final int rl_tab2 = 2131231329;
    /**
     * rl_uploadN is 2131230846 + 2N; for example, N = 3 gives 2131230852. Each one is directly
     * below iv_uploadN, and the block of twenty is preceded by content 2131230844 and et_content
     * 2131230845.
     */
    public static final int rl_upload0 = 2131230846;
    public static final int rl_upload1 = 2131230848;
    public static final int rl_upload2 = 2131230850;
    public static final int rl_upload3 = 2131230852;
    public static final int rl_upload4 = 2131230854;
    public static final int rl_upload5 = 2131230856;
    public static final int rl_upload6 = 2131230858;
    public static final int rl_upload7 = 2131230860;
    public static final int rl_upload8 = 2131230862;
    public static final int rl_upload9 = 2131230864;
    public static final int robot_item = 2131231276;
    public static final int root = 2131230769;
    public static final int root_layout = 2131230877;
    public static final int rootview = 2131231691;
    public static final int rotate = 2131230756;
    public static final int row_recv_pic = 2131231444;
    public static final int scan_tv = 2131231581;
    public static final int scroll_view = 2131231262;
    /**
     * scrollview 2131230734 and scroll_view 2131231262 are different numbers, so which spelling a
     * caller uses decides which value it gets.
     */
    public static final int scrollview = 2131230734;
    public static final int search = 2131231270;
    public static final int search_add_to_fav = 2131231638;
    public static final int search_bar_view = 2131231213;
    public static final int search_body = 2131231102;
    public static final int search_book_contents_failed = 2131230732;
    public static final int search_book_contents_succeeded = 2131230733;
    public static final int search_btn = 2131231139;
    public static final int search_clear = 2131231247;
    public static final int search_code = 2131231637;
    public static final int search_filter_title = 2131231627;
    public static final int search_fitlebar = 2131231618;
    public static final int search_fitler_title = 2131231617;
    public static final int search_icon = 2131231378;
    public static final int search_input = 2131231616;
    public static final int search_name = 2131231636;
    public static final int search_news_input = 2131231626;
    public static final int search_news_title = 2131231632;
    public static final int search_stock_input = 2131231639;
    /**
     * search_tab_back 2131231641, news 2131231642, stock 2131231643, ansy 2131231644 and comb
     * 2131231645 are consecutive. They follow search_name, search_code, search_add_to_fav,
     * search_stock_input and stock_search_fitlebar at 2131231636 to 2131231640.
     */
    public static final int search_tab_ansy = 2131231644;
    public static final int search_tab_back = 2131231641;
    public static final int search_tab_comb = 2131231645;
    public static final int search_tab_news = 2131231642;
    public static final int search_tab_stock = 2131231643;
    public static final int search_tuijian_title = 2131231619;
    public static final int second_id = 2131231311;
    public static final int select = 2131231438;
    public static final int select_view = 2131231717;
    public static final int send_message_btn = 2131230946;
    public static final int sendcode = 2131231095;
    public static final int setting_update_pwd = 2131231070;
    public static final int sex = 2131231028;
    public static final int share_btn = 2131230822;
    public static final int share_layout = 2131231705;
    public static final int shenfen = 2131231362;
    public static final int showCareList = 2131231366;
    public static final int showFensi = 2131231368;
    public static final int show_my_fcircle = 2131231370;
    public static final int sidebar = 2131231256;
    public static final int sidrbar = 2131230985;
    public static final int signature = 2131231222;
    public static final int simpleRipple = 2131230759;
    public static final int single_iv = 2131231457;
    public static final int sjl_fitleprgsbar = 2131231682;
    public static final int sliding_tabs = 2131230792;
    public static final int sort_by_area = 2131231297;
    public static final int sort_by_gdp_percent = 2131231296;
    public static final int sort_by_gdp_total = 2131231295;
    public static final int sort_by_growth = 2131231380;
    public static final int sort_by_market_value = 2131231381;
    public static final int sort_by_population = 2131231298;
    public static final int sort_max = 2131231384;
    public static final int sort_min = 2131231385;
    public static final int sort_money_by = 2131231383;
    public static final int speack_btn = 2131231536;
    public static final int spinner = 2131231718;
    public static final int splash = 2131231110;
    public static final int split = 2131230736;
    public static final int star = 2131231299;
    public static final int startView = 2131231022;
    public static final int startView1 = 2131231067;
    public static final int start_time = 2131230809;
    public static final int start_time_layout = 2131230808;
    /**
     * stock_chart_box_fenshi_k 2131231688 and stock_chart_box_zhu 2131231689 are followed by
     * telecast_header_announcer_btn 2131231690 and rootview 2131231691. So these two box constants
     * sit right after the zc52 bar value 2131231687.
     */
    public static final int stock_chart_box_fenshi_k = 2131231688;
    public static final int stock_chart_box_zhu = 2131231689;
    public static final int stock_chart_content = 2131231017;
    public static final int stock_chart_detail_base = 2131231010;
    /**
     * stock_chart_detail_base_name, price, count and time take 2131231646 to 2131231649. The
     * fenshi curp, count, avp and time constants follow at 2131231650 to 2131231653. Both groups
     * end in _time, but base_time and fenshi_time are 4 apart, not equal.
     */
    public static final int stock_chart_detail_base_count = 2131231648;
    public static final int stock_chart_detail_base_name = 2131231646;
    public static final int stock_chart_detail_base_price = 2131231647;
    public static final int stock_chart_detail_base_time = 2131231649;
    public static final int stock_chart_detail_candlestickchart = 2131231019;
    public static final int stock_chart_detail_close = 2131231013;
    public static final int stock_chart_detail_div2 = 2131231016;
    public static final int stock_chart_detail_fenshi = 2131231011;
    public static final int stock_chart_detail_fenshi_avp = 2131231652;
    public static final int stock_chart_detail_fenshi_count = 2131231651;
    public static final int stock_chart_detail_fenshi_curp = 2131231650;
    public static final int stock_chart_detail_fenshi_time = 2131231653;
    public static final int stock_chart_detail_function_gp = 2131231018;
    public static final int stock_chart_detail_kinfo = 2131231012;
    public static final int stock_chart_detail_kinfo_endp = 2131231658;
    public static final int stock_chart_detail_kinfo_hightp = 2131231655;
    public static final int stock_chart_detail_kinfo_lowp = 2131231657;
    /**
     * The kinfo constants run time 2131231654, hightp 2131231655, startp 2131231656, lowp
     * 2131231657, endp 2131231658, pre 2131231659. That order differs from the alphabetical
     * declaration order, so the last declared, time, is the lowest.
     */
    public static final int stock_chart_detail_kinfo_pre = 2131231659;
    public static final int stock_chart_detail_kinfo_startp = 2131231656;
    public static final int stock_chart_detail_kinfo_time = 2131231654;
    public static final int stock_chart_detail_macdchart = 2131231020;
    public static final int stock_chart_detail_sel = 2131231015;
    /**
     * The sel constants climb in the order fenshi 2131231660, 5day 2131231661, 1day 2131231662,
     * 1week, 1mouthk, 1mouth, 6mouth, 3year, all 2131231668. So 5day is one below 1day, and
     * stepping up from sel_fenshi by 2 lands on sel_1day.
     */
    public static final int stock_chart_detail_sel_1day = 2131231662;
    public static final int stock_chart_detail_sel_1mouth = 2131231665;
    public static final int stock_chart_detail_sel_1mouthk = 2131231664;
    public static final int stock_chart_detail_sel_1week = 2131231663;
    public static final int stock_chart_detail_sel_3year = 2131231667;
    public static final int stock_chart_detail_sel_5day = 2131231661;
    public static final int stock_chart_detail_sel_6mouth = 2131231666;
    public static final int stock_chart_detail_sel_all = 2131231668;
    public static final int stock_chart_detail_sel_fenshi = 2131231660;
    public static final int stock_chart_detail_title = 2131231009;
    public static final int stock_detail_k_tab = 2131231004;
    public static final int stock_detail_sub_frament = 2131231008;
    public static final int stock_hotpost_tag = 2131230737;
    public static final int stock_id = 2131230997;
    public static final int stock_id_tv = 2131231499;
    public static final int stock_index_tab = 2131231669;
    public static final int stock_market_tab = 2131231111;
    public static final int stock_market_viewpager = 2131231112;
    public static final int stock_name = 2131230996;
    public static final int stock_name_tv = 2131231496;
    public static final int stock_search_fitlebar = 2131231640;
    public static final int sure_btn = 2131230971;
    public static final int sure_button = 2131231153;
    public static final int sxl_fitleprgsbar = 2131231683;
    /**
     * syl, sjl, sxl, gxl, sz, zh52 and zc52 _fitleprgsbar constants take 2131231681 to 2131231687
     * in that order. zc52 is declared before zh52 but holds the higher value.
     */
    public static final int syl_fitleprgsbar = 2131231681;
    public static final int sz_fitleprgsbar = 2131231685;
    public static final int tab_bar = 2131231261;
    public static final int tab_container = 2131231263;
    public static final int take_photo = 2131230788;
    public static final int teday_news = 2131231292;
    public static final int telecast_detail_comment_btn = 2131231115;
    public static final int telecast_detail_not_scroll_listview = 2131231707;
    public static final int telecast_detail_praise_btn = 2131231114;
    public static final int telecast_header_announcer_btn = 2131231690;
    public static final int telecast_item_checkbox_comment = 2131231515;
    public static final int telecast_item_create_time = 2131231514;
    public static final int telecast_item_field = 2131231513;
    public static final int telecast_item_frist_img = 2131231506;
    public static final int telecast_item_icon = 2131231511;
    public static final int telecast_item_nickname = 2131231512;
    public static final int telecast_item_one_img = 2131231508;
    public static final int telecast_item_three_img = 2131231510;
    public static final int telecast_item_title = 2131231505;
    public static final int telecast_item_two_img = 2131231509;
    public static final int telecast_list_id = 2131231391;
    public static final int telecast_ll_imgs = 2131231507;
    public static final int telecast_note_comment_list_view = 2131231113;
    /**
     * telecast_progress_webview 2131231708 and telecast_detail_not_scroll_listview 2131231707 are
     * adjacent, and good_layout 2131231706 sits just below them.
     */
    public static final int telecast_progress_webview = 2131231708;
    public static final int telecaster_list_view = 2131231091;
    public static final int text = 2131231208;
    public static final int ticket_layout = 2131231545;
    public static final int time = 2131231300;
    public static final int time_tv = 2131231063;
    public static final int timepicker = 2131231569;
    public static final int timestamp = 2131231223;
    public static final int tips = 2131231131;
    public static final int title = 2131230948;
    public static final int title_bar = 2131231209;
    public static final int title_body = 2131231595;
    public static final int title_bottom_layout = 2131231081;
    public static final int title_btn_left = 2131231553;
    public static final int title_btn_right = 2131231556;
    public static final int title_btn_right_search = 2131231720;
    public static final int title_div = 2131230872;
    public static final int title_tab_div = 2131231693;
    public static final int title_tab_name = 2131231692;
    public static final int title_text = 2131231554;
    public static final int title_text_left = 2131231719;
    public static final int toast_layout_root = 2131231721;
    /**
     * yesterday_closing 2131231675 begins a six-value run: today_highest 2131231676, year_highest
     * 2131231677, today_opening 2131231678, today_lowest 2131231679, year_lowest 2131231680. Each
     * year_ value is its today_ counterpart plus 1. dayTradingVolume, dyield, marketValue and pbr
     * fill 2131231670 to 2131231674 just below.
     */
    public static final int today_highest = 2131231676;
    public static final int today_lowest = 2131231679;
    public static final int today_opening = 2131231678;
    public static final int top = 2131230750;
    public static final int top_title_bar = 2131230767;
    public static final int top_view = 2131231156;
    public static final int topmenubar = 2131230764;
    public static final int total = 2131231313;
    public static final int trading_volume = 2131231471;
    public static final int triangle = 2131230747;
    public static final int tvContent = 2131231700;
    public static final int tvTitle = 2131231416;
    public static final int tv_ack = 2131231243;
    public static final int tv_addattend = 2131230929;
    public static final int tv_addfriend = 2131230932;
    public static final int tv_attend = 2131230923;
    public static final int tv_chatcontent = 2131231231;
    public static final int tv_comment = 2131230905;
    public static final int tv_content = 2131230903;
    public static final int tv_day = 2131231433;
    public static final int tv_delivered = 2131231244;
    public static final int tv_fans = 2131230925;
    public static final int tv_field = 2131230921;
    public static final int tv_file_name = 2131231228;
    public static final int tv_file_size = 2131231229;
    public static final int tv_file_state = 2131231230;
    public static final int tv_good = 2131230907;
    public static final int tv_groupName = 2131231282;
    public static final int tv_growth = 2131231430;
    public static final int tv_hit = 2131230906;
    public static final int tv_id = 2131230920;
    public static final int tv_length = 2131231240;
    public static final int tv_load = 2131231207;
    /**
     * tv_addattend is two above ll_addattend and one above iv_addattend. Reaching it from
     * ll_attend's block by a fixed step would cross the fans and shares constants at 2131230924 to
     * 2131230926.
     */
    public static final int tv_month = 2131231434;
    public static final int tv_name = 2131231219;
    public static final int tv_nick = 2131230902;
    public static final int tv_rank = 2131231431;
    public static final int tv_send = 2131230917;
    public static final int tv_service_agreement = 2131231033;
    public static final int tv_shares = 2131230926;
    public static final int tv_sign = 2131230933;
    public static final int tv_time = 2131230904;
    public static final int tv_userid = 2131231226;
    public static final int tv_value = 2131231429;
    public static final int txtResult = 2131230980;
    public static final int type = 2131230800;
    public static final int type_order_fans = 2131231175;
    public static final int type_order_hot = 2131231541;
    public static final int type_order_time = 2131231176;
    public static final int type_order_yield = 2131231174;
    public static final int udpate_pwd_ok = 2131231077;
    public static final int underline = 2131230748;
    public static final int unread_msg_number = 2131231221;
    public static final int update_group_name_view = 2131230955;
    public static final int update_group_portrait_view = 2131230953;
    public static final int upload_image = 2131231044;
    public static final int userHeadIcon = 2131231025;
    public static final int userIdAndAlisa = 2131231361;
    public static final int userLabel = 2131231359;
    public static final int userNickname = 2131231360;
    public static final int user_alisa = 2131231098;
    public static final int user_face = 2131231477;
    public static final int user_id = 2131231045;
    public static final int user_layout = 2131231061;
    public static final int user_name = 2131231046;
    public static final int user_nickname = 2131231478;
    public static final int user_state = 2131231280;
    public static final int username = 2131230987;
    public static final int v_first = 2131231428;
    public static final int v_select0 = 2131231575;
    public static final int v_select1 = 2131231577;
    public static final int v_select2 = 2131231579;
    public static final int v_tab0 = 2131231326;
    public static final int v_tab1 = 2131231328;
    public static final int v_tab2 = 2131231330;
    public static final int validCode = 2131231096;
    public static final int version = 2131231031;
    public static final int viewFlipper1 = 2131231379;
    /**
     * view_pager 2131231411, viewpager 2131230766, pager 2131230793 and pager_view 2131231259 are
     * four separate values. Swapping one spelling for another changes the number a caller reads,
     * even though the code still compiles.
     */
    public static final int view_pager = 2131231411;
    public static final int viewfinder_view = 2131230979;
    public static final int viewpager = 2131230766;
    public static final int voice_recorder = 2131231212;
    public static final int webview = 2131230721;
    public static final int wheel_btn = 2131231694;
    public static final int wrapUserHead = 2131231358;
    public static final int writer = 2131231454;
    public static final int writer_filed = 2131231483;
    public static final int x_content = 2131231608;
    public static final int x_div = 2131231610;
    public static final int x_text = 2131231609;
    /**
     * The footer and header groups share suffixes at different offsets. In the footer, progressbar
     * is content + 1 (2131231558) and hint_textview is content + 2. In the header, text,
     * hint_textview and arrow come first, so progressbar is content + 4 (2131231564 - 2131231560).
     */
    public static final int xlistview_footer_content = 2131231557;
    public static final int xlistview_footer_hint_textview = 2131231559;
    public static final int xlistview_footer_progressbar = 2131231558;
    public static final int xlistview_header_arrow = 2131231563;
    public static final int xlistview_header_content = 2131231560;
    public static final int xlistview_header_hint_textview = 2131231562;
    public static final int xlistview_header_progressbar = 2131231564;
    public static final int xlistview_header_text = 2131231561;
    public static final int year = 2131231570;
    public static final int year_highest = 2131231677;
    public static final int year_lowest = 2131231680;
    public static final int year_wv = 2131231698;
    public static final int yesterday_closing = 2131231675;
    /**
     * yugao_zhibao 2131231304 and yugao_xianzhi 2131231305 precede yugao_one to yugao_four at
     * 2131231306 to 2131231309, and yugao_three_year follows at 2131231310. So the numbered four
     * are 2131231305 + N. yugao_item_pos, at 2131230738, is nowhere near them.
     */
    public static final int yugao_four = 2131231309;
    public static final int yugao_item_pos = 2131230738;
    public static final int yugao_one = 2131231306;
    /**
     * yugao_second_title 2131231724 and yugao_second_xianzhi 2131231725 come before
     * yugao_second_1month 2131231726. After that, 1jidu to 4jidu take 2131231727 to 2131231730, so
     * the Njidu value is 2131231726 + N, giving 2131231729 for N = 3. The 1year, 2year and 3year
     * constants follow at 2131231731 to 2131231733.
     */
    public static final int yugao_second_1jidu = 2131231727;
    public static final int yugao_second_1month = 2131231726;
    public static final int yugao_second_1year = 2131231731;
    public static final int yugao_second_2jidu = 2131231728;
    public static final int yugao_second_2year = 2131231732;
    public static final int yugao_second_3jidu = 2131231729;
    public static final int yugao_second_3year = 2131231733;
    public static final int yugao_second_4jidu = 2131231730;
    public static final int yugao_second_title = 2131231724;
    public static final int yugao_second_xianzhi = 2131231725;
    public static final int yugao_three = 2131231308;
    public static final int yugao_three_year = 2131231310;
    public static final int yugao_two = 2131231307;
    public static final int yugao_xianzhi = 2131231305;
    public static final int yugao_zhibao = 2131231304;
    public static final int zc52_fitleprgsbar = 2131231687;
    public static final int zh52_fitleprgsbar = 2131231686;
}
