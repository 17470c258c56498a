package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.core.ILogger;
import com.prilerix.publishing.core.io.TextFileActions;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Deletes the licence files at uninstall. The install step does nothing.
 */
public class UninstallAction extends CustomCodeAction
{
	private LicenceInstallerData installData;
	private ILogger logger;
	
	public void install(InstallerProxy ip) throws InstallException 
	{
		
	}
	
	public void uninstall(UninstallerProxy ip) throws InstallException 
	{
		// Created before the try block so the catch can still log.
		logger = new InstallerLogger(ip);
		
        try
        {
	        this.installData = new LicenceInstallerData(logger, ip);
	        TextFileActions customFileMethods = new TextFileActions(logger);
	    
	        removeLicenceFiles(customFileMethods, installData.getSystemLicenceFileAndPath(), installData.getApplicationLicenceFileAndPath(), installData.getApplicationPointerFileAndPath());
        }
        catch (Exception e)
        {
        	// Failures are logged but not rethrown, so the rest of the uninstall goes on.
        	logger.logMessage("Init Failure: " + e.toString());
        }
	}
	
	 //Public Methods
    public static void removeLicenceFiles(TextFileActions customFileMethods, String systemPath, String applicationPath, String pointerPath)
    {
    	customFileMethods.delete(systemPath);
        customFileMethods.delete(applicationPath);
        customFileMethods.delete(pointerPath);
    }

	public String getInstallStatusMessage() 
	{
		return "Removing Licence.";
	}
	
	 public String getUninstallStatusMessage(){
		  return "My Action";
	 }
}
