package com.ixnolio.uims.utils;

public class Urls {

    public static final String NEWS_BASE = "http://news-site.example/";

    public static final String NEWS_API = NEWS_BASE + "API/";

    public static final String STUDENT_BASE = "https://campus-portal.example/";

    public static final String STUDENT_API = STUDENT_BASE + "MobileApp/";

    /**
     * The one server setting: system property "uims.server", a base such as "http://127.0.0.1:8080/"
     * (ending in "/"). Read on every call; when unset each address keeps the app's own host.
     */
    private static String host(String own) {
        String server = System.getProperty("uims.server");
        return server != null ? server : own;
    }

    public static String portalApi() {
        return host("https://student.uni-portal.example/") + "MobileApp/";
    }

    public static String newsApi() {
        return host("http://uni-portal.example/") + "API/";
    }

    public static String examAnswerSave() {
        return host("https://student.university.example/") + "MobileApp//ExamAnswerSave";
    }

    /**
     * Base of the exam answer files; the file name is appended after "//Content/ExamFiles/".
     */
    public static String examFiles() {
        return host("https://portal.university.example/") + "/Content/ExamFiles/";
    }


    /**
     * The endpoint is appended directly after the trailing "/" of NEWS_BASE.
     */
    public static String contentImage(String endpoint){

        return host(NEWS_BASE) + endpoint;

    }


    public static String contentSecondaryImage(String image, int id){
        // NEWS_BASE already ends in "/". For id 5 and "a.jpg" the path becomes
        // "//static/uploads/articles/5/a.jpg".
        return host(NEWS_BASE) + "/static/uploads/articles/"+ id + "/" + image;
    }


}
