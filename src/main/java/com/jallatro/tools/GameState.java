/*
 * Holds process-wide game state as public static fields that other code reads and writes directly,
 * plus three helper methods. initDefaultSettings writes first-run preferences through
 * VibrationHelper once, guarded by a marker value, so those preferences exist only after it has
 * run. addEnergy moves the shared energy counter toward a ceiling of 100, and isCooldownReady
 * rate-limits callers through the shared lastCooldownTime deadline. Nothing here is synchronized,
 * so every caller on every thread sees and changes the same single copy of each field.
 */
package com.jallatro.tools;

import com.game.model.UserData;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Virtualizer;
import com.jallatro.payflow.PayCallback2;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.ultraman.baidu.StageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared final so it can't be subclassed; every member is static, so state lives on the class
 * and no instance carries any of it.
 */
public final class GameState {

    /**
     * Three plain mutable ints in ascending order (4, 5, 6); being non-final, any code can change
     * them at runtime, and readers then see the new value.
     */
    public static int levelLimitK = 4;
    public static int levelLimitL = 5;
    public static int levelLimitM = 6;
    // 3D object names
    public static String myCarObjName = "objname_mycar";
    /**
     * These name strings are non-final, so code that tags an object with one and later looks it up
     * by the same field must not change the field in between, or the lookup key no longer matches.
     */
    public static String npcCarObjName = "objname_npccar";
    public static String millisonObjName = "objname_millison";
    public static String monsterWeaponName = "monsterweapon_name";

