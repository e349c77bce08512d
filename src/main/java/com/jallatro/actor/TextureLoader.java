/*
 * Loads the app's textures from assets into jPCT's shared TextureManager, and requests PKM images
 * through native JNITools calls, in fixed batches. Every Texture built here goes through
 * loadTexture, which skips names the manager already holds, so the batch methods can overlap or
 * run again without rebuilding those textures. init resets the cache map and loads atlas data
 * through AtlasLoader. The batch methods also drive other game state: loadTextures triggers sound
 * loading, and loadModelTextures raises GameState energy, clears a one-shot upgrade flag and sets
 * BattleScene flags. All state is static and shared by every caller.
 */
package com.jallatro.actor;

import android.content.Context;
import android.content.res.Resources;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.jni.JNITools;
import com.jallatro.log.DebugLog;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.race.BattleScene;
import com.jallatro.race.BaseScreen;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.texture.AtlasFiles;
import com.jallatro.tools.texture.AtlasFrame;
import com.jallatro.tools.texture.AtlasLoader;
import com.jallatro.ultraman.baidu.MainActivity;

import java.io.IOException;
import java.util.HashMap;

public final class TextureLoader {
	/**
	 * Created and filled by init; each init call replaces it with a new instance.
	 */
	public static AtlasLoader loader;
	/**
	 * Holds the last Texture built by loadTexture; it is kept across calls and handed to
	 * virtualize even when a call builds nothing.
	 */
	public static Texture currentTexture;
	/**
	 * jPCT's singleton manager; every load checks for its name here and registers it here.
	 */
	public static TextureManager textureManager = TextureManager
			.getInstance();

	public static HashMap textureCache = new HashMap();
	static AtlasFrame atlasFrame = null;
	static String currentName = "";
	public static Resources appResources = null;

	/**
	 * Empties textureCache, runs AtlasFiles.init with the given context, then builds a fresh
	 * AtlasLoader and calls loadAll on it.
	 */
	public static void init(Context ctx) {
		textureCache.clear();
		AtlasFiles.init(ctx);
		loader = new AtlasLoader();
		loader.loadAll();
	}

	/**
	 * Registers one texture under textureName, read from the asset at "textures/" +
	 * textureAssetPath. assetType goes to jPCT's Texture constructor as its alpha flag. A null
	 * name, or one the manager already holds, skips the read.
	 */
	public static void loadTexture(Resources resources, String textureName,
			String textureAssetPath, boolean assetType) {
		if (textureName != null
				&& !textureManager.containsTexture(textureName))
			try {
				currentTexture = new Texture(resources.getAssets().open(
						("textures/" + textureAssetPath)), assetType);
				// Compresses the texture's data before registering it, so the manager holds the
				// compressed form.
				currentTexture.compress();
				textureManager.addTexture(textureName, currentTexture);
				DebugLog.warn("TextureName", GameState.energy + "::"
						+ textureName);
			} catch (IOException e) {
				// A failed read only prints the trace and leaves the name unregistered, so a later
				// call with the same name tries again.
				e.printStackTrace();
			}

		// Runs on every call, whether or not anything was loaded. It sets GameState's virtualizer
		// again and virtualizes currentTexture, so a skipped or failed load re-virtualizes the
		// previously built texture.
		textureManager.setVirtualizer(GameState.virtualizer);
		textureManager.virtualize(currentTexture);
	}

