/*
 * Talks to the licence activation service over HTTP. checkIsAlive fetches the keep-alive URL held
 * in LicenceInstallerData and stores the returned body as the activation URL.
 * postActivationRequest sends a LicenceRequest as JSON and parses the reply into a
 * LicenceResponse. Problems are logged, not thrown.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.core.ILogger;
import com.prilerix.publishing.core.StringUtilities;
import com.prilerix.publishing.core.communication.Communication;
import com.prilerix.publishing.ui.installer.model.LicenceRequest;
import com.prilerix.publishing.ui.installer.model.LicenceResponse;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.activity.InvalidActivityException;

public class ActivationServiceClient 
{
	private ILogger logger;
	
	public ActivationServiceClient(ILogger logger)
	{
		this.logger = logger;
	}
	
	
	
	
	/**
	 * Returns true only when the response body is non-blank and LicenceInstallerData confirms it
	 * stored that exact value. Any exception, such as a malformed URL, is logged and yields false.
	 */
	public boolean checkIsAlive(LicenceInstallerData installerData)
	{
		boolean returnValue = false;
		
		try
		{
			URL url = new URL(installerData.getApiKeepAliveUrl());
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			
			String apiActivationUrl = Communication.readHttpResponseStream(this.logger, connection);
			
			if(StringUtilities.isNotNullOrWhiteSpace(apiActivationUrl))
			{
				returnValue = installerData.setApiActivationUrl(apiActivationUrl);
			}
		} 
		catch(Exception exception)
		{
			logger.logMessage(exception.toString());
		}
		
		return returnValue;
	}
	
	
	
	
	public LicenceResponse postActivationRequest(LicenceRequest request, String activationUrl)
	{
		Gson jsonSerializer = new Gson();
		String requestAsJson = jsonSerializer.toJson(request);
		String response = null;
		
		try 
		{
			response = Communication.postJSON(logger, activationUrl, requestAsJson);
		}
		catch (InvalidActivityException exception) 
		{
			logger.logMessage(exception.toString());
		}
		
		// If postJSON threw, response is still null here, and Gson returns null for a null string,
		// so callers must handle a null result.
		LicenceResponse returnResponse = jsonSerializer.fromJson(response, LicenceResponse.class);
		
		return returnResponse;
	}
}
