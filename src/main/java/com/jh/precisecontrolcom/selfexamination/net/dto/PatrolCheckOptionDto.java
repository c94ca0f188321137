/*
 * Answer to the check-item request. Because it extends PatrolCreateReformDto,
 * BaseInspectPatrolTask fails the call with its Message when IsSuccess is false, before any of
 * these fields reach a caller.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;

import java.util.List;

/**
 * The check items of one store: the item tree, the examination page address (Data) and the
 * business code.
 */
public class PatrolCheckOptionDto extends PatrolCreateReformDto {

    private static final long serialVersionUID = 1L;

    private String Data;
    private String BusinessCode;
    /**
     * Stays null when the answer has no Content key.
     */
    private List<OptionClass> Content;

    public String getData() {
        return Data;
    }

    public String getBusinessCode() {
        return BusinessCode;
    }

    public List<OptionClass> getContent() {
        return Content;
    }
}
