package com.ai.bss.software.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.PrePersist;

/**
 * An industry category. upIndustryId names the parent category, or is null at the top of the tree.
 */
@Entity
public class Industry {

    @Id
    @GeneratedValue
    private Long industryId;

    private String name;

    private Long upIndustryId;

    // Set when the row is first saved and kept on update.
    @Column(updatable = false)
    private Date createDate;

    @PrePersist
    void onCreate() {
        createDate = new Date();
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

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
