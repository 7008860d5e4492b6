/*
 * Response wrapper that adds a list of Signature rows to BaseResult. Each Signature is also a list
 * row: one class serves as hospital headers, department headers and signature entries, and its id
 * value tells them apart.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

// getTaskSignatureList
public class SignatureResult extends BaseResult {
    private List<Signature> signature;

    public List<Signature> getSignature() {
        return signature;
    }

    public static class Signature implements MultiItemEntity {
        private String id;  // ReceiptsActivity gives its header rows id 1 (hospital) and 2 (department)
        private String hospital_name;
        private String department_name;
        private String dr_name;
        private String url;  // the signature image

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int getItemType() {
            // Maps id to a row type: "1" gives 1, "2" gives 2, and any other value gives 3. The
            // literal is the receiver of equals, so a null id does not throw and yields 3.
            return "1".equals(id) ? 1 : "2".equals(id) ? 2 : 3;
        }
    }
}
