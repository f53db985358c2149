/*
 * Response bean for the profile: the reply wraps one DataBean holding identity, location, school,
 * contact and bound-account fields, plus a list of EducationBean entries. The fields line up with
 * the requests that change them: PersonDataSaveReq for most profile fields, and
 * EducationInfoSaveReq and UserEducationDelReq for education entries. Every DataBean field is a
 * String or a List, so anything the reply lacks is null rather than a default value.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * The signed-in user's full profile.
 */
public class PersonDataRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * nick_name, signature and head_img use the same keys that PersonDataSaveReq sets, so an
         * edit screen can fill itself from here and send back only the fields that changed.
         */
        private String nick_name;
        private String head_img;
        private String signature;
        /**
         * The formats for sex and birth_day are documented on PersonDataSaveReq, which sends
         * fields with the same names.
         */
        private String sex;
        /**
         * birth_day and age are both given as strings, and nothing here derives one from the
         * other, so read age as given instead of computing it.
         */
        private String birth_day;
        private String age;
        private String province;
        private String city;
        private String usa_province;
        /**
         * A second location set under the usa_ prefix, kept apart from province and city.
         * PersonDataSaveReq has setters for the same three names.
         */
        private String usa_county;
        private String usa_city;
        /**
         * The key is major_name here, but major inside EducationBean and EducationInfoSaveReq.
         */
        private String school_name;
        private String major_name;
        /**
         * Country code and number are kept separate, the same split that CheckMobileCodeReq and
         * ConflictMobileBindReq use.
         */
        private String area_code;
        private String mobile;
        private String email;
        // bound account names; empty when not bound
        private String wechat;
        private String facebook;
        private String instagram;
        /**
         * This list is null when the reply has no education key, so check it before iterating.
         */
        private List<EducationBean> education;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirth_day() {
            return birth_day;
        }

        public void setBirth_day(String birth_day) {
            this.birth_day = birth_day;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getUsa_province() {
            return usa_province;
        }

        public void setUsa_province(String usa_province) {
            this.usa_province = usa_province;
        }

        public String getUsa_county() {
            return usa_county;
        }

        public void setUsa_county(String usa_county) {
            this.usa_county = usa_county;
        }

        public String getUsa_city() {
            return usa_city;
        }

        public void setUsa_city(String usa_city) {
            this.usa_city = usa_city;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getFacebook() {
            return facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public String getInstagram() {
            return instagram;
        }

        public void setInstagram(String instagram) {
            this.instagram = instagram;
        }

        public List<EducationBean> getEducation() {
            return education;
        }

        public void setEducation(List<EducationBean> education) {
            this.education = education;
        }

        /**
         * EducationBean has the same five fields as EducationInfoSaveReq, so an entry can be
         * copied over to edit it.
         */
        public static class EducationBean {

            /**
             * id identifies the entry: sending it in EducationInfoSaveReq edits that entry, and
             * sending it in UserEducationDelReq deletes it.
             */
            private String id;
            private String school_name;
            private String major;
            /**
             * Times are plain strings, and nothing here parses them or checks that start comes
             * before end.
             */
            private String start_time;
            private String end_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