    /**
     * Both flags start false and are shared by all callers; setting one from anywhere affects
     * every reader at once.
     */
    public static boolean paused = false;
    public static boolean isBusy = false;
    /**
     * Both indexes start at -1, which is never a legal array index, so indexing an array with
     * either before a real value is stored throws ArrayIndexOutOfBoundsException.
     */
    public static int selectedIndex = -1;
    public static int lastSelectedIndex = -1;
    public static String dialogText;
    public static String infoText;
    public static PayCallback2 gameHandler;
    public static StageConfig adPlayer;
    public static StageConfig adRewardVideo;
    public static int scoreBonus;
    /**
     * Raw List that starts null; unlike achievementList it isn't created here, so a reader must
     * check for null or wait for an assignment.
     */
    public static List pendingList;
    /**
     * Starts at -1 like the selection indexes, so it can't be used as an array index until
     * something assigns it.
     */
    public static int targetId = -1;
    /**
     * hintText starts as an empty string, while dialogText, infoText and tipText start null; only
     * hintText can be dereferenced or measured without a null check.
     */
    public static String hintText = "";
    public static String tipText;
    public static float volumeLevel;
    public static boolean isWaiting = false;
    public static boolean isChecked = false;
    public static boolean isReady = false;
    public static int tick = 0;
    public static int timeLimit = 4000;
    public static boolean isCharging = false;
    public static boolean isFlying = false;
    public static boolean isActive = true;
    public static boolean isStuck = false;
    public static int spawnCount = 0;
    public static int deathCount = 0;
    public static int bonusCount = 0;
    /**
     * Same callback type as gameHandler but initialized explicitly to null; it stays null until
     * assigned.
     */
    public static PayCallback2 adHandler = null;
    public static int rewardAmount = 0;
    public static int rewardLimit = 0;
    public static int shotCount = 6;
    public static int hitCount = 0;
    public static boolean isLocked = false;
    public static int stageCount;
    public static float scaleFactor = 0.048F;
    public static float touchX = 0.0F;
    public static float touchY = 0.0F;
    public static float cameraX = 0.0F;
    public static float cameraY = 0.0F;
    public static boolean isGameOver;
    /**
     * Starts null, so any call through it before assignment throws NullPointerException.
     */
    public static Virtualizer virtualizer = null;
    public static int difficulty = 1;
    public static int frameCounter = 0;
    public static boolean isVictory = false;
    public static int maxEnemies = 8;
    public static boolean isSoundEnabled = true;
    public static int maxLives = 4;
    /**
     * One RGBColor created when the class loads and shared by every reader; all of them use this
     * same object.
     */
    public static RGBColor backgroundColor = new RGBColor();
    public static String buildDate = "2014-07-18";
    /**
     * Starts null; code must assign it before calling through it.
     */
    public static UserData gameUi = null;
    /**
     * Array literal of unicode-escaped text; its length is fixed by the literal, so an index at or
     * past the last entry throws ArrayIndexOutOfBoundsException.
     */
    public static String[] messageTexts = {"\u4f5c\u4e3a\u4e00\u540d\u5965\u7279\u66fc\u6218\u58eb,\u5929\u5929\u6ca1\u6709\u602a\u517d\u53ef\u6253,\u6211\u8868\u793a\u538b\u529b\u5f88\u5927,\u8fd8\u662f\u5148\u5f00\u8f66\u53bb\u5de1\u89c6\u4e00\u756a!",
        "\u771f\u662f\u60f3\u4ec0\u4e48\u6765\u4ec0\u4e48?\u521a\u51fa\u95e8\u4fbf\u649e\u89c1\u4e86\u4e00\u53ea\u602a\u517d,\u4eca\u5929\u83ab\u975e\u662f\u6211\u7684\u5e78\u8fd0\u65e5?",
        "\u81ea\u4ece\u5730\u7403\u4e0a\u7684\u602a\u517d\u88ab\u6d88\u706d\u540e,\u5df2\u8fc7\u4e861000\u4f59\u5e74,\u5982\u4eca\u602a\u517d\u518d\u6b21\u51fa\u73b0,\u60f3\u5fc5\u6709\u4ec0\u4e48\u9634\u8c0b\u2026\u2026",
        "\u524d\u9762\u662f\u4e2a\u4ec0\u4e48\u4e1c\u897f,\u597d\u50cf\u6709\u70b9\u4f3c\u66fe\u76f8\u8bc6,\u4e0d\u4f1a\u53c8\u662f\u4e00\u53ea\u602a\u517d\u5427!",
        "\u602a\u517d\u771f\u7684\u53c8\u51fa\u73b0\u4e86,\u8fd9\u9635\u4ed7\u2026\u2026\u6765\u52bf\u6c79\u6c79\u554a!\u770b\u6765\u53c8\u4e00\u573a\u5927\u51b3\u6218\u8981\u6765\u4e34\u4e86!",
        "\u6211\u7684\u5176\u4ed6\u5965\u7279\u5144\u5f1f\u4eec\u597d\u50cf\u8fd8\u4e0d\u77e5\u9053\u602a\u517d\u51fa\u73b0\u7684\u6d88\u606f!\u4e0d\u884c,\u5f97\u5148\u901a\u77e5\u4ed6\u4eec\u2026\u2026",
        "\u6211\u53bb,\u5c0f\u4f19\u4f34\u513f\u4eec\u7adf\u7136\u4e0d\u76f8\u4fe1\u602a\u517d\u5df2\u7ecf\u51fa\u73b0,\u5693!\u518d\u8054\u7cfb\u4ed6\u4eec\u8fd8\u5173\u673a\u4e86!",
        "\u60c5\u52bf\u5df2\u7ecf\u4e07\u5206\u5371\u6025,\u7edd\u5bf9\u4e0d\u80fd\u5750\u4ee5\u5f85\u6bd9,\u5f97\u60f3\u4e2a\u529e\u6cd5\u901a\u77e5\u5c0f\u4f19\u4f34\u4eec\u624d\u884c\u2026\u2026",
        "\u602a\u517d\u7684\u884c\u52a8\u592a\u8fc5\u901f\u4e86,\u4ed6\u4eec\u5df2\u7ecf\u5c01\u9501\u4e86\u9644\u8fd1\u7684\u9053\u8def,\u8be5\u600e\u4e48\u7a81\u51fa\u91cd\u56f4,\u5c06\u6d88\u606f\u9001\u51fa\u53bb\u5462?",
        "\u6709\u602a\u517d!\u8fd9\u5012\u662f\u4e2a\u6253\u5f00\u7a81\u7834\u53e3\u3001\u7a81\u51fa\u91cd\u56f4\u7684\u673a\u4f1a,\u5c0f\u6837,\u770b\u6211\u4e0d\u628a\u4f60\u62bd\u7b4b\u6252\u76ae!",
        "\u7ecf\u8fc7\u4e00\u756a\u8840\u6218,\u6709\u70b9\u5143\u6c14\u5927\u4f24,\u63a5\u4e0b\u6765\u8fd8\u6709\u5f88\u957f\u7684\u8def\u8981\u8d70,\u8981\u60f3\u4e2a\u4e07\u5168\u4e4b\u7b56\u624d\u884c\u2026\u2026",
        "\u786c\u78b0\u786c\u663e\u7136\u4e0d\u662f\u660e\u667a\u4e4b\u4e3e,\u5148\u6478\u4e00\u6478\u602a\u517d\u7684\u5e95\u7ec6,\u6216\u8bb8\u4f1a\u6709\u610f\u5916\u7684\u6536\u83b7\u5462!",
        "\u602a\u517d\u4eec\u4f3c\u4e4e\u65e9\u6709\u51c6\u5907,\u4ed6\u4eec\u4e00\u4e0b\u5b50\u7a81\u7136\u90fd\u6d88\u5931\u4e0d\u89c1\u4e86,\u6211\u8be5\u4ece\u54ea\u91cc\u5f00\u59cb\u5462?\u2026\u2026",
        "\u8981\u662f\u80fd\u902e\u5230\u4e00\u53ea,\u7136\u540e\u518d\u65bd\u4ee5\u8001\u864e\u51f3\u3001\u8fa3\u6912\u6c34\u7b49\u4e5d\u4e5d\u516b\u5341\u4e00\u79cd\u9177\u5211,\u54fc\u54fc\u2026\u4e0d\u6015\u5b83\u4e0d\u62db.",
        "\u8fd8\u4ee5\u4e3a\u602a\u517d\u5c31\u76ae\u786c,\u6ca1\u60f3\u5230\u5634\u66f4\u786c,\u6ca1\u529e\u6cd5,\u770b\u6765\u6211\u53ea\u80fd\u51fa\u7edd\u62db\u4e86\u2026\u2026",
        "\u54ce!\u90fd\u602a\u4ffa\u4e0b\u624b\u592a\u91cd,\u4e00\u4e0d\u5c0f\u5fc3\u628a\u602a\u517d\u7ed9\u73a9\u513f\u6b7b\u4e86,\u8c01\u8ba9\u5b83\u90a3\u4e48\u4e0d\u542c\u8bdd\u5462,\u65e9\u8bf4\u4e0d\u5c31\u6ca1\u4e8b\u4e86!",
        "\u8fd8\u597d\u6316\u51fa\u4e86\u4e00\u4e9b\u91cd\u8981\u60c5\u62a5,\u539f\u6765\u602a\u517d\u4eec\u4e00\u76f4\u90fd\u6f5c\u4f0f\u5728\u5730\u7403,\u6839\u672c\u6ca1\u6709\u79bb\u5f00\u8fc7!",
        "\u5728\u5730\u7403\u8fd9\u4e48\u4e45\u7adf\u7136\u6ca1\u53d1\u73b0\u602a\u517d\u7684\u8e2a\u5f71,\u800c\u602a\u517d\u4eec\u5374\u4e00\u76f4\u5728\u6697\u4e2d\u89c2\u5bdf\u5b66\u4e60,\u5e76\u5728\u4e0d\u65ad\u7684\u8fdb\u5316\u2026\u2026",
        "\u8fd9\u6b21,\u602a\u517d\u4eec\u7a81\u7136\u8df3\u51fa\u6765,\u4e0d\u518d\u8eb2\u8eb2\u85cf\u85cf,\u770b\u6765\u5b83\u4eec\u662f\u89c9\u5f97\u65f6\u673a\u6210\u719f\u4e86!\u4e0d\u597d!\u5c0f\u4f19\u4f34\u4eec\u6709\u5371\u9669!",
        "\u4e0e\u5176\u88ab\u56f0\u6b7b\u5728\u8fd9\u91cc,\u4e0d\u5982\u4f5c\u6b8a\u6b7b\u4e00\u640f,\u6211\u662f\u5965\u7279\u66fc,\u5c82\u80fd\u88ab\u602a\u517d\u5413\u5012\u2026\u2026!",
        "\u6bcf\u6b21\u4e0e\u602a\u517d\u4ea4\u624b,\u90fd\u89c9\u5f97\u602a\u517d\u7684\u80fd\u529b\u5728\u4e0d\u65ad\u7684\u589e\u5f3a,\u5b83\u4eec\u8fdb\u5316\u7684\u901f\u5ea6\u53c8\u52a0\u5feb\u4e86,\u6211\u5fc5\u987b\u6293\u7d27\u65f6\u95f4!",
        "\u602a\u517d\u4eec\u5c31\u662f\u60f3\u628a\u6211\u4eec\u4e00\u4e2a\u4e2a\u7684\u5206\u522b\u51fb\u8d25,\u5982\u679c\u8ba9\u5b83\u4eec\u7684\u9634\u8c0b\u5f97\u901e,\u5730\u7403\u53c8\u8be5\u751f\u7075\u6d82\u70ad\u4e86!",
        "\u53ea\u8981\u6709\u6211\u5728,\u6211\u7edd\u4e0d\u5141\u8bb81000\u5e74\u524d\u7684\u707e\u96be\u518d\u6b21\u53d1\u751f,\u4e0d\u8fc7\u9760\u6211\u4e00\u4eba\u4e4b\u529b\u6050\u96be\u654c\u602a\u517d\u4eec\u7684\u8f6e\u756a\u8fdb\u653b!",
        "\u8fd8\u597d\u6211\u6709\u6218\u8f66\u548c\u6b66\u5668,\u662f\u65f6\u5019\u4eae\u5251\u4e86!\u5c0f\u4f19\u4f34\u4eec,\u575a\u6301\u4f4f!\u6211\u6765\u4e86!",
        "\u88c5\u914d\u4e86\u6b66\u5668\u7684\u6218\u8f66\u679c\u7136\u725b\u63b0,\u8fd8\u6ca1\u5f00\u6253\u602a\u517d\u4eec\u4fbf\u9003\u4e4b\u592d\u592d,\u6211\u64e6,\u592a\u4e0d\u7ed9\u9762\u5b50\u4e86.\u60f3\u8dd1!\u6211\u8ffd\u2026\u2026",
        "\u7a81\u7834\u91cd\u91cd\u969c\u788d\u7ec8\u4e8e\u8d76\u5230\u4e86\u5c0f\u4f19\u4f34\u4eec\u6240\u5728\u7684\u4f4d\u7f6e,\u7a81\u7136\u89c9\u5f97\u81ea\u5df1\u5145\u6ee1\u6597\u5fd7,\u53ef\u5c0f\u4f19\u4f34\u4eec\u5374\u5168\u90fd\u4e0d\u89c1\u4e86\u2026\u2026",
        "\u5c0f\u4f19\u4f34\u4eec\u662f\u5b89\u5168\u64a4\u79bb\u4e86,\u8fd8\u662f\u88ab\u602a\u517d\u6293\u8d70\u4e86?\u4e00\u70b9\u7ebf\u7d22\u90fd\u6ca1\u6709\u2026\u2026\u7a81\u7136\u6709\u79cd\u4e0d\u7965\u7684\u9884\u611f!",
        "\u602a\u517d\u8d8a\u6765\u8d8a\u591a,\u800c\u4e14\u53d8\u5f97\u8d8a\u6765\u8d8a\u5f3a\u5927,\u800c\u5c0f\u4f19\u4f34\u4eec\u53c8\u751f\u6b7b\u672a\u535c,\u6211\u5230\u5e95\u8be5\u600e\u4e48\u529e?\u2026\u2026",
        "\u4e5f\u8bb8\u8be5\u662f\u79bb\u5f00\u7684\u65f6\u5019\u4e86,\u53ef\u5730\u7403\u5df2\u662f\u6211\u7684\u5bb6,\u5982\u679c\u6211\u8d70\u4e86\u4ed6\u4eec\u5c31\u5f7b\u5e95\u6ca1\u5e0c\u671b\u4e86,\u4e0d\u884c,\u7edd\u4e0d\u80fd\u79bb\u5f00!",
        "\u524d\u65b9\u7a81\u7136\u4f20\u6765\u4e00\u58f0\u543c\u53eb,\u8be5\u6b7b\u7684\u602a\u7269,\u4f60\u6765\u7684\u6b63\u662f\u65f6\u5019,\u770b\u6211\u4e0d\u628a\u4f60\u7684\u9aa8\u5934\u62c6\u4e86\u2026\u2026",
        "\u8d70\u8fd1\u4e00\u770b,\u53ea\u89c1\u5c0f\u4f19\u4f34\u4eec\u6b63\u5728\u66b4\u6253\u4e00\u53ea\u602a\u517d,\u6211\u53bb,\u4ed6\u4eec\u5012\u662f\u73a9\u7684\u55e8,\u5bb3\u7684\u4ffa\u62c5\u5fc3\u8001\u534a\u5929!",
        "\u539f\u6765\u5c0f\u4f19\u4f34\u4eec\u65e9\u5c31\u5bf9\u602a\u517d\u6709\u6240\u8b66\u89c9\uff0c\u4eca\u5929\u6b63\u597d\u78b0\u5230\u4e86\u4e00\u4e2a\u9001\u4e0a\u95e8\u6765\u7684\u5012\u9709\u86cb\u513f\u2026\u2026",
        "\u65e2\u7136\u5927\u5bb6\u90fd\u6ca1\u4e8b,\u8be5\u662f\u597d\u597d\u5546\u91cf\u4e00\u4e0b\u5982\u4f55\u5bf9\u4ed8\u8fd9\u4e9b\u602a\u517d,\u53ef\u5927\u5bb6\u4f9d\u65e7\u563b\u563b\u54c8\u54c8\u3001\u610f\u72b9\u672a\u5c3d\u2026\u2026",
        "\u6709\u4eba\u63d0\u8bae\u641e\u4e2a\u6bd4\u8d5b,\u770b\u6700\u540e\u8c01\u5e72\u6389\u7684\u602a\u517d\u6700\u591a\u2026\u2026\u8bdd\u97f3\u672a\u843d\u4f17\u4f19\u4f34\u4eec\u5168\u90e8\u51b2\u4e86\u51fa\u53bb!",
        "\u8fce\u9762\u649e\u89c1\u4e00\u53ea\u602a\u517d\uff0c\u6211\u4eec\u8fd8\u5728\u5546\u91cf\u7531\u8c01\u5148\u4e0a\uff0c\u4e00\u56de\u5934\u602a\u517d\u5df2\u7ecf\u88ab\u6482\u5012\uff0c\u6211\u53bb\uff0c\u8fd9\u8c01\u5440?\u8fd9\u4e48\u624b\u5feb!",
        "\u5c0f\u4f19\u4f34\u4eec\u73a9\u7684\u6b63\u55e8\uff0c\u53ef\u602a\u517d\u4eec\u518d\u6b21\u96c6\u4f53\u6d88\u5931\u4e0d\u89c1\u4e86\uff0c\u4e5f\u8bb8\u4ed6\u4eec\u53d1\u73b0\u4e86\u4ec0\u4e48\u2026\u2026",
        "\u5c31\u5728\u8fd9\u65f6\uff0c\u4e00\u9053\u5947\u5f02\u7684\u5149\u7ebf\u63a0\u8fc7\uff0c\u5c0f\u4f19\u4f34\u4eec\u77ac\u95f4\u6d88\u5931\u4e86\uff0c\u5929\u7a7a\u53ea\u7559\u4e0b\u4e00\u4e2a\u9ed1\u5f71\u5411\u8fdc\u65b9\u9a76\u53bb\u2026\u2026",
        "\u671d\u7740\u5929\u7a7a\u7684\u9ed1\u5f71\u8ffd\u53bb\uff0c\u4f46\u5374\u4e00\u65e0\u6240\u83b7\uff0c\u8fdc\u65b9\u518d\u6b21\u4f20\u6765\u602a\u517d\u7684\u6012\u543c\uff0c\u5927\u5730\u5f00\u59cb\u98a4\u6296\u2026\u2026",
        "\u5c0f\u4f19\u4f34\u4eec\u88ab\u6293\u4e0e\u602a\u517d\u7684\u9634\u8c0b\u4e5f\u8bb8\u6709\u4ec0\u4e48\u8054\u7cfb\uff0c\u5982\u679c\u80fd\u67e5\u6e05\u695a\uff0c\u6216\u8bb8\u5c31\u80fd\u627e\u5230\u5f7b\u5e95\u51fb\u8d25\u602a\u517d\u7684\u65b9\u6cd5!",
        "\u602a\u517d\u7684\u653b\u51fb\u8d8a\u6765\u8d8a\u75af\u72c2\uff0c\u5b83\u4eec\u5f00\u59cb\u8086\u610f\u7834\u574f\u57ce\u5e02\uff0c\u610f\u56fe\u6bc1\u706d\u4eba\u7c7b\u6587\u660e\uff0c\u6211\u5fc5\u987b\u6293\u7d27\u65f6\u95f4!",
        "\u602a\u517d\u4eec\u5f00\u59cb\u5411\u57ce\u5e02\u805a\u96c6\uff0c\u90a3\u91cc\u6216\u8bb8\u9690\u85cf\u7740\u4ec0\u4e48\u6709\u4ef7\u503c\u7684\u4e1c\u897f\uff0c\u8fd8\u662f\u5148\u8ddf\u8fc7\u53bb\u7136\u540e\u518d\u89c1\u673a\u884c\u4e8b\u2026\u2026",
        "\u90a3\u4e0d\u662f\u6211\u7684\u5c0f\u4f19\u4f34\u4eec\u5417\uff1f\u4ed6\u4eec\u8fd8\u5b89\u7136\u65e0\u6059\uff0c\u53ef\u8fd9\u91cc\u6212\u5907\u5982\u6b64\u68ee\u4e25\uff0c\u8be5\u600e\u4e48\u6551\u4ed6\u4eec\u5462!",
        "\u602a\u517d\u4eec\u867d\u7136\u51f6\u608d\u4f46\u4e5f\u4f1a\u601d\u8003\uff0c\u65e2\u7136\u8fd9\u6837\uff0c\u90a3\u5c31\u5e72\u8106\u6765\u4e00\u62db\u58f0\u4e1c\u51fb\u897f\uff0c\u6253\u5b83\u4e2a\u63aa\u624b\u4e0d\u53ca!",
        "\u54c8\u54c8\uff01\u602a\u517d\u4eec\u679c\u7136\u4e2d\u8ba1\u4e86!\u5c0f\u4f19\u4f34\u4eec\u6210\u529f\u9003\u51fa\u7262\u7b3c\uff0c\u8fd9\u6b21\u8be5\u662f\u6211\u4eec\u4e00\u5c55\u8eab\u624b\u7684\u65f6\u5019\u4e86!",
        "\u90a3\u4e2a\u795e\u79d8\u7684\u9ed1\u5f71\u518d\u6b21\u51fa\u73b0\u5728\u5929\u7a7a\uff0c\u6211\u548c\u5c0f\u4f19\u4f34\u4eec\u51b3\u5b9a\u5148\u64a4\u79bb\uff0c\u7136\u540e\u5728\u5546\u91cf\u5bf9\u7b56!",
        "\u4ece\u5c0f\u4f19\u4f34\u4eec\u53e3\u4e2d\u5f97\u77e5\uff0c\u90a3\u4e2a\u9ed1\u5f71\u5176\u5b9e\u662f\u4e00\u6761\u98de\u8239\uff0c\u6211\u4eec\u51b3\u5b9a\u5148\u5e72\u6389\u5b83\uff0c\u4e5f\u8bb8\u5c31\u80fd\u5960\u5b9a\u80dc\u5c40\u4e86!",
        "\u6211\u4eec\u9010\u6e10\u6478\u6e05\u4e86\u98de\u8239\u7684\u6d3b\u52a8\u89c4\u5f8b\uff0c\u8fd9\u6b21\u5b83\u8dd1\u4e0d\u6389\u4e86\uff0c\u6211\u4eec\u51b3\u5b9a\u7ed9\u4e88\u5b83\u81f4\u547d\u4e00\u51fb!",
        "\u98de\u8239\u88ab\u6467\u6bc1\uff0c\u602a\u517d\u4eec\u4e00\u4e0b\u5b50\u70b8\u4e86\u7a9d\u3001\u503e\u5de2\u51fa\u52a8\uff0c\u770b\u6765\u8fd9\u6b21\u53ef\u4ee5\u8fc7\u4e00\u8fc7\u6253\u602a\u517d\u7684\u763e\u4e86!",
        "\u5c0f\u4f19\u4f34\u4eec\u8fd8\u771f\u4e0d\u5ba2\u6c14\uff0c\u518d\u52a0\u4e0a\u618b\u4e86\u4e00\u809a\u5b50\u7684\u6c14\uff0c\u4f34\u968f\u7740\u4e00\u58f0\u58f0\u54c0\u568e\uff0c\u602a\u517d\u4eec\u88ab\u5168\u90e8\u653e\u5012!",
        "\u6700\u540e\u4e00\u53ea\u602a\u517d\u8fd8\u5728\u5472\u7259\u54a7\u5634\u7684\u6311\u8845\uff0c\u6211\u4eec\u4e00\u884c\u4eba\u6c14\u4e0d\u6253\u4e00\u5904\u6765\uff0c\u5927\u53eb\u7740\u51b2\u4e86\u4e0a\u53bb\u2026\u2026"};
    // Ultraman names
    public static String[] labelTexts = {"盖亚奥特曼", "戴拿奥特曼", "希卡利奥特曼", "麦克斯奥特曼", "迪迦奥特曼"};
    /**
     * Eleven rows of five ints, valid row indexes 0 to 10; in every row the fifth column is 1, and
     * each of the first four columns strictly increases from row to row (the first column runs
     * from 62 up to 173).
     */
    public static int[][] levelStats = {
        {62, 30, 50, 20, 1},
        {85, 40, 55, 35, 1},
        {95, 50, 63, 50, 1},
        {105, 60, 76, 65, 1},
        {117, 80, 89, 85, 1},
        {130, 100, 102, 100, 1},
        {140, 110, 119, 120, 1},
        {147, 120, 128, 130, 1},
        {160, 130, 140, 140, 1},
        {165, 148, 152, 150, 1},
        {173, 160, 168, 165, 1}};
    /**
     * Final and null, so it can never be reassigned; dereferencing it always throws
     * NullPointerException, and string concatenation turns it into the text "null".
     */
    public static final String blankText = null;
    public static int energy = 0;
    /**
     * Boxed Long; compare it with equals or unbox it, since == on two Long objects compares
     * references, and unboxing throws if it is ever set to null.
     */
    public static Long lastTimeStamp = 0L;
    public static int retryCount = 5;
    public static boolean isNetworkOk = false;
    public static boolean isFirstRun = true;

