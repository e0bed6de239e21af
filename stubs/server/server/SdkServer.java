// Stand-in: the SDK's account and payment server, in process on loopback. It keeps accounts, bindings and orders
// in memory, answers from what it is sent, and records every request.
package server;

import com.sun.net.httpserver.*;

import org.json.*;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

public class SdkServer implements HttpHandler {
	public static final String BASE = "http://127.0.0.1:18780/";
	public final Map<String, List<Map<String, String>>> requests = new ConcurrentHashMap<>();
	public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
	private final List<Map<String, String>> users = new ArrayList<>();

	public static SdkServer start() throws IOException {
		SdkServer server = new SdkServer();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18780), 0);
		http.createContext("/", server);
		http.start();
		return server;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String action = exchange.getRequestURI().getPath().substring(1), body = "<html>" + action + " " + exchange.getRequestURI().getQuery() + "</html>";
		if (!action.startsWith("web/")) {
			Map<String, String> p = new HashMap<>();
			for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
				p.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
			}
			requests.computeIfAbsent(action, k -> new CopyOnWriteArrayList<>()).add(p);
			try {
				body = answer(action, p).toString();
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		exchange.sendResponseHeaders(200, body.getBytes("UTF-8").length);
		exchange.getResponseBody().write(body.getBytes("UTF-8"));
		exchange.close();
	}

	private JSONObject answer(String action, Map<String, String> p) throws JSONException {
		JSONObject data = new JSONObject();
		Map<String, String> user = find("account", p.get("account"));
		switch (action) {
			case "init":
				return ok(data.put("fb_url", BASE + "web/fb").put("fb_share_url", BASE + "web/fbshare")
						.put("fb_group_url", BASE + "web/fbgroup").put("web_url", BASE + "web/"));
			case "register":
				return user != null ? fail(1001, "account already exists") : login(newUser(p.get("account"), p.get("password")), data);
			case "fastRegister":
				user = newUser("guest" + users.size(), UUID.randomUUID().toString().substring(0, 8));
				return login(user, data.put("account", user.get("account")).put("password", user.get("password")));
			case "login":
				return user == null ? fail(1002, "no such account")
						: user.get("password").equals(p.get("password")) ? login(user, data) : fail(1003, "wrong password");
			case "thirdLogin":
				String type = p.get("type");
				user = "0".equals(p.get("create")) ? find("uid", p.get("uid")) : null;
				user = user != null ? user : find(type, p.get("tuid"));
				if (user == null) {
					user = newUser(null, null);
					user.put("username", type + user.get("uid"));
				}
				user.put(type, p.get("tuid"));
				return login(user, data);
			case "bindInfo":
				user = find("uid", p.get("uid"));
				return ok(data.put("fb", user.containsKey("fb") ? 1 : 0).put("google", user.containsKey("google") ? 1 : 0));
			case "order":
				orders.add(p);
				return ok(data.put("orderid", "order" + orders.size()));
			case "pay":
				for (Map<String, String> order : orders) {
					if (!order.containsKey("paid") && order.get("uid").equals(p.get("uid")) && order.get("productid").equals(p.get("productid"))) {
						order.put("paid", p.get("token"));
						return ok(data);
					}
				}
				return fail(1004, "no unpaid order of this product");
			default:
				return ok(data);
		}
	}

	private Map<String, String> newUser(String account, String password) {
		Map<String, String> user = new HashMap<>();
		user.put("uid", "" + (10000 + users.size()));
		user.put("account", account);
		user.put("username", account);
		user.put("password", password);
		users.add(user);
		return user;
	}

	private Map<String, String> find(String key, String value) {
		for (Map<String, String> user : users) {
			if (value != null && value.equals(user.get(key))) return user;
		}
		return null;
	}

	private static JSONObject login(Map<String, String> user, JSONObject data) throws JSONException {
		return ok(data.put("uid", user.get("uid")).put("username", user.get("username")).put("token", UUID.randomUUID().toString()));
	}

	private static JSONObject ok(JSONObject data) throws JSONException {
		return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
	}

	private static JSONObject fail(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}
}
