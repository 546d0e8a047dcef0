// Part of the college server stand-in: login, session status checks, notifications and the profile.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Db.row;
import static backend.Db.s;
import static backend.Server.fail;
import static backend.Server.ok;

class AuthRoutes {
    static void register(Server s) {
        Db db = s.db;
        s.routes.put("getLoginClassTypeList", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> c : db.table("classes")) data.add(row("classid", s(c, "classid"), "classname", s(c, "classname")));
            return ok("Class list", data);
        });
        s.routes.put("getLoginApi", r -> {
            Map<String, Object> u = db.find("users", "username", r.get("username").trim());
            if (u == null || !s(u, "password").equals(r.get("password")) || !s(u, "classid").equals(r.get("classid")))
                return fail("Invalid username or password");
            u.put("device_token", r.get("device_token"));
            Map<String, Object> m = ok("Login successful", null);
            m.put("userid", s(u, "userid"));
            m.put("first_name", s(u, "first_name"));
            m.put("device_token", s(u, "device_token"));
            return m;
        });
        s.routes.put("getStatusCheckstudent", r -> {
            if (db.find("users", "userid", r.get("userid")) == null) return ok("Unknown user", 0);
            Map<String, Object> min = db.find("app_settings", "name", "min_version");
            if (min != null && number(r.get("version_code")) < number(s(min, "value"))) return ok("Please update the app", 2);
            return ok("Active user", 1);
        });
        s.routes.put("getStatusCheckLogin", r -> {
            String role = s(db.find("users", "userid", r.get("userid")), "role");
            return ok("Status", role.equals("staff") || role.equals("principal") ? 1 : 0);
        });
        s.routes.put("getStatusCheckprincipal", r ->
                ok("Status", s(db.find("users", "userid", r.get("userid")), "role").equals("principal") ? 1 : 0));
        s.routes.put("getNotificationlist", r -> {
            Map<String, Object> u = db.find("users", "userid", r.get("userid"));
            if (u == null) return fail("Unknown user");
            String classid = s(u, "classid");
            List<Map<String, Object>> data = db.where("notifications", n -> s(n, "classid").isEmpty() || s(n, "classid").equals(classid));
            Collections.reverse(data);
            return ok(data.isEmpty() ? "No notifications" : "Notifications", data);
        });
        s.routes.put("getViewProfile", r -> {
            Map<String, Object> u = db.find("users", "userid", r.get("userid"));
            if (u == null) return fail("Unknown user");
            Map<String, Object> m = ok("Profile", null);
            m.put("firstName", s(u, "first_name"));
            for (String k : new String[] {"username", "phone", "email", "birthdate", "password", "userImage"}) m.put(k, s(u, k));
            return m;
        });
    }

    /** Adds a notification for the users of a class (or for everybody when classid is empty). */
    static void notify(Db db, String classid, String title, String content) {
        db.insert("notifications", row("classid", classid == null ? "" : classid, "created_by", "College",
                "title", title, "content", content, "thumbnail", ""));
    }

    private static long number(String v) {
        try { return Long.parseLong(v.trim()); } catch (NumberFormatException e) { return 0; }
    }
}