    /**
     * The state codes are plain non-final ints rather than an enum or constants, so any code can
     * reassign them, and they can't serve as switch case labels, which need compile-time
     * constants.
     */
    public static int stateIdle = 1;
    public static int stateRun = 2;
    public static int stateAttack = 3;
    public static int stateHurt = 4;
    public static int stateDie = 5;
    public static int stateWin = 6;
    public static int stateLose = 7;
    public static int stateRest = 8;
    public static int stateMenu = 9;
    public static int stateTimeout = 10;
    public static int stateCrash = 11;
    public static int stateBoss = 12;
    public static int stateRecover = 12;
    public static int stateFinal = 13;

    public static boolean isGamePaused = false;
    /**
     * teachState and teachStep start at 0, while teachDone starts at 100; all three are mutable
     * shared ints.
     */
    public static int teachState = 0;
    public static int teachStep = 0;
    public static int teachDone = 100;
    public static int currentLevel = 0;
    public static int maxEnergy = 0;
    /**
     * Package-private, unlike its neighbours; it stores the earliest moment isCooldownReady may
     * next return true, not the time of the last call, and it starts at 0 so the very first check
     * passes.
     */
    static Long lastCooldownTime = Long.valueOf(0L);
    public static boolean isTutorialPhase1 = false;
    public static boolean isTutorialPhase2 = false;
    public static boolean isRatingOk = false;
    public static boolean isTutorialDone = false;
    public static boolean isTeleporting = false;
    /**
     * Starts at 3, one below maxLives (4); the two fields are independent and nothing here keeps
     * them in step.
     */
    public static int lifeCount = 3;
    public static boolean isDirty = false;
    public static boolean isMuted = false;
    public static boolean isHelpScreenOpen = false;
    public static boolean isExiting = false;
    public static boolean isUpgradeDialogOpen = false;
    public static boolean isHidden = false;
    public static boolean isFirstMainScreen = false;
    public static boolean isStageSelect = false;
    public static boolean isOnline = false;
    public static boolean isEditMode = false;
    /**
     * One of the few flags here that starts true, along with isActive, isSoundEnabled and
     * isFirstRun.
     */
    public static boolean isSplashShown = true;
    public static boolean isLoading = false;
    public static boolean isConnected = false;
    public static boolean isDemoMode = false;
    /** Set from the server's activity list: 27 a boss event, 38 the shaking effect. */
    public static boolean isBossFight = false;
    public static boolean isShaking = false;
    /** PvP unlocked; kept in the activity pref PVPUnlock. */
    public static boolean pvpUnlocked = false;
    public static boolean isAdClicked = false;
    /** The product type of a payment waiting for its second confirmation. */
    public static String playerName;
    public static boolean isBuyMode = false;
    public static boolean isDialogShown = false;
    public static boolean isSoundOn = false;
    /** Sum of the prices paid since the last ticket reward. */
    public static int ticketCount = 0;
    /**
     * Shared counter starting at 0; callers update it directly, and nothing here enforces a lower
     * or upper bound.
     */
    public static int copyItmeLeft = 0;
    /** Item ids of the one- and ten-draw diamond lottery. */
    public static int diamondDrawOnceId = 1;
    public static int diamondDrawTenId = 10;
    /** Red dots on the garage's driver, treasure and mission buttons. */
    public static boolean driverBadge = false;
    public static boolean treasureBadge = false;
    public static boolean missionBadge = false;
    /**
     * Starts at 0 and is changed only by direct assignment from other code; no method here resets
     * it.
     */
    public static int guideTapCount = 0;
    /**
     * Starts as an empty array rather than null, so reading its length gives 0 and looping over it
     * does nothing until an array is assigned.
     */
    public static int[] unlockedLevels = new int[0];
    /**
     * Created eagerly when the class loads, so callers can add to it immediately; it is raw, so
     * elements come back as Object and need a cast.
     */
    public static List achievementList = new ArrayList();
    /**
     * Starts null, unlike unlockedLevels, so a reader must check for null before reading its
     * length or elements.
     */
    public static int[] mobPowers = null;

