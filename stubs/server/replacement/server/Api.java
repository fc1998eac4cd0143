// Replacement-server state and endpoints: what the app's app/index.php requests and page.php pages do.
package replacement.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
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
    static final String[] DELIVERY = {"directionps", "tel", "localized", "address"};

    private final Map<String, Object> seed;
    private final int signPoints, pageSize;
    private final long t0 = Instant.now().getEpochSecond();
    private int seq = 100;
    private String base = "";
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> items = new ArrayList<>(), suos = new ArrayList<>(), stations = new ArrayList<>(),
            goods = new ArrayList<>(), ledger = new ArrayList<>(), comments = new ArrayList<>(), paike = new ArrayList<>(),
            exchanges = new ArrayList<>(), addresses = new ArrayList<>();

    Api(Map<String, Object> seed) {
        this.seed = seed;
        signPoints = num(seed.get("signPoints"));
        pageSize = num(seed.get("pageSize"));
        int k = 0;
        for (Object o : list(seed.get("items"))) {
            Map<String, Object> it = new LinkedHashMap<>(map(o));
            it.put("id", String.valueOf(++seq));
            it.put("dateline", ago(num(it.get("d"))) - 60L * k++);
            items.add(it);
        }
        items.sort(Comparator.comparingLong(it -> -(Long) it.get("dateline")));
        int s = 0;
        for (Object o : list(seed.get("suo"))) {
            Map<String, Object> su = new LinkedHashMap<>(map(o));
            su.put("id", String.valueOf(++s));
            suos.add(su);
            int z = 0;
            for (Object st : list(su.get("zhan"))) {
                Map<String, Object> m = new LinkedHashMap<>(map(st));
                m.put("id", String.valueOf(s * 100 + ++z));
                m.put("pid", su.get("id"));
                stations.add(m);
            }
        }
        for (Object o : list(seed.get("goods"))) {
            Map<String, Object> g = new LinkedHashMap<>(map(o));
            g.put("id", String.valueOf(goods.size() + 1));
            g.put("stock", num(g.get("stock")));
            goods.add(g);
        }
        for (Object o : list(seed.get("users"))) {
            Map<String, Object> su = map(o);
            Map<String, Object> u = newUser(str(su.get("mobile")), str(su.get("pass")));
            for (String key : USER_KEYS) if (su.containsKey(key) && !key.equals("user_id")) u.put(key, str(su.get(key)));
            for (Object l : list(su.get("ledger"))) {
                Map<String, Object> e = map(l);
                addLedger(u, str(e.get("note")), num(e.get("val")), ago(num(e.get("d"))));
            }
            if (!str(u.get("directionps")).isEmpty()) saveDefaultAddress(u);
        }
        for (Object o : list(seed.get("exchanges"))) {
            Map<String, Object> e = map(o);
            Map<String, Object> u = byMobile(str(e.get("mobile")));
            exchange(u, find(goods, str(e.get("goods"))), num(e.get("n")), ago(num(e.get("d"))), Boolean.TRUE.equals(e.get("delivered")));
        }
        for (Object o : list(seed.get("feedback"))) {
            Map<String, Object> f = new LinkedHashMap<>(map(o));
            f.put("id", String.valueOf(paike.size() + 1));
            f.put("dateline", ago(num(f.get("d"))));
            paike.add(f);
        }
    }

    // ---------- helpers ----------

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    static int num(Object o) {
        if (o instanceof Number n) return n.intValue();
        try { return Integer.parseInt(str(o).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String str(Object o) { return o == null ? "" : String.valueOf(o); }

    static boolean phone(String s) { return s != null && s.matches("1[3-9]\\d{9}"); }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "ok");
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> err(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "error");
        m.put("content", msg);
        return m;
    }

    private long ago(int days) { return t0 - days * 86400L; }

    private static String fmt(long sec, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(sec).atZone(ZONE));
    }

    private String img(String name) { return base + "img/" + name + ".png"; }

    private String link(String query) { return base + "app/index.php?" + query; }

    private String page(String query) { return base + "app/page.php?" + query; }

    private Map<String, Object> paged(List<?> all, Map<String, String> q, String key, int size) {
        int p = Math.max(1, num(q.getOrDefault("pageid", "1")));
        int from = Math.min(all.size(), (p - 1) * size), pages = (all.size() + size - 1) / size;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageid", p);
        m.put("total", pages);
        m.put(key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return m;
    }

    private Map<String, Object> paged(List<?> all, Map<String, String> q, String key) { return paged(all, q, key, pageSize); }

    private List<Map<String, Object>> mine(List<Map<String, Object>> rows, Map<String, Object> u) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (int k = rows.size() - 1; k >= 0; k--) {
            if (!Objects.equals(rows.get(k).get("user_id"), u.get("user_id"))) continue;
            Map<String, Object> m = new LinkedHashMap<>(rows.get(k));
            m.remove("user_id");
            r.add(m);
        }
        r.sort(Comparator.comparingLong(m -> -((Number) m.get("dateline")).longValue()));
        for (Map<String, Object> m : r) m.put("dateline", str(m.get("dateline")));
        return r;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> m : rows) if (str(m.get("id")).equals(id)) return m;
        return null;
    }

    private Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : users.values()) if (u.get("mobile").equals(mobile)) return u;
        return null;
    }

    private Map<String, Object> newUser(String mobile, String pass) {
        Map<String, Object> u = new LinkedHashMap<>();
        for (String key : USER_KEYS) u.put(key, "");
        String id = String.valueOf(users.size() + 1);
        u.put("user_id", id);
        u.put("mobile", mobile);
        u.put("gender", "3");
        u.put("point", "0");
        u.put("pass", pass);
        users.put(id, u);
        return u;
    }

    private Map<String, Object> userOut(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : USER_KEYS) m.put(key, str(u.get(key)));
        m.put("avatar", base + (str(u.get("avatar")).isEmpty() ? "img/avatar_default.png" : u.get("avatar")));
        return m;
    }

    private void addLedger(Map<String, Object> u, String note, int val, long when) {
        u.put("point", String.valueOf(num(u.get("point")) + val));
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("user_id", u.get("user_id"));
        e.put("note", note);
        e.put("val", (val >= 0 ? "+" : "") + val);
        e.put("typecolour", val >= 0 ? 1 : 0);
        e.put("dateline", when);
        ledger.add(e);
    }

    private static String passwordProblem(String np, String cp) {
        if (np == null || np.length() < 6 || np.length() > 20) return "请输入6-20位有效密码";
        return np.equals(cp) ? null : "两次输入密码不一致";
    }

    // ---------- dispatch ----------

    Object call(String base, Map<String, String> q, Map<String, ReplacementServer.Part> parts) {
        this.base = base;
        String c = q.get("c"), f = q.getOrDefault("f", "");
        if (c != null) {
            switch (c) {
                case "login": return f.equals("getpass") ? getpass(q) : login(q);
                case "register": return f.equals("mobiletest") ? mobiletest(q) : register(q);
                case "logout": {
                    Map<String, Object> u = users.get(q.get("user_id"));
                    if (u != null) u.put("out", true);
                    return ok("content", "退出成功");
                }
                case "data": return data(q);
                case "intergral": return mall(q);
                case "comment":
                    if (f.equals("index")) return commentList(q);
                    break;
                default:
                    break;
            }
            Map<String, Object> u = users.get(q.get("user_id"));
            if (u == null || Boolean.TRUE.equals(u.get("out"))) return err(RELOGIN);
            switch (c + "/" + f) {
                case "usercp/": return ok("content", userOut(u));
                case "usercp/info": return info(u, q);
                case "usercp/avatar": return avatar(u, parts.get("avatar"));
                case "usercp/passwd": return passwd(u, q);
                case "usercp/sign_integral": return sign(u);
                case "usercp/sign_check":
                    boolean signed = LocalDate.now(ZONE).toString().equals(u.get("signed"));
                    return ok("signcheck", signed ? 0 : 1, "content", signed ? "今天已经签到过了" : "今天还未签到");
                case "usercp/paike": return paike(u, q);
                case "comment/save": return commentSave(u, q);
                case "orderapp/save": return exchangeRequest(u, q);
                case "orderapp/usercp_orderRecord": {
                    List<Map<String, Object>> rs = mine(exchanges, u);
                    for (Map<String, Object> m : rs) m.put("thumb", img(str(m.get("thumb"))));
                    return ok("content", paged(rs, q, "rslist"));
                }
                case "wealth/log": return ok("content", paged(mine(ledger, u), q, "rslist"));
                case "orderapp/getUserAll_address": return addressList(u);
                case "orderapp/deleteUser_address": return addressDelete(u, q);
                case "orderapp/save_address": return addressSave(u, q, null);
                case "orderapp/changeUser_address": {
                    Map<String, Object> a = find(addresses, q.get("id"));
                    return a == null || !a.get("user_id").equals(u.get("user_id")) ? err("地址不存在") : addressSave(u, q, a);
                }
                default: return err("未知的操作");
            }
        }
        String id = q.getOrDefault("id", "");
        switch (id) {
            case "dongtaifenleixm": return homeTab(q);
            case "kecheng": {
                Map<String, Object> nl = paged(rows(select(id, null, false)), q, "rs_lists");
                nl.put("hd_list", rows(select(id, null, true)));
                return ok("newslist", nl);
            }
            case "tupianxinwen": return ok("content", paged(rows(select(id, null, false)), q, "rslist"));
            case "daduifuwuxuanze": return ok("content", list(seed.get("fw")));
            case "xuanzefenleiss": {
                List<Object> towns = new ArrayList<>(), types = new ArrayList<>();
                for (Map<String, Object> su : suos) towns.add(su.get("t"));
                for (Object o : list(seed.get("fw"))) types.add(map(o).get("title"));
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("14", Map.of("title", "所属乡镇", "otherst", towns));
                content.put("15", Map.of("title", "服务类型", "otherst", types));
                return ok("content", content);
            }
            case "diandanfankui": {
                List<Map<String, Object>> rows = new ArrayList<>();
                List<Map<String, Object>> all = new ArrayList<>(paike);
                Collections.reverse(all);
                all.sort(Comparator.comparingLong(m -> -((Number) m.get("dateline")).longValue()));
                for (Map<String, Object> p : all) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("title", p.get("title"));
                    r.put("battlwefiled", p.get("battlwefiled"));
                    r.put("dateline", str(p.get("dateline")));
                    r.put("url", page("fb=" + p.get("id")));
                    rows.add(r);
                }
                return ok("content", paged(rows, q, "rslist"));
            }
            case "": return err("缺少参数");
            default: return ok("newslist", paged(rows(select(id, q.get("cate"), false)), q, "rs_lists"));
        }
    }

    // ---------- content ----------

    private List<Map<String, Object>> select(String project, String cate, boolean banner) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> it : items)
            if (it.get("p").equals(project) && (cate == null || cate.equals(it.get("c"))) && (num(it.get("b")) == 1) == banner) r.add(it);
        return r;
    }

    private List<Map<String, Object>> rows(List<Map<String, Object>> its) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> it : its) r.add(itemOut(it));
        return r;
    }

    private Map<String, Object> itemOut(Map<String, Object> it) {
        String id = str(it.get("id"));
        long d = (Long) it.get("dateline");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", it.get("t"));
        m.put("source", it.containsKey("s") ? it.get("s") : "新时代文明实践中心");
        m.put("dateline", String.valueOf(d));
        m.put("date", fmt(d, "yyyy-MM-dd"));
        int n = num(it.get("img"));
        m.put("thumb", n == 1 ? img("n" + id + "_1") : "");
        if (n > 1) {
            List<Object> pics = new ArrayList<>();
            for (int k = 1; k <= n; k++) pics.add(img("n" + id + "_" + k));
            m.put("pictures", pics);
        }
        if (it.containsKey("caps")) {
            List<Object> ps = new ArrayList<>();
            int k = 0;
            for (Object cap : list(it.get("caps"))) ps.add(Map.of("thumbs", img("n" + id + "_" + ++k), "pstat", cap));
            m.put("picstatarrays", ps);
            m.put("thumb", img("n" + id + "_1"));
        }
        for (String key : new String[]{"zhiwu", "fullname"}) if (it.containsKey(key)) m.put(key, it.get(key));
        if ("kecheng".equals(it.get("p"))) m.put("video", "");
        m.put("url", page("id=" + id));
        m.put("shareurl", page("id=" + id));
        return m;
    }

    private Object homeTab(Map<String, String> q) {
        String cate = q.getOrDefault("cate", "");
        Map<String, Object> tab = null;
        for (Object o : list(seed.get("tabs"))) if (cate.equals(map(o).get("identifier"))) tab = map(o);
        List<Object> grid = new ArrayList<>();
        Map<String, Object> names = map(seed.get("shortcuts"));
        for (Object o : tab == null ? List.of() : list(tab.get("grid"))) {
            String mark = str(o);
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("title", names.get(mark));
            g.put("projectmarks", mark);
            g.put("projectlink", switch (mark) {
                case "zhendijianshe", "zhidujianshe" -> link("c=data&data=" + mark);
                case "zhiyuanfuwu" -> link("c=data&data=zhiyuanfuwufenlei");
                default -> "";
            });
            g.put("projectid", mark.equals("tashanzhishi") ? mark : "");
            g.put("thumb", img("ico_" + mark));
            grid.add(g);
        }
        return ok("hds_list", rows(select("dongtaifenleixm", cate, true)), "newxmlbList_arr", grid,
                "newslist", paged(rows(select("dongtaifenleixm", cate, false)), q, "rs_lists"));
    }

    private Object data(Map<String, String> q) {
        String d = q.getOrDefault("data", "");
        List<Object> out = new ArrayList<>();
        switch (d) {
            case "dongtaifenleisl":
                for (Object o : list(seed.get("tabs"))) out.add(Map.of("identifier", map(o).get("identifier"), "title", map(o).get("title")));
                break;
            case "zhiyuanfuwufenlei":
                out.addAll(list(seed.get("vstabs")));
                break;
            case "huoqusuoyoudisuo":
                for (Map<String, Object> su : suos) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", su.get("t"));
                    m.put("fullname", su.get("fullname"));
                    m.put("zhiwu", su.get("zhiwu"));
                    m.put("addressid", su.get("addr"));
                    m.put("datalinks", link("c=data&data=huoqusuoyouzhandian&pid=" + su.get("id")));
                    out.add(m);
                }
                break;
            case "huoqusuoyouzhandian":
                String pid = q.get("pid");
                for (Map<String, Object> st : stations) {
                    if (pid != null && !pid.equals(st.get("pid"))) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", st.get("id"));
                    m.put("title", st.get("t"));
                    m.put("fullname", st.get("fullname"));
                    m.put("zhiwu", st.get("zhiwu"));
                    m.put("address", st.get("addr"));
                    out.add(m);
                }
                break;
            case "zhendijianshe":
                for (Object o : list(seed.get("team"))) {
                    String mark = str(map(o).get("projectmarks"));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", map(o).get("title"));
                    m.put("thumb", img("team_" + mark));
                    m.put("projectmarks", mark);
                    m.put("projectlink", mark.equals("zhongxin") ? "" : link("c=data&data=" + mark));
                    m.put("linkout", mark.equals("zhongxin") ? page("page=center") : "");
                    out.add(m);
                }
                break;
            case "zhidujianshe": return ok("newslist", paged(rows(select(d, null, false)), q, "rs_lists"));
            default: return err("未知的数据");
        }
        return ok("content", out);
    }

    // ---------- account ----------

    private Object login(Map<String, String> q) {
        Map<String, Object> u = byMobile(q.getOrDefault("mobile", ""));
        if (u == null || !u.get("pass").equals(q.get("pass"))) return err("手机号或密码错误");
        u.remove("out");
        return ok("content", userOut(u));
    }

    private Object mobiletest(Map<String, String> q) {
        String mobile = q.get("mobile");
        if (!phone(mobile)) return err("手机号格式不正确");
        return byMobile(mobile) != null ? err("该手机号已注册") : ok("content", "该手机号可以注册");
    }

    private Object register(Map<String, String> q) {
        String mobile = q.get("mobile");
        if (!phone(mobile)) return err("手机号格式不正确");
        if (byMobile(mobile) != null) return err("该手机号已注册");
        String bad = passwordProblem(q.get("newpass"), q.get("chkpass"));
        if (bad != null) return err(bad);
        if (q.getOrDefault("alias", "").trim().isEmpty()) return err("请输入姓名");
        Map<String, Object> u = newUser(mobile, q.get("newpass"));
        for (String key : new String[]{"alias", "fullname", "villages", "conversion", "bornself"}) u.put(key, q.getOrDefault(key, ""));
        return ok("content", "注册成功");
    }

    private Object getpass(Map<String, String> q) {
        Map<String, Object> u = byMobile(q.getOrDefault("mobile", ""));
        if (u == null) return err("该手机号未注册");
        String bad = passwordProblem(q.get("newpass"), q.get("chkpass"));
        if (bad != null) return err(bad);
        u.put("pass", q.get("newpass"));
        return ok("content", "密码重置成功");
    }

    private Object passwd(Map<String, Object> u, Map<String, String> q) {
        if (!u.get("pass").equals(q.get("oldpass"))) return err("原密码错误");
        String bad = passwordProblem(q.get("newpass"), q.get("chkpass"));
        if (bad != null) return err(bad);
        u.put("pass", q.get("newpass"));
        u.put("out", true);
        return ok("content", "密码修改成功");
    }

    private Object info(Map<String, Object> u, Map<String, String> q) {
        if (q.containsKey("alias") && q.get("alias").trim().isEmpty()) return err("昵称不能为空");
        if (q.containsKey("gender") && !List.of("1", "0", "3").contains(q.get("gender"))) return err("性别参数错误");
        boolean delivery = false;
        for (String key : DELIVERY) delivery |= q.containsKey(key);
        if (delivery) {
            for (String key : DELIVERY) if (q.getOrDefault(key, "").trim().isEmpty()) return err("请填写完整的收货信息");
            if (!phone(q.get("tel"))) return err("手机号码格式不正确");
        }
        for (String key : new String[]{"alias", "fullname", "gender", "directionps", "tel", "localized", "address"})
            if (q.containsKey(key)) u.put(key, q.get(key).trim());
        if (delivery) saveDefaultAddress(u);
        return ok("content", "修改成功");
    }

    private Object avatar(Map<String, Object> u, ReplacementServer.Part part) {
        if (part == null || part.data().length == 0) return err("请选择头像图片");
        byte[] b = part.data();
        String ext = b.length > 3 && (b[0] & 255) == 0x89 && b[1] == 'P' ? "png" : b.length > 3 && b[0] == 'G' && b[1] == 'I' ? "gif" : "jpg";
        String path = "upload/avatar/" + u.get("user_id") + "_" + (files.size() + 1) + "." + ext;
        files.put(path, b);
        u.put("avatar", path);
        return ok("content", "上传成功", "avatar", base + path);
    }

    private Object sign(Map<String, Object> u) {
        String today = LocalDate.now(ZONE).toString();
        if (today.equals(u.get("signed"))) return err("今天已经签到过了");
        u.put("signed", today);
        addLedger(u, "每日签到", signPoints, Instant.now().getEpochSecond());
        return ok("content", "签到成功，获得" + signPoints + "积分");
    }

    // ---------- orders, comments ----------

    private Object paike(Map<String, Object> u, Map<String, String> q) {
        String[] keys = {"title", "telephones", "battlwefiled", "activitycontent", "activitysuggestions", "leaveword"};
        for (String key : keys) if (q.getOrDefault(key, "").trim().isEmpty()) return err("请填写完整的点单信息");
        if (!phone(q.get("telephones"))) return err("电话号码格式不正确");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", String.valueOf(paike.size() + 1));
        p.put("user_id", u.get("user_id"));
        for (String key : keys) p.put(key, q.get(key).trim());
        p.put("dateline", Instant.now().getEpochSecond());
        paike.add(p);
        return ok("content", "提交成功");
    }

    private Object commentList(Map<String, String> q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = comments.size() - 1; k >= 0; k--) {
            Map<String, Object> c = comments.get(k);
            if (!c.get("item").equals(q.get("id"))) continue;
            Map<String, Object> u = userOut(users.get(c.get("user_id")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("comment", c.get("text"));
            r.put("dateline", str(c.get("dateline")));
            for (String key : new String[]{"alias", "fullname", "avatar"}) r.put(key, str(u.get(key)));
            rows.add(r);
        }
        int size = q.containsKey("psize") && num(q.get("psize")) > 0 ? num(q.get("psize")) : pageSize;
        Map<String, Object> content = paged(rows, q, "rslist", size);
        content.put("totalpage", content.get("total"));
        content.put("total", rows.size());
        return ok("content", content);
    }

    private Object commentSave(Map<String, Object> u, Map<String, String> q) {
        if (find(items, q.get("id")) == null) return err("评论的内容不存在");
        String text = q.getOrDefault("comment", "").trim();
        if (text.isEmpty()) return err("请输入评论内容");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", String.valueOf(comments.size() + 1));
        c.put("item", q.get("id"));
        c.put("user_id", u.get("user_id"));
        c.put("text", text);
        c.put("dateline", Instant.now().getEpochSecond());
        comments.add(c);
        return ok("content", "评论成功");
    }

    // ---------- mall ----------

    private Map<String, Object> goodsOut(Map<String, Object> g) {
        String id = str(g.get("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", g.get("t"));
        m.put("credits", str(g.get("credits")));
        m.put("originalprice", str(g.get("price")));
        m.put("cuttime", g.get("cut"));
        m.put("commoditynums", str(g.get("stock")));
        m.put("unit", g.get("unit"));
        m.put("url", page("goods=" + id));
        m.put("pictures", List.of(img("g" + id + "_1"), img("g" + id + "_2")));
        return m;
    }

    private Object mall(Map<String, String> q) {
        Map<String, Object> u = users.get(q.get("user_id"));
        boolean in = u != null && !Boolean.TRUE.equals(u.get("out"));
        List<Object> rs = new ArrayList<>(), banners = new ArrayList<>();
        for (Map<String, Object> g : goods) rs.add(goodsOut(g));
        for (int k = 0; k < Math.min(3, goods.size()); k++) {
            String id = str(goods.get(k).get("id"));
            banners.add(Map.of("title", goods.get(k).get("t"), "thumb", img("g" + id + "_1"), "url", page("goods=" + id)));
        }
        return ok("point", in ? str(u.get("point")) : "请先登录", "intergralslideList_arr", banners, "content", paged(rs, q, "rslist"));
    }

    private Object exchangeRequest(Map<String, Object> u, Map<String, String> q) {
        Map<String, Object> g = find(goods, q.get("tid"));
        if (g == null) return err("商品不存在");
        int n = num(q.get("productsnums"));
        if (n < 1) return err("兑换数量不正确");
        if (num(g.get("stock")) < n) return err("库存不足");
        if (str(u.get("directionps")).isEmpty()) return err("请先填写收货地址");
        if (num(u.get("point")) < num(g.get("credits")) * n) return err("积分不足");
        exchange(u, g, n, Instant.now().getEpochSecond(), false);
        return ok("content", "兑换成功");
    }

    private void exchange(Map<String, Object> u, Map<String, Object> g, int n, long when, boolean delivered) {
        int total = num(g.get("credits")) * n;
        addLedger(u, "兑换" + g.get("t"), -total, when);
        g.put("stock", num(g.get("stock")) - n);
        String id = String.valueOf(exchanges.size() + 1);
        List<Object> express = list(list(seed.get("express")).get(exchanges.size() % list(seed.get("express")).size()));
        String company = str(express.get(0)), code = express.get(1) + fmt(when, "yyyyMMdd") + String.format("%06d", num(id) * 7919 % 1000000);
        List<Object> traces = new ArrayList<>();
        traces.add(trace(when, "您的兑换订单已提交，积分已扣除" + total));
        traces.add(trace(when, "商家已发货，快件已交给" + company + "，运单号：" + code));
        if (delivered) {
            traces.add(trace(when + 86400, "快件已到达" + u.get("localized") + "营业点，正在派送"));
            traces.add(trace(when + 2 * 86400, "快件已签收，签收人：" + u.get("directionps")));
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("user_id", u.get("user_id"));
        o.put("title", g.get("t"));
        o.put("thumb", "g" + g.get("id") + "_1");
        o.put("productsnums", String.valueOf(n));
        o.put("credits", String.valueOf(total));
        o.put("dateline", when);
        o.put("expresstitle", company);
        o.put("code", code);
        o.put("urlexpress", Map.of("state", delivered ? "3" : "2", "traces", traces));
        exchanges.add(o);
    }

    private static Map<String, Object> trace(long when, String text) {
        return Map.of("acceptTime", fmt(when, "yyyy-MM-dd HH:mm:ss"), "acceptStation", text);
    }

    // ---------- addresses (the profile's recipient is the default entry) ----------

    private void saveDefaultAddress(Map<String, Object> u) {
        Map<String, Object> a = find(addresses, str(u.get("addr")));
        if (a == null) {
            a = new LinkedHashMap<>();
            a.put("id", String.valueOf(++seq));
            a.put("user_id", u.get("user_id"));
            addresses.add(a);
            u.put("addr", a.get("id"));
        }
        a.put("fullname", u.get("directionps"));
        for (String key : new String[]{"tel", "localized", "address"}) a.put(key, u.get(key));
    }

    private Object addressList(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : addresses) {
            if (!a.get("user_id").equals(u.get("user_id"))) continue;
            Map<String, Object> m = new LinkedHashMap<>(a);
            m.remove("user_id");
            out.add(m);
        }
        return ok("alladdress", out);
    }

    private Object addressDelete(Map<String, Object> u, Map<String, String> q) {
        Map<String, Object> a = find(addresses, q.get("id"));
        if (a == null || !a.get("user_id").equals(u.get("user_id"))) return err("地址不存在");
        addresses.remove(a);
        if (a.get("id").equals(u.get("addr"))) {
            u.remove("addr");
            for (String key : DELIVERY) u.put(key, "");
        }
        return ok("content", "删除成功");
    }

    private Object addressSave(Map<String, Object> u, Map<String, String> q, Map<String, Object> a) {
        String[] keys = {"fullname", "tel", "localized", "address"};
        for (String key : keys) if (q.getOrDefault(key, "").trim().isEmpty()) return err("请填写完整的收货信息");
        if (!phone(q.get("tel"))) return err("手机号码格式不正确");
        boolean added = a == null;
        if (added) {
            a = new LinkedHashMap<>();
            a.put("id", String.valueOf(++seq));
            a.put("user_id", u.get("user_id"));
            addresses.add(a);
            if (find(addresses, str(u.get("addr"))) == null) u.put("addr", a.get("id"));
        }
        for (String key : keys) a.put(key, q.get(key).trim());
        if (a.get("id").equals(u.get("addr"))) {
            u.put("directionps", a.get("fullname"));
            for (String key : new String[]{"tel", "localized", "address"}) u.put(key, a.get(key));
        }
        return ok("content", added ? "添加成功" : "修改成功");
    }

    // ---------- pages ----------

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;padding:12px;line-height:1.7}img{width:100%}"
                + ".meta{color:#888;font-size:13px}</style></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    // Article pages (PartyNewsDetailActivity) have the "imagelistner" object; the other pages show plain images.
    private String image(String url, String caption) {
        return "<p><img src=\"" + esc(url) + "\" onclick=\"window.imagelistner.openImage(this.src)\"></p>"
                + (caption.isEmpty() ? "" : "<p class=\"meta\">" + esc(caption) + "</p>");
    }

    private String plain(String url) {
        return "<p><img src=\"" + esc(url) + "\"></p>";
    }

    private String paras() {
        StringBuilder b = new StringBuilder();
        for (Object p : list(seed.get("paras"))) b.append("<p>").append(esc(p)).append("</p>");
        return b.toString();
    }

    String page(String base, Map<String, String> q) {
        this.base = base;
        if (q.containsKey("id")) {
            Map<String, Object> it = find(items, q.get("id"));
            if (it == null) return null;
            Map<String, Object> m = itemOut(it);
            StringBuilder b = new StringBuilder("<p class=\"meta\">" + esc(m.get("source")) + " " + fmt((Long) it.get("dateline"), "yyyy-MM-dd HH:mm") + "</p>");
            if (m.containsKey("picstatarrays"))
                for (Object p : list(m.get("picstatarrays"))) b.append(image(str(map(p).get("thumbs")), str(map(p).get("pstat"))));
            else if (m.containsKey("pictures")) for (Object p : list(m.get("pictures"))) b.append(image(str(p), ""));
            else b.append(image(img("n" + m.get("id") + "_1"), ""));
            return html(str(m.get("title")), b.append(paras()).toString());
        }
        if (q.containsKey("goods")) {
            Map<String, Object> g = find(goods, q.get("goods"));
            if (g == null) return null;
            Map<String, Object> m = goodsOut(g);
            StringBuilder b = new StringBuilder();
            for (Object p : list(m.get("pictures"))) b.append(plain(str(p)));
            b.append("<p>兑换所需积分：").append(m.get("credits")).append("</p><p>市场参考价：").append(esc(m.get("originalprice")))
                    .append("元</p><p>库存：").append(m.get("commoditynums")).append(esc(m.get("unit"))).append("</p><p>兑换截止：")
                    .append(esc(m.get("cuttime"))).append("</p><p>兑换成功后，商品将寄送至您填写的收货地址。</p>");
            return html(str(m.get("title")), b.toString());
        }
        if ("center".equals(q.get("page"))) {
            String share = Json.write(Map.of("url", page("page=center"), "title", "新时代文明实践中心", "thumb", img("team_zhongxin"),
                    "describe", "新时代文明实践中心简介")).replace("\"", "&quot;");
            return html("新时代文明实践中心", plain(img("team_zhongxin")) + paras()
                    + "<p><a href=\"javascript:void(0)\" onclick=\"window.javaInterface.shareContent('" + share + "')\">分享给好友</a></p>");
        }
        if (q.containsKey("fb")) {
            Map<String, Object> p = find(paike, q.get("fb"));
            if (p == null) return null;
            String reply = str(p.get("reply"));
            return html("点单反馈", "<p class=\"meta\">" + fmt(((Number) p.get("dateline")).longValue(), "yyyy-MM-dd HH:mm") + "</p>"
                    + "<p>点单人：" + esc(p.get("title")) + "</p><p>所在站点：" + esc(p.get("battlwefiled")) + "</p><p>服务类型："
                    + esc(p.get("activitycontent")) + "</p><p>活动建议：" + esc(p.get("activitysuggestions")) + "</p><p>留言："
                    + esc(p.get("leaveword")) + "</p><h3>反馈</h3><p>" + esc(reply.isEmpty() ? "已收到您的点单，正在安排志愿服务队伍，请耐心等待。" : reply) + "</p>");
        }
        return null;
    }
}
