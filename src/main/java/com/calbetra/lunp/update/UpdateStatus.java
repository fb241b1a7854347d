/*
 * Holds the outcome of an update check: the running version, fixed at construction, plus a flag
 * and a new version. These stay false and null until set, which UpdateChecker does only when it
 * finds a newer entry.
 */
package com.calbetra.lunp.update;

import java.io.Serializable;

public final class UpdateStatus implements Serializable {

	private static final long serialVersionUID = 6902581806036051532L;
	
	private final String currentVersion;
	private String newVersion;
	
	private boolean updateAvailable = false;
	
	public UpdateStatus(final String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public final String getCurrentVersion() {
		return currentVersion;
	}

	public final void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}
	
	public final String getNewVersion() {
		return newVersion;
	}
	
	public final boolean isUpdateAvailable() {
		return updateAvailable;
	}

	public final void setUpdateAvailable(boolean updateAvailable) {
		this.updateAvailable = updateAvailable;
	}
	
	
}
