/*
 * Stands in for the app's server (https://www.biocal.example/app/drinkdaycms/: getdata/year.php,
 * the v4/ Article, login, note, day, score and Partners scripts, admin/contact/feedback.php, the
 * privacy pages) and for the place and time-zone web service CountryActivity asks
 * (findNearbyPlaceNameJSON, timezoneJSON).
 * It keeps what it is sent (users, notes and their pictures, votes, feedback) in memory and
 * answers from that and from the data files in stubs/server/data (or the folder named by the
 * system property stubserver.data). Form posts read through BaseAct.Post get {"status":"1",..};
 * Retrofit's WrapperRspEntity gets an int status; year.php and the place service plain JSON.
 * Run: java stubserver.StubServer [port] (default 8080), on 127.0.0.1.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer implements HttpHandler {
    private static final int PAGE = 4;
    private static final String[] ELEMENT_EN = {"fruit", "root", "flower", "leaf", "void"};
    private static final String ELEMENTS = "果根花叶空";
    private static final String[] ELEMENT_TITLES = {"果日", "根日", "花日", "叶日", "空日"};
    private static final String[] ELEMENT_TITLES_EN = {"Fruit Day", "Root Day", "Flower Day", "Leaf Day", "Void Day"};
    private static final String MOONS = "新上满下";
    private static final String[] MOON_FILES = {"xin", "shang", "man", "xia"};

    private final Path data;
    private final JsonObject calendar, activities, wineries, places, scores;
    private final List<JsonObject> users = new ArrayList<>(), notes = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, Map<String, Boolean>> votes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int noteIds;

    private StubServer(Path data) throws IOException {
        this.data = data;
        calendar = read("calendar.json");
        activities = read("activities.json");
        wineries = read("wineries.json");
        places = read("places.json");
        scores = read("scores.json");
    }

    /** Starts the server on host:port (0 for a free port); its threads do not keep the JVM alive. */
    public static HttpServer start(String host, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", new StubServer(Paths.get(System.getProperty("stubserver.data", "stubs/server/data"))));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Thread.currentThread().join();
    }

    private JsonObject read(String name) throws IOException {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(data.resolve(name)), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Request r = new Request(ex);
            if (path.startsWith("static/") || path.startsWith("upload/")) {
                String name = path.substring(7);
                byte[] file;
                synchronized (this) {
                    file = uploads.get(path);
                }
                Path local = data.resolve("static").resolve(name).normalize();
                if (file == null && path.startsWith("static/") && local.startsWith(data.resolve("static")) && Files.isRegularFile(local)) {
                    file = Files.readAllBytes(local);
                }
                send(ex, file == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "image/jpeg", file == null ? new byte[0] : file);
                return;
            }
            Object answer;
            synchronized (this) {
                answer = answer(path, r);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("No such page: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Request r) {
        switch (path) {
            case "getdata/year.php":
                return year(r);
            case "v4/Article/lists.php":
                return articles(r);
            case "v4/Article/winery.php":
                return wineries(r);
            case "v4/Article/show.php":
                return h5(r);
            case "v4/login/reg.php":
                return register(r);
            case "v4/login/userinfo.php":
                return userInfo(r);
            case "v4/login/rel.php":
                return unbind(r);
            case "v4/note/ins.php":
                return addNote(r);
            case "v4/note/lists.php":
                return noteList(r);
            case "v4/note/del.php":
                return deleteNote(r);
            case "v4/day/ins.php":
                return vote(r);
            case "v4/score/list.php":
                return scoreList();
            case "admin/contact/feedback.php":
                return feedback(r);
            case "v4/Partners/list.php":
                return partners(r);
            case "privacy/cn":
            case "privacy/cn/":
            case "privacy/en":
            case "privacy/en/":
                return privacy(path.substring(8, 10));
            case "findNearbyPlaceNameJSON":
                return nearbyPlace(r);
            case "timezoneJSON":
                return timeZone(r);
            default:
                return null;
        }
    }

    // ---- getdata/year.php: GetDataModel, a year of DataModel days per month "01".."12" ----

    private JsonObject year(Request r) {
        int year = number(r.get("year"), LocalDate.now().getYear());
        Matcher m = Pattern.compile("[-+]?\\d+(\\.\\d+)?").matcher(r.get("timezone").replace(" ", ""));
        double zone = m.find() ? Double.parseDouble(m.group()) : 8;
        boolean en = "en".equals(r.get("language"));
        JsonObject months = new JsonObject();
        for (LocalDate d = LocalDate.of(year, 1, 1); d.getYear() == year; d = d.plusDays(1)) {
            JsonObject day = Almanac.day(d, zone);
            List<String> titles = new ArrayList<>();
            String h5 = null;
            for (JsonElement e : activities.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (covers(a, d) && inPlace(a, r.get("country"))) {
                    titles.add(str(a, en ? "en_title" : "title"));
                    h5 = h5 == null ? activityUrl(r, a) : h5;
                }
            }
            if (!titles.isEmpty()) {
                day.addProperty("act_title", titles.get(0));
                day.addProperty("act_All_title", String.join(en ? ", " : "、", titles.subList(1, titles.size())));
                day.addProperty("act_h5", h5);
                day.addProperty("size", titles.size());
            }
            for (JsonElement e : calendar.getAsJsonArray("promotions")) {
                JsonObject p = e.getAsJsonObject();
                LocalDate on = LocalDate.of(year, p.get("month").getAsInt(), 1).with(TemporalAdjusters.dayOfWeekInMonth(
                        p.get("nth").getAsInt(), DayOfWeek.of(p.get("weekday").getAsInt())));
                if (on.equals(d)) {
                    JsonArray actday = new JsonArray();
                    actday.add(obj("pic", r.url(str(p, "pic")), "sustain", str(p, "sustain"), "url", r.url(str(p, "url")), "isFrist", true));
                    day.add("actday", actday);
                }
            }
            String month = String.format("%02d", d.getMonthValue());
            if (!months.has(month)) {
                months.add(month, new JsonArray());
            }
            months.getAsJsonArray(month).add(day);
        }
        JsonArray years = new JsonArray();
        for (int y = calendar.get("firstYear").getAsInt(); y <= LocalDate.now().getYear() + 1; y++) {
            years.add(String.valueOf(y));
        }
        return obj("success", "1", "version", str(calendar, "version"), "country", r.get("country"), "year", years, "data", months);
    }

    // ---- v4/Article/lists.php: the day data (type 1), pages of activities (type 2), GET tabs ----

    private JsonObject articles(Request r) {
        LocalDate today = LocalDate.now();
        if ("GET".equals(r.method)) {
            JsonArray ongoing = new JsonArray(), closed = new JsonArray();
            for (JsonElement e : activities.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                (LocalDate.parse(str(a, "end")).isBefore(today) ? closed : ongoing).add(activity(r, a));
            }
            return obj("status", "1", "msg", "", "ongoing", ongoing, "closed", closed);
        }
        int year = number(r.get("year"), today.getYear());
        if ("1".equals(r.get("type"))) {
            JsonArray pics = new JsonArray();
            for (JsonElement e : wineries.getAsJsonArray("wineries")) {
                JsonObject w = e.getAsJsonObject();
                pics.add(obj("pic", r.url(str(w, "pic")), "title", str(w, "en".equals(r.get("language")) ? "en_title" : "title"), "urlh5", wineryUrl(r, w)));
            }
            TreeSet<String> noteDays = new TreeSet<>();
            for (JsonObject n : notes) {
                if (str(n, "uid").equals(r.get("uid")) && str(n, "day").startsWith(year + "-")) {
                    noteDays.add(str(n, "day"));
                }
            }
            JsonObject vote = new JsonObject();
            for (String day : new TreeSet<>(votes.keySet())) {
                if (day.startsWith(year + "-")) {
                    JsonArray counts = new JsonArray();
                    counts.add(totals(day));
                    vote.add(day, counts);
                }
            }
            JsonObject days = new JsonObject();
            for (LocalDate d = LocalDate.of(year, 1, 1); d.getYear() == year; d = d.plusDays(1)) {
                for (JsonElement e : activities.getAsJsonArray("activities")) {
                    JsonObject a = e.getAsJsonObject();
                    if (covers(a, d) && inPlace(a, r.get("country"))) {
                        if (!days.has(d.toString())) {
                            days.add(d.toString(), new JsonArray());
                        }
                        days.getAsJsonArray(d.toString()).add(activity(r, a));
                    }
                }
            }
            JsonArray noteList = new JsonArray();
            noteDays.forEach(noteList::add);
            // No user, no note days: notelists is null.
            return form(true, "", obj("winerypic", pics, "notelists", r.get("uid").isEmpty() ? JsonNull.INSTANCE : noteList, "vote", vote,
                    "calendarlists", days));
        }
        if ("2".equals(r.get("type"))) {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : activities.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                boolean finished = LocalDate.parse(str(a, "end")).isBefore(today);
                if (inPlace(a, r.get("country")) && finished == "2".equals(r.get("time"))
                        && LocalDate.parse(str(a, "start")).getYear() <= year && LocalDate.parse(str(a, "end")).getYear() >= year) {
                    found.add(activity(r, a));
                }
            }
            return form(true, "", page(r, found, "activities"));
        }
        return form(false, "Unknown type", null);
    }

    /** A MainActBean: times in seconds (noon UT of the first and last day), Chinese and English texts. */
    private JsonObject activity(Request r, JsonObject a) {
        return obj("id", str(a, "id"), "title", str(a, "title"), "en_title", str(a, "en_title"), "short", str(a, "short"),
                "starttime", noon(str(a, "start")), "endtime", noon(str(a, "end")), "pic", r.url(str(a, "pic")),
                "inside", "中国".equals(str(a, "country")) ? "1" : "0", "addr", str(a, "addr"), "en_addr", str(a, "en_addr"),
                "urlh5", activityUrl(r, a));
    }

    private static boolean covers(JsonObject a, LocalDate d) {
        return !d.isBefore(LocalDate.parse(str(a, "start"))) && !d.isAfter(LocalDate.parse(str(a, "end")));
    }

    /** The app sends a country or a city, in Chinese or English; an empty one matches everywhere. */
    private static boolean inPlace(JsonObject a, String place) {
        return place.isEmpty() || place.equals(str(a, "country")) || place.equals(str(a, "country_en"))
                || place.equals(str(a, "city")) || place.equals(str(a, "city_en"));
    }

    private static long noon(String date) {
        return LocalDate.parse(date).atTime(12, 0).toEpochSecond(ZoneOffset.UTC);
    }

    private static String activityUrl(Request r, JsonObject a) {
        return r.url("v4/Article/show.php?type=activity&id=" + str(a, "id"));
    }

    private static String wineryUrl(Request r, JsonObject w) {
        return r.url("v4/Article/show.php?type=winery&id=" + str(w, "id"));
    }

    private static JsonObject page(Request r, List<JsonElement> all, String key) {
        int page = Math.max(1, number(r.get("page"), 1));
        JsonArray items = new JsonArray();
        all.stream().skip((long) (page - 1) * PAGE).limit(PAGE).forEach(items::add);
        return obj(key, items, "total_page", (all.size() + PAGE - 1) / PAGE, "page", page);
    }

    // ---- v4/Article/winery.php: pages of wineries with their countries; GET gives the two tabs ----

    private JsonObject wineries(Request r) {
        JsonArray domestic = new JsonArray(), abroad = new JsonArray(), countries = new JsonArray();
        List<JsonElement> found = new ArrayList<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonElement e : wineries.getAsJsonArray("wineries")) {
            JsonObject w = e.getAsJsonObject();
            boolean inside = "中国".equals(str(w, "country"));
            JsonObject bean = obj("id", str(w, "id"), "title", str(w, "title"), "en_title", str(w, "en_title"), "time", str(w, "time"),
                    "addr", str(w, "addr"), "en_addr", str(w, "en_addr"), "pic", r.url(str(w, "pic")), "urlh5", wineryUrl(r, w),
                    "inside", inside ? "1" : "0");
            (inside ? domestic : abroad).add(bean);
            names.put(str(w, "country"), str(w, "country_en"));
            // WineryIntroduceAct_V2's tabs: inside=1 for the domestic one, city alone for the abroad one.
            boolean tab = "1".equals(r.get("inside")) ? inside : r.get("city").isEmpty() || !inside;
            String country = r.get("country");
            if (tab && (country.isEmpty() || country.equals(str(w, "country")) || country.equals(str(w, "country_en")))) {
                found.add(bean);
            }
        }
        if ("GET".equals(r.method)) {
            return obj("status", "1", "msg", "", "domestic", domestic, "abroad", abroad);
        }
        names.forEach((zh, en) -> countries.add(obj("city", zh, "city_en", en)));
        JsonObject page = page(r, found, "winery");
        page.add("city", countries);
        return form(true, "", page);
    }

    /** The H5 page urlh5 points at, for WebActivity. */
    private String h5(Request r) {
        boolean winery = "winery".equals(r.get("type"));
        boolean en = "en".equals(r.get("language"));
        for (JsonElement e : (winery ? wineries.getAsJsonArray("wineries") : activities.getAsJsonArray("activities"))) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(r.get("id"))) {
                String text = winery ? str(o, "time") : str(o, "start") + " – " + str(o, "end");
                return page(str(o, en ? "en_title" : "title"), "<p>" + text + "</p><p>" + str(o, en ? "en_addr" : "addr")
                        + "</p><p>" + str(o, "short") + "</p>");
            }
        }
        return null;
    }

    // ---- v4/login: register or find a user by openid and log_type, its record, unbinding ----

    private JsonObject register(Request r) {
        if (r.get("openid").isEmpty()) {
            return form(false, "openid is missing", null);
        }
        JsonObject user = null;
        for (JsonObject u : users) {
            if (str(u, "openid").equals(r.get("openid")) && str(u, "log_type").equals(r.get("log_type"))) {
                user = u;
            }
        }
        String now = now();
        if (user == null) {
            user = obj("id", String.valueOf(users.size() + 1), "reg_time", now, "area", "", "openid", r.get("openid"),
                    "log_type", r.get("log_type"), "unbinding_time", "", "rel_time", "");
            users.add(user);
        } else if ("0".equals(str(user, "status"))) {
            user.addProperty("rel_time", now);
        }
        for (String key : new String[]{"nickname", "himg", "token", "equipment"}) {
            if (r.fields.containsKey(key) || !user.has(key)) {
                user.addProperty(key, r.get(key));
            }
        }
        user.addProperty("status", "1");
        user.addProperty("last_time", now);
        return form(true, "登录成功", obj("uid", str(user, "id")));
    }

    private JsonObject userInfo(Request r) {
        JsonObject user = user(r.get("uid"));
        return user == null || !"1".equals(str(user, "status")) ? api(false, "用户不存在", null) : api(true, "", user);
    }

    private JsonObject unbind(Request r) {
        JsonObject user = user(r.get("uid"));
        if (user == null || !"1".equals(str(user, "status")) || !r.get("openid").equals(str(user, "openid"))) {
            return form(false, "用户不存在", null);
        }
        user.addProperty("status", "0");
        user.addProperty("unbinding_time", now());
        return form(true, "解绑成功", new JsonObject());
    }

    private JsonObject user(String id) {
        for (JsonObject u : users) {
            if (str(u, "id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    // ---- v4/note: tasting notes with their pictures ----

    private JsonObject addNote(Request r) {
        if (r.get("uid").isEmpty() || r.get("day").isEmpty()) {
            return api(false, "uid and day are needed", null);
        }
        JsonObject note = obj("id", String.valueOf(++noteIds), "img", "");
        for (String key : new String[]{"uid", "title", "content", "day", "week", "moon", "timezone", "language", "system_version", "app_version", "equipment"}) {
            note.addProperty(key, r.get(key));
        }
        note.addProperty("attr_string", r.get("attr"));
        byte[] img = r.files.get("img");
        if (img != null) {
            String name = "upload/note" + noteIds + "_" + r.fileNames.get("img").replaceAll("[^\\w.]", "");
            uploads.put(name, img);
            note.addProperty("img", r.url(name));
        }
        notes.add(note);
        return api(true, "保存成功", shown(r, note));
    }

    /** SampleWineNoteData: the user's notes of the day or year asked, the count per year and in all. */
    private JsonObject noteList(Request r) {
        if (r.get("uid").isEmpty()) {
            return api(false, "uid is needed", null);
        }
        JsonArray list = new JsonArray();
        TreeMap<String, Integer> perYear = new TreeMap<>();
        int all = 0;
        for (int i = notes.size() - 1; i >= 0; i--) {
            JsonObject n = notes.get(i);
            if (str(n, "uid").equals(r.get("uid"))) {
                all++;
                perYear.merge(str(n, "day").substring(0, 4), 1, Integer::sum);
                if (!r.get("day").isEmpty() ? str(n, "day").equals(r.get("day")) : str(n, "day").startsWith(r.get("year"))) {
                    list.add(shown(r, n));
                }
            }
        }
        JsonArray years = new JsonArray();
        perYear.descendingMap().forEach((y, n) -> years.add(obj("year", y, "num", n)));
        return api(true, "", obj("all", all, "year", years, "note", list));
    }

    /** A SampleWineNoteBean, with the day type's title and the pictures of the type and the moon. */
    private JsonObject shown(Request r, JsonObject note) {
        JsonObject n = note.deepCopy();
        int element = str(note, "attr_string").isEmpty() ? -1 : ELEMENTS.indexOf(str(note, "attr_string"));
        int moon = str(note, "moon").isEmpty() ? -1 : MOONS.indexOf(str(note, "moon"));
        n.addProperty("attr", element < 0 ? "" : r.url("static/attr_" + ELEMENT_EN[element] + ".png"));
        n.addProperty("attr_title", element < 0 ? "" : ("en".equals(r.get("language")) ? ELEMENT_TITLES_EN : ELEMENT_TITLES)[element]);
        n.addProperty("moon_img", moon < 0 ? "" : r.url("static/moon_" + MOON_FILES[moon] + ".png"));
        return n;
    }

    private JsonObject deleteNote(Request r) {
        for (JsonObject n : notes) {
            if (str(n, "id").equals(r.get("id")) && str(n, "uid").equals(r.get("uid"))) {
                notes.remove(n);
                return api(true, "删除成功", new JsonObject());
            }
        }
        return api(false, "笔记不存在", null);
    }

    // ---- v4/day/ins.php (one yes or no per user and day), v4/score/list.php, feedback ----

    private JsonObject vote(Request r) {
        if (r.get("uid").isEmpty() || r.get("day").isEmpty() || r.get("yes").isEmpty() == r.get("no").isEmpty()) {
            return api(false, "uid, day and yes or no are needed", null);
        }
        votes.computeIfAbsent(r.get("day"), k -> new HashMap<>()).put(r.get("uid"), "1".equals(r.get("yes")));
        return api(true, "en".equals(r.get("language")) ? "Thanks for voting" : "投票成功", totals(r.get("day")));
    }

    private JsonObject totals(String day) {
        int yes = 0, no = 0;
        for (boolean v : votes.getOrDefault(day, new HashMap<>()).values()) {
            yes += v ? 1 : 0;
            no += v ? 0 : 1;
        }
        return obj("yes", String.valueOf(yes), "no", String.valueOf(no));
    }

    /** ScoreListBean: the areas, a score for every area and year ("0" where none is known), the years. */
    private JsonObject scoreList() {
        int min = scores.get("min_year").getAsInt(), max = scores.get("max_year").getAsInt();
        JsonArray areas = new JsonArray(), list = new JsonArray();
        for (JsonElement e : scores.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            areas.add(obj("area_id", a.get("area_id").getAsInt(), "area_zh", str(a, "area_zh"), "area_en", str(a, "area_en"),
                    "str", a.get("str"), "select", false));
            for (int y = min; y <= max; y++) {
                JsonElement score = a.getAsJsonObject("scores").get(String.valueOf(y));
                list.add(obj("year", String.valueOf(y), "area_id", a.get("area_id").getAsInt(), "area_name", str(a, "area_en"),
                        "area_zh", str(a, "area_zh"), "score", score == null ? "0" : score.getAsString()));
            }
        }
        return api(true, "", obj("area", areas, "score", list, "min_year", min, "max_year", max));
    }

    private JsonObject feedback(Request r) {
        if (r.get("content").trim().isEmpty()) {
            return form(false, "反馈内容不能为空", null);
        }
        feedback.add(obj("id", feedback.size() + 1, "content", r.get("content"), "tel", r.get("tel"), "source", r.get("source"), "time", now()));
        return form(true, "反馈成功", obj("id", feedback.size()));
    }

    // ---- v4/Partners/list.php and privacy/cn|en/: plain pages shown in WebActivity ----

    private String partners(Request r) {
        boolean en = "en".equals(r.get("language"));
        StringBuilder list = new StringBuilder();
        for (JsonElement e : wineries.getAsJsonArray("wineries")) {
            JsonObject w = e.getAsJsonObject();
            list.append("<li>").append(str(w, en ? "en_title" : "title")).append(" – ").append(str(w, en ? "en_addr" : "addr")).append("</li>");
        }
        return page(en ? "Partners" : "合作伙伴", "<ul>" + list + "</ul>");
    }

    private String privacy(String language) {
        JsonObject text = calendar.getAsJsonObject("privacy").getAsJsonObject(language);
        return page(str(text, "title"), "<p>" + str(text, "text") + "</p>");
    }

    /** A plain HTML page: the title, as heading too, over the body. */
    private static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    // ---- the place service: the nearest place of the table, names in the language asked ----

    private JsonObject nearbyPlace(Request r) {
        // This stub gives each found place only its name, country name, first administrative area,
        // country code and coordinates. The public place service's entries also carry fields such
        // as the place's id, its feature class and code, population and distance from the point
        // asked.
        JsonObject p = nearest(r);
        JsonArray found = new JsonArray();
        if (p != null) {
            found.add(obj("name", local(p, "name", r), "countryName", local(p, "countryName", r), "adminName1", local(p, "adminName1", r),
                    "countryCode", str(p, "countryCode"), "lat", str(p, "lat"), "lng", str(p, "lng")));
        }
        return obj("geonames", found);
    }

    private JsonObject timeZone(Request r) {
        JsonObject p = nearest(r);
        if (p == null) {
            return obj("status", obj("message", "invalid lat/lng", "value", 14));
        }
        // rawOffset is filled from the same gmtOffset value here. In the public time-zone service,
        // rawOffset is the zone's standard offset and gmtOffset is the offset at the start of the
        // year, so the two differ where the year begins in summer time. That service's answer also
        // carries dstOffset, the local time, sunrise and sunset, which this stub leaves out.
        return obj("countryName", local(p, "countryName", r), "countryCode", str(p, "countryCode"), "timezoneId", str(p, "timezoneId"),
                "gmtOffset", p.get("gmtOffset"), "rawOffset", p.get("gmtOffset"), "lat", r.get("lat"), "lng", r.get("lng"));
    }

    /**
     * This stub searches only the entries of places.json and returns the closest one however far
     * away it is, so any parseable point gets an answer. The public service searches its own
     * database of populated places instead.
     */
    private JsonObject nearest(Request r) {
        double lat, lng;
        try {
            lat = Math.toRadians(Double.parseDouble(r.get("lat")));
            lng = Math.toRadians(Double.parseDouble(r.get("lng")));
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : places.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double pLat = Math.toRadians(p.get("lat").getAsDouble()), pLng = Math.toRadians(p.get("lng").getAsDouble());
            double h = Math.pow(Math.sin((pLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(pLat) * Math.pow(Math.sin((pLng - lng) / 2), 2);
            if (h < bestDistance) {
                bestDistance = h;
                best = p;
            }
        }
        return best;
    }

    private static String local(JsonObject place, String key, Request r) {
        JsonObject names = place.getAsJsonObject(key);
        return str(names, names.has(r.get("lang")) ? r.get("lang") : "en");
    }

    // ---- envelopes, requests and answers ----

    /** The envelope BaseAct.Post reads: status "1" is success, data the object handed on. */
    private static JsonObject form(boolean ok, String msg, JsonElement data) {
        return obj("status", ok ? "1" : "0", "msg", msg, "data", data);
    }

    /** Retrofit's WrapperRspEntity: int status, msg, data. */
    private static JsonObject api(boolean ok, String msg, JsonElement data) {
        return obj("status", ok ? 1 : 0, "msg", msg, "data", data);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The fields of a request: query, url-encoded form or multipart form (with its files). */
    private static final class Request {
        final String method, base;
        final Map<String, String> fields = new HashMap<>(), fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            decode(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/form-data") && boundary.find()) {
                // Bytes kept one to one as ISO-8859-1 characters, so pictures pass unchanged.
                for (String part : new String(body.toByteArray(), StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
                    int head = part.indexOf("\r\n\r\n");
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                    if (!name.find()) {
                        continue;
                    }
                    byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                    if (file.find()) {
                        files.put(name.group(1), value);
                        fileNames.put(name.group(1), file.group(1));
                    } else {
                        fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                    }
                }
            } else {
                decode(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
        }

        private void decode(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** A field, or "" when it was not sent. */
        String get(String key) {
            return fields.getOrDefault(key, "");
        }

        /** A path of the data made into a URL of this server. */
        String url(String path) {
            return path.isEmpty() || path.startsWith("http") ? path : base + path;
        }
    }
}
