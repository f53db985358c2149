/*
 * Describes one 易啊说 course in a single reply: DataBean carries the course identity and teach_list,
 * one TeachListBean per teacher, and each teacher nests its own evaluations and notes. DataBean
 * and every bean nested in it implement Serializable and are static nested classes, so serializing
 * a DataBean writes the whole tree without needing an enclosing EasyaInfoRep instance.
 * TeachListBean also holds a local selected flag that travels in the same tree.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * 易啊说详情: one course with a page per teacher.
 */
public class EasyaInfoRep extends RepCode {

    /**
     * The whole course tree hangs from this one reference; it is null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Travels as an intent extra, so every nested bean is Serializable too.
     */
    public static class DataBean implements Serializable {

        /**
         * No serialVersionUID is declared here or in the nested beans, so the JVM derives one from
         * each class's shape; adding, removing or renaming a field changes it, and a stream
         * written under the old shape then fails to read with InvalidClassException.
         */
        private String eaopenid;
        private String name;
        private String name_short;
        private String number;
        /**
         * The List interface itself is not Serializable; serializing succeeds only while the
         * runtime list and its elements are, as with an ArrayList of these beans.
         */
        private List<TeachListBean> teach_list;

        public String getEaopenid() {
            return eaopenid;
        }

        public void setEaopenid(String eaopenid) {
            this.eaopenid = eaopenid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName_short() {
            return name_short;
        }

        public void setName_short(String name_short) {
            this.name_short = name_short;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<TeachListBean> getTeach_list() {
            return teach_list;
        }

        public void setTeach_list(List<TeachListBean> teach_list) {
            this.teach_list = teach_list;
        }

        /**
         * One teacher of the course. difficulty and quality are numeric strings.
         */
        public static class TeachListBean implements Serializable {

            /**
             * This etopenid is the value that EasyaCommentListReq, EasyaCommentSave2Req and
             * EaysaAddGroupReq carry, while tsopenid matches the field in TeachCommentListReq and
             * TeachCommentSaveReq.
             */
            private String etopenid;//课程-教授
            private String tsopenid;//教授
            private String name;
            /**
             * Parse before use: Float.parseFloat("4.5") gives 4.5f, and parseFloat throws
             * NullPointerException on null, so guard before parsing.
             */
            private String difficulty;
            private String quality;
            /**
             * like_num and group_join_num are ints that stay 0 when never set.
             */
            private int like_num;
            /**
             * is_join and is_join_easya are separate flags, so a user can be in one and not the
             * other; both default to 0.
             */
            private int is_join;//是否已加入课程群
            private int is_join_easya;//是否已加入课程表
            private int group_join_num;
            /**
             * group_head_img, recommender_list and the two bean lists all start null, and each
             * must hold a serializable list for the tree to serialize.
             */
            private List<String> group_head_img;
            private List<String> recommender_list;
            /**
             * Items share field names and types with EasyaCommentListRep.ListBean minus eaopenid,
             * but are a separate class, so copying between them is field by field.
             */
            private List<EvaluationListBean> evaluation_list;
            private List<NoteListBean> note_list;
            /**
             * Not transient, so a selection made on one screen is written with the bean and is
             * still true after the tree is read back on another; it starts false.
             */
            private boolean selected;//本地：评价页选中

            public String getEtopenid() {
                return etopenid;
            }

            public void setEtopenid(String etopenid) {
                this.etopenid = etopenid;
            }

            public String getTsopenid() {
                return tsopenid;
            }

            public void setTsopenid(String tsopenid) {
                this.tsopenid = tsopenid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(String difficulty) {
                this.difficulty = difficulty;
            }

            public String getQuality() {
                return quality;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIs_join() {
                return is_join;
            }

            public void setIs_join(int is_join) {
                this.is_join = is_join;
            }

            public int getIs_join_easya() {
                return is_join_easya;
            }

            public void setIs_join_easya(int is_join_easya) {
                this.is_join_easya = is_join_easya;
            }

            public int getGroup_join_num() {
                return group_join_num;
            }

            public void setGroup_join_num(int group_join_num) {
                this.group_join_num = group_join_num;
            }

            public List<String> getGroup_head_img() {
                return group_head_img;
            }

            public void setGroup_head_img(List<String> group_head_img) {
                this.group_head_img = group_head_img;
            }

            public List<String> getRecommender_list() {
                return recommender_list;
            }

            public void setRecommender_list(List<String> recommender_list) {
                this.recommender_list = recommender_list;
            }

            public List<EvaluationListBean> getEvaluation_list() {
                return evaluation_list;
            }

            public void setEvaluation_list(List<EvaluationListBean> evaluation_list) {
                this.evaluation_list = evaluation_list;
            }

            public List<NoteListBean> getNote_list() {
                return note_list;
            }

            public void setNote_list(List<NoteListBean> note_list) {
                this.note_list = note_list;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * A Serializable comment, so comments can travel inside the course tree along with
             * their teacher.
             */
            public static class EvaluationListBean implements Serializable {

                private String ecopenid;
                private String usopenid;
                private String nick_name;
                private String head_img;
                private String comment;
                /**
                 * Parse with Long.parseLong and multiply by 1000 for milliseconds, e.g. "3600"
                 * gives 3600000.
                 */
                private String add_time;//秒，数字串
                private int agree_num;
                private int oppose_num;
                /**
                 * Absent means 0 here, the same code as a dislike.
                 */
                private int type;//0 不喜欢  1喜欢  其他未表态
                private int is_marketing;

                public String getEcopenid() {
                    return ecopenid;
                }

                public void setEcopenid(String ecopenid) {
                    this.ecopenid = ecopenid;
                }

                public String getUsopenid() {
                    return usopenid;
                }

                public void setUsopenid(String usopenid) {
                    this.usopenid = usopenid;
                }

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

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public int getAgree_num() {
                    return agree_num;
                }

                public void setAgree_num(int agree_num) {
                    this.agree_num = agree_num;
                }

                public int getOppose_num() {
                    return oppose_num;
                }

                public void setOppose_num(int oppose_num) {
                    this.oppose_num = oppose_num;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getIs_marketing() {
                    return is_marketing;
                }

                public void setIs_marketing(int is_marketing) {
                    this.is_marketing = is_marketing;
                }
            }

            /**
             * Matches NoteListRep.DataBean field for field except add_time's type, and unlike that
             * class is Serializable so it can travel in the course tree.
             */
            public static class NoteListBean implements Serializable {

                private String nopenid;
                private String title;
                private int read_num;
                private int is_anonymous;
                private String nick_name;
                /**
                 * Unlike NoteListRep.DataBean's String add_time, this one is a long, so the two
                 * note types can't share time formatting without converting one side.
                 */
                private long add_time;
                /**
                 * label and ext are plain Strings; any tag splitting or type matching happens in
                 * the reader.
                 */
                private String label;
                private String ext;

                public String getNopenid() {
                    return nopenid;
                }

                public void setNopenid(String nopenid) {
                    this.nopenid = nopenid;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getRead_num() {
                    return read_num;
                }

                public void setRead_num(int read_num) {
                    this.read_num = read_num;
                }

                public int getIs_anonymous() {
                    return is_anonymous;
                }

                public void setIs_anonymous(int is_anonymous) {
                    this.is_anonymous = is_anonymous;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public long getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(long add_time) {
                    this.add_time = add_time;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getExt() {
                    return ext;
                }

                public void setExt(String ext) {
                    this.ext = ext;
                }
            }
        }
    }
}
