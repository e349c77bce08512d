/*
 * Lists the JSON atlas descriptions that AtlasLoader reads from the app's assets. The loader reads
 * every entry of mainPicFiles first and then every entry of tranpFiles. All results go into one
 * shared map, so the order of entries decides which frame wins when two atlases define the same
 * frame name.
 */
package com.jallatro.tools.texture;

import android.content.Context;

public final class AtlasFiles {

    /**
     * Each entry goes to AtlasParser.loadPkmAtlas, in array order, so a frame name repeated in a
     * later file replaces the earlier one. The field is public, static and not final, so other
     * code can swap entries before loading starts.
     */
    public static String[] mainPicFiles = new String[] {
            "textures/pkm_json/main_pics0.json",
            "textures/pkm_json/main_pics1.json",
            "textures/pkm_json/main_pics2.json",
            "textures/pkm_json/main_pics3.json",
            "textures/pkm_json/main_pics4.json",
            "textures/pkm_json/main_pics5.json",
            "textures/pkm_json/main_pics6.json",
            "textures/pkm_json/main_pics7.json",
            "textures/pkm_json/main_pics8.json",
            "textures/pkm_json/main_pics9.json",
            "textures/pkm_json/main_pics10.json",
            "textures/pkm_json/main_pics11.json",
            "textures/pkm_json/main_pics12.json",
            "textures/pkm_json/main_pics13.json",
            "textures/pkm_json/main_pics14.json",
            "textures/pkm_json/main_pics15.json",
            "textures/pkm_json/main_pics16.json",
            "textures/pkm_json/main_pics17.json",
            "textures/pkm_json/main_pics18.json",
            "textures/pkm_json/main_pics19.json",

            "textures/pkm_json/main_picsNum.json",
            "textures/pkm_json/pack_box.json",

            "textures/pkm_json/main_pics20.json",
            "textures/pkm_json/main_pics21.json",
            "textures/pkm_json/main_pics22.json",

            "textures/pkm_json/indexpic.json",
            "textures/pkm_json/main_pics23.json",
            "textures/pkm_json/main_pics24.json",
            "textures/pkm_json/main_pics25.json"
    };

    /**
     * Each entry goes to AtlasParser.loadImageAtlas after all mainPicFiles are loaded, so these
     * frames override same-named frames from the main atlases.
     */
    public static String[] tranpFiles = new String[] {
            "textures/pkm_json/main_tranp0.json",
            "textures/pkm_json/main_tranp1.json",
            "textures/pkm_json/main_tranp2.json",
            "textures/pkm_json/main_tranp3.json",
            "textures/pkm_json/main_tranp4.json",
            "textures/pkm_json/main_tranp7.json"
    };

    /**
     * The body is empty, so calling this changes nothing and the arrays work without it.
     */
    public static void init(Context paramContext) {
    }
}
