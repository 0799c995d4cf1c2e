package cn.valleria.member.model;

import java.util.Date;

/**
 * The membership the server holds for this user: the end of the paid period (null when none was
 * bought) and the licence transfers left.
 */
public class ProMember {

    private Date expiredTime;
    private Integer transferCount;

    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    public Integer getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(Integer transferCount) {
        this.transferCount = transferCount;
    }
}
