/*
 * Holds what a login request returns: the person type number, the session token, and Student and
 * Teacher objects under their own keys. Both objects are plain fields, so either one is null when
 * the server omits its key. The tests read the token and the student after a student sign-in.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.Teacher;

public class LoginResponse extends Response {

    @SerializedName("PersonType")
    private int personType;
    @SerializedName("Token")
    private String token;
    @SerializedName("Student")
    private Student student;
    @SerializedName("Teacher")
    private Teacher teacher;

    public LoginResponse() {
    }

    public LoginResponse(int versionState, int stateCode, int personType, String token, Student student, Teacher teacher) {
        super(versionState, stateCode);
        this.personType = personType;
        this.token = token;
        this.student = student;
        this.teacher = teacher;
    }

    public int getPersonType() {
        return personType;
    }

    public String getToken() {
        return token;
    }

    public Student getStudent() {
        return student;
    }

    public Teacher getTeacher() {
        return teacher;
    }
}
