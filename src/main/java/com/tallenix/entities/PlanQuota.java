/*
 * Holder for payment-plan quota values. All seven fields start as empty strings and have no
 * accessors.
 */
package com.tallenix.entities;

public class PlanQuota {

    private String plan = "";
    private String quota = "";
    private String quotaProcessed = "";
    private String amount = "";
    private String dueDate = "";
    private String currency = "";
    private String Interest = "";

    public PlanQuota() {}
}
