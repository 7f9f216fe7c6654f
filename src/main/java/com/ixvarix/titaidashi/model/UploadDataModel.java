/*
 * Upload status with a reason and a list of proof rows. Each row carries id, status, proof_type,
 * proof_name and proof_example, all as strings.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 待上传的资料
 */
public class UploadDataModel {

    private String status;
    private String reason;
    private List<ProofsBean> proofs;

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public List<ProofsBean> getProofs() {
        return proofs;
    }

    /**
     * Only this nested row implements Serializable. A single ProofsBean can go into an Intent or
     * Bundle extra, but the outer model cannot be serialized as a whole.
     */
    public static class ProofsBean implements Serializable {
        private String id;
        private String status;
        private String proof_type;
        private String proof_name;
        private String proof_example;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getProof_type() {
            return proof_type;
        }

        public String getProof_name() {
            return proof_name;
        }

        public String getProof_example() {
            return proof_example;
        }
    }
}
