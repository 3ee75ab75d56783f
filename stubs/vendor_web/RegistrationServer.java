/* Stand-in for the registration server that RegistrationThread's URL names: serves
 * /Vendor_Web/servlet/RecieveInfoServlet on 127.0.0.1 at a free port and keeps every info it received. */
package vendor_web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegistrationServer implements HttpHandler
{
	public final List<String> received = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public RegistrationServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Vendor_Web/servlet/RecieveInfoServlet", this);
		server.start();
	}

	/** host:port, as the "server" setting takes it. */
	public String address()
	{
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	/** Answers "sces" to an info of the seven fields RegistrationThread joins with underscores, "fail" otherwise. */
	public void handle(HttpExchange exchange) throws IOException
	{
		String query = exchange.getRequestURI().getRawQuery();
		String info = query != null && query.startsWith("info=") ? URLDecoder.decode(query.substring(5), "ISO-8859-1") : "";
		received.add(info);
		String[] fields = info.split("_", -1);
		byte[] reply = (fields.length == 7 && fields[0].equals("vendorproducts") ? "sces" : "fail").getBytes();
		exchange.sendResponseHeaders(200, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}
}
