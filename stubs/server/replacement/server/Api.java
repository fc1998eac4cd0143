// Replacement-server state and endpoints: app/index.php answers and page.php pages, from seed.json and the requests.
package replacement.server;

import com.alibaba.fastjson.JSON;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Api {
    static final String RELOGIN = "未登录会员不能执行此操作";
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final String[] USER_KEYS = {"user_id", "point", "honor", "avatar", "fullname", "mobile", "alias", "gender",
            "directionps", "tel", "localized", "address", "villages", "conversion", "bornself"};
    static final String[] DELIVERY_KEYS = {"directionps", "tel", "localized", "address"};
    static final String[] ORDER_KEYS = {"title", "telephones", "battlwefiled", "activitycontent", "activitysuggestions", "leaveword"};

    private final Map<String, Object> seed;
    private final int signPoints;
    private final int pageSize;
    private final long startTime = Instant.now().getEpochSecond();
    private int lastId = 100;
    private String baseUrl = "";
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> items = new ArrayList<>();
    private final List<Map<String, Object>> places = new ArrayList<>();
    private final List<Map<String, Object>> stations = new ArrayList<>();
    private final List<Map<String, Object>> goods = new ArrayList<>();
    private final List<Map<String, Object>> ledger = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> serviceOrders = new ArrayList<>();
    private final List<Map<String, Object>> exchanges = new ArrayList<>();
    private final List<Map<String, Object>> addresses = new ArrayList<>();

    Api(Map<String, Object> seed) {
        this.seed = seed;
        signPoints = num(seed.get("signPoints"));
        pageSize = num(seed.get("pageSize"));
        // items of the same day keep the seed's order, a minute apart
        int position = 0;
        for (Object entry : list(seed.get("items"))) {
            Map<String, Object> item = new LinkedHashMap<>(map(entry));
            item.put("id", String.valueOf(++lastId));
            item.put("dateline", daysAgo(num(item.get("d"))) - 60L * position);
            position++;
            items.add(item);
        }
        items.sort(newestFirst());
        for (Object entry : list(seed.get("suo"))) {
            Map<String, Object> place = new LinkedHashMap<>(map(entry));
            place.put("id", String.valueOf(places.size() + 1));
            places.add(place);
            int stationCount = 0;
            for (Object stationEntry : list(place.get("zhan"))) {
                Map<String, Object> station = new LinkedHashMap<>(map(stationEntry));
                stationCount++;
                station.put("id", String.valueOf(places.size() * 100 + stationCount));
                station.put("pid", place.get("id"));
                stations.add(station);
            }
        }
        for (Object entry : list(seed.get("goods"))) {
            Map<String, Object> item = new LinkedHashMap<>(map(entry));
            item.put("id", String.valueOf(goods.size() + 1));
            item.put("stock", num(item.get("stock")));
            goods.add(item);
        }
        for (Object entry : list(seed.get("users"))) {
            Map<String, Object> seedUser = map(entry);
            Map<String, Object> user = newUser(str(seedUser.get("mobile")), str(seedUser.get("pass")));
            for (String key : USER_KEYS) {
                if (seedUser.containsKey(key) && !key.equals("user_id")) {
                    user.put(key, str(seedUser.get(key)));
                }
            }
            for (Object row : list(seedUser.get("ledger"))) {
                addLedger(user, str(map(row).get("note")), num(map(row).get("val")), daysAgo(num(map(row).get("d"))));
            }
            if (!str(user.get("directionps")).isEmpty()) {
                saveDefaultAddress(user);
            }
        }
        // a seeded exchange brings its shipment: company, waybill, state, later traces
        for (Object entry : list(seed.get("exchanges"))) {
            Map<String, Object> shipment = map(entry);
            Map<String, Object> user = byMobile(str(shipment.get("mobile")));
            Map<String, Object> item = find(goods, str(shipment.get("goods")));
            exchange(user, item, num(shipment.get("n")), daysAgo(num(shipment.get("d"))), shipment);
        }
        for (Object entry : list(seed.get("feedback"))) {
            Map<String, Object> order = new LinkedHashMap<>(map(entry));
            order.put("id", String.valueOf(serviceOrders.size() + 1));
            order.put("dateline", daysAgo(num(order.get("d"))));
            serviceOrders.add(order);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value == null ? new LinkedHashMap<>() : (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    static int num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    static boolean isPhone(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    // A map of the given keys and values, in that order.
    static Map<String, Object> pairs(Object... keysAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            result.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }

    static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> reply = pairs("status", "ok");
        reply.putAll(pairs(keysAndValues));
        return reply;
    }

    static Map<String, Object> err(String message) {
        return pairs("status", "error", "content", message);
    }

    private static Comparator<Map<String, Object>> newestFirst() {
        return Comparator.comparingLong(row -> -(Long) row.get("dateline"));
    }

    private long daysAgo(int days) {
        return startTime - days * 86400L;
    }

    private static String format(long seconds, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(seconds).atZone(ZONE));
    }

    private String image(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    private String indexLink(String query) {
        return baseUrl + "app/index.php?" + query;
    }

    private String pageLink(String query) {
        return baseUrl + "app/page.php?" + query;
    }

    // One page of the rows; "total" is the number of pages.
    private Map<String, Object> paged(List<?> all, Map<String, String> query, String key, int size) {
        int page = Math.max(1, num(query.getOrDefault("pageid", "1")));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return pairs("pageid", page, "total", (all.size() + size - 1) / size, key, new ArrayList<>(all.subList(from, to)));
    }

    private Map<String, Object> paged(List<?> all, Map<String, String> query, String key) {
        return paged(all, query, key, pageSize);
    }

    // The user's rows, newest first, without their owner.
    private List<Map<String, Object>> ofUser(List<Map<String, Object>> rows, Map<String, Object> user) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (Objects.equals(rows.get(i).get("user_id"), user.get("user_id"))) {
                Map<String, Object> row = new LinkedHashMap<>(rows.get(i));
                row.remove("user_id");
                result.add(row);
            }
        }
        result.sort(newestFirst());
        for (Map<String, Object> row : result) {
            row.put("dateline", str(row.get("dateline")));
        }
        return result;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> row : rows) {
            if (str(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    private Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> user : users.values()) {
            if (user.get("mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> newUser(String mobile, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        for (String key : USER_KEYS) {
            user.put(key, "");
        }
        String id = String.valueOf(users.size() + 1);
        user.put("user_id", id);
        user.put("mobile", mobile);
        // a new member: gender not told ("3"), no points
        user.put("gender", "3");
        user.put("point", "0");
        user.put("pass", password);
        users.put(id, user);
        return user;
    }

    private Map<String, Object> userOut(Map<String, Object> user) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String key : USER_KEYS) {
            result.put(key, str(user.get(key)));
        }
        String avatar = str(user.get("avatar"));
        result.put("avatar", baseUrl + (avatar.isEmpty() ? str(seed.get("defaultAvatar")) : avatar));
        return result;
    }

    private void addLedger(Map<String, Object> user, String note, int value, long when) {
        user.put("point", String.valueOf(num(user.get("point")) + value));
        ledger.add(pairs("user_id", user.get("user_id"), "note", note, "val", (value >= 0 ? "+" : "") + value,
                "typecolour", value >= 0 ? 1 : 0, "dateline", when));
    }

    private static String passwordProblem(String newPassword, String checkPassword) {
        if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20) {
            return "请输入6-20位有效密码";
        }
        return newPassword.equals(checkPassword) ? null : "两次输入密码不一致";
    }

    Object call(String baseUrl, Map<String, String> query, Map<String, byte[]> parts) {
        this.baseUrl = baseUrl;
        String controller = query.get("c");
        if (controller == null) {
            return project(query);
        }
        String action = query.getOrDefault("f", "");
        switch (controller) {
            case "login":
                return action.equals("getpass") ? resetPassword(query) : login(query);
            case "register":
                return action.equals("mobiletest") ? mobileTest(query) : register(query);
            case "logout":
                return logout(query);
            case "data":
                return data(query);
            case "intergral":
                return mall(query);
            case "comment":
                if (action.equals("index")) {
                    return commentList(query);
                }
                break;
            default:
                break;
        }
        // the rest is for logged-in members only
        Map<String, Object> user = users.get(query.get("user_id"));
        if (user == null || Boolean.TRUE.equals(user.get("out"))) {
            return err(RELOGIN);
        }
        switch (controller + "/" + action) {
            case "usercp/":
                return ok("content", userOut(user));
            case "usercp/info":
                return info(user, query);
            case "usercp/avatar":
                return avatar(user, parts.get("avatar"));
            case "usercp/passwd":
                return changePassword(user, query);
            case "usercp/sign_integral":
                return sign(user);
            case "usercp/paike":
                return serviceOrder(user, query);
            case "comment/save":
                return commentSave(user, query);
            case "orderapp/save":
                return exchangeRequest(user, query);
            case "orderapp/usercp_orderRecord":
                return exchangeRecords(user, query);
            case "wealth/log":
                return ok("content", paged(ofUser(ledger, user), query, "rslist"));
            case "orderapp/getUserAll_address":
                return addressList(user);
            case "orderapp/deleteUser_address":
                return addressDelete(user, query);
            default:
                return err("未知的操作");
        }
    }

    private Object project(Map<String, String> query) {
        String project = query.getOrDefault("id", "");
        switch (project) {
            case "":
                return err("缺少参数");
            case "dongtaifenleixm":
                return homeColumn(query);
            case "kecheng":
                return courses(query);
            case "tupianxinwen":
                return ok("content", paged(rows(select(project, null, false)), query, "rslist"));
            case "daduifuwuxuanze":
                return ok("content", list(seed.get("fw")));
            case "xuanzefenleiss":
                return towns();
            case "diandanfankui":
                return feedbackList(query);
            default:
                return ok("newslist", paged(rows(select(project, query.get("cate"), false)), query, "rs_lists"));
        }
    }

    private List<Map<String, Object>> select(String project, String cate, boolean banner) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> item : items) {
            boolean inCate = cate == null || cate.equals(item.get("c"));
            if (item.get("p").equals(project) && inCate && (num(item.get("b")) == 1) == banner) {
                result.add(item);
            }
        }
        return result;
    }

    private List<Map<String, Object>> rows(List<Map<String, Object>> selected) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> item : selected) {
            result.add(itemOut(item));
        }
        return result;
    }

    private Map<String, Object> itemOut(Map<String, Object> item) {
        String id = str(item.get("id"));
        long dateline = (Long) item.get("dateline");
        int imageCount = num(item.get("img"));
        Map<String, Object> row = pairs("id", id, "title", item.get("t"), "source", str(item.get("s")),
                "dateline", String.valueOf(dateline), "date", format(dateline, "yyyy-MM-dd"),
                "thumb", imageCount == 1 ? image("n" + id + "_1") : "");
        if (imageCount > 1) {
            List<Object> pictures = new ArrayList<>();
            for (int i = 1; i <= imageCount; i++) {
                pictures.add(image("n" + id + "_" + i));
            }
            row.put("pictures", pictures);
        }
        // picture news: a picture for each caption
        if (item.containsKey("caps")) {
            List<Object> captioned = new ArrayList<>();
            for (Object caption : list(item.get("caps"))) {
                captioned.add(pairs("thumbs", image("n" + id + "_" + (captioned.size() + 1)), "pstat", caption));
            }
            row.put("picstatarrays", captioned);
            row.put("thumb", image("n" + id + "_1"));
        }
        for (String key : new String[]{"zhiwu", "fullname"}) {
            if (item.containsKey(key)) {
                row.put(key, item.get(key));
            }
        }
        if ("kecheng".equals(item.get("p"))) {
            row.put("video", "");
        }
        row.put("url", pageLink("id=" + id));
        row.put("shareurl", pageLink("id=" + id));
        return row;
    }

    // A home column: its banners, its shortcut grid and a page of its news.
    private Object homeColumn(Map<String, String> query) {
        String cate = query.getOrDefault("cate", "");
        Map<String, Object> names = map(seed.get("shortcuts"));
        List<Object> grid = new ArrayList<>();
        for (Object tab : list(seed.get("tabs"))) {
            if (cate.equals(map(tab).get("identifier"))) {
                for (Object mark : list(map(tab).get("grid"))) {
                    grid.add(shortcut(str(mark), names));
                }
            }
        }
        return ok("hds_list", rows(select("dongtaifenleixm", cate, true)), "newxmlbList_arr", grid,
                "newslist", paged(rows(select("dongtaifenleixm", cate, false)), query, "rs_lists"));
    }

    private Map<String, Object> shortcut(String mark, Map<String, Object> names) {
        String link = "";
        if (mark.equals("zhendijianshe") || mark.equals("zhidujianshe")) {
            link = indexLink("c=data&data=" + mark);
        } else if (mark.equals("zhiyuanfuwu")) {
            link = indexLink("c=data&data=zhiyuanfuwufenlei");
        }
        return pairs("title", names.get(mark), "projectmarks", mark, "projectlink", link,
                "projectid", mark.equals("tashanzhishi") ? mark : "", "thumb", image("ico_" + mark));
    }

    private Object courses(Map<String, String> query) {
        Map<String, Object> content = paged(rows(select("kecheng", null, false)), query, "rs_lists");
        content.put("hd_list", rows(select("kecheng", null, true)));
        return ok("newslist", content);
    }

    // The towns, which SelectUnitActivity reads under "14".
    private Object towns() {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> place : places) {
            names.add(place.get("t"));
        }
        return ok("content", pairs("14", pairs("otherst", names)));
    }

    // Service orders, newest first (of the same time, the later one first).
    private Object feedbackList(Map<String, String> query) {
        List<Map<String, Object>> all = new ArrayList<>(serviceOrders);
        Collections.reverse(all);
        all.sort(newestFirst());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : all) {
            rows.add(pairs("title", order.get("title"), "battlwefiled", order.get("battlwefiled"),
                    "dateline", str(order.get("dateline")), "url", pageLink("fb=" + order.get("id"))));
        }
        return ok("content", paged(rows, query, "rslist"));
    }

    private Object data(Map<String, String> query) {
        String name = query.getOrDefault("data", "");
        List<Object> content = new ArrayList<>();
        switch (name) {
            case "dongtaifenleisl":
                for (Object tab : list(seed.get("tabs"))) {
                    content.add(pairs("identifier", map(tab).get("identifier"), "title", map(tab).get("title")));
                }
                break;
            case "zhiyuanfuwufenlei":
                content.addAll(list(seed.get("vstabs")));
                break;
            case "huoqusuoyoudisuo":
                for (Map<String, Object> place : places) {
                    String stationsLink = indexLink("c=data&data=huoqusuoyouzhandian&pid=" + place.get("id"));
                    content.add(pairs("title", place.get("t"), "fullname", place.get("fullname"), "zhiwu", place.get("zhiwu"),
                            "addressid", place.get("addr"), "datalinks", stationsLink));
                }
                break;
            case "huoqusuoyouzhandian":
                String placeId = query.get("pid");
                for (Map<String, Object> station : stations) {
                    if (placeId == null || placeId.equals(station.get("pid"))) {
                        content.add(pairs("id", station.get("id"), "title", station.get("t"), "fullname", station.get("fullname"),
                                "zhiwu", station.get("zhiwu"), "address", station.get("addr")));
                    }
                }
                break;
            case "zhendijianshe":
                for (Object entry : list(seed.get("team"))) {
                    content.add(teamCard(map(entry)));
                }
                break;
            case "zhidujianshe":
                return ok("newslist", paged(rows(select(name, null, false)), query, "rs_lists"));
            default:
                return err("未知的数据");
        }
        return ok("content", content);
    }

    // A 阵地建设 card: the centre opens its page, the others their list.
    private Map<String, Object> teamCard(Map<String, Object> entry) {
        String mark = str(entry.get("projectmarks"));
        boolean center = mark.equals("zhongxin");
        return pairs("title", entry.get("title"), "thumb", image("team_" + mark), "projectmarks", mark,
                "projectlink", center ? "" : indexLink("c=data&data=" + mark), "linkout", center ? pageLink("page=center") : "");
    }

    private Object login(Map<String, String> query) {
        Map<String, Object> user = byMobile(query.getOrDefault("mobile", ""));
        if (user == null || !user.get("pass").equals(query.get("pass"))) {
            return err("手机号或密码错误");
        }
        user.remove("out");
        return ok("content", userOut(user));
    }

    private Object logout(Map<String, String> query) {
        Map<String, Object> user = users.get(query.get("user_id"));
        if (user != null) {
            user.put("out", true);
        }
        return ok("content", "退出成功");
    }

    private Object mobileTest(Map<String, String> query) {
        String mobile = query.get("mobile");
        if (!isPhone(mobile)) {
            return err("手机号格式不正确");
        }
        return byMobile(mobile) != null ? err("该手机号已注册") : ok("content", "该手机号可以注册");
    }

    private Object register(Map<String, String> query) {
        String mobile = query.get("mobile");
        if (!isPhone(mobile)) {
            return err("手机号格式不正确");
        }
        if (byMobile(mobile) != null) {
            return err("该手机号已注册");
        }
        String problem = passwordProblem(query.get("newpass"), query.get("chkpass"));
        if (problem != null) {
            return err(problem);
        }
        if (query.getOrDefault("alias", "").trim().isEmpty()) {
            return err("请输入姓名");
        }
        Map<String, Object> user = newUser(mobile, query.get("newpass"));
        for (String key : new String[]{"alias", "fullname", "villages", "conversion", "bornself"}) {
            user.put(key, query.getOrDefault(key, ""));
        }
        return ok("content", "注册成功");
    }

    private Object resetPassword(Map<String, String> query) {
        Map<String, Object> user = byMobile(query.getOrDefault("mobile", ""));
        if (user == null) {
            return err("该手机号未注册");
        }
        String problem = passwordProblem(query.get("newpass"), query.get("chkpass"));
        if (problem != null) {
            return err(problem);
        }
        user.put("pass", query.get("newpass"));
        return ok("content", "密码重置成功");
    }

    private Object changePassword(Map<String, Object> user, Map<String, String> query) {
        if (!user.get("pass").equals(query.get("oldpass"))) {
            return err("原密码错误");
        }
        String problem = passwordProblem(query.get("newpass"), query.get("chkpass"));
        if (problem != null) {
            return err(problem);
        }
        user.put("pass", query.get("newpass"));
        user.put("out", true);
        return ok("content", "密码修改成功");
    }

    private Object info(Map<String, Object> user, Map<String, String> query) {
        if (query.containsKey("alias") && query.get("alias").trim().isEmpty()) {
            return err("昵称不能为空");
        }
        if (query.containsKey("gender") && !Arrays.asList("1", "0", "3").contains(query.get("gender"))) {
            return err("性别参数错误");
        }
        boolean delivery = false;
        for (String key : DELIVERY_KEYS) {
            delivery |= query.containsKey(key);
        }
        if (delivery) {
            for (String key : DELIVERY_KEYS) {
                if (query.getOrDefault(key, "").trim().isEmpty()) {
                    return err("请填写完整的收货信息");
                }
            }
            if (!isPhone(query.get("tel"))) {
                return err("手机号码格式不正确");
            }
        }
        for (String key : new String[]{"alias", "fullname", "gender", "directionps", "tel", "localized", "address"}) {
            if (query.containsKey(key)) {
                user.put(key, query.get(key).trim());
            }
        }
        if (delivery) {
            saveDefaultAddress(user);
        }
        return ok("content", "修改成功");
    }

    private Object avatar(Map<String, Object> user, byte[] picture) {
        if (picture == null || picture.length == 0) {
            return err("请选择头像图片");
        }
        // png and gif by their first bytes; anything else is taken for jpg
        boolean png = picture.length > 3 && (picture[0] & 255) == 0x89 && picture[1] == 'P';
        boolean gif = picture.length > 3 && picture[0] == 'G' && picture[1] == 'I';
        String path = "upload/avatar/" + user.get("user_id") + "_" + (files.size() + 1) + (png ? ".png" : gif ? ".gif" : ".jpg");
        files.put(path, picture);
        user.put("avatar", path);
        return ok("content", "上传成功", "avatar", baseUrl + path);
    }

    private Object sign(Map<String, Object> user) {
        String today = LocalDate.now(ZONE).toString();
        if (today.equals(user.get("signed"))) {
            return err("今天已经签到过了");
        }
        user.put("signed", today);
        addLedger(user, "每日签到", signPoints, Instant.now().getEpochSecond());
        return ok("content", "签到成功，获得" + signPoints + "积分");
    }

    private Object serviceOrder(Map<String, Object> user, Map<String, String> query) {
        for (String key : ORDER_KEYS) {
            if (query.getOrDefault(key, "").trim().isEmpty()) {
                return err("请填写完整的点单信息");
            }
        }
        if (!isPhone(query.get("telephones"))) {
            return err("电话号码格式不正确");
        }
        Map<String, Object> order = pairs("id", String.valueOf(serviceOrders.size() + 1), "user_id", user.get("user_id"));
        for (String key : ORDER_KEYS) {
            order.put(key, query.get(key).trim());
        }
        order.put("dateline", Instant.now().getEpochSecond());
        serviceOrders.add(order);
        return ok("content", "提交成功");
    }

    // An item's comments, newest first; "total" counts them, "totalpage" the pages.
    private Object commentList(Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Map<String, Object> comment = comments.get(i);
            if (comment.get("item").equals(query.get("id"))) {
                Map<String, Object> writer = userOut(users.get(comment.get("user_id")));
                rows.add(pairs("comment", comment.get("text"), "dateline", str(comment.get("dateline")),
                        "alias", writer.get("alias"), "fullname", writer.get("fullname"), "avatar", writer.get("avatar")));
            }
        }
        int size = num(query.get("psize")) > 0 ? num(query.get("psize")) : pageSize;
        Map<String, Object> content = paged(rows, query, "rslist", size);
        content.put("totalpage", content.get("total"));
        content.put("total", rows.size());
        return ok("content", content);
    }

    private Object commentSave(Map<String, Object> user, Map<String, String> query) {
        if (find(items, query.get("id")) == null) {
            return err("评论的内容不存在");
        }
        String text = query.getOrDefault("comment", "").trim();
        if (text.isEmpty()) {
            return err("请输入评论内容");
        }
        comments.add(pairs("id", String.valueOf(comments.size() + 1), "item", query.get("id"), "user_id", user.get("user_id"),
                "text", text, "dateline", Instant.now().getEpochSecond()));
        return ok("content", "评论成功");
    }

    private Map<String, Object> goodsOut(Map<String, Object> item) {
        String id = str(item.get("id"));
        List<Object> pictures = new ArrayList<>();
        for (int i = 1; i <= num(item.get("img")); i++) {
            pictures.add(image("g" + id + "_" + i));
        }
        return pairs("id", id, "title", item.get("t"), "credits", str(item.get("credits")), "originalprice", str(item.get("price")),
                "cuttime", item.get("cut"), "commoditynums", str(item.get("stock")), "unit", item.get("unit"),
                "url", pageLink("goods=" + id), "pictures", pictures);
    }

    private Object mall(Map<String, String> query) {
        Map<String, Object> user = users.get(query.get("user_id"));
        boolean loggedIn = user != null && !Boolean.TRUE.equals(user.get("out"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> item : goods) {
            rows.add(goodsOut(item));
        }
        // the first three goods are the banner
        List<Object> banners = new ArrayList<>();
        for (Map<String, Object> item : goods.subList(0, Math.min(3, goods.size()))) {
            String id = str(item.get("id"));
            banners.add(pairs("title", item.get("t"), "thumb", image("g" + id + "_1"), "url", pageLink("goods=" + id)));
        }
        String point = loggedIn ? str(user.get("point")) : "请先登录";
        return ok("point", point, "intergralslideList_arr", banners, "content", paged(rows, query, "rslist"));
    }

    private Object exchangeRequest(Map<String, Object> user, Map<String, String> query) {
        Map<String, Object> item = find(goods, query.get("tid"));
        if (item == null) {
            return err("商品不存在");
        }
        int count = num(query.get("productsnums"));
        if (count < 1) {
            return err("兑换数量不正确");
        }
        if (num(item.get("stock")) < count) {
            return err("库存不足");
        }
        if (str(user.get("directionps")).isEmpty()) {
            return err("请先填写收货地址");
        }
        if (num(user.get("point")) < num(item.get("credits")) * count) {
            return err("积分不足");
        }
        // nothing is shipped yet: the record has only its order trace
        exchange(user, item, count, Instant.now().getEpochSecond(), new LinkedHashMap<>());
        return ok("content", "兑换成功");
    }

    private void exchange(Map<String, Object> user, Map<String, Object> item, int count, long when, Map<String, Object> shipment) {
        int total = num(item.get("credits")) * count;
        addLedger(user, "兑换" + item.get("t"), -total, when);
        item.put("stock", num(item.get("stock")) - count);
        List<Object> traces = new ArrayList<>();
        traces.add(trace(when, "您的兑换订单已提交，积分已扣除" + total));
        for (Object entry : list(shipment.get("traces"))) {
            traces.add(trace(daysAgo(num(map(entry).get("d"))), str(map(entry).get("acceptStation"))));
        }
        Map<String, Object> express = pairs("state", str(shipment.get("state")), "traces", traces);
        exchanges.add(pairs("id", String.valueOf(exchanges.size() + 1), "user_id", user.get("user_id"), "title", item.get("t"),
                "thumb", "g" + item.get("id") + "_1", "productsnums", String.valueOf(count), "credits", String.valueOf(total),
                "dateline", when, "expresstitle", str(shipment.get("expresstitle")), "code", str(shipment.get("code")),
                "urlexpress", express));
    }

    private static Map<String, Object> trace(long when, String station) {
        return pairs("acceptTime", format(when, "yyyy-MM-dd HH:mm:ss"), "acceptStation", station);
    }

    private Object exchangeRecords(Map<String, Object> user, Map<String, String> query) {
        List<Map<String, Object>> records = ofUser(exchanges, user);
        for (Map<String, Object> record : records) {
            record.put("thumb", image(str(record.get("thumb"))));
        }
        return ok("content", paged(records, query, "rslist"));
    }

    // The profile's recipient is the user's default address entry.
    private void saveDefaultAddress(Map<String, Object> user) {
        Map<String, Object> address = find(addresses, str(user.get("addr")));
        if (address == null) {
            address = pairs("id", String.valueOf(++lastId), "user_id", user.get("user_id"));
            addresses.add(address);
            user.put("addr", address.get("id"));
        }
        address.put("fullname", user.get("directionps"));
        for (String key : new String[]{"tel", "localized", "address"}) {
            address.put(key, user.get(key));
        }
    }

    private Object addressList(Map<String, Object> user) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> address : addresses) {
            if (address.get("user_id").equals(user.get("user_id"))) {
                Map<String, Object> row = new LinkedHashMap<>(address);
                row.remove("user_id");
                result.add(row);
            }
        }
        return ok("alladdress", result);
    }

    private Object addressDelete(Map<String, Object> user, Map<String, String> query) {
        Map<String, Object> address = find(addresses, query.get("id"));
        if (address == null || !address.get("user_id").equals(user.get("user_id"))) {
            return err("地址不存在");
        }
        addresses.remove(address);
        // deleting the default entry clears the profile's recipient
        if (address.get("id").equals(user.get("addr"))) {
            user.remove("addr");
            for (String key : DELIVERY_KEYS) {
                user.put(key, "");
            }
        }
        return ok("content", "删除成功");
    }

    private static String escape(Object text) {
        return str(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title><style>body{font-family:sans-serif;padding:12px;line-height:1.7}img{width:100%}"
                + ".meta{color:#888;font-size:13px}</style></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    // Article pages (PartyNewsDetailActivity) have the "imagelistner" object; the other pages show plain images.
    private static String articleImage(String url, String caption) {
        String captionLine = caption.isEmpty() ? "" : "<p class=\"meta\">" + escape(caption) + "</p>";
        return "<p><img src=\"" + escape(url) + "\" onclick=\"window.imagelistner.openImage(this.src)\"></p>" + captionLine;
    }

    private static String plainImage(String url) {
        return "<p><img src=\"" + escape(url) + "\"></p>";
    }

    String page(String baseUrl, Map<String, String> query) {
        this.baseUrl = baseUrl;
        if (query.containsKey("id")) {
            Map<String, Object> item = find(items, query.get("id"));
            return item == null ? null : articlePage(itemOut(item));
        }
        if (query.containsKey("goods")) {
            Map<String, Object> item = find(goods, query.get("goods"));
            return item == null ? null : goodsPage(goodsOut(item));
        }
        if ("center".equals(query.get("page"))) {
            return centerPage();
        }
        if (query.containsKey("fb")) {
            Map<String, Object> order = find(serviceOrders, query.get("fb"));
            return order == null ? null : feedbackPage(order);
        }
        return null;
    }

    // An article: its title, source and date, and its own pictures.
    private String articlePage(Map<String, Object> row) {
        String when = format(Long.parseLong(str(row.get("dateline"))), "yyyy-MM-dd HH:mm");
        StringBuilder body = new StringBuilder();
        body.append("<p class=\"meta\">").append(escape((row.get("source") + " " + when).trim())).append("</p>");
        if (row.containsKey("picstatarrays")) {
            for (Object picture : list(row.get("picstatarrays"))) {
                body.append(articleImage(str(map(picture).get("thumbs")), str(map(picture).get("pstat"))));
            }
        } else if (row.containsKey("pictures")) {
            for (Object picture : list(row.get("pictures"))) {
                body.append(articleImage(str(picture), ""));
            }
        } else if (!str(row.get("thumb")).isEmpty()) {
            body.append(articleImage(str(row.get("thumb")), ""));
        }
        return html(str(row.get("title")), body.toString());
    }

    private String goodsPage(Map<String, Object> row) {
        StringBuilder body = new StringBuilder();
        for (Object picture : list(row.get("pictures"))) {
            body.append(plainImage(str(picture)));
        }
        body.append("<p>兑换所需积分：").append(row.get("credits")).append("</p>");
        body.append("<p>市场参考价：").append(escape(row.get("originalprice"))).append("元</p>");
        body.append("<p>库存：").append(row.get("commoditynums")).append(escape(row.get("unit"))).append("</p>");
        body.append("<p>兑换截止：").append(escape(row.get("cuttime"))).append("</p>");
        return html(str(row.get("title")), body.toString());
    }

    // The centre's page: its picture and a share link through "javaInterface".
    private String centerPage() {
        String title = "";
        for (Object entry : list(seed.get("team"))) {
            if ("zhongxin".equals(map(entry).get("projectmarks"))) {
                title = str(map(entry).get("title"));
            }
        }
        String share = JSON.toJSONString(pairs("url", pageLink("page=center"), "title", title, "thumb", image("team_zhongxin")));
        String shareLink = "<p><a href=\"javascript:void(0)\" onclick=\"window.javaInterface.shareContent('"
                + share.replace("\"", "&quot;") + "')\">分享给好友</a></p>";
        return html(title, plainImage(image("team_zhongxin")) + shareLink);
    }

    // A service order as it was placed, and the reply once there is one.
    private String feedbackPage(Map<String, Object> order) {
        String[][] fields = {{"点单人", "title"}, {"所在站点", "battlwefiled"}, {"服务类型", "activitycontent"},
                {"活动建议", "activitysuggestions"}, {"留言", "leaveword"}};
        StringBuilder body = new StringBuilder();
        body.append("<p class=\"meta\">").append(format((Long) order.get("dateline"), "yyyy-MM-dd HH:mm")).append("</p>");
        for (String[] field : fields) {
            body.append("<p>").append(field[0]).append("：").append(escape(order.get(field[1]))).append("</p>");
        }
        String reply = str(order.get("reply"));
        if (!reply.isEmpty()) {
            body.append("<h3>反馈</h3><p>").append(escape(reply)).append("</p>");
        }
        return html("点单反馈", body.toString());
    }
}
