/*
 * Caches facts about the host app in static fields and fills each one lazily: version code and
 * name, install and update times, signing-certificate hash, installer package and current process
 * name. The sources are PackageManager, ActivityManager or /proc/self/cmdline. The no-argument
 * getters read application, so it must be set before they run. The version and time getters call
 * cacheAppInfo while their field still holds its initial value, and cacheAppInfo may start an
 * InstallInfoTask thread while cachedToken or signatureHash is null. Standalone helpers cover
 * hashing, hex and Base64 encoding, and DES, RSA and AES work.
 */
package app.config3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.codec.InfoListener;
import app.codec.InstallInfoTask;
import app.persist.SdkBase;
import app.persist.TagStore;
import okio.ByteString;

public final class AppInfoUtil extends SdkBase {

	/**
	 * Context for getVersionCodeNow, getVersionName, getSignatureHash, getInstallerPackage and
	 * getProcessName; these throw NullPointerException if it is unset.
	 */
	public static Application application;
	/**
	 * 0 means not yet decided, 1 means the current process name equals mainProcessName, and 2
	 * means any other process.
	 */
	public static int processState = 0;
	public static String processName;
	public static String mainProcessName;
	/**
	 * Once verifySignature clears this flag, later calls return verified without checking again.
	 */
	public static boolean needsCheck = true;
	public static boolean verified = false;
	public static InfoListener listener = null;
	public static int versionCode;
	public static String versionName = "";
	/**
	 * A value of -1 marks the time as not yet loaded, so the getters call cacheAppInfo.
	 */
	public static long firstInstallTime = -1L;
	public static long lastUpdateTime = -1L;
	public static String signatureHash;
	public static String cachedToken;
	public static String installerPackage;
	/**
	 * Starts at 0, so the first cacheAppInfo call is never throttled.
	 */
	public static long lastReportTime;
	public static String getDefaultChannel() {
		String storeChannle = TagStore.getInstallerTag();
		if (!TextUtils.isEmpty(storeChannle)) {
			return storeChannle;
		}
		return TagStore.sourceTag;
	}
	public static long getLastUpdateTime(Context context, String pkgName) {
		try {
			return context.getPackageManager().getPackageInfo(pkgName, 0).lastUpdateTime;
		} catch (Exception e) {
			return -1L;
		}
	}

	/**
	 * The flag is cleared before the lookups, so a failed check is also final for the life of the
	 * process. A missing package or a failed hash leaves signature null, and equals(null) is
	 * false, so both cases end unverified.
	 */
	public static boolean verifySignature(Context ctx) {
		String signature = null;
		if (!needsCheck) {
			return verified;
		} else {
			try {
				needsCheck = false;
				ctx.getPackageManager().getPackageInfo(ConfigKeys.packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				verified = false;
				return false;
			} catch (Exception e) {
				verified = false;
				return false;
			}

			try {
				PackageInfo info = ctx.getPackageManager().getPackageInfo(ConfigKeys.packageName, PackageManager.GET_SIGNATURES);
				if (info.signatures != null) {
					signature = hashSignatures(info.signatures);
				}
			} catch (Exception e) {
				signature = null;
			}

			try {
				if (! ConfigKeys.expectedSignature.equals(signature)) {
					verified = false;
					return false;
				}
			} catch (Exception e) {
				verified = false;
				return false;
			}

			verified = true;
			return true;
		}
	}

	/**
	 * If the process name comes back empty, processState stays 0 and the next call tries again.
	 */
	public static boolean isProcessVerified() {
		if (0 == processState) {
			String name = getProcessName();
			if (!TextUtils.isEmpty(name)) {
				if (name.equals(mainProcessName)) {
					processState = 1;
				} else {
					processState = 2;
				}
			}
		}

		return 1 == processState;
	}

	public static String getInstallerPackage(){
		return getInstallerPackageName2(application);
	}

	public static boolean isUpdateRecorded() {
		long recorded = TagStore.getLongValue("xspk_last_last_update_ins_vc", 0L);
		// A stored 0 means nothing was recorded and counts as true; otherwise the stored code must
		// match, e.g. stored 12 with current 13 gives false.
		return 0L == recorded ? true : recorded == (long)getVersionCodeNow();
	}

	/**
	 * Reads until read returns -1 and does not close input; closing it is left to the caller.
	 */
	public static byte[] readAllBytes(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];

		int len;
		while(-1 != (len = input.read(buffer))) {
			output.write(buffer, 0, len);
		}

		return output.toByteArray();
	}

	/**
	 * When the stored flag is not "1", a non-empty channel from the data store is copied into
	 * TagStore. The flag is then set to "1" either way, so later calls go straight to getStoredId.
	 */
	public static String getChannel() {
		if (TagStore.isKnownPackage()) {
			String key = "";
			String value = "0";
			if ("1".equals(TagStore.getString(key, value))) {
				return TagStore.getStoredId();
			} else {
				String channel = TagStore.instance.getDataStore().getString(key, "");
				if (!TextUtils.isEmpty(channel)) {
					if (!TextUtils.isEmpty(channel)) {
						key = "";
						TagStore.putString(key, channel);
					}

					key = "";
					value = "1";
					TagStore.putString(key, value);
					return channel;
				} else {
					key = "";
					value = "1";
					TagStore.putString(key, value);
					return TagStore.getStoredId();
				}
			}
		} else {
			return TagStore.getStoredId();
		}
	}

