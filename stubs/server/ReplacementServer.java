/*
 * Stand-in for the app's servers (api.babynames.example, app.example, names.example): one small
 * HTTP server on 127.0.0.1 that answers the app's paths. It computes every answer from the
 * request: the birth chart with cn.6tail lunar, names and dictionary entries from the character
 * table chars.txt (character, pinyin, traditional form, traditional strokes, radical, wuxing,
 * meaning, note, simplified strokes, and for given-name characters the genders they suit).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The static block loads the character table into CHARS and GIVEN before any request, and start
 * binds one server whose Handler picks a method by path. add builds the chart, nameList and
 * getName both build names through entry, and getWord reads one table row; each of these wraps its
 * result with reply. The four public ad flags are read on every getad request, so a change after
 * start shows on the next call. feedback keeps every submitted content for later inspection.
 */
public class ReplacementServer {

    /**
     * Defaults come from system properties read once at class load; getad echoes the current
     * values.
     */
    public static int shenhe = Integer.getInteger("server.shenhe", 1);
    public static int gdtAd = Integer.getInteger("server.gdt", 1);
    public static int csjAd = Integer.getInteger("server.csj", 1);
    public static int huawei = Integer.getInteger("server.huawei", 0);
    /**
     * Missing content parameters are stored as null, since q.get returns null; the synchronized
     * wrapper lets other threads read while the handler appends.
     */
    public static final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

    private static final String WX = "金木水火土";
    /** The element that generates each of WX. */
    private static final String PARENT = "土水金木火";
    /** Per element of WX: lucky colours, numbers, zodiac of helpers, careers, character. */
    private static final String[][] ELEMENT = {
            {"白色、金色、银色", "4、9", "猴、鸡", "金融、机械、法律", "为人果断，重义守信"},
            {"绿色、青色", "3、8", "虎、兔", "教育、文化、园林", "心地仁厚，积极向上"},
            {"黑色、蓝色", "1、6", "鼠、猪", "贸易、物流、传媒", "聪慧灵动，善于变通"},
            {"红色、紫色", "2、7", "蛇、马", "科技、餐饮、能源", "热情开朗，行动力强"},
            {"黄色、棕色", "5、0", "牛、龙、羊、狗", "建筑、房产、农业", "稳重踏实，诚恳可靠"}};
    /** 文昌位 by the year stem 甲乙丙丁戊己庚辛壬癸. */
    private static final String[] WENCHANG = {"东南", "南", "西南", "西", "西南", "西", "西北", "北", "东北", "东"};
    /** Auspicious numbers of the 81-number numerology. */
    private static final List<Integer> JI = Arrays.asList(1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23,
            24, 25, 29, 31, 32, 33, 35, 37, 39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81);
    /**
     * The fifth key, total, has no entry in GRID_NAME or GRID_ROLE, which is why entry writes the
     * sl and sldesc texts only for the first four grids.
     */
    private static final String[] GRID = {"namesky", "namepeople", "nameearth", "nameout", "total"};
    private static final String[] GRID_NAME = {"天格", "人格", "地格", "外格"};
    private static final String[] GRID_ROLE = {"天格为先天之数，代表祖上承传，对命运影响较小",
            "人格为主运，主导一生的性格与命运", "地格为前运，关乎少年时期与家庭", "外格为副运，关乎人际交往与社会助力"};

    /**
     * Table rows by character: char, pinyin, traditional, traditional (康熙) strokes, radical, wuxing,
     * meaning, note, simplified strokes, genders (男, 女 or 男女; given-name characters only).
     */
    private static final Map<String, String[]> CHARS = new LinkedHashMap<String, String[]>();
    /** Characters for given names (the table's section after the surnames), in table order. */
    private static final List<String> GIVEN = new ArrayList<String>();

    /**
     * Created by the first start call only; later calls reuse it whatever port they pass.
     */
    private static HttpServer server;

