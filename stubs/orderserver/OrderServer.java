/*
 * Serves every path on loopback, recording and printing each request as path?body; /order/create
 * gets a new order id, replied with the body's amount.
 */
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the order server, on loopback. Requests are kept and printed as "path?body"; an order's
 * gets "&order_id=" its id.
 */
public class OrderServer {
	private final HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<>();

	public OrderServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public List<String> getRequests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String request = exchange.getRequestURI().getPath() + "?" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		String reply = "{}";
		if (request.startsWith("/order/create?")) {
			String orderId = "DS" + System.nanoTime();
			String amount = request.replaceAll(".*amount=([^&]*).*", "$1");
			reply = "{\"orderId\":\"" + orderId + "\",\"payInfo\":\"out_trade_no=" + orderId + "&total_amount=" + amount + "\"}";
			request += "&order_id=" + orderId;
		}
		requests.add(request);
		System.out.println(request);
		byte[] bytes = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		new OrderServer(Integer.parseInt(args[0]));
	}
}
