/*
 * The outer class declares no fields or methods; the data sits in nested DataBean objects, one per
 * type, each holding its list of ListBean processes. Everything is held as given, and getters
 * return the stored list itself.
 */
package com.torsanix.model.approcal;

import java.util.List;

/**
 * The approval processes, grouped by type.
 */
public class ApprocalListBean {


    /**
     * One type with its processes.
     */
    public static class DataBean {

        private String typeName;
        /**
         * Null until set; the processes keep the order of the list as given.
         */
        private List<ListBean> list;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One approval process.
         */
        public static class ListBean {

            /**
             * Kept as text, not a number.
             */
            private String id;
            private String processName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProcessName() {
                return processName;
            }

            public void setProcessName(String processName) {
                this.processName = processName;
            }
        }
    }
}
