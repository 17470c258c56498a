/*
 * Checks that Communication.postJSON turns two failures into InvalidActivityException: a URL
 * string it cannot parse, with no server involved, and a 404 from ActivationService on a free
 * loopback port.
 */
package com.prilerix.publishing.core.communication;

import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import javax.activity.InvalidActivityException;

import org.junit.Test;

import standin.ActivationService;

public class CommunicationTest
{
	@Test
	public void aMalformedAddressOrAnErrorStatusIsRethrownWrapped() throws Exception
	{
		assertThrows(InvalidActivityException.class, () -> Communication.postJSON(System.err::println, "not a url", "{}"));
		
		// Port 0 lets the system pick a free port, which the test then reads back through
		// getAddress.
		HttpServer service = ActivationService.start(0);
		try
		{
			// The service answers 404 for a path it doesn't serve.
			String missingUrl = "http://localhost:" + service.getAddress().getPort() + "/missing";
			assertThrows(InvalidActivityException.class, () -> Communication.postJSON(System.err::println, missingUrl, "{}"));
		}
		finally
		{
			service.stop(0);
		}
	}
}
