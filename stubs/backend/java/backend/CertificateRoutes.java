// Part of the college server stand-in: complaints, report cards, certificate requests and the CGPA marks.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Db.row;
import static backend.Db.s;
import static backend.Server.fail;
import static backend.Server.list;
import static backend.Server.ok;
import static backend.Server.reply;
import static backend.Server.user;

class CertificateRoutes {
    static void register(Server s) {
        Db db = s.db;
        s.routes.put("getcomplain", r -> {
            if (user(s, r) == null) return fail("Unknown user");
            if (!r.has("title") || !r.has("description")) return fail("Title and description are required");
            db.insert("complaints", row("userid", r.get("userid"), "title", r.get("title"), "descr", r.get("description"), "reply", ""));
            return ok("Complaint submitted successfully", null);
        });
        s.routes.put("getViewcomplain", r -> user(s, r) == null ? fail("Unknown user") : list(db.where("complaints", "userid", r.get("userid"))));
        s.routes.put("getreportcardList", r -> user(s, r) == null ? fail("Unknown user")
                : list(db.where("report_cards", "userid", r.get("userid")).stream().map(c -> row("test", s(c, "test"),
                        "url", s(c, "url").startsWith("http") ? s(c, "url") : r.base + s(c, "url"))).collect(Collectors.toList())));

        s.routes.put("getbonafideadddata", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return fail("Unknown user");
            List<Map<String, Object>> asked = db.where("certificates", c -> s(c, "userid").equals(r.get("userid")) && s(c, "fullname").length() > 0);
            Map<String, Object> m = ok("Success", null);
            if (!asked.isEmpty()) {
                Map<String, Object> last = asked.get(asked.size() - 1);
                m.put("name", s(last, "fullname"));
                m.put("subject", s(last, "subjects"));
            } else {
                m.put("name", (s(u, "first_name") + " " + s(u, "last_name")).trim());
                m.put("subject", db.where("subjects", "classid", s(u, "classid")).stream().map(x -> s(x, "subject")).collect(Collectors.joining(", ")));
            }
            return m;
        });
        s.routes.put("getbonafideClassdata", r -> lists(s, "start_class", "stud_class", "cert_classes", "month", "month", "months"));
        s.routes.put("getbonafideYearRangesdata", r -> lists(s, "year_range", "year_ranges", "cert_year_ranges"));
        s.routes.put("getbonafideYeardata", r -> lists(s, "year", "years", "cert_years"));
        s.routes.put("getbonafideAttempdata", r -> lists(s, "atemp", "atemp", "cert_attempts"));
        s.routes.put("getbonafideGradedata", r -> lists(s, "Passedgrade", "Passedgrade", "cert_grades"));
        s.routes.put("getbonafidecerty", r -> request(s, r, "bonafide", "Bonafide"));
        s.routes.put("getCharactercerty", r -> request(s, r, "character", "Character"));
        s.routes.put("getnoobjectcerty", r -> request(s, r, "noobject", "No objection"));
        s.routes.put("gettrailcerty", r -> request(s, r, "trial", "Trial"));

        s.routes.put("getcgpapers", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return fail("Unknown user");
            Map<String, Object> next = nextClass(s, u);
            return next == null ? cgpa(0, "Marks of all your classes are saved", null) : cgpa(1, "Enter the marks", s(next, "classname"));
        });
        s.routes.put("getsavecgpa", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return fail("Unknown user");
            for (String k : new String[]{"passing_year", "total_internal", "obtained_internal", "total_external", "obtained_external", "total_marks", "obtained_marks", "trial"})
                if (!r.has(k)) return fail("All marks are required");
            Map<String, Object> next = nextClass(s, u);
            if (next == null) return cgpa(0, "Marks of all your classes are already saved", null);
            Map<String, Object> c = new LinkedHashMap<>(r.f);
            c.put("kind", "cgpa");
            c.put("classid", s(next, "classid"));
            c.put("classname", s(next, "classname"));
            db.insert("certificates", c);
            return nextClass(s, u) == null ? cgpa(0, "Marks saved for " + s(next, "classname"), null)
                    : cgpa(1, "Marks saved for " + s(next, "classname"), null);
        });
    }

    /** One answer holding, per (array key, item key, seed table), the table's one-value rows as [{item key: value}]. */
    static Object lists(Server s, String... arrayItemTable) {
        Map<String, Object> m = ok("Success", null);
        for (int i = 0; i + 2 < arrayItemTable.length; i += 3) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> x : s.db.table(arrayItemTable[i + 2])) items.add(row(arrayItemTable[i + 1], x.values().iterator().next()));
            m.put(arrayItemTable[i], items);
        }
        return m;
    }

    /** Stores a certificate request of the given kind with every field sent. */
    static Object request(Server s, Server.Req r, String kind, String title) {
        if (user(s, r) == null) return fail("Unknown user");
        if (!r.has("fullname")) return fail("Full name is required");
        Map<String, Object> c = new LinkedHashMap<>(r.f);
        c.put("kind", kind);
        s.db.insert("certificates", c);
        Map<String, Object> m = ok(title + " certificate request submitted successfully", null);
        m.put("name", r.get("fullname"));
        m.put("subject", r.get("subjects"));
        return m;
    }

    /** The first class up to the user's own whose CGPA marks the user has not saved yet, or null. */
    static Map<String, Object> nextClass(Server s, Map<String, Object> u) {
        for (Map<String, Object> c : s.db.table("classes")) {
            boolean saved = !s.db.where("certificates", x -> s(x, "kind").equals("cgpa") && s(x, "userid").equals(s(u, "userid"))
                    && s(x, "classid").equals(s(c, "classid"))).isEmpty();
            if (!saved) return c;
            if (s(c, "classid").equals(s(u, "classid"))) return null;
        }
        return null;
    }

    static Map<String, Object> cgpa(int status, String message, String data) {
        Map<String, Object> m = reply(200, message, data);
        m.put("status", status);
        return m;
    }
}
