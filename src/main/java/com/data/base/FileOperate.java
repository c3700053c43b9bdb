/*
 * Static helpers that read and write whole files as byte arrays or strings in four places: the
 * app's private storage, the APK assets, raw resources, and a path under external storage. The
 * read and write methods catch IOException, log it under the tag "debug" and report failure as
 * false or null instead of throwing, so callers must check the result.
 */
package com.data.base;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.sdk.pay.PayHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileOperate {
	
	public static boolean AppWriteFile(String fileName,String text,int type,Context context)
	{
		try {
			// type is passed through as the openFileOutput mode, such as Context.MODE_PRIVATE, and
			// text is encoded with the platform default charset.
			FileOutputStream outStream = context.openFileOutput(fileName, type);
			outStream.write(text.getBytes());
			outStream.close();
			return true;
		}
		catch (IOException e) {
			e.printStackTrace();
			Log.w("debug", "Error app write", e);
			return false;
		}

	}
	public static byte[] AppReadFile(String fileName,Context context)
	{
		try {
			FileInputStream is = context.openFileInput(fileName);

			// The buffer is sized from available() and filled by a single read call, which is also
			// how the asset and raw-resource readers below work.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			return buffer;

		} catch (IOException e) {
			e.printStackTrace();
			Log.w("debug", "Error app read", e);
			return null;
		}
	}
	public static byte[] AssetreadFile(String fileName,Context context)
	{
		try {
			InputStream in = PayHelper.openAssetStream(context.getAssets(),
					fileName);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			return buffer;
		} catch (IOException e) {
			e.printStackTrace();
			Log.w("debug", "Error assert read", e);
			return null;
		}
	}
	public static byte[] DrawablereadFile(int recID,int length,Context context)
	{
		try {
			InputStream in =context.getResources().openRawResource(recID);
			byte[] buffer=new byte[in.available()];
			in.read(buffer);
			in.close();
			return buffer;
		} catch (IOException e) {
			e.printStackTrace();
			Log.w("debug", "Error Drawable read", e);
			return null;
		}
	}
	public static boolean TCardWriteFile(String Path,String fileName,String text)
	{
		File file;
		try {
			// Path is joined to the external storage root by string concatenation, so it must
			// begin with a separator, e.g. "/game" gives root/game; createNewFile throws
			// IOException if that directory does not exist.
			file = new File(Environment.getExternalStorageDirectory()
					+ Path, fileName);
			if (!file.exists())
				file.createNewFile();
			// FileOutputStream truncates existing content, so each call replaces the whole file.
			FileOutputStream fout = new FileOutputStream(file);
			fout.write(text.getBytes());
			fout.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			Log.w("debug", "Error Tcard write", e);
			return false;
		}

	}
	public static byte[] TCardreadFile(String Path,String fileName)
	{
		File file;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			file = new File(Environment.getExternalStorageDirectory()
					+ Path, fileName);

			// This reader loops in 1024-byte chunks until read returns -1, so it does not depend
			// on available().
			byte[] buffer = new byte[1024];
			FileInputStream is = new FileInputStream(file);			
			int len = -1;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			byte[] data = os.toByteArray();
			is.close();
			os.close();
			return data;

		} catch (IOException e) {
			e.printStackTrace();
			Log.w("debug", "Error Tcard read", e);
			return null;
		}
	}
	public static boolean TcarddeleteFile(String path)
	{
		File dirFile = new File(Environment.getExternalStorageDirectory(),
				path);
		if (!dirFile.exists()) {
			Log.i("debug", "error Tcard delete ");
			return false;
		} else {
			// The path is resolved against the external storage root; a true result only means the
			// path existed before delete was called.
			File files = new File(Environment.getExternalStorageDirectory(),
					path);

			files.delete();
			return true;
		}
	}
     public static String[] getAssetFileList(Context context)
     {
    	 // If listing the top level of the assets fails, this placeholder array is returned
    	 // instead of null.
    	 String[] imageNames={""};
    	try {
			imageNames = context.getAssets().list("");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imageNames; 
     }
    public static boolean XMlreadFile()
    {
    	return true;
    	
    }
    
}
