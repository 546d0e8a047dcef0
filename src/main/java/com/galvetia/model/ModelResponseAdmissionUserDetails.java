/*
 * Carries a status code and a message together with one student's admission profile flattened onto
 * the same object. The profile covers names, parent details, subcaste and non_creamy_layer fields,
 * birth data, a postal address, contact numbers, adhar_no, ten semesters of results and bank
 * details. Every field except statusCode is a String, and each setter stores the given reference
 * unchanged while each getter returns it, so nothing here validates, trims, parses or copies a
 * value. The accessors for the identity fields come last in the class, although those fields are
 * declared first.
 */
package com.galvetia.model;

public class ModelResponseAdmissionUserDetails {
    /**
     * statusCode is the only primitive field, and it reads as 0 until set, so a code that was
     * never set looks like an explicit 0.
     */
    private int statusCode;
    private String message;
    /**
     * enrolment_no is text, so leading zeros survive: "00123" stays five characters, where parsing
     * it to an int would give 123.
     */
    private String enrolment_no;
    /**
     * surname and first_name are separate text fields, so a caller building a display name must
     * join them itself and handle either being null.
     */
    private String surname;
    private String first_name;
    private String father_name;
    private String mother_name;
    private String full_name;
    private String father_full_name;
    /**
     * father_mobile, mobile and phone are three independent text values with no format check, and
     * any of them may be null or blank.
     */
    private String father_mobile;
    private String occupation;
    /**
     * income is text, so a numeric comparison needs parsing first, and a value with separators
     * such as "120,000" would make Long.parseLong throw NumberFormatException.
     */
    private String income;
    private String subcaste;
    private String cc_no;
    private String birthplace;
    /**
     * birthdate is an unparsed String in whatever format the setter was given, so age or date
     * comparisons need explicit parsing by the caller.
     */
    private String birthdate;
    /**
     * non_creamy_layer is text, not a boolean, so a caller must decide which strings count as set.
     */
    private String non_creamy_layer;
    /**
     * The address is spread across address1, address2, city, taluka, pincode, dist, state and
     * nationality, each set separately. Because pincode is text, it keeps any leading zeros.
     */
    private String address1;
    private String address2;
    private String city;
    private String taluka;
    private String pincode;
    private String dist;
    private String state;
    private String nationality;
    private String mobile;
    private String phone;
    /**
     * email is plain text, and no address syntax is checked here.
     */
    private String email;
    /**
     * adhar_no is kept as text, so long digit strings are not limited by int range; a 12-digit
     * value would overflow Integer.parseInt, whose maximum is 2147483647.
     */
    private String adhar_no;
    /**
     * The semester results repeat one pattern ten times: a seat number, total marks and obtained
     * marks in separate String fields named semN_. There is no array or loop, so adding a semester
     * means adding three fields and six accessors.
     */
    private String sem1_seat_no;
    /**
     * Marks are text, so a percentage needs parsing. Obtained "450" over total "600" gives 450 *
     * 100 / 600 = 75 with int arithmetic. A blank or null total throws NumberFormatException when
     * parsed, and a total of "0" makes the division throw ArithmeticException.
     */
    private String sem1_total_marks;
    private String sem1_obtained_marks;
    private String sem2_seat_no;
    private String sem2_total_marks;
    private String sem2_obtained_marks;
    private String sem3_seat_no;
    private String sem3_total_marks;
    private String sem3_obtained_marks;
    private String sem4_seat_no;
    private String sem4_total_marks;
    private String sem4_obtained_marks;
    private String sem5_seat_no;
    private String sem5_total_marks;
    private String sem5_obtained_marks;
    private String sem6_seat_no;
    private String sem6_total_marks;
    private String sem6_obtained_marks;
    private String sem7_seat_no;
    private String sem7_total_marks;
    private String sem7_obtained_marks;
    private String sem8_seat_no;
    private String sem8_total_marks;
    private String sem8_obtained_marks;
    private String sem9_seat_no;
    private String sem9_total_marks;
    private String sem9_obtained_marks;
    private String sem10_seat_no;
    private String sem10_total_marks;
    private String sem10_obtained_marks;
    /**
     * bank_name, bank_ac_no and ifsc_code are independent strings. Keeping the account number as
     * text preserves leading zeros and avoids numeric overflow.
     */
    private String bank_name;
    private String bank_ac_no;
    private String ifsc_code;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdhar_no() {
        return adhar_no;
    }

