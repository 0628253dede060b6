/*
 * Stand-in for the platform server (the sign-in and billing service the SDK talks to; it is not
 * part of this project and is not rebuilt). A small HTTP server on the port of the shipped
 * settings (src/main/assets/SQNETSDK/config.properties) that answers every call the SDK makes,
 * from what it is sent: accounts held in memory, SMS codes made and logged instead of sent,
 * orders and reports recorded. As a billing stand-in it answers unpaid: orders stay unpaid and
 * platform-coin balances are 0 unless code among the tests changes them.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

public class PlatformServer {

	public static class Account {
		public long UserID;
		public String UserName;
		/** MD5 of the password. */
		public String PassWord;
		public String Mobile = "";
		public String Token = "";
		public float Money;
	}

	public static class Order {
		public String OrderNo;
		public Map<String, String> form;
		public boolean Paid;
	}

	private static PlatformServer shared;

	public final Map<Long, Account> accounts = new LinkedHashMap<>();
	public final Map<String, Long> devices = new HashMap<>();
	public final Map<String, String> sms = new HashMap<>();
	public final Map<String, Order> orders = new LinkedHashMap<>();
	/** The enter-game and level-up reports, each the call's name and its form. */
	public final List<Map<String, String>> reports = new ArrayList<>();
	/** What InitSDK answers: 1 unlocks login, 2 upgrade, 3 bind an old account, 4 notice, below 0 refused. */
	public int handshake;
	public String notice = "服务器将于今晚22:00维护，请提前下线。";
	private final SecureRandom random = new SecureRandom();
	private long nextId = 10000;

	/** Starts the stand-in once per process, on the port of the shipped settings. */
	public static synchronized PlatformServer shared() throws IOException {
		if (shared == null) {
			Properties config = new Properties();
			try (InputStream is = new FileInputStream("src/main/assets/SQNETSDK/config.properties")) {
				config.load(is);
			}
			String basepath = config.getProperty("Basepath");
			shared = new PlatformServer();
			shared.reset();
			HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(basepath.substring(basepath.lastIndexOf(':') + 1))), 0);
			server.createContext("/", shared::handle);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		return shared;
	}

	/** Forgets everything; InitSDK answers 1 again. */
	public synchronized void reset() {
		accounts.clear();
		devices.clear();
		sms.clear();
		orders.clear();
		reports.clear();
		handshake = 1;
	}

	public synchronized Account account(String name) {
		for (Account a : accounts.values())
			if (name.equals(a.UserName))
				return a;
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), form);
		try (InputStream is = ex.getRequestBody()) {
			parse(new String(is.readAllBytes(), StandardCharsets.UTF_8), form);
		}
		String path = ex.getRequestURI().getPath();
		String host = ex.getRequestHeaders().getFirst("Host");
		String type = "text/plain";
		String body;
		synchronized (this) {
			if (path.startsWith("/Api/") && path.endsWith(".ashx")) {
				String call = path.substring(5, path.length() - 5);
				body = answer(call, form, host, ex);
				if (body != null && body.startsWith("<"))
					type = "text/html";
			} else if (path.equals("/AliCallBack") || path.equals("/YeeCallBack")) {
				type = "text/html";
				body = "<html><body>支付完成，正在返回游戏……</body></html>";
			} else {
				body = null;
			}
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	private String answer(String call, Map<String, String> f, String host, HttpExchange ex) {
		Account user = accounts.get(toLong(f.get("UserID")));
		switch (call) {
		case "GetIP":
			return "1|" + ex.getRemoteAddress().getAddress().getHostAddress();
		case "InitSDK": {
			Long device = devices.computeIfAbsent(f.getOrDefault("DeviceNo", ""), k -> nextId++);
			switch (handshake) {
			case 1:
				return "1|" + device;
			case 2:
				return "2|" + device + "|http://" + host + "/Download/game.apk";
			case 3:
				return "3|" + device + "|" + newAccount(null, null).UserID;
			case 4:
				return "4|" + device + "|" + Base64.getEncoder().encodeToString(notice.getBytes(StandardCharsets.UTF_8));
			default:
				return handshake + "|设备未通过验证，请稍后再试";
			}
		}
		case "UserLogin": {
			Account a = account(f.getOrDefault("UserName", ""));
			if (a == null)
				return "-1";
			if (!a.PassWord.equals(f.get("PassWord")))
				return "-2";
			a.Token = token();
			return a.UserID + "|" + a.UserName + "|" + a.Token + "|||" + a.Mobile + "||||" + a.Money;
		}
		case "UserReg": {
			String name = f.getOrDefault("UserName", "");
			if (name.isEmpty())
				return "-1";
			if (account(name) != null)
				return "0";
			String pwd = f.getOrDefault("PassWord", "");
			if (pwd.isEmpty()) {
				String made = String.format("%06d", random.nextInt(1000000));
				System.out.println("[platform] password made for " + name + ": " + made);
				pwd = md5(made);
			}
			Account a = newAccount(name, pwd);
			a.Mobile = f.getOrDefault("Mobile", "");
			a.Token = token();
			return a.UserID + "|" + a.UserName + "|" + a.Token + "|" + a.PassWord;
		}
		case "BindUser":
			if (account(f.getOrDefault("UserName", "")) != null)
				return "-1";
			if (user == null)
				return "0";
			user.UserName = f.get("UserName");
			user.PassWord = f.get("PassWord");
			return "1";
		case "SendSMS": {
			String mobile = f.getOrDefault("Mobile", "");
			if (!mobile.matches("1\\d{10}"))
				return "0|手机号码格式不正确";
			if ("1".equals(f.get("Type")) && account(mobile) != null)
				return "0|该手机号已注册";
			String code = String.format("%06d", random.nextInt(1000000));
			sms.put(mobile, code);
			System.out.println("[platform] SMS to " + mobile + ": code " + code);
			return "1|" + code;
		}
		case "UserPayAction":
		case "KaPay":
			if (user == null)
				return "-1|用户不存在";
			if (toLong(f.get("Money")) <= 0)
				return "-2|充值金额不正确";
			return "1|" + newOrder(f).OrderNo;
		case "CHMoneyPay": {
			if (user == null)
				return "-1|用户不存在";
			long money = toLong(f.get("Money"));
			if (money <= 0)
				return "-2|充值金额不正确";
			if (money > user.Money)
				return "-3|爱娱乐币余额不足";
			user.Money -= money;
			Order o = newOrder(f);
			o.Paid = true;
			return "1|" + o.OrderNo;
		}
		case "GetPayOrder": {
			Order o = orders.get(f.getOrDefault("OrderNo", ""));
			if (o == null)
				return "-1|订单不存在";
			return (o.Paid ? "1|" : "0|") + o.OrderNo;
		}
		case "InGame":
		case "LevelUp":
			if (user == null)
				return "-1";
			Map<String, String> report = new HashMap<>(f);
			report.put("Call", call);
			reports.add(report);
			return "0";
		case "AliPay":
		case "YeePay": {
			Order o = orders.get(f.getOrDefault("OrderNo", ""));
			if (o == null)
				return "<html><body>订单不存在</body></html>";
			String back = "http://" + host + (call.equals("AliPay") ? "/AliCallBack" : "/YeeCallBack") + "?OrderNo=" + o.OrderNo;
			return "<html><body><p>订单 " + o.OrderNo + "：" + o.form.get("Money") + " 元</p><a href=\"" + back
					+ "\">完成支付</a></body></html>";
		}
		case "FindPassword": {
			if (!f.containsKey("UserName"))
				return "<html><body><form method=\"post\">账号：<input name=\"UserName\"/> 手机：<input name=\"Mobile\"/> "
						+ "新密码：<input name=\"PassWord\" type=\"password\"/><input type=\"submit\" value=\"重置密码\"/></form></body></html>";
			Account a = account(f.get("UserName"));
			String pwd = f.getOrDefault("PassWord", "");
			if (a == null || a.Mobile.isEmpty() || !a.Mobile.equals(f.get("Mobile")))
				return "<html><body>账号与手机号不匹配</body></html>";
			if (pwd.length() < 6 || pwd.length() > 16)
				return "<html><body>密码须为6-16位字符</body></html>";
			a.PassWord = md5(pwd);
			return "<html><body>密码已重置，请用新密码登录</body></html>";
		}
		default:
			return null;
		}
	}

	public synchronized Account newAccount(String name, String pwd) {
		Account a = new Account();
		a.UserID = nextId++;
		a.UserName = name;
		a.PassWord = pwd;
		accounts.put(a.UserID, a);
		return a;
	}

	private Order newOrder(Map<String, String> form) {
		Order o = new Order();
		o.OrderNo = "SQ" + (nextId++);
		o.form = form;
		orders.put(o.OrderNo, o);
		return o;
	}

	private String token() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	private static long toLong(String value) {
		try {
			return Long.parseLong(value);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static void parse(String text, Map<String, String> into) {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b & 0xFF));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
