/*
 * Copies the values from an IAtomConfiguration onto a parsed atom service document
 * (AtomserviceImpl) and writes that document back over the workspace file. update() sets the
 * service type, resource binding, entry and feed content, link URIs, feed window and URI map
 * options in turn. It then serializes the document to the file's file-system location and
 * refreshes the workspace resource. An oversized feed window and any schema, I/O, refresh or parse
 * failure are wrapped in an IStatus carrying the given plugin ID and thrown as UpdateException.
 * Both update() and refresh() return null, so callers never receive a new property source.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.atomservice.AtomserviceImpl;
import com.ibm.cics.core.model.atom.IAtomConfiguration;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.views.properties.IPropertySource;
import org.xml.sax.SAXException;

/**
 * A provider which updates an atom service configuration file based on updated data from a
 * CICS properties page.
 */
public class AtomConfigurationUpdater implements IUpdateProvider {

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM 5655-Y04 "+ //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. "+ //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure "+ //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * All four fields are set once in the constructor, but atomServiceImpl is changed in place by
	 * update(), so every call edits and rewrites the same parsed document.
	 */
	private final IAtomConfiguration atomConfiguration;
	private final AtomserviceImpl atomServiceImpl;
	private final String ID;
	private final IFile file;

	/**
	 * Constructs a new updater for updating the given file on a save operation
	 * @param atomConfiguration the results of an update on the CICS properties page
	 * @param atomServiceImpl the parsed representation of the file
	 * @param ID the ID of the plugin to report on error
	 * @param file the file to be updated
	 */
	public AtomConfigurationUpdater(IAtomConfiguration atomConfiguration,
									AtomserviceImpl atomServiceImpl,
									String ID,
									IFile file)
	{
		this.atomConfiguration = atomConfiguration;
		this.atomServiceImpl = atomServiceImpl;
		this.ID = ID;
		this.file = file;
	}
	
	public String getName() {
		return "Atom Configuration"; //$NON-NLS-1$
	}

	public String getTooltip() {
		return "a description"; //$NON-NLS-1$
	}

	public String getTypeHelpContextId() {
		return "somecontextid"; //$NON-NLS-1$
	}

	public boolean isUpdateable() {
		return true;
	}

	/**
	 * Always false, so no other provider is ever treated as equivalent to this one.
	 */
	public boolean matches(IUpdateProvider updateProvider) {
		return false;
	}

	public IPropertySource update() throws UpdateException {
		//Set the service type
		if (atomConfiguration.getServiceType() == IAtomConfiguration.ServiceTypeValue.COLLECTION) {
			// Only the COLLECTION value takes this branch; any other service type, including null,
			// falls to the feed conversion below.
			atomServiceImpl.changeFeedtoCollection();
		} else {
			atomServiceImpl.changeCollectiontoFeed();
		}
		
		
		atomServiceImpl.updateCicsResourceBind(atomConfiguration.getResbindXmlTransformName(), 
												  atomConfiguration.getResbindRoot());
	
		atomServiceImpl.updateAtomEntryTitle(atomConfiguration.getEntryTitle()); 
		
		
		String entryResourceTypeString = getResourceTypeString(atomConfiguration.getFeedResourceType());
		
		atomServiceImpl.updateAtomEntryContent(atomConfiguration.getFeedResourceName(),entryResourceTypeString);
		
		
		atomServiceImpl.updateAtomEntryLinkUri(atomConfiguration.getEntryLinkUri());
		
		
		atomServiceImpl.updateAtomFeedTitle(atomConfiguration.getFeedTitle());
		
		String feedResourceTypeString = getResourceTypeString(atomConfiguration.getFeedResourceType());
		
		atomServiceImpl.updateCicsFeedResource(atomConfiguration.getFeedResourceName(),feedResourceTypeString);
		
		
		atomServiceImpl.updateAtomFeedLinkUri(atomConfiguration.getFeedLinkUri());
		
		long feedWindow = atomConfiguration.getFeedWindow();
		// The document takes the window as an int, so a value such as 2147483648 is rejected here;
		// the setters above have already changed atomServiceImpl in memory, but nothing is written
		// to disk.
		if (feedWindow  > Integer.MAX_VALUE) {
			IStatus status = new Status(IStatus.ERROR, ID, 
					"Value too large for feed window");  //$NON-NLS-1$
			throw new UpdateException(status);

		} else {
		
            atomServiceImpl.updateCicsFeedWindow((int) feedWindow);
                
            atomServiceImpl.updateUrimapUri(atomConfiguration.getUrimapUri());
			atomServiceImpl.updateUrimapOptions(atomConfiguration.getUrimapUserid(), atomConfiguration.getUrimapTransid());
                
            try {
				//Get the path to the file in the file system
				String filePath = file.getLocation().toString();
				// Writing through java.io to the resolved location creates or truncates the file
				// outside the workspace API, which is why refreshLocal follows.
				FileOutputStream outStream = new FileOutputStream(filePath); 
                        
				try {
					atomServiceImpl.writeConfigFile(outStream);
				} finally {
					// Closing in finally releases the file handle even when writeConfigFile
					// throws, before the exception reaches the catch blocks below.
					outStream.close();
				}
				// Depth 0 refreshes only this file so the workspace sees the new contents; the
				// null monitor means no progress is reported.
				file.refreshLocal(0,null);
	
			} catch (JAXBException e) {
				IStatus status = new Status(IStatus.ERROR, ID, 
						"Schema error: " + e.getMessage(), e);  //$NON-NLS-1$
				throw new UpdateException(status);

			} catch (IOException e) {
				IStatus status = new Status(IStatus.ERROR, ID, 
						"Save file failed: " + e.getMessage(), e);  //$NON-NLS-1$
				throw new UpdateException(status);

			} catch (CoreException e) {
				IStatus status = new Status(IStatus.ERROR, ID, 
						"Refresh file failed: " + e.getMessage(), e);  //$NON-NLS-1$
				throw new UpdateException(status);

			} catch (SAXException e) {
				IStatus status = new Status(IStatus.ERROR, ID,
					"Save file failed: " + e.getMessage(), e);  //$NON-NLS-1$
				throw new UpdateException(status);
			}
		}
		
		return null;
	}
	
	/**
	 * Maps the resource type enum to the text written into the document; FILE and any constant not
	 * listed give "FILE", and a null argument makes the switch throw NullPointerException.
	 */
	private String getResourceTypeString(IAtomConfiguration.ResourceTypeValue resourceType) {
		String resourceTypeString;
		switch (resourceType) {
		case PROGRAM:
			resourceTypeString = "PROGRAM"; //$NON-NLS-1$
			break;
		case TSQUEUE:
			resourceTypeString = "TSQUEUE"; //$NON-NLS-1$
			break;
		case FILE:
		default:
			resourceTypeString = "FILE"; //$NON-NLS-1$
			break;
		}
		return resourceTypeString;
	}
	
	public IFile getFile() {
		return file;
	}

	/**
	 * Nothing is reloaded from the file; the caller always gets null.
	 */
	public IPropertySource refresh() throws UpdateException {
		return null;
	}

}
