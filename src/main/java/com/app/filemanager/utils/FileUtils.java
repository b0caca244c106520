/*
 * Static helpers for a file manager: recursive deletion (directly or through DeleteTask on a
 * background thread), media-scanner notification, MIME and type classification, size totals and
 * zip extraction into a folder. Deletion and scanning walk a directory's children depth-first
 * before handling the directory itself, and each path passed to deleteFile is then passed to
 * scanFile so the media index can drop it. getFileType produces the integer codes that
 * getFileIconRes turns into icon resource values, and getMimeType feeds resolveMimeType. The File
 * constants are fixed paths under external storage, built once when the class loads.
 */
package com.app.filemanager.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.fetch.ScanLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
	/**
	 * IOException subtypes that add nothing beyond the serial version, so callers can only tell
	 * them apart by type.
	 */
	public static class DirectoryNotEmptyException extends IOException {

		private static final long serialVersionUID = 1L;
		
	}
	
	public static class FileAlreadyExistsException extends IOException {

		private static final long serialVersionUID = 1L;
		
	}
	
	/**
	 * Runs the same depth-first deletion as deleteFiles on a background thread, showing
	 * progressDialog first and passing the count to listener afterwards. All four public fields
	 * must be set before execute(), because each is dereferenced without a check.
	 */
	public static final class DeleteTask extends AsyncTask<Void, Void, Integer> {
		
		public Collection<File> files;
		public Context context;
		public ProgressDialog progressDialog;
		public DeleteCallback listener;

		@Override
		public final Integer doInBackground(Void... params) {
			int deletedFilesCount = 0;
			
			// Children go first because File.delete removes a directory only when it is empty; for
			// example, a folder holding two files gives a count of 3.
			for (File file: files) {
				if (file.isDirectory()) {
					File[] children = file.listFiles();
					if (children != null) {
						deletedFilesCount += deleteFiles(context,
								Arrays.asList(children));
					}
				}
				
				if (deleteFile(context, file)) {
					++deletedFilesCount;
				}
			}
			
			return deletedFilesCount;
		}

		@Override
		public final void onPostExecute(Integer result) {
			super.onPostExecute(result);
			
			// onPostExecute runs on the main thread, so closing the dialog and calling the
			// listener here is allowed.
			progressDialog.dismiss();
			
			listener.onDeleted(result.intValue());
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			
			progressDialog.setMessage("Deleting...");
			progressDialog.show();
		}
		
	}
	
	public static interface DeleteCallback {
		
		public void onDeleted(int deletedFilesCount);
		
	}

	/**
	 * Scans only the contents of params[0], recursively through scanFiles, and not the folder
	 * entry itself; a null or non-directory argument does nothing, and any further arguments are
	 * ignored.
	 */
	public static final class MediaScanTask extends AsyncTask<File, Void, Void> {
		public Context context;

		@Override
		public final Void doInBackground(File... params) {
			File file = params[0];
			if (file != null && file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
					scanFiles(context, Arrays.asList(file.listFiles()));
				}
			}
			
			return null;
		}

	}
	
	/**
	 * A single shared instance; fileFilter below refers to this same object.
	 */
	public static final NotHiddenFilter notHiddenFilter =
			new NotHiddenFilter();

	/** The listing filter of the document walk: the same as notHiddenFilter. */
	public static final NotHiddenFilter fileFilter = notHiddenFilter;

	/** Folders the document walk skips. */
	public static final File systemDir = new File(Environment.getExternalStorageDirectory(), "Android");
	public static final File trashDir = new File(Environment.getExternalStorageDirectory(), "LOST.DIR");
	public static final File cacheDir = new File(Environment.getExternalStorageDirectory(), ".cache");
	
	/**
	 * Resolved once at class load from the public Pictures directory; like the other paths here,
	 * it is neither created nor checked for existence.
	 */
	public static final File facebookDir = new File(Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "facebook");

	public static final File instagramDir = new File(Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "Instagram");

	public static final File screenshotsDir = new File(Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "Screenshots");

	public static final File whatsAppDir = new File(Environment.getExternalStorageDirectory()
		.getAbsolutePath() + File.separator + "WhatsApp");

	/**
	 * Both branches call File.delete, which returns false rather than throwing on failure, and a
	 * directory is removed only if it is already empty. The scanner is notified whether or not the
	 * delete succeeded, so callers empty directories first, as deleteFiles does.
	 */
	public static boolean deleteFile(Context context, File file) {
		boolean delete = false;
		
		if(file.isDirectory()) {
			delete = file.delete();
			System.out.println("<<<checking FileUtils.customDelete()1 "+ delete);
		} else {
			try {
				delete = file.delete();
				System.out.println("<<<checking FileUtils.customDelete()3 "+ delete);

			} catch (Exception e) {
				delete = file.delete();
			}
		}

		scanFile(context, file);
		return delete;
	}

	/**
	 * 
	 * @param context
	 * @param files
	 * @return the number of files deleted in the process, directory contents
	 *         included
	 */
	public static int deleteFiles(Context context, List<File> files) {
		int deletedFilesCount = 0;
		
		// When a directory cannot be listed, listFiles returns null, so its contents are skipped
		// and only the directory itself is attempted.
		for (File file: files) {
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				if (children != null) {
					deletedFilesCount += deleteFiles(context, Arrays.asList(children));
				}
			}
			
			if (deleteFile(context, file)) {
				++deletedFilesCount;
			}
		}
		
		return deletedFilesCount;
	}

	public static String resolveMimeType(HashSet<File> files) {
		String type = null;
		String rootType = null;
		for (File file: files) {
			if (!file.isDirectory()) {
				String newType = getMimeType(file);
				if (type == null) {
					try {
						rootType = newType.substring(0,
								newType.indexOf('/'));
					} catch(Exception e) {
						return "*/*";
					}
					type = newType;
				} else if (!type.equalsIgnoreCase(newType)) {
					if (newType.startsWith(rootType)) {
						type = rootType + "/*";
					} else {
						type = "*/*";
						
						// Once two different major types have been seen, nothing narrower is
						// possible, so the loop stops.
						break;
					}
				}
			}
		}
		
		if (type == null) {
			type = "*/*";
		}
		
		return type;
	}

	// Type values are the ones returned by getFileType
	public static int getFileIconRes(int type) {
		int iconRes;
		// Code 4 (apk) has no case and gets the default value, as does any other unlisted code; 16
		// shares the video icon.
		switch (type) {
		case 1: // image
			iconRes = 2131231586;
			break;
		case 2: // video
		case 16:
			iconRes = 2131231592;
			break;
		case 3: // audio
			iconRes = 2131231587;
			break;
		case 5: // pdf
			iconRes = 2131231731;
			break;
		case 6: // txt
			iconRes = 2131231810;
			break;
		case 7: // csv
			iconRes = 2131231625;
			break;
		case 8: // xml
			iconRes = 2131231824;
			break;
		case 9: // zip
			iconRes = 2131231583;
			break;
		case 10: // rar
			iconRes = 2131231590;
			break;
		case 11: // doc
			iconRes = 2131231636;
			break;
		case 12: // ppt
			iconRes = 2131231749;
			break;
		case 13: // xls
			iconRes = 2131231822;
			break;
		case 14: // unknown
			iconRes = 2131231320;
			break;
		case 15: // folder
			iconRes = 2131231585;
			break;
		default:
			iconRes = 2131231582;
			break;
		}

		return iconRes;
	}

	public static String getMimeType(File file) {
		MimeTypeMap myMime = MimeTypeMap.getSingleton();
		String fileName = file.getName();
		String extension = fileName.contains(".") ? fileName
				.substring(fileName.lastIndexOf('.') + 1) : "";
		String mimeType = myMime.getMimeTypeFromExtension(extension);
		if (mimeType == null) {
			mimeType = "*/*";
		}
		
		return mimeType;
	}

	/**
	 * Sums byte lengths, recursing into directories; an unreadable directory lists as null, which
	 * the null check turns into 0. For example, a 100-byte file plus a folder with 20- and 30-byte
	 * files gives 150.
	 */
	public static long getTotalSize(File... files) {
		if (files == null) {
			return 0L;
		}
		
		long totalSize = 0L;
		for (File file: files) {
			totalSize += file.isDirectory() ? getTotalSize(file.listFiles())
					: file.length();
		}
		
		return totalSize;
	}

	public static int getFileType(File file) {
		// Get the file extension of the selected fileName
		String sExtension = file.getAbsolutePath().substring(
				file.getAbsolutePath().lastIndexOf(".") + 1);
		
		int fileType;
		
		// Image, video and audio content types guessed from the name win over every extension
		// check below. With no dot in the path, lastIndexOf gives -1, so sExtension is the whole
		// path and matches no extension. Comparisons are case-sensitive, so "REPORT.PDF" falls
		// through to 14.
		String contentType = URLConnection.guessContentTypeFromName(file
				.getAbsolutePath());
		
		// Check and assign file type here
		if (file.isDirectory()) {
			fileType = 15; // folder
		} else if (contentType != null && contentType.indexOf("image") == 0) {
			fileType = 1; // image
		} else if (contentType != null && contentType.indexOf("video") == 0) {
			fileType = 2; // video
		} else if (contentType != null && contentType.indexOf("audio") == 0) {
			fileType = 3; // audio
		} else if (sExtension.equals("pdf")) { // from here on only the
												// file extension is checked
			fileType = 5;
		} else if (sExtension.equals("apk")) {
			fileType = 4;
		} else if (sExtension.equals("xls") || sExtension.equals("xlsx")) {
			fileType = 13;
		} else if (sExtension.equals("doc") || sExtension.equals("docx")) {
			fileType = 11;
		} else if (sExtension.equals("ppt") || sExtension.equals("pptx")) {
			fileType = 12;
		} else if (sExtension.equals("txt")) {
			fileType = 6;
		} else if (sExtension.equals("xml")) {
			fileType = 8;
		} else if (sExtension.equals("csv")) {
			fileType = 7;
		} else if (sExtension.equals("zip")) {
			fileType = 9;
		} else if (sExtension.equals("rar")) {
			fileType = 10;
		} else {
			fileType = 14; // unknown
		}
		
		return fileType;
	}

	public static void scanFile(Context context, File file) {
		// Notifies the media store twice for the same path: once with the scan broadcast and once
		// through MediaScannerConnection, with ScanLogger as the completion listener.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);

        MediaScannerConnection.scanFile(context, new String[]{file.toString()},
                null, new ScanLogger());
	}

	/**
	 * Scans children before their directory; a null list, or a directory whose listing is null, is
	 * skipped without error.
	 */
	public static void scanFiles(Context context, List<File> files) {
		if (files != null) {
			for (File file: files) {
				if (file.isDirectory()) {
					File[] children = file.listFiles();
					if (children != null) {
						scanFiles(context, Arrays.asList(children));
					}
				}
				
				scanFile(context, file);
			}
		}
	}

	/**
	 * Extracts every entry of zipFile under location while a progress dialog is shown, and
	 * dismisses the dialog on each exit path, including when the archive cannot be opened.
	 */
	public static void unzip(Context context, File zipFile, File location)
			throws IOException {
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Extracting...");
		dialog.show();
		if (!location.exists())
			location.mkdir();
		ZipInputStream zin;
		try {
			zin = new ZipInputStream(new BufferedInputStream(
					new FileInputStream(zipFile)));
		} catch (IOException e) {
			dialog.dismiss();
			throw e;
		}
		// last read count; stays 0 if no file content was read
		int size = 0;
		try {
			int BUFFER_SIZE = 8 * 1024;
			// Canonical paths resolve ".." and symbolic links, so an entry named "../x" resolves
			// outside location and is rejected with an IOException; a target equal to location
			// itself is allowed.
			String canonicalLocation = location.getCanonicalPath();

			ZipEntry ze;
			while ((ze = zin.getNextEntry()) != null) {

				// We find an archive entry. ze.getName() contains its
				// pathname, which in turn allows us to create a file object
				// for this entry.
				File unzipFile = new File(location, ze.getName());

				// reject entries that would end up outside the target directory
				String canonicalTarget = unzipFile.getCanonicalPath();
				if (!canonicalTarget.equals(canonicalLocation)
						&& !canonicalTarget.startsWith(canonicalLocation + File.separator)) {
					throw new IOException("Zip entry is outside of the target directory: "
							+ ze.getName());
				}

				// determine the path to this entry, and ensure that all
				// the directories leading up to it are created
				File subDirOrFile;
				if (ze.isDirectory()) {
					subDirOrFile = unzipFile;
				} else {
					subDirOrFile = unzipFile.getParentFile();
				}
				// File entries need their parent directory and directory entries need themselves;
				// when the directory already exists, mkdirs is skipped.
				if (!subDirOrFile.isDirectory() && !subDirOrFile.mkdirs()) {
					dialog.dismiss();
					throw new FileNotFoundException("Failed to ensure directory: "
							+ subDirOrFile.getAbsolutePath());
				}

				if (ze.isDirectory()) {
					continue;
				} else {

					// A fresh 8192-byte buffer is made for each file entry, and the output stream
					// is closed in finally even if a read or write fails.
					byte[] buffer = new byte[BUFFER_SIZE];
					FileOutputStream outputStream = new FileOutputStream(unzipFile);
					try {
						while (-1 != (size = zin.read(buffer))) {
							outputStream.write(buffer, 0, size);
						}
					} finally {
						System.out
								.println("<<<checking FileUtils.unzip() finally1 ");
						outputStream.close();

					}

				}
			}

		} finally {
			System.out.println("<<<checking FileUtils.unzip() finally2 ");
			// size ends at -1 once any file entry has been read to its end, so the toast shows
			// only when no file was read. An archive holding only directories, or a failure before
			// the first read, leaves it at 0.
			if (size == 0) {
				Toast.makeText(context, "File open failed.",
						Toast.LENGTH_SHORT).show();
			}

			zin.close();
			dialog.dismiss();
		}
	}
}