	public static byte[] desEncrypt(String t, String ek) {
		try {
			SecureRandom random = new SecureRandom();
			// DESKeySpec uses the first 8 bytes of ek in the platform charset; a shorter key
			// throws and the method returns null.
			DESKeySpec ds = new DESKeySpec(ek.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(ds);
			Cipher cipher = Cipher.getInstance("DES");
			// Mode 1 is Cipher.ENCRYPT_MODE.
			cipher.init(1, key, random);
			return cipher.doFinal(t.getBytes());
		} catch (Throwable e) {
			return null;
		}
	}
	public static long parseFirstNumber(String str) {
		// Any run of non-digits is a delimiter, so "v2.10" gives 2 and "-5" gives 5. No digits
		// throws NoSuchElementException, and a value past the long range throws
		// InputMismatchException.
		Scanner scanner = (new Scanner(str)).useDelimiter("[^0-9]+");
		return scanner.nextLong();
	}

	/**
	 * A null pkgInfo means the app's own package is looked up with no flags. Any exception is
	 * swallowed and leaves the earlier field values in place.
	 */
	public static synchronized void cacheAppInfo(Context ctx, PackageInfo pkgInfo) {
		try {
			if (pkgInfo == null) {
				pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			}

			versionCode = pkgInfo.versionCode;
			versionName = pkgInfo.versionName;
			firstInstallTime = pkgInfo.firstInstallTime;
			lastUpdateTime = pkgInfo.lastUpdateTime;
			if (cachedToken == null || signatureHash == null) {
				long now = System.currentTimeMillis();
				long elapsed = now - lastReportTime;
				// start the install info task at most once every 21 minutes
				if (elapsed >= 1260000L || elapsed < 0L) {
					lastReportTime = System.currentTimeMillis();
					Thread thread = new Thread(new InstallInfoTask(pkgInfo));
					thread.start();
				}
			}

		} catch (Exception e) {

		}
	}

	public static long sizeUnitMultiplier(String str) {
		String str2 = str.toUpperCase(Locale.US);
		if (str2.endsWith("")) {
			return 1024L;
		} else if (str2.endsWith("")) {
			return 1048576L;
		} else {
			return str2.endsWith("") ? 1073741824L : 1L;
		}
	}
	/**
	 * Returns 0 for granted and -1 for denied. If checkPermission throws, the result is -1 only
	 * for target SDK 23 or higher and stays 0 below that.
	 */
	public static int checkPermissionGranted(Context ctx, String permission) {
		int result = 0;
		if (permission == null) {
			throw new IllegalArgumentException("permission can not be empty.");
		} else {
			try {
				result = ctx.checkPermission(permission, Process.myPid(), Process.myUid());
			} catch (Exception e) {
				if (ctx.getApplicationInfo().targetSdkVersion >= 23) {
					result = -1;
				}
			}

			return result;
		}
	}

	public static String swapNibbles(byte[] b) {
		byte[] swapped = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			// The masks keep sign extension out. For example, 0xA5 >> 4 is 0xFA, which masks to
			// 0x0A, giving 0x5A; 0x12 gives 0x21.
			swapped[i] = (byte) (((int)b[i] & 0x0F) << 4 | (b[i] >> 4) & 0x0F);
		}
		return new String(swapped);
	}

	public static String base64Encode(byte[] t) {
		try {
			// Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
			byte[] enc = Base64.encode(t, 2);
			return new String(enc);
		} catch (Exception e) {
			return "";
		}
	}

	public static String toHexString(byte[] bytes)
    {
        if (bytes != null) {
            // Gives lowercase hex, two characters per byte.
            return ByteString.of(bytes).hex();
        }
        else{
            return null;
        }
    }

