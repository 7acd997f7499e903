/*
 * Holds a company name and dealer number, which Gson maps from the JSON keys name and dealerNo,
 * plus a selected flag that starts false. It is Serializable with no declared serialVersionUID, so
 * changing its fields changes the computed default.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CompanyResultDTO implements Serializable {

    @SerializedName("name")
    private String comapnyName;
    /**
     * This annotation applies to dealerNo even though a blank line follows it.
     */
    @SerializedName("dealerNo")

    private String dealerNo;
    private boolean selected = false;
    public CompanyResultDTO(String comapnyName, String dealerNo,boolean selected) {
        this.comapnyName = comapnyName;
        this.dealerNo = dealerNo;
        this.selected = selected;
    }

    public String getComapnyName() {
        return comapnyName;
    }

    public String getDealerNo() {
        return dealerNo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setComapnyName(String comapnyName) {
        this.comapnyName = comapnyName;
    }

    public void setDealerNo(String dealerNo) {
        this.dealerNo = dealerNo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
