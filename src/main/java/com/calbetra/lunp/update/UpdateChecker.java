/*
 * Fetches an XML update descriptor from a fixed URL with a JAX-RS client and reports whether it
 * lists a version newer than the running one. Callers pass the result of getUpdateDescriptor and
 * the current version to checkForUpdate, which fills an UpdateStatus. They call close when done to
 * release the client created in the constructor.
 */
package com.calbetra.lunp.update;

import com.calbetra.lunp.update.jaxb.Entry;
import com.calbetra.lunp.update.jaxb.UpdateDescriptor;
import com.calbetra.services.B.A;

import java.util.logging.Level;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.CacheControl;
import javax.ws.rs.core.MediaType;

public final class UpdateChecker implements A {

	private final String url;

	private final Client client;

	public UpdateChecker(final String url) {

		this.url = url;
		this.client = ClientBuilder.newClient();
	}

	public final String getUrl() {
		return url;
	}

	public final UpdateDescriptor getUpdateDescriptor() throws UpdateException {

		UpdateDescriptor updateDescriptor = null;

		try {

			// Sends a GET that accepts only XML and carries no-cache, private, no-store and
			// no-transform directives, so a cached descriptor is not served; the body is
			// unmarshalled into UpdateDescriptor.
			updateDescriptor = this.getClient().target(this.getUrl()).request().accept(MediaType.APPLICATION_XML)
					.cacheControl(new CacheControl() {
						{
							this.setNoCache(true);
							this.setPrivate(true);
							this.setNoStore(true);
							this.setNoTransform(true);
						}
					}).get(UpdateDescriptor.class);

		} catch (Exception e) {

			this.getLogger().log(Level.SEVERE,
					String.format("%s#getUpdateDescriptor: error in obtaining update descriptor from:%s", this.getClass().getSimpleName(), this.getUrl()), e);

			// Any failure, network or unmarshalling alike, is logged and then rethrown as the
			// checked UpdateException with the original as its cause.
			throw new UpdateException(String.format("%s#getUpdateDescriptor: error in obtaining update descriptor from:%s", this.getClass().getSimpleName(), this.getUrl()), e);
		}

		return updateDescriptor;
	}

	public final UpdateStatus checkForUpdate(String version, final UpdateDescriptor updateDescriptor) {

		UpdateStatus status = new UpdateStatus(version);
		
		// Entries are scanned in list order and the first newer one wins: with current 1.2 and
		// entries 1.1, 1.3, 2.0, the status reports 1.3. A malformed version makes
		// VersionComparator throw IllegalArgumentException, which is not caught here.
		for (Entry entry : updateDescriptor.getEntries()) {
			
			int comparison = new VersionComparator().compare(status.getCurrentVersion(), entry.getNewVersion());
			
			// Testing for exactly -1 works because VersionComparator returns BigInteger.compareTo
			// results, which are -1, 0 or 1.
			if (comparison == -1) {
								
				status.setUpdateAvailable(true);
				status.setNewVersion(entry.getNewVersion());
				
				break;
			}
		}
		
		return status;
	}

	public final void close() {

		if (this.client != null) {
			this.client.close();
		}
	}

	private final Client getClient() {
		return client;
	}
}
