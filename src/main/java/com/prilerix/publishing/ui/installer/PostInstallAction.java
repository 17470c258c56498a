/*
 * Runs as an installer custom action. It gathers licence data from the installer and, if days to
 * expiry is known, encrypts the licence string and writes it to the licence file path under the
 * install directory. Failure to build the data aborts the installation, while later failures are
 * only logged, so the install carries on. The logger and data fields are set afresh on each
 * install call.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.core.ILogger;
import com.prilerix.publishing.core.StringUtilities;
import com.prilerix.publishing.core.hashing.DealerHashingAlgorithm;
import com.prilerix.publishing.core.io.TextFileActions;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class PostInstallAction extends CustomCodeAction
{
    private LicenceInstallerData installData;
    private ILogger logger;
    
    public void install(InstallerProxy installProxy)throws InstallException
    {
    	logger = new InstallerLogger(installProxy);
    	
        try
        {	
        	installData = new LicenceInstallerData(logger, installProxy);
        }
        catch(Exception e)
        {
        	logger.logMessage("Init Failure: " + e.toString());
        	installProxy.abortInstallation(0);
        }
		
		try
		{
			if(checkInitializedData(installData))
			{
				String licenceString = installData.getLicenceString();
		        // The encrypted result, not the plain licence string, is what gets written to
		        // disk.
		        String encryptedLicence = DealerHashingAlgorithm.encrypt(licenceString, installData.getEncryptionLicenceKey());
		        
		        TextFileActions textFileActions = new TextFileActions(logger);
		        
		        
				if(!saveLicenceToDisk(logger, installData, textFileActions, encryptedLicence))
	            {
	            	logger.logMessage("saveLicenceToDisk Failed");
	            }
			}
		}
		catch (Exception ex)
		{
		    logger.logMessage("Execute Failure: " + ex.toString());
		}
    }
    
    
    
    
    
    /**
     * The licence is written only when ActivationDaysToExpiry is non-blank.
     */
    public static boolean checkInitializedData(LicenceInstallerData installData)
    {
    	boolean returnValue = true;
    	
    	returnValue = StringUtilities.isNotNullOrWhiteSpace(installData.getActivationDaysToExpiry());
    	
    	return returnValue;
    }
    
    
    
    /**
     * Writes the licence file, then a pointer file whose content is the licence file's path.
     * Returns true once the licence is saved, even if the pointer write fails, which is only
     * logged. install calls saveLicenceToDisk instead.
     */
    public static boolean saveLicenceAndPointerToDisk(ILogger logger, LicenceInstallerData installData, TextFileActions textFileActions, String licenceStringFormatted)
    {
    	boolean returnValue = false;
    	
    	String applicationLicenceFileAndPath = installData.getApplicationLicenceFileAndPath();
		
		if(!textFileActions.save(licenceStringFormatted, applicationLicenceFileAndPath))
		{
			logger.logMessage("ApplicationLicenceFileAndPath save failed");
		}
		else
		{
			returnValue = true;
			
			if(!textFileActions.save(applicationLicenceFileAndPath, installData.getApplicationPointerFileAndPath().trim()))
			{
				logger.logMessage("ApplicationPointerFileAndPath save failed");
			}
		}   
		
		return returnValue;
    }
    
    public static boolean saveLicenceToDisk(ILogger logger, LicenceInstallerData installData, TextFileActions textFileActions, String licenceStringFormatted)
    {
    	boolean returnValue = false;
    	
    	// Writes only the licence file. A blank install directory or product code gives an empty
    	// path, which FileWriter rejects, so the failure is logged and false is returned.
    	if(!textFileActions.save(licenceStringFormatted, installData.getApplicationLicenceFileAndPath().trim()))
		{
			logger.logMessage("ApplicationLicenceFileAndPath save failed");
		}
		else
		{
			returnValue = true;
		}
    	
		return returnValue;
    }
    
    
    
    
    
    public String getInstallStatusMessage()
    {
    	return "Updating Licence...";
    }

    /**
     * Uninstall does nothing, and its status message is empty.
     */
    public void uninstall(UninstallerProxy up)throws InstallException
	{
	
	}
   
    public String getUninstallStatusMessage()
    {
    	return "";
    }
}
