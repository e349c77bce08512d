/*
 * Loads a track as an ordered list of TrackNode from text, one node for each nonblank line of 14
 * '&'-separated numbers, and answers lookups by distance from the start. After filling the list,
 * the constructor sets pointCount, takes lapLength from the last node's distance and copies the
 * first node's position into startPosition. pointAt and localOffset wrap distances around
 * lapLength and scan the nodes in file order.
 */
package com.jallatro.tools;

import com.threed.jpct.SimpleVector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;

//赛道
public final class TrackRoute extends ArrayList implements Serializable{
    public float lapLength=0.0f;
    int cursor=0;
    boolean looped = false;
    public SimpleVector startPosition=null;
    public int pointCount=0;
    public float screenWidth,centerX,quarterX;

	public TrackRoute(){
		super();
	}
	
	public TrackRoute(InputStream pInputStream,int screenWidth){
		
		BufferedReader lBufferedReader = new BufferedReader(new InputStreamReader(pInputStream));
		TrackNode node=null;
		String line;
		String[] words;
		try {
			while((line = lBufferedReader.readLine()) != null)	{
				line = line.trim();
				if(line.length() > 0){
					words = line.split("&");
					node= new TrackNode();
					// The id is parsed as a float and then truncated to an int.
					node.id=(int)Float.parseFloat(words[0]);
					node.position =new SimpleVector(Float.parseFloat(words[1]),Float.parseFloat(words[2]),Float.parseFloat(words[3]));
					node.width = Float.parseFloat(words[4]);
					node.distance = Float.parseFloat(words[5]);
					node.curvature  = Float.parseFloat(words[6]);
					node.tilt  = Float.parseFloat(words[7]);
					node.rightZ = Float.parseFloat(words[8]);
					node.upY = Float.parseFloat(words[9]);
					node.rightX = Float.parseFloat(words[10]);
					node.forwardScale = Float.parseFloat(words[11]);
					node.leftFactor = Float.parseFloat(words[12]);
					node.rightFactor = Float.parseFloat(words[13]);
					add(node);
				}
			}
			// If no line is nonblank, get(pointCount-1) becomes get(-1) and throws
			// IndexOutOfBoundsException, which this handler does not catch because it only catches
			// IOException.
			pointCount=this.size();
			lapLength=((TrackNode)this.get(pointCount-1)).distance;
			node=(TrackNode)this.get(0);
			startPosition=new SimpleVector(node.position.x,node.position.y,node.position.z);
			this.screenWidth=screenWidth;
			// A screenWidth of 800 gives centerX 399 and quarterX 199.5.
			centerX=this.screenWidth/2-1;
			quarterX =centerX/2;
		}catch (IOException e) {
			e.printStackTrace();
		}

		
	}
	
	//参数表示距离起点的长度
	public final float localOffset(float trackoffset){
		float lOffset = 0;
		// Wraps only once, so an offset must lie within one lap on either side.
		if (trackoffset < 0) {
			trackoffset += lapLength;
		}
		if (trackoffset > lapLength) {
			trackoffset -= lapLength;
		}
		
		TrackNode node = pointAt(trackoffset);
		lOffset = trackoffset - (node.distance - node.width);
		return lOffset;
	}
	//参数表示距离起点的长度
	public final TrackNode pointAt(float offset) {
		TrackNode lPointWalk = null;
		int i=0;
		// With lapLength 1000, offset 2500 becomes 500 and offset -300 becomes 700.
		if (offset > lapLength)
			offset -= (int) (offset / lapLength) * lapLength;
		if (offset < 0) {
			offset += ((int) (-offset / lapLength) + 1) * lapLength;
		}
		// Picks the first node whose distance exceeds the offset. If no node does, including when
		// the offset equals lapLength, node 0 is returned.
		for (i = 0; i < size(); i++) {
			lPointWalk = (TrackNode) get(i);
			if (lPointWalk.distance > offset) {
				break;
			}
		}
		//超过最后一个点时回到起点
		if (i >= size()) {
			i = 0;
		}
		return (TrackNode) get(i);
	}
}