	/**
	 * Loads a fixed batch of textures from the car, scene, pkm_json and turntable folders, then
	 * PKM images, then sound effects. Only the first argument of each call is the registered name,
	 * so a path can change without affecting lookups by name.
	 */
	public static void loadTextures(Context context) {
		System.out.println("addtextures");
		Resources resources = context.getResources();
		TextureLoader.loadTexture(resources, "dipan", "car/dipan.png", true);
		TextureLoader.loadTexture(resources, "atmzs", "scene/atmzs.jpg", true);
		TextureLoader.loadTexture(resources, "atmzsbj", "scene/atmzsbj.jpg", true);
		TextureLoader.loadTexture(resources, "main_tranp1.png",
				"pkm_json/main_tranp1.png", true);
		TextureLoader.loadTexture(resources, "main_tranp2.png",
				"pkm_json/main_tranp2.png", true);
		TextureLoader.loadTexture(resources, "main_tranp3.png",
				"pkm_json/main_tranp3.png", true);
		TextureLoader.loadTexture(resources, "main_tranp4.png",
				"pkm_json/main_tranp4.png", true);
		TextureLoader.loadTexture(resources, "effect_fengxian_01",
				"turntable/effect_fengxian_01.jpg", true);
		TextureLoader.loadTexture(resources, "effect_fengxian_02",
				"turntable/effect_fengxian_02.jpg", true);
		TextureLoader.loadTexture(resources, "effect_fengxian_03_1",
				"turntable/effect_fengxian_03_1.jpg", true);
		TextureLoader.loadTexture(resources, "effect_fengxian_03_3",
				"turntable/effect_fengxian_03_3.jpg", true);
		TextureLoader.loadTexture(resources, "effect_fengxian_04",
				"turntable/effect_fengxian_04.jpg", true);
		TextureLoader.loadTexture(resources, "car_effect_speed_a",
				"turntable/car_effect_speed_a.png", true);
		TextureLoader.loadTexture(resources, "car_effect_speed_b",
				"turntable/car_effect_speed_b.jpg", true);
		TextureLoader.loadTexture(resources, "car_effect_speed_c",
				"turntable/car_effect_speed_c.png", true);
		TextureLoader.loadTexture(resources, "car_effect_speed_d",
				"turntable/car_effect_speed_d.png", true);
		TextureLoader.loadTexture(resources, "car_effect_speed_e",
				"turntable/car_effect_speed_e.png", true);
		TextureLoader.loadTexture(resources, "car_effect_speed_f",
				"turntable/car_effect_speed_f.jpg", true);
		TextureLoader.loadTexture(resources, "car_effect_speed_g",
				"turntable/car_effect_speed_g.jpg", true);
		TextureLoader.loadTexture(resources, "car_effect_speed_h",
				"turntable/car_effect_speed_h.jpg", true);
		// Registers the name ParticleEmitter uses as its default sprite texture.
		TextureLoader.loadTexture(resources, "particle_normalsmoke",
				"turntable/particle_normalsmoke.png", true);
		// PKM requests take the full asset path including "textures/", unlike loadTexture, which
		// adds that prefix itself; the second argument is the plain file name.
		JNITools.loadPKM("textures/pkm_json/main_pics2.pkm",
				"main_pics2.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics3.pkm",
				"main_pics3.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics4.pkm",
				"main_pics4.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics5.pkm",
				"main_pics5.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics7.pkm",
				"main_pics7.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics8.pkm",
				"main_pics8.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics9.pkm",
				"main_pics9.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics10.pkm",
				"main_pics10.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics12.pkm",
				"main_pics12.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics13.pkm",
				"main_pics13.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics14.pkm",
				"main_pics14.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics15.pkm",
				"main_pics15.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics16.pkm",
				"main_pics16.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics17.pkm",
				"main_pics17.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics18.pkm",
				"main_pics18.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics20.pkm",
				"main_pics20.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics22.pkm",
				"main_pics22.pkm");
		JNITools.loadPKM("textures/pkm_json/main_pics25.pkm",
				"main_pics25.pkm");
		// pack_box.pkm is the only PKM in this batch outside the main_pics series.
		JNITools.loadPKM("textures/pkm_json/pack_box.pkm", "pack_box.pkm");
		TextureLoader.loadTexture(context.getResources(), "main_tranp0.png",
				"pkm_json/main_tranp0.png", true);
		// Sound loading is chained onto this batch; getInstance is passed a null context each
		// time.
		SoundEffectLoader.getInstance(null).loadOverSounds();
		SoundEffectLoader.getInstance(null).loadShouyinjiSound();
		BaseScreen.logLoadTime("othersmusic");
	}

