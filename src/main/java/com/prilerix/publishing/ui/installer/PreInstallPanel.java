/*
 * Presents the activation-code step of the installer as a custom panel and decides whether the
 * user may move on. setupUI builds the logger, the installer data and the drawer. The drawer puts
 * the controls into this panel's public fields, where the validator and the request builder read
 * them. okToContinue checks the input, joins the four code fields into a LicenceRequest, gets a
 * response and accepts it only when validateLicenceResponse returns a non-zero expiry count. A
 * failed attempt sets showResponseUI, which shows a response-code field; the next attempt then
 * reads the response from that field instead of calling the web service.
 */
package com.prilerix.publishing.ui.installer;

import com.prilerix.publishing.core.ILogger;
import com.prilerix.publishing.core.StringUtilities;
import com.prilerix.publishing.ui.controls.TextInputField;
import com.prilerix.publishing.ui.installer.model.DecodedLicenceResponse;
import com.prilerix.publishing.ui.installer.model.LicenceRequest;
import com.prilerix.publishing.ui.installer.model.LicenceResponse;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PreInstallPanel extends CustomCodePanel
{
   //Private Vars
   private LicenceInstallerData installerData;
   private ILogger installerLogger;
   private PreInstallPanelUIDrawer drawer;
   //SerialVersionUID
   private static final long serialVersionUID = -4475206590836594937L;
   //Statics
   private static String olaResponseValidationText = "Sorry \u2014  that code isn't valid. Please check your digits and try again.";
   //Public Vars
   public boolean showResponseUI = false;
   /**
    * The drawer's drawBaseUI creates and assigns these controls, so they stay null until setupUI
    * has run; the validator and getRequestFromUI use them without null checks.
    */
   public JLabel instructions = null;
   public JLabel responseMessageLabel = null;
   public JLabel activationCodeLabel = null;
   public TextInputField activationCodeInput1 = null;
   public TextInputField activationCodeInput2 = null;
   public TextInputField activationCodeInput3 = null;
   public TextInputField activationCodeInput4 = null;
   public JLabel olaLabel = null;
   public JTextField olaResponseInput = null;

   //Zerog Methods
   public String getTitle()
   {
      return "Enter Activation Code";
   }

   public boolean setupUI (CustomCodePanelProxy customCodePanelProxy)
   {
      // Reset so a fresh setup starts on the web-service path rather than on manual response-code
      // entry.
      this.showResponseUI = false;

      try
      {
         this.installerLogger = new InstallerLogger(customCodePanelProxy);
         this.installerLogger.logMessage("setupUI Called on PreInstall Panel");
         this.installerData = new LicenceInstallerData(this.installerLogger, customCodePanelProxy);
         this.drawer = new PreInstallPanelUIDrawer(this);
         this.drawer.drawUI();
      }
      catch (Exception e)
      {
         // Any failure while building the logger, the data or the controls ends the installation,
         // yet the method still returns true afterwards.
         customCodePanelProxy.abortInstallation(0);
      }

      return true;
   }

   public boolean okToContinue()
   {
      this.installerLogger.logMessage("okToContinue called");
      // Stays false unless a response validates, so every failed check keeps the user on this
      // panel.
      boolean returnValue = false;

      PreInstallPanelInputValidator installerUiValidator = new PreInstallPanelInputValidator(this);
      if (installerUiValidator.validateInput())
      {
         LicenceRequest request = this.getRequestFromUI(this.installerData);

         if (request != null && request.isValid())
         {
            try
            {
               LicenceResponse response = this.getResponse(this.installerLogger, request, this.installerData);

               int daysToExpiry = PreInstallPanel.validateLicenceResponse(response, request);

               // Zero is the rejected result of validateLicenceResponse: a null response from an
               // unreachable service, a null request and a licence the validator refuses all give
               // 0.
               if (daysToExpiry != 0)
               {
                  this.installerData.setActivationDaysToExpiry(Integer.toString(daysToExpiry));
                  this.installerData.setActivationCode(request.ActivationCode);

                  returnValue = true;
               }
               else
               {
                  // From now on getResponse reads the typed response code, and the validator also
                  // checks that field.
                  this.showResponseUI = true;

                  this.drawer.showOffLineResponseUI(this.installerData.getProductShortName());

                  if (response != null)
                  {
                     if (StringUtilities.isNotNullOrWhiteSpace(response.Message))
                     {
                        // Wrapping the message in html lets the JLabel break long text over lines;
                        // on the manual path the message is the preset retry text.
                        String formattedResponseMessage =  String.format("<html>%s</html>", response.Message);

                        this.responseMessageLabel.setText(formattedResponseMessage);
                     }
                  }
               }
            }
            catch (Exception e)
            {
                // Errors from the request, the service or the decoding are only logged, and
                // returnValue stays false so the panel does not advance.
                this.installerLogger.logMessage(e.toString());
            }
         }
      }

      return returnValue;
   }

   public boolean okToGoPrevious()
   {
       this.installerLogger.logMessage("okToGoPrevious called");
       return true;
   }


   //Public Methods
   public void logMessage(String messageToLog)
   {
       // Guarded because the logger is still null if setupUI failed before creating it; blank
       // messages are dropped.
       if (this.installerLogger != null && StringUtilities.isNotNullOrWhiteSpace(messageToLog))
       {
           this.installerLogger.logMessage(messageToLog);
       }
   }


   //Private Methods
   private LicenceRequest getRequestFromUI(LicenceInstallerData installerData)
   {
      // The trimmed groups are joined with no separator, so 1234, 5678, 9012 and 3456 give
      // 1234567890123456.
      StringBuilder activationCodeBuilder = new StringBuilder();

      activationCodeBuilder.append(this.activationCodeInput1.getText().trim());
      activationCodeBuilder.append(this.activationCodeInput2.getText().trim());
      activationCodeBuilder.append(this.activationCodeInput3.getText().trim());
      activationCodeBuilder.append(this.activationCodeInput4.getText().trim());

      return new LicenceRequest(activationCodeBuilder.toString(), installerData.getProductCode(), installerData.getInstallerLocale());
   }


   private LicenceResponse getResponse(ILogger installerLogger, LicenceRequest request, LicenceInstallerData installerData)
   {
      LicenceResponse returnResponse = null;

      // The choice follows showResponseUI, which is false on the first attempt and true once a
      // failure has shown the response-code field.
      if (this.showResponseUI)
      {
         returnResponse = this.getResponseFromUI();
      }
      else
      {
         returnResponse = PreInstallPanel.getResponseFromWebService(installerLogger, request, installerData);
      }

      return returnResponse;
   }

   private LicenceResponse getResponseFromUI()
   {
      LicenceResponse returnLicenceResponse = new LicenceResponse();

      // The manual path carries only the typed code, and Message is preset so that a failed check
      // shows the retry text in responseMessageLabel.
      returnLicenceResponse.ResponseCode = this.olaResponseInput.getText();
      returnLicenceResponse.Message = olaResponseValidationText;

      return returnLicenceResponse;
   }

   public static LicenceResponse getResponseFromWebService(ILogger installerLogger, LicenceRequest request, LicenceInstallerData installerData)
   {
      LicenceResponse returnLicenceResponse = null;
      ActivationServiceClient activationClient = new ActivationServiceClient(installerLogger);

      // When the alive check fails, no request is posted and null comes back, which okToContinue
      // treats as a failure and uses to switch to manual entry.
      if (activationClient.checkIsAlive(installerData))
      {
          returnLicenceResponse = activationClient.postActivationRequest(request, installerData.getApiActivationUrl());
      }

      return returnLicenceResponse;
   }

   public static int validateLicenceResponse(LicenceResponse response, LicenceRequest request)
   {
      // Stays 0 for a null argument or for a response that LicenceValidator rejects; otherwise the
      // decoded expiry, counted in days from the epoch, is returned.
      int returnValue = 0;

      if (response != null && request != null)
      {
         DecodedLicenceResponse decodedResponse = new DecodedLicenceResponse(response, request);
         LicenceValidator validator = new LicenceValidator(decodedResponse, request);

         if (validator.IsValid)
         {
            returnValue = decodedResponse.getDaysFromEpochToExpiry();
         }
      }

      return returnValue;
   }
}
