/*
 * Keeps string values under keys in encrypted form, each value passing through Crypto.encrypt or
 * Crypto.decrypt with the key from Crypto.getKey. The filename overloads keep all keys of a file
 * as one JSON object and lock on a.class, so a read never interleaves with another call's
 * read-modify-write. The Context overloads use the SharedPreferences file of that name instead.
 * Every failure is swallowed: readers return null and writers return without writing.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import base.util.FileUtils;

import common.security.module.crypto.cipher.Crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class a {
	public static String a(String filename, String key) {
		synchronized (a.class) {
			try {
				if(FileUtils.isEmpty(filename) || FileUtils.isEmpty(key)) {
					return null;
				}

				String content = FileUtils.readFile(filename);
				if(FileUtils.isEmpty(content)) {
					return null;
				}

				// getString throws when the key is absent, and the catch below turns that into a
				// null return.
				String encryVal = new JSONObject(content).getString(key);
				if(FileUtils.isEmpty(encryVal)) {
					return null;
				}

				return Crypto.decrypt(Crypto.getKey(), encryVal);

			}catch(Throwable e) {
			}

			return null;
		}
	}

	public static void a(String filename, String key, String value) {

		synchronized (a.class) {
			try {

				if(FileUtils.isEmpty(filename) || FileUtils.isEmpty(key)) {
					return ;
				}

				String content = FileUtils.readFile(filename);
				JSONObject json = new JSONObject();
				// Content that is not JSON, or fails to parse, is replaced by an empty object, so
				// the write still happens and keeps only the new key.
				if(FileUtils.isJson(content))
				{
					try {
						json = new JSONObject(content);
					}catch(Exception e) {
						json = new JSONObject();
					}
				}

				json.put(key, Crypto.encrypt(Crypto.getKey(), value));

				content = json.toString();
				// Written back to the file the read method opens.
				FileOutputStream out = new FileOutputStream(filename);
				try {
					out.write(content.getBytes("UTF-8"));
				}finally {
					out.close();
				}

				try {
					System.clearProperty(filename);
				}catch(Throwable e1) {}

				if(FileUtils.canUseExternalStorage()) {
					// For filename "cfg" this is ".SystemConfig/cfg", taken relative to the
					// external storage root.
					String diskFile = "." + "SystemConfig" + File.separator + filename;
					try {
						// delete the copy kept on external storage
						if(FileUtils.canUseExternalStorage()) {
							File file = new File(Environment.getExternalStorageDirectory(), diskFile);
							if(file.exists() && file.isFile()) {
								file.delete();
							}
						}
					}catch(Exception e1) {
					}
				}

			}catch(Throwable e) {
			}
		}
	}

	public static String a(Context context, String filename, String key) {
		String value = null;
		try {
			if(context == null || FileUtils.isEmpty(filename) || FileUtils.isEmpty(key)) {
				return null;
			}

			SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
			// The empty default makes a missing key take the null return below.
			String encrytVal = sp.getString(key, "");

			if(FileUtils.isEmpty(encrytVal)) {
				return null;
			}

			value = Crypto.decrypt(Crypto.getKey(), encrytVal);
		}catch(Throwable e) {
		}

		return value;
	}

	public static void a(Context context, String filename, String key, String value) {
		try {
			if(FileUtils.isEmpty(filename) || FileUtils.isEmpty(key)) {
				return ;
			}

			if(context == null) {
				return ;
			}

			String envalue = Crypto.encrypt(Crypto.getKey(), value);

			HashMap<String, String> multiProces = new HashMap<String, String>();
			// Only this one key is handed to FileUtils.saveMap.
			multiProces.put(key, envalue);

			FileUtils.saveMap(context, filename, multiProces);

		}catch(Throwable e) {
		}
	}
}
