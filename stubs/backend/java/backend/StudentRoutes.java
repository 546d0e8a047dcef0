// Part of the college server stand-in: the student screens (class lists, gallery, video, quiz, profile update).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Db.row;
import static backend.Db.s;
import static backend.Server.fail;
import static backend.Server.list;
import static backend.Server.ok;
import static backend.Server.reply;

class StudentRoutes {
    static void register(Server s) {
        Db db = s.db;
        classList(s, "getStudentpostList", "posts");
        classList(s, "getMessageList", "messages");
        classList(s, "getAssignmentlist", "assignments");
        classList(s, "getTimetable", "timetables");
        classList(s, "getEventList", "events");
        classList(s, "getStudyMaterial", "study_materials");
        classList(s, "getSyllabusList", "syllabus");
        s.routes.put("getQuestionPaperList", r -> {
            Map<String, Object> u = db.find("users", "userid", r.get("userid"));
            if (u == null) return fail("Unknown user");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> q : forClass(db, "question_papers", s(u, "classid"))) {
                Map<String, Object> copy = new LinkedHashMap<>(q);
                if (!s(q, "doc_url").contains("://")) copy.put("doc_url", r.base + s(q, "doc_url"));
                data.add(copy);
            }
            return list(data);
        });
        s.routes.put("getPhotoGalleryList", r -> list(newestFirst(db.where("gallery", g -> true))));
        s.routes.put("getMultiplePhotoGalleryList", r -> list(db.where("gallery_images", "galleryid", r.get("galleryid"))));
        s.routes.put("getvideoapi", r -> {
            Map<String, Object> u = db.find("users", "userid", r.get("userid"));
            if (u == null) return fail("Unknown user");
            List<Map<String, Object>> v = forClass(db, "videos", s(u, "classid"));
            return v.isEmpty() ? reply(404, "No video lecture yet", null) : ok("Video lecture", s(v.get(0), "video_link"));
        });
        s.routes.put("EditprofileUpdatedata", r -> {
            Map<String, Object> u = db.find("users", "userid", r.get("userid"));
            if (u == null) return fail("Unknown user");
            for (String k : new String[] {"first_name", "last_name", "email", "birthdate", "phone", "password"})
                if (r.has(k)) u.put(k, r.get(k));
            if (!r.files.isEmpty()) u.put("userImage", r.files.get(0).url);
            return ok("Profile updated successfully", null);
        });

        s.routes.put("getsubject", r -> {
            Map<String, Object> u = db.find("users", "userid", r.get("userid"));
            if (u == null) return fail("Unknown user");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> sub : db.where("subjects", "classid", s(u, "classid")))
                data.add(row("exam_id", s(sub, "subjectid"), "subject", s(sub, "subject")));
            return list(data);
        });
        s.routes.put("getstartquiz", r -> {
            if (db.find("users", "userid", r.get("userid")) == null) return fail("Unknown user");
            if (db.where("quiz_questions", "subjectid", r.get("examid")).isEmpty()) return fail("No quiz for this subject");
            return question(db, r.get("userid"), r.get("examid"), "Quiz started", "You have already finished this quiz");
        });
        s.routes.put("getaddquesquestion", r -> {
            if (db.find("users", "userid", r.get("userid")) == null) return fail("Unknown user");
            if (nextQuestion(db, r.get("userid"), r.get("examid")) == null) return fail("No more questions");
            return question(db, r.get("userid"), r.get("examid"), "Question", "");
        });
        for (String letter : new String[] {"A", "B", "C", "D"})
            s.routes.put("getquizsaveans" + letter, r -> {
                Map<String, Object> q = db.find("quiz_questions", "id", r.get("questionid"));
                if (db.find("users", "userid", r.get("userid")) == null || q == null) return fail("Unknown user or question");
                synchronized (db) {
                    db.table("quiz_answers").removeIf(a -> s(a, "userid").equals(r.get("userid")) && s(a, "questionid").equals(r.get("questionid")));
                    db.insert("quiz_answers", row("userid", r.get("userid"), "questionid", r.get("questionid"),
                            "examid", s(q, "subjectid"), "answer", "answer" + letter));
                }
                return ok("Answer saved", null);
            });
        s.routes.put("getquiizfeedbacknext", r -> {
            if (db.find("users", "userid", r.get("userid")) == null) return fail("Unknown user");
            return question(db, r.get("userid"), r.get("examid"), "Next question", "Quiz over");
        });
    }

    /** A route listing a table's rows for the user's class (rows without a class are for everybody), newest first. */
    private static void classList(Server s, String method, String table) {
        s.routes.put(method, r -> {
            Map<String, Object> u = s.db.find("users", "userid", r.get("userid"));
            if (u == null) return fail("Unknown user");
            return list(forClass(s.db, table, s(u, "classid")));
        });
    }

    private static List<Map<String, Object>> forClass(Db db, String table, String classid) {
        return newestFirst(db.where(table, x -> s(x, "classid").isEmpty() || s(x, "classid").equals(classid)));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> nextQuestion(Db db, String userid, String examid) {
        for (Map<String, Object> q : db.where("quiz_questions", "subjectid", examid))
            if (db.where("quiz_answers", a -> s(a, "userid").equals(userid) && s(a, "questionid").equals(s(q, "id"))).isEmpty()) return q;
        return null;
    }

    /** status 1 with the user's first unanswered question of the subject, or status 0 when none is left. */
    private static Map<String, Object> question(Db db, String userid, String examid, String more, String over) {
        Map<String, Object> q = nextQuestion(db, userid, examid);
        Map<String, Object> m = ok(q == null ? over : more, null);
        m.put("status", q == null ? 0 : 1);
        m.put("exam_id", examid);
        if (q == null) return m;
        List<Map<String, Object>> all = db.where("quiz_questions", "subjectid", examid);
        for (String k : new String[] {"question", "answerA", "answerB", "answerC", "answerD"}) m.put(k, s(q, k));
        m.put("q_n", (all.indexOf(q) + 1) + "/" + all.size());
        m.put("ques_id", s(q, "id"));
        return m;
    }
}
