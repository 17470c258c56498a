/*
 * Drives PreInstallPanel without a window. setUpPanel fills the variables, runs setupUI and types
 * the four activation code segments; each test then calls okToContinue and reads the panel's
 * fields. One test uses ActivationService, which refuses every activation. The others point
 * IsAliveEndpoint at a port with nothing on it, which reaches the offline response-code path, the
 * input checks and the editing menu.
 */
package com.prilerix.publishing.ui.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

import standin.ActivationService;

public class PreInstallPanelTest
{
	/**
	 * JUnit makes a new instance for each test, so every test starts from this map; it must be
	 * mutable, since setUpPanel and the panel add to it.
	 */
	private Map<String, Object> variables = new HashMap<>(Map.of(
			"ProductCode", "PUB42",
			"ProductShortName", "Northwind Reader",
			"EncryptLicenceKey", "7",
			"INSTALLER_LOCALE", "en_GB",
			"USER_INSTALL_DIR", "target/install",
			"SYSTEM", "target/system"));
	
	private PreInstallPanel setUpPanel(String isAliveEndpoint, String... segments)
	{
		variables.put("IsAliveEndpoint", isAliveEndpoint);
		PreInstallPanel panel = new PreInstallPanel();
		panel.setupUI(new CustomCodePanelProxy(variables));
		panel.activationCodeInput1.setText(segments[0]);
		panel.activationCodeInput2.setText(segments[1]);
		panel.activationCodeInput3.setText(segments[2]);
		panel.activationCodeInput4.setText(segments[3]);
		return panel;
	}
	
	private static String nothingListening() throws Exception
	{
		// The socket closes on leaving the try, so the URL names a port that was just free and
		// most likely has no listener.
		try (ServerSocket socket = new ServerSocket(0))
		{
			return "http://localhost:" + socket.getLocalPort() + "/isalive";
		}
	}
	
	@Test
	public void aRefusalFromTheServiceShowsTheResponseCodeFieldAndTheServiceMessage() throws Exception
	{
		HttpServer service = ActivationService.start(0);
		try
		{
			String serviceUrl = "http://localhost:" + service.getAddress().getPort();
			PreInstallPanel panel = setUpPanel(serviceUrl + "/isalive", "1234", "5678", "9012", "3456");
			
			assertFalse(panel.okToContinue());
			assertTrue(panel.showResponseUI);
			assertTrue(panel.olaResponseInput.isVisible());
			// The code here is the four segments joined, and the text is the service's Message
			// wrapped in html.
			assertEquals("<html>Activation code 1234567890123456 is not recognised for PUB42.</html>", panel.responseMessageLabel.getText());
			// The /activate URL that /isalive answered is stored as ActivationEndPoint.
			assertEquals(serviceUrl + "/activate", variables.get("ActivationEndPoint"));
		}
		finally
		{
			service.stop(0);
		}
	}
	
	@Test
	public void withNoServiceTheTypedResponseCodeIsCheckedInstead() throws Exception
	{
		PreInstallPanel panel = setUpPanel(nothingListening(), "1234", "5678", "9012", "3456");
		
		assertFalse(panel.okToContinue());
		assertTrue(panel.olaLabel.isVisible());
		assertTrue(panel.olaResponseInput.isVisible());
		
		// A five-digit response is refused with no message, while the ten zeros below are refused
		// with one.
		panel.olaResponseInput.setText("12345");
		assertFalse(panel.okToContinue());
		assertEquals("", panel.responseMessageLabel.getText());
		
		// Decodes to a negative number, so it can never be a valid response code.
		panel.olaResponseInput.setText("0000000000");
		assertFalse(panel.okToContinue());
		assertTrue(panel.responseMessageLabel.getText().contains("that code isn't valid"));
		// A positive preferred width shows that the label is sized to its message.
		assertTrue(panel.responseMessageLabel.getPreferredSize().width > 0);
		assertFalse(variables.containsKey("ActivationDaysToExpiry"));
	}
	
	@Test
	public void aMalformedActivationCodeIsRefusedBeforeAnyServiceCall() throws Exception
	{
		PreInstallPanel panel = setUpPanel(nothingListening(), "1234", "12a4", "9012", "3456");
		// setText removes the old text and then inserts; the field's length limit refuses the
		// five-character insert, so the field ends empty.
		panel.activationCodeInput3.setText("90123");
		
		assertEquals("", panel.activationCodeInput3.getText());
		assertFalse(panel.okToContinue());
		// The malformed code is refused before the response UI appears, so no service call is
		// made.
		assertFalse(panel.showResponseUI);
	}
	
	@Test
	public void anActivationCodeFieldHasTheEditingPopupMenu() throws Exception
	{
		PreInstallPanel panel = setUpPanel(nothingListening(), "1234", "5678", "9012", "3456");
		JPopupMenu popupMenu = panel.activationCodeInput2.getComponentPopupMenu();
		
		assertEquals(4, popupMenu.getComponentCount());
		assertEquals("Copy", ((JMenuItem) popupMenu.getComponent(0)).getText());
		assertEquals("Cut", ((JMenuItem) popupMenu.getComponent(1)).getText());
		assertEquals("Paste", ((JMenuItem) popupMenu.getComponent(2)).getText());
		JMenuItem selectAll = (JMenuItem) popupMenu.getComponent(3);
		assertEquals("Select All", selectAll.getText());
		
		// Select All selects the whole text of the field that owns the menu.
		selectAll.doClick();
		assertEquals("5678", panel.activationCodeInput2.getSelectedText());
	}
}
