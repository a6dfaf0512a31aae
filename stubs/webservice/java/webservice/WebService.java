// Stand-in for the maker's web service (Sonocaddie2AndroidWebSite), which can't be had. It listens
// on 127.0.0.1 and computes every answer from the data files in stubs/webservice/data and from the
// accounts it keeps while it runs. Every reply is framed as the app checks it: the payload, then
// its CRC-16 (ClassCheckCRCCode's), high byte first. A 1-byte payload is a status code.
package webservice;

import com.calnozo.sonocaddie.MyCourse.ClassEnCode1;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebService {
	static final byte FAILED = -1, UNKNOWN = -3;
	/** The codes that the account screens show: Login_Error50, 52 and 54. */
	static final byte NO_ACCOUNT = 50, EMAIL_TAKEN = 52, INVALID_EMAIL = 54;
	/** The licence answers: a promo code is refused, a PayPal check finds no payment, a billing receipt fails. */
	static final byte PROMO_CODE_REFUSED = 70, BILLING_FAILED = -2;
	static final String NO_PAYPAL_PAYMENT = "51";
	/** A download check's answers: only a temporary download (or no full one left); no such course. */
	static final byte TEMPORARY_ONLY = 90, NOT_DOWNLOADABLE = 91;

	static class Course {
		String id, subName, name;
		int country, state, city;
		double latitude, longitude;
		boolean hasMaps;
		List<String[]> holes = new ArrayList<>();
		List<List<String[]>> objects = new ArrayList<>();
	}

	static class Account {
		long id;
		String email;
		int level, downloads, country, imeiChanges;
		String imei;
	}

	final Map<String, Course> courses = new LinkedHashMap<>();
	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<Integer, String[]> levels = new HashMap<>();
	final Map<String, String[]> countries = new LinkedHashMap<>();
	final List<String[]> states, cities;
	private final File dataDir;
	private final HttpServer server;

	public WebService(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		Course course = null;
		for (String[] row : rows("courses.txt")) {
			if (row[0].equals("course")) {
				course = new Course();
				course.id = row[1];
				course.country = Integer.parseInt(row[2]);
				course.state = Integer.parseInt(row[3]);
				course.city = Integer.parseInt(row[4]);
				course.latitude = Double.parseDouble(row[5]);
				course.longitude = Double.parseDouble(row[6]);
				course.hasMaps = row[7].equals("1");
				course.subName = row[8];
				course.name = row[9];
				courses.put(course.id, course);
			} else if (row[0].equals("hole")) {
				course.holes.add(row);
				course.objects.add(new ArrayList<String[]>());
			} else {
				course.objects.get(course.objects.size() - 1).add(row);
			}
		}
		for (String[] row : rows("levels.txt"))
			levels.put(Integer.parseInt(row[0]), row);
		for (String[] row : rows("countries.txt"))
			countries.put(row[0], row);
		states = rows("states.txt");
		cities = rows("cities.txt");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/webservice/Sonocaddie2AndroidWebSite/", this::handle);
		server.start();
	}

	/** The address that Begin.URL_BASIC takes to reach this stand-in. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/webservice/";
	}

	public void stop() {
		server.stop(0);
	}

	private List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(new File(dataDir, file).toPath(), StandardCharsets.UTF_8))
			if (!line.isEmpty() && !line.startsWith("#"))
				rows.add(line.split("\\|"));
		return rows;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] payload;
		try {
			payload = answer(name, query);
		} catch (RuntimeException e) {
			payload = new byte[] { FAILED };
		}
		int status = payload == null ? 404 : 200;
		// The PayPal check is the one reply without the CRC trailer
		byte[] body = payload == null ? new byte[0]
				: name.equals("ui_UpgradeUsePaypalCheckSet20100930.aspx") ? payload : frame(payload);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private byte[] answer(String name, Map<String, String> q) throws IOException {
		switch (name) {
		case "ui_GetCourse.aspx": {
			Course course = courses.get(q.get("CourseID"));
			if (course == null) return new byte[] { UNKNOWN };
			if (q.get("IMEI") == null || q.get("IMEI").isEmpty()) return new byte[] { FAILED };
			return new ClassEnCode1(courseFile(course), q.get("IMEI").getBytes()).getEnCodeForByte;
		}
		case "ui_DownloadMapFile.aspx":
		case "ui_DownloadSatelliteFile.aspx": {
			Course course = courses.get(q.get("CourseID"));
			if (course == null || !course.hasMaps) return new byte[] { UNKNOWN };
			return mapFile(name.equals("ui_DownloadMapFile.aspx") ? "layout.png" : "satellite.png");
		}
		case "ui_LoginAuto.aspx":
			for (Account account : accounts.values())
				if (account.imei.equals(q.get("UserIMEI"))) return accountTables(account);
			return new byte[] { UNKNOWN };
		case "ui_ResponseUserInfo.aspx": {
			Account account = accounts.get(q.get("UserEmail"));
			return account == null ? new byte[] { UNKNOWN } : accountTables(account);
		}
		case "ui_GetCountryList.aspx": {
			List<String[]> rows = new ArrayList<>();
			for (String[] country : countries.values())
				rows.add(new String[] { "CT", country[0], "CountryName", country[1] });
			return table("Table", rows).getBytes(StandardCharsets.UTF_8);
		}
		case "ui_GetStateList.aspx":
			return placeList(states, q.get("CountryID"), "SA", "StateName");
		case "ui_GetCityList.aspx":
			return placeList(cities, q.get("StateID"), "CY", "CityName");
		case "ui_SearchCourse.aspx": {
			List<Course> found = new ArrayList<>();
			for (Course course : courses.values())
				if (("" + course.city).equals(q.get("CityID"))) found.add(course);
			// A city without courses is an empty table (none nearby is a code)
			return found.isEmpty() ? table("Table", new ArrayList<String[]>()).getBytes(StandardCharsets.UTF_8) : courseList(found);
		}
		case "ui_GetCourseByDistance.aspx": {
			double latitude = Integer.parseInt(q.get("Latitude")) / 360000.0;
			double longitude = Integer.parseInt(q.get("Longitude")) / 360000.0;
			double metres = Integer.parseInt(q.get("Distance")) * (q.get("DistanceUnit").equals("1") ? 1609.344 : 1000);
			List<Course> found = new ArrayList<>();
			for (Course course : courses.values())
				if (course.city != 0 && metres(latitude, longitude, course) <= metres) found.add(course);
			found.sort((a, b) -> Double.compare(metres(latitude, longitude, a), metres(latitude, longitude, b)));
			return courseList(found);
		}
		case "ui_AndroidDownloadCheck.aspx":
		case "ui_AndroidDownloadCheckDec.aspx": {
			Account account = accounts.get(q.get("UserEmail"));
			if (account == null) return new byte[] { NO_ACCOUNT };
			if (!courses.containsKey(q.get("CourseId"))) return new byte[] { NOT_DOWNLOADABLE };
			if (account.downloads >= Integer.parseInt(levels.get(account.level)[4])) return new byte[] { TEMPORARY_ONLY };
			if (name.equals("ui_AndroidDownloadCheckDec.aspx")) account.downloads++;
			return accountTables(account);
		}
		case "ui_AndroidPromoCodeUpgrade.aspx":
			return new byte[] { accounts.containsKey(q.get("UserEmail")) ? PROMO_CODE_REFUSED : NO_ACCOUNT };
		case "ui_UpgradeUsePaypalCheckSet20100930.aspx":
			if (!accounts.containsKey(q.get("UserEmail"))) return "50".getBytes(StandardCharsets.US_ASCII);
			return (table("Table", "Result", "0") + table("Table1", "MsgCode", NO_PAYPAL_PAYMENT)).getBytes(StandardCharsets.UTF_8);
		case "ui_AndroidBillingUpgrade.aspx":
			return new byte[] { accounts.containsKey(q.get("UserEmail")) ? BILLING_FAILED : NO_ACCOUNT };
		case "ui_AndroidRegisterNewUser.aspx": {
			String email = q.get("UserEmail");
			if (email == null || email.length() < 4 || !email.contains("@")) return new byte[] { INVALID_EMAIL };
			if (accounts.containsKey(email)) return new byte[] { EMAIL_TAKEN };
			if (!countries.containsKey(q.get("UserCountry"))) return new byte[] { FAILED };
			Account account = new Account();
			account.id = 1001 + accounts.size();
			account.email = email;
			account.country = Integer.parseInt(q.get("UserCountry"));
			account.imei = q.get("UserIMEI");
			accounts.put(email, account);
			return accountTables(account);
		}
		case "ui_AndroidLoginOldUser.aspx": {
			Account account = accounts.get(q.get("UserEmail"));
			if (account == null) return new byte[] { NO_ACCOUNT };
			if (!account.imei.equals(q.get("UserIMEI"))) {
				account.imei = q.get("UserIMEI");
				account.imeiChanges++;
			}
			return accountTables(account);
		}
		default:
			return null;
		}
	}

	/** The places of the given parent as the app's list of (code, name) rows, or the code for none. */
	private static byte[] placeList(List<String[]> places, String parent, String code, String label) {
		List<String[]> rows = new ArrayList<>();
		for (String[] place : places)
			if (place[1].equals(parent)) rows.add(new String[] { code, place[0], label, place[2] });
		return rows.isEmpty() ? new byte[] { UNKNOWN } : table("Table", rows).getBytes(StandardCharsets.UTF_8);
	}

	/** The courses as the app's list of (id, sub-name, name) rows, or the code for none. */
	private static byte[] courseList(List<Course> found) {
		List<String[]> rows = new ArrayList<>();
		for (Course course : found)
			rows.add(new String[] { "CourseID", course.id, "CourseSubName", course.subName, "CourseName", course.name });
		return rows.isEmpty() ? new byte[] { UNKNOWN } : table("Table", rows).getBytes(StandardCharsets.UTF_8);
	}

	/** The distance from a point to a course, in metres. */
	private static double metres(double latitude, double longitude, Course course) {
		double north = Math.toRadians(course.latitude - latitude);
		double east = Math.toRadians(course.longitude - longitude) * Math.cos(Math.toRadians(latitude));
		return 6371000 * Math.hypot(north, east);
	}

	/** The plain .cos that ClassSonoCourse reads, before it is coded with the IMEI. */
	static byte[] courseFile(Course course) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(course.id.getBytes(StandardCharsets.US_ASCII));
		byte[] subName = course.subName.getBytes(StandardCharsets.UTF_8);
		out.writeByte(subName.length);
		out.write(subName);
		out.writeLong(seconds(course.longitude));
		out.writeLong(seconds(course.latitude));
		out.writeByte(course.holes.size());
		for (int hole = 0; hole < course.holes.size(); hole++) {
			String[] h = course.holes.get(hole);
			out.writeByte(Integer.parseInt(h[1]));
			for (int corner = 2; corner <= 5; corner++)
				out.writeLong(seconds(Double.parseDouble(h[corner])));
			out.writeShort(Integer.parseInt(h[6]));
			out.writeShort(Integer.parseInt(h[7]));
			List<String[]> objects = course.objects.get(hole);
			out.writeByte(objects.size());
			for (String[] o : objects) {
				for (int field = 1; field <= 4; field++)
					out.writeByte(Integer.parseInt(o[field]));
				out.writeLong(seconds(Double.parseDouble(o[6])));
				out.writeLong(seconds(Double.parseDouble(o[5])));
			}
		}
		return bytes.toByteArray();
	}

	/** Degrees in 1/100 arc-second. */
	static long seconds(double degrees) {
		return Math.round(degrees * 360000);
	}

	/**
	 * A map file as ClassDownloadMap2 reads it: 18 little-endian (start, size) pairs padded to 512
	 * bytes, then one placeholder image a hole, back to back.
	 */
	private byte[] mapFile(String image) throws IOException {
		byte[] picture = Files.readAllBytes(new File(dataDir, image).toPath());
		byte[] map = new byte[512 + 18 * picture.length];
		for (int hole = 0; hole < 18; hole++) {
			int start = 512 + hole * picture.length;
			for (int b = 0; b < 4; b++) {
				map[hole * 8 + b] = (byte) (start >> (8 * b));
				map[hole * 8 + 4 + b] = (byte) (picture.length >> (8 * b));
			}
			System.arraycopy(picture, 0, map, start, picture.length);
		}
		return map;
	}

	/** The five tables that every account reply has (T0 account, T1 message, T2 currency, T3 level, T4 IMEI changes). */
	byte[] accountTables(Account account) {
		String[] level = levels.get(account.level);
		return (table("Table", "UserId", "" + account.id, "UserEmail", account.email, "UserDownload",
				"" + account.downloads, "UserLevel", "" + account.level, "UserCountry", "" + account.country)
				+ table("Table1", "MsgCode", "")
				+ table("Table2", "CurrencyCode", countries.get("" + account.country)[2])
				+ table("Table3", "LevelName", level[1], "UpToAdvMoney", level[2], "UpToAdvPlusMoney", level[3])
				+ table("Table4", "ChgIMEICount", "" + account.imeiChanges)).getBytes(StandardCharsets.UTF_8);
	}

	/** One table of one row in the app's bracket format. */
	static String table(String name, String... columns) {
		List<String[]> rows = new ArrayList<>();
		rows.add(columns);
		return table(name, rows);
	}

	/** A table in the app's bracket format: each row is its (name, value) pairs, URL-encoded. */
	static String table(String name, List<String[]> rows) {
		StringBuilder table = new StringBuilder("{\"" + name + "\":[");
		for (String[] columns : rows) {
			table.append(table.charAt(table.length() - 1) == '[' ? "{" : ",{");
			for (int c = 0; c < columns.length; c += 2)
				table.append(c == 0 ? "" : ",").append('"').append(encode(columns[c])).append("\":\"")
						.append(encode(columns[c + 1])).append('"');
			table.append('}');
		}
		return table.append("]}").toString();
	}

	static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The payload and its CRC-16 (reflected, polynomial 0xB883, start and final XOR 0xFFFF). */
	static byte[] frame(byte[] payload) {
		int crc = 0xFFFF;
		for (byte b : payload) {
			crc ^= b & 0xff;
			for (int bit = 0; bit < 8; bit++)
				crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xB883 : crc >> 1;
		}
		crc ^= 0xFFFF;
		byte[] framed = new byte[payload.length + 2];
		System.arraycopy(payload, 0, framed, 0, payload.length);
		framed[payload.length] = (byte) (crc >> 8);
		framed[payload.length + 1] = (byte) crc;
		return framed;
	}
}
