/*
 * Stand-in for the platform's infrastructure protocol library, which no registry serves:
 * the paging request of a search (page number from 0, page size), and the total it found.
 */
package com.ai.bss.infrastructure.protocol;

import lombok.Data;

@Data
public class PageInfo {

    private int pageNumber;

    private int pageSize;

    private long totalNumber;

}
