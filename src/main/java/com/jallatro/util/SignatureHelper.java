/*
 * Reads the app's first signing certificate through the package manager, parses it as X.509, and
 * joins signature algorithm, modulus text, serial number, subject name and SK. The joined text is
 * upper-cased and hashed with DeviceInfo.md5. Any exception in either method is caught and
 * printed, and getAppSignatureHash then returns null.
 */
package com.jallatro.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Builds an MD5 hash from the app's signing certificate and a caller supplied key.
 */
public final class SignatureHelper {

	public static String getAppSignatureHash(String SK, Context context) {
		String hash = null;
		try {
			byte[] deSignCerData = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES).signatures[0]
					.toByteArray();
			hash = hashCertificate(deSignCerData, SK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hash;
	}

	private static String hashCertificate(byte[] source, String SK) {
		String hashNumber = null;
		CertificateFactory cf;
		X509Certificate appCer;
		try {
			cf = CertificateFactory.getInstance("X.509");
			appCer = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(source));
			String publicKey = appCer.getPublicKey().toString();
			String serialNumber = appCer.getSerialNumber().toString().trim();
			String signatureAlgorithm = appCer.getSigAlgName().trim();
			String subjectName = appCer.getSubjectDN().toString().trim();
			// falls back to the whole key text when no modulus is listed
			String modulus = publicKey;
			// Upper-casing the joined text before hashing means SK's letter case does not change
			// the hash.
			if (publicKey.contains("modulus:")) {
				// Keeps the first 257 chars of the text between the first and second colons, then
				// removes spaces; a shorter segment throws StringIndexOutOfBoundsException, which
				// getAppSignatureHash catches, returning null.
				modulus = publicKey.split(":")[1].substring(0, 257).replace(" ", "");
			}
			hashNumber = DeviceInfo.md5((signatureAlgorithm + modulus + 
								serialNumber + subjectName + SK).toUpperCase());
		} catch (CertificateException e) {
			e.printStackTrace();
		}

		return hashNumber;
	}
}
