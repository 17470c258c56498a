/*
 * Loads the installer variables that licensing needs, once, at construction. It refuses to build
 * unless the install directory, system location, product code and licence encryption key are all
 * present. Values learned later during activation are written back through setters that store to
 * the installer's variables and read the value back to confirm it. The class also builds licence
 * and pointer file paths and the pipe-separated licence string that PostInstallAction encrypts and
 * saves.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.core.ILogger;
import com.prilerix.publishing.core.StringUtilities;
import com.zerog.ia.api.pub.VariableAccess;

import java.io.File;

public class LicenceInstallerData
{
	private static String productCodeKey = "ProductCode";
	private static String activationCodeKey = "ActivationCode";
	private static String contentDecryptionKeyKey = "ContentDecryptionKey";
	private static String activationEndPointKey = "ActivationEndPoint";
	private static String encryptionLicenceKeyKey = "EncryptLicenceKey";
	private static String isAliveEndpointKey = "IsAliveEndpoint";
	private static String activationDaysToExpiryKey = "ActivationDaysToExpiry";
	/**
	 * Keys wrapped in dollar signs are resolved through substitute rather than read with
	 * getVariable.
	 */
	private static String installDirectoryKey = "$USER_INSTALL_DIR$";
	private static String installLocaleKey = "$INSTALLER_LOCALE$";
	private static String productShortNameKey = "ProductShortName";
	private static String systemDirectoryKey = "$SYSTEM$";
	/**
	 * Fills in directory, separator, product code and extension: /opt/app, '/', P1 and lic give
	 * /opt/app/P1.lic.
	 */
	private static String fileAndPathFormat = "%s%s%s.%s";
	private static String previousActivationCodeKey = "PreviousActivationCode";
	
	private VariableAccess variableProxy;
	
	private String installDir;
	private String activationCode;
	private String productCode;
	private String productShortName;
	private String contentDecryptionKey;
	private String encryptionLicenceKey;
	private String expiryOffset;
	private String licenceSystemLocation;
	private String installerLocale;
	private String apiKeepAliveUrl;
	private String apiActivationUrl;
	private String activationResponseCode;
	private String activationDaysToExpiry;
	private String previousActivationCode;
	
	/**
	 * The logger may be null, in which case missing data is simply not logged, but the proxy may
	 * not be null. Throws InstantiationException when any of the four required values is blank.
	 */
	public LicenceInstallerData(ILogger logger, VariableAccess variableAccessProxy) throws InstantiationException
	{
		if(variableAccessProxy == null)
			throw new NullPointerException("LicenceInstallerData(VariableAccess variableAccessProxy)");
		
		this.variableProxy = variableAccessProxy;
		
		// Must run before the check below, which reads only the fields this call fills.
		this.setLicenceInstallerData();
		
        if(!this.isMinimumInstallDataOkay())
        {
        	if(logger != null)
        	{
	        	logger.logMessage("this.installDir : " + this.installDir);
	        	logger.logMessage("this.licenceSystemLocation : " + this.licenceSystemLocation);
	        	logger.logMessage("this.productCode : " + this.productCode);
	        	logger.logMessage("this.productShortName : " + this.productShortName);
	        	logger.logMessage("this.encryptionLicenceKey : " + this.encryptionLicenceKey);
        	}
        	
        	throw new InstantiationException("Data missing in the Installer");
        }
	}
	

	public String getInstallDir() 
	{
		return installDir;
	}

	public String getProductCode() 
	{
		return productCode;
	}
	
	public String getProductShortName() 
	{
		return productShortName;
	}

	public String getActivationCode() 
	{
		return activationCode;
	}
	
	/**
	 * Blank input is ignored and returns false. Otherwise the field and the ActivationCode
	 * variable are updated, then the variable is read back trimmed, and the result is true only on
	 * an exact match. So " AB12 " is stored yet returns false, because the read-back value is
	 * "AB12".
	 */
	public boolean setActivationCode(String activationCode)
	{
		boolean returnValue = false;
		
		if(StringUtilities.isNotNullOrWhiteSpace(activationCode))
		{
			this.activationCode = activationCode;
			
			this.variableProxy.setVariable(LicenceInstallerData.activationCodeKey, activationCode);
			
			String verificationActivationCode = this.safelyGetVariableAsString(LicenceInstallerData.activationCodeKey);
			
			returnValue = activationCode.equals(verificationActivationCode);
		}
		
		return returnValue;
	}

	public String getContentDecryptionKey() 
	{
		return contentDecryptionKey;
	}

	public String getEncryptionLicenceKey() 
	{
		return encryptionLicenceKey;
	}

	public String getExpiryOffset() 
	{
		return expiryOffset;
	}


	public String getLicenceSystemLocation() 
	{
		return licenceSystemLocation;
	}
		
	public String getInstallerLocale() 
	{
		return installerLocale;
	}
	
	public String getApiKeepAliveUrl() 
	{
		return apiKeepAliveUrl;
	}
	
	public String getPreviousActivationCode() 
	{
		return previousActivationCode;
	}
	
	/**
	 * Same write-then-verify rule as setActivationCode, under the PreviousActivationCode variable.
	 */
	public boolean setPreviousActivationCode(String previousActivationCode)
	{
		boolean returnValue = false;
		
		if(StringUtilities.isNotNullOrWhiteSpace(previousActivationCode))
		{
			this.previousActivationCode = previousActivationCode;
			
			this.variableProxy.setVariable(LicenceInstallerData.previousActivationCodeKey, previousActivationCode);
		
			String verificationPreviousActivationCode = this.safelyGetVariableAsString(LicenceInstallerData.previousActivationCodeKey);
			
			returnValue = previousActivationCode.equals(verificationPreviousActivationCode);
		}
		
		return returnValue;
	}

	public String getApiActivationUrl() 
	{
		return apiActivationUrl;
	}
	
	/**
	 * Same write-then-verify rule, under ActivationEndPoint; ActivationServiceClient.checkIsAlive
	 * returns this result.
	 */
	public boolean setApiActivationUrl(String activationUrl) 
	{
		boolean returnValue = false;
		
		if(StringUtilities.isNotNullOrWhiteSpace(activationUrl))
		{
			this.apiActivationUrl = activationUrl;
			
			this.variableProxy.setVariable(LicenceInstallerData.activationEndPointKey, activationUrl);
		
			String verificationActivationUrl = this.safelyGetVariableAsString(LicenceInstallerData.activationEndPointKey);
			
			returnValue = activationUrl.equals(verificationActivationUrl);
		}
		
		return returnValue;
	}

	public String getActivationResponseCode() 
	{
		return activationResponseCode;
	}
	
	/**
	 * Returns an empty string unless the install directory and product code are both non-blank.
	 * productCode is already trimmed on load, so only installDir is trimmed here. Directory
	 * /opt/app and code P1 give /opt/app/P1.lic.
	 */
	public String getApplicationLicenceFileAndPath()
	{
		String returnValue = "";
		
        if(StringUtilities.isNotNullOrWhiteSpace(this.installDir) && StringUtilities.isNotNullOrWhiteSpace(this.productCode))
        {
        	returnValue = String.format(LicenceInstallerData.fileAndPathFormat, this.installDir.trim(), File.separatorChar, this.productCode, "lic");
        }
        
        return returnValue;
	}
	
	/**
	 * Same rule and format as the licence path but with the extension ptr, e.g. /opt/app/P1.ptr.
	 */
	public String getApplicationPointerFileAndPath()
	{
		String returnValue = "";
		
        if(StringUtilities.isNotNullOrWhiteSpace(this.installDir) && StringUtilities.isNotNullOrWhiteSpace(this.productCode))
        {
        	returnValue = String.format(LicenceInstallerData.fileAndPathFormat, this.installDir.trim(), File.separatorChar, this.productCode, "ptr");
        }
        
        return returnValue;
	}
	
	/**
	 * Guards on installDir and productCode but builds the path under licenceSystemLocation, which
	 * the constructor has already required to be non-blank.
	 */
	public String getSystemLicenceFileAndPath()
	{
		String returnValue = "";
		
        if(StringUtilities.isNotNullOrWhiteSpace(this.installDir) && StringUtilities.isNotNullOrWhiteSpace(this.productCode))
        {
        	returnValue = String.format(LicenceInstallerData.fileAndPathFormat, this.licenceSystemLocation.trim(), File.separatorChar, this.productCode, "lic");
        }
        
        return returnValue;
	}

	public String getActivationDaysToExpiry() 
	{
		return activationDaysToExpiry;
	}
	
	/**
	 * Stores the value in both activationDaysToExpiry and activationResponseCode; this is the only
	 * place in the class that assigns activationResponseCode. It then applies the same
	 * write-then-verify rule under ActivationDaysToExpiry.
	 */
	public boolean setActivationDaysToExpiry(String daysToExpiry)
	{
		boolean returnValue = false;
		
		if(StringUtilities.isNotNullOrWhiteSpace(daysToExpiry))
		{
			this.activationResponseCode = daysToExpiry;
			this.activationDaysToExpiry = daysToExpiry;
			
			this.variableProxy.setVariable(LicenceInstallerData.activationDaysToExpiryKey, daysToExpiry);
			
			String verificationDaysToExpiry = this.safelyGetVariableAsString(LicenceInstallerData.activationDaysToExpiryKey);
			
			returnValue = daysToExpiry.equals(verificationDaysToExpiry);
		}
		
		return returnValue;
	}

	
	/**
	 * Joins product code, activation code, days to expiry and content decryption key with pipes,
	 * e.g. P1|AB12|30|K9. Loaded values are never null, so a missing one leaves an empty segment
	 * such as P1||30|K9 rather than the text null.
	 */
	public String getLicenceString()
	{
		String licenceStringFormat = "%s|%s|%s|%s";
		String licenceString = String.format(licenceStringFormat, this.productCode, this.activationCode, this.activationDaysToExpiry, this.contentDecryptionKey);
		
		return licenceString;
	}
	
	
	
	
    /**
     * Uses &= rather than && so every field is checked. Returns true only if all four are
     * non-blank.
     */
    protected boolean isMinimumInstallDataOkay()
    {
        boolean returnValue = true;
        
        returnValue &= StringUtilities.isNotNullOrWhiteSpace(this.installDir);
        returnValue &= StringUtilities.isNotNullOrWhiteSpace(this.licenceSystemLocation);
        returnValue &= StringUtilities.isNotNullOrWhiteSpace(this.productCode);
        returnValue &= StringUtilities.isNotNullOrWhiteSpace(this.encryptionLicenceKey);
        
        return returnValue;
    }



    
    /**
     * Built-in values come from substitute and are trimmed. Custom variables go through
     * safelyGetVariableAsString, so missing ones become empty strings rather than null. The null
     * check always passes when this is called from the constructor, which rejects a null proxy
     * first.
     */
    protected void setLicenceInstallerData()
    {
        if(this.variableProxy != null)
        { 
            this.installDir =  this.variableProxy.substitute(installDirectoryKey).trim();
            this.installerLocale =  this.variableProxy.substitute(installLocaleKey).trim();
            this.licenceSystemLocation = this.variableProxy.substitute(systemDirectoryKey).trim();
            
            this.productCode = this.safelyGetVariableAsString(productCodeKey);
            this.productShortName = this.safelyGetVariableAsString(productShortNameKey);
            this.activationCode = this.safelyGetVariableAsString(activationCodeKey);
            this.encryptionLicenceKey = this.safelyGetVariableAsString(encryptionLicenceKeyKey);
            this.contentDecryptionKey = this.safelyGetVariableAsString(contentDecryptionKeyKey);
            this.apiKeepAliveUrl = this.safelyGetVariableAsString(isAliveEndpointKey);
            this.apiActivationUrl = this.safelyGetVariableAsString(activationEndPointKey);
            this.activationDaysToExpiry = this.safelyGetVariableAsString(activationDaysToExpiryKey);
            this.previousActivationCode = this.safelyGetVariableAsString(previousActivationCodeKey);
        }
    }
    
    
    
    
    
    /**
     * Never returns null: an unset variable gives an empty string, and anything else gives its
     * toString form with surrounding whitespace removed. The setters rely on this trimming when
     * they compare the read-back value.
     */
    protected String safelyGetVariableAsString(String key)
    {
        Object variableValue = this.variableProxy.getVariable(key);
        
        String returnValue = "";
        
        if(variableValue != null)
        {
            returnValue = variableValue.toString().trim();
        }
        
        return returnValue;
    }
}
