// Stand-in for the game's server (https://game.example/), Facebook's Graph API
// (https://graph.facebook.com/) and the popup view's ad server (admin.adserver.example,
// ox.adserver.example, admin.adnetwork.example, admin.appnext.com): one JDK server on 127.0.0.1:80
// and :443 (stubs/hosts points those hosts here), answering by Host header and path from an
// in-memory store that the start and the tests seed. It records every request it gets.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the game's server, the Graph API and the ad hosts from one local process, choosing the
 * service by Host header and keeping players, requests, timers and ads in static in-memory
 * collections that reset() empties, so nothing outlives the process and each request is logged for
 * later lookup.
 */
public final class StandInServer {
	public static class Player {
		public final String uid;
		public String name, secret;
		public long id, energy = 5, coin, highscore, numOfGame, realNumOfGame, weeklyScore, gold, silver, bronze;
		public double energyRegenCounter = -1, averageScore;
		public int highMaxBubbleLength, slots = 1, gotMedal, tournamentId = -1;
		public boolean canClaimDailyCoin;
		public final List<Integer> items = new ArrayList<>();
		public final Set<String> friends = new LinkedHashSet<>();
		final Map<String, JSONArray> games = new HashMap<>();
		long seen;

		Player(String uid, String name) { this.uid = uid; this.name = name; }
	}

	public static class Ad {
		public String id, title, blurb, campaign, packageName, activityName, affLink, affLink1, caption = "Recommended", play = "Install";
		public boolean webview;

		public Ad(String id, String title, String packageName) {
			this.id = id; this.title = title; this.packageName = packageName;
			blurb = "Play " + title; campaign = "c" + id; activityName = packageName + ".Main";
			affLink = "market://details?id=" + packageName;
		}
	}

	/** A Facebook app request waiting for its recipient; data is the tag (give_heart, request_heart, ...). */
	public static class PendingRequest {
		public final String id, recipientUid, senderUid, data;
		public PendingRequest(String id, String to, String from, String data) { this.id = id; recipientUid = to; senderUid = from; this.data = data; }
	}

	/** A send_energy (type 1) or send_request_for_energy (type 2) timer. */
	public static class SentRequest {
		public final String senderUid, receiverUid;
		public final int type;
		public long sentAt = now();
		public SentRequest(String from, String to, int type) { senderUid = from; receiverUid = to; this.type = type; }
	}

	public static class Request {
		public final String method, host, path;
		public final Map<String, String> params;
		public final boolean secure;
		Request(String m, String h, String p, Map<String, String> ps, boolean s) { method = m; host = h; path = p; params = ps; secure = s; }
		public String toString() { return method + " " + host + path + " " + params; }
	}

	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static final List<Ad> ads = new ArrayList<>();
	public static final List<PendingRequest> pending = new ArrayList<>();
	public static final List<SentRequest> sent = new ArrayList<>();
	public static int minVersion, tournamentId;
	public static long tournamentEnd;
	public static int scoreCoinRatio = 1000, itemPrice = 300;
	public static final int[] slotPrices = {0, 9900, 190000, 490000, 990000};
	static final long WEEK = 7 * 24 * 3600 * 1000L;
	private static final List<Request> log = new ArrayList<>();
	private static final Map<String, Integer> adIndex = new HashMap<>();
	private static int nextId, nextCb;
	private static HttpServer http;
	private static HttpsServer https;

	static { reset(); }

	// Wall clock, as the game's own timers use (java.util.Date).
	static long now() { return new Date().getTime(); }

