/*
 * Accepts only the paths that File.isHidden reports as not hidden.
 */
package com.app.filemanager.utils;

import java.io.File;
import java.io.FileFilter;

public final class NotHiddenFilter implements FileFilter {

	@Override
	public boolean accept(File pathname) {
		return !pathname.isHidden();
	}

}
