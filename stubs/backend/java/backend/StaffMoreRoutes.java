// Part of the college server stand-in: the staff area, part 2 (gallery, videos, syllabus, diary, leave, to-do, time tables, events).
package backend;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Db.row;
import static backend.Db.s;
import static backend.Server.list;
import static backend.Server.user;
import static backend.StaffRoutes.authored;
import static backend.StaffRoutes.className;
import static backend.StaffRoutes.mine;

class StaffMoreRoutes {
    static void register(Server s) {
        s.routes.put("AddGalleryAlldata", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("title")) return Server.fail("Title is required");
            if (r.files.isEmpty()) return Server.fail("Select at least one image");
            Map<String, Object> album = s.db.insert("gallery", row("title", r.get("title"), "url", r.files.get(0).url, "userid", s(u, "userid")));
            for (Server.Upload f : r.files) s.db.insert("gallery_images", row("galleryid", s(album, "id"), "small", f.url, "userid", s(u, "userid")));
            return Server.ok("Gallery added successfully", null);
        });

        s.routes.put("getvideoDepartmentList", r -> list(s.db.where("departments", x -> true)));
        s.routes.put("getSaveVideo", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("title") || !r.has("video_link")) return Server.fail("Title and video link are required");
            s.db.insert("videos", row("video_link", r.get("video_link"), "title", r.get("title"), "department", r.get("department"),
                    "userid", s(u, "userid"), "classid", r.get("classid")));
            return Server.ok("Video lecture added successfully", null);
        });

        s.routes.put("getSyllabusClassTypeList", r -> StaffRoutes.classes(s));
        s.routes.put("getSyllabusSubjectTypeList", r -> StaffRoutes.subjects(s, r));
        s.routes.put("getSaveSyllabuspdf", r -> StaffRoutes.upload(s, r, "syllabus", "document", "Syllabus uploaded successfully",
                "subject", r.get("subject"), "content", r.get("title")));
        s.routes.put("getmySyllabusList", r -> mine(s, r, "syllabus"));

        s.routes.put("getSaveDairypdf", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("work_title")) return Server.fail("Work title is required");
            s.db.insert("diaries", row("work_title", r.get("work_title"), "description", r.get("description"), "date", r.get("date"),
                    "from_time", r.get("from_time"), "to_time", r.get("to_time"), "attachment", r.files.isEmpty() ? "" : r.files.get(0).url,
                    "userid", s(u, "userid")));
            return Server.ok("Daily diary saved successfully", null);
        });
        s.routes.put("getStaffDailyDiaryTimeshetList", r -> mine(s, r, "diaries"));

        s.routes.put("getLeaveType", r -> list(s.db.where("leave_types", x -> true).stream()
                .map(t -> row("leave_component_id", s(t, "leave_component_id"), "leave_component", s(t, "leave_component"))).collect(Collectors.toList())));
        s.routes.put("getAvailableleavebalance", r -> {
            Map<String, Object> t = s.db.find("leave_types", "leave_component_id", r.get("leave_type"));
            if (user(s, r) == null || t == null) return Server.reply(404, "No data found", null);
            double taken = s.db.where("leaves", l -> s(l, "userid").equals(r.get("userid")) && s(l, "leave_component_id").equals(r.get("leave_type"))
                    && !s(l, "head_status").equals("Rejected")).stream().mapToDouble(l -> Double.parseDouble(s(l, "no_of_days"))).sum();
            double left = Double.parseDouble(s(t, "leave_balance")) - taken;
            return Server.ok("Success", List.of(row("leave_balance", left % 1 == 0 ? String.valueOf((long) left) : String.valueOf(left))));
        });
        s.routes.put("getLeavedays", r -> list(days(s, r.get("leave_type")).stream().map(d -> row("leave_days", s(d, "leave_days")))
                .collect(Collectors.toList())));
        s.routes.put("getduringleave", r -> list(colleagues(s, r).stream().map(c -> row("name", c.get("name"))).collect(Collectors.toList())));
        s.routes.put("getleaveReuestTo", r -> list(approvers(s, r).stream().map(a -> row("first_name", s(a, "first_name"))).collect(Collectors.toList())));
        s.routes.put("getStaffSaveLeave", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("reason") || !r.has("alt_contact")) return Server.fail("Reason and contact number are required");
            Map<String, Object> type = at(s.db.where("leave_types", x -> true), r.get("leave_type"));
            if (type == null) return Server.fail("Select a leave type");
            Map<String, Object> head = at(approvers(s, r), r.get("req_to"));
            Map<String, Object> l = s.db.insert("leaves", row("userid", s(u, "userid"), "first_name", s(u, "first_name"),
                    "leave_component_id", s(type, "leave_component_id"), "leave_component", s(type, "leave_component"),
                    "no_of_days", s(at(days(s, s(type, "leave_component_id")), r.get("days")), "leave_days"),
                    "from_date", r.get("from_date"), "to_date", r.get("to_date"), "leave_reason", r.get("reason"),
                    "alter_contact", r.get("alt_contact"), "take_care_employee", s(at(colleagues(s, r), r.get("resp_hand")), "name"),
                    "head_id", s(head, "userid"), "head_status", "Pending", "h_d_t", r.get("h_d_t"), "remarks", ""));
            l.put("emp_leave_id", s(l, "id"));
            return Server.ok("Leave applied successfully", null);
        });
        s.routes.put("getMyLeavelist", r -> mine(s, r, "leaves"));

        s.routes.put("getAddToDo", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("content")) return Server.fail("Content is required");
            s.db.insert("todos", row("created_date", r.get("date"), "content", r.get("content"), "userid", s(u, "userid")));
            return Server.ok("To-do added successfully", null);
        });
        s.routes.put("getToDoList", r -> mine(s, r, "todos"));

        s.routes.put("getTimeTableClassTypeList", r -> StaffRoutes.classes(s));
        s.routes.put("getSaveTimeTablespdf", r -> StaffRoutes.upload(s, r, "timetables", "doc_url", "Time table uploaded successfully",
                "classa", className(s, r.get("classid")), "timetable_start", r.get("timetable_start"), "timetable_end", r.get("timetable_end")));
        s.routes.put("getviewTimetable", r -> mine(s, r, "timetables"));

        s.routes.put("getEventClassTypeList", r -> StaffRoutes.classes(s));
        s.routes.put("AddEventimageAlldata", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.fail("Unknown user");
            if (!r.has("title") || !r.has("content")) return Server.fail("Title and description are required");
            if (r.files.isEmpty()) return Server.fail("Select at least one image");
            s.db.insert("events", authored(u, r, "title", r.get("title"), "content", r.get("content"),
                    "event_start", (r.get("start_date") + " " + r.get("start_time")).trim(), "event_end", (r.get("end_date") + " " + r.get("end_time")).trim(),
                    "document", r.files.get(0).url));
            AuthRoutes.notify(s.db, r.get("classid"), r.get("title"), r.get("content"));
            return Server.ok("Event added successfully", null);
        });

        s.routes.put("getleaveapprovealList", r -> user(s, r) == null ? Server.fail("Unknown user")
                : list(s.db.where("leaves", l -> s(l, "head_id").equals(r.get("userid")) && s(l, "head_status").equals("Pending"))));
        s.routes.put("getleavedetails", r -> {
            Map<String, Object> l = leave(s, r);
            if (l == null) return Server.fail("No such leave request");
            Map<String, Object> m = Server.ok("Success", null);
            m.putAll(row("firstName", s(l, "first_name"), "noOfDays", s(l, "no_of_days"), "fromDate", s(l, "from_date"), "toDate", s(l, "to_date"),
                    "leaveReason", s(l, "leave_reason"), "alterContact", s(l, "alter_contact"), "takeCareEmployee", s(l, "take_care_employee"),
                    "headId", s(l, "head_id"), "headStatus", s(l, "head_status"), "leaveComponent", s(l, "leave_component")));
            return m;
        });
        s.routes.put("getLeaveapprove", r -> decide(s, r, "Approved"));
        s.routes.put("getLeavereject", r -> decide(s, r, "Rejected"));
    }

    /** A leave request addressed to the caller. */
    static Map<String, Object> leave(Server s, Server.Req r) {
        Map<String, Object> l = s.db.find("leaves", "id", r.get("leaveid"));
        return l != null && r.has("userid") && s(l, "head_id").equals(r.get("userid")) ? l : null;
    }

    static Object decide(Server s, Server.Req r, String status) {
        Map<String, Object> l = leave(s, r);
        if (l == null) return Server.fail("No such leave request");
        l.put("head_status", status);
        l.put("remarks", r.get("remarks"));
        return Server.ok("Leave " + status.toLowerCase(), null);
    }

    static List<Map<String, Object>> days(Server s, String typeId) {
        return s.db.where("leave_days", "leave_component_id", typeId);
    }

    /** Staff who can take over the caller's work while away. */
    static List<Map<String, Object>> colleagues(Server s, Server.Req r) {
        return s.db.where("users", u -> !s(u, "role").equals("student") && !s(u, "userid").equals(r.get("userid"))).stream()
                .map(u -> row("userid", s(u, "userid"), "name", (s(u, "first_name") + " " + s(u, "last_name")).trim())).collect(Collectors.toList());
    }

    /** Who a leave can be requested to: the principal. */
    static List<Map<String, Object>> approvers(Server s, Server.Req r) {
        return s.db.where("users", u -> s(u, "role").equals("principal") && !s(u, "userid").equals(r.get("userid")));
    }

    /** The entry at a spinner position sent as text, or null. */
    static Map<String, Object> at(List<Map<String, Object>> l, String position) {
        try {
            int i = Integer.parseInt(position.trim());
            return i >= 0 && i < l.size() ? l.get(i) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
