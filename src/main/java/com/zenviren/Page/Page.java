package com.zenviren.Page;

/**
 * 分页: pageNow counts from 1 and is clamped to the pages that exist, so startPos, the row offset
 * of the page, always falls on a page of the count.
 */
public class Page {
    private final int startPos;

    public Page(int count, int pageNow, int pageSize) {
        int totalPage = Math.max(1, (count + pageSize - 1) / pageSize);
        int page = Math.min(Math.max(pageNow, 1), totalPage);
        this.startPos = (page - 1) * pageSize;
    }

    public int getStartPos() {
        return startPos;
    }
}
