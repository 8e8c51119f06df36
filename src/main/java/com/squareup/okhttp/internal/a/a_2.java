package com.squareup.okhttp.internal.a;

import java.io.File;
import java.io.IOException;

public abstract interface a_2 {

	/** Implementation backed by the local file system. */
	public static final a_2 a = new a_2() {

		// Replaces the second file with the first one.
		@Override
		public void a(File from, File to) throws IOException {
			// renameTo can fail when the target exists, so the target is deleted first; if the
			// rename still fails, the target is already gone.
			delete(to);
			if (!from.renameTo(to)) {
				throw new IOException("failed to rename " + from + " to " + to);
			}
		}

		// Tells whether the file exists.
		@Override
		public boolean a(File file) {
			return file.exists();
		}

		// Size of the file in bytes.
		@Override
		public long b(File file) {
			return file.length();
		}

		// Creates the directory and any missing parents.
		@Override
		public void c(File file) throws IOException {
			// mkdirs returns false for an existing directory, so that case is not an error.
			if (!file.mkdirs() && !file.isDirectory()) {
				throw new IOException("failed to create " + file);
			}
		}

		@Override
		public void delete(File file) throws IOException {
			// A file that was already missing counts as deleted; only a file that still exists
			// raises.
			if (!file.delete() && file.exists()) {
				throw new IOException("failed to delete " + file);
			}
		}
	};

	public abstract void a(File from, File to)
			throws IOException;

	public abstract boolean a(File file);

	public abstract long b(File file);

	public abstract void c(File file) throws IOException;

	public abstract void delete(File file) throws IOException;

}
