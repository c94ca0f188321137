/*
 * A write-only body: its three fields have setters only, so it is filled and then serialized, and
 * any field left unset stays null.
 */
package com.jh.report.model.req;

/**
 * Body of SaveQuestionToWaitingCheck: the question claimed and the user who takes charge of it.
 */
public class ReqSubmiteReprotCheckState {

    private String Id;
    private String ChargeCode;
    private String ChargeName;

    public void setId(String id) {
        Id = id;
    }

    public void setChargeCode(String chargeCode) {
        ChargeCode = chargeCode;
    }

    public void setChargeName(String chargeName) {
        ChargeName = chargeName;
    }
}
