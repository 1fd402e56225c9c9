/*
 * Plain holder with no logic that carries an industry category between requests and answers. Each
 * private field is read and written only through its own getter and setter pair.
 */
package com.ai.bss.software.dto;

/**
 * An industry category with its parent's name; idOrName is the filter text of a page request.
 */
public class IndustryDto {

    /**
     * Per the tests, numeric text matches a category by id or by a name containing it, and other
     * text matches by name only.
     */
    private String idOrName;
    private Long industryId;
    private String name;
    /**
     * Mirrors Industry.upIndustryId, which is null for a top-level category.
     */
    private Long upIndustryId;
    private String upIndustryName;

    public String getIdOrName() {
        return idOrName;
    }

    public void setIdOrName(String idOrName) {
        this.idOrName = idOrName;
    }

    public Long getIndustryId() {
        return industryId;
    }

    public void setIndustryId(Long industryId) {
        this.industryId = industryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUpIndustryId() {
        return upIndustryId;
    }

    public void setUpIndustryId(Long upIndustryId) {
        this.upIndustryId = upIndustryId;
    }

    public String getUpIndustryName() {
        return upIndustryName;
    }

    public void setUpIndustryName(String upIndustryName) {
        this.upIndustryName = upIndustryName;
    }
}
