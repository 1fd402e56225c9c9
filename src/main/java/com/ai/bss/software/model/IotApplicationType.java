/*
 * JPA entity for an IoT application type. The persistence provider generates id on save, and
 * onCreate stamps createDate just before the first insert. The column is left out of updates, so
 * later saves keep the first time.
 */
package com.ai.bss.software.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.PrePersist;

/**
 * An IoT application type.
 */
@Entity
public class IotApplicationType {

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    // Set when the row is first saved and kept on update.
    @Column(updatable = false)
    private Date createDate;

    /**
     * Runs before insert only, so a createDate the caller set is overwritten on the first save.
     */
    @PrePersist
    void onCreate() {
        createDate = new Date();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
