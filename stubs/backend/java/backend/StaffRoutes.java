// Part of the college server stand-in: the staff area, part 1 (posts, messages, attendance, assignments, study material).
package backend;

import java.util.Map;
import java.util.stream.Collectors;

import static backend.Db.row;
import static backend.Db.s;
import static backend.Server.list;
import static backend.Server.user;

class StaffRoutes {
    static void register(Server s) {
        s.routes.put("getSavepostpdf", r -> post(s, r));
        s.routes.put("AddpostimageAlldata", r -> post(s, r));
        s.routes.put("getviewpostList", r -> mine(s, r, "posts"));

        s.routes.put("getStaffSaveMessage", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("title") || !r.has("content")) return Server.fail("Title and message are required");
            s.db.insert("staff_messages", authored(u, r, "title", r.get("title"), "content", r.get("content")));
            return Server.ok("Message sent successfully", null);
        });
        s.routes.put("getStaffMessageListitem", r -> user(s, r) == null ? Server.fail("Unknown user")
                : list(s.db.where("staff_messages", x -> true)));
        s.routes.put("getStudentClassTypeList", r -> classes(s));
        s.routes.put("getStudentSaveMessage", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("title") || !r.has("content")) return Server.fail("Title and message are required");
            s.db.insert("messages", authored(u, r, "title", r.get("title"), "name", r.get("title"), "content", r.get("content")));
            AuthRoutes.notify(s.db, r.get("classid"), r.get("title"), r.get("content"));
            return Server.ok("Message sent successfully", null);
        });
        s.routes.put("getStudentMessageListitem", r -> mine(s, r, "messages"));

        s.routes.put("getAttendanceClassTypeList", r -> classes(s));
        s.routes.put("addAttendance", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("subject") || !r.has("present_stud")) return Server.fail("Subject and present students are required");
            s.db.insert("attendance", row("userid", r.get("userid"), "classid", r.get("classid"), "first_name", s(u, "first_name"),
                    "subject", r.get("subject"), "_class", className(s, r.get("classid")), "present_stud", r.get("present_stud"),
                    "att_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
            return Server.ok("Attendance added successfully", null);
        });
        s.routes.put("getattendanceview", r -> mine(s, r, "attendance"));
        s.routes.put("getattendancedetailsview", r -> {
            Map<String, Object> a = attendance(s, r);
            if (a == null) return Server.fail("No such attendance record");
            Map<String, Object> m = Server.ok("Success", null);
            for (String k : new String[]{"first_name", "_class", "att_date", "subject", "present_stud"}) m.put(k, s(a, k));
            return m;
        });
        s.routes.put("getattenapprove", r -> {
            Map<String, Object> a = attendance(s, r);
            if (a == null) return Server.fail("No such attendance record");
            if (!r.has("present_stud")) return Server.fail("Present students are required");
            a.put("present_stud", r.get("present_stud"));
            return Server.ok("Attendance updated successfully", null);
        });
        s.routes.put("getattenadelete", r -> {
            Map<String, Object> a = attendance(s, r);
            if (a == null) return Server.fail("No such attendance record");
            synchronized (s.db) { s.db.table("attendance").remove(a); }
            return Server.ok("Attendance deleted successfully", null);
        });

        s.routes.put("getAssignmentClassTypeList", r -> classes(s));
        s.routes.put("getAssignmentSubjectTypeList", r -> subjects(s, r));
        s.routes.put("getSaveAssignmentpdf", r -> upload(s, r, "assignments", "doc_url", "Assignment uploaded successfully", "subject", r.get("subject")));
        s.routes.put("getViewAssignmentlist", r -> mine(s, r, "assignments"));
        s.routes.put("getMaterialClassTypeList", r -> classes(s));
        s.routes.put("getMaterialSubjectTypeList", r -> subjects(s, r));
        s.routes.put("getSaveMaterialpdf", r -> upload(s, r, "study_materials", "material_url", "Study material uploaded successfully", "subject", r.get("subject")));
        s.routes.put("getmyStudyMaterial", r -> mine(s, r, "study_materials"));
    }

    static Object post(Server s, Server.Req r) {
        Map<String, Object> u = user(s, r);
        if (u == null) return Server.fail("Unknown user");
        if (!r.has("title") || !r.has("content")) return Server.fail("Title and content are required");
        if (r.files.isEmpty()) return Server.fail("A file is required");
        s.db.insert("posts", authored(u, r, "title", r.get("title"), "content", r.get("content"), "doc_url", r.files.get(0).url));
        AuthRoutes.notify(s.db, r.get("classid"), r.get("title"), r.get("content"));
        return Server.ok("Post uploaded successfully", null);
    }

    /** A titled file upload into the given table: name = title, urlField = the file's URL, plus the given fields. */
    static Object upload(Server s, Server.Req r, String table, String urlField, String done, Object... more) {
        Map<String, Object> u = user(s, r);
        if (u == null) return Server.fail("Unknown user");
        if (!r.has("title")) return Server.fail("Title is required");
        if (r.files.isEmpty()) return Server.fail("A file is required");
        Map<String, Object> m = authored(u, r, "name", r.get("title"), urlField, r.files.get(0).url);
        m.putAll(row(more));
        s.db.insert(table, m);
        return Server.ok(done, null);
    }

    /** A row of the given fields plus its author (userid, fromuser, thumbnail = author's photo) and class. */
    static Map<String, Object> authored(Map<String, Object> u, Server.Req r, Object... kv) {
        Map<String, Object> m = row(kv);
        m.put("userid", s(u, "userid"));
        m.put("classid", r.get("classid"));
        m.put("fromuser", s(u, "first_name"));
        m.put("thumbnail", s(u, "userImage"));
        return m;
    }

    /** The caller's own rows of a table. */
    static Object mine(Server s, Server.Req r, String table) {
        if (user(s, r) == null) return Server.fail("Unknown user");
        return list(s.db.where(table, "userid", r.get("userid")));
    }

    static Object classes(Server s) {
        return list(s.db.where("classes", x -> true).stream().map(c -> row("classid", s(c, "classid"), "classname", s(c, "classname")))
                .collect(Collectors.toList()));
    }

    static Object subjects(Server s, Server.Req r) {
        return list(s.db.where("subjects", "classid", r.get("classid")).stream()
                .map(c -> row("subjectid", s(c, "subjectid"), "subject", s(c, "subject"))).collect(Collectors.toList()));
    }

    static String className(Server s, String classid) {
        return s(s.db.find("classes", "classid", classid), "classname");
    }

    static Map<String, Object> attendance(Server s, Server.Req r) {
        Map<String, Object> a = s.db.find("attendance", "id", r.get("attendanceid"));
        return a != null && s(a, "userid").equals(r.get("userid")) ? a : null;
    }
}
