/*
 * Declares only the nested StoreBean, which holds a store's id, name and address through getters
 * only.
 */
package com.dalbevio.edu.data;

// getStoreList4Filter: its "store" list is read
public class StoreListBean {
    public static class StoreBean {
        private String id;
        private String name;
        private String addr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }
    }
}
