// Part of the college server stand-in: the admission form (personal, contact, semester and bank details).
package backend;

import java.util.Map;

import static backend.Db.row;
import static backend.Server.fail;
import static backend.Server.reply;

class AdmissionRoutes {
    static final String[] SEMESTERS = {"one", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine"};

    static void register(Server s) {
        s.routes.put("getAdmissiongenderdetails", r -> CertificateRoutes.lists(s,
                "gender_spiner", "gender_spiner", "adm_genders", "marital_spiner", "marital_spiner", "adm_marital",
                "catagory_spiner", "catagory_spiner", "adm_categories", "handicap_spiner", "handicap_spiner", "adm_handicap",
                "minority_spiner", "minority_spiner", "adm_minority", "pass_year_spiner", "pass_year_spiner", "adm_pass_years",
                "pass_month_spiner", "pass_month_spiner", "months", "result_spiner", "result_spiner", "adm_results"));
        s.routes.put("getAdmissionuserdetails", r -> {
            Map<String, Object> a = s.db.find("admissions", "userid", r.get("userid"));
            if (a == null) return reply(404, "No admission details saved yet", null);
            Map<String, Object> m = reply(200, "Admission details", null);
            m.putAll(a);
            return m;
        });
        s.routes.put("getSaveAdmissionApi", r -> save(s, r, "", "Personal details saved successfully"));
        s.routes.put("getSaveAdmissionContactApi", r -> save(s, r, "", "Contact details saved successfully"));
        for (int i = 0; i < SEMESTERS.length; i++) {
            String prefix = "sem" + (i + 1) + "_", message = "Semester " + (i + 1) + " details saved successfully";
            s.routes.put("getSaveAdmissionEduSem" + SEMESTERS[i] + "Api", r -> save(s, r, prefix, message));
        }
        s.routes.put("AddAdmissonOtherAlldata", r -> {
            if (r.files.size() < 2) return fail("A photo and a signature are required");
            Map<String, Object> a = admission(s, r);
            if (a == null) return fail("User id is required");
            for (String k : new String[]{"bank_name", "bank_ac_no", "ifsc_code"}) a.put(k, r.get(k));
            a.put("photo", r.files.get(0).url);
            a.put("signature", r.files.get(r.files.size() - 1).url);
            return reply(200, "Admission details uploaded successfully", null);
        });
    }

    /** The admissions row of the sent userid, made when there is none yet; null without a userid. */
    static Map<String, Object> admission(Server s, Server.Req r) {
        if (!r.has("userid")) return null;
        Map<String, Object> a = s.db.find("admissions", "userid", r.get("userid"));
        return a != null ? a : s.db.insert("admissions", row("userid", r.get("userid")));
    }

    /** Stores every sent field (its name prefixed) on the user's admissions row. */
    static Object save(Server s, Server.Req r, String prefix, String message) {
        Map<String, Object> a = admission(s, r);
        if (a == null) return fail("User id is required");
        r.f.forEach((k, v) -> { if (!k.equals("userid")) a.put(prefix + k, v); });
        return reply(200, message, null);
    }
}
