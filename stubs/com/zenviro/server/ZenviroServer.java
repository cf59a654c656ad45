/*
 * Stand-in for the app's backend server: the several host names and the one fixed IP address in the app's code all
 * stand for this one server. A small working replacement of it, on the JDK's com.sun.net.httpserver and Gson, with its
 * data in memory, seeded at start from stubs/com/zenviro/server/seed.json (run from the project root; the system property
 * zenviro.seed overrides the path).
 *
 * Run:   java -cp <classes>:<gson.jar> com.zenviro.server.ZenviroServer [port]      (port 8089 by default)
 * Tests: ZenviroServer.start(0) (a free loopback port, returns the base URL and sets the property zenviro.server),
 *        ZenviroServer.stop(), baseUrl(), lastSmsCode(phone), setVersionCode(n), expireTokens(), loginElsewhere(phone),
 *        doctorReply(phone, text), decideReservation(id, beconfirm), postAs(phone, categoryId, content),
 *        addRecords(phone, daysBack, n), record(phone, desc), publishEducation(appid, title), withdrawEducation(eduid),
 *        stored(kind).
 */
package com.zenviro.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZenviroServer {

	/** Keys whose text the app URL-decodes on reading (TextUtil.decode / UrlDecoder): sent URL-encoded. */
	static final Set<String> DECODED = new HashSet<String>(Arrays.asList("realname", "contentshort", "content", "name",
			"tname", "ReplyContent", "ReplyRealname", "username", "rightcontent", "author", "title", "desc", "academic",
			"positions", "positions1", "hostitle", "protitle", "detaildepartname", "terrtitle", "address", "departname",
			"provinces", "checadd", "city", "district", "workcompany", "positiontitle", "docname", "nickname",
			"telassistant", "olmessage", "messagecontent", "chatstitle", "chatscontent", "chatsNextcontent",
			"departments", "medicalhospital", "medicaldesc", "week", "outpatientType", "hospital", "patientname",
			"description", "recorddesc", "context", "event", "disease", "mode", "YPMC", "YPMC_SP", "GYTJ",
			"PERMIT_NUMBER", "SCCJ", "YPGG", "SYZ"));
	/** Paths answered without a token. */
	static final Set<String> OPEN = new HashSet<String>(Arrays.asList("/login/applogin", "/register/query",
			"/register/phonenumexist", "/register/appsendsms", "/register/appregister", "/register/getCountstatus",
			"/register/getbackpass", "/register/setpass", "/log/logupload", "/patient.xml",
			"/portal/health_secretary_update.do"));
	/** Paths that need no user, but check a token when one is carried. */
	static final Set<String> LOOSE = new HashSet<String>(Arrays.asList("/getProvince", "/getCity",
			"/portal/mobilehospitals.do", "/medicinfo/search", "/medicinfo/info"));
	static final String OFFLINE = "您的账号已在其他设备登录，您已被迫下线。如非本人操作，请尽快修改密码。";
	static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	static final int PAGE = 10;
	static final Gson GSON = new Gson();
	static final Object LOCK = new Object();
	static final Random RANDOM = new Random();

	static HttpServer server;
	static ExecutorService executor;
	static JsonObject db;
	static int seq;
	static final Map<String, byte[]> files = new HashMap<String, byte[]>();
	static final Map<String, Session> sessions = new HashMap<String, Session>();
	static final Map<String, String> smsCodes = new HashMap<String, String>();
	static final Map<String, String> accessKeys = new HashMap<String, String>();
	static volatile int versionCode = -1;

	static class Session {
		final String phone, imei;
		boolean expired, replaced;

		Session(String phone, String imei) {
			this.phone = phone;
			this.imei = imei;
		}
	}

	static class Upload {
		final String name;
		final byte[] data;

		Upload(String name, byte[] data) {
			this.name = name;
			this.data = data;
		}
	}

	static class Req {
		String path, base;
		final Map<String, String> params = new LinkedHashMap<String, String>();
		final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();
		JsonObject user;

		String get(String k) {
			String v = params.get(k);
			return v == null ? "" : v;
		}
	}

	static class Raw {
		final String type;
		final byte[] data;

		Raw(String type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Server replacement running at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
	}

	// ------------------------------------------------------------------ API for tests

	/** Starts on the loopback port given (0 = a free one) with fresh seed data; returns the base URL. */
	public static synchronized String start(int port) throws IOException {
		stop();
		versionCode = -1;
		synchronized (LOCK) {
			load();
		}
		// Listens on the loopback address only, so only the same machine can reach it, unlike the
		// app's backend, which the app reaches by host name.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ZenviroServer::handle);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "zenviro-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.start();
		System.setProperty("zenviro.server", baseUrl());
		return baseUrl();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	static int port() {
		return server == null ? -1 : server.getAddress().getPort();
	}

	public static String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	/** The last SMS code sent to this phone number (null if none). */
	public static String lastSmsCode(String phone) {
		synchronized (LOCK) {
			return smsCodes.get(phone);
		}
	}

	/** Version code served in /patient.xml; default: system property zenviro.version, else 1. */
	public static void setVersionCode(int code) {
		versionCode = code;
	}

	static int getVersionCode() {
		return versionCode > 0 ? versionCode : Integer.getInteger("zenviro.version", 1);
	}

	/** Every token issued so far expires: the next call with one answers status 2. */
	public static void expireTokens() {
		synchronized (LOCK) {
			for (Session s : sessions.values()) s.expired = true;
		}
	}

	/** A login of this account from another device: the app's token is replaced (status 3). */
	public static String loginElsewhere(String phone) {
		synchronized (LOCK) {
			return issue(user(phone), "another-device");
		}
	}

	/** The doctor the account is with now writes a chat message to it. */
	public static void doctorReply(String phone, String text) {
		synchronized (LOCK) {
			JsonObject u = user(phone);
			add("chats", obj("id", id(), "userid", intOf(u, "userid"), "appid", strOf(u, "appid"), "direct", 1, "mold", 0,
					"text", text, "res", new JsonArray(), "time", System.currentTimeMillis(), "delivered", false));
		}
	}

	/** The doctor decides a reservation: 1 accepted, 2 or 3 refused. */
	public static void decideReservation(int id, int beconfirm) {
		synchronized (LOCK) {
			JsonObject r = find("reservations", "id", id);
			r.addProperty("beconfirm", beconfirm);
			r.addProperty("checktime", System.currentTimeMillis());
		}
	}

	/** Adds n disease courses without pictures to the account, "复诊<d>" dated d days back for d = daysBack, daysBack + 1, ... */
	public static void addRecords(String phone, int daysBack, int n) {
		synchronized (LOCK) {
			for (int d = daysBack; d < daysBack + n; d++)
				add("records", obj("id", id(), "userid", intOf(user(phone), "userid"), "medicaltime", LocalDate.now().minusDays(d).toString(),
						"medicatype", 2, "medicaldesc", "复诊" + d, "medicalhospital", "", "departments", "", "images", new JsonArray(),
						"time", System.currentTimeMillis()));
		}
	}

	/** The account's disease course with this description (null if none). */
	public static JsonObject record(String phone, String desc) {
		synchronized (LOCK) {
			for (JsonObject x : all("records"))
				if (intOf(x, "userid") == intOf(user(phone), "userid") && strOf(x, "medicaldesc").equals(desc)) return x.deepCopy();
			return null;
		}
	}

	/** This account posts text (no pictures) in a community category; returns the post id. */
	public static int postAs(String phone, int categoryId, String content) {
		synchronized (LOCK) {
			int id = id();
			add("posts", obj("id", id, "categoryid", categoryId, "uid", intOf(user(phone), "userid"), "top", 0, "content", content,
					"img", new JsonArray(), "view", 0, "time", System.currentTimeMillis()));
			return id;
		}
	}

	/** The doctor of this app id publishes an article now; returns its eduid. */
	public static int publishEducation(String appid, String title) {
		synchronized (LOCK) {
			int id = id();
			add("educations", obj("eduid", id, "appid", appid, "types", 1, "author", "", "title", title, "desc", title,
					"img", "upload/edu/1.jpg", "img_scale", "0.6", "time", System.currentTimeMillis(), "content", "<p>" + title + "</p>"));
			return id;
		}
	}

	/** The doctor of this app id answers a health question now. */
	public static void publishSecret(String appid, String title) {
		synchronized (LOCK) {
			add("secretary", obj("questionid", id(), "appid", appid, "title", title, "content", title, "time", System.currentTimeMillis()));
		}
	}

	/** The doctor withdraws an article. */
	public static void withdrawEducation(int eduid) {
		synchronized (LOCK) {
			remove("educations", find("educations", "eduid", eduid));
		}
	}

	/** Copies of what the server keeps of a kind (e.g. "feedback", "crashlogs"). */
	public static List<JsonObject> stored(String kind) {
		synchronized (LOCK) {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject x : all(kind)) l.add(x.deepCopy());
			return l;
		}
	}

	// ------------------------------------------------------------------ seed

	static void load() throws IOException {
		String name = System.getProperty("zenviro.seed", "stubs/com/zenviro/server/seed.json");
		String text = new String(Files.readAllBytes(Paths.get(name)), StandardCharsets.UTF_8);
		files.clear();
		sessions.clear();
		smsCodes.clear();
		accessKeys.clear();
		seq = 10000;
		db = (JsonObject) seedValue(JsonParser.parseString(text));
	}

	/** Resolves "@d+N" (a date) and "@t-N HH:mm" (epoch ms) and makes each upload/ path a served placeholder (a "_s."
	 * thumbnail path is kept under its full name; file() serves it under both). */
	static JsonElement seedValue(JsonElement e) {
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), seedValue(x.getValue()));
			return o;
		}
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) a.add(seedValue(x));
			return a;
		}
		if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
		String v = e.getAsString();
		Matcher m = Pattern.compile("@([dt])([+-]\\d+)(?: (\\d\\d):(\\d\\d))?").matcher(v);
		if (m.matches()) {
			LocalDate d = LocalDate.now().plusDays(Integer.parseInt(m.group(2)));
			if (m.group(1).equals("d")) return new JsonPrimitive(d.toString());
			LocalDateTime t = d.atTime(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
			return new JsonPrimitive(t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
		}
		if (v.startsWith("upload/")) {
			// Every seeded .jpg or .png path gets the same PNG bytes and every other path gets a
			// short text, where the backend serves the stored files themselves.
			byte[] b = v.endsWith(".jpg") || v.endsWith(".png") ? PNG : ("placeholder " + v).getBytes(StandardCharsets.UTF_8);
			files.put(v.replace("_s.", "."), b);
		}
		return e;
	}

	// ------------------------------------------------------------------ http

	static void handle(HttpExchange ex) throws IOException {
		int code = 200;
		Raw out;
		try {
			Req r = parse(ex);
			Object res;
			synchronized (LOCK) {
				res = route(r);
			}
			if (res == null) {
				code = 404;
				out = json(fail("not found: " + r.path));
			} else {
				out = res instanceof Raw ? (Raw) res : json((JsonElement) res);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = json(fail(String.valueOf(e)));
		}
		ex.getResponseHeaders().set("Content-Type", out.type);
		ex.sendResponseHeaders(code, out.data.length == 0 ? -1 : out.data.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out.data);
		}
	}

	static Raw json(JsonElement e) {
		return new Raw("application/json;charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
	}

	static Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.path = ex.getRequestURI().getPath();
		String host = ex.getRequestHeaders().getFirst("Host");
		r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
		form(ex.getRequestURI().getRawQuery(), r.params);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
		if (type != null && type.toLowerCase().startsWith("multipart/") && m.find()) {
			multipart(body, m.group(1), r);
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8), r.params);
		}
		return r;
	}

	/** key=value&... ; a repeated key keeps its last value. */
	static void form(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			into.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
		}
	}

	static void multipart(byte[] b, String boundary, Req r) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(b, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
			start += 2;
			int next = indexOf(b, delim, start);
			if (next < 0) break;
			int headEnd = indexOf(b, blank, start);
			if (headEnd >= 0 && headEnd < next) {
				String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
				String name = attr(head, "name"), fileName = attr(head, "filename");
				if (name != null && fileName != null) r.uploads.put(name, new Upload(fileName, data));
				else if (name != null) r.params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	static String attr(String head, String key) {
		Matcher m = Pattern.compile("(?<![A-Za-z])" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static int indexOf(byte[] b, byte[] what, int from) {
		outer:
		for (int i = from; i <= b.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
			return i;
		}
		return -1;
	}

	// ------------------------------------------------------------------ routing

	static Object route(Req r) {
		String p = r.path;
		boolean isFile = p.matches(".*/[^/]*\\.[^/.]+") && !p.endsWith(".do") && !p.equals("/patient.xml");
		if (isFile) return file(p);
		if (!OPEN.contains(p) && (!LOOSE.contains(p) || r.params.containsKey("token"))) {
			Session s = sessions.get(r.get("token"));
			if (s == null || s.expired)
				return obj("status", 2, "error", "登录已过期");
			if (s.replaced) return obj("status", 3, "error", enc(OFFLINE));
			r.user = user(s.phone);
		}
		switch (p) {
		case "/patient.xml": return versionXml(r);
		case "/login/applogin": return login(r);
		case "/register/query": case "/center/mydoctorquery": return ok(docList(searchDoctors(r.get("keyword"))));
		case "/register/phonenumexist": return phoneExists(r);
		case "/register/appsendsms": return sendSms(r);
		case "/register/appregister": return register(r);
		case "/register/getCountstatus": return ok(user(r.get("cellphone")) != null ? 1 : 0);
		case "/register/getbackpass": return getBackPass(r);
		case "/register/setpass": return setPass(r);
		case "/center/updatepassword": return updatePassword(r);
		case "/center/userinfoupdate": return updateUserInfo(r);
		case "/center/imageupload": return uploadAvatar(r);
		case "/center/mydoctorlist": return ok(docList(myDoctors(r.user)));
		case "/center/mydoctorreg": return bindDoctor(r);
		case "/center/mydoctorchange": return changeDoctor(r);
		case "/center/mydoctordel": return unbindDoctor(r);
		case "/getProvince": return ok(names(db.getAsJsonObject("regions")));
		case "/getCity": return ok(names(region(r.get("pro"))));
		case "/portal/mobilehospitals.do": return hospitals(r);
		case "/indexapp": return home(r);
		case "/doctor/doctorinfo": return team(r);
		case "/doctor/doctorallinfo": return doctorAll(r);
		case "/thanks/thankslist": return ok(arr(page(where("thanks", o -> strOf(o, "appid").equals(appid(r)), true), r), ZenviroServer::judge));
		case "/thanks/thanksadd": return addThanks(r);
		case "/edu/list": return eduList(r);
		case "/edu/detail": return eduDetail(r);
		case "/edu/good": return eduGood(r);
		case "/edu/gooddel": return eduGoodDel(r);
		case "/edu/comment": case "/advice/advicecomment": return eduComment(r);
		case "/edu/commentlist": return ok(eduComments(r.get("eduid"), r));
		case "/edu/commentdel": return eduCommentDel(r);
		case "/edu/edu2commentdel": return eduSignUpDel(r);
		case "/questions/questionsCategoryList": return categories(r);
		case "/questions/questionsList": return postList(r);
		case "/questions/questionsdetail": return postDetail(r);
		case "/questions/questionsinsert": return addPost(r);
		case "/questions/questionsreplyadd": return addReply(r);
		case "/questions/questionsgood": return praisePost(r);
		case "/questions/questionsdel": return deletePost(r);
		case "/questions/myquestionslist": return myPosts(r);
		case "/questions/questionsMessage": return ok(arr(page(messages(r.user), r), o -> o));
		case "/questions/getquestionsreadmessage": return readMessage(r);
		case "/question/hList": return secretaryList(r);
		case "/question/hdetail": return secretaryDetail(r);
		case "/portal/health_secretary_update.do": return secretaryPage(r);
		case "/medicinfo/search": return medicineSearch(r);
		case "/medicinfo/info": return medicineInfo(r);
		case "/medicalrecord/medicalrecordList": return recordList(r);
		case "/medicalrecord/savemedicalrecord": return saveRecord(r);
		case "/medicalrecord/deleterecord": return deleteRecord(r);
		case "/reservation/gettimeofweek": return slots(r);
		case "/reservation/savereservationinfo": return reserve(r);
		case "/reservation/mytimelist": return reservationList(r);
		case "/reservation/mytimedetail": return reservationDetail(r);
		case "/reservation/deletemytimelist": return cancelReservation(r);
		case "/notice/getnoticecount": return notices(r);
		case "/notice/noticesetfollow": return followupSeen(r);
		case "/followup/list": return followups(r);
		case "/onlinechats/getchatlist": return consultations(r);
		case "/onlinechats/getchatdetail": return consultationDetail(r);
		case "/onlinechats/getchatnewmessage": return newMessages(r);
		case "/onlinechats/sendmessage": return sendMessage(r);
		case "/onlinechats/onlinetalkoupload": return upload(r);
		case "/setup/infoback": return feedback(r);
		case "/log/logupload": return crashLogs(r);
		default: return null;
		}
	}

	static Object file(String path) {
		String k = path.startsWith("/") ? path.substring(1) : path;
		for (String pre : new String[] {"clinic/", "app/", "medapp/", "files/"}) {
			if (k.startsWith(pre) && !files.containsKey(k)) {
				k = k.substring(pre.length());
				break;
			}
		}
		byte[] b = files.containsKey(k) ? files.get(k) : files.get(k.replace("_s.", "."));
		if (b == null) return null;
		String ext = k.substring(k.lastIndexOf('.') + 1).toLowerCase();
		String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
				: ext.equals("mp3") ? "audio/mpeg" : ext.equals("mp4") ? "video/mp4"
				: ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		return new Raw(type, b);
	}

	static Object versionXml(Req r) {
		int v = getVersionCode();
		String apk = "ExamplePatient_" + v + ".apk";
		// The update file is a short text under an .apk name, not an installable package like the
		// one the backend's update check offers.
		if (!files.containsKey(apk)) files.put(apk, ("placeholder package, version " + v).getBytes(StandardCharsets.UTF_8));
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n<versionCode>" + v + "</versionCode>\n<url>"
				+ r.base + "/files/" + apk + "</url>\n<desc>发现新版本" + v + "，修复了已知问题，提升了稳定性。</desc>\n</update>\n";
		return new Raw("text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	// ------------------------------------------------------------------ accounts

	static Object login(Req r) {
		JsonObject u = user(r.get("cellphone"));
		if (u == null || !strOf(u, "password").equals(r.get("password"))) return ok(obj("type", 0));
		JsonArray docs = u.getAsJsonArray("doctors");
		String appid = r.get("appid");
		if (appid.isEmpty() && docs.size() > 1) {
			JsonArray list = new JsonArray();
			for (JsonElement a : docs) list.add(obj("docname", strOf(doctor(a.getAsString()), "realname"), "appid", a.getAsString()));
			return ok(obj("type", 2, "data", list));
		}
		if (!docs.contains(new JsonPrimitive(appid))) appid = docs.get(0).getAsString();
		u.addProperty("appid", appid);
		String token = issue(u, r.get("imei"));
		JsonObject data = obj("token", token, "type", 1, "user", loginUser(u), "doctor", loginDoctor(doctor(appid)));
		return ok(obj("type", 1, "data", data));
	}

	/** A login keeps the account's token when it is still good and comes from the same device; else a new one. */
	static String issue(JsonObject u, String imei) {
		Session cur = sessions.get(strOf(u, "token"));
		if (cur != null && !cur.expired && !cur.replaced && cur.imei.equals(imei)) return strOf(u, "token");
		if (cur != null) cur.replaced = true;
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, new Session(strOf(u, "cellphone"), imei));
		u.addProperty("token", token);
		return token;
	}

	static JsonObject loginUser(JsonObject u) {
		return pick(u, "avator", "cellphone", "city", "gender", "idcard", "nickname", "provinces", "realname", "userid");
	}

	static JsonObject loginDoctor(JsonObject d) {
		JsonObject o = pick(d, "academic", "appid", "avator", "docid", "realname");
		o.addProperty("docname", strOf(d, "realname"));
		o.addProperty("docid", intOf(d, "docid"));
		return o;
	}

	static boolean mobile(String phone) {
		return phone.matches("1[3-9]\\d{9}");
	}

	static Object phoneExists(Req r) {
		if (!mobile(r.get("cellphone"))) return fail("手机号码格式不正确");
		JsonObject u = user(r.get("cellphone"));
		return ok(u == null ? 0 : bound(u, r.get("appid")) ? 1 : 2);
	}

	static Object sendSms(Req r) {
		String phone = r.get("cellphone");
		if (!mobile(phone)) return fail("手机号码格式不正确");
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		smsCodes.put(phone, code);
		// Nothing reaches the phone: the code is only printed and kept in smsCodes for
		// lastSmsCode, where the backend sends it to the number as a text message.
		System.out.println("[zenviro-server] SMS code for " + phone + ": " + code);
		return ok("ok");
	}

	static boolean codeOk(Req r) {
		return !r.get("code").isEmpty() && r.get("code").equals(smsCodes.get(r.get("cellphone")));
	}

	static Object register(Req r) {
		String phone = r.get("cellphone"), appid = r.get("appid");
		if (!mobile(phone)) return fail("手机号码格式不正确");
		if (!codeOk(r)) return fail("验证码错误");
		if (doctor(appid) == null) return fail("医生不存在");
		JsonObject u = user(phone);
		if (u != null && bound(u, appid)) return fail("该手机号已关联此医生");
		if (u == null) {
			if (r.get("password").length() < 6 || r.get("password").contains(" ")) return fail("密码至少6位，且不能有空格");
			u = obj("userid", id(), "cellphone", phone, "password", r.get("password"), "realname", "", "nickname", phone,
					"gender", "", "idcard", "", "provinces", "", "city", "", "avator", "", "doctors", new JsonArray(), "appid", appid);
			add("users", u);
		}
		u.getAsJsonArray("doctors").add(appid);
		return ok(strOf(u, "userid"));
	}

	static Object getBackPass(Req r) {
		if (user(r.get("cellphone")) == null || !codeOk(r)) return fail("验证码错误");
		String key = UUID.randomUUID().toString();
		accessKeys.put(key, r.get("cellphone"));
		return ok(key);
	}

	static Object setPass(Req r) {
		String phone = accessKeys.get(r.get("accesskey"));
		String pass = r.get("newpass");
		if (phone == null || pass.length() < 6 || pass.contains(" ")) return fail("修改失败");
		accessKeys.remove(r.get("accesskey"));
		user(phone).addProperty("password", pass);
		return ok("ok");
	}

	static Object updatePassword(Req r) {
		String pass = r.get("newpassword");
		if (!strOf(r.user, "password").equals(r.get("password"))) return fail("原密码错误");
		if (!pass.equals(r.get("confirmpassword")) || pass.length() < 6 || pass.contains(" ")) return fail("新密码不符合要求");
		r.user.addProperty("password", pass);
		return ok("ok");
	}

	static Object updateUserInfo(Req r) {
		for (String k : new String[] {"realname", "nickname", "provinces", "city", "idcard"})
			if (r.params.containsKey(k)) r.user.addProperty(k, txt(r, k));
		if (r.params.containsKey("gender")) r.user.addProperty("gender", r.get("gender"));
		JsonObject o = pick(r.user, "nickname", "cellphone", "idcard", "gender", "realname", "provinces", "city");
		o.addProperty("id", strOf(r.user, "userid"));
		return ok(o);
	}

	static Object uploadAvatar(Req r) {
		Upload up = r.uploads.get("uploadphoto");
		if (up == null) return fail("没有上传图片");
		String path = save("avatar", up);
		String thumb = path.replaceFirst("\\.(\\w+)$", "_s.$1");
		r.user.addProperty("avator", thumb);
		return ok(thumb);
	}

	// ------------------------------------------------------------------ doctors and regions

	static List<JsonObject> searchDoctors(String keyword) {
		String k = keyword.trim();
		if (k.isEmpty()) return new ArrayList<JsonObject>();
		return where("doctors", d -> {
			JsonObject w = d.getAsJsonObject("workingposition");
			String text = String.join("\n", strOf(d, "realname"), strOf(d, "academic"), strOf(d, "team"), strOf(w, "hostitle"),
					strOf(w, "departname"), strOf(w, "detaildepartname"));
			for (JsonElement t : d.getAsJsonArray("territory")) text += "\n" + strOf(t.getAsJsonObject(), "terrtitle");
			return text.contains(k);
		}, false);
	}

	static List<JsonObject> myDoctors(JsonObject u) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement a : u.getAsJsonArray("doctors")) l.add(doctor(a.getAsString()));
		return l;
	}

	static JsonArray docList(List<JsonObject> doctors) {
		JsonArray a = new JsonArray();
		for (JsonObject d : doctors) a.add(docInfo(d));
		return a;
	}

	/** DocInfo and TeamDoctor. */
	static JsonObject docInfo(JsonObject d) {
		JsonObject o = pick(d, "avator", "academic", "realname", "docid", "appid", "positions", "positions1", "dockey",
				"birmonth", "biryear", "birday", "gender", "territory");
		o.add("workingPosition", pick(d.getAsJsonObject("workingposition"), "hostitle", "protitle", "detaildepartname"));
		return o;
	}

	static Object bindDoctor(Req r) {
		JsonObject d = doctor(r.get("appid"));
		if (d == null) return fail("医生不存在");
		if (!bound(r.user, r.get("appid"))) r.user.getAsJsonArray("doctors").add(r.get("appid"));
		return ok(docInfo(d));
	}

	static Object changeDoctor(Req r) {
		if (!bound(r.user, r.get("appid"))) return fail("未关联该医生");
		r.user.addProperty("appid", r.get("appid"));
		return ok(obj("token", r.get("token"), "user", loginUser(r.user), "doctor", loginDoctor(doctor(r.get("appid")))));
	}

	static Object unbindDoctor(Req r) {
		JsonArray docs = r.user.getAsJsonArray("doctors");
		if (!bound(r.user, r.get("appid")) || docs.size() < 2) return fail("取消绑定失败");
		docs.remove(new JsonPrimitive(r.get("appid")));
		if (strOf(r.user, "appid").equals(r.get("appid"))) r.user.addProperty("appid", docs.get(0).getAsString());
		return ok("ok");
	}

	static JsonObject region(String name) {
		JsonObject o = db.getAsJsonObject("regions").getAsJsonObject(name);
		return o != null ? o : db.getAsJsonObject("regions").getAsJsonObject(dec(name));
	}

	static JsonObject city(String province, String city) {
		JsonObject pr = region(province);
		for (Map.Entry<String, JsonElement> x : db.getAsJsonObject("regions").entrySet()) {
			if (pr != null && x.getValue() != pr) continue;
			JsonObject c = x.getValue().getAsJsonObject().getAsJsonObject(city);
			if (c != null) return c;
		}
		return null;
	}

	static JsonArray names(JsonElement e) {
		JsonArray a = new JsonArray();
		if (e == null) return a;
		Iterable<?> items = e.isJsonObject() ? e.getAsJsonObject().keySet() : e.getAsJsonArray();
		for (Object x : items) a.add(enc(x instanceof JsonElement ? ((JsonElement) x).getAsString() : (String) x));
		return a;
	}

	static Object hospitals(Req r) {
		if (r.params.containsKey("district")) {
			JsonObject c = null;
			for (Map.Entry<String, JsonElement> x : db.getAsJsonObject("regions").entrySet())
				if (c == null) c = x.getValue().getAsJsonObject().getAsJsonObject(txt(r, "parm"));
			return obj("status", 1, "parameters", names(c == null ? null : c.get(txt(r, "district"))));
		}
		if (r.params.containsKey("city")) return obj("status", 1, "parameters", names(city(txt(r, "parm"), txt(r, "city"))));
		if (r.params.containsKey("province")) return obj("status", 1, "parameters", names(region(txt(r, "province"))));
		return obj("status", 1, "region", names(db.getAsJsonObject("regions")));
	}

	static Object home(Req r) {
		JsonObject d = doctor(appid(r));
		if (d == null) return fail("医生不存在");
		JsonObject doc = pick(d, "avator", "telassistant", "territory");
		JsonObject stats = stats(d);
		for (String k : new String[] {"adviceNum", "patientNum", "thanksAvg", "thanksCount"}) doc.add(k, stats.get(k));
		doc.add("workingPosition", docInfo(d).get("workingPosition"));
		List<JsonObject> edus = where("educations", e -> strOf(e, "appid").equals(strOf(d, "appid")), true);
		JsonArray edudata = new JsonArray(), videos = new JsonArray();
		for (JsonObject e : edus) {
			if (edudata.size() < 4) edudata.add(education(e, r));
			if (intOf(e, "types") == 4) videos.add(education(e, r));
		}
		int chats = where("consultations", c -> strOf(c, "appid").equals(strOf(d, "appid")), false).size();
		return ok(obj("count", noticeCount(r), "doctor", doc, "edudata", edudata, "educount4", videos, "chatscount", chats));
	}

	static JsonObject stats(JsonObject d) {
		String appid = strOf(d, "appid");
		List<JsonObject> thanks = where("thanks", t -> strOf(t, "appid").equals(appid), false);
		double sum = 0;
		for (JsonObject t : thanks) sum += (intOf(t, "effect") + intOf(t, "manner")) / 2.0;
		float avg = thanks.isEmpty() ? 0 : Math.round(sum / thanks.size() * 10) / 10f;
		return obj("adviceNum", where("educations", e -> strOf(e, "appid").equals(appid), false).size(),
				"patientNum", where("users", u -> bound(u, appid), false).size(), "thanksAvg", avg, "thanksCount", thanks.size());
	}

	static Object team(Req r) {
		JsonObject d = doctor(appid(r));
		if (d == null) return fail("医生不存在");
		return ok(docList(where("doctors", o -> strOf(o, "team").equals(strOf(d, "team")) && o != d, false)));
	}

	static Object doctorAll(Req r) {
		JsonObject d = find("doctors", "docid", toInt(r.get("docid")));
		if (d == null) return fail("医生不存在");
		JsonObject basic = pick(d, "positions", "positions1", "realname", "academic", "avator");
		JsonObject stats = stats(d);
		for (Map.Entry<String, JsonElement> x : stats.entrySet()) basic.add(x.getKey(), x.getValue());
		basic.addProperty("isFollow", r.user != null && bound(r.user, strOf(d, "appid")) ? 1 : 0);
		JsonObject o = pick(d, "territory", "workingposition", "wanttosay", "workbackground", "socialPositions");
		o.add("basic", basic);
		return ok(o);
	}

	static JsonObject judge(JsonObject t) {
		JsonObject u = find("users", "userid", intOf(t, "userid"));
		String phone = strOf(u, "cellphone");
		JsonObject o = pick(t, "id", "content", "disease", "effect", "manner", "mode");
		o.addProperty("username", strOf(u, "realname").isEmpty() ? strOf(u, "nickname") : strOf(u, "realname"));
		o.addProperty("cellphone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
		o.addProperty("create_time", fmt(longOf(t, "time")));
		o.addProperty("open", 0);
		return o;
	}

	static Object addThanks(Req r) {
		int effect = toInt(r.get("effect")), manner = toInt(r.get("manner"));
		if (doctor(appid(r)) == null || effect < 1 || effect > 5 || manner < 1 || manner > 5
				|| r.get("disease").trim().isEmpty() || r.get("content").trim().isEmpty()) return fail("评价内容不完整");
		JsonObject t = obj("id", id(), "appid", appid(r), "userid", intOf(r.user, "userid"), "effect", effect, "manner", manner,
				"disease", r.get("disease"), "mode", r.get("mode"), "content", r.get("content"), "time", System.currentTimeMillis());
		add("thanks", t);
		return ok(judge(t));
	}

	// ------------------------------------------------------------------ education

	static JsonObject education(JsonObject e, Req r) {
		int id = intOf(e, "eduid");
		JsonObject o = pick(e, "eduid", "author", "content", "img", "img_scale", "title", "types", "desc");
		o.addProperty("click", intOf(e, "click"));
		o.addProperty("appid", toInt(strOf(e, "appid")));
		o.addProperty("create_time", fmt(longOf(e, "time")));
		o.addProperty("commentcount", where("educomments", c -> intOf(c, "edu_id") == id, false).size());
		o.addProperty("goodcount", where("edugoods", g -> intOf(g, "edu_id") == id, false).size());
		if (intOf(e, "types") == 4) o.addProperty("title", r.base + "/" + strOf(e, "video"));
		return o;
	}

	static Object eduList(Req r) {
		int types = toInt(r.get("types"));
		List<JsonObject> l = where("educations", e -> strOf(e, "appid").equals(appid(r)) && (types == 0 || intOf(e, "types") == types), true);
		JsonArray a = new JsonArray();
		for (JsonObject e : page(l, r)) a.add(education(e, r));
		return ok(a);
	}

	static JsonObject comment(JsonObject c) {
		JsonObject u = find("users", "userid", intOf(c, "userid"));
		JsonObject o = pick(c, "id", "edu_id", "userid", "content");
		o.addProperty("create_time", fmt(longOf(c, "time")));
		o.addProperty("name", strOf(u, "nickname").isEmpty() ? strOf(u, "realname") : strOf(u, "nickname"));
		o.addProperty("avator", strOf(u, "avator"));
		return o;
	}

	static JsonObject eduPraise(JsonObject g) {
		JsonObject o = comment(g);
		o.remove("content");
		return o;
	}

	static JsonArray eduComments(String eduid, Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject c : page(where("educomments", c -> strOf(c, "edu_id").equals(eduid), true), r)) a.add(comment(c));
		return a;
	}

	static Object eduDetail(Req r) {
		JsonObject e = find("educations", "eduid", toInt(r.get("eduid")));
		if (e == null) return fail("内容不存在");
		e.addProperty("click", intOf(e, "click") + 1);
		int id = intOf(e, "eduid"), me = intOf(r.user, "userid");
		JsonArray goods = new JsonArray();
		for (JsonObject g : where("edugoods", g -> intOf(g, "edu_id") == id, true)) goods.add(eduPraise(g));
		boolean commented = !where("educomments", c -> intOf(c, "edu_id") == id && intOf(c, "userid") == me, false).isEmpty();
		boolean good = !where("edugoods", g -> intOf(g, "edu_id") == id && intOf(g, "userid") == me, false).isEmpty();
		Req first = new Req();
		return ok(obj("edu", education(e, r), "educomment", eduComments(String.valueOf(id), first), "edugood", goods,
				"iscomment", commented ? "1" : "0", "isgood", good ? "1" : "0", "shareURL", "edu/detail?eduid=" + id));
	}

	static Object eduGood(Req r) {
		int id = toInt(r.get("eduid")), me = intOf(r.user, "userid");
		if (find("educations", "eduid", id) == null) return fail("内容不存在");
		if (!where("edugoods", g -> intOf(g, "edu_id") == id && intOf(g, "userid") == me, false).isEmpty())
			return fail("is Exist this user");
		JsonObject g = obj("id", id(), "edu_id", id, "userid", me, "time", System.currentTimeMillis());
		add("edugoods", g);
		return ok(eduPraise(g));
	}

	static Object eduGoodDel(Req r) {
		int id = toInt(r.get("edugoodid"));
		JsonObject g = find("edugoods", "id", id);
		if (g == null || intOf(g, "userid") != intOf(r.user, "userid")) return fail("没有点赞记录");
		remove("edugoods", g);
		return ok(id);
	}

	/** Also /advice/advicecomment: an advice is an education item (adviceid, reply_body). */
	static Object eduComment(Req r) {
		boolean advice = r.path.startsWith("/advice");
		int id = toInt(r.get(advice ? "adviceid" : "eduid")), me = intOf(r.user, "userid");
		String content = txt(r, advice ? "reply_body" : "content").trim();
		JsonObject e = find("educations", "eduid", id);
		if (e == null || content.isEmpty()) return fail("评论失败");
		if (intOf(e, "types") == 2 && !where("educomments", c -> intOf(c, "edu_id") == id && intOf(c, "userid") == me, false).isEmpty())
			return fail("is Exist this user");
		JsonObject c = obj("id", id(), "edu_id", id, "userid", me, "content", content, "time", System.currentTimeMillis());
		add("educomments", c);
		return ok(advice ? (Object) strOf(c, "id") : comment(c));
	}

	static Object eduCommentDel(Req r) {
		JsonObject c = find("educomments", "id", toInt(r.get("educommentid")));
		if (c == null || intOf(c, "userid") != intOf(r.user, "userid")) return fail("删除失败");
		remove("educomments", c);
		return ok("ok");
	}

	static Object eduSignUpDel(Req r) {
		int id = toInt(r.get("edu2id")), me = intOf(r.user, "userid");
		List<JsonObject> l = where("educomments", c -> intOf(c, "edu_id") == id && intOf(c, "userid") == me, false);
		if (l.isEmpty()) return fail("没有报名记录");
		for (JsonObject c : l) remove("educomments", c);
		return ok(strOf(l.get(0), "id"));
	}

	// ------------------------------------------------------------------ community

	static Object categories(Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject c : where("categories", c -> strOf(c, "appid").equals(appid(r)), false)) a.add(pick(c, "id", "title", "description"));
		return ok(a);
	}

	static JsonArray images(JsonObject o) {
		JsonArray a = new JsonArray();
		for (JsonElement x : o.getAsJsonArray("img")) {
			String url = x.getAsString();
			a.add(obj("url", url, "oldname", url.substring(url.lastIndexOf('/') + 1)));
		}
		return a;
	}

	static String shortText(JsonObject post) {
		String c = strOf(post, "content");
		return c.length() > 100 ? c.substring(0, 100) : c;
	}

	static int replyCount(int qid) {
		return where("replies", x -> intOf(x, "qid") == qid, false).size();
	}

	static boolean praised(int qid, int uid) {
		return !where("praises", x -> intOf(x, "qid") == qid && intOf(x, "uid") == uid, false).isEmpty();
	}

	static JsonObject blogItem(JsonObject post, JsonObject me) {
		int id = intOf(post, "id");
		JsonObject u = find("users", "userid", intOf(post, "uid"));
		return obj("id", id, "top", intOf(post, "top"), "realname", name(u), "avator", strOf(u, "avator"), "contentshort", shortText(post),
				"createtime", strOf(post, "time"), "replycount", replyCount(id),
				"goodcount", where("praises", x -> intOf(x, "qid") == id, false).size(),
				"isgood", praised(id, intOf(me, "userid")) ? "1" : "0", "img", images(post));
	}

	static Object postList(Req r) {
		int cat = toInt(r.get("categoryid"));
		long qtime = r.get("qtime").isEmpty() ? -1 : longOf(r.params, "qtime");
		List<JsonObject> l = where("posts", x -> intOf(x, "categoryid") == cat && longOf(x, "time") > qtime, true);
		l.sort(Comparator.comparing((JsonObject x) -> -intOf(x, "top")).thenComparing(x -> -longOf(x, "time")));
		JsonArray a = new JsonArray();
		for (JsonObject x : qtime >= 0 ? l : page(l, r)) a.add(blogItem(x, r.user));
		return ok(a);
	}

	static JsonObject replyHF(JsonObject x) {
		JsonObject u = find("users", "userid", intOf(x, "uid"));
		JsonObject t = find("replies", "id", intOf(x, "tid"));
		boolean toFloor = t == null || intOf(t, "pid") == 0;
		return obj("id", intOf(x, "id"), "time", longOf(x, "time"), "name", name(u), "tname", toFloor ? "" : name(find("users", "userid", intOf(x, "tuid"))),
				"content", strOf(x, "content"), "uid", intOf(x, "uid"), "tuid", intOf(x, "tuid"), "isDoctor", 0, "tisDoctor", 0, "img", images(x));
	}

	static Object postDetail(Req r) {
		JsonObject post = find("posts", "id", toInt(r.get("qid")));
		if (post == null) return fail("帖子不存在");
		int qid = intOf(post, "id");
		if (toInt(r.get("page")) <= 1) post.addProperty("view", intOf(post, "view") + 1);
		JsonArray floors = new JsonArray();
		for (JsonObject f : page(where("replies", x -> intOf(x, "qid") == qid && intOf(x, "pid") == 0, false), r)) {
			JsonArray sub = new JsonArray();
			for (JsonObject x : where("replies", x -> intOf(x, "pid") == intOf(f, "id"), false)) sub.add(replyHF(x));
			JsonObject u = find("users", "userid", intOf(f, "uid"));
			floors.add(obj("id", intOf(f, "id"), "time", longOf(f, "time"), "avator", strOf(u, "avator"), "realname", name(u), "content",
					strOf(f, "content"), "Reply", sub.size(), "good", 0, "isdoctor", 0, "uid", intOf(f, "uid"), "img", images(f), "replyHF", sub));
		}
		JsonObject u = find("users", "userid", intOf(post, "uid"));
		return ok(obj("id", qid, "realname", name(u), "avator", strOf(u, "avator"), "good",
				where("praises", x -> intOf(x, "qid") == qid, false).size(), "isgood", praised(qid, intOf(r.user, "userid")) ? 1 : 0,
				"content", strOf(post, "content"), "view", intOf(post, "view"), "time", strOf(post, "time"), "allCount", replyCount(qid),
				"uid", intOf(post, "uid"), "isdoctor", 0, "img", images(post), "reply", floors));
	}

	static Object addPost(Req r) {
		JsonObject cat = find("categories", "id", toInt(r.get("categoryid")));
		String content = txt(r, "content").trim();
		if (cat == null || content.isEmpty() && r.uploads.isEmpty()) return fail("发帖失败");
		JsonArray img = new JsonArray();
		for (Upload up : r.uploads.values()) img.add(save("blog", up));
		JsonObject post = obj("id", id(), "categoryid", intOf(cat, "id"), "uid", intOf(r.user, "userid"), "top", 0, "content", content,
				"img", img, "view", 0, "time", System.currentTimeMillis());
		add("posts", post);
		JsonObject o = blogItem(post, r.user);
		o.add("imgarr", o.get("img"));
		return ok(o);
	}

	static Object addReply(Req r) {
		JsonObject post = find("posts", "id", toInt(r.get("qid")));
		String content = txt(r, "content").trim();
		boolean nested = "1".equals(r.get("type"));
		JsonObject floor = nested ? find("replies", "id", toInt(r.get("pid"))) : null;
		JsonObject target = nested ? find("replies", "id", toInt(r.get("tid"))) : null;
		if (post == null || content.isEmpty() || nested && (floor == null || target == null)) return fail("回复失败");
		long now = System.currentTimeMillis();
		JsonObject x = obj("id", id(), "qid", intOf(post, "id"), "uid", intOf(r.user, "userid"), "pid", nested ? intOf(floor, "id") : 0,
				"tid", nested ? intOf(target, "id") : 0, "tuid", nested ? intOf(target, "uid") : intOf(post, "uid"), "content", content,
				"img", new JsonArray(), "time", now);
		add("replies", x);
		JsonObject h = replyHF(x);
		return ok(obj("ReplyContent", content, "ReplyIsDoctor", 0, "ReplyRealname", name(r.user), "Replyavator", strOf(r.user, "avator"),
				"Replytime", String.valueOf(now), "tname", nested ? strOf(h, "tname") : "", "ReplyTisDoctor", 0,
				"ReplyTuid", intOf(x, "tuid"), "ReplyUid", intOf(r.user, "userid"), "Replyid", intOf(x, "id")));
	}

	static Object praisePost(Req r) {
		int qid = toInt(r.get("qid")), me = intOf(r.user, "userid");
		if (find("posts", "id", qid) == null) return ok(obj("data", "0"));
		if (praised(qid, me)) return ok(obj("data", "2"));
		add("praises", obj("id", id(), "qid", qid, "uid", me, "time", System.currentTimeMillis()));
		return ok(obj("data", "1"));
	}

	static Object deletePost(Req r) {
		JsonObject post = find("posts", "id", toInt(r.get("qid")));
		if (post == null || intOf(post, "uid") != intOf(r.user, "userid")) return fail("删除失败");
		int qid = intOf(post, "id");
		remove("posts", post);
		for (String kind : new String[] {"replies", "praises"})
			for (JsonObject x : where(kind, x -> intOf(x, "qid") == qid, false)) remove(kind, x);
		return ok("ok");
	}

	static Object myPosts(Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject post : page(where("posts", x -> intOf(x, "uid") == intOf(r.user, "userid"), true), r)) {
			JsonObject b = blogItem(post, r.user);
			a.add(obj("id", intOf(post, "id"), "avator", strOf(b, "avator"), "realname", strOf(b, "realname"), "contentshort",
					strOf(b, "contentshort"), "createtime", strOf(b, "createtime"), "good", intOf(b, "goodcount"), "isgood", strOf(b, "isgood"),
					"look", intOf(post, "view"), "pinglun", intOf(b, "replycount"), "img", b.get("img")));
		}
		return ok(a);
	}

	/** Unread messages: replies and praises of others on my posts, and replies aimed at my replies. */
	static List<JsonObject> messages(JsonObject me) {
		int uid = intOf(me, "userid");
		JsonArray read = db.getAsJsonArray("readmsgs");
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (String kind : new String[] {"replies", "praises"}) {
			for (JsonObject x : all(kind)) {
				JsonObject post = find("posts", "id", intOf(x, "qid"));
				if (post == null || intOf(x, "uid") == uid || read.contains(new JsonPrimitive(intOf(x, "id")))) continue;
				boolean mine = intOf(post, "uid") == uid || kind.equals("replies") && intOf(x, "tuid") == uid;
				if (!mine) continue;
				JsonObject u = find("users", "userid", intOf(x, "uid"));
				JsonArray img = post.getAsJsonArray("img");
				l.add(obj("msgid", intOf(x, "id"), "qid", intOf(post, "id"), "type", kind.equals("praises") ? 2 : 0, "username", name(u),
						"avator", strOf(u, "avator"), "content", strOf(x, "content"), "rightcontent", shortText(post),
						"imgurl", img.size() > 0 ? img.get(0).getAsString() : "", "time", strOf(x, "time")));
			}
		}
		l.sort(Comparator.comparing((JsonObject x) -> -longOf(x, "time")));
		return l;
	}

	static Object readMessage(Req r) {
		int id = toInt(r.get("msgid"));
		if (find("replies", "id", id) == null && find("praises", "id", id) == null) return fail("消息不存在");
		db.getAsJsonArray("readmsgs").add(id);
		return ok("ok");
	}

	// ------------------------------------------------------------------ health secretary, medicines

	static Object secretaryList(Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject q : page(where("secretary", q -> strOf(q, "appid").equals(appid(r)), true), r))
			a.add(obj("questionid", intOf(q, "questionid"), "title", strOf(q, "title"), "createtime", fmt(longOf(q, "time"))));
		return ok(a);
	}

	static Object secretaryDetail(Req r) {
		JsonObject q = find("secretary", "questionid", toInt(r.get("hid")));
		return q == null ? fail("内容不存在") : ok(enc(strOf(q, "content")));
	}

	static Object secretaryPage(Req r) {
		JsonObject q = find("secretary", "questionid", toInt(r.get("qid")));
		if (q == null) return null;
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + strOf(q, "title") + "</title></head><body><h3>"
				+ strOf(q, "title") + "</h3><p>" + strOf(q, "content").replace("\n", "</p><p>") + "</p></body></html>";
		return new Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	static Object medicineSearch(Req r) {
		String k = r.get("keyword").trim().toUpperCase();
		if (k.isEmpty()) return fail("请输入药品名称");
		JsonArray a = new JsonArray();
		for (JsonObject m : where("medicines", m -> (strOf(m, "YPMC") + strOf(m, "YPMC_SP") + strOf(m, "SCCJ")
				+ strOf(m, "GYTJ")).toUpperCase().contains(k), false)) a.add(pick(m, "id", "YPMC", "YPMC_SP", "GYTJ", "MEDIC_CODE",
				"PERMIT_NUMBER", "SCCJ", "YPGG"));
		return ok(a);
	}

	static Object medicineInfo(Req r) {
		List<JsonObject> l = where("medicines", m -> strOf(m, "YPMC").equals(r.get("YPMC")) || strOf(m, "YPMC").equals(txt(r, "YPMC")), false);
		return l.isEmpty() ? fail("没有找到该药品") : ok(l.get(0).deepCopy());
	}

	// ------------------------------------------------------------------ disease course

	static JsonObject course(JsonObject x) {
		JsonArray imgs = new JsonArray();
		for (JsonElement e : x.getAsJsonArray("images")) {
			JsonObject m = e.getAsJsonObject().deepCopy();
			m.addProperty("originalImageUrl", strOf(m, "imageurl"));
			imgs.add(m);
		}
		JsonObject o = pick(x, "id", "medicaltime", "medicatype", "medicaldesc", "medicalhospital", "departments");
		o.addProperty("createtime", strOf(x, "time"));
		o.add("medicalRecordImage", imgs);
		o.add("img", imgs);
		return o;
	}

	static Object recordList(Req r) {
		String k = r.get("keyword").trim();
		List<JsonObject> l = where("records", x -> intOf(x, "userid") == intOf(r.user, "userid")
				&& (strOf(x, "medicaldesc") + strOf(x, "medicalhospital") + strOf(x, "departments") + strOf(x, "medicaltime")).contains(k), false);
		l.sort(Comparator.comparing((JsonObject x) -> strOf(x, "medicaltime")).thenComparing(x -> intOf(x, "id")).reversed());
		JsonArray a = new JsonArray();
		for (JsonObject x : page(l, r)) a.add(course(x));
		return ok(a);
	}

	static Object saveRecord(Req r) {
		JsonObject x;
		if (r.params.containsKey("strMedrecordid")) {
			x = find("records", "id", toInt(r.get("strMedrecordid")));
			if (x == null || intOf(x, "userid") != intOf(r.user, "userid")) return fail("病程不存在");
		} else {
			x = obj("id", id(), "userid", intOf(r.user, "userid"), "medicalhospital", "", "departments", "", "images", new JsonArray(),
					"time", System.currentTimeMillis());
			add("records", x);
		}
		if (!r.get("medicaltime").isEmpty()) x.addProperty("medicaltime", r.get("medicaltime"));
		if (!x.has("medicaltime")) x.addProperty("medicaltime", LocalDate.now().toString());
		x.addProperty("medicatype", toInt(r.get("medicaltype")));
		x.addProperty("medicaldesc", txt(r, "recorddesc"));
		JsonArray imgs = x.getAsJsonArray("images");
		for (String gone : r.get("imgid").split(","))
			for (JsonElement e : imgs.deepCopy()) if (strOf(e.getAsJsonObject(), "imageid").equals(gone.trim())) imgs.remove(e);
		for (Upload up : r.uploads.values()) {
			String path = save("record", up), n = path.toLowerCase();
			int type = n.endsWith(".mp3") || n.endsWith(".amr") || n.endsWith(".aac") || n.endsWith(".m4a") ? 1
					: n.endsWith(".mp4") || n.endsWith(".3gp") ? 2 : 0;
			imgs.add(obj("imageid", id(), "imageurl", path, "type", type));
		}
		return ok(course(x));
	}

	static Object deleteRecord(Req r) {
		JsonObject x = find("records", "id", toInt(r.get("recordid")));
		if (x == null || intOf(x, "userid") != intOf(r.user, "userid")) return fail("病程不存在");
		remove("records", x);
		return ok("success");
	}

	// ------------------------------------------------------------------ outpatient booking

	/** A slot id is (epoch day * 100 + schedule id): one weekly schedule entry on one date. */
	static JsonObject slot(int id, JsonObject me) {
		LocalDate date = LocalDate.ofEpochDay(id / 100);
		for (JsonObject d : all("doctors")) {
			for (JsonElement e : d.getAsJsonArray("schedule")) {
				JsonObject s = e.getAsJsonObject();
				if (intOf(s, "sid") != id % 100 || date.getDayOfWeek().getValue() != intOf(s, "weekday")) continue;
				int booked = where("reservations", x -> slotOf(x) == id, false).size();
				boolean mine = !where("reservations", x -> slotOf(x) == id && intOf(x, "userid") == intOf(me, "userid"), false).isEmpty();
				return obj("id", id, "week", WEEK[date.getDayOfWeek().getValue() - 1], "scheduledata", date.toString(),
						"worktime", strOf(s, "worktime"), "outpatientType", strOf(s, "outpatientType"), "fee", strOf(s, "fee"), "patientnum", booked,
						"isExits", mine || booked >= intOf(s, "limit") || date.isBefore(LocalDate.now()) ? 1 : 0, "appid", strOf(d, "appid"),
						"docname", strOf(d, "realname"), "hospital", strOf(d.getAsJsonObject("workingposition"), "hostitle"), "sid", intOf(s, "sid"));
			}
		}
		return null;
	}

	static int slotOf(JsonObject reservation) {
		return (int) (LocalDate.parse(strOf(reservation, "scheduledata")).toEpochDay() * 100 + intOf(reservation, "sid"));
	}

	static Object slots(Req r) {
		JsonObject d = doctor(appid(r));
		if (d == null) return fail("医生不存在");
		JsonArray a = new JsonArray();
		for (int day = 0; day < 7; day++) {
			LocalDate date = LocalDate.now().plusDays(day);
			for (JsonElement e : d.getAsJsonArray("schedule")) {
				if (intOf(e.getAsJsonObject(), "weekday") != date.getDayOfWeek().getValue()) continue;
				JsonObject s = slot((int) (date.toEpochDay() * 100 + intOf(e.getAsJsonObject(), "sid")), r.user);
				a.add(pick(s, "id", "isExits", "week", "scheduledata", "worktime", "outpatientType", "fee", "patientnum"));
			}
		}
		return ok(a);
	}

	static Object reserve(Req r) {
		JsonObject s = slot(toInt(r.get("id")), r.user);
		if (s == null) return fail("该门诊时段不存在");
		if (!"1".equals(r.get("submit"))) return ok(pick(s, "fee", "scheduledata", "docname", "hospital", "outpatientType", "week", "worktime"));
		if (intOf(s, "isExits") == 1) return fail("该时段已约满或您已预约");
		JsonArray img = new JsonArray();
		for (Upload up : r.uploads.values()) img.add(obj("imageid", id(), "path", save("reservation", up)));
		String phone = r.get("cellphone").isEmpty() ? strOf(r.user, "cellphone") : r.get("cellphone");
		JsonObject x = obj("id", id(), "userid", intOf(r.user, "userid"), "appid", strOf(s, "appid"), "sid", intOf(s, "sid"),
				"scheduledata", strOf(s, "scheduledata"), "worktime", strOf(s, "worktime"), "hospital", strOf(s, "hospital"),
				"outpatientType", strOf(s, "outpatientType"), "fee", strOf(s, "fee"), "patientname", name(r.user), "cellphone", phone,
				"description", r.get("recorddesc"), "img", img, "time", System.currentTimeMillis(), "beconfirm", 0, "told", -1);
		add("reservations", x);
		return ok(obj("id", intOf(x, "id"), "medical", obj("date", strOf(s, "scheduledata"), "time", strOf(s, "worktime"), "hospital",
				strOf(s, "hospital"), "doctorname", strOf(s, "docname"), "medicalrecordid", intOf(x, "id"), "medication", strOf(s, "outpatientType"),
				"recorddesc", r.get("recorddesc"), "img", img)));
	}

	static JsonObject reservation(JsonObject x) {
		JsonObject o = pick(x, "id", "scheduledata", "beconfirm", "hospital", "patientname", "description");
		o.addProperty("week", WEEK[LocalDate.parse(strOf(x, "scheduledata")).getDayOfWeek().getValue() - 1]);
		// The requested time span of the visit: the accepted notice reads "…{scheduledata}日{requesttime}之间…".
		o.addProperty("requesttime", strOf(x, "worktime"));
		o.addProperty("checktime", x.has("checktime") ? fmt(longOf(x, "checktime")) : "");
		return o;
	}

	static Object reservationList(Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject x : where("reservations", x -> intOf(x, "userid") == intOf(r.user, "userid") && strOf(x, "appid").equals(appid(r)), true))
			a.add(reservation(x));
		return ok(a);
	}

	static Object reservationDetail(Req r) {
		JsonObject x = find("reservations", "id", toInt(r.get("id")));
		if (x == null || intOf(x, "userid") != intOf(r.user, "userid")) return obj("status", 4, "error", "预约不存在");
		if (intOf(x, "beconfirm") == 0 && LocalDate.parse(strOf(x, "scheduledata")).isBefore(LocalDate.now())) return fail("该预约超时");
		JsonObject o = pick(x, "scheduledata", "beconfirm", "fee", "outpatientType", "hospital", "patientname", "cellphone");
		o.addProperty("week", strOf(reservation(x), "week"));
		o.addProperty("Status", strOf(x, "beconfirm"));
		o.addProperty("requesttime", fmt(longOf(x, "time")));
		o.addProperty("docname", strOf(doctor(strOf(x, "appid")), "realname"));
		o.addProperty("gender", toInt(strOf(r.user, "gender")));
		return ok(o);
	}

	static Object cancelReservation(Req r) {
		JsonObject x = find("reservations", "id", toInt(r.get("reservationid")));
		if (x == null || intOf(x, "userid") != intOf(r.user, "userid") || intOf(x, "beconfirm") != 0) return fail("取消失败");
		remove("reservations", x);
		return ok("ok");
	}

	// ------------------------------------------------------------------ notices, follow-ups

	static List<JsonObject> undelivered(Req r) {
		return where("chats", c -> intOf(c, "userid") == intOf(r.user, "userid") && strOf(c, "appid").equals(appid(r))
				&& intOf(c, "direct") == 1 && !c.get("delivered").getAsBoolean(), false);
	}

	/** Reservations decided after the app's newest one (rid, the id of its local reservation with the newest checktime);
	 * without rid (the app keeps none yet), those not yet told in their state. */
	static List<JsonObject> untold(Req r) {
		JsonObject since = find("reservations", "id", toInt(r.get("rid")));
		return where("reservations", x -> mineNow(x, r) && (since != null ? longOf(x, "checktime") > longOf(since, "checktime")
				: intOf(x, "told") != intOf(x, "beconfirm")), false);
	}

	static int noticeCount(Req r) {
		return undelivered(r).size() + untold(r).size()
				+ where("followups", x -> mineNow(x, r) && !x.get("seen").getAsBoolean(), false).size();
	}

	static boolean mineNow(JsonObject x, Req r) {
		return intOf(x, "userid") == intOf(r.user, "userid") && strOf(x, "appid").equals(appid(r));
	}

	/** Reservations as untold() picks them; follow-ups until opened; chat messages not yet fetched. */
	static Object notices(Req r) {
		List<JsonObject> chats = undelivered(r);
		JsonObject last = chats.isEmpty() ? null : chats.get(chats.size() - 1);
		JsonArray res = new JsonArray(), follow = new JsonArray();
		for (JsonObject x : untold(r)) {
			x.addProperty("told", intOf(x, "beconfirm"));
			JsonObject o = reservation(x);
			o.remove("description");
			res.add(o);
		}
		for (JsonObject x : where("followups", x -> mineNow(x, r) && !x.get("seen").getAsBoolean(), false))
			follow.add(pick(x, "id", "event", "context", "remindertime"));
		return ok(obj("chats", obj("count", chats.size(), "content", last == null ? "" : strOf(last, "text"), "time",
				last == null ? "" : fmt(longOf(last, "time"))), "reservation", obj("reservation", res), "follow", obj("follow", follow)));
	}

	static Object followupSeen(Req r) {
		JsonObject x = find("followups", "id", toInt(r.get("fid")));
		if (x == null || intOf(x, "userid") != intOf(r.user, "userid")) return fail("随访不存在");
		x.addProperty("seen", true);
		return ok("ok");
	}

	static Object followups(Req r) {
		List<JsonObject> l = where("followups", x -> mineNow(x, r), false);
		l.sort(Comparator.comparing((JsonObject x) -> strOf(x, "remindertime")));
		JsonArray a = new JsonArray();
		for (JsonObject x : l) a.add(pick(x, "id", "event", "context", "examine", "remindertime"));
		return ok(a);
	}

	// ------------------------------------------------------------------ chat and consultations

	static Object consultations(Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject c : page(where("consultations", c -> mineNow(c, r), true), r)) {
			List<JsonObject> thread = thread(c);
			String reply = "";
			for (JsonObject m : thread) if (reply.isEmpty() && intOf(m, "direct") == 1) reply = strOf(m, "text");
			a.add(obj("chatsuid", intOf(c, "id"), "chatstime", fmt(longOf(c, "time")), "chatstitle", strOf(c, "title"), "chatscontent",
					strOf(c, "content"), "chatsNextcontent", reply));
		}
		return ok(a);
	}

	/** The chat messages of a consultation: those after it and before the next one, its own question excluded. */
	static List<JsonObject> thread(JsonObject c) {
		long from = longOf(c, "time"), to = Long.MAX_VALUE;
		for (JsonObject o : all("consultations"))
			if (mineNow(o, c) && longOf(o, "time") > from && longOf(o, "time") < to) to = longOf(o, "time");
		long end = to;
		List<JsonObject> l = where("chats", m -> intOf(m, "userid") == intOf(c, "userid") && strOf(m, "appid").equals(strOf(c, "appid"))
				&& longOf(m, "time") >= from && longOf(m, "time") < end && !(longOf(m, "time") == from && intOf(m, "direct") == 0), false);
		l.sort(Comparator.comparing((JsonObject m) -> longOf(m, "time")));
		return l;
	}

	static boolean mineNow(JsonObject x, JsonObject c) {
		return intOf(x, "userid") == intOf(c, "userid") && strOf(x, "appid").equals(strOf(c, "appid"));
	}

	static Object consultationDetail(Req r) {
		JsonObject c = find("consultations", "id", toInt(r.get("chatsuid")));
		if (c == null || intOf(c, "userid") != intOf(r.user, "userid")) return fail("咨询不存在");
		JsonObject d = doctor(strOf(c, "appid"));
		List<JsonObject> items = new ArrayList<JsonObject>();
		items.add(obj("mold", c.getAsJsonArray("res").size() > 0 ? 1 : 0, "send", 0, "name", name(r.user), "avator",
				strOf(r.user, "avator"), "chatstime", fmt(longOf(c, "time")), "chatstitle", strOf(c, "title"), "chatscontent", strOf(c, "content"),
				"chatsr", c.get("res")));
		for (JsonObject m : thread(c)) {
			boolean doc = intOf(m, "direct") == 1;
			items.add(obj("mold", intOf(m, "mold"), "send", doc ? 1 : 0, "name", doc ? strOf(d, "realname") : name(r.user), "avator",
					doc ? strOf(d, "avator") : strOf(r.user, "avator"), "chatstime", fmt(longOf(m, "time")), "chatstitle", doc ? strOf(c, "title") : "", "chatscontent",
					strOf(m, "text"), "chatsr", m.get("res")));
		}
		return ok(arr(page(items, r), o -> o));
	}

	static Object newMessages(Req r) {
		JsonObject d = doctor(appid(r));
		JsonArray a = new JsonArray();
		for (JsonObject m : undelivered(r)) {
			m.addProperty("delivered", true);
			a.add(obj("docid", intOf(d, "docid"), "docavator", strOf(d, "avator"), "docname", strOf(d, "realname"), "oldirect", 1,
					"olsendtime", fmt(longOf(m, "time")), "olmessage", strOf(m, "text"), "olmold", intOf(m, "mold"), "olresource", m.get("res"),
					"type", "0"));
		}
		return ok(a);
	}

	static JsonObject chat(Req r, String text, JsonArray res) {
		JsonObject m = obj("id", id(), "userid", intOf(r.user, "userid"), "appid", appid(r), "direct", 0, "mold",
				res.size() == 0 ? 0 : res.size() == 1 && text.isEmpty() ? 1 : 2, "text", text, "res", res, "time",
				System.currentTimeMillis(), "delivered", true);
		add("chats", m);
		return m;
	}

	static Object sendMessage(Req r) {
		String text = txt(r, "messagecontent").trim();
		if (text.isEmpty() || doctor(appid(r)) == null) return fail("发送失败");
		chat(r, text, new JsonArray());
		return ok("ok");
	}

	/** A picture in the chat (the file part "messagecontent"), or a free inquiry (text, file0..fileN). */
	static Object upload(Req r) {
		if (doctor(appid(r)) == null) return fail("医生不存在");
		JsonArray res = new JsonArray();
		for (Upload up : r.uploads.values()) res.add(save("chat", up));
		String text = r.uploads.containsKey("messagecontent") ? "" : txt(r, "messagecontent").trim();
		if (text.isEmpty() && res.size() == 0) return fail("内容不能为空");
		JsonObject m = chat(r, text, res);
		if (!text.isEmpty()) {
			Matcher t = Pattern.compile("(?s)标题[:：](.*?)\\n病情描述[:：](.*)").matcher(text);
			add("consultations", obj("id", id(), "userid", intOf(r.user, "userid"), "appid", appid(r), "title",
					t.matches() ? t.group(1).trim() : text.substring(0, Math.min(20, text.length())), "content",
					t.matches() ? t.group(2).trim() : text, "res", res, "time", longOf(m, "time")));
		}
		return ok(obj("id", intOf(m, "id"), "mold", intOf(m, "mold"), "send", 0, "chatstime", fmt(longOf(m, "time")), "messagecontent", text,
				"resource", res));
	}

	// ------------------------------------------------------------------ feedback, crash logs

	static Object feedback(Req r) {
		String text = txt(r, "context").trim();
		if (text.isEmpty()) return fail("反馈内容不能为空");
		add("feedback", obj("id", id(), "userid", intOf(r.user, "userid"), "content", text, "cellphone", txt(r, "cellphone"),
				"time", System.currentTimeMillis()));
		return ok("ok");
	}

	static Object crashLogs(Req r) {
		for (Upload up : r.uploads.values())
			add("crashlogs", obj("id", id(), "name", up.name, "path", save("crash", up), "time", System.currentTimeMillis()));
		return ok(String.valueOf(r.uploads.size()));
	}

	// ------------------------------------------------------------------ helpers

	static JsonObject ok(Object success) {
		return obj("status", 1, "success", enc(GSON.toJsonTree(success), null));
	}

	static JsonArray arr(List<JsonObject> list, Function<JsonObject, JsonObject> each) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) a.add(each.apply(o));
		return a;
	}

	static JsonObject fail(String error) {
		return obj("status", 0, "error", error);
	}

	/** Copies the answer, URL-encoding the text of every key the app decodes. */
	static JsonElement enc(JsonElement e, String key) {
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), enc(x.getValue(), x.getKey()));
			return o;
		}
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) a.add(enc(x, key));
			return a;
		}
		if (key != null && DECODED.contains(key) && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString())
			return new JsonPrimitive(enc(e.getAsString()));
		return e;
	}

	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** A text parameter the app URL-encodes before sending (TextUtil.encode). */
	static String txt(Req r, String key) {
		return dec(r.get(key));
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			Object v = kv[k + 1];
			o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
		}
		return o;
	}

	static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) if (from != null && from.has(k)) o.add(k, from.get(k).deepCopy());
		return o;
	}

	static String strOf(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int intOf(JsonObject o, String k) {
		return toInt(strOf(o, k));
	}

	static long longOf(JsonObject o, String k) {
		return toLong(strOf(o, k));
	}

	static long longOf(Map<String, String> p, String k) {
		return toLong(p.getOrDefault(k, ""));
	}

	static long toLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String fmt(long ms) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(DT);
	}

	static int id() {
		return ++seq;
	}

	static String name(JsonObject u) {
		return strOf(u, "realname").isEmpty() ? strOf(u, "nickname") : strOf(u, "realname");
	}

	static String appid(Req r) {
		return r.get("appid").isEmpty() ? strOf(r.user, "appid") : r.get("appid");
	}

	static boolean bound(JsonObject u, String appid) {
		return u.getAsJsonArray("doctors").contains(new JsonPrimitive(appid));
	}

	static JsonObject user(String phone) {
		return find("users", "cellphone", phone);
	}

	static JsonObject doctor(String appid) {
		return find("doctors", "appid", appid);
	}

	static List<JsonObject> all(String kind) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray(kind)) l.add(e.getAsJsonObject());
		return l;
	}

	/** The items of a kind that match; newest first (by "time") when asked. */
	static List<JsonObject> where(String kind, Predicate<JsonObject> test, boolean newestFirst) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject o : all(kind)) if (test.test(o)) l.add(o);
		if (newestFirst) l.sort(Comparator.comparing((JsonObject o) -> -longOf(o, "time")));
		return l;
	}

	static JsonObject find(String kind, String key, Object value) {
		for (JsonObject o : all(kind)) if (strOf(o, key).equals(String.valueOf(value))) return o;
		return null;
	}

	static void add(String kind, JsonObject o) {
		db.getAsJsonArray(kind).add(o);
	}

	static void remove(String kind, JsonObject o) {
		db.getAsJsonArray(kind).remove(o);
	}

	static <T> List<T> page(List<T> l, Req r) {
		int n = Math.max(1, toInt(r.get("page")));
		return new ArrayList<T>(l.subList(Math.min(l.size(), (n - 1) * PAGE), Math.min(l.size(), n * PAGE)));
	}

	/** Stores an uploaded file; returns its path, served under /, /clinic/, /app/, /medapp/ and /files/. */
	static String save(String dir, Upload up) {
		int dot = up.name.lastIndexOf('.');
		String path = "upload/" + dir + "/" + id() + (dot >= 0 ? up.name.substring(dot).toLowerCase() : ".jpg");
		files.put(path, up.data);
		return path;
	}
}
