/*
 * Reply bean for one page of pushes. data holds an unread count and the page's push items, each a
 * ListBean. A ListBean implements Serializable, so a single item can be handed to another screen
 * whole, with its title, des, banner, landing page and target fields. getData() and getList()
 * return null until their setters run, so a reader must check both before walking the items.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * One page of pushed messages.
 */
public class UserPushListRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean itself does not implement Serializable, unlike ListBean. Only single items, not a
     * whole page with its count, can be put into an Intent as a Serializable extra.
     */
    public static class DataBean {

        /**
         * The count is a field of its own. Nothing here counts it from the is_read values of the
         * items in list.
         */
        private int unread_num;
        private List<ListBean> list;

        public int getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One push; travels as an Intent extra.
         */
        public static class ListBean implements Serializable {

            /**
             * Held as an int here, while UserPushReadReq takes the push id as a String. Marking a
             * push read therefore needs this value turned into a String first.
             */
            private int push_id;
            private String title;
            private String des;
            private String banner;
            // 1 main 2 back to main 3 notices 4 circle 5 web page 6 topic
            private int landing_page;
            /**
             * Each target field (link_address, push_circle, push_dynamic) is a separate String. A
             * caller reads the one that matches landing_page and leaves the others aside.
             */
            private String link_address;
            // circle copenid
            private String push_circle;
            // topic name
            private String push_dynamic;
            /**
             * Read state kept as an int flag rather than a boolean, so it is compared with a
             * number.
             */
            private int is_read;

            public int getPush_id() {
                return push_id;
            }

            public void setPush_id(int push_id) {
                this.push_id = push_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public int getLanding_page() {
                return landing_page;
            }

            public void setLanding_page(int landing_page) {
                this.landing_page = landing_page;
            }

            public String getLink_address() {
                return link_address;
            }

            public void setLink_address(String link_address) {
                this.link_address = link_address;
            }

            public String getPush_circle() {
                return push_circle;
            }

            public void setPush_circle(String push_circle) {
                this.push_circle = push_circle;
            }

            public String getPush_dynamic() {
                return push_dynamic;
            }

            public void setPush_dynamic(String push_dynamic) {
                this.push_dynamic = push_dynamic;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }
        }
    }
}
