/*
 * Serializes car, track and prop data to JSON, writes it to a private app file, and holds lists
 * supplied by other components. setLists stores the car, prop and compensate lists and passes cars
 * and props on to NetworkSync. loadLists pulls the racer, skill and track lists from three caches.
 * writeCarsInfo turns its three argument lists into JSON, using the carKeys, trackKeys and
 * propKeys arrays as key names, and keeps each result in a static string. It then joins five such
 * strings with '#' and saves them through saveToFile. getInstance creates one shared instance
 * lazily.
 */
package com.jallatro.gamedata;

import com.game.manager.data.DrawCache;
import com.game.manager.data.ItemCache;
import com.game.manager.data.RewardCache;
import com.game.model.UserData;
import com.a.car.Car;
import com.a.props.GameProps;
import com.game.model.stage.Opponent;
import com.jallatro.log.DebugLog;
import com.jallatro.ultraman.baidu.MainActivity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class GameDataSaver {

    /**
     * Built on the first getInstance call and reused for every later one.
     */
    private static GameDataSaver instance = null;
    UserData listener;
    /**
     * These static strings persist across calls: writeCarsInfo assigns carsJson, tracksJson and
     * propsJson but reads skillsJson and racersJson as they currently stand, so their last values
     * go into the saved file.
     */
    static String carsJson;
    static String racersJson;
    static String skillsJson;
    static String tracksJson;
    static String propsJson;
    List racerList;
    List skillList;
    List trackList;
    List carList;
    List propList;
    List compensateList;
    /**
     * Key names for a car object; writeCarsInfo uses entries 0 to 12 in this order, each paired
     * with one Car getter, so inserting or reordering a key changes which value is stored under
     * which name.
     */
    String[] carKeys = new String[]{"CarId", "CarMaxSpeed", "CarQuality",
            "CarAcceleration", "CarManipulation", "CarCompetitiveForce",
            "CarMasonry", "CarGold", "CarLevel", "CarName", "CarDesc",
            "CarEarthquake", "carShortName"};
    String[] skillKeys = new String[]{"SkillId", "SkillName", "SkillType",
            "SkillDescription", "SkillCdTime", "SkillpveTime",
            "SkillAddTime"};
    String[] racerKeys = new String[]{"RacerId", "RacerName", "RacerType",
            "RacerTypeGroup", "RacerPrice", "RacerQuality", "RacerPower",
            "RacerEndurance", "RacerIntelligence", "RacerPointGold",
            "RacerSkillListSize", "Racerdescription", "RacerStarlvSize",
            "RacerMaxlevel"};
    /**
     * Thirty-three names, indexes 0 to 32, each matched by position to one Opponent getter in
     * writeCarsInfo; this array and the put calls must change together.
     */
    String[] trackKeys = new String[]{"TrackId", "TrackType", "TrackTimes",
            "TrackCompetitiveForce", "TrackExperience", "TrackFirstReward",
            "TrackSecondReward", "TrackThirdReward", "TrackGoldReward",
            "TrackWeather", "startPoint", "sign", "giftDesc", "trackName",
            "circleNum", "speedNum", "mapId", "registration", "trackgameType",
            "time_1", "oneStar_1", "twoStar_1", "threeStar_1", "addTime_1",
            "addScore_1", "checkpoint_1", "initTime_3", "oneStar_3",
            "twoStar_3", "threeStar_3", "npcDistanceMin", "npcDistanceMax",
            "npcSpeed"};
    /**
     * Matched in order to the GameProps id, skill type, price, name and description getters.
     */
    String[] propKeys = new String[]{"PropsId", "PropsskillType",
            "Propsprice", "Propsname", "Propsdescribe"};
    String[][] rows = new String[10][];
    String[] names = new String[10];
    boolean loaded = false;

    public static GameDataSaver getInstance() {
        if (instance == null) {
            instance = new GameDataSaver();
        }
        return instance;
    }

    /**
     * Opens the file through the app context's openFileOutput in mode 0, Android's private mode,
     * which replaces any earlier file of that name. The method returns true only after write,
     * flush and close all finish. On a missing file or an I/O error it prints the trace, logs a
     * message saying the save failed, and returns false. The finally block closes the stream again
     * in every case and ignores any error, so a stream left open by a failed write is still
     * released.
     */
    private static boolean saveToFile(String data, String fileName) {
        boolean bool = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = MainActivity.appContext.openFileOutput(fileName, 0);
            // getBytes with no argument uses the device's default charset, so the stored bytes
            // depend on it.
            byte[] arrayOfByte = data.getBytes();
            fileOutputStream.write(arrayOfByte);
            fileOutputStream.flush();
            fileOutputStream.close();
            bool = true;
        } catch (FileNotFoundException localFileNotFoundException) {
            localFileNotFoundException.printStackTrace();
            DebugLog.debug("保存失败");
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            DebugLog.debug("保存失败");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bool;
    }

    public final void setListener(UserData paramUserData) {
        this.listener = paramUserData;
    }

    /**
     * Stores the three list references as given, without copying, and passes cars and props on to
     * the NetworkSync singleton.
     */
    public final void setLists(List car, List prop, List compensate) {
        this.carList = car;
        this.propList = prop;
        this.compensateList = compensate;
        NetworkSync localNetworkSync = NetworkSync.getInstance();
        localNetworkSync.setCarList(car);
        localNetworkSync.setPropList(prop);
        DebugLog.debug("下载用户的初始值  车手，车，赛道 赋值成功 ！");
    }

    /**
     * Replaces the racer, skill and track lists with those from ItemCache, DrawCache and
     * RewardCache; until this runs, getRacerList and getSkillList return null.
     */
    public final void loadLists() {
        this.racerList = ItemCache.getInstance().getItems();
        this.skillList = DrawCache.getInstance().getRounds();
        this.trackList = RewardCache.getInstance().getItems();
    }

    /**
     * Casts each element to Car, Opponent or GameProps in turn, so a list holding another type
     * throws ClassCastException, which is not caught here. Only a JSONException turns into a false
     * result. An empty list still yields a valid wrapper such as {"cars":[]}; otherwise the method
     * returns saveToFile's result.
     */
    public final boolean writeCarsInfo(List cars, List tracks, List items) {
        boolean bool;
        try {
            JSONArray localJSONArray1 = new JSONArray();
            JSONArray localJSONArray2 = new JSONArray();
            JSONArray localJSONArray4 = new JSONArray();
            // One JSON object per car; a null list throws before anything is written.
            for (int i = 0; i < cars.size(); i++) {
                Car car = (Car) cars.get(i);

                JSONObject carsjsonObject = new JSONObject();

                carsjsonObject.put(this.carKeys[0], car.getCarId());
                carsjsonObject.put(this.carKeys[1], car.getMaxSpeed());
                carsjsonObject.put(this.carKeys[2], car.getQuality());
                carsjsonObject.put(this.carKeys[3], car.getAcceleration());
                carsjsonObject.put(this.carKeys[4], car.getManipulation());
                carsjsonObject.put(this.carKeys[5], car.getCompetitiveForce());
                carsjsonObject.put(this.carKeys[6], car.getMasonry());
                carsjsonObject.put(this.carKeys[7], car.getGold());
                carsjsonObject.put(this.carKeys[8], car.getLevel());
                carsjsonObject.put(this.carKeys[9], car.getCarName());
                carsjsonObject.put(this.carKeys[10], car.getCarDesc());
                carsjsonObject.put(this.carKeys[11], car.getEarthquake());
                carsjsonObject.put(this.carKeys[12], car.getShortName());
                localJSONArray1.put(carsjsonObject);
            }
            // The tracks argument holds Opponent entries, and each one becomes an object with all
            // 33 trackKeys.
            for (int i = 0; i < tracks.size(); i++) {
                Opponent opponent = (Opponent) tracks.get(i);
                JSONObject logsjsonObject = new JSONObject();
                logsjsonObject.put(this.trackKeys[0],
                        opponent.getTrackId());
                logsjsonObject.put(this.trackKeys[1],
                        opponent.getTrackType());
                logsjsonObject.put(this.trackKeys[2],
                        opponent.getTrackTimes());
                logsjsonObject.put(this.trackKeys[3],
                opponent.getCompetitiveForce());
                logsjsonObject.put(this.trackKeys[4],
                        opponent.getExperience());
                logsjsonObject.put(this.trackKeys[5],
                        opponent.getFirstReward());
                logsjsonObject.put(this.trackKeys[6],
                        opponent.getSecondReward());
                logsjsonObject.put(this.trackKeys[7],
                        opponent.getThirdReward());
                logsjsonObject.put(this.trackKeys[8],
                        opponent.getGoldReward());
                logsjsonObject.put(this.trackKeys[9],
                        opponent.getWeather());
                logsjsonObject.put(this.trackKeys[10],
                        opponent.getStartPoint());
                logsjsonObject
                        .put(this.trackKeys[11], opponent.getSign());
                logsjsonObject.put(this.trackKeys[12],
                        opponent.getGiftDesc());
                logsjsonObject.put(this.trackKeys[13],
                        opponent.getTrackName());
                logsjsonObject.put(this.trackKeys[14],
                        opponent.getCircleNum());
                logsjsonObject
                        .put(this.trackKeys[15], opponent.getSpeedNum());
                logsjsonObject.put(this.trackKeys[16], opponent.getMapId());
                logsjsonObject
                        .put(this.trackKeys[17],
                                opponent.getRegistration());
                logsjsonObject.put(this.trackKeys[18],
                        opponent.getGameType());
                logsjsonObject.put(this.trackKeys[19], opponent.getTime1());
                logsjsonObject.put(this.trackKeys[20],
                        opponent.getOneStar1());
                logsjsonObject.put(this.trackKeys[21],
                        opponent.getTwoStar1());
                logsjsonObject.put(this.trackKeys[22],
                        opponent.getThreeStar1());
                logsjsonObject.put(this.trackKeys[23],
                        opponent.getAddTime1());
                logsjsonObject.put(this.trackKeys[24],
                        opponent.getAddScore1());
                logsjsonObject.put(this.trackKeys[25],
                        opponent.getCheckpoint1());
                logsjsonObject.put(this.trackKeys[26],
                        opponent.getInitTime3());
                logsjsonObject.put(this.trackKeys[27],
                        opponent.getOneStar3());
                logsjsonObject.put(this.trackKeys[28],
                        opponent.getTwoStar3());
                logsjsonObject.put(this.trackKeys[29],
                        opponent.getThreeStar3());
                logsjsonObject.put(this.trackKeys[30],
                        opponent.getNpcDistanceMin());
                logsjsonObject.put(this.trackKeys[31],
                        opponent.getNpcDistanceMax());
                logsjsonObject.put(this.trackKeys[32],
                        opponent.getNpcSpeed());
                localJSONArray2.put(logsjsonObject);
            }
            for (int i = 0; i < items.size(); i++) {
                GameProps gameProps = (GameProps) items.get(i);
                JSONObject itemsjsonObject = new JSONObject();
                itemsjsonObject.put(this.propKeys[0], gameProps.getId());
                itemsjsonObject.put(this.propKeys[1], gameProps.getSkillType());
                itemsjsonObject.put(this.propKeys[2], gameProps.getPrice());
                itemsjsonObject.put(this.propKeys[3], gameProps.getName());
                itemsjsonObject.put(this.propKeys[4], gameProps.getDescribe());
                localJSONArray4.put(itemsjsonObject);
            }
            // Each array is wrapped in a one-key object, for example {"cars":[...]}, and that text
            // is kept in its static field.
            JSONStringer localJSONStringer1 = new JSONStringer();
            JSONStringer localJSONStringer2 = new JSONStringer();
            JSONStringer localJSONStringer4 = new JSONStringer();
            carsJson = localJSONStringer1.object().key("cars")
                    .value(localJSONArray1).endObject().toString();
            tracksJson = localJSONStringer2.object().key("tracks")
                    .value(localJSONArray2).endObject().toString();

            propsJson = localJSONStringer4.object().key("props")
                    .value(localJSONArray4).endObject().toString();
            // Five segments are joined by '#' in the fixed order cars, skills, racers, tracks,
            // props. A '#' inside any name or description is written unescaped. A skillsJson or
            // racersJson that was never assigned is concatenated as the text null.
            bool = saveToFile(carsJson + "#" + skillsJson + "#" + racersJson + "#" + tracksJson + "#" + propsJson,
                    "cars_info");
        } catch (JSONException e1) {
            e1.printStackTrace();
            bool = false;
        }
        return bool;
    }

    /**
     * Returns the UserData given to setListener, or null before that call.
     */
    public final UserData getListener() {
        return this.listener;
    }

    public final List getRacerList() {
        return this.racerList;
    }

    public final List getSkillList() {
        return this.skillList;
    }
}