	/**
	 * Loads a second batch of PKM images and a few textures, with load-time marks between steps.
	 * main_pics3.pkm is also requested by loadTextures.
	 */
	public static void loadOptionalTextures(Context context) {
		Resources resources = context.getResources();

		// The check covers only the PKM block and main_tranp7; the two loads after it call
		// context.getResources() again and use whatever it returns.
		if (resources != null) {
			JNITools.loadPKM("textures/pkm_json/main_pics0.pkm",
					"main_pics0.pkm");
			JNITools.loadPKM("textures/pkm_json/indexpic.pkm", "indexpic.pkm");
			JNITools.loadPKM("textures/pkm_json/main_picsNum.pkm",
					"main_picsNum.pkm");
			JNITools.loadPKM("textures/pkm_json/main_pics1.pkm",
					"main_pics1.pkm");
			JNITools.loadPKM("textures/pkm_json/main_pics3.pkm",
					"main_pics3.pkm");
			JNITools.loadPKM("textures/pkm_json/main_pics6.pkm",
					"main_pics6.pkm");
			JNITools.loadPKM("textures/pkm_json/main_pics11.pkm",
					"main_pics11.pkm");
			JNITools.loadPKM("textures/pkm_json/main_pics19.pkm",
					"main_pics19.pkm");
			JNITools.loadPKM("textures/pkm_json/main_pics21.pkm",
					"main_pics21.pkm");
			JNITools.loadPKM("textures/pkm_json/main_pics23.pkm",
					"main_pics23.pkm");
			JNITools.loadPKM("textures/pkm_json/main_pics24.pkm",
					"main_pics24.pkm");
			BaseScreen.logLoadTime("others1");

			TextureLoader.loadTexture(resources, "main_tranp7.png",
					"pkm_json/main_tranp7.png", true);
		}
		// Logged whether or not resources was null.
		BaseScreen.logLoadTime("others2");

		TextureLoader.loadTexture(context.getResources(), "car3d_yinying",
				"car/car3d_yinying.png", true);

		TextureLoader.loadTexture(context.getResources(), "car4_cheshou_bg",
				"scene/car4_cheshou_bg.jpg", true);

		BaseScreen.logLoadTime("others123");
	}

