/*
 * Sends log lines to the installer's CustomError service and prefixes each with an asterisk and
 * the current date and time. If no service accessor was given or the service is unavailable, the
 * message is dropped without error.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.core.ILogger;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.ServiceAccess;

import java.util.Date;

public class InstallerLogger implements ILogger
{
	private ServiceAccess serviceAccessor;
	
	public InstallerLogger(ServiceAccess iaServiceAccessor)
	{
		serviceAccessor = iaServiceAccessor;
	}
	
	@Override
	public void logMessage (String message)
	{
		String logEntryPrefix = "*" + (new Date().toString()) + ": ";
		
		if (serviceAccessor != null)
		{
			CustomError error = (CustomError) serviceAccessor.getService(CustomError.class);
			if (error != null)
			{
				error.appendMessage(logEntryPrefix + message);
				error.log();
			}
		}
	}
}
