package com.ai.bss.infrastructure.protocol;

/**
 * Stand-in for the shared infrastructure library, which no registry serves: the body of a paging
 * request, with a 1-based page number, a page size (both may be absent) and the business filter.
 */
public class RequestParams<T> {

    private Integer pageNumber;
    private Integer pageSize;
    private T businessParams;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public T getBusinessParams() {
        return businessParams;
    }

    public void setBusinessParams(T businessParams) {
        this.businessParams = businessParams;
    }
}
