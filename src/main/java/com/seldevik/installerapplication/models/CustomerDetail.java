/*
 * Groups one customer record with that customer's accounts. The @SerializedName keys let Gson map
 * the JSON fields customerDetails and accounts, and Serializable lets the object be passed as a
 * single value.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CustomerDetail implements Serializable {
    public Customer getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(Customer customerDetails) {
        this.customerDetails = customerDetails;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    @SerializedName("customerDetails")
    private Customer customerDetails;

    @SerializedName("accounts")
    private List<Account> accounts;
}