	/**
	 * Loads model, scene, item and boss textures in one long pass. GameState.addEnergy(2) is
	 * called five times along the way, so the energy value that loadTexture logs steps up between
	 * groups.
	 */
	public static void loadModelTextures(Context context) {
		GameState.addEnergy(2);

		// One-shot: clears forceUpgrade and saves MainActivity.currentVersion as the "saveVersion"
		// int preference, so a second call does nothing here.
		if (MainActivity.forceUpgrade) {
			MainActivity.forceUpgrade = false;
			VibrationHelper.setIntPref("saveVersion", MainActivity.currentVersion);
		}
		// Boss sounds load only while BattleScene.musicOn is false; setting it true stops later
		// calls from loading them again.
		if (!BattleScene.musicOn) {
			SoundEffectLoader.getInstance(null).loadBossSounds();
			BattleScene.musicOn = true;
		}
		Resources resources = context.getResources();

		TextureLoader.loadTexture(resources, "obj_jiantou",
				"models/obj_jiantou.png", true);
		TextureLoader.loadTexture(resources, "obj_jiantou1",
				"models/obj_jiantou1.png", true);

		// The registered names here match the file names without the extension.
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_boss1",
				"models/jalrolin_touxiang_boss1.png", true);
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_boss2",
				"models/jalrolin_touxiang_boss2.png", true);
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_boss3",
				"models/jalrolin_touxiang_boss3.png", true);
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_boss4",
				"models/jalrolin_touxiang_boss4.png", true);
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_boss5",
				"models/jalrolin_touxiang_boss5.png", true);
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_play1",
				"models/jalrolin_touxiang_play1.png", true);
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_play2",
				"models/jalrolin_touxiang_play2.png", true);
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_play3",
				"models/jalrolin_touxiang_play3.png", true);
		TextureLoader.loadTexture(resources, "jalrolin_touxiang_play4",
				"models/jalrolin_touxiang_play4.png", true);

		TextureLoader.loadTexture(context.getResources(), "start_line",
				"models/sd/start_line.jpg", true);

		// Set partway through the method, so textures requested after this line are not yet
		// registered when the flag turns true.
		BattleScene.secondaryInitDone = true;

		// From here most registered names are upper-case file names, some shortened, such as
		// GRASS_CA.JPG for Grass_caodi1.jpg and ROAD_TOW.JPG for Road_Town_05.jpg; lookups must
		// use these exact names.
		TextureLoader.loadTexture(context.getResources(), "CHUAN.JPG",
				"sd/texture/chuan.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "FANGZI1.JPG",
				"sd/texture/fangzi1.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "FANGZI2.JPG",
				"sd/texture/fangzi2.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "FANGZI3.JPG",
				"sd/texture/fangzi3.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "GRASS_CA.JPG",
				"sd/texture/Grass_caodi1.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "ROAD_TOW.JPG",
				"sd/texture/Road_Town_05.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "SHUI.JPG",
				"sd/texture/shui.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "SKYBOX.JPG",
				"sd/texture/skybox.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XCJ_DIMI.JPG",
				"sd/texture/xcj_dimian.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XCJ_SHU.PNG",
				"sd/texture/xcj_shu.png", true);

		TextureLoader.loadTexture(context.getResources(), "LU_MAP.JPG",
				"sd/texture/lu_map.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XNSHU.PNG",
				"sd/texture/xnshu.png", true);

		TextureLoader.loadTexture(context.getResources(), "XN1.PNG",
				"sd/texture/xn1.png", true);

		TextureLoader.loadTexture(context.getResources(), "SHYBOX.JPG",
				"sd/texture/shybox.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XY_CC.JPG",
				"sd/texture/xy_cc.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XY_CM.JPG",
				"sd/texture/xy_cm.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XY_SHU1.PNG",
				"sd/texture/xy_shu1.png", true);

		TextureLoader.loadTexture(context.getResources(), "XY_DI.JPG",
				"sd/texture/xy_di.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XY_GSS.JPG",
				"sd/texture/xy_gss.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XY_PVP.JPG",
				"sd/texture/xy_pvp.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XY_SD.JPG",
				"sd/texture/xy_sd.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "XY_LU.JPG",
				"sd/texture/xy_lu.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "BOX3.JPG",
				"sd/texture/box3.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "FARM.JPG",
				"sd/texture/farm.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "TREE02.PNG",
				"sd/texture/tree02.png", true);

		TextureLoader.loadTexture(context.getResources(), "GROUND1.JPG",
				"sd/texture/ground1.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "HILL.JPG",
				"sd/texture/hill.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "HOUSE.JPG",
				"sd/texture/house.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "LAKE.JPG",
				"sd/texture/lake.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "ROAD.JPG",
				"sd/texture/road.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "AT_BST.JPG",
				"sd/texture/at_bst.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "TREE.PNG",
				"sd/texture/tree.png", true);

		TextureLoader.loadTexture(context.getResources(), "SECNES.JPG",
				"sd/texture/secnes.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "ROCK.JPG",
				"sd/texture/rock.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "GOUND.JPG",
				"sd/texture/gound.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "ADVERT.JPG",
				"sd/texture/advert.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "ROADBS.JPG",
				"sd/texture/roadbs.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "BOX1.JPG",
				"sd/texture/box1.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "CAODISY.JPG",
				"sd/texture/caodisy.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "MGB.JPG",
				"sd/texture/mgb.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "SD.JPG",
				"sd/texture/sd.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "SHANSY.JPG",
				"sd/texture/shansy.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "SHUISY.JPG",
				"sd/texture/shuisy.jpg", true);
		TextureLoader.loadTexture(context.getResources(), "WUJIANSY.JPG",
				"sd/texture/wujiansy.jpg", true);

		TextureLoader.loadTexture(context.getResources(), "ZHIWUSY.PNG",
				"sd/texture/zhiwusy.png", true);

		TextureLoader.loadTexture(context.getResources(), "QIZHI.JPG",
				"sd/texture/qizhi.jpg", true);

		// it_jiasu_x is read from it_item.png, so its name and file differ.
		TextureLoader.loadTexture(context.getResources(), "it_jiasu",
				"models/it_jiasu.png", true);
		TextureLoader.loadTexture(context.getResources(), "it_jiasu_x",
				"models/it_item.png", true);
		GameState.addEnergy(2);
		TextureLoader.loadTexture(context.getResources(), "SHIFANG.PNG",
				"models/item/shifang.png", true);

		TextureLoader.loadTexture(context.getResources(), "PENQI_A.PNG",
				"models/item/penqi_a.png", true);

		TextureLoader.loadTexture(context.getResources(), "dao_s",
				"models/item2/dao_s.png", true);
		// Names are offset from the files: penqi0 reads penqi1.png and penqi1 reads penqi2.png.
		TextureLoader.loadTexture(context.getResources(), "penqi0",
				"models/item/penqi1.png", true);
		TextureLoader.loadTexture(context.getResources(), "penqi1",
				"models/item/penqi2.png", true);

		TextureLoader.loadTexture(context.getResources(), "pingzhang",
				"models/item2/pingzhang.png", true);

		TextureLoader.loadTexture(context.getResources(), "zt_r",
				"models/item2/zt_r.png", true);

		TextureLoader.loadTexture(context.getResources(), "lihe1",
				"models/item2/lihe.png", true);

		// Registers car_bomb0 to car_bomb6 from bomb0.png to bomb6.png; the bound of 7 must match
		// the number of bomb files in models/item2.
		for (int n = 0; n < 7; ++n) {
			TextureLoader.loadTexture(context.getResources(), "car_bomb" + n,
					"models/item2/bomb" + n + ".png", true);
		}

		TextureLoader.loadTexture(context.getResources(), "shandian",
				"models/item/shandian.png", true);

		GameState.addEnergy(2);
		// BOMB.PNG comes from models/item and is separate from the car_bomb textures and from
		// bomb10 in the boss group.
		TextureLoader.loadTexture(context.getResources(), "BOMB.PNG",
				"models/item/bomb.png", true);
		TextureLoader.loadTexture(context.getResources(), "HUOHUA.PNG",
				"models/item/huohua.png", true);

		GameState.addEnergy(2);
		// The three flow textures are registered under their file names, extension included.
		TextureLoader.loadTexture(context.getResources(),
				"car_speed_flow_front.png", "models/item2/car_speed_flow_front.png",
				true);
		TextureLoader.loadTexture(context.getResources(),
				"car_speed_flow_inner.png", "models/item2/car_speed_flow_inner.png",
				true);
		TextureLoader.loadTexture(context.getResources(),
				"car_speed_flow_outer.png", "models/item2/car_speed_flow_outer.png",
				true);

		GameState.addEnergy(2);

		context.getResources();
		// atmdmgs1 acts as the marker for the whole boss group. If it is already registered, all
		// eight loads in the block are skipped, even those not yet present; if it is not, each
		// load still checks its own name.
		boolean bossTexturesLoaded = textureManager.containsTexture("atmdmgs1");

		if (!bossTexturesLoaded) {
			TextureLoader.loadTexture(context.getResources(), "atmdmgs1",
					"bosstexture/atmdmgs1.jpg", true);

			TextureLoader.loadTexture(context.getResources(), "db004",
					"bosstexture/db004.png", true);
			TextureLoader.loadTexture(context.getResources(), "nagjld2",
					"bosstexture/nagjld2.png", true);
			TextureLoader.loadTexture(context.getResources(), "xiaolu",
					"bosstexture/xiaolu.jpg", true);

			TextureLoader.loadTexture(context.getResources(), "jg3",
					"models/jg/jg3.png", true);

			TextureLoader.loadTexture(context.getResources(), "leidian",
					"bossfire/leidian.png", true);
			TextureLoader.loadTexture(context.getResources(), "bomb10",
					"bossfire/bomb10.png", true);
			TextureLoader.loadTexture(context.getResources(), "boss_attrack",
					"boss_attrack/boss_attrack.jpg", true);

		}

		// paokou is requested on every call, outside the boss check.
		TextureLoader.loadTexture(context.getResources(), "paokou",
				"models/paoguan/paokou.png", true);
		// obj_jiantou and obj_jiantou1 were already requested at the top of this method, so these
		// calls find them registered and only rerun the virtualize step.
		TextureLoader.loadTexture(context.getResources(), "obj_jiantou",
				"models/obj_jiantou.png", true);
		TextureLoader.loadTexture(context.getResources(), "obj_jiantou1",
				"models/obj_jiantou1.png", true);
		TextureLoader.loadTexture(context.getResources(), "moster2_attack",
				"models/item/monster_attack/hq.png", true);

		// The only call here that passes false for the alpha flag, so the coin texture is built
		// without alpha.
		TextureLoader.loadTexture(context.getResources(), "model_coin",
				"models/item/road_item_gold.jpg", false);

	}

}
