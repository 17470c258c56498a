/*
 * Deletes the licence files during uninstall, while install does nothing. uninstall creates the
 * logger before the try block so the catch can use it. It reads three file paths from
 * LicenceInstallerData and passes them to removeLicenceFiles. That method deletes the system
 * licence, the application licence and the pointer file, in that order.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.core.ILogger;
import com.prilerix.publishing.core.io.TextFileActions;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class UninstallAction extends CustomCodeAction
{
	private LicenceInstallerData installData;
	private ILogger logger;
	
	public void install(InstallerProxy ip) throws InstallException 
	{
		
	}
	
	public void uninstall(UninstallerProxy uninstallerProxy) throws InstallException 
	{
		logger = new InstallerLogger(uninstallerProxy);
		
        try
        {
	        this.installData = new LicenceInstallerData(logger, uninstallerProxy);
	        TextFileActions textFileActions = new TextFileActions(logger);
	    
	        removeLicenceFiles(textFileActions, installData.getSystemLicenceFileAndPath(), installData.getApplicationLicenceFileAndPath(), installData.getApplicationPointerFileAndPath());
        }
        catch (Exception e)
        {
        	// Failures are only logged, so uninstall returns normally without throwing
        	// InstallException.
        	logger.logMessage("Init Failure: " + e.toString());
        }
	}
	
	 //Public Methods
    public static void removeLicenceFiles(TextFileActions textFileActions, String systemPath, String applicationPath, String pointerPath)
    {
    	// Public and static, so it needs only a TextFileActions and the three paths, not an
    	// uninstaller proxy.
    	textFileActions.delete(systemPath);
        textFileActions.delete(applicationPath);
        textFileActions.delete(pointerPath);
    }

	public String getInstallStatusMessage() 
	{
		return "Removing Licence.";
	}
	
	 public String getUninstallStatusMessage(){
		  return "My Action";
	 }
}
