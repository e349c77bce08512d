/*
 * Holds the event-name strings, grouped by their b_, ls_ and st_ prefixes, plus the digit strings
 * value0 to value8. postMessage is a static shortcut that hands four strings to the MessageManager
 * singleton. Callers pick a field for the eventId, or a value string for a numeric argument, and
 * pass them through postMessage. Nothing here checks that a string belongs to a known event.
 */
package com.jallatro.ultraman.baidu;

import com.jallatro.client.MessageManager;

/**
 * Event names and value strings to pass to postMessage. The string, not the field name, is what
 * gets reported, so editing a string changes the reported event even if the field keeps its name.
 * Each field holds its own string, so editing one does not change the others.
 */
public final class EventConstants {
    /**
     * Every field is public static and not final, so any class can reassign one at runtime. Every
     * later read, including a later postMessage call built from that field, then uses the new
     * string for the rest of the process.
     */
    public static String bCheckinGet = "b_checkin_get";
    public static String bLotterygFree = "b_lotteryg_free";
    public static String bLotterygOne = "b_lotteryg_one";
    public static String bLotterygTen = "b_lotteryg_ten";
    public static String bLotterydOne = "b_logteryd_one";
    public static String bLotterydTen = "b_lotteryd_ten";
    public static String bCar0Update = "b_car0_update";
    public static String bCar1Update = "b_car1_update";
    public static String bCar2Update = "b_car2_update";
    public static String bCar3Update = "b_car3_update";
    public static String bCar4Update = "b_car4_update";
    public static String bCar5Update = "b_car5_update";
    public static String bCar6Update = "b_car6_update";
    public static String bCar7Update = "b_car7_update";
    public static String bShopc10 = "b_shopc_10";
    public static String bShopc100 = "b_shopc_100";
    public static String bShopc1000 = "b_shopc_1000";
    public static String bShopc3000 = "b_shopc_3000";
    public static String bRacer0Update = "b_racer0_update";
    public static String bRacer1Update = "b_racer1_update";
    public static String bRacer2Update = "b_racer2_update";
    public static String bRacer3Update = "b_racer3_update";
    public static String bChezaiUpdate = "b_chezai_update";
    public static String lsShopd2 = "ls_shopd_2";
    public static String lsShopd6 = "ls_shopd_6";
    public static String lsShopd10 = "ls_shopd_10";
    public static String lsShopd15 = "ls_shopd_15";
    public static String lsShopd19 = "ls_shopd_19";
    public static String lsShopd29 = "ls_shopd_29";
    public static String lsShopd98 = "ls_shopd_98";
    public static String lsShopd198 = "ls_shopd_198";
    public static String lsGameover29Gift = "ls_gameover_29gift";
    public static String lsGameover15Gift = "ls_gameover_15gift";
    public static String lsGameover19Gift = "ls_gameover_19gift";
    public static String lsHair = "ls_hair";
    public static String lsShopdVip = "ls_shopd_vip";
    public static String lsBeginPackage = "ls_begin_package";
    /**
     * The st_ strings join words without separators, e.g. stBuyJiasuSudu holds "st_buyjiasusudu",
     * so the capitals in a field name do not appear in what is sent.
     */
    public static String stPveGamemainOver = "st_pvegamemain_over";
    public static String stBuyCarSuccess0 = "st_buycarsuccess_0";
    public static String stBuyCarSuccess1 = "st_buycarsuccess_1";
    public static String stBuyCarSuccess2 = "st_buycarsuccess_2";
    public static String stBuyCarSuccess3 = "st_buycarsuccess_3";
    public static String stBuyCarSuccess4 = "st_buycarsuccess_4";
    public static String stBuyCarSuccess5 = "st_buycarsuccess_5";
    public static String stBuyCarSuccess6 = "st_buycarsuccess_6";
    public static String stBuyCarSuccess7 = "st_buycarsuccess_7";
    public static String stGameIsTryCar = "st_game_istrycar";
    public static String stPlayShangjin = "st_playshangjin";
    public static String stPlayPvp0 = "st_playpvp0";
    public static String stPlayPvp1 = "st_playpvp1";
    public static String stPlayPvp2 = "st_playpvp2";
    public static String stBuyRacer0 = "st_buyracer0";
    public static String stBuyRacer1 = "st_buyracer1";
    public static String stBuyRacer2 = "st_buyracer2";
    public static String stBuyJiasu = "st_buyjiasu";
    public static String stBuyDaodan = "st_buydaodan";
    public static String stBuyShandian = "st_buyshandian";
    public static String stBuyChaojiChongci = "st_buychaojichongci";
    public static String stBuyJiasuSudu = "st_buyjiasusudu";
    public static String stPlayAct = "st_playact";
    /**
     * value0 to value8 hold the digits 0 to 8 as text, for the String-typed arguments of
     * postMessage such as num.
     */
    public static String value0 = "0";
    public static String value1 = "1";
    public static String value2 = "2";
    public static String value3 = "3";
    public static String value4 = "4";
    public static String value5 = "5";
    public static String value6 = "6";
    public static String value7 = "7";
    public static String value8 = "8";

    /**
     * Forwards the four arguments unchanged and in the same order to
     * MessageManager.getInstance().postMsg, with no null check or validation. For example,
     * postMessage(behavior, bCar3Update, id, value1) sends "b_car3_update" as the second argument
     * and "1" as the fourth.
     */
    public static void postMessage(String behavior, String eventId, String idofitem, String num) {
        MessageManager.getInstance().postMsg(behavior, eventId, idofitem, num);
    }
}
