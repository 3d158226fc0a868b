/*
 * Stand-in for the app's server "od-api", which can't be had here: a small working replacement on the JDK's
 * com.sun.net.httpserver. It keeps its users in memory and computes each answer from that state and the request;
 * login's session is the cookie "sid".
 */
package odapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class OdApiServer {
    public static class User {
        public String id, loginname, nickname, password = "123456", phone, greet, clientid, sign, wechat, qq;
        public int beans, msg;
        public boolean vip;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** who likes whom: liker id, liked id */
    public final List<String[]> likes = new ArrayList<>(List.of(new String[]{"2", "1"}, new String[]{"3", "1"}, new String[]{"1", "2"}));
    /** the last code that sendsms sent to each phone */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Map<String, String>> sentLetters = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final HttpServer server;

    public OdApiServer(int port) throws IOException {
        String[][] start = {{"1", "alice", "小爱", "30", "1"}, {"2", "bob", "阿博", "5", "0"}, {"3", "carol", "卡罗", "0", "0"}};
        for (String[] u : start) {
            User user = new User();
            user.id = u[0];
            user.loginname = u[1];
            user.nickname = u[2];
            user.beans = Integer.parseInt(u[3]);
            user.msg = Integer.parseInt(u[4]);
            users.put(user.id, user);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/od-api/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/od-api";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes());
        for (String pair : form.split("&"))
            if (pair.indexOf('=') > 0)
                p.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        Object answer;
        synchronized (this) {
            User me = cookie == null ? null : sessions.get(cookie.replaceAll(".*sid=([^;]*).*", "$1"));
            answer = answer(exchange.getRequestURI().getPath().substring(7), p, me, exchange);
        }
        byte[] body = json(answer == null ? Map.of("code", 0) : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** the answer to a call, or null where it fails */
    private Object answer(String path, Map<String, String> p, User me, HttpExchange exchange) {
        User user = users.get(p.get("uid"));
        if (path.equals("/mobile/login")) {
            user = users.values().stream().filter(u -> u.loginname.equals(p.get("loginname"))).findFirst().orElse(null);
            if (user == null || !user.password.equals(p.get("password")))
                return null;
            String sid = UUID.randomUUID().toString();
            sessions.put(sid, user);
            exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
            return ok("token", sid, "dayfirst", "1", "phone", user.phone, "nowTime", System.currentTimeMillis());
        }
        if (path.equals("/mobile/const/all"))
            return ok("data", Map.of("身高", List.of("160", "170", "180")));
        if (path.equals("/mobile/user/info"))
            return user == null ? null : ok("user", ok("nickname", user.nickname, "sign", user.sign, "wechat", user.wechat,
                    "qq", user.qq), "addresslist", List.of(), "avatarlist", List.of());
        if (me == null)
            return null;
        switch (path) {
            case "/mobile/user/center":
                return ok("id", me.id, "nickname", me.nickname, "avatar", "", "beannum", "" + me.beans,
                        "vip", me.vip ? 1 : 0, "msg", me.msg, "baoyueendtime", "");
            case "/mobile/querygreet":
                return ok("greetContent", me.greet, "through", me.greet == null ? 0 : 1);
            case "/mobile/submitgreet":
                if (empty(p.get("greetcontent")))
                    return null;
                me.greet = p.get("greetcontent");
                return ok();
            case "/mobile/reduceBeannum":
                int beannum = Integer.parseInt(p.get("beannum"));
                if (beannum <= 0 || me.beans < beannum)
                    return null;
                me.beans -= beannum;
                return ok();
            case "/mobile/sendsms":
                smsCodes.put(p.get("mobile"), p.get("content"));
                return ok();
            case "//user/telbindphone":
                if (empty(p.get("id")) || !p.get("id").equals(smsCodes.get(p.get("phone"))))
                    return null;
                me.phone = p.get("phone");
                smsCodes.remove(me.phone);
                return ok();
            case "/mobile/user/editnickname":
                if (!me.id.equals(p.get("id")) || empty(p.get("nickname")))
                    return null;
                me.nickname = p.get("nickname");
                me.sign = p.get("sign");
                me.wechat = p.get("wechat");
                me.qq = p.get("qq");
                return ok();
            case "/mobile/chat/msg/sendback":
                if (empty(p.get("content")))
                    return null;
                sentLetters.add(p);
                return ok();
            case "/mobile/user/likelist":
            case "/mobile/user/melike":
                int side = path.endsWith("likelist") ? 1 : 0, limit = Integer.parseInt(p.get("limit"));
                List<Object> lovers = new ArrayList<>();
                for (String[] like : likes)
                    if (like[side].equals(me.id))
                        lovers.add(ok("id", like[1 - side], "nickname", users.get(like[1 - side]).nickname));
                int from = Math.min(lovers.size(), (Integer.parseInt(p.get("currentPage")) - 1) * limit);
                return ok("aaData", lovers.subList(from, Math.min(lovers.size(), from + limit)), "iTotalRecords", lovers.size());
            case "/mobile/addClientid":
                if (empty(p.get("clientid")))
                    return null;
                me.clientid = p.get("clientid");
                return ok();
            case "/mobile/modifypassword":
                if (!me.loginname.equals(p.get("loginname")) || empty(p.get("password")))
                    return null;
                me.password = p.get("password");
                return ok();
            default:
                return null;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** a successful answer with these keys and values */
    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>(Map.of("code", 1));
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map)
            ((Map<?, ?>) value).forEach((k, v) -> sb.append(',').append(json(k)).append(':').append(json(v)));
        else if (value instanceof List)
            ((List<?>) value).forEach(v -> sb.append(',').append(json(v)));
        else if (value instanceof String)
            return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
        else
            return String.valueOf(value);
        String items = sb.length() > 0 ? sb.substring(1) : "";
        return value instanceof Map ? "{" + items + "}" : "[" + items + "]";
    }
}