    public void setAdhar_no(String adhar_no) {
        this.adhar_no = adhar_no;
    }

    /**
     * Returns the semester 1 seat number as stored. A semester never filled reads as null, not as
     * an empty string, so callers must handle both.
     */
    public String getSem1_seat_no() {
        return sem1_seat_no;
    }

    public void setSem1_seat_no(String sem1_seat_no) {
        this.sem1_seat_no = sem1_seat_no;
    }

    public String getSem1_total_marks() {
        return sem1_total_marks;
    }

    public void setSem1_total_marks(String sem1_total_marks) {
        this.sem1_total_marks = sem1_total_marks;
    }

    public String getSem1_obtained_marks() {
        return sem1_obtained_marks;
    }

    public void setSem1_obtained_marks(String sem1_obtained_marks) {
        this.sem1_obtained_marks = sem1_obtained_marks;
    }

    public String getSem2_seat_no() {
        return sem2_seat_no;
    }

    public void setSem2_seat_no(String sem2_seat_no) {
        this.sem2_seat_no = sem2_seat_no;
    }

    public String getSem2_total_marks() {
        return sem2_total_marks;
    }

    public void setSem2_total_marks(String sem2_total_marks) {
        this.sem2_total_marks = sem2_total_marks;
    }

    public String getSem2_obtained_marks() {
        return sem2_obtained_marks;
    }

    public void setSem2_obtained_marks(String sem2_obtained_marks) {
        this.sem2_obtained_marks = sem2_obtained_marks;
    }

    public String getSem3_seat_no() {
        return sem3_seat_no;
    }

    public void setSem3_seat_no(String sem3_seat_no) {
        this.sem3_seat_no = sem3_seat_no;
    }

    public String getSem3_total_marks() {
        return sem3_total_marks;
    }

    public void setSem3_total_marks(String sem3_total_marks) {
        this.sem3_total_marks = sem3_total_marks;
    }

    public String getSem3_obtained_marks() {
        return sem3_obtained_marks;
    }

    public void setSem3_obtained_marks(String sem3_obtained_marks) {
        this.sem3_obtained_marks = sem3_obtained_marks;
    }

    public String getSem4_seat_no() {
        return sem4_seat_no;
    }

    public void setSem4_seat_no(String sem4_seat_no) {
        this.sem4_seat_no = sem4_seat_no;
    }

    public String getSem4_total_marks() {
        return sem4_total_marks;
    }

    public void setSem4_total_marks(String sem4_total_marks) {
        this.sem4_total_marks = sem4_total_marks;
    }

    public String getSem4_obtained_marks() {
        return sem4_obtained_marks;
    }

    public void setSem4_obtained_marks(String sem4_obtained_marks) {
        this.sem4_obtained_marks = sem4_obtained_marks;
    }

    public String getSem5_seat_no() {
        return sem5_seat_no;
    }

    public void setSem5_seat_no(String sem5_seat_no) {
        this.sem5_seat_no = sem5_seat_no;
    }

    public String getSem5_total_marks() {
        return sem5_total_marks;
    }

    public void setSem5_total_marks(String sem5_total_marks) {
        this.sem5_total_marks = sem5_total_marks;
    }

    public String getSem5_obtained_marks() {
        return sem5_obtained_marks;
    }

    public void setSem5_obtained_marks(String sem5_obtained_marks) {
        this.sem5_obtained_marks = sem5_obtained_marks;
    }

    public String getSem6_seat_no() {
        return sem6_seat_no;
    }

    public void setSem6_seat_no(String sem6_seat_no) {
        this.sem6_seat_no = sem6_seat_no;
    }

    public String getSem6_total_marks() {
        return sem6_total_marks;
    }

    public void setSem6_total_marks(String sem6_total_marks) {
        this.sem6_total_marks = sem6_total_marks;
    }

    public String getSem6_obtained_marks() {
        return sem6_obtained_marks;
    }

    public void setSem6_obtained_marks(String sem6_obtained_marks) {
        this.sem6_obtained_marks = sem6_obtained_marks;
    }

    public String getSem7_seat_no() {
        return sem7_seat_no;
    }

