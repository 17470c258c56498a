// Stand-in for the installer host: loads the installer variables, shows PreInstallPanel in a
// window, then runs PostInstallAction; or runs UninstallAction.
package standin;

import com.prilerix.publishing.ui.installer.PostInstallAction;
import com.prilerix.publishing.ui.installer.PreInstallPanel;
import com.prilerix.publishing.ui.installer.UninstallAction;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Arguments: a properties file of installer variables, then install or uninstall.
 */
public class Installer
{
	public static void main(String[] args) throws Exception
	{
		Properties properties = new Properties();
		try (Reader reader = new FileReader(args[0]))
		{
			properties.load(reader);
		}
		// One store for every proxy, so what the panel sets reaches the install action.
		Map<String, Object> variables = new HashMap<>();
		properties.forEach((name, value) -> variables.put((String) name, value));

		if ("uninstall".equals(args[1]))
		{
			UninstallAction action = new UninstallAction();
			System.out.println(action.getInstallStatusMessage());
			action.uninstall(new UninstallerProxy(variables));
			return;
		}

		CustomCodePanelProxy panelProxy = new CustomCodePanelProxy(variables);
		new File(panelProxy.substitute("$USER_INSTALL_DIR$")).mkdirs();
		PreInstallPanel panel = new PreInstallPanel();
		panel.setupUI(panelProxy);
		if (panelProxy.isAborted())
		{
			System.out.println("Installation aborted.");
			System.exit(1);
		}
		SwingUtilities.invokeLater(() -> show(panel, variables));
	}

	private static void show(PreInstallPanel panel, Map<String, Object> variables)
	{
		JFrame frame = new JFrame(panel.getTitle());
		JButton back = new JButton("Back");
		JButton next = new JButton("Next");
		back.addActionListener(event -> panel.okToGoPrevious());
		next.addActionListener(event -> {
			if (panel.okToContinue())
			{
				frame.dispose();
				PostInstallAction action = new PostInstallAction();
				System.out.println(action.getInstallStatusMessage());
				InstallerProxy installerProxy = new InstallerProxy(variables);
				try
				{
					action.install(installerProxy);
				}
				catch (Exception exception)
				{
					installerProxy.abortInstallation(1);
					System.out.println(exception);
				}
				System.out.println(installerProxy.isAborted() ? "Installation aborted." : "Installation done.");
				System.exit(installerProxy.isAborted() ? 1 : 0);
			}
		});

		JPanel buttons = new JPanel();
		buttons.add(back);
		buttons.add(next);
		panel.setPreferredSize(new Dimension(380, 340));
		frame.add(panel, BorderLayout.CENTER);
		frame.add(buttons, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