	public static synchronized void start() {
		if (http != null) return;
		try {
			String ks = System.getProperty("javax.net.ssl.trustStore");
			char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			try (FileInputStream in = new FileInputStream(ks)) { store.load(in, pw); }
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			kmf.init(store, pw);
			SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
			ssl.init(kmf.getKeyManagers(), null, null);
			// Under Robolectric Conscrypt is the first provider. The JDK's TLS, which serves here, sets
			// up its curves once through the first provider, and Conscrypt can't take them, so it is
			// set aside while that happens; and TLS 1.2 keeps to signatures Conscrypt can make.
			java.security.Provider first = java.security.Security.getProviders()[0];
			java.security.Security.removeProvider(first.getName());
			try { ssl.createSSLEngine(); } finally { java.security.Security.insertProviderAt(first, 1); }
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl) {
				public void configure(com.sun.net.httpserver.HttpsParameters params) {
					params.setProtocols(new String[] { "TLSv1.2" });
				}
			});
			http.createContext("/", StandInServer::handle);
			https.createContext("/", StandInServer::handle);
			http.start();
			https.start();
		} catch (Exception e) {
			stop();
			throw new RuntimeException(e);
		}
	}

	// Not synchronized: stopping waits for a request in flight, whose handler takes the class lock.
	public static void stop() {
		if (http != null) http.stop(0);
		if (https != null) https.stop(0);
		http = null;
		https = null;
	}

	/** Empties the store and the record; keeps two ads, a tournament (id 1, a week left) and min version 1. */
	public static synchronized void reset() {
		players.clear(); ads.clear(); pending.clear(); sent.clear(); log.clear(); adIndex.clear();
		nextId = 1; nextCb = 1; minVersion = 1;
		setTournament(1, 7 * 24 * 3600);
		ads.add(new Ad("1", "Ad One", "com.example.adone"));
		ads.add(new Ad("2", "Ad Two", "com.example.adtwo"));
	}

	/** A player with the next id, secret "secret" + id, 5 energy, 1 slot. */
	public static synchronized Player addPlayer(String uid, String name) {
		Player p = new Player(uid, name);
		p.id = nextId++;
		p.secret = "secret" + p.id;
		players.put(uid, p);
		return p;
	}

	public static synchronized Player player(String uid) { return players.get(uid); }

	public static synchronized void addFriend(String uid, String friendUid) {
		players.get(uid).friends.add(friendUid);
		players.get(friendUid).friends.add(uid);
	}

	public static synchronized void setMinVersion(int n) { minVersion = n; }

	public static synchronized void setTournament(int id, double secondsToEnd) {
		tournamentId = id;
		tournamentEnd = now() + (long) (secondsToEnd * 1000);
	}

	public static synchronized PendingRequest addPendingRequest(String requestId, String recipientUid, String senderUid, String data) {
		PendingRequest r = new PendingRequest(requestId, recipientUid, senderUid, data);
		pending.add(r);
		return r;
	}

	public static synchronized List<Request> requests() { return new ArrayList<>(log); }

	/** The last request whose path ends with the given text (e.g. "fb_login2.php"), or null. */
	public static synchronized Request lastRequest(String path) {
		for (int i = log.size() - 1; i >= 0; i--)
			if (log.get(i).path.endsWith(path)) return log.get(i);
		return null;
	}

	static synchronized void handle(HttpExchange ex) throws IOException {
		String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
		String path = ex.getRequestURI().getRawPath();
		Map<String, String> p = new LinkedHashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		log.add(new Request(ex.getRequestMethod(), host, path, p, ex instanceof com.sun.net.httpserver.HttpsExchange));
		Object reply;
		try {
			if (host.equals("game.example")) reply = game(path.substring(1), p);
			else if (host.equals("graph.facebook.com")) reply = graph(path, p);
			else reply = ad(host, path, p);
		} catch (Exception e) {
			reply = null;
		}
		byte[] body = reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply == null ? "{\"error\":{\"message\":\"not found\"}}" : reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json");
		ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(body); }
	}

	static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			into.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
		}
	}

	static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

	static JSONObject msg(String type) throws JSONException { return new JSONObject().put("m_type", type); }

	static Player byId(String id) {
		for (Player p : players.values()) if (String.valueOf(p.id).equals(id)) return p;
		return null;
	}

	// Energy comes back one point per counter run (480 s), up to 5, as the game counts it.
	static Player regen(Player p) {
		long t = now();
		double el = p.seen == 0 ? 0 : (t - p.seen) / 1000.0;
		p.seen = t;
		while (p.energyRegenCounter >= 0 && el >= p.energyRegenCounter) {
			el -= p.energyRegenCounter;
			p.energy++;
			p.energyRegenCounter = p.energy >= 5 ? -1 : 480;
		}
		if (p.energyRegenCounter >= 0) p.energyRegenCounter -= el;
		return p;
	}

	static void tournament() {
		while (now() >= tournamentEnd) { tournamentId++; tournamentEnd += WEEK; }
	}

	static Object game(String name, Map<String, String> q) throws Exception {
		Player p = byId(q.get("player_id"));
		boolean auth = p != null && p.secret.equals(q.get("secret"));
		if (auth) regen(p);
		JSONObject err = msg("error").put("message", "bad player or request");
		switch (name) {
		case "android_min_version_code.php":
			return msg("avc").put("avc", minVersion);
		case "fb_login2.php": {
			String uid = q.get("uid");
			if (uid == null || !("token-" + uid).equals(q.get("access_token"))) return err.put("message", "bad token");
			Player u = players.containsKey(uid) ? players.get(uid) : addPlayer(uid, "Player " + uid);
			return msg("fb_login").put("player_id", u.id).put("secret", u.secret).put("uid", u.uid);
		}
		case "player_info.php":
			if (!auth) return err;
			return msg("player_info").put("energy", p.energy).put("highscore", p.highscore).put("coin", p.coin)
					.put("energy_regen_counter", p.energyRegenCounter).put("got_medal", p.gotMedal)
					.put("can_claim_daily_coin", p.canClaimDailyCoin).put("num_of_game", p.numOfGame)
					.put("real_num_of_game", p.realNumOfGame).put("average_score", p.averageScore)
					.put("high_max_bubble_length", p.highMaxBubbleLength).put("slots", p.slots)
					.put("items", new JSONArray(p.items)).put("gold_medal", p.gold)
					.put("silver_medal", p.silver).put("bronze_medal", p.bronze);
		case "friend_info.php": {
			if (p == null) return err;
			JSONArray list = new JSONArray().put(entry(p));
			for (String f : p.friends) if (players.containsKey(f)) list.put(entry(players.get(f)));
			return msg("friend_info").put("friends", list);
		}
		case "weekly_tournament_info.php":
			tournament();
			return msg("weekly_tournament_info").put("tournament_id", tournamentId)
					.put("counter_to_end", (tournamentEnd - now()) / 1000.0);
		case "attend_new_weekly_tournament.php":
			if (!auth) return err;
			tournament();
			if (p.tournamentId != tournamentId) p.weeklyScore = 0;
			p.tournamentId = tournamentId;
			return msg("attend_new_weekly_tournament");
		case "player_unlock_slot.php":
			if (!auth || p.slots >= slotPrices.length || p.coin < slotPrices[p.slots]) return err;
			p.coin -= slotPrices[p.slots++];
			return msg("unlock_slot").put("coin", p.coin).put("slots", p.slots);
		case "player_start_one_game.php": {
			JSONArray used = new JSONArray(q.get("using_item_ids"));
			long cost = 0;
			for (int i = 0; i < used.length(); i++) cost += itemPrice * used.getLong(i);
			if (!auth || p.energy < 1 || p.realNumOfGame >= 2 && p.coin < cost) return err;
			if (p.realNumOfGame >= 2) {
				p.energy--;
				p.coin -= cost;
				if (p.energy == 4) p.energyRegenCounter = 480;
			}
			p.games.put(q.get("start_played_time"), used);
			return msg("start_game").put("energy", p.energy).put("coin", p.coin).put("energy_regen_counter", p.energyRegenCounter);
		}
		case "player_finish_one_game.php": {
			String t = q.get("start_played_time");
			String key = "x" + q.get("player_id") + "x" + q.get("secret") + "x" + t + "x" + "YOUR_SALT" + "x" + q.get("score") + "x" + q.get("max_bubble_length") + "x";
			if (!auth || !sha256(key).equals(q.get("xkey")) || !p.games.containsKey(t)) return err;
			JSONArray used = p.games.remove(t);
			int mag = 1;
			for (int i = 0; i < used.length(); i++) if (used.getInt(i) == 3) mag = 9;
			long score = Long.parseLong(q.get("score"));
			int len = Integer.parseInt(q.get("max_bubble_length"));
			p.coin += (long) Math.ceil(mag * score / (double) scoreCoinRatio);
			p.averageScore = (p.averageScore * p.numOfGame + score) / (p.numOfGame + 1);
			p.numOfGame++;
			p.realNumOfGame++;
			p.highscore = Math.max(p.highscore, score);
			p.weeklyScore = Math.max(p.weeklyScore, score);
			p.highMaxBubbleLength = Math.max(p.highMaxBubbleLength, len);
			boolean[] earned = {p.realNumOfGame >= 1, p.highscore >= 75000, p.realNumOfGame >= 99, p.bronze >= 1, p.silver >= 1,
					p.gold >= 1, p.highMaxBubbleLength >= 30, p.highMaxBubbleLength >= 35, p.highMaxBubbleLength >= 40};
			for (int i = 0; i < earned.length; i++) if (earned[i] && !p.items.contains(i + 1)) p.items.add(i + 1);
			return msg("submit_game").put("coin", p.coin).put("num_of_game", p.numOfGame).put("real_num_of_game", p.realNumOfGame)
					.put("average_score", p.averageScore).put("highscore", p.highscore).put("high_max_bubble_length", p.highMaxBubbleLength);
		}
		case "send_energy.php":
		case "send_request_for_energy.php": {
			int type = name.equals("send_energy.php") ? 1 : 2;
			JSONArray to = new JSONArray(q.get("receiver_uids"));
			for (int i = 0; i < to.length(); i++) {
				String r = to.getString(i), s = q.get("sender_uid");
				sent.removeIf(x -> x.type == type && x.receiverUid.equals(r) && Objects.equals(x.senderUid, s));
				sent.add(new SentRequest(s, r, type));
			}
			return msg(name.replace(".php", ""));
		}
		case "request_timer_list.php": {
			JSONArray list = new JSONArray();
			for (SentRequest s : sent)
				if (Objects.equals(s.senderUid, q.get("sender_uid")))
					list.put(new JSONObject().put("receiver_uid", s.receiverUid).put("time_since_sent", (now() - s.sentAt) / 1000.0).put("request_type", s.type));
			return msg("request_timer_list").put("timer_list", list);
		}
		case "process_requests.php":
		case "ignore_request.php": {
			JSONArray ids = q.containsKey("request_ids") ? new JSONArray(q.get("request_ids")) : new JSONArray().put(q.get("request_id"));
			for (int i = 0; i < ids.length(); i++)
				for (Iterator<PendingRequest> it = pending.iterator(); it.hasNext();) {
					PendingRequest r = it.next();
					if (!r.id.equals(ids.getString(i))) continue;
					it.remove();
					Player to = players.get(r.recipientUid);
					if (name.startsWith("process") && r.data.startsWith("give_heart") && to != null) {
						regen(to).energy++;
						if (to.energy >= 5) to.energyRegenCounter = -1;
					}
				}
			return msg(name.replace(".php", ""));
		}
		}
		return null;
	}

	static JSONObject entry(Player p) throws JSONException {
		return new JSONObject().put("uid", p.uid).put("weekly_score", p.weeklyScore).put("average_score", p.averageScore)
				.put("highscore", p.highscore).put("high_max_bubble_length", p.highMaxBubbleLength)
				.put("real_num_of_game", p.realNumOfGame).put("gold_medal", p.gold).put("silver_medal", p.silver)
				.put("bronze_medal", p.bronze);
	}

	static String sha256(String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
		return b.toString();
	}

	static Object graph(String path, Map<String, String> q) throws Exception {
		String[] part = path.split("/");
		// The FQL query text is never read: a valid token always gets the same two result sets,
		// the recipient's pending requests and their senders' names, whereas the real endpoint
		// runs the query it is sent.
		if (path.equals("/fql")) {
			// Only the token- prefix is checked and the rest is used as the uid, whereas the Graph
			// API verifies each access token.
			String token = String.valueOf(q.get("access_token"));
			if (!token.startsWith("token-")) return null;
			JSONArray reqs = new JSONArray(), senders = new JSONArray();
			Set<String> named = new HashSet<>();
			for (PendingRequest r : pending) {
				if (!r.recipientUid.equals(token.substring(6))) continue;
				reqs.put(new JSONObject().put("request_id", r.id).put("sender_uid", r.senderUid).put("data", r.data));
				if (players.containsKey(r.senderUid) && named.add(r.senderUid))
					senders.put(new JSONObject().put("uid", r.senderUid).put("name", players.get(r.senderUid).name));
			}
			return new JSONObject().put("data", new JSONArray()
					.put(new JSONObject().put("name", "requests").put("fql_result_set", reqs))
					.put(new JSONObject().put("name", "players").put("fql_result_set", senders)));
		}
		// A picture is a 50-pixel square of one colour derived from the uid's hash, not the user's
		// profile photo that the real endpoint serves.
		if (part.length == 3 && part[2].equals("picture")) return png(part[1], 50);
		// Only a request for the name field of a stored player is answered; any other lookup gets
		// the 404 reply, where the Graph API also serves other fields and users.
		if (part.length == 2 && "name".equals(q.get("fields")) && players.containsKey(part[1]))
			return new JSONObject().put("id", part[1]).put("name", players.get(part[1]).name);
		return null;
	}

	static byte[] png(String seed, int size) throws IOException {
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++) img.setRGB(x, y, seed.hashCode() | 0x404040);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static Object ad(String host, String path, Map<String, String> q) throws Exception {
		if (host.equals("admin.adserver.example") && path.equals("/configuration.aspx")) {
			if (ads.isEmpty()) return "{\"rnd\": {\"cb\":\"\"},}";
			String app = String.valueOf(q.get("id")), dev = q.get("androidid");
			int n = "1".equals(q.get("firsttime")) || !adIndex.containsKey(dev) ? 0 : adIndex.get(dev) + 1;
			adIndex.put(dev, n);
			JSONArray list = new JSONArray();
			for (int i = 0; i < ads.size(); i++) {
				Ad a = ads.get((n + i) % ads.size());
				list.put(new JSONObject().put("blurb", a.blurb).put("thumbnail_url", "//admin.adserver.example/thumb/" + a.id + ".png")
						.put("title", a.title).put("campaign", a.campaign).put("id", a.id).put("androPck", a.packageName)
						.put("androAct", a.activityName).put("pubapp", app + "-" + a.id).put("affLink", a.affLink).put("affLink1", a.affLink1));
			}
			Ad a = ads.get(n % ads.size());
			return new JSONObject().put("ads", list).put("text", new JSONObject().put("caption", a.caption).put("play", a.play).put("webview", a.webview))
					.put("shouldTerminate", false).put("pubapp", app).put("zoneid", "zone-" + app).put("rnd", new JSONObject().put("cb", "cb" + nextCb++));
		}
		if (host.equals("admin.adserver.example") && path.startsWith("/thumb/")) return png(path, 80);
		if (host.equals("admin.adnetwork.example") && path.equals("/AdminService.asmx/SetClickV1")) {
			for (Ad a : ads)
				if (a.id.equals(q.get("bId"))) return new JSONObject().put("appnext", new JSONObject().put("url", a.affLink));
			return "";
		}
		if (path.equals("/www/delivery/lg.php") || path.equals("/www/delivery/ck.php") || path.startsWith("/AdminService.asmx/")) return "";
		return null;
	}
}
