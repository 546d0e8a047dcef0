/*
 * Retrofit turns this interface into the NetworkService proxy held by ApiUtils; each method builds
 * a Call that does nothing until the caller runs execute or enqueue, and a Call runs once.
 * Requests take three shapes: form-encoded fields, a raw RequestBody sent as is, or multipart with
 * named text parts and lists of file parts. Typed replies are decoded by the Gson converter into
 * the model classes; methods returning ResponseBody get the whole raw reply buffered in memory for
 * the caller to parse. For a non-2xx reply the body is null and the text sits in errorBody.
 */
package com.galvetia.retrofit;

// The college server's API: every method posts to the path that is its own name.
// Form fields and multipart parts are named as in the annotations below.

import com.galvetia.model.ModelResponceEventlist;
import com.galvetia.model.ModelResponceLeaveapprove;
import com.galvetia.model.ModelResponceMaterialList;
import com.galvetia.model.ModelResponceMultiplePhotogallery;
import com.galvetia.model.ModelResponceNotificationlist;
import com.galvetia.model.ModelResponcePhotogallery;
import com.galvetia.model.ModelResponcePostList;
import com.galvetia.model.ModelResponceQuestionPaper;
import com.galvetia.model.ModelResponceQuiz;
import com.galvetia.model.ModelResponceStudentComplain;
import com.galvetia.model.ModelResponceSyllabusList;
import com.galvetia.model.ModelResponseAdmissionUserDetails;
import com.galvetia.model.ModelResponseAssignmentList;
import com.galvetia.model.ModelResponseAttendanceView;
import com.galvetia.model.ModelResponseCheckLogin;
import com.galvetia.model.ModelResponseCheckuser;
import com.galvetia.model.ModelResponseLeaveApprovalList;
import com.galvetia.model.ModelResponseLeaveDetails;
import com.galvetia.model.ModelResponseLogin;
import com.galvetia.model.ModelResponseMessageList;
import com.galvetia.model.ModelResponseMyLeavelist;
import com.galvetia.model.ModelResponseQuizQuestions;
import com.galvetia.model.ModelResponseReportCardList;
import com.galvetia.model.ModelResponseStaffDailyDiaryList;
import com.galvetia.model.ModelResponseStaffMessageList;
import com.galvetia.model.ModelResponseStaffToDoList;
import com.galvetia.model.ModelResponseTimeTableList;
import com.galvetia.model.ModelResponseUpdateAttendanceView;
import com.galvetia.model.ModelResponseViewComplain;
import com.galvetia.model.ModelResponseViewProfile;
import com.galvetia.model.ModelResponsebonafidecertificate;
import com.galvetia.model.ModelResponsecollegefeedback;
import com.galvetia.model.ModelResponsegetcgpa;
import com.galvetia.model.RegisterComplainResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface NetworkService {

    @FormUrlEncoded
    @POST("getLoginApi")
    Call<ModelResponseLogin> getLoginApi(@Field("username") String username, @Field("password") String password, @Field("device_token") String deviceToken, @Field("device_type") String deviceType, @Field("login_type") String loginType, @Field("classid") String classid);

    /**
     * Raw ResponseBody reply: the class-type list is not decoded here, so its JSON shape is fixed
     * only by the code that parses the text.
     */
    @FormUrlEncoded
    @POST("getLoginClassTypeList")
    Call<ResponseBody> getLoginClassTypeList(@Field("userid") String userid);

    /**
     * getStatusCheckLogin and getStatusCheckprincipal share the ModelResponseCheckLogin reply and
     * both send only userid.
     */
    @FormUrlEncoded
    @POST("getStatusCheckLogin")
    Call<ModelResponseCheckLogin> getStatusCheckLogin(@Field("userid") String userid);

    /**
     * The only status check that also sends version_code, and the only one whose reply is a
     * ModelResponseCheckuser.
     */
    @FormUrlEncoded
    @POST("getStatusCheckstudent")
    Call<ModelResponseCheckuser> getStatusCheckstudent(@Field("userid") String userid, @Field("version_code") String versionCode);

    @FormUrlEncoded
    @POST("getStatusCheckprincipal")
    Call<ModelResponseCheckLogin> getStatusCheckprincipal(@Field("userid") String userid);

    /**
     * Shares the ModelResponcePostList reply with getviewpostList; the two differ only in path.
     */
    @FormUrlEncoded
    @POST("getStudentpostList")
    Call<ModelResponcePostList> getStudentpostList(@Field("userid") String userid);

    /**
     * Decoded into ModelResponseMessageList, whose data list stays null when the reply has no data
     * key.
     */
    @FormUrlEncoded
    @POST("getMessageList")
    Call<ModelResponseMessageList> getMessageList(@Field("userid") String userid);

    /**
     * Same reply type as getViewAssignmentlist; only the path tells the server which list is
     * wanted.
     */
    @FormUrlEncoded
    @POST("getAssignmentlist")
    Call<ModelResponseAssignmentList> getAssignmentlist(@Field("userid") String userid);

    /**
     * Shares ModelResponseTimeTableList with getviewTimetable; each entry is a
     * ModelResponseTimeTable with all fields as Strings.
     */
    @FormUrlEncoded
    @POST("getTimetable")
    Call<ModelResponseTimeTableList> getTimetable(@Field("userid") String userid);

    /**
     * The reply is decoded as ModelResponceQuiz; whatever the server sends must match that model's
     * field names.
     */
    @FormUrlEncoded
    @POST("getvideoapi")
    Call<ModelResponceQuiz> getvideoapi(@Field("userid") String userid);

    /**
     * Decoded into ModelResponceEventlist; keys in the reply that do not match its field names
     * leave those fields null.
     */
    @FormUrlEncoded
    @POST("getEventList")
    Call<ModelResponceEventlist> getEventList(@Field("userid") String userid);

    @POST("getPhotoGalleryList")
    Call<ModelResponcePhotogallery> getPhotoGalleryList();

    /**
     * Keyed by galleryid alone; no userid is sent.
     */
    @FormUrlEncoded
    @POST("getMultiplePhotoGalleryList")
    Call<ModelResponceMultiplePhotogallery> getMultiplePhotoGalleryList(@Field("galleryid") String galleryid);

    /**
     * Shares ModelResponceMaterialList with getmyStudyMaterial; the two differ only in path.
     */
    @FormUrlEncoded
    @POST("getStudyMaterial")
    Call<ModelResponceMaterialList> getStudyMaterial(@Field("userid") String userid);

    /**
     * Decoded into ModelResponceQuestionPaper with userid as the only field.
     */
    @FormUrlEncoded
    @POST("getQuestionPaperList")
    Call<ModelResponceQuestionPaper> getQuestionPaperList(@Field("userid") String userid);

    /**
     * Shares ModelResponceSyllabusList with getmySyllabusList, so one decoder serves both paths.
     */
    @FormUrlEncoded
    @POST("getSyllabusList")
    Call<ModelResponceSyllabusList> getSyllabusList(@Field("userid") String userid);

    /**
     * Decoded into ModelResponseReportCardList; an absent data key leaves its list null.
     */
    @FormUrlEncoded
    @POST("getreportcardList")
    Call<ModelResponseReportCardList> getreportcardList(@Field("userid") String userid);

    /**
     * Decoded into ModelResponceNotificationlist with userid as the only field.
     */
    @FormUrlEncoded
    @POST("getNotificationlist")
    Call<ModelResponceNotificationlist> getNotificationlist(@Field("userid") String userid);

    /**
     * The reply's keys are read in camelCase by ModelResponseViewProfile, unlike the snake_case
     * part names EditprofileUpdatedata sends.
     */
    @FormUrlEncoded
    @POST("getViewProfile")
    Call<ModelResponseViewProfile> getViewProfile(@Field("userid") String userid);

    /**
     * Files a complaint from three form fields; the text goes as description, while the list
     * decoded from getViewcomplain names its field descr.
     */
    @FormUrlEncoded
    @POST("getcomplain")
    Call<ModelResponceStudentComplain> getcomplain(@Field("userid") String userid, @Field("title") String title, @Field("description") String description);

    @FormUrlEncoded
    @POST("getViewcomplain")
    Call<ModelResponseViewComplain> getViewcomplain(@Field("userid") String userid);

    /**
     * Raw ResponseBody reply; getsubjectsyllabus likewise sends only userid and is left undecoded.
     */
    @FormUrlEncoded
    @POST("getsubject")
    Call<ResponseBody> getsubject(@Field("userid") String userid);

    /**
     * getstartquiz and getaddquesquestion send the same userid and examid pair and return the same
     * ModelResponseQuizQuestions shape; only the path differs.
     */
    @FormUrlEncoded
    @POST("getstartquiz")
    Call<ModelResponseQuizQuestions> getstartquiz(@Field("userid") String userid, @Field("examid") String examid);

    @FormUrlEncoded
    @POST("getaddquesquestion")
    Call<ModelResponseQuizQuestions> getaddquesquestion(@Field("userid") String userid, @Field("examid") String examid);

    /**
     * getquizsaveansA to D take identical fields and differ only in path, so the letter picked is
     * the method called; the answer value is sent as its own field as well. Each returns a
     * ModelResponseQuizQuestions.
     */
    @FormUrlEncoded
    @POST("getquizsaveansA")
    Call<ModelResponseQuizQuestions> getquizsaveansA(@Field("userid") String userid, @Field("questionid") String questionid, @Field("examid") String examid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getquizsaveansB")
    Call<ModelResponseQuizQuestions> getquizsaveansB(@Field("userid") String userid, @Field("questionid") String questionid, @Field("examid") String examid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getquizsaveansC")
    Call<ModelResponseQuizQuestions> getquizsaveansC(@Field("userid") String userid, @Field("questionid") String questionid, @Field("examid") String examid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getquizsaveansD")
    Call<ModelResponseQuizQuestions> getquizsaveansD(@Field("userid") String userid, @Field("questionid") String questionid, @Field("examid") String examid, @Field("answer") String answer);

    /**
     * Sends userid and examid only, no questionid, and decodes the same ModelResponseQuizQuestions
     * shape as the save calls.
     */
    @FormUrlEncoded
    @POST("getquiizfeedbacknext")
    Call<ModelResponseQuizQuestions> getquiizfeedbacknext(@Field("userid") String userid, @Field("examid") String examid);

    /**
     * College feedback takes no exam or professor id; getcollgfeedbacknext likewise sends only
     * userid.
     */
    @FormUrlEncoded
    @POST("getaddquesCollegequestion")
    Call<ModelResponsecollegefeedback> getaddquesCollegequestion(@Field("userid") String userid);

    /**
     * getcollgesaveansA to E share fields userid, questionid and answer and differ only in path;
     * there are five letters here against four in the quiz saves.
     */
    @FormUrlEncoded
    @POST("getcollgesaveansA")
    Call<ModelResponsecollegefeedback> getcollgesaveansA(@Field("userid") String userid, @Field("questionid") String questionid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getcollgesaveansB")
    Call<ModelResponsecollegefeedback> getcollgesaveansB(@Field("userid") String userid, @Field("questionid") String questionid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getcollgesaveansC")
    Call<ModelResponsecollegefeedback> getcollgesaveansC(@Field("userid") String userid, @Field("questionid") String questionid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getcollgesaveansD")
    Call<ModelResponsecollegefeedback> getcollgesaveansD(@Field("userid") String userid, @Field("questionid") String questionid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getcollgesaveansE")
    Call<ModelResponsecollegefeedback> getcollgesaveansE(@Field("userid") String userid, @Field("questionid") String questionid, @Field("answer") String answer);

    /**
     * Sends userid only, unlike the college save calls, which add questionid and answer.
     */
    @FormUrlEncoded
    @POST("getcollgfeedbacknext")
    Call<ModelResponsecollegefeedback> getcollgfeedbacknext(@Field("userid") String userid);

    /**
     * Raw reply left for the caller to parse; the professorid values sent by the professor calls
     * below are plain Strings.
     */
    @FormUrlEncoded
    @POST("getProfessorFeedbackList")
    Call<ResponseBody> getProfessorFeedbackList(@Field("userid") String userid);

    /**
     * getcollgproffeedback and getcollgfeedbackquestionprof both send userid with professorid and
     * decode ModelResponsecollegefeedback; only the path differs.
     */
    @FormUrlEncoded
    @POST("getcollgproffeedback")
    Call<ModelResponsecollegefeedback> getcollgproffeedback(@Field("userid") String userid, @Field("professorid") String professorid);

    @FormUrlEncoded
    @POST("getcollgfeedbackquestionprof")
    Call<ModelResponsecollegefeedback> getcollgfeedbackquestionprof(@Field("userid") String userid, @Field("professorid") String professorid);

    /**
     * getprofessorsaveansA to E add professorid to the college save fields, in the order userid,
     * questionid, professorid, answer; all four are Strings, so a swapped argument still compiles.
     */
    @FormUrlEncoded
    @POST("getprofessorsaveansA")
    Call<ModelResponsecollegefeedback> getprofessorsaveansA(@Field("userid") String userid, @Field("questionid") String questionid, @Field("professorid") String professorid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getprofessorsaveansB")
    Call<ModelResponsecollegefeedback> getprofessorsaveansB(@Field("userid") String userid, @Field("questionid") String questionid, @Field("professorid") String professorid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getprofessorsaveansC")
    Call<ModelResponsecollegefeedback> getprofessorsaveansC(@Field("userid") String userid, @Field("questionid") String questionid, @Field("professorid") String professorid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getprofessorsaveansD")
    Call<ModelResponsecollegefeedback> getprofessorsaveansD(@Field("userid") String userid, @Field("questionid") String questionid, @Field("professorid") String professorid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getprofessorsaveansE")
    Call<ModelResponsecollegefeedback> getprofessorsaveansE(@Field("userid") String userid, @Field("questionid") String questionid, @Field("professorid") String professorid, @Field("answer") String answer);

    /**
     * Same two fields as getcollgfeedbackquestionprof under a different path.
     */
    @FormUrlEncoded
    @POST("getproffeedbackquestionprof")
    Call<ModelResponsecollegefeedback> getproffeedbackquestionprof(@Field("userid") String userid, @Field("professorid") String professorid);

    /**
     * Undecoded reply; the caller reads the raw text.
     */
    @FormUrlEncoded
    @POST("getsubjectsyllabus")
    Call<ResponseBody> getsubjectsyllabus(@Field("userid") String userid);

    /**
     * getsyllabusproffeedback and getsyllabuseedbackquestionprof mirror the professor pair, with
     * syllabusid in place of professorid.
     */
    @FormUrlEncoded
    @POST("getsyllabusproffeedback")
    Call<ModelResponsecollegefeedback> getsyllabusproffeedback(@Field("userid") String userid, @Field("syllabusid") String syllabusid);

    @FormUrlEncoded
    @POST("getsyllabuseedbackquestionprof")
    Call<ModelResponsecollegefeedback> getsyllabuseedbackquestionprof(@Field("userid") String userid, @Field("syllabusid") String syllabusid);

    /**
     * getSyllabussaveansA to E take userid, questionid, syllabusid and answer in that order and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("getSyllabussaveansA")
    Call<ModelResponsecollegefeedback> getSyllabussaveansA(@Field("userid") String userid, @Field("questionid") String questionid, @Field("syllabusid") String syllabusid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getSyllabussaveansB")
    Call<ModelResponsecollegefeedback> getSyllabussaveansB(@Field("userid") String userid, @Field("questionid") String questionid, @Field("syllabusid") String syllabusid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getSyllabussaveansC")
    Call<ModelResponsecollegefeedback> getSyllabussaveansC(@Field("userid") String userid, @Field("questionid") String questionid, @Field("syllabusid") String syllabusid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getSyllabussaveansD")
    Call<ModelResponsecollegefeedback> getSyllabussaveansD(@Field("userid") String userid, @Field("questionid") String questionid, @Field("syllabusid") String syllabusid, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("getSyllabussaveansE")
    Call<ModelResponsecollegefeedback> getSyllabussaveansE(@Field("userid") String userid, @Field("questionid") String questionid, @Field("syllabusid") String syllabusid, @Field("answer") String answer);

    /**
     * Sends userid and syllabusid without a questionid, unlike the save calls above.
     */
    @FormUrlEncoded
    @POST("getcollgfeedbacknextsyllab")
    Call<ModelResponsecollegefeedback> getcollgfeedbacknextsyllab(@Field("userid") String userid, @Field("syllabusid") String syllabusid);

    /**
     * Twenty-six positional String fields, the same set and order as getCharactercerty and
     * getnoobjectcerty; since every parameter is a String, swapping two arguments compiles and
     * sends values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("getbonafidecerty")
    Call<ModelResponsebonafidecertificate> getbonafidecerty(@Field("userid") String userid, @Field("fullname") String fullname, @Field("class_sem") String classSem, @Field("during_year") String duringYear, @Field("passed_sem") String passedSem, @Field("month") String month, @Field("select_year") String selectYear, @Field("total_attempts") String totalAttempts, @Field("passed_class") String passedClass, @Field("subjects") String subjects, @Field("year1") String year1, @Field("class1") String class1, @Field("first_term1") String firstTerm1, @Field("second_term1") String secondTerm1, @Field("year2") String year2, @Field("class2") String class2, @Field("first_term2") String firstTerm2, @Field("second_term2") String secondTerm2, @Field("year3") String year3, @Field("class3") String class3, @Field("first_term3") String firstTerm3, @Field("second_term3") String secondTerm3, @Field("birthdate") String birthdate, @Field("participated") String participated, @Field("university") String university, @Field("team") String team);

    /**
     * Same 26 fields as getbonafidecerty in the same order; only the path differs.
     */
    @FormUrlEncoded
    @POST("getCharactercerty")
    Call<ModelResponsebonafidecertificate> getCharactercerty(@Field("userid") String userid, @Field("fullname") String fullname, @Field("class_sem") String classSem, @Field("during_year") String duringYear, @Field("passed_sem") String passedSem, @Field("month") String month, @Field("select_year") String selectYear, @Field("total_attempts") String totalAttempts, @Field("passed_class") String passedClass, @Field("subjects") String subjects, @Field("year1") String year1, @Field("class1") String class1, @Field("first_term1") String firstTerm1, @Field("second_term1") String secondTerm1, @Field("year2") String year2, @Field("class2") String class2, @Field("first_term2") String firstTerm2, @Field("second_term2") String secondTerm2, @Field("year3") String year3, @Field("class3") String class3, @Field("first_term3") String firstTerm3, @Field("second_term3") String secondTerm3, @Field("birthdate") String birthdate, @Field("participated") String participated, @Field("university") String university, @Field("team") String team);

    /**
     * Again the full 26-field certificate form, posted to getnoobjectcerty.
     */
    @FormUrlEncoded
    @POST("getnoobjectcerty")
    Call<ModelResponsebonafidecertificate> getnoobjectcerty(@Field("userid") String userid, @Field("fullname") String fullname, @Field("class_sem") String classSem, @Field("during_year") String duringYear, @Field("passed_sem") String passedSem, @Field("month") String month, @Field("select_year") String selectYear, @Field("total_attempts") String totalAttempts, @Field("passed_class") String passedClass, @Field("subjects") String subjects, @Field("year1") String year1, @Field("class1") String class1, @Field("first_term1") String firstTerm1, @Field("second_term1") String secondTerm1, @Field("year2") String year2, @Field("class2") String class2, @Field("first_term2") String firstTerm2, @Field("second_term2") String secondTerm2, @Field("year3") String year3, @Field("class3") String class3, @Field("first_term3") String firstTerm3, @Field("second_term3") String secondTerm3, @Field("birthdate") String birthdate, @Field("participated") String participated, @Field("university") String university, @Field("team") String team);

    /**
     * Takes only the first ten certificate fields, userid through subjects; the year, class, term,
     * birthdate, participated, university and team fields are not sent.
     */
    @FormUrlEncoded
    @POST("gettrailcerty")
    Call<ModelResponsebonafidecertificate> gettrailcerty(@Field("userid") String userid, @Field("fullname") String fullname, @Field("class_sem") String classSem, @Field("during_year") String duringYear, @Field("passed_sem") String passedSem, @Field("month") String month, @Field("select_year") String selectYear, @Field("total_attempts") String totalAttempts, @Field("passed_class") String passedClass, @Field("subjects") String subjects);

    /**
     * Sends only userid and decodes the shared certificate reply.
     */
    @FormUrlEncoded
    @POST("getbonafideadddata")
    Call<ModelResponsebonafidecertificate> getbonafideadddata(@Field("userid") String userid);

    /**
     * getbonafideClassdata through getbonafideGradedata each send only userid and return raw
     * ResponseBody text, buffered whole, for the caller to parse.
     */
    @FormUrlEncoded
    @POST("getbonafideClassdata")
    Call<ResponseBody> getbonafideClassdata(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getbonafideYearRangesdata")
    Call<ResponseBody> getbonafideYearRangesdata(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getbonafideYeardata")
    Call<ResponseBody> getbonafideYeardata(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getbonafideAttempdata")
    Call<ResponseBody> getbonafideAttempdata(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getbonafideGradedata")
    Call<ResponseBody> getbonafideGradedata(@Field("userid") String userid);

    /**
     * Decoded into ModelResponsegetcgpa, whose data is a single String rather than a list.
     */
    @FormUrlEncoded
    @POST("getcgpapers")
    Call<ModelResponsegetcgpa> getcgpapers(@Field("userid") String userid);

    /**
     * Nine String fields; marks and totals go as text exactly as passed, with no arithmetic or
     * range check in this interface.
     */
    @FormUrlEncoded
    @POST("getsavecgpa")
    Call<ModelResponsegetcgpa> getsavecgpa(@Field("userid") String userid, @Field("passing_year") String passingYear, @Field("total_internal") String totalInternal, @Field("obtained_internal") String obtainedInternal, @Field("total_external") String totalExternal, @Field("obtained_external") String obtainedExternal, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("trial") String trial);

    /**
     * Raw text reply, left for the caller to parse.
     */
    @FormUrlEncoded
    @POST("getAdmissiongenderdetails")
    Call<ResponseBody> getAdmissiongenderdetails(@Field("userid") String userid);

    /**
     * The one admission read decoded into a model, ModelResponseAdmissionUserDetails.
     */
    @FormUrlEncoded
    @POST("getAdmissionuserdetails")
    Call<ModelResponseAdmissionUserDetails> getAdmissionuserdetails(@Field("userid") String userid);

    /**
     * Twenty-one positional String fields, userid first and minority last; the reply reuses
     * ModelResponseLogin, so only its status, message and login fields can be read from it.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionApi")
    Call<ModelResponseLogin> getSaveAdmissionApi(@Field("userid") String userid, @Field("enrolment_no") String enrolmentNo, @Field("surname") String surname, @Field("first_name") String firstName, @Field("father_name") String fatherName, @Field("mother_name") String motherName, @Field("full_name") String fullName, @Field("father_full_name") String fatherFullName, @Field("father_mobile") String fatherMobile, @Field("occupation") String occupation, @Field("income") String income, @Field("subcaste") String subcaste, @Field("cc_no") String ccNo, @Field("birthplace") String birthplace, @Field("birthdate") String birthdate, @Field("non_creamy_layer") String nonCreamyLayer, @Field("gender") String gender, @Field("marital_status") String maritalStatus, @Field("category") String category, @Field("handicap") String handicap, @Field("minority") String minority);

    /**
     * Thirteen String fields from userid to adhar_no, also answered with ModelResponseLogin.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionContactApi")
    Call<ModelResponseLogin> getSaveAdmissionContactApi(@Field("userid") String userid, @Field("address1") String address1, @Field("address2") String address2, @Field("city") String city, @Field("taluka") String taluka, @Field("pincode") String pincode, @Field("dist") String dist, @Field("state") String state, @Field("nationality") String nationality, @Field("mobile") String mobile, @Field("phone") String phone, @Field("email") String email, @Field("adhar_no") String adharNo);

    /**
     * The nine semester saves, getSaveAdmissionEduSemoneApi through getSaveAdmissionEduSemNineApi,
     * send the same seven fields and differ only in path, so the semester is chosen by which
     * method is called.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemoneApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemoneApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemTwoApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemTwoApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemThreeApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemThreeApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemFourApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemFourApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemFiveApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemFiveApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemSixApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemSixApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemSevenApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemSevenApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemEightApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemEightApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemNineApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemNineApi(@Field("userid") String userid, @Field("seat_no") String seatNo, @Field("total_marks") String totalMarks, @Field("obtained_marks") String obtainedMarks, @Field("year") String year, @Field("month") String month, @Field("result") String result);

    /**
     * getSavepostpdf and the eleven raw-body calls after it send the caller's RequestBody
     * unchanged, with its own content type; no converter or form encoding is applied, and a null
     * body fails the call before anything is sent. Each returns a message-only
     * RegisterComplainResponse.
     */
    @POST("getSavepostpdf")
    Call<RegisterComplainResponse> getSavepostpdf(@Body RequestBody body);

    @POST("getStaffSaveMessage")
    Call<RegisterComplainResponse> getStaffSaveMessage(@Body RequestBody body);

    @POST("getStudentSaveMessage")
    Call<RegisterComplainResponse> getStudentSaveMessage(@Body RequestBody body);

    /**
     * addAttendance sits among the raw-body uploads; how attendance is encoded is wholly up to the
     * body the caller builds.
     */
    @POST("addAttendance")
    Call<RegisterComplainResponse> addAttendance(@Body RequestBody body);

    @POST("getSaveAssignmentpdf")
    Call<RegisterComplainResponse> getSaveAssignmentpdf(@Body RequestBody body);

    @POST("getSaveMaterialpdf")
    Call<RegisterComplainResponse> getSaveMaterialpdf(@Body RequestBody body);

    /**
     * getSaveVideo likewise posts whatever body it is given; size limits and timeouts are those of
     * the shared OkHttp client.
     */
    @POST("getSaveVideo")
    Call<RegisterComplainResponse> getSaveVideo(@Body RequestBody body);

    @POST("getSaveSyllabuspdf")
    Call<RegisterComplainResponse> getSaveSyllabuspdf(@Body RequestBody body);

    @POST("getSaveDairypdf")
    Call<RegisterComplainResponse> getSaveDairypdf(@Body RequestBody body);

    @POST("getStaffSaveLeave")
    Call<RegisterComplainResponse> getStaffSaveLeave(@Body RequestBody body);

    @POST("getAddToDo")
    Call<RegisterComplainResponse> getAddToDo(@Body RequestBody body);

    @POST("getSaveTimeTablespdf")
    Call<RegisterComplainResponse> getSaveTimeTablespdf(@Body RequestBody body);

    /**
     * getAttendanceClassTypeList through getTimeTableClassTypeList return raw ResponseBody; the
     * subject-list calls among them send classid instead of userid.
     */
    @FormUrlEncoded
    @POST("getAttendanceClassTypeList")
    Call<ResponseBody> getAttendanceClassTypeList(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getStudentClassTypeList")
    Call<ResponseBody> getStudentClassTypeList(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getAssignmentClassTypeList")
    Call<ResponseBody> getAssignmentClassTypeList(@Field("userid") String userid);

    /**
     * Keyed by classid alone; getMaterialSubjectTypeList and getSyllabusSubjectTypeList follow the
     * same pattern.
     */
    @FormUrlEncoded
    @POST("getAssignmentSubjectTypeList")
    Call<ResponseBody> getAssignmentSubjectTypeList(@Field("classid") String classid);

    @FormUrlEncoded
    @POST("getMaterialClassTypeList")
    Call<ResponseBody> getMaterialClassTypeList(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getMaterialSubjectTypeList")
    Call<ResponseBody> getMaterialSubjectTypeList(@Field("classid") String classid);

    @FormUrlEncoded
    @POST("getSyllabusClassTypeList")
    Call<ResponseBody> getSyllabusClassTypeList(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getSyllabusSubjectTypeList")
    Call<ResponseBody> getSyllabusSubjectTypeList(@Field("classid") String classid);

    @FormUrlEncoded
    @POST("getTimeTableClassTypeList")
    Call<ResponseBody> getTimeTableClassTypeList(@Field("userid") String userid);

    /**
     * getEventClassTypeList, getvideoDepartmentList and getLeaveType also return undecoded text
     * keyed by userid.
     */
    @FormUrlEncoded
    @POST("getEventClassTypeList")
    Call<ResponseBody> getEventClassTypeList(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getvideoDepartmentList")
    Call<ResponseBody> getvideoDepartmentList(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getLeaveType")
    Call<ResponseBody> getLeaveType(@Field("userid") String userid);

    /**
     * getAvailableleavebalance and getLeavedays both send userid with leave_type and return raw
     * text; only the path differs.
     */
    @FormUrlEncoded
    @POST("getAvailableleavebalance")
    Call<ResponseBody> getAvailableleavebalance(@Field("userid") String userid, @Field("leave_type") String leaveType);

    @FormUrlEncoded
    @POST("getLeavedays")
    Call<ResponseBody> getLeavedays(@Field("userid") String userid, @Field("leave_type") String leaveType);

    /**
     * getduringleave and getleaveReuestTo send only userid; their raw replies are buffered in full
     * before the callback runs.
     */
    @FormUrlEncoded
    @POST("getduringleave")
    Call<ResponseBody> getduringleave(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getleaveReuestTo")
    Call<ResponseBody> getleaveReuestTo(@Field("userid") String userid);

    /**
     * Same ModelResponcePostList reply as getStudentpostList.
     */
    @FormUrlEncoded
    @POST("getviewpostList")
    Call<ModelResponcePostList> getviewpostList(@Field("userid") String userid);

    /**
     * getStaffMessageListitem and getStudentMessageListitem both decode into
     * ModelResponseStaffMessageList; only the path differs.
     */
    @FormUrlEncoded
    @POST("getStaffMessageListitem")
    Call<ModelResponseStaffMessageList> getStaffMessageListitem(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("getStudentMessageListitem")
    Call<ModelResponseStaffMessageList> getStudentMessageListitem(@Field("userid") String userid);

    /**
     * Sends only userid; the per-record view below adds attendanceid.
     */
    @FormUrlEncoded
    @POST("getattendanceview")
    Call<ModelResponseAttendanceView> getattendanceview(@Field("userid") String userid);

    /**
     * Returns one ModelResponseUpdateAttendanceView for the given attendanceid, whose present_stud
     * is a String like the field getattenapprove sends.
     */
    @FormUrlEncoded
    @POST("getattendancedetailsview")
    Call<ModelResponseUpdateAttendanceView> getattendancedetailsview(@Field("userid") String userid, @Field("attendanceid") String attendanceid);

    /**
     * getattenapprove and getattenadelete, like the leave approve and reject calls, decode into
     * ModelResponceLeaveapprove; the approve call alone also sends present_stud.
     */
    @FormUrlEncoded
    @POST("getattenapprove")
    Call<ModelResponceLeaveapprove> getattenapprove(@Field("userid") String userid, @Field("present_stud") String presentStud, @Field("attendanceid") String attendanceid);

    /**
     * Unlike getattenapprove, it sends no present_stud.
     */
    @FormUrlEncoded
    @POST("getattenadelete")
    Call<ModelResponceLeaveapprove> getattenadelete(@Field("userid") String userid, @Field("attendanceid") String attendanceid);

    /**
     * Same ModelResponseAssignmentList reply as getAssignmentlist under a different path.
     */
    @FormUrlEncoded
    @POST("getViewAssignmentlist")
    Call<ModelResponseAssignmentList> getViewAssignmentlist(@Field("userid") String userid);

    /**
     * Same ModelResponceMaterialList reply as getStudyMaterial.
     */
    @FormUrlEncoded
    @POST("getmyStudyMaterial")
    Call<ModelResponceMaterialList> getmyStudyMaterial(@Field("userid") String userid);

    /**
     * Same ModelResponceSyllabusList reply as getSyllabusList.
     */
    @FormUrlEncoded
    @POST("getmySyllabusList")
    Call<ModelResponceSyllabusList> getmySyllabusList(@Field("userid") String userid);

    /**
     * Decoded into ModelResponseStaffDailyDiaryList, whose entries keep the date and times as
     * text.
     */
    @FormUrlEncoded
    @POST("getStaffDailyDiaryTimeshetList")
    Call<ModelResponseStaffDailyDiaryList> getStaffDailyDiaryTimeshetList(@Field("userid") String userid);

    /**
     * Decoded into ModelResponseMyLeavelist; an absent data key leaves the list null.
     */
    @FormUrlEncoded
    @POST("getMyLeavelist")
    Call<ModelResponseMyLeavelist> getMyLeavelist(@Field("userid") String userid);

    /**
     * Each to-do entry comes back with created_date and content only.
     */
    @FormUrlEncoded
    @POST("getToDoList")
    Call<ModelResponseStaffToDoList> getToDoList(@Field("userid") String userid);

    /**
     * Same ModelResponseTimeTableList reply as getTimetable.
     */
    @FormUrlEncoded
    @POST("getviewTimetable")
    Call<ModelResponseTimeTableList> getviewTimetable(@Field("userid") String userid);

    /**
     * Decoded into ModelResponseLeaveApprovalList with userid as the only field.
     */
    @FormUrlEncoded
    @POST("getleaveapprovealList")
    Call<ModelResponseLeaveApprovalList> getleaveapprovealList(@Field("userid") String userid);

    /**
     * Sends userid with leaveid and decodes one ModelResponseLeaveDetails.
     */
    @FormUrlEncoded
    @POST("getleavedetails")
    Call<ModelResponseLeaveDetails> getleavedetails(@Field("userid") String userid, @Field("leaveid") String leaveid);

    /**
     * getLeaveapprove and getLeavereject send the same four fields, status included, and differ
     * only in path; the status value is whatever the caller passes to either.
     */
    @FormUrlEncoded
    @POST("getLeaveapprove")
    Call<ModelResponceLeaveapprove> getLeaveapprove(@Field("userid") String userid, @Field("status") String status, @Field("remarks") String remarks, @Field("leaveid") String leaveid);

    @FormUrlEncoded
    @POST("getLeavereject")
    Call<ModelResponceLeaveapprove> getLeavereject(@Field("userid") String userid, @Field("status") String status, @Field("remarks") String remarks, @Field("leaveid") String leaveid);

    @Multipart
    @POST("EditprofileUpdatedata")
    Call<RegisterComplainResponse> EditprofileUpdatedata(@Part("userid") RequestBody userid, @Part("first_name") RequestBody firstName, @Part("last_name") RequestBody lastName, @Part("email") RequestBody email, @Part("birthdate") RequestBody birthdate, @Part("phone") RequestBody phone, @Part("password") RequestBody password, @Part List<MultipartBody.Part> files);

    /**
     * Three text parts and a file list; an empty list still sends as long as at least one text
     * part is non-null, since OkHttp refuses a multipart body with no parts.
     */
    @Multipart
    @POST("AddpostimageAlldata")
    Call<RegisterComplainResponse> AddpostimageAlldata(@Part("userid") RequestBody userid, @Part("title") RequestBody title, @Part("content") RequestBody content, @Part List<MultipartBody.Part> files);

    /**
     * Only userid and title as text parts before the file list.
     */
    @Multipart
    @POST("AddGalleryAlldata")
    Call<RegisterComplainResponse> AddGalleryAlldata(@Part("userid") RequestBody userid, @Part("title") RequestBody title, @Part List<MultipartBody.Part> files);

    /**
     * Eight text parts, dates and times included, all sent as the caller's text; nothing in this
     * interface checks that the end follows the start.
     */
    @Multipart
    @POST("AddEventimageAlldata")
    Call<RegisterComplainResponse> AddEventimageAlldata(@Part("userid") RequestBody userid, @Part("title") RequestBody title, @Part("content") RequestBody content, @Part("start_date") RequestBody startDate, @Part("start_time") RequestBody startTime, @Part("end_date") RequestBody endDate, @Part("end_time") RequestBody endTime, @Part("classid") RequestBody classid, @Part List<MultipartBody.Part> files);

    /**
     * Two file lists follow the bank text parts and are written photos first, then signatures; the
     * server can tell them apart only by the names the caller gave each MultipartBody.Part.
     */
    @Multipart
    @POST("AddAdmissonOtherAlldata")
    Call<RegisterComplainResponse> AddAdmissonOtherAlldata(@Part("userid") RequestBody userid, @Part("bank_name") RequestBody bankName, @Part("bank_ac_no") RequestBody bankAcNo, @Part("ifsc_code") RequestBody ifscCode, @Part List<MultipartBody.Part> photos, @Part List<MultipartBody.Part> signatures);
}
