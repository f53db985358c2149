package com.pelrelix.studyabroad.data.version;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to the version check. data is an object describing the newer version, or an empty array
 * when there is none; callers test its shape and store the object form in dataBean.
 */
public class VersionIndexRep extends RepCode {

    private Object data;
    private DataBean dataBean;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean {

        // version name
        private String version;
        private int version_code;
        // what is new
        private String content;
        // download address
        private String url;
        // 1 更新必须
        private int is_force;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }
    }
}
