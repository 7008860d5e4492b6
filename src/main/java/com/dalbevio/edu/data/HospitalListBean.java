/*
 * A BaseResult holding a list of hospitals, each a nested HospitalBean with an id, a name and an
 * address, all read-only strings.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getHospitalList4Filter; its "hospital" key is also read alone
public class HospitalListBean extends BaseResult {
    private List<HospitalBean> hospital;

    /**
     * Returns the stored list itself, so edits by the caller change this bean.
     */
    public List<HospitalBean> getHospital() {
        return hospital;
    }

    public static class HospitalBean {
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
