package com.prilerix.publishing.core.communication;

import com.prilerix.publishing.core.ILogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.activity.InvalidActivityException;

public class Communication {
	/**
	 * This method will transmit the JSON string provided to the targetAddress and return the server's String response.
	 * 
	 * @param logger - an object with which to log errors
	 * @param targetAddress - the address to send a POST request to
	 * @param jsonToPost - the JSON string to transmit to the targetAddress
	 * @return the JSON response string from the server
     * @throws InvalidActivityException rethrows any underlying exception, wrapping it inside this one
	 */
	public static String postJSON(ILogger logger, String targetAddress, String jsonToPost)
            throws InvalidActivityException{
		String returnResponse = null;

        HttpURLConnection connection = null;
        try {
            connection = setUpJSONConnection(logger, targetAddress);
            connection.connect();
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            byte[] parameters = jsonToPost.getBytes("UTF-8");
            outputStream.write(parameters);
            outputStream.close();

            returnResponse = readHttpResponseStream(logger, connection);
        } catch (MalformedURLException e) {
            //Crap. Something went horribly wrong, rethrow the exception, wrapping it inside this one.
            logger.logMessage(e.toString());
            throw new InvalidActivityException(e);
        } catch (ProtocolException e) {
            //Dang. Something else went horribly wrong...r.e.t.h.r.o.w. the exception, wrapping it inside this one.
            logger.logMessage(e.toString());
            throw new InvalidActivityException(e);
        } catch (IOException e) {
            //...sigh. Something went wrong again...rethrow the exception, wrapping it inside this one.
            logger.logMessage(e.toString());
            throw new InvalidActivityException(e);
        }

		return returnResponse;
	}

	public static String readHttpResponseStream(ILogger logger, HttpURLConnection connection) throws IOException{
        InputStream in = null;
        StringBuilder returnString = new StringBuilder();
        int responseCode;

        try {
            responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){
                in = connection.getInputStream();

                // Reads the response and translates it into a Java String object
                InputStreamReader inReader = new InputStreamReader(in, "UTF-8");
                BufferedReader buffReader = new BufferedReader(inReader);

                String line = buffReader.readLine();
                while (line != null){
                    returnString.append(line);
                    line = buffReader.readLine();
                }

                in.close();
                buffReader.close();
            } else {
                //Weird. The connection failed in some way.
                throw new IOException("HttpUrlConnection (" +
                        connection.getURL() + ") bad response code (" + responseCode + ")");
            }
        } catch (IOException e) {
            logger.logMessage(e.toString());
            throw e;
        }

        return returnString.toString();
	}	

	public static HttpURLConnection setUpJSONConnection(ILogger logger, String targetAddress) throws IOException{
		HttpURLConnection connection = null;
		URL targetUrl = null;

        try {
            targetUrl = new URL(targetAddress);
            connection = (HttpURLConnection)targetUrl.openConnection();

            connection.setDoInput(true);
            connection.setDoOutput(true);

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("charset", "utf-8");

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
        } catch (MalformedURLException e) {
            //Crap. Something went horribly wrong.
            logger.logMessage(e.toString());
            throw e;
        } catch (ProtocolException e) {
            //Something else went horribly wrong...
            logger.logMessage(e.toString());
            throw e;
        } catch (IOException e) {
            //...sigh. Something went wrong again...
            logger.logMessage(e.toString());
            throw e;
        }

		return connection;
	}
}