    static {
        // A line starting with # opens a section: one whose text contains 姓 starts the surname
        // section, any other starts a given-name section; rows before any header count as given
        // names. A repeated character replaces its CHARS row but is added to GIVEN again.
        // Given-name rows need all ten tab-separated fields, since nameList reads row[9].
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    ReplacementServer.class.getResourceAsStream("chars.txt"), "UTF-8"));
            boolean surnames = false;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) {
                    surnames = line.contains("姓");
                } else if (line.trim().length() > 0) {
                    String[] row = line.split("\t");
                    CHARS.put(row[0], row);
                    if (!surnames) {
                        GIVEN.add(row[0]);
                    }
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Port 0 lets the system choose a free port; the returned value is always the port actually
     * bound, so callers should use it rather than the one they passed. A bind failure surfaces as
     * a RuntimeException.
     */
    public static synchronized int start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            server.createContext("/", new Handler());
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        // A command-line port wins over the server.port property, which wins over 8090.
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8090"));
        System.out.println("http://127.0.0.1:" + start(port));
    }

    private static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // Parameters are decoded once here, so the handlers see plain text values.
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            Object answer;
            switch (exchange.getRequestURI().getPath()) {
                case "/index.php/api/add":
                    answer = add(q);
                    break;
                case "/index.php/api/getnamelist":
                    answer = nameList(q);
                    break;
                case "/index.php/api/getname":
                    answer = getName(q.get("data"));
                    break;
                case "/index.php/api/getword":
                    answer = getWord(q.get("word"));
                    break;
                case "/index.php/Index/feedback":
                    feedback.add(q.get("content"));
                    answer = obj("status", 1, "msg", "success");
                    break;
                case "/index.php/api/getad":
                    answer = obj("shenhe", shenhe, "gdt_ad", gdtAd, "csj_ad", csjAd, "huawei", huawei);
                    break;
                default:
                    // Length -1 sends the 404 with no body at all.
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            // WriteMapNullValue keeps null fields, so a miss in getName or getWord still sends
            // "data":null instead of dropping the key; the length is the byte count of the UTF-8
            // body, three bytes for each Chinese character.
            byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /**
     * Pairs without '=' or with an empty key are skipped, a repeated key keeps its last value, and
     * only values are URL-decoded, so '+' becomes a space there.
     */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static JSONObject obj(Object... keysAndValues) {
        // The ordered JSONObject keeps insertion order, so fields come out in the order given;
        // arguments must alternate key and value.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /**
     * Every answer on the api paths shares this envelope, with status 1 even when data is null.
     */
    private static JSONObject reply(Object data) {
        return obj("status", 1, "msg", "ok", "data", data);
    }

    private static String or(String s, String fallback) {
        return s == null ? fallback : s;
    }

    // ---- api/add: the birth chart ----

    private static JSONObject add(Map<String, String> q) {
        String name = or(q.get("name"), "");
        String zibei = or(q.get("zibei"), "");
        // A missing gender means 1 (male). The five date parts have no default: a missing or
        // non-numeric one makes parseInt throw.
        int sex = Integer.parseInt(or(q.get("gender"), "1"));
        String y = q.get("birthday"), m = q.get("birthm"), d = q.get("birthd");
        String h = q.get("birthtime"), mi = q.get("birthmin");
        Lunar lunar = Solar.fromYmdHms(Integer.parseInt(y), Integer.parseInt(m), Integer.parseInt(d),
                Integer.parseInt(h), Integer.parseInt(mi), 0).getLunar();
        EightChar ec = lunar.getEightChar();
        List<String> bazi = Arrays.asList(ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime());
        List<String> wuxingt = Arrays.asList(ec.getYearWuXing(), ec.getMonthWuXing(), ec.getDayWuXing(),
                ec.getTimeWuXing());
        List<String> nayin = Arrays.asList(ec.getYearNaYin(), ec.getMonthNaYin(), ec.getDayNaYin(),
                ec.getTimeNaYin());
        List<String> nongli = Arrays.asList(String.valueOf(lunar.getYear()), lunar.getMonthInChinese() + "月",
                lunar.getDayInChinese(), lunar.getYearInGanZhi(), lunar.getMonthInGanZhi(),
                lunar.getDayInGanZhi(), lunar.getYearShengXiao(), lunar.getTimeInGanZhi(),
                lunar.getTimeZhi() + "时");

        // Each pillar's wuxing string has two characters, stem and branch, so the counts add up to
        // 8; that is why each counts as 12.5 percent and the other kind is 8 - same.
        final int[] count = new int[5];
        for (String s : wuxingt) {
            for (char c : s.toCharArray()) {
                count[WX.indexOf(c)]++;
            }
        }
        // elements from the fewest to the most, ties in the order of WX
        Integer[] order = {0, 1, 2, 3, 4};
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return count[a] - count[b];
            }
        });
        // With ties kept in WX order, strong is the latest of the equal maxima: counts 金3 木1 水0 火1
        // 土3 give order 水, 木, 火, 金, 土, so weak1 水, weak2 木, strong 土.
        String weak1 = wx(order[0]), weak2 = wx(order[1]), strong = wx(order[4]);

        List<List<String>> qr = new ArrayList<List<String>>();
        StringBuilder counts = new StringBuilder();
        StringBuilder percents = new StringBuilder();
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            // Doubles print with a decimal point: 2 gives "25.0", 0 gives "0.0".
            String percent = String.valueOf(count[i] * 12.5);
            qr.add(Arrays.asList(wx(i), percent));
            counts.append(i > 0 ? "、" : "").append(wx(i)).append(count[i]).append("个");
            percents.append(i > 0 ? "、" : "").append(wx(i)).append(percent).append("%");
            if (count[i] == 0) {
                missing.append(wx(i));
            }
        }
        // The day master's element is the first character (the stem) of the day wuxing. Its
        // generating element comes from PARENT at the same index: self 木 at 1 gives 水. Together
        // they are the same kind, and 4 or more of 8 reads as strong.
        int self = WX.indexOf(ec.getDayWuXing().charAt(0));
        int parent = WX.indexOf(PARENT.charAt(self));
        int same = count[self] + count[parent];
        String[] e1 = ELEMENT[order[0]], e2 = ELEMENT[order[1]];

        // cszt and b_input are passed through as sent, and appear as null when absent.
        JSONObject data = obj("name", name, "xing", name, "zibei", zibei, "gender", String.valueOf(sex),
                "birthday", y, "birthm", m, "birthd", d, "birthtime", h, "birthmin", mi,
                "cszt", q.get("cszt"), "b_input", q.get("b_input"));
        data.put("info", obj("name", name, "gender", sex == 2 ? "女" : "男", "sex", sex, "zibei", zibei,
                "birthdayy", y, "birthdaym", m, "birthdayd", d, "birthdayh", h, "birthdayi", mi,
                "ys", Arrays.asList(weak1, weak2)));
        data.put("nongli", nongli);
        data.put("bazi", bazi);
        data.put("wuxingt", wuxingt);
        data.put("nayin", nayin);
        data.put("qr", qr);
        data.put("bzwxgs", "八字为" + String.join(" ", bazi) + "，五行" + counts + "，"
                + (missing.length() > 0 ? "五行缺" + missing : "五行俱全") + "。");
        data.put("wqcfzs", "五气成分：" + percents + "。其中" + strong + "气最旺，" + weak1 + "气最弱。");
        data.put("ygod", "日主" + ec.getDayGan() + wx(self) + "，生于" + ec.getMonthZhi() + "月。八字中与日主同类的"
                + wx(self) + "、" + wx(parent) + "共" + same + "个，异类共" + (8 - same) + "个，日主"
                + (same >= 4 ? "偏旺" : "偏弱") + "。命局" + weak1 + "、" + weak2 + "最弱，宜取" + weak1 + "、"
                + weak2 + "补益，起名可选五行属" + weak1 + "、" + weak2 + "的字。");
        data.put("gmfg", "命局" + strong + "气最旺，" + ELEMENT[order[4]][4] + "。若补足" + weak1 + "、" + weak2
                + "之气，则学业有成、功名可期，财运随之渐佳。");
        data.put("hy", "喜用五行为" + weak1 + "、" + weak2 + "，适合从事" + e1[3] + "，以及" + e2[3] + "等行业。");
        data.put("rsgr", "人生贵人多为属" + e1[2] + "或属" + e2[2] + "之人，与五行属" + weak1 + "、" + weak2
                + "的朋友往来有益。");
        // The year stem's position in 甲 to 癸 indexes WENCHANG, so 丙 gives 西南.
        data.put("wcw", "年干为" + ec.getYearGan() + "，文昌位在" + WENCHANG["甲乙丙丁戊己庚辛壬癸".indexOf(ec.getYearGan())]
                + "方，书桌宜置于此方位。");
        data.put("jxs", "幸运色为" + e1[0] + "（五行属" + weak1 + "），以及" + e2[0] + "（五行属" + weak2 + "）。");
        data.put("lucknum", "幸运数字为" + e1[1] + "（" + weak1 + "）和" + e2[1] + "（" + weak2 + "）。");
        return reply(data);
    }

    private static String wx(int i) {
        return String.valueOf(WX.charAt(i));
    }

    // ---- names ----

    private static boolean known(String s) {
        // Each UTF-16 char is looked up on its own; an empty string is never known.
        for (int i = 0; i < s.length(); i++) {
            if (!CHARS.containsKey(s.substring(i, i + 1))) {
                return false;
            }
        }
        return s.length() > 0;
    }

    private static JSONObject nameList(Map<String, String> q) {
        String xing = or(q.get("name"), "");
        String zibei = or(q.get("zibei"), "");
        String wx1 = or(q.get("wx1"), ""), wx2 = or(q.get("wx2"), "");
        String page = or(q.get("page"), "1");
        String sex = "2".equals(q.get("gender")) ? "女" : "男";
        List<JSONObject> all = new ArrayList<JSONObject>();
        // An unknown surname or 字辈 leaves all empty, so every page comes back as an empty list.
        if (known(xing) && (zibei.length() == 0 || known(zibei))) {
            List<String> pool = new ArrayList<String>();
            for (String c : GIVEN) {
                String[] row = CHARS.get(c);
                // The gender column holds 男, 女 or 男女, so contains also accepts characters that
                // suit both.
                if (row[9].contains(sex) && (row[5].equals(wx1) || row[5].equals(wx2))) {
                    pool.add(c);
                }
            }
            for (String a : pool) {
                // With a 字辈 each pool character not already in it gives one name; without, every
                // ordered pair of distinct pool characters does, so a pool of 10 gives 90 names,
                // nine pages.
                if (zibei.length() > 0) {
                    if (!zibei.contains(a)) {
                        all.add(entry(xing, zibei + a, wx1, wx2));
                    }
                } else {
                    for (String b : pool) {
                        if (!a.equals(b)) {
                            all.add(entry(xing, a + b, wx1, wx2));
                        }
                    }
                }
            }
            // best first; the sort is stable, so equal scores keep the table order
            Collections.sort(all, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return b.getJSONObject("info").getIntValue("score") - a.getJSONObject("info").getIntValue("score");
                }
            });
        }
        // Ten names per page: page 1 starts at 0, page 3 at 20. Page 0, a negative page or one
        // past the end gives an empty list, and a non-numeric page throws.
        int from = (Integer.parseInt(page) - 1) * 10;
        List<JSONObject> list = from < 0 || from >= all.size()
                ? new ArrayList<JSONObject>() : all.subList(from, Math.min(from + 10, all.size()));
        return reply(obj("page", page, "fullnamearr", list));
    }

    /**
     * Only the first character is taken as surname, and no wuxing preference is passed. A name
     * shorter than two characters or with an unknown character gives null data.
     */
    private static JSONObject getName(String full) {
        full = or(full, "");
        if (full.length() < 2 || !known(full)) {
            return reply(null);
        }
        return reply(obj("fullnamearr", entry(full.substring(0, 1), full.substring(1), "", "")));
    }

    /** One name entry worked out from the table: characters, five grids, 三才 and a score. */
    private static JSONObject entry(String xing, String ming, String wx1, String wx2) {
        // Every character must be in CHARS, which both callers check through known. Grids use the
        // traditional strokes in r[3]; the simplified strokes in r[8] only appear in ziyi.
        String full = xing + ming;
        List<String> name = new ArrayList<String>(), py = new ArrayList<String>(), ft = new ArrayList<String>();
        List<String> hz = new ArrayList<String>();
        List<Integer> bh = new ArrayList<Integer>(), wxn = new ArrayList<Integer>();
        List<JSONObject> ziyi = new ArrayList<JSONObject>();
        long id = 0;
        int total = 0, match = 0;
        for (int i = 0; i < full.length(); i++) {
            String[] r = CHARS.get(full.substring(i, i + 1));
            int strokes = Integer.parseInt(r[3]);
            name.add(r[0]);
            py.add(r[1]);
            ft.add(r[2]);
            bh.add(strokes);
            hz.add(r[5]);
            wxn.add(WX.indexOf(r[5]) + 1);
            ziyi.add(obj("word", r[0], "pinyin", r[1], "strokes", r[8], "oldword", r[2], "explanation", r[6]));
            // A rolling hash of the code points, masked to stay non-negative; a result of 0 is
            // sent as 1.
            id = (id * 65537 + r[0].codePointAt(0)) & Long.MAX_VALUE;
            total += strokes;
            // Only given-name characters whose element equals wx1 or wx2 count toward match.
            if (i >= xing.length() && (r[5].equals(wx1) || r[5].equals(wx2))) {
                match++;
            }
        }
        int n = xing.length();
        // With surname 4 strokes and given name 3 and 8: sky 4+1=5, people 4+3=7, earth 3+8=11,
        // total 15, outer 15-7+1=9. A one-character given name adds 1 to earth, and a
        // two-character surname uses its stroke sum for sky.
        int sky = n == 1 ? bh.get(0) + 1 : sum(bh, 0, n);
        int people = bh.get(n - 1) + bh.get(n);
        int earth = sum(bh, n, full.length()) + (ming.length() == 1 ? 1 : 0);
        int[] grids = {sky, people, earth, total - people + 1, total};

        JSONObject info = obj("namewuxinghz", hz, "namewuxing", wxn, "namePY", py, "nameFT", ft, "nameBH", bh);
        int ji = 0;
        for (int i = 0; i < 5; i++) {
            int g = grids[i];
            // Numbers above 80 wrap into 1 to 80, so 82 is judged as 2. In the example, 5, 7, 11
            // and 15 are lucky and 9 is not, so ji is 4.
            boolean good = JI.contains((g - 1) % 80 + 1);
            ji += good ? 1 : 0;
            // The last digit picks the element: 1 or 2 木, 3 or 4 火, 5 or 6 土, 7 or 8 金, 9 or 0 水;
            // 15 gives 土.
            String wh = String.valueOf("水木木火火土土金金水".charAt(g % 10));
            info.put(GRID[i], g);
            info.put(GRID[i] + "wh", wh);
            info.put(GRID[i] + "jx", good ? "吉" : "凶");
            if (i < 4) {
                info.put(GRID[i] + "sl", GRID_NAME[i] + g + "画，五行属" + wh + "，数理" + (good ? "吉" : "凶"));
                info.put(GRID[i] + "sldesc", GRID_ROLE[i] + "。" + g + "为" + (good ? "吉数，主稳健顺遂，有助发展。"
                        : "凶数，主多有波折，宜以后天努力补足。"));
            }
        }
        // 三才 is read back from the sky, people and earth elements just stored.
        info.put("scarr", Arrays.asList(info.getString("nameskywh"), info.getString("namepeoplewh"),
                info.getString("nameearthwh")));
        // Ranges from 55 to 100: ji 4 and one matching character give 55+28+5=88, the 较高 band. The
        // int in info drives the sort in nameList; the top-level copy is a string.
        int score = 55 + 7 * ji + 5 * Math.min(match, 2);
        info.put("score", score);
        info.put("scoreDesc", score >= 90 ? "名字评分很高，五格数理与五行搭配俱佳。"
                : score >= 80 ? "名字评分较高，数理大多吉祥。"
                : score >= 70 ? "名字评分中等，数理吉凶参半。" : "名字评分偏低，数理欠佳，可再斟酌。");
        return obj("id", id == 0 ? 1 : id, "name", name, "ziyi", ziyi, "xing", xing, "ming", ming,
                "score", String.valueOf(score), "info", info);
    }

    private static int sum(List<Integer> values, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) {
            s += values.get(i);
        }
        return s;
    }

    // ---- api/getword ----

    private static JSONObject getWord(String word) {
        // Only a single table character matches; any longer word gives null data. Strokes here are
        // the simplified count.
        String[] r = CHARS.get(or(word, ""));
        if (r == null) {
            return reply(null);
        }
        return reply(obj("word", r[0], "strokes", r[8], "pinyin", r[1], "radicals", r[4],
                "explanation", r[6], "more", r[7], "oldword", r[2]));
    }
}
