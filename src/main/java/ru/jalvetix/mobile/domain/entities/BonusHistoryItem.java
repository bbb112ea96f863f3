/*
 * One bonus-history entry whose data sits in public fields. bonusDetailHistory and showDetail have
 * setters, so a detail object and a display flag can be attached to an entry after it is built.
 */
package ru.jalvetix.mobile.domain.entities;

//история бонусов
public class BonusHistoryItem {

    public String campaign_name;
    public String cheque_id;
    public String cheque_number;
    public Integer credit;
    public String date;
    public Integer debet;
    public BonusDetailHistory bonusDetailHistory;
    /**
     * A primitive boolean, so a new entry starts with showDetail false until setShowDetail changes
     * it.
     */
    public boolean showDetail;

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBonusDetailHistory(BonusDetailHistory bonusDetailHistory) {
        this.bonusDetailHistory = bonusDetailHistory;
    }

    public BonusDetailHistory getBonusDetailHistory() {
        return bonusDetailHistory;
    }

    public String getCampaign_name() {
        return campaign_name;
    }

    public String getCheque_id() {
        return cheque_id;
    }

    public String getCheque_number() {
        return cheque_number;
    }

    /**
     * Null-safe read of the boxed field: a missing credit comes back as 0 instead of failing on
     * unboxing. getDebet follows the same rule, so an entry with only debet 50 reports credit 0
     * and debet 50.
     */
    public int getCredit() {
        return credit != null ? credit : 0;
    }

    public String getDate() {
        return date;
    }

    public int getDebet() {
        return debet != null ? debet : 0;
    }
}
