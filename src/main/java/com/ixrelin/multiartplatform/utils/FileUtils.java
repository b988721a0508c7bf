/*
 * Static file helpers: saving, reading and deleting PNG images in a qch folder on external
 * storage, decoding bitmaps from assets, reading and writing whole text files, and copying files.
 * saveFileToUri, getBgBitmap and deleteFile share the path pattern <external root>/qch/<name>.png,
 * so a name saved by one is found by the others. The bitmap helpers report failures only by
 * printing a trace and returning null or a possibly unwritten file. The text and copy helpers
 * throw IOException instead.
 */
package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

	public static String getSDPath() {
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		File sdDir = null;
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir.toString();
	}

	public static File saveFileToUri(Bitmap bitmap, String name) {
		BufferedOutputStream bos = null;
		// When the folder already exists, delete() removes it only if it is empty, so saved images
		// survive and mkdirs just ensures the folder is there.
		String file_path = getSDPath() + "/qch/";
		File file_dir = new File(file_path);
		if (!file_dir.exists()) {
			file_dir.mkdirs();
		} else {
			file_dir.delete();
			file_dir.mkdirs();
		}
		File file = new File(file_path + name + ".png");
		if (file.exists()) {
			file.delete();
		}

		try {
			file.createNewFile();
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// PNG is lossless, so the quality value 80 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
			bos.flush();
			bos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returned even when writing failed, so the caller may get a missing or empty file.
		return file;

	}

	// 读取sd卡上的用户背景
	public static Bitmap getBgBitmap(String name) {
		File myCaptureFile = null;
		Bitmap bitmap = null;
		// The path must match the one saveFileToUri writes: <sd>/qch/<name>.png. The directory is
		// taken directly, since getSDPath throws when storage is unmounted.
		String path = Environment.getExternalStorageDirectory() + "/qch/" + name + ".png";
		myCaptureFile = new File(path);
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return null;
		} else {
			if (!myCaptureFile.exists()) {
				return null;
			} else {
				// decodeFile yields null when the file is not a decodable image.
				bitmap = BitmapFactory.decodeFile(path);
				return bitmap;
			}
		}
	}

	/**
	 * 从assets文件夹中获取图片
	 *
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// null when the asset cannot be opened or decoded.
		return image;

	}

	public static void deleteFile(String name) {
		File myCaptureFile = null;
		// Taken directly, as in getBgBitmap, since getSDPath throws when storage is unmounted.
		String path = Environment.getExternalStorageDirectory() + "/qch/" + name + ".png";
		myCaptureFile = new File(path);
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return;
		} else {
			if (!myCaptureFile.exists()) {
				return;
			} else {
				myCaptureFile.delete();
			}
		}

	}

	/**
	 * 读TEXT文件
	 */
	public static String readTextFile(File file) throws IOException {
		String s;
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			s = readTextInputStream(inputStream);
		} finally {
			if (inputStream != null)
				inputStream.close();
		}
		return s;
	}

	private static final int BUFFER = 8192;

	public static String readTextInputStream(InputStream inputStream)
			throws IOException {
		StringBuffer strBuffer = new StringBuffer();
		String line = null;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(inputStream));
			while ((line = reader.readLine()) != null) {
				// Every line gets CRLF appended, the last one included: "a\nb" comes back as
				// "a\r\nb\r\n", and an empty stream gives "". Bytes are decoded with the platform
				// default charset.
				strBuffer.append(line).append("\r\n");
			}
		} finally {
			if (reader != null)
				reader.close();
		}
		return strBuffer.toString();
	}

	/**
	 * 写TEXT文件
	 */
	public static void writeTextFile(File file, String str) throws IOException {
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(new FileOutputStream(file));
			// Overwrites the file with the default-charset bytes of str and adds no line breaks,
			// so text read by readTextInputStream and written back keeps its CRLF endings.
			out.write(str.getBytes());
		} finally {
			if (out != null)
				out.close();
		}
	}

	/**
	 * 复制文件
	 */
	public static void copyFile(final File src, final File dst)
			throws IOException {
		BufferedInputStream inStream = null;
		BufferedOutputStream outStream = null;
		try {
			inStream = new BufferedInputStream(new FileInputStream(src));
			outStream = new BufferedOutputStream(new FileOutputStream(dst));
			byte[] buffer = new byte[BUFFER];
			int len;
			// Copies in chunks of up to BUFFER bytes until read returns -1. dst is opened after
			// src, so a missing src leaves dst untouched, but an existing dst is truncated.
			while ((len = inStream.read(buffer)) != -1)
				outStream.write(buffer, 0, len);
			outStream.flush();
		} finally {
			if (inStream != null)
				inStream.close();
			if (outStream != null)
				outStream.close();
		}
	}

}
