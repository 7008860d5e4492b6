package com.dalbevio.edu.data;

import java.util.List;

/**
 * A BaseResult whose only payload is a read-only list of SalesManMorningVisitMonthInfoEntity
 * entries.
 */
public class GetSalesManMorningVisitMonthInfoResult extends BaseResult {
    private List<SalesManMorningVisitMonthInfoEntity> data_list;

    public List<SalesManMorningVisitMonthInfoEntity> getData_list() {
        return data_list;
    }
}
