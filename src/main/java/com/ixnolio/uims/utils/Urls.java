package com.ixnolio.uims.utils;

public class Urls {

    public static final String NEWS_BASE = "http://news-site.example/";

    public static final String NEWS_API = NEWS_BASE + "API/";

    public static final String STUDENT_BASE = "https://campus-portal.example/";

    public static final String STUDENT_API = STUDENT_BASE + "MobileApp/";



    /**
     * The endpoint is appended directly after the trailing "/" of NEWS_BASE.
     */
    public static String contentImage(String endpoint){

        return NEWS_BASE + endpoint;

    }


    public static String contentSecondaryImage(String image, int id){
        // NEWS_BASE already ends in "/". For id 5 and "a.jpg" the path becomes
        // "//static/uploads/articles/5/a.jpg".
        return NEWS_BASE + "/static/uploads/articles/"+ id + "/" + image;
    }


}
