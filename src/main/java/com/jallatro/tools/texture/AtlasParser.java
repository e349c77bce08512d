/*
 * Reads atlas JSON files from the app's assets and turns each frame entry into an AtlasFrame. The
 * frames go into a map supplied by the caller. Each file needs a top-level "frames" array and a
 * "meta" object with an "image" string, and each frame needs "filename" and a "frame" object with
 * x, y, w, h. Both load methods share readAsset and the json and frames fields, and reset those
 * fields on every call.
 */
package com.jallatro.tools.texture;

import android.util.Log;

import com.jallatro.ultraman.baidu.MyLogo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AtlasParser {
	JSONObject json=null;
	JSONArray frames=null;

	AtlasParser() {}
	
	/**
	 * Opens the asset through MyLogo.appContext, so that context must be set before any atlas is
	 * loaded. Lines are joined with no separator, which is harmless for JSON. On an IOException it
	 * logs "cannot read file" and returns whatever was read up to that point.
	 */
	private static String  readAsset(String path){
		StringBuilder s = new StringBuilder();
		BufferedReader reader=null;
		try {
			reader = new BufferedReader(new InputStreamReader(MyLogo.appContext.getResources().getAssets().open(path)));

			String line;
			while ((line = reader.readLine()) != null) 
				s.append(line);
		} catch (IOException e) {  
			e.printStackTrace();  
			Log.v("CL", "无法读取文件");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return s.toString();
    }
    
	/**
	 * Adds one entry per frame and returns the same map it was given. A missing key or a non-JSON
	 * text throws JSONException out to the caller, and the frames from earlier in this file are
	 * already in the map by then.
	 */
	public HashMap loadPkmAtlas(String path,HashMap atlasframe) throws JSONException{
		json=null;
		frames=null;
		
		String textString=readAsset(path);
		
		json=  new JSONObject(textString);
		frames = json.getJSONArray("frames");
		// The value is discarded, but getString still throws when "meta" or "image" is missing, so
		// such files are rejected.
		json.getJSONObject("meta").getString("image");
		for (int i = 0; i < frames.length(); i++) {		
			JSONObject frame=(JSONObject)frames.get(i);
			String filename=frame.getString("filename");
			// Keeps only the part after the last slash, for example "ui/btn_ok.png" becomes
			// "btn_ok.png". The length check guards against a name made only of slashes, which
			// splits into an empty array.
			if(filename.split("/").length>0){
				filename=filename.split("/")[filename.split("/").length-1];
			}
			JSONObject dimension=frame.getJSONObject("frame");
			int x= dimension.getInt("x");
			int y= dimension.getInt("y");
			int w= dimension.getInt("w");
			int h= dimension.getInt("h");
			
			// Path is cut down on the first pass and stays the same on later passes. For example,
			// "textures/pkm_json/main_pics3.json" becomes "main_pics3.json".
			if(path.split("/").length>0){
				path=path.split("/")[path.split("/").length-1];
			}
			
			// Dropping the last four characters keeps the dot, so "main_pics3.json" gives the name
			// "main_pics3.pkm" and the texture path "main_pics3.png".
			AtlasFrame atlas=new AtlasFrame(path.substring(0, path.length()-4)+"pkm",x,y,w,h);
			atlas.setTexturePath(path.replace(".json", ".png"));
			// Keys are bare file names, so a frame name seen before in any atlas is replaced by
			// this one.
			atlasframe.put(filename, atlas);
		}
		return atlasframe;
	}
	
	/**
	 * Parses like loadPkmAtlas, but it uses meta.image only to choose the extension and sets no
	 * texture path. For example, "main_tranp0.json" gives "main_tranp0.jpg" when the image name
	 * ends in "jpg", and "main_tranp0.png" otherwise.
	 */
	public HashMap loadImageAtlas(String path,HashMap atlasframe) throws JSONException{
		json=null;
		frames=null;
		String str=readAsset(path);
		
		json=  new JSONObject(str);
		frames = json.getJSONArray("frames");
		String textureName=json.getJSONObject("meta").getString("image");
		for (int i = 0; i < frames.length(); i++) {		
			JSONObject frame=(JSONObject)frames.get(i);
			String filename=frame.getString("filename");
			if(filename.split("/").length>0){
				filename=filename.split("/")[filename.split("/").length-1];
			}
			JSONObject dimension=frame.getJSONObject("frame");
			int x= dimension.getInt("x");
			int y= dimension.getInt("y");
			int w= dimension.getInt("w");
			int h= dimension.getInt("h");
			
			if(path.split("/").length>0){
				path=path.split("/")[path.split("/").length-1];
			}
			
			if(textureName.endsWith("jpg")){
				AtlasFrame atlas=new AtlasFrame(path.substring(0, path.length()-4)+"jpg",x,y,w,h);
				
				atlasframe.put(filename, atlas);
			}else{
				
				AtlasFrame atlas=new AtlasFrame(path.substring(0, path.length()-4)+"png",x,y,w,h);

				atlasframe.put(filename, atlas);
			}
		}
		return atlasframe;
	}
}
