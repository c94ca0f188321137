/*
 * One static helper; the result of File.delete is ignored, so a failed delete goes unnoticed.
 */
package com.jh.blackbox.util;

import java.io.File;

/**
 * Deletes local files that are no longer needed.
 */
public class FileDelUtils {

	/** Deletes the file at path; a missing path or file is left as it is. */
	public static void delete(String path) {
		if (path != null && path.length() > 0) {
			new File(path).delete();
		}
	}
}
