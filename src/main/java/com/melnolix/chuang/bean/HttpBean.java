/*
 * Gson mapping for a JSON response whose top-level melnolix object carries a code string, a
 * message string and a lingData object holding an isIntent flag and a page string.
 */
package com.melnolix.chuang.bean;

import com.google.gson.annotations.SerializedName;

public class HttpBean {

    @SerializedName("melnolix")
    public MelnolixDTO melnolix;

    public static class MelnolixDTO {

        @SerializedName("code")
        public String                 code;
        @SerializedName("lingData")
        public LingDataDTO lingData;
        @SerializedName("message")
        public String message;

        public static class LingDataDTO {

            @SerializedName("isIntent")
            public Boolean isIntent;
            @SerializedName("page")
            public String  page;
        }
    }
}
