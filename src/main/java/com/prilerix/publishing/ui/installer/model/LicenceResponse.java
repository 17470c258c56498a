/*
 * Holds a licence reply; ResponseStatus starts as "1" until assigned.
 */
package com.prilerix.publishing.ui.installer.model;

public class LicenceResponse {
	
	public String ResponseCode;
	public String ResponseStatus;
	public String Message;
	
	public LicenceResponse() {
		ResponseStatus = "1";
	}

}
