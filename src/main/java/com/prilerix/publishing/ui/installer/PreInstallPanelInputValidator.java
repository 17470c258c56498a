/*
 * Checks the text in a PreInstallPanel's input fields before okToContinue builds a request. The
 * four activation-code fields are always checked. The response-code field is checked only after
 * the panel has set showResponseUI. Each result is written to the panel's log.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.core.StringUtilities;

class PreInstallPanelInputValidator
{
   private PreInstallPanel targetPanel;

   PreInstallPanelInputValidator(PreInstallPanel panel)
   {
      this.targetPanel = panel;
   }

   boolean validateInput()
   {
      boolean validInput = true;

      // Each activation group must hold exactly four characters that StringUtilities.isNumeric
      // accepts; the text is checked untrimmed here, unlike in getRequestFromUI.
      validInput = validateActivationCode(this.targetPanel);

      if (this.targetPanel.showResponseUI)
      {
         validInput = validInput && validateResponseCodeInput(this.targetPanel);
      }

      return validInput;
   }

   private static boolean validateActivationCode (PreInstallPanel preInstallPanel)
   {
      boolean returnValue = true;

      // The && chain skips validateActivationQuadruplet for later fields once one group has
      // failed.
      returnValue = returnValue && validateActivationQuadruplet(preInstallPanel.activationCodeInput1.getText());
      returnValue = returnValue && validateActivationQuadruplet(preInstallPanel.activationCodeInput2.getText());
      returnValue = returnValue && validateActivationQuadruplet(preInstallPanel.activationCodeInput3.getText());
      returnValue = returnValue && validateActivationQuadruplet(preInstallPanel.activationCodeInput4.getText());

      preInstallPanel.logMessage(new StringBuilder("Activation Code Input Validation: ").append(returnValue).toString());

      return returnValue;
   }

   private static boolean validateResponseCodeInput (PreInstallPanel preInstallPanel)
   {
      boolean returnValue = true;

      String olaInputText = preInstallPanel.olaResponseInput.getText();

      returnValue = returnValue && olaInputText != null;
      // At least ten characters are required, and the drawer gives this field a
      // JTextFieldLimit(16) document.
      returnValue = returnValue && olaInputText.length() >= 10;
      returnValue = returnValue && StringUtilities.isNumeric(olaInputText);

      preInstallPanel.logMessage(new StringBuilder("Response Code Input Validation: ").append(returnValue).toString());

      return returnValue;
   }

   private static boolean validateActivationQuadruplet(String quadrupletText)
   {
      boolean returnValue = quadrupletText != null;

      returnValue = returnValue && quadrupletText.length() == 4;
      returnValue = returnValue && StringUtilities.isNumeric(quadrupletText);

      return returnValue;
   }
}
