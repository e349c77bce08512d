/*
 * Routes diagnostic output through two switches: debug prints to standard output while enabled is
 * true, and warn, verbose and error write to Android's Log only when MainActivity.debugMode is
 * true.
 */
package com.jallatro.log;

import android.util.Log;

import com.jallatro.ultraman.baidu.MainActivity;

/**
 * echo 打印的封装
 * 
 */

public final class DebugLog {
	public static boolean enabled = true;
	
	public static void debug(String s){
		if (enabled){
			System.out.println(s);
		}
	} 
    public static void warn(String tag, String msg) {  
    	if(MainActivity.debugMode){
    		Log.w(tag, msg);  
    	}
    }  
    public static void verbose(String tag, String msg) {  
    	if(MainActivity.debugMode){
    		Log.v(tag, msg);  
    	}
    }  
    public static void error(String tag, String msg) {  
    	if(MainActivity.debugMode){
    		Log.e(tag, msg);  
    	}
    }   
}
