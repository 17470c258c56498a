/*
 * Builds and updates the controls of a PreInstallPanel and stores each one in the panel's public
 * fields so other classes can read it. drawUI clears the panel and places everything at fixed
 * coordinates without a layout manager. The response-code label and field start hidden.
 * showOffLineResponseUI changes the instructions text and shows those two controls, so it has to
 * run after drawUI.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.ui.controls.JTextFieldLimit;
import com.prilerix.publishing.ui.controls.TextInputField;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTextField;

class PreInstallPanelUIDrawer
{
   private PreInstallPanel targetPanel;
   //Statics
   private static String stdInstructionsText = "<html><body>Please enter your 16-digit activation code \u2014 you\u2019ll find it in the case for this DVD-ROM.<br/>&nbsp;<br/>If you can\u2019t find your code, or you\u2019re having any problems, please give Northwind Books a ring on 01632 960 000.</body></html>";
   /**
    * Both %s slots receive the same product name in showOffLineResponseUI.
    */
   private static String olaInstructionsTextTemplate = "<html><body>%s could not automatically check your activation code.<br/>&nbsp;<br/>Please give Northwind Books a ring on 01632 960 000 and ask for a %s response code.<br/>&nbsp;</body></html>";
   //Fonts
   private static String fontName = "Dialog";
   /**
    * Computed once when the class is loaded, so every drawer in the process uses the same size.
    */
   private static int fontSize = getOSFontSize();
   /**
    * Shared by every control, so the text in all of them uses one face and size.
    */
   private Font plainFont = new Font(PreInstallPanelUIDrawer.fontName, Font.PLAIN, PreInstallPanelUIDrawer.fontSize);

   PreInstallPanelUIDrawer(PreInstallPanel panel)
   {
      this.targetPanel = panel;
   }

   void drawUI()
   {
      // Clearing first means a repeated setupUI replaces the controls instead of stacking a second
      // set on the panel.
      this.targetPanel.removeAll();
      this.drawBaseUI();
   }


   void drawBaseUI()
   {
      //Don't use a layout, manually place items
      this.targetPanel.setLayout(null);

      //Instructions
      this.targetPanel.instructions = new JLabel();
      // The instruction text is html, so the label wraps it within the 350 by 150 box.
      this.targetPanel.instructions.setBounds(new Rectangle(15, 5, 350, 150));
      this.targetPanel.instructions.setText(stdInstructionsText);
      this.targetPanel.instructions.setFont(plainFont);

      this.targetPanel.add(this.targetPanel.instructions);

      //Activation Code
      this.targetPanel.activationCodeLabel = new JLabel();
      this.targetPanel.activationCodeLabel.setBounds(new Rectangle(15, 155, 100, 20));
      this.targetPanel.activationCodeLabel.setText("Activation Code:");
      this.targetPanel.activationCodeLabel.setFont(plainFont);

      this.targetPanel.add(this.targetPanel.activationCodeLabel);

      this.targetPanel.activationCodeInput1 = new TextInputField();
      // The four 40-pixel fields sit 5 pixels apart at x = 145, 190, 235 and 280, so the row ends
      // at 320.
      this.targetPanel.activationCodeInput1.setBounds(new Rectangle(145, 155, 40, 20));
      // Each group field gets its own JTextFieldLimit(4) document, in step with the four-character
      // check in PreInstallPanelInputValidator.
      this.targetPanel.activationCodeInput1.setDocument(new JTextFieldLimit(4));
      this.targetPanel.activationCodeInput1.setFont(plainFont);
      this.targetPanel.add(this.targetPanel.activationCodeInput1);

      this.targetPanel.activationCodeInput2 = new TextInputField();
      this.targetPanel.activationCodeInput2.setBounds(new Rectangle(190, 155, 40, 20));
      this.targetPanel.activationCodeInput2.setDocument(new JTextFieldLimit(4));
      this.targetPanel.activationCodeInput2.setFont(plainFont);
      this.targetPanel.add(this.targetPanel.activationCodeInput2);

      this.targetPanel.activationCodeInput3 = new TextInputField();
      this.targetPanel.activationCodeInput3.setBounds(new Rectangle(235, 155, 40, 20));
      this.targetPanel.activationCodeInput3.setDocument(new JTextFieldLimit(4));
      this.targetPanel.activationCodeInput3.setFont(plainFont);
      this.targetPanel.add(this.targetPanel.activationCodeInput3);

      this.targetPanel.activationCodeInput4 = new TextInputField();
      this.targetPanel.activationCodeInput4.setBounds(new Rectangle(280, 155, 40, 20));
      this.targetPanel.activationCodeInput4.setDocument(new JTextFieldLimit(4));
      this.targetPanel.activationCodeInput4.setFont(plainFont);
      this.targetPanel.add(this.targetPanel.activationCodeInput4);

      //OLA Fall back
      this.targetPanel.olaLabel = new JLabel();
      this.targetPanel.olaLabel.setBounds(new Rectangle(15, 200, 100, 20));
      this.targetPanel.olaLabel.setText("Response Code:");
      this.targetPanel.olaLabel.setFont(plainFont);
      // Hidden until a first activation attempt fails, when showOffLineResponseUI makes it
      // visible.
      this.targetPanel.olaLabel.setVisible(false);

      this.targetPanel.add(this.targetPanel.olaLabel);

      this.targetPanel.olaResponseInput = new JTextField();
      // A width of 175 lines up its right edge with the fourth code field at x = 320.
      this.targetPanel.olaResponseInput.setBounds(new Rectangle(145, 200, 175, 20));
      // The document is built with 16, while the validator asks for at least 10 characters.
      this.targetPanel.olaResponseInput.setDocument(new JTextFieldLimit(16));
      this.targetPanel.olaResponseInput.setFont(plainFont);
      this.targetPanel.olaResponseInput.setVisible(false);

      this.targetPanel.add(this.targetPanel.olaResponseInput);

      //Response message, empty until a response fails
      this.targetPanel.responseMessageLabel = new JLabel();
      // This box starts at y = 175, spans the response-code row at y = 200, and is added last.
      this.targetPanel.responseMessageLabel.setBounds(new Rectangle(15, 175, 350, 150));
      this.targetPanel.responseMessageLabel.setFont(plainFont);

      this.targetPanel.add(this.targetPanel.responseMessageLabel);
   }
   
   void showOffLineResponseUI(String productName)
   {
      // Only the instructions change here, because the panel sets responseMessageLabel itself.
      this.targetPanel.instructions.setText(String.format(olaInstructionsTextTemplate, productName, productName));
      this.targetPanel.olaLabel.setVisible(true);
      this.targetPanel.olaResponseInput.setVisible(true);
   }

   private static int getOSFontSize()
     {
       int returnValue = 10;

       // os.name is lowercased before the match, so a name such as "Windows 10" gives 12 and any
       // other system name gives 10.
       if (System.getProperty("os.name").toLowerCase().contains("windows"))
       {
         returnValue = 12;
       }

       return returnValue;
     }
}
