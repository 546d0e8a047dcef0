// Part of the college server stand-in: the college, professor and syllabus feedback question flows.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Db.row;
import static backend.Db.s;
import static backend.Server.fail;
import static backend.Server.ok;

class FeedbackRoutes {
    static void register(Server s) {
        Db db = s.db;
        s.routes.put("getaddquesCollegequestion", r -> ask(db, r, "college", "", "Question", null));
        save(s, "getcollgesaveans", "college", "");
        s.routes.put("getcollgfeedbacknext", r -> ask(db, r, "college", "", "Next question", "Feedback complete"));

        s.routes.put("getProfessorFeedbackList", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> p : db.table("professors")) data.add(row("id", s(p, "id"), "name", s(p, "name")));
            return ok("Professor list", data);
        });
        s.routes.put("getcollgproffeedback", r -> ask(db, r, "professor", "professorid", "Feedback started", "Feedback already given"));
        s.routes.put("getcollgfeedbackquestionprof", r -> ask(db, r, "professor", "professorid", "Question", null));
        save(s, "getprofessorsaveans", "professor", "professorid");
        s.routes.put("getproffeedbackquestionprof", r -> ask(db, r, "professor", "professorid", "Next question", "Feedback complete"));

        s.routes.put("getsubjectsyllabus", r -> {
            Map<String, Object> u = db.find("users", "userid", r.get("userid"));
            if (u == null) return fail("Unknown user");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> sub : db.where("subjects", "classid", s(u, "classid")))
                data.add(row("id", s(sub, "subjectid"), "subject", s(sub, "subject")));
            return ok("Subject list", data);
        });
        s.routes.put("getsyllabusproffeedback", r -> ask(db, r, "syllabus", "syllabusid", "Feedback started", "Feedback already given"));
        s.routes.put("getsyllabuseedbackquestionprof", r -> ask(db, r, "syllabus", "syllabusid", "Question", null));
        save(s, "getSyllabussaveans", "syllabus", "syllabusid");
        s.routes.put("getcollgfeedbacknextsyllab", r -> ask(db, r, "syllabus", "syllabusid", "Next question", "Feedback complete"));
    }

    /** Null when the user and the professor / subject (field key of the request) are known, else the refusal. */
    private static Map<String, Object> refused(Db db, Server.Req r, String flow, String key) {
        if (db.find("users", "userid", r.get("userid")) == null) return fail("Unknown user");
        if (flow.equals("professor") && db.find("professors", "id", r.get(key)) == null) return fail("Please select professor");
        if (flow.equals("syllabus") && db.find("subjects", "subjectid", r.get(key)) == null) return fail("Please select subject");
        if (db.where("feedback_questions", "flow", flow).isEmpty()) return fail("No feedback questions");
        return null;
    }

    /**
     * status 1 with the user's first unanswered question of the flow (for that professor / subject);
     * when none is left: status 0 with the message over, or a refusal when over is null.
     */
    private static Map<String, Object> ask(Db db, Server.Req r, String flow, String key, String more, String over) {
        Map<String, Object> no = refused(db, r, flow, key);
        if (no != null) return no;
        String target = key.isEmpty() ? "" : r.get(key);
        List<Map<String, Object>> all = db.where("feedback_questions", "flow", flow);
        Map<String, Object> q = null;
        for (Map<String, Object> x : all)
            if (q == null && db.where("feedback_answers", a -> s(a, "userid").equals(r.get("userid")) && s(a, "flow").equals(flow)
                    && s(a, "targetid").equals(target) && s(a, "questionid").equals(s(x, "id"))).isEmpty()) q = x;
        if (q == null && over == null) return fail("No more questions");
        Map<String, Object> m = ok(q == null ? over : more, null);
        m.put("status", q == null ? 0 : 1);
        m.put("id", target);
        if (q == null) return m;
        for (String k : new String[] {"question", "answerA", "answerB", "answerC", "answerD"}) m.put(k, s(q, k));
        m.put("q_n", (all.indexOf(q) + 1) + "/" + all.size());
        m.put("ques_id", s(q, "id"));
        return m;
    }

    /** Routes prefix A..E recording that answer of the user for the question (and professor / subject). */
    private static void save(Server s, String prefix, String flow, String key) {
        for (String letter : new String[] {"A", "B", "C", "D", "E"})
            s.routes.put(prefix + letter, r -> {
                Map<String, Object> no = refused(s.db, r, flow, key);
                if (no != null) return no;
                Map<String, Object> q = s.db.find("feedback_questions", "id", r.get("questionid"));
                if (q == null || !s(q, "flow").equals(flow)) return fail("Unknown question");
                String target = key.isEmpty() ? "" : r.get(key);
                synchronized (s.db) {
                    s.db.table("feedback_answers").removeIf(a -> s(a, "userid").equals(r.get("userid")) && s(a, "flow").equals(flow)
                            && s(a, "targetid").equals(target) && s(a, "questionid").equals(r.get("questionid")));
                    s.db.insert("feedback_answers", row("userid", r.get("userid"), "flow", flow, "targetid", target,
                            "questionid", r.get("questionid"), "answer", "answer" + letter));
                }
                return ok("Answer saved", null);
            });
    }
}
