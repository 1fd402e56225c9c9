package com.ai.bss.infrastructure.protocol;

/**
 * Stand-in for the shared infrastructure library, which no registry serves: a 0-based page
 * request that the services fill with the total count over all pages.
 */
public class PageInfo {

    private final int pageNumber;
    private final int pageSize;
    private long totalNumber;

    public PageInfo(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
