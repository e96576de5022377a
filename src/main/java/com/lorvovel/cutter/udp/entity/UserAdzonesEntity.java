/*
 * Stores three groups of identifiers, prefixed tb, jd and pdd, each with an adzoneid, a siteid and
 * a pid, all as Strings behind plain accessors. It implements Serializable with no explicit
 * serialVersionUID, so field changes alter the derived id.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

public class UserAdzonesEntity implements Serializable {
    /**
     * The tb group's three values are set one by one, so this class does not keep them consistent
     * with each other.
     */
    private String tb_adzoneid;
    private String tb_siteid;
    private String tb_pid;
    /**
     * The jd group has the same three-field shape as tb and is just as independent. Any of its
     * values may be null.
     */
    private String jd_adzoneid;
    private String jd_siteid;
    private String jd_pid;
    /**
     * Like the others, the pdd group holds ids as Strings, so leading zeros survive and numeric
     * comparison needs parsing first.
     */
    private String pdd_adzoneid;
    private String pdd_siteid;
    private String pdd_pid;

    public String getTb_adzoneid() {
        return tb_adzoneid;
    }

    public void setTb_adzoneid(String tb_adzoneid) {
        this.tb_adzoneid = tb_adzoneid;
    }

    public String getTb_siteid() {
        return tb_siteid;
    }

    public void setTb_siteid(String tb_siteid) {
        this.tb_siteid = tb_siteid;
    }

    public String getTb_pid() {
        return tb_pid;
    }

    public void setTb_pid(String tb_pid) {
        this.tb_pid = tb_pid;
    }

    public String getJd_adzoneid() {
        return jd_adzoneid;
    }

    public void setJd_adzoneid(String jd_adzoneid) {
        this.jd_adzoneid = jd_adzoneid;
    }

    public String getJd_siteid() {
        return jd_siteid;
    }

    public void setJd_siteid(String jd_siteid) {
        this.jd_siteid = jd_siteid;
    }

    public String getJd_pid() {
        return jd_pid;
    }

    public void setJd_pid(String jd_pid) {
        this.jd_pid = jd_pid;
    }

    public String getPdd_adzoneid() {
        return pdd_adzoneid;
    }

    public void setPdd_adzoneid(String pdd_adzoneid) {
        this.pdd_adzoneid = pdd_adzoneid;
    }

    public String getPdd_siteid() {
        return pdd_siteid;
    }

    public void setPdd_siteid(String pdd_siteid) {
        this.pdd_siteid = pdd_siteid;
    }

    public String getPdd_pid() {
        return pdd_pid;
    }

    public void setPdd_pid(String pdd_pid) {
        this.pdd_pid = pdd_pid;
    }
}
