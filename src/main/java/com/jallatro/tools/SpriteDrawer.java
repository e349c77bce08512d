/*
 * Draws named sprites and textures on screen by two routes. The
 * drawSprite/drawChar/drawAtlasSprite family looks a name up in TextureLoader.loader.atlasFrames
 * and passes the frame rectangle to JNITools.drawImage in normalized units. The blit family
 * fetches the jPCT texture from textureManager and calls FrameBuffer.blit, with positions scaled
 * through scaleCoord by GameState.cameraX and cameraY. Several entry points first add the shared
 * offsetX/offsetY, and a width and height of both 0 selects the frame's own size. The blit methods
 * store each texture in the shared textureHolder and call frameBuffer.display() after blitting.
 */
package com.jallatro.tools;

import android.util.Log;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.TextureManager;
import com.jallatro.actor.ScaledTexture;
import com.jallatro.actor.TextureLoader;
import com.jallatro.jni.JNITools;
import com.jallatro.tools.texture.AtlasFrame;

//绘图使用两种办法，显存,或者opengles
	public final class  SpriteDrawer {
	  /**
	   * Scratch buffer shared by all four char-drawing methods; each call replaces it with the
	   * characters of its own string.
	   */
	  static char[] chars;
	  public static TextureManager textureManager=TextureManager.getInstance();
	  /**
	   * Every blit method writes its texture into this holder before blitting, and blitFullTexture
	   * also reads its sizes; it starts null, so it must be assigned before the first blit call.
	   */
	  public static ScaledTexture textureHolder=null;
	  /**
	   * Added to x and y by drawAtlasSprite, drawSpriteColoredScaled, blitTextureScaled and
	   * blitTextureColor before any mapping or scaling.
	   */
	  public static float offsetX=0,offsetY=0;//偏差值，为了防止系统分辨率和画布分辨率差频

	  //按比率缩放值
	  private static int scaleCoord(int coord,int dim){
		  // dim 0 multiplies by cameraX, dim 1 by cameraY, and any other dim returns 0. Example:
		  // coord 100 with cameraX 1.5 gives 150; the cast truncates, so 101 gives 151.
		  int scaled=0;
		  switch(dim){
		  	case 0:scaled=(int) (coord*GameState.cameraX);break;//X
		  	case 1:scaled=(int) (coord*GameState.cameraY);break;
		  }
		  return scaled;
	  }

	  /**
	   * Returns 1 plus the number of entries strictly greater than res, so equal values share a
	   * rank: res 5 in {9,5,3} gives 2, and an empty array gives 1.
	   */
	  public static int rankAmong(int res, int[] res_array) {
			int arank = 1;
			for (int i = 0; i < res_array.length; i++) {
				if (res < res_array[i]) {
					arank += 1;
				}
			}
			return arank;
		}
	  //普通缩放精灵
	  public static void drawSprite(FrameBuffer frameBuffer,String game,int dx,int dy){
		     // Width and height of 0 draw the frame at its own size, at full opacity.
		     drawAtlasSprite(frameBuffer,game,dx,dy, 0,0,255,false,null);
	  }
	  //动态缩放精灵
	  public static void drawSpriteScaled(FrameBuffer frameBuffer,String game,int x,int y,float scale){
			  drawSpriteColoredScaled(frameBuffer,game,x,y,0,0,255, false,null,scale);
	  }
	//不按比率缩放精灵，因为是要改变大小
	  public static void drawSpriteSized(FrameBuffer frameBuffer,String game,int dx, int dy, int width,int height) {
			drawAtlasSprite(frameBuffer,game,dx, dy, width,height,255,false,null);
		}
	  public static void drawSpriteBlended(FrameBuffer frameBuffer,String game,int dx, int dy, int width,int height,float scale) {
			// When width and height are not both 0, blitTextureScaled draws at width by height and
			// does not use scale.
			blitTextureScaled(frameBuffer, game, dx, dy, width,height,255,false,null,scale);
		}
	  //普通缩放精灵,增加颜色 与blit方法不同的是，不按比率缩放
	  public static void drawSpriteColored(FrameBuffer frameBuffer,String game,int x,int y,int width,int height,int transparency, boolean filter,RGBColor tint) {
	        drawAtlasSprite(frameBuffer,game,x, y, width,height,transparency,false,tint);
	    }
	  public static void drawSpriteColoredScaled(FrameBuffer frameBuffer,String game,int x,int y,int width,int height,int transparency, boolean filter,RGBColor tint,float scale){
			 // The offsets are added before the centering shift below, so they move the sprite
			 // without affecting its scale.
			 x=(int) (x+offsetX);y=(int) (y+offsetY);
			 AtlasFrame atlasFrame=(AtlasFrame) TextureLoader.loader.atlasFrames.get(game);
			 String texname=atlasFrame.getName();
			 int[] rect=atlasFrame.getRect();
			 
			// The drawn size is multiplied by scale and the origin is shifted by size*(1-scale)/2,
			// keeping the sprite centered on its unscaled box. Width 100 at scale 0.5 moves x
			// right by 25 and draws 50 wide. x maps through (x-400)/400, so 0 becomes -1 and 800
			// becomes 1. y maps through (240-y)/480*2, so 0 becomes 1 and 480 becomes -1.
			if(width==0&&height==0){
				 JNITools.drawImage(texname,(float)(rect[0])/1024,(float)(rect[1])/1024,(float)(x+(int)(rect[2]*(1-scale)/2)-400)/400,(float)(240-(y+(int)(rect[3]*(1-scale)/2)))/(float)480*2,(float)(rect[2])/1024,(float)(rect[3])/1024,(float)(int)(rect[2]*scale)/800*2,(float)(int)(rect[3]*scale)/480*2);
			}else{
				 JNITools.drawImage(texname,(float)(rect[0])/1024,(float)(rect[1])/1024,(float)(x+(int)(width*(1-scale)/2)-400)/400,(float)(240-(y+(int)(height*(1-scale)/2)))/480*2,(float)(rect[2])/1024,(float)(rect[3])/1024,(float)(int)(width*scale)/800*2,(float)(int)(height*scale)/480*2);
			}
	   }

	  /**
	   * Uses the same coordinate mapping as drawAtlasSprite, but calls JNITools.drawImageAni with
	   * runFrame and does not add offsetX/offsetY.
	   */
	  public static void drawAnimFrame(final FrameBuffer frameBuffer,String game,int x,int y,int width,int height,int transparency, boolean filter,RGBColor tint,int runFrame){
		  AtlasFrame atlasFrame=(AtlasFrame) TextureLoader.loader.atlasFrames.get(game);
			 String texname=atlasFrame.getName();
			 int[] rect=atlasFrame.getRect();
		     if(width==0&&height==0){
		    	 JNITools.drawImageAni(texname,(float)(rect[0])/1024,(float)(rect[1])/1024,(float)(x-400)/400,(float)(240-y)/480*2,(float)(rect[2])/1024,(float)(rect[3])/1024,(float)(rect[2])/800*2,(float)(rect[3])/480*2,runFrame);
			}else{
				 JNITools.drawImageAni(texname,(float)(rect[0])/1024,(float)(rect[1])/1024,(float)(x-400)/400,(float)(240-y)/480*2,(float)(rect[2])/1024,(float)(rect[3])/1024,(float)(width)/800*2,(float)(height)/480*2,runFrame);
			}
	   }
	  public static void drawCharSpritesSpaced(FrameBuffer frameBuffer,String string, int x, int y, int width,int height,String selectPage,int col) {
			chars = string.toCharArray();
			// Each character is drawn 15 units after the previous one at a fixed 16 by 18, looked
			// up as selectPage + char + ".png". With selectPage "n_", the string "42" draws
			// n_4.png at x and n_2.png at x+15.
			int xspace = 15;//文字的间距
			for (int i = 0; i < chars.length; i++) {
				drawAtlasSprite(frameBuffer,selectPage + chars[i] + ".png", x + i*xspace, y, 16,18, 255, false, null);
			}
	   }
	  public static void drawCharSprites(FrameBuffer frameBuffer,String string, int x, int y,String selectPage,int col) {
			chars = string.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// col is the step between characters, so character i lands at x+i*col; each
				// character is drawn at its frame's own size.
				drawAtlasSprite(frameBuffer,selectPage + chars[i] + ".png", x + i*col, y, 0,0, 255, false, null);
			}
	   }

      //用于接受debug代码返回的内存信息
      public static void logMemory(String location) {
          long total = Runtime.getRuntime().totalMemory();
          long free = Runtime.getRuntime().freeMemory();
          // Used heap in megabytes is (total-free)/1024/1024; it is printed directly after
          // location, with no separator.
          float usedM = (total - free) / 1024f / 1024f;
          System.out.println("Memoo----" + location + usedM);
      }

      public static void drawTexture(FrameBuffer frameBuffer,String game,int x, int y) {
	         // A width and height of 0 make blitTextureColor use the frame's own size, with
	         // opacity 255 and no tint.
	         blitTextureColor( frameBuffer,game,x, y, 0,0,255,false,null);//普通缩放精灵,增加颜色
	     }

      public static void drawTextureScaled(FrameBuffer frameBuffer,String game,int x, int y,float scale) {
          blitTextureScaled(frameBuffer, game, x, y, 0,0,255,false,null,scale);
      }

      public static void drawTextureSized(FrameBuffer frameBuffer,String game,int dx, int dy, int width,int height) {
          blitTextureColor( frameBuffer,game, dx, dy, width,height,255,false,null);
      }

      public static void drawCharTextures(FrameBuffer frameBuffer,String string, int x, int y,String selectPage,int col) {
    	// 画数字图片
       	chars = string.toCharArray();
       	for (int i = 0; i < chars.length; i++) {
       		// Goes through drawSpriteColored, so offsetX/offsetY are added exactly once.
       		drawSpriteColored(frameBuffer,selectPage + chars[i] + ".png", x + i*col, y, 0,0,255, false,null);
       	}
       }

      public static void drawCharTexturesSized(final FrameBuffer frameBuffer,final String string,final int x, final int y, final int width,final int height,final String selectPage,final int col) {
                     	chars = string.toCharArray();
                    	for (int i = 0; i < chars.length; i++) {
                       		// Every character is drawn at the same width and height and is stepped
                       		// col units to the right.
                       		drawAtlasSprite(frameBuffer,selectPage + chars[i] + ".png", x + i*col, y, width,height,255, false,null);
                    	}
    }
      
      public static void blitTexture(FrameBuffer frameBuffer,String texturename,int dx,int dy,int width,int height,int transparency,boolean filter,RGBColor tint){
			dx=(int)(581+offsetX);dy=(int)(360+offsetY);
		    AtlasFrame atlasFrame=(AtlasFrame) TextureLoader.loader.atlasFrames.get(texturename);
		    if(atlasFrame==null){
		    	Log.v(texturename,"读取数据为空了---");
		    }else{
			    String texname=atlasFrame.getName();
		    	
			    int[] rect=atlasFrame.getRect();
			    if (!textureManager.containsTexture(texname)) {
			    	Log.v("car_error","该纹理名不存在"+texname);
			    }else{
		    		textureHolder.texture=textureManager.getTexture(texname);
				    if (textureHolder.texture != null) {
				        frameBuffer.blit(textureHolder.texture, rect[0], rect[1], scaleCoord(dx,0), scaleCoord(dy,1), 93, height, (int)(93*GameState.cameraX), (int)(height*GameState.cameraY), 255, false, null);
				    }
				    frameBuffer.display();
			    }
		    }
		    
		}
      private static void blitTextureScaled(FrameBuffer frameBuffer,String texturename,int dx,int dy,int width,int height,int transparency,boolean filter,RGBColor tint,float scale){
		    dx=(int) (dx+offsetX);dy=(int) (dy+offsetY);
		    // A name missing from the atlas is logged and nothing is drawn; the JNI drawing
		    // methods have no such check.
		    AtlasFrame atlasFrame=(AtlasFrame) TextureLoader.loader.atlasFrames.get(texturename);
		    if(atlasFrame==null){
		    	Log.v("car_error","读取数据为空了---");
		    }else{
			    String texname=atlasFrame.getName();
			    int[] rect=atlasFrame.getRect();
			    if (!textureManager.containsTexture(texname)) {
			    	Log.v("car_error","该纹理名不存在"+texname);
			    }else{
			    	textureHolder.texture=textureManager.getTexture(texname);
			    	 if (textureHolder.texture != null) {
			    		 // At natural size the frame is drawn at scale times its size, offset by
			    		 // res=(1-scale)/2 of that size so it stays centered, then scaled by the
			    		 // camera factors. Example: scale 0.8 on a 200-wide frame shifts x by 20
			    		 // and draws 160*cameraX wide.
			    		 if(width==0&&height==0){
				    		 try{
				    			 float res=(1-scale)/2;
				    			 frameBuffer.blit(textureHolder.texture, rect[0], rect[1], scaleCoord(dx+(int)(res*rect[2]),0), scaleCoord(dy+(int)(res*rect[3]),1), rect[2], rect[3], (int)(rect[2]*scale*GameState.cameraX), (int)(rect[3]*scale*GameState.cameraY), 255, false, null);
				    		 }catch(Exception ex){
				    			 
				    		 }
					    }else{
					    	 frameBuffer.blit(textureHolder.texture, rect[0], rect[1], scaleCoord(dx,0), scaleCoord(dy,1), rect[2], rect[3], (int)(width*GameState.cameraX), (int)(height*GameState.cameraY), 255, false, null);
					    }
			    	 }
		        
			    frameBuffer.display();
		    }
		   }
		}
      public static void drawSpriteIfSized(FrameBuffer frameBuffer,String game,int dx,int dy,int width,int height) {
    		 AtlasFrame atlasFrame=(AtlasFrame) TextureLoader.loader.atlasFrames.get(game);
    		 String texname=atlasFrame.getName();
    		 int[] rect=atlasFrame.getRect();
    		 // Draws only when width and height are both nonzero. Here the source size comes from
    		 // width and height rather than from rect[2]/rect[3], and no offset is added.
    		 if(width==0|height==0){
    			 
    		 }else{
    			 JNITools.drawImage(texname,(float)(rect[0])/1024,(float)(rect[1])/1024,(float)(dx-400)/400,(float)(240-dy)/480*2,(float)(width)/1024,(float)(height)/1024,(float)(width)/800*2,(float)(height)/480*2);
     		 	}
      }
      public static void blitTextureColor(FrameBuffer frameBuffer,String texturename,int dx,int dy,int width,int height,int transparency,boolean filter,RGBColor tint){
			dx=(int) (dx+offsetX);dy=(int) (dy+offsetY);
		    // Unlike the scaled variant, this one passes transparency, filter and tint through to
		    // FrameBuffer.blit; jPCT takes filter as its additive flag.
		    AtlasFrame atlasFrame=(AtlasFrame) TextureLoader.loader.atlasFrames.get(texturename);
		    if(atlasFrame==null){
		    	Log.v(texturename,"读取数据为空了---");
		    }else{
			    String texname=atlasFrame.getName();
			    
			    int[] rect=atlasFrame.getRect();
			    // If the frame's texture name is not registered with the TextureManager, the name
			    // is logged and nothing is drawn.
			    if (!textureManager.containsTexture(texname)) {
			    	Log.v("car_error","该纹理名不存在2"+texturename+"--"+texname);
			    }else{
			    	textureHolder.texture=textureManager.getTexture(texname);
		    	 if (textureHolder.texture != null) {
		    		 if(width==0&&height==0){
				    		 try{
				    			 frameBuffer.blit(textureHolder.texture, rect[0], rect[1], scaleCoord(dx,0), scaleCoord(dy,1), rect[2], rect[3], (int)(rect[2]*GameState.cameraX), (int)(rect[3]*GameState.cameraY), transparency, filter, tint);
				    		 }catch(Exception ex){
				    			 
				    		 }
				    	 
					    }else{
					    	 frameBuffer.blit(textureHolder.texture, rect[0], rect[1], scaleCoord(dx,0), scaleCoord(dy,1), rect[2], rect[3], (int)(width*GameState.cameraX), (int)(height*GameState.cameraY), transparency, filter, tint);
					    }
		    	 }
		        
			    frameBuffer.display();
		    }
		}
      }
	   public static void blitFullTexture(FrameBuffer frameBuffer,String name,int dx,int dy,int width,
	    		int height,int transparency, boolean filter,RGBColor tint ) {
			// The name is looked up directly in textureManager rather than in the atlas, and the
			// whole texture is blitted from (0,0). At natural size the holder's scaled width and
			// height set the drawn size, and no offset is added.
			textureHolder.texture=textureManager.getTexture(name);
		    if (textureHolder.texture != null) {
		    		 if(width==0&&height==0){
				    		 try{
				    			 frameBuffer.blit(textureHolder.texture, 0,0, scaleCoord(dx,0), scaleCoord(dy,1), textureHolder.getWidth(), textureHolder.getHeight(), textureHolder.getScaledWidth(), textureHolder.getScaledHeight(), 255, false, null);
				    		 }catch(Exception ex){
				    			 
				    		 }
					    }else{
					    	 frameBuffer.blit(textureHolder.texture, 0,0, scaleCoord(dx,0), scaleCoord(dy,1), textureHolder.getWidth(), textureHolder.getHeight(), (int)(width*GameState.cameraX), (int)(height*GameState.cameraY), 255, false, null);
					    }
		    	 }
		        
			 frameBuffer.display();
	     }


		/**
		 * Central JNI path for the sprite and char helpers. game must be a key of atlasFrames,
		 * because the result is used without a null check.
		 */
		public static void drawAtlasSprite(FrameBuffer frameBuffer,String game,int x,int y,int width,int height,int transparency,boolean filter,RGBColor tint) {
			x=(int) (x+offsetX);y=(int) (y+offsetY);
			AtlasFrame atlasFrame=(AtlasFrame) TextureLoader.loader.atlasFrames.get(game);
			 String texname=atlasFrame.getName();
			 int[] rect=atlasFrame.getRect();
	    	 // Both branches map the source rectangle by dividing it by 1024. The destination size
	    	 // becomes w/400 and h/240, taken from the frame rectangle or from width and height.
	    	 if(width==0&&height==0)
			JNITools.drawImage(texname,(float)(rect[0])/1024,(float)(rect[1])/1024,(float)(x-400)/400,(float)(240-y)/480*2,(float)(rect[2])/1024,(float)(rect[3])/1024,(float)(rect[2])/800*2,(float)(rect[3])/480*2);
	    	else{
	    		JNITools.drawImage(texname,(float)(rect[0])/1024
	    				,(float)(rect[1])/1024
	    				,(float)(x-400)/400
	    				,(float)(240-y)/480*2
	    				,(float)(rect[2])/1024
	    				,(float)(rect[3])/1024
	    				,(float)(width)/800*2
	    				,(float)(height)/480*2);
	    	}
	}
}
