/*
 * Small file helpers: emptying a folder recursively, copying between streams, and picking an
 * unused timestamp-based file name inside a folder.
 */
package com.lorretix.apps.comm.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the cache folders.
 */
public class FileUtils {

	/**
	 * Deletes a file, or everything inside a directory (the directory itself stays). A null or
	 * missing path does nothing.
	 */
	public static void deleteFile(String path) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		if (file.isDirectory()) {
			deleteContents(file);
		} else {
			file.delete();
		}
	}

	private static void deleteContents(File dir) {
		// listFiles returns null when dir is not a directory or can't be read, so such a folder is
		// left alone.
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// A subfolder is emptied first because File.delete fails on a directory that still has
			// contents.
			if (child.isDirectory()) {
				deleteContents(child);
			}
			child.delete();
		}
	}

	/**
	 * Copies what is left of in to out; closes neither.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		// read may fill only part of the buffer, so only count bytes are written on each pass.
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}

	/**
	 * Creates dir if needed and returns a name, ending in suffix, that no file in it has yet.
	 */
	public static String getNewFileName(String dir, String suffix) {
		File folder = new File(dir);
		folder.mkdirs();
		String base = String.valueOf(System.currentTimeMillis());
		String name = base + suffix;
		// With base 123 and suffix ".jpg": if 123.jpg exists, 123_1.jpg is tried, then 123_2.jpg,
		// until a name is free.
		for (int i = 1; new File(folder, name).exists(); i++) {
			name = base + "_" + i + suffix;
		}
		return name;
	}
}
