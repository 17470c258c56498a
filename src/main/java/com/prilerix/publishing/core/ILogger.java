package com.prilerix.publishing.core;

public interface ILogger {

	/**
	 * Used just like a System.out.println, but with no communication loading at all.
	 * Actual logic to simply output a log message in a place and way of your choosing should
	 * be defined in the concrete implementation of this interface.
	 * 
	 * @param message - the message to log in some way
	 */
	void logMessage(String message);
}