    public void setSem7_seat_no(String sem7_seat_no) {
        this.sem7_seat_no = sem7_seat_no;
    }

    public String getSem7_total_marks() {
        return sem7_total_marks;
    }

    public void setSem7_total_marks(String sem7_total_marks) {
        this.sem7_total_marks = sem7_total_marks;
    }

    public String getSem7_obtained_marks() {
        return sem7_obtained_marks;
    }

    public void setSem7_obtained_marks(String sem7_obtained_marks) {
        this.sem7_obtained_marks = sem7_obtained_marks;
    }

    public String getSem8_seat_no() {
        return sem8_seat_no;
    }

    public void setSem8_seat_no(String sem8_seat_no) {
        this.sem8_seat_no = sem8_seat_no;
    }

    public String getSem8_total_marks() {
        return sem8_total_marks;
    }

    public void setSem8_total_marks(String sem8_total_marks) {
        this.sem8_total_marks = sem8_total_marks;
    }

    public String getSem8_obtained_marks() {
        return sem8_obtained_marks;
    }

    public void setSem8_obtained_marks(String sem8_obtained_marks) {
        this.sem8_obtained_marks = sem8_obtained_marks;
    }

    public String getSem9_seat_no() {
        return sem9_seat_no;
    }

    public void setSem9_seat_no(String sem9_seat_no) {
        this.sem9_seat_no = sem9_seat_no;
    }

    public String getSem9_total_marks() {
        return sem9_total_marks;
    }

    public void setSem9_total_marks(String sem9_total_marks) {
        this.sem9_total_marks = sem9_total_marks;
    }

    public String getSem9_obtained_marks() {
        return sem9_obtained_marks;
    }

    public void setSem9_obtained_marks(String sem9_obtained_marks) {
        this.sem9_obtained_marks = sem9_obtained_marks;
    }

    public String getSem10_seat_no() {
        return sem10_seat_no;
    }

    public void setSem10_seat_no(String sem10_seat_no) {
        this.sem10_seat_no = sem10_seat_no;
    }

    public String getSem10_total_marks() {
        return sem10_total_marks;
    }

    public void setSem10_total_marks(String sem10_total_marks) {
        this.sem10_total_marks = sem10_total_marks;
    }

    public String getSem10_obtained_marks() {
        return sem10_obtained_marks;
    }

    public void setSem10_obtained_marks(String sem10_obtained_marks) {
        this.sem10_obtained_marks = sem10_obtained_marks;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_ac_no() {
        return bank_ac_no;
    }

    public void setBank_ac_no(String bank_ac_no) {
        this.bank_ac_no = bank_ac_no;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }
    /**
     * Returns enrolment_no unchanged. Since it is a String, comparisons must use equals rather
     * than ==, which compares object identity.
     */
    public String getEnrolment_no() {
        return enrolment_no;
    }

    public void setEnrolment_no(String enrolment_no) {
        this.enrolment_no = enrolment_no;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getMother_name() {
        return mother_name;
    }

    public void setMother_name(String mother_name) {
        this.mother_name = mother_name;
    }

    /**
     * full_name is stored on its own rather than built from surname and first_name, so setting
     * those leaves this value unchanged and the two can disagree.
     */
    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getFather_full_name() {
        return father_full_name;
    }

    /**
     * father_full_name is likewise independent of father_name, and nothing keeps the two
     * consistent.
     */
    public void setFather_full_name(String father_full_name) {
        this.father_full_name = father_full_name;
    }

    public String getFather_mobile() {
        return father_mobile;
    }

    public void setFather_mobile(String father_mobile) {
        this.father_mobile = father_mobile;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getSubcaste() {
        return subcaste;
    }

    public void setSubcaste(String subcaste) {
        this.subcaste = subcaste;
    }

    public String getCc_no() {
        return cc_no;
    }

    public void setCc_no(String cc_no) {
        this.cc_no = cc_no;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    /**
     * Returns the birth date text exactly as it was set, with no normalisation of its format.
     */
    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getNon_creamy_layer() {
        return non_creamy_layer;
    }

    /**
     * Stores the string as given, so "", "0", "no" and null remain distinct values that a caller
     * must interpret.
     */
    public void setNon_creamy_layer(String non_creamy_layer) {
        this.non_creamy_layer = non_creamy_layer;
    }
}
