/*
 * Checks that CryptoClient.decrypt, given the same password, restores text from both
 * encryptToString and encrypt, the second with a non-ASCII character.
 */
package com.prilerix.publishing.core.hashing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptoClientTest
{
	private CryptoClient cryptoClient = new CryptoClient();
	
	@Test
	public void decryptsWhatItEncrypted() throws Exception
	{
		assertEquals("hello licence", cryptoClient.decrypt("pw", cryptoClient.encryptToString("pw", "hello licence")));
		assertEquals("caf\u00e9 licence", cryptoClient.decrypt("pw", cryptoClient.encrypt("pw", "caf\u00e9 licence")));
	}
}