    // Writes the default preferences the first time the game is started.
    public static void initDefaultSettings() {
        // Reads the "newGame" preference with 0 as the fallback, so a fresh install, which has no
        // stored value, returns 0 and fails the check below.
        int i = VibrationHelper.getIntPref("newGame", 0);
        // 10001 is the marker this method itself stores; any other stored value, including 0,
        // triggers the default writes.
        if (i != 10001) {

            // Music and the two "Is_" flags are all switched on; the marker is written second, so
            // if execution stops before it is stored, the next call writes these defaults again.
            VibrationHelper.setBoolPref("musicOn", true);
            VibrationHelper.setIntPref("newGame", 10001);
            VibrationHelper.setBoolPref("Is_ZhendongPre", true);
            VibrationHelper.setBoolPref("Is_ZhongliPre", true);

        }
    }

    /**
     * Adds the amount only while energy is below 100, with no cap on the result: 95 plus 20 gives
     * 115. The next call then sees 115, sets energy to exactly 100 and drops that call's amount. A
     * negative amount lowers energy in the same branch.
     */
    public static void addEnergy(int paramInt) {
        if (energy < 100) {
            energy = paramInt + energy;
        } else {
            // Reached only when energy is already 100 or more, so the argument is ignored and any
            // overshoot from an earlier call is pulled back to 100.
            energy = 100;
        }
    }

    // Returns true at most once every 500 ms.
    public static boolean isCooldownReady(int paramInt) {
        // Unboxes the shared deadline once at the start; the Long is only replaced, never changed
        // in place.
        long l = lastCooldownTime.longValue();
        boolean isReady;
        // Ready only when the current time is strictly past the deadline; a check landing exactly
        // on it is refused. Trace: a first call at 1000 ms passes (deadline 0) and stores 1500, a
        // call at 1400 fails, a call at 1501 passes.
        if (l >= System.currentTimeMillis()) {
            isReady = false;
        } else {
            // Reads the clock again instead of reusing the earlier value, so the new deadline is
            // measured from this moment, 500 ms ahead; the window restarts only on a successful
            // check, never on a refused one.
            lastCooldownTime = Long.valueOf(500L + System.currentTimeMillis());
            isReady = true;
        }
        return isReady;
    }
}
