/*
 * Static helpers for device and package facts. They classify the SIM operator code as 1, 2, 3 or
 * 0, read another package's version code or name, read this app's own version code, and hex-encode
 * an MD5 digest of a string. The package and digest lookups catch their exceptions, print the
 * stack trace and return a fallback: -1, 0 or an empty string.
 */
package com.jallatro.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

public final class DeviceInfo {
    public static int getSimOperatorType(Context context) {
		TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = manager.getSimOperator();

		// A null code gives 0, and an empty or unlisted code also falls through to 0.
		if (null == simOperator) {
			return 0;
		}
		
		// The first three codes match anywhere inside the string through indexOf, while the other
		// two must equal the whole string.
		if (simOperator.indexOf("46000") >= 0 || simOperator.indexOf("46002") >= 0 || simOperator.indexOf("46007") >= 0) {
			return 1;
		} else if (simOperator.equals("46001")) {
			return 2;
		} else if (simOperator.equals("46003")) {
			return 3;
		}
		
		return 0;
	}
    
    
	/**
	 * Any failure, such as an unknown package name, gives -1.
	 */
	public static int getPackageVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(
					packageName, 16384).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public static String md5(String source) {
        MessageDigest digest = null;
        char[] chs;
        byte[] buffers, digestBuffer;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char keeps only its low 8 bits, which matches ISO-8859-1 bytes for text up to
        // U+00FF.
        chs = source.toCharArray();
        buffers = new byte[chs.length];
        for(int i = 0; i < chs.length; ++i)
            buffers[i] = (byte)chs[i];
        
        digestBuffer = digest.digest(buffers);
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digestBuffer.length; i++) {
            int code = digestBuffer[i] & 0xFF;
            // Pads small bytes to two digits, so the digest always becomes 32 lowercase hex chars;
            // e.g. byte 0x0A gives "0a".
            if (code < 16)
                hexString.append("0");
            hexString.append(Integer.toHexString(code));
        }

        return hexString.toString();
    }
	
	public static String getPackageVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(
                    packageName, 16384).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
	
	
	/**
	 * Returns 0 if the package manager cannot find this app's own package.
	 */
	public static int getAppVersionCode(Context context) {
		PackageManager manager;
		PackageInfo info;
		manager = context.getPackageManager();
		int version = 0;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
