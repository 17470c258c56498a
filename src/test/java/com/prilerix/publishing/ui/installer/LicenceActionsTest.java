/*
 * Calls PostInstallAction and UninstallAction directly through proxies built over a variable map,
 * with fresh folders for each test. The tests check the licence file written on install, that a
 * blank expiry writes nothing, that a missing install folder aborts, and that uninstall deletes
 * the licence and pointer files.
 */
package com.prilerix.publishing.ui.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilerix.publishing.core.hashing.DealerHashingAlgorithm;
import com.prilerix.publishing.core.io.TextFileActions;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The install and uninstall actions, from installer variables as they stand after a successful
 * activation on the panel.
 */
public class LicenceActionsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private TextFileActions fileActions = new TextFileActions(message -> {});
	
	/**
	 * Map.of is immutable, so it is copied into a HashMap that tests can change. newFolder fails
	 * if the folder already exists, so this is called once per test.
	 */
	private Map<String, Object> activatedVariables() throws Exception
	{
		return new HashMap<>(Map.of(
				"ProductCode", "PUB42",
				"EncryptLicenceKey", "7",
				"ContentDecryptionKey", "content-key",
				"USER_INSTALL_DIR", folder.newFolder("install").getPath(),
				"SYSTEM", folder.newFolder("system").getPath(),
				"ActivationCode", "1234567890123456",
				"ActivationDaysToExpiry", "20800"));
	}
	
	@Test
	public void installWritesTheScrambledLicence() throws Exception
	{
		Map<String, Object> variables = activatedVariables();
		
		new PostInstallAction().install(new InstallerProxy(variables));
		
		String licence = fileActions.readFileToString(variables.get("USER_INSTALL_DIR") + File.separator + "PUB42.lic");
		// The file is ProductCode.lic in USER_INSTALL_DIR, dealt over EncryptLicenceKey's 7 hands;
		// dealt back, it is ProductCode, ActivationCode, ActivationDaysToExpiry and
		// ContentDecryptionKey joined by |.
		assertEquals("PUB42|1234567890123456|20800|content-key", DealerHashingAlgorithm.decrypt(licence, 7));
	}
	
	@Test
	public void installWritesNothingWithoutDaysToExpiryAndAbortsWithoutAnInstallFolder() throws Exception
	{
		Map<String, Object> variables = activatedVariables();
		variables.put("ActivationDaysToExpiry", " ");
		new PostInstallAction().install(new InstallerProxy(variables));
		// An expiry of only white space leaves the install folder empty.
		assertEquals(0, new File((String) variables.get("USER_INSTALL_DIR")).list().length);
		
		variables.remove("USER_INSTALL_DIR");
		// The proxy is kept so that its abort flag can be read after install returns.
		InstallerProxy installerProxy = new InstallerProxy(variables);
		new PostInstallAction().install(installerProxy);
		assertTrue(installerProxy.isAborted());
	}
	
	@Test
	public void uninstallRemovesTheLicenceAndPointerFiles() throws Exception
	{
		Map<String, Object> variables = activatedVariables();
		String[] licenceFiles = {
				variables.get("SYSTEM") + File.separator + "PUB42.lic",
				variables.get("USER_INSTALL_DIR") + File.separator + "PUB42.lic",
				variables.get("USER_INSTALL_DIR") + File.separator + "PUB42.ptr" };
		for (String licenceFile : licenceFiles)
		{
			// Each file is created first, so the later check proves that uninstall deleted it.
			assertTrue(fileActions.save("licence", licenceFile));
		}
		
		new UninstallAction().uninstall(new UninstallerProxy(variables));
		
		for (String licenceFile : licenceFiles)
		{
			assertFalse(fileActions.exists(licenceFile));
		}
	}
}