	/**
	 * publicKey must be DER X.509 SubjectPublicKeyInfo. PKCS#1 v1.5 padding limits data to the key
	 * size minus 11 bytes, e.g. 245 for a 2048-bit key. Bad keys or longer data make the method
	 * return null.
	 */
	public static byte[] rsaEncrypt(byte[] publicKey, byte[] data) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
			PublicKey key = keyFactory.generatePublic(keySpec);
			Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
			cipher.init(1, key);
			byte[] encrypted = cipher.doFinal(data);
			return encrypted;
		} catch (Exception e) {
			return null;
		}
	}
	public static byte[] generateAesKey() {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			// The key is 128 bits, so the method returns 16 raw bytes.
			generator.init(128);
			SecretKey key = generator.generateKey();
			return key.getEncoded();
		} catch (Exception e) {
			return null;
		}
	}

	public static String getProcessName() {
		if (!TextUtils.isEmpty(processName)) {
			return processName;
		} else {
			String name = null;
			//1)通过ActivityManager来获取进程名，需要IPC通信
			ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
			// A successful lookup is cached in processName. If both sources fail, null is returned
			// and not cached, so the next call tries again.
			if (manager != null) {
				int pid = Process.myPid();
				List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
				if (processes != null) {
					for (ActivityManager.RunningAppProcessInfo process : processes) {
						if (pid == process.pid) {
							name = process.processName;

							if (!TextUtils.isEmpty(name)) {
								processName = name;
								return processName;
							}
						}
					}
				}
			}
			if (!TextUtils.isEmpty(processName)) {
				return processName;
			}

			//2)通过读取/proc/pid/cmdline来获取进程名
			FileInputStream in = null;
			try {
				String fn = "/proc/self/cmdline";
				in = new FileInputStream(fn);
				byte[] buffer = new byte[256];
				int len = 0;
				int b;
				// Reading stops at the first NUL byte (read returns 0), at end of file, or after
				// 256 bytes. Since cmdline separates arguments with NUL, only the first argument
				// is kept.
				while ((b = in.read()) > 0 && len < buffer.length) {
					buffer[len++] = (byte) b;
				}
				if (len > 0) {
					name = new String(buffer, 0, len, "UTF-8");
					return processName = name;
				}
			} catch (IOException e) {
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (Exception e) {
				}
			}

			return null;
		}
	}
	/**
	 * Returns null if the file cannot be opened, the algorithm is unknown or a read fails. The
	 * stream is closed in every case.
	 */
	public static byte[] fileDigest(String algorithm, File file) {
		byte[] buffer = new byte[1024];
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			MessageDigest digester = MessageDigest.getInstance(algorithm);
			int len = 0;
			do {
				len = in.read(buffer);
				if (len > 0) {
					digester.update(buffer, 0, len);
				}
			} while (len != -1);
			return digester.digest();
		} catch (Exception e) {
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}

		return null;
	}
	public static String getEmptyString() {
		byte[] emptyString = new byte[]{};
		return new String(emptyString);
	}

	public static long getFirstInstallTime(Context ctx) {
		// If cacheAppInfo fails, the value stays -1 and is returned as is.
		if (firstInstallTime < 0L) {
			cacheAppInfo(ctx, null);
		}

		return firstInstallTime;
	}

	public static String getInstallerPackageName2(Context ctx) {
		// A null answer from PackageManager is not cached, so each call asks again.
		if (null == installerPackage) {
			installerPackage = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
		}

		return installerPackage;
	}

	public static String hashString(String str){
		if (str == null)
		{
			return null;
		}

		// The string is encoded with the platform default charset before hashing. A failed digest
		// leaves hash null, and toHexString then returns null.
		byte[] buffer = str.getBytes();
		MessageDigest digester = null;
		byte[] hash = null;
		try {

			digester = MessageDigest.getInstance("");
			digester.update(buffer);
			hash = digester.digest();
		}
		catch (Exception e)
		{
			hash = null;
		}
		return toHexString(hash);
	}

	public static String hashBytes(byte[] buffer){

		// Both null and zero-length input return null without hashing.
		if (buffer == null || buffer.length == 0)
		{
			return null;
		}

		MessageDigest digester = null;
		byte[] hash = null;
		try {
			digester = MessageDigest.getInstance("");
			digester.update(buffer);
			hash = digester.digest();
		}
		catch (Exception e)
		{
			hash = null;
		}
		return toHexString(hash);
	}

	public static long getCachedLastUpdateTime(Context ctx) {
		if (lastUpdateTime < 0L) {
			cacheAppInfo(ctx, null);
		}

		return lastUpdateTime;
	}
	public static int getVersionCode(Context ctx) {
		// A version code of 0 or below counts as not loaded.
		if (versionCode > 0) {
			return versionCode;
		} else {
			cacheAppInfo(ctx, null);
			return versionCode;
		}
	}

	public static String hashSignatures(Signature[] sigs) {
		try {
			MessageDigest digester = MessageDigest.getInstance("");
			Signature[] signatures = sigs;
			int count = sigs.length;

			// All signatures go into one digest in array order, so a different order gives a
			// different hash. A null array throws inside the try, and the method returns null.
			for(int index = 0; index < count; ++index) {
				Signature signature = signatures[index];
				digester.update(signature.toByteArray());
			}

			return toHexString(digester.digest());
		} catch (Exception e) {
			return null;
		}
	}

	public static int getVersionCodeNow() {
		return getVersionCode(application);
	}

	public static String getVersionName() {
		Application context = application;
		// A null or empty versionName triggers a reload.
		if (!TextUtils.isEmpty(versionName)) {
			return versionName;
		}
		cacheAppInfo(context, null);
		return versionName;
	}

	public static String getSignatureHash() {
		Context context = application;
		if (signatureHash == null) {
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
				if (info != null && info.signatures != null) {
					signatureHash = hashSignatures(info.signatures);
					// The same PackageInfo also refreshes the version and time fields. With
					// signatureHash now set, cacheAppInfo starts the task only while cachedToken
					// is null.
					cacheAppInfo(context, info);
				}
			} catch (Exception ignored) {
			}
		}
		return signatureHash;
	}
}
