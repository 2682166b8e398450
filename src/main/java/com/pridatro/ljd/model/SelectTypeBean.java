/*
 * Envelope for the subject dictionary: named groups, each with subjects carrying id, name and
 * picture.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Subject dictionary: groups, each with its subjects.
 */
public class SelectTypeBean {

    private String msg;
    private NoticeBean notice;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The group has no id, so groups are told apart by name or position.
         */
        private String name;
        private List<SubjectListBean> subjectList;

        public String getName() {
            return name;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public static class SubjectListBean {

            /**
             * Only the subject level carries an id.
             */
            private int id;
            private String name;
            private String picture;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
