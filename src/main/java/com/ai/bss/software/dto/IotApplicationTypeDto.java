package com.ai.bss.software.dto;

/**
 * The filter of an application type page request: an id or part of a name.
 */
public class IotApplicationTypeDto {

    private String idOrName;

    public String getIdOrName() {
        return idOrName;
    }

    public void setIdOrName(String idOrName) {
        this.idOrName = idOrName;
    }
}
