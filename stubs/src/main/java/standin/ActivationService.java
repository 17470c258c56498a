// Stand-in for the publisher's activation web service, on the JDK's HTTP server on loopback.
// It stands in for a licence server, so it always refuses: it never gives a response code.
package standin;

import com.google.gson.Gson;
import com.prilerix.publishing.ui.installer.model.LicenceRequest;
import com.prilerix.publishing.ui.installer.model.LicenceResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * GET /isalive answers the activation URL; POST /activate answers a LicenceResponse that refuses
 * the LicenceRequest it was sent.
 */
public class ActivationService
{
	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Activation service stand-in on http://localhost:" + server.getAddress().getPort() + "/isalive");
	}

	/**
	 * Starts the service on the given port of loopback; port 0 takes a free one.
	 */
	public static HttpServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String activationUrl = "http://localhost:" + server.getAddress().getPort() + "/activate";
		Gson gson = new Gson();

		server.createContext("/isalive", exchange -> answer(exchange, activationUrl));
		server.createContext("/activate", exchange -> {
			LicenceRequest request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), LicenceRequest.class);
			LicenceResponse response = new LicenceResponse();
			response.ResponseStatus = "0";
			response.Message = "Activation code " + request.ActivationCode + " is not recognised for " + request.ProductCode + ".";
			answer(exchange, gson.toJson(response));
		});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream output = exchange.getResponseBody())
		{
			output.write(bytes);
		}
	}
}
